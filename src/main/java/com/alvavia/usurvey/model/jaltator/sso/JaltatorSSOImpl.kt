/*
 * Signs a user in by POSTing the credentials as JSON to LOGIN_PATH under Params.url, using one
 * OkHttp client whose timeouts come from Params. The blocking call runs on the RxJava io scheduler
 * once the Single is subscribed. The response is then sorted by status code. A success becomes an
 * AuthResult, with the token taken from the UBIC_AUTH cookie and the user id from the uuid field
 * of the JSON body. Any error is rewrapped so that subscribers only see JaltatorSSO.Error
 * subclasses.
 */
package com.alvavia.usurvey.model.jaltator.sso

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class JaltatorSSOImpl(private val params: JaltatorSSO.Params) :
    JaltatorSSO {

    private val client: OkHttpClient
    private val gson: Gson

    /**
     * Built once per instance and reused by every authenticate call, so all logins share the
     * client's connection pool and timeouts.
     */
    init {
        client = OkHttpClient.Builder()
            .apply {
                connectTimeout(params.timeoutConnection, TimeUnit.SECONDS)
                readTimeout(params.timeoutRead, TimeUnit.SECONDS)
                writeTimeout(params.timeoutWrite, TimeUnit.SECONDS)
            }
            .build()

        gson = Gson()
    }

    // Value of the first Set-Cookie header whose name matches [id]
    private fun cookie(response: Response, id: String) =
        response.headers("set-cookie")
            ?.map { header -> header.splitToSequence("=", ignoreCase = true, limit = 2) }
            ?.firstOrNull { it.elementAtOrNull(0)?.equals(id, ignoreCase = true) == true }
            ?.elementAtOrNull(1)
            ?.substringBefore(";")

    /**
     * A 2xx response without the cookie or without uuid becomes ServerError. For example, a header
     * "UBIC_AUTH=abc; Path=/" gives the token "abc". The body string is consumed here and cannot
     * be read again.
     */
    private fun toAuthResult(response: Response): JaltatorSSO.AuthResult {

        val token = cookie(response, UBIC_AUTH_COOKIE_KEY)
            ?: throw JaltatorSSO.Error.ServerError(IOException("missing auth token"))

        val userId = Gson().fromJson(response.body!!.string(), ApiAuthResult::class.java)
            .uuid
            ?: throw JaltatorSSO.Error.ServerError(IOException("missing user id"))

        return JaltatorSSO.AuthResult(userId, token)
    }

    override fun authenticate(credentials: JaltatorSSO.Credentials): Single<JaltatorSSO.AuthResult> =
        Single.create<Response> { emitter ->
            try {
                // The URL is Params.url + "/" + LOGIN_PATH, so a trailing slash in Params.url
                // yields a double slash. The JSON body comes from AuthParams.
                Request.Builder()
                    .url(params.url + "/" + LOGIN_PATH)
                    .post(
                        gson.toJson(AuthParams(credentials.username, credentials.password))
                            .toRequestBody("application/json".toMediaType())
                    )
                    .build()
                    .apply {
                        // execute blocks this io thread until a response or a timeout. A thrown
                        // IOException goes to onError and later becomes NetworkError.
                        emitter.onSuccess(client.newCall(this).execute())
                    }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .map { response ->
                when {
                    // Any 2xx builds the result, while 401 and 403 both mean InvalidCredentials.
                    // For other codes, the code and the body text go into the wrapped
                    // IOException's message.
                    response.isSuccessful -> toAuthResult(response)
                    response.code == HttpURLConnection.HTTP_UNAUTHORIZED -> throw JaltatorSSO.Error.InvalidCredentials()
                    response.code == HttpURLConnection.HTTP_FORBIDDEN -> throw JaltatorSSO.Error.InvalidCredentials()
                    response.code in 403..499 -> throw JaltatorSSO.Error.NetworkError(IOException("${response.code} - ${response.body?.string()}"))
                    else -> throw JaltatorSSO.Error.ServerError(IOException("${response.code} - ${response.body?.string()}"))
                }
            }
            .onErrorResumeNext(Function<Throwable, Single<JaltatorSSO.AuthResult>> {
                // Errors that are already JaltatorSSO.Error, including those thrown in map and
                // toAuthResult, pass through unchanged. An IOException becomes NetworkError, and
                // anything else becomes UnknownError.
                when (it) {
                    is JaltatorSSO.Error -> Single.error<JaltatorSSO.AuthResult>(it)
                    is IOException -> Single.error<JaltatorSSO.AuthResult>(JaltatorSSO.Error.NetworkError(it))
                    else -> Single.error(JaltatorSSO.Error.UnknownError(it))
                }
            })

    /**
     * Gson writes this as {"user": ..., "password": ...}, because the SerializedName renames
     * username.
     */
    data class AuthParams(
        @SerializedName("user") val username: String,
        val password: String
    )

    /**
     * Only uuid is read from the login response. A missing or null uuid leaves it null, which
     * toAuthResult rejects.
     */
    private data class ApiAuthResult(
        val uuid: String?
    )

    companion object {

        private const val LOGIN_PATH = "api/sso/v1/login"

        private const val UBIC_AUTH_COOKIE_KEY = "UBIC_AUTH"
    }
}
