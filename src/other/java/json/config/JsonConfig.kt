/*
 * Holds one shared kotlinx.serialization Json instance, built once on first access.
 */
package json.config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

object JsonConfig {
    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        f(true)
        g(true)
    }
}
