/*
 * Renders a row of equal-width tabs, each showing an optional icon above optional one-line text,
 * with background and border colors that animate as the selection changes. UiTabLayout turns the
 * style into colors, a text style and a corner radius, then passes them to UiTab for each item in
 * tabs.items. Nothing here stores which tab is selected. Each item carries its own selected flag,
 * and a click only hands the item to the caller's onClick, so the caller must supply updated tabs
 * for the highlight to move. When enabled is false, clicks are off and content is drawn at 30%
 * alpha.
 */
package ui.component.tablayout

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colorscheme.UiColors
import icon.UiIcon
import modifier.testTag
import resource.IconSource
import text.resolveText
import theme.UiTheme

/**
 * Draws one tab as a box clipped to cornerRadius. The animated fill and a 1dp rounded border are
 * painted behind the content, and the box is clickable with a ripple in colors.rippleColor.
 */
@Composable
private fun UiTab(
    modifier: Modifier = Modifier,
    text: String?,
    icon: IconSource?,
    selected: Boolean,
    onClick: () -> Unit,
    colors: UiTabColors,
    textStyle: TextStyle,
    enabled: Boolean,
    contentDescription: String?,
    cornerRadius: Dp
) {
    // The target is keyed on selected and colors, so a new colors object refreshes it even when
    // the selected state stays the same.
    val backgroundColorAnimation by animateColorAsState(
        targetValue = remember(selected, colors) {
            if (selected) colors.selectedBackgroundColor else colors.unselectedBackgroundColor
        },
        label = "backgroundColorAnimation"
    )
    // The unselected border comes from the theme rather than from colors, and it is fully
    // transparent, so unselected tabs show no border in any style. It is part of the remember key
    // so that a theme change updates the target.
    val unselectedBorderColor = UiTheme.colors.unselectedTabColor
    val boarderColorAnimation by animateColorAsState(
        targetValue = remember(selected, colors, unselectedBorderColor) {
            if (selected) colors.selectedBorderColor else unselectedBorderColor
        },
        label = "boarderColorAnimation"
    )

    // At least 32dp tall. In the layout the width comes from the weighted modifier, and the height
    // grows with the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 32.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .drawBehind {
                // Fills the whole bounds. The clip applied earlier rounds the corners, so a plain
                // rectangle is enough here.
                drawRect(
                    color = backgroundColorAnimation
                )
                // The stroke is centered on the edge of the bounds and the clip uses the same
                // radius, so only the inner half of the 1dp stroke stays visible and it follows
                // the rounded outline.
                drawRoundRect(
                    color = boarderColorAnimation,
                    cornerRadius = CornerRadius(cornerRadius.toPx()),
                    style = Stroke(
                        width = 1.dp.toPx()
                    )
                )
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colors.rippleColor),
                enabled = enabled,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Keyed on selected, enabled and colors, so a change of colors alone also refreshes the
        // content color.
        val contentColor = remember(selected, enabled, colors) {
            // Picks the selected or unselected content color, then dims it to 30% alpha when the
            // tab is disabled. The result is shared by the icon and the text.
            if (selected) {
                colors.selectedContentColor.contentColorFor(enabled)
            } else {
                colors.unselectedContentColor.contentColorFor(enabled)
            }
        }
        // The 4dp gap only appears when both icon and text are shown. Vertical padding is added
        // only when there is an icon.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .applyIconPadding(icon),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // If both icon and text are null, the column is empty and the tab still keeps its 32dp
            // minimum height.
            if (icon != null) {
                UiIcon(icon, Modifier.size(24.dp), contentColor, contentDescription)
            }
            if (text != null) {
                // maxLines is 1, so a label longer than the tab's share of the row is cut to a
                // single line.
                Text(
                    text = text,
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = textStyle
                )
            }
        }
    }
}

@Composable
fun UiTabLayout(
    modifier: Modifier = Modifier,
    tabs: UiTabs,
    enabled: Boolean = true,
    style: UiTabStyle = UiTabStyle.DEFAULT,
    onClick: (UiTabItem) -> Unit
) {
    // These three values are remembered per style, with colors also keyed on the theme colors.
    // Every tab receives the same instances.
    val colors = rememberUiTabLayoutColors(style)
    val textStyle = rememberUiTabTextStyle(style)
    val cornerRadius = rememberUiTabCornerRadius(style)

    // The outer box is clipped to the theme's small shape and filled with colors.background. The
    // Row's 5dp padding leaves that fill visible as a frame around the tabs.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(UiTheme.shapes.small)
            .background(colors.background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(5.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Every tab has weight 1f, so the tabs split the inner width equally after the gaps.
            // Example: 3 tabs in a 340dp row leave 330dp after the padding, 322dp after two 4dp
            // gaps, and about 107.3dp per tab. With no items, the row is an empty 10dp-tall strip.
            for (item in tabs.items) {
                // Because weight is applied, it decides the width inside the Row and fillMaxWidth
                // has no effect on the share.
                var weightedModifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f)
                // The test tag is added only for items that have a tag. The item's selected state
                // is passed along with the tag.
                if (item.tag != null) {
                    weightedModifier = weightedModifier.testTag(item.tag, item.selected)
                }
                UiTab(
                    modifier = weightedModifier,
                    text = item.text?.let { resolveText(it) },
                    icon = item.icon,
                    selected = item.selected,
                    onClick = { onClick(item) },
                    colors = colors,
                    textStyle = textStyle,
                    enabled = enabled,
                    contentDescription = item.contentDescription,
                    cornerRadius = cornerRadius
                )
            }
        }
    }
}

