package label

import androidx.compose.runtime.Composable

/**
 * UI content that knows how to compose itself.
 */
interface Content {

    /**
     * Composes this content.
     */
    @Composable
    fun Compose()
}
