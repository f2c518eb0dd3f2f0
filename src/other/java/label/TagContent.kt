/*
 * Content whose default Compose renders the supplied text as a Tag.
 */
package label

import androidx.compose.runtime.Composable
import model.Label

interface TagContent : Content {

    fun text(): Label

    @Composable
    override fun Compose() {
        Tag(text())
    }
}