// Fully transparent variant of the primary background color.
private val UiColors.unselectedTabColor: Color
    get() = palette.background.primary.copy(alpha = 0f)

/**
 * copy sets alpha to 0.3 outright instead of scaling it. An opaque color becomes 0.3, and a fully
 * transparent color also becomes 0.3.
 */
private fun Color.contentColorFor(enabled: Boolean): Color {
    return if (enabled) {
        this
    } else {
        copy(alpha = 0.3f)
    }
}

/**
 * Keyed on the theme colors and the style, so switching theme or style builds a new UiTabColors.
 * Inside each style, the branches compare the current colors against UiColors.Light and
 * UiColors.Dark.
 */
@Composable
private fun rememberUiTabLayoutColors(style: UiTabStyle): UiTabColors {
    val ds = UiTheme.colors
    return remember(ds, style) {
        when (style) {
            UiTabStyle.DEFAULT -> {
                when (ds) {
                    UiColors.Light -> UiTabColors(
                        ds.palette.background.primary,
                        ds.state.ripple,
                        ds.palette.brand.main,
                        ds.palette.background.secondary,
                        ds.palette.background.contrast,
                        ds.unselectedTabColor,
                        ds.palette.background.primary
                    )

                    UiColors.Dark -> UiTabColors(
                        ds.palette.background.secondary,
                        ds.state.ripple,
                        ds.palette.brand.main,
                        ds.palette.background.primary,
                        Color.White,
                        ds.unselectedTabColor,
                        ds.palette.background.secondary
                    )
                }
            }

            // For this style, the Light and Dark branches pass identical arguments.
            UiTabStyle.DARK_BACKGROUND -> {
                when (ds) {
                    UiColors.Light -> UiTabColors(
                        ds.palette.background.inverse,
                        ds.state.ripple,
                        ds.palette.brand.main,
                        ds.palette.background.primary,
                        ds.palette.background.contrast,
                        ds.unselectedTabColor,
                        ds.palette.background.inverse
                    )

                    UiColors.Dark -> UiTabColors(
                        ds.palette.background.inverse,
                        ds.state.ripple,
                        ds.palette.brand.main,
                        ds.palette.background.primary,
                        ds.palette.background.contrast,
                        ds.unselectedTabColor,
                        ds.palette.background.inverse
                    )
                }
            }

            UiTabStyle.BLUE_SELECTED_TAB -> {
                when (ds) {
                    // This Light branch takes its highlight from UiColors.Dark whatever the
                    // current theme, while the Dark branch uses its own ds.state.highlight.
                    UiColors.Light -> UiTabColors(
                        ds.palette.background.primary,
                        ds.state.ripple,
                        UiColors.Dark.state.highlight,
                        ds.palette.brand.main,
                        ds.palette.background.contrast,
                        ds.unselectedTabColor,
                        ds.palette.background.primary
                    )

                    UiColors.Dark -> UiTabColors(
                        ds.palette.background.inverse,
                        ds.state.ripple,
                        ds.state.highlight,
                        ds.palette.brand.main,
                        Color.White,
                        ds.unselectedTabColor,
                        ds.palette.background.inverse
                    )
                }
            }

            UiTabStyle.BLUE_BORDER_SELECTED_TAB -> {
                when (ds) {
                    // Both branches here are identical. The transparent unselectedTabColor is
                    // passed in two positions, and brand.main is passed in two positions.
                    UiColors.Light -> UiTabColors(
                        ds.unselectedTabColor,
                        ds.state.ripple,
                        ds.palette.brand.main,
                        ds.unselectedTabColor,
                        ds.palette.background.contrast,
                        ds.palette.brand.main,
                        ds.surface.base
                    )

                    UiColors.Dark -> UiTabColors(
                        ds.unselectedTabColor,
                        ds.state.ripple,
                        ds.palette.brand.main,
                        ds.unselectedTabColor,
                        ds.palette.background.contrast,
                        ds.palette.brand.main,
                        ds.surface.base
                    )
                }
            }
        }
    }
}

@Composable
private fun rememberUiTabTextStyle(style: UiTabStyle): TextStyle {
    // The emphasized label style is used only for BLUE_SELECTED_TAB. The other three styles use
    // the regular label.
    val defaultTextStyle = UiTheme.typography
    return remember(style) {
        when (style) {
            UiTabStyle.DEFAULT -> defaultTextStyle.regular.label
            UiTabStyle.DARK_BACKGROUND -> defaultTextStyle.regular.label
            UiTabStyle.BLUE_SELECTED_TAB -> defaultTextStyle.emphasized.label
            UiTabStyle.BLUE_BORDER_SELECTED_TAB -> defaultTextStyle.regular.label
        }
    }
}

@Composable
private fun rememberUiTabCornerRadius(style: UiTabStyle): Dp {
    // The corner is 8dp for BLUE_BORDER_SELECTED_TAB and 6dp for every other style. The same value
    // drives both the clip and the border radius.
    return remember(style) {
        when (style) {
            UiTabStyle.DEFAULT -> 6.dp
            UiTabStyle.DARK_BACKGROUND -> 6.dp
            UiTabStyle.BLUE_SELECTED_TAB -> 6.dp
            UiTabStyle.BLUE_BORDER_SELECTED_TAB -> 8.dp
        }
    }
}

/**
 * Adds vertical padding around the tab content when an icon is shown.
 */
private fun Modifier.applyIconPadding(icon: IconSource?): Modifier {
    // With an icon and text, the content height is 6 + 24 + 4 + the text height + 6dp. This often
    // exceeds the 32dp minimum.
    return if (icon != null)
        this.padding(vertical = 6.dp)
    else {
        this
    }
}
