/*
 * Pairs a possibly null value with an optional error. It is deprecated in favour of Fetch.
 */
package com.alvavia.usurvey.datamodel

@Deprecated(message = "use Fetch instead", replaceWith = ReplaceWith("com.alvavia.usurvey.datamodel.Fetch"))
data class DataResult<T>(

        val data: T?,

        val error: Throwable? = null

)
