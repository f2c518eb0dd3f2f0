/*
 * Wraps TopBar for modal screens, resolving the optional UiText title into text and always using
 * TopBarDefaults.elevation, while passing the remaining arguments through unchanged.
 */
package app.ui.modal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import model.UiText
import text.resolveText
import toolbar.TopBar
import toolbar.TopBarDefaults
import toolbar.TopBarNavigation

@Composable
fun ModalToolbar(
    modifier: Modifier = Modifier,
    title: UiText? = null,
    navigation: TopBarNavigation? = null,
    onBack: () -> Unit = { },
    actions: @Composable RowScope.() -> Unit = { },
    containerColor: Color = Color.Transparent,
) {

    TopBar(
        modifier = modifier,
        title = title?.let { resolveText(it) },
        navigation = navigation,
        onBack = onBack,
        actions = actions,
        containerColor = containerColor,
        elevation = TopBarDefaults.elevation,
    )
}
