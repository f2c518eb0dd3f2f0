/*
 * Collects toolbar compositions as composable lambda properties, each of which forwards to the
 * render function of a private object. Lambdas typed with a Z_2 receiver pass that receiver on as
 * scope, and render calls scope members inside with(scope). Several entries build on each other:
 * titleWithLongText puts iconButton beside a Close action, and iconButton wraps sideContainerIcon
 * in UiToolbarSideContainer; cancelTitle and titleText nest actionButton and trailingButton the
 * same way. Because render reads these properties only when it runs, after the object has been
 * initialized, the nesting does not depend on declaration order.
 */
package app.toolbar

import A.Z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.divider.Divider
import app.icons.IconFactory
import app.label.Label

internal object UiToolbarComposables {
    /**
     * Renders nothing and ignores its scope, so it can stand wherever a Z_2 content lambda is
     * required.
     */
    val emptyContent: @Composable Z_2.() -> Unit = { EmptyToolbarContent.render(this) }
    val sideContainerIcon: @Composable Z_2.() -> Unit = { SideContainerIconContent.render(this) }
    val iconButton: @Composable Z_2.() -> Unit = { IconButtonContent.render(this) }
    /**
     * Lambdas without a receiver build a whole UiToolbar rather than content for a Z_2 scope.
     */
    val titleWithLongText: @Composable () -> Unit = { TitleWithLongTextContent.render() }
    val longTitle: @Composable () -> Unit = { LongTitleContent.render() }
    val saveText: @Composable Z_2.() -> Unit = { SaveTextContent.render(this) }
    val actionButton: @Composable Z_2.() -> Unit = { ActionButtonContent.render(this) }
    val cancelTitle: @Composable () -> Unit = { CancelTitleContent.render() }
    val saveWithCheck: @Composable Z_2.() -> Unit = { SaveWithCheckContent.render(this) }
    val trailingButton: @Composable Z_2.() -> Unit = { ToolbarTrailingButtonContent.render(this) }
    val titleText: @Composable () -> Unit = { TitleTextContent.render() }
    val divider: @Composable () -> Unit = { DividerContent.render() }
    val longTitleWithIcon: @Composable () -> Unit = { LongTitleWithIconContent.render() }

    private object EmptyToolbarContent {
        @Composable
        fun render(scope: Z_2) {
            // empty content
        }
    }

    private object SideContainerIconContent {
        @Composable
        fun render(scope: Z_2) = with(scope) {
            ToolbarIconButton(IconFactory.keyF)
        }
    }

    private object IconButtonContent {
        @Composable
        fun render(scope: Z_2) = with(scope) {
            UiToolbarSideContainer(content = sideContainerIcon)
        }
    }

    private object TitleWithLongTextContent {
        @Composable
        fun render() = UiToolbar(
            title = "Very Long Toolbar Title Little more",
            toolbarAction = ToolbarAction.Close,
            toolbarActionContent = iconButton
        )
    }

    private object LongTitleContent {
        @Composable
        fun render() = UiToolbar(
            title = "Very Long Toolbar Title Little more more more more more",
        )
    }

    private object SaveTextContent {
        @Composable
        fun render(scope: Z_2) = with(scope) {
            ToolbarText("Save")
        }
    }

    private object ActionButtonContent {
        @Composable
        fun render(scope: Z_2) = with(scope) {
            UiToolbarSideContainer(content = saveText)
        }
    }

    private object CancelTitleContent {
        @Composable
        fun render() = UiToolbar(
            title = "Very Long Toolbar Title Little more",
            toolbarAction = ToolbarAction.Custom.Text(Label.TextLabel("Cancel")),
            toolbarActionContent = actionButton
        )
    }

    private object SaveWithCheckContent {
        @Composable
        fun render(scope: Z_2) = with(scope) {
            // Emits a checked Checkbox followed by a disabled Save text within the same scope, in
            // that order.
            Checkbox(checked = true)
            ToolbarText("Save", enabled = false)
        }
    }

    private object ToolbarTrailingButtonContent {
        @Composable
        fun render(scope: Z_2) = with(scope) {
            UiToolbarSideContainer(content = saveWithCheck)
        }
    }

    private object TitleTextContent {
        @Composable
        fun render() = UiToolbar(
            title = "Title",
            toolbarAction = ToolbarAction.Back,
            toolbarActionContent = trailingButton
        )
    }

    private object DividerContent {
        @Composable
        fun render() = Divider(thickness = 0.5.dp)
    }

    private object LongTitleWithIconContent {
        @Composable
        fun render() = UiToolbar(
            title = "Very Long Toolbar Title Little more",
            toolbarAction = ToolbarAction.Custom.Content(divider)
        )
    }
}
