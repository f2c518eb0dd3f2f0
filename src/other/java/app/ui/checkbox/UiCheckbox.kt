/*
 * Draws an animated 24dp checkbox on a Canvas, tracing the check mark along its path as it
 * appears. The public composable turns a Boolean into a ToggleableState, builds an optional click
 * handler and a remembered color set, and passes them to the private implementation. That
 * implementation adds tri-state toggle behaviour only when a handler exists and animates two
 * floats from a transition on the state. Each frame it draws the border, the fill and the mark.
 * The mark reuses paths from a remembered cache, so they are reset and rebuilt on every draw.
 */
package app.ui.checkbox

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.floor
import palette.UiPalette
import testing.updateTestTag
import theme.UiTheme

/**
 * Checkbox with an animation that displays the appearance of a check mark.
 *
 * @param modifier [Modifier] used for this checkbox.
 * @param checked [Boolean] indicating whether this checkbox is "on" or "off".
 * @param onCheckedChange Invoked when the user clicks the checkbox to change its state. If `null`
 *   the checkbox will not be clickable.
 * @param enabled whether the element will respond to user input.
 * @param interactionSource [MutableInteractionSource] representing the [InteractionSource] for
 *   this checkbox. The provided source will be used for all press interactions associated with this
 *   checkbox.
 */
