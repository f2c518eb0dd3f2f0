package app.fingerprint

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Retrofit interface for the public fingerprint file; non-2xx answers come back as a Response, not
 * an exception.
 */
interface FingerprintApi {

    // The ETag lets the server answer with "not modified" when the cached copy is still current.
    @GET("fingerprint/ui/public.json")
    suspend fun getPublicFingerprint(
        @Header("If-None-Match") etag: String
    ): Response<String>
}
