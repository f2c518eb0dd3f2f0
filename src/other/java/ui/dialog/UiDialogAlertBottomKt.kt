/*
 * Builds the body of a dialog as a vertical column: a toolbar with an optional title and close
 * button, caller content, an optional clickable label, then optional confirm and cancel buttons.
 * UiDialogAlertContent is a thin wrapper that forwards every styling and callback argument to
 * UiDialogContent and supplies only the avatar block as its content. Whether each section appears
 * depends only on whether its matching argument is null.
 */
package ui.dialog

import X0.t_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.Catalog
import icon.IconView
import labels.annotatedText
import model.Avatar
import model.IconValue
import model.Label
import tags.withTestTag
import theme.AppTheme
import app.toolbar.ToolbarDefaults
import app.toolbar.UiToolbarBase
import toolbar.UiToolbarTitle

private val defaultTitleSlot: @Composable (Modifier, String, () -> Unit) -> Unit =
    AuthModel.defaultTitleSlot()

/**
 * Read once when the file is initialised and shared as the default renderer for both the confirm
 * and cancel buttons, each called with a modifier, its text and its click callback.
 */
private val defaultButtonSlot: @Composable (Modifier, String, () -> Unit) -> Unit =
    AuthModel.defaultButtonSlot()

@Composable
internal fun UiDialogAlertContent(
    modifier: Modifier = Modifier,
    title: String?,
    titleColor: Int = t_2.a.b(),
    titleMaxLines: Int = Int.MAX_VALUE,
    backgroundColor: Long = ToolbarDefaults.backgroundColor(),
    avatar: Avatar? = null,
    avatarContent: @Composable (modifier: Modifier, avatar: Avatar) -> Unit = AuthModel.defaultAvatarContent(),
    label: Label? = null,
    onSelect: (Int) -> Unit = { _ -> },
    icon: IconValue? = Catalog.instance.closeIcon(),
    onConfirm: () -> Unit = {},
    confirmText: String? = null,
    confirmSlot: @Composable (Modifier, String, () -> Unit) -> Unit = defaultButtonSlot,
    onCancel: () -> Unit = {},
    cancelText: String? = null,
    cancelSlot: @Composable (Modifier, String, () -> Unit) -> Unit = defaultButtonSlot,
    onNeutral: () -> Unit = {},
    titleTestTag: String = "dialogTitle",
    closeTestTag: String = "dialogClose"
) {
    // Every argument except avatar and avatarContent is passed on unchanged, so defaults here must
    // stay in step with UiDialogContent's.
    return UiDialogContent(
        modifier = modifier,
        title = title,
        titleColor = titleColor,
        titleMaxLines = titleMaxLines,
        backgroundColor = backgroundColor,
        label = label,
        onSelect = onSelect,
        icon = icon,
        onConfirm = onConfirm,
        confirmText = confirmText,
        confirmSlot = confirmSlot,
        onCancel = onCancel,
        cancelText = cancelText,
        cancelSlot = cancelSlot,
        onNeutral = onNeutral,
        titleTestTag = titleTestTag,
        closeTestTag = closeTestTag,
    ) {
        // With a null avatar the content lambda draws nothing, so the toolbar is followed directly
        // by the label or button area.
        avatar?.let {
            Spacer(modifier = Modifier.height(8.dp))
            avatarContent(
                Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.spacing.horizontal.avatar),
                it
            )
        }
    }
}

@Composable
internal fun UiDialogContent(
    modifier: Modifier = Modifier,
    title: String?,
    titleColor: Int = t_2.a.b(),
    titleMaxLines: Int = Int.MAX_VALUE,
    backgroundColor: Long = ToolbarDefaults.backgroundColor(),
    label: Label? = null,
    onSelect: (Int) -> Unit = { _ -> },
    icon: IconValue? = Catalog.instance.closeIcon(),
    onConfirm: () -> Unit = {},
    confirmText: String? = null,
    confirmSlot: @Composable (Modifier, String, () -> Unit) -> Unit = defaultButtonSlot,
    onCancel: () -> Unit = {},
    cancelText: String? = null,
    cancelSlot: @Composable (Modifier, String, () -> Unit) -> Unit = defaultButtonSlot,
    onNeutral: () -> Unit = {},
    titleTestTag: String = "dialogTitle",
    closeTestTag: String = "dialogClose",
    content: @Composable ColumnScope.() -> Unit
) {

    // Top padding of 8dp plus centred children; the vertical spacing below comes entirely from
    // explicit Spacers, not from the arrangement.
    return Column(
        modifier = modifier.fillMaxWidth().padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    )
    {
        UiToolbarBase(
            modifier = Modifier.fillMaxWidth(),
            elevation = ToolbarDefaults.elevation,
            paddingValues = ToolbarDefaults.paddingValues(vertical = 8.dp),
            title = {
                title?.let {
                    UiToolbarTitle(
                        Modifier.fillMaxWidth().withTestTag(titleTestTag),
                        titleColor,
                        titleMaxLines,
                        text = it
                    )
                }
            },
            // Close button shown in the toolbar when an icon is set
            actions = {
                icon?.let {
                    // The close icon triggers onCancel, the same callback as the cancel button, so
                    // both exits share one handler. The icon defaults to the catalog close icon,
                    // so callers must pass null to hide it.
                    IconButton(
                        onClick = onCancel,
                        modifier = Modifier.withTestTag(closeTestTag)
                    ) {
                        it.IconView()
                    }
                }
            },
            backgroundColor = backgroundColor
        )
        // Caller content sits between the toolbar and the label, so any extra block, such as the
        // avatar, appears above the description text.
        content()

        label?.let {
            Spacer(modifier = Modifier.height(8.dp))
            // ClickableText hands onSelect the offset of the tapped character, letting the caller
            // tell which annotated span of the label was hit.
            ClickableText(
                modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing.horizontal.content),
                text = annotatedText(it),
                style = AppTheme.typography.body.regular.copy(color = AppTheme.colors.text.secondary),
                onClick = onSelect
            )
        }
        // This 40dp gap is always added, even with no buttons; with both texts null the column
        // ends in 60dp of space, this plus the final 20dp.
        Spacer(modifier = Modifier.height(40.dp))
        confirmText?.let {
            confirmSlot(
                Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.spacing.horizontal.content),
                confirmText,
                onConfirm
            )
        }
        // The 8dp separator is added only when both texts are set, so a single button never gets a
        // stray gap above it.
        cancelText?.let {
            confirmText?.let {
                Spacer(modifier = Modifier.height(8.dp))
            }
            cancelSlot(
                Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.spacing.horizontal.content),
                cancelText,
                onCancel
            )
        }
        // Fixed 20dp bottom margin after the last button.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