@Composable
fun UiCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {

    // ToggleableState(Boolean) yields On for true and Off for false, so Indeterminate never comes
    // through this entry point.
    val state = ToggleableState(checked)

    // The lambda captures the current checked value and reports its inverse. A null callback
    // leaves onClick null, which later drops both the toggle behaviour and the minimum touch size.
    val onClick = if (onCheckedChange != null) {
        { onCheckedChange(!checked) }
    } else null

    val colors = rememberUiCheckboxColors()

    UiCheckBoxImpl(
        state = state,
        onClick = onClick,
        modifier = modifier.updateTestTag("ui_checkbox", checked),
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
}

@Composable
private fun rememberUiCheckboxColors() : UiCheckboxColors {
    val palette = UiTheme.palette

    // The colors are rebuilt only when the palette instance changes. Checked colors come from
    // UiPalette.Base, not the theme palette. The checked fill has alpha 0, so only the 44% border
    // shows, and the unchecked border has alpha 0, so no border shows in that state.
    return remember(palette) {
        DefaultUiCheckboxColors(
            checkedCheckColor = UiPalette.Base.colors.accent.primary,
            checkedBoxColor = UiPalette.Base.colors.accent.primary.copy(alpha = 0f),
            checkedBorderColor = UiPalette.Base.colors.accent.primary.copy(alpha = 0.44f),
            uncheckedCheckColor = palette.colors.neutral.tertiary,
            uncheckedBoxColor = palette.colors.neutral.secondary,
            uncheckedBorderColor = palette.colors.neutral.tertiary.copy(alpha = 0f),
            disabledCheckedBoxColor = palette.colors.accent.quaternary,
            disabledUncheckedBoxColor = palette.colors.neutral.tertiary,
            disabledIndeterminateBoxColor = palette.colors.accent.tertiary
        )
    }
}

@Composable
private fun UiCheckBoxImpl(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource,
    colors: UiCheckboxColors,
) {
    // The ripple is unbounded with a 4dp radius, so it can spread past the box.
    val toggleableModifier = if (onClick != null) {
        Modifier.triStateToggleable(
            state = state,
            enabled = enabled,
            role = Role.Checkbox,
            interactionSource = interactionSource,
            indication = ripple(
                bounded = false,
                radius = 4.dp
            ),
            onClick = onClick
        )
    } else Modifier

    val transition = updateTransition(
        state,
        "checkStateTransition"
    )
    // The when compares Off first with initialState, then with targetState. Leaving Off draws the
    // mark over 300 ms, entering Off removes it in one jump after 200 ms, and moving between On
    // and Indeterminate uses a spring. Indeterminate also maps to 1, so the whole path stays drawn
    // as a dash.
    val checkFraction by transition.animateFloat(
        transitionSpec = {
            when (ToggleableState.Off) {
                initialState -> tween(durationMillis = 300)
                targetState -> snap(delayMillis = 200)
                else -> spring()
            }
        },
        label = "checkFraction"
    ) { currentState ->
        when (currentState) {
            ToggleableState.On -> 1f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }

    // The value is 1 only for Indeterminate, and it pulls the mark's points to the vertical
    // center. Leaving Off snaps at once, so going from Off to Indeterminate draws a dash from the
    // start. Entering Off waits the same 200 ms as checkFraction, so the shape holds until the
    // mark vanishes.
    val crossCenterGravitation by transition.animateFloat(
        transitionSpec = {
            when (ToggleableState.Off) {
                initialState -> snap()
                targetState -> snap(delayMillis = 200)
                else -> tween(durationMillis = 300)
            }
        },
        label = "checkGravitationShift"
    ) { currentState ->
        when (currentState) {
            ToggleableState.On -> 0f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }

    val density = LocalDensity.current
    // With no keys, stroke and radius are computed once from the density at first composition.
    // floor gives whole pixels: 1.8dp at density 2.75 is 4.95 px, which becomes 4 px.
    val drawingCache = remember {
        CheckDrawingCache(
            stroke = Stroke(width = floor(with(density) { 1.8.dp.toPx() })),
            cornerRadius = CornerRadius(with(density) { 4.dp.toPx() })
        )
    }
    val checkColor by colors.checkColor(enabled = enabled, state = state)
    val boxColor by colors.boxColor(enabled = enabled, state = state)
    // The border color is taken from the backgroundColor entry of the color set.
    val borderColor by colors.backgroundColor(enabled = enabled, state = state)

    // A checkbox that cannot be clicked occupies exactly 24dp.
    val clickableModifier = if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier

    // wrapContentSize centers the fixed 24dp box in any larger minimum-size area. The fill is
    // drawn after the border, so it covers the border wherever boxColor is opaque.
    Canvas(
        modifier = modifier
            .then(clickableModifier)
            .then(toggleableModifier)
            .wrapContentSize(Alignment.Center)
            .requiredSize(24.dp),
        onDraw = {
            val stroke = drawingCache.stroke
            // Border, inset by half the stroke width so it stays inside the canvas
            drawRoundRect(
                color = borderColor,
                topLeft = Offset(stroke.width / 2.0f, stroke.width / 2.0f),
                size = Size(size.width - stroke.width, size.height - stroke.width),
                cornerRadius = drawingCache.cornerRadius,
                style = stroke
            )
            drawRoundRect(
                color = boxColor,
                size = Size(size.width, size.height),
                cornerRadius = drawingCache.cornerRadius,
                style = Fill
            )
            drawCheckmark(
                checkColor,
                checkFraction,
                crossCenterGravitation,
                stroke.width,
                drawingCache
            )
        }
    )
}

private fun DrawScope.drawCheckmark(
    color: Color,
    checkFraction: Float,
    crossCenterGravitation: Float,
    strokeWidthPx: Float,
    drawingCache: CheckDrawingCache
) {
    // Round caps and a 1dp corner effect soften the stroke ends and the joint at the crossing
    // point.
    val stroke = Stroke(
        width = strokeWidthPx,
        cap = StrokeCap.Round,
        pathEffect = PathEffect.cornerPathEffect(1.dp.toPx())
    )
    // Width scales both x and y, which relies on the square canvas.
    val width = size.width
    // Points of the check mark as fractions of the canvas width
    val checkCrossX = 0.479f
    // At width 24 px the points are left (7.8, 12.6), crossing (11.5, 16.08) and right (16.99,
    // 9.48).
    val checkCrossY = 0.67f
    val leftX = 0.325f
    val leftY = 0.525f
    val rightX = 0.708f
    val rightY = 0.395f
    // At gravitation 1, every y and the crossing x become 0.5, so the mark is a horizontal dash;
    // at 24 px it runs from 7.8 to 16.99 at y 12.
    val gravitatedCrossX = lerp(checkCrossX, 0.5f, crossCenterGravitation)
    val gravitiatedCrossY = lerp(checkCrossY, 0.5f, crossCenterGravitation)
    val gravitatedLeftY = lerp(leftY, 0.5f, crossCenterGravitation)
    val gravitatedRightY = lerp(rightY, 0.5f, crossCenterGravitation)

    // Draw the checkmark
    with(drawingCache) {
        // The cached paths persist across frames, so without reset each draw would append more
        // segments.
        checkPath.reset()
        checkPath.moveTo(leftX * width, gravitatedLeftY * width)
        checkPath.lineTo(gravitatedCrossX * width, gravitiatedCrossY * width)
        checkPath.lineTo(rightX * width, width * gravitatedRightY)

        // Not closing the path keeps its length to the two strokes only.
        pathMeasure.setPath(checkPath, forceClosed = false)
        pathToDraw.reset()

        // This copies the first checkFraction of the length. At 24 px the strokes measure about
        // 5.08 and 8.59, so a fraction of 0.5 (6.84) ends 1.76 into the right stroke, and a
        // fraction of 0 draws nothing.
        pathMeasure.getSegment(
            0f,
            pathMeasure.length * checkFraction,
            pathToDraw,
            startWithMoveTo = true
        )

        drawPath(
            pathToDraw,
            color,
            style = stroke
        )
    }
}
