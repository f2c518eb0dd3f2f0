/*
 * Draws a battery glyph on a canvas: an outlined body, an inner bar whose width tracks the charge
 * level, a small tip on the right, and a tinted bolt while charging. The input level is clamped to
 * 0..1 and animated linearly over 500 ms. The animated value, not the raw level, drives the bar
 * width, the fill color from BatteryLevelColors and the bolt tint. Every measure is multiplied by
 * the canvas width divided by 28 dp, so a differently sized canvas scales the whole drawing
 * proportionally.
 */
package ui.wmw.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import palettes.Palettes
import resources.R
import theme.AppTheme

/**
 * Battery outline whose inner bar follows [level], with a bolt drawn over it while charging.
 */
@Composable
fun BatteryStatusIcon(
    modifier: Modifier = Modifier,
    level: Float,
    isCharging: Boolean = false,
) {
    // Clamping before animating keeps inputs like 1.3 or -0.2 from overdrawing or inverting the
    // bar; a new level animates from the current animated value.
    val animatedLevel by animateFloatAsState(
        targetValue = level.coerceIn(0f, 1f),
        animationSpec = tween(durationMillis = 500, delayMillis = 0, easing = LinearEasing),
        label = "WmwBatteryStatus",
    )

    // Because the color follows the animated level, it changes as the animation passes 0.3 or
    // 0.15, not when the target is set.
    val fillColor = BatteryLevelColors.levelColor(animatedLevel)
    val chargingIcon = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_charging))
    // Bolt tint switches once the animated level is above 40 %
    val bgColorVal = if (animatedLevel > 0.4) {
        Palettes.Fixed.palette.contrast.light
    } else {
        AppTheme.colors.palette.neutral.main
    }
    // Battery tip shape, refilled on every draw
    val tipPath = Path()

    Canvas(
        modifier = modifier.size(28.dp),
    ) {
        // At the default 28 dp the scale is 1; a 42 dp canvas gives 1.5, so the body becomes 30 by
        // 16.5 dp.
        val scale = size.width / 28.dp.toPx()
        val bodyWidth = 20.dp.toPx() * scale
        val bodyHeight = 11.dp.toPx() * scale
        val tipWidth = 3.dp.toPx() * scale
        val innerWidth = 16.dp.toPx() * scale
        val innerHeight = 7.dp.toPx() * scale
        val rimPadding = 1.dp.toPx() * scale
        val outlineStroke = 1.dp.toPx() * scale
        val bodyCorner = 4.dp.toPx() * scale
        val innerBodyCorner = 2.dp.toPx() * scale

        val halfBodyWidth = bodyWidth / 2f
        // The body is shifted 1 dp left of center, so its right edge ends 1 dp before the tip,
        // which starts at center.x plus half the body width.
        val topLeft = Offset(
            center.x - halfBodyWidth - 1.dp.toPx() * scale,
            center.y - bodyHeight / 2f,
        )
        val rimSize = Size(bodyWidth, bodyHeight)
        val outline = Stroke(width = 1.dp.toPx() * scale)
        // The outline's corner radius reuses tipWidth, which is 3 dp at scale 1.
        val rimCorner = CornerRadius(tipWidth, tipWidth)

        drawRoundRect(
            brush = SolidColor(fillColor),
            topLeft = topLeft,
            size = rimSize,
            cornerRadius = rimCorner,
            style = outline,
        )

        // This uses the same 1 dp left shift, so a 16 by 7 inner bar inside the 20 by 11 body
        // leaves 2 dp on every side.
        val innerTop = Offset(
            center.x - innerWidth / 2f - 1.dp.toPx() * scale,
            center.y - innerHeight / 2f,
        )
        // Only the width follows the level. At 0.5 and scale 1 the bar is 8 by 7 dp, anchored at
        // its left edge, and at 0 it has zero width.
        val innerSize = Size(animatedLevel * innerWidth, innerHeight)
        val innerCorner = CornerRadius(rimPadding, rimPadding)
        drawRoundRect(
            brush = SolidColor(fillColor),
            topLeft = innerTop,
            size = innerSize,
            cornerRadius = innerCorner,
        )

        // The path is kept across redraws, so it must be cleared first or each frame would add
        // another rectangle to it.
        tipPath.reset()
        // The tip is outlineStroke wide (1 dp) and bodyCorner tall (4 dp), vertically centered,
        // with only its right corners rounded.
        tipPath.addRoundRect(
            RoundRect(
                rect = Rect(
                    offset = Offset(center.x + halfBodyWidth, center.y - bodyCorner / 2f),
                    size = Size(outlineStroke, bodyCorner),
                ),
                topRight = CornerRadius(innerBodyCorner, innerBodyCorner),
                bottomRight = CornerRadius(innerBodyCorner, innerBodyCorner),
            ),
        )
        drawPath(
            path = tipPath,
            color = fillColor,
        )

        // The bolt fills an 11 dp square (bodyHeight), offset by half its size plus the 1 dp body
        // shift, so its center lands on the body's center.
        if (isCharging) {
            val halfBodyHeight = bodyHeight / 2f
            val iconLeft = center.x - halfBodyHeight - outlineStroke
            val iconTop = center.y - halfBodyHeight
            translate(left = iconLeft, top = iconTop) {
                with(chargingIcon) {
                    draw(
                        size = Size(bodyHeight, bodyHeight),
                        colorFilter = ColorFilter.tint(bgColorVal),
                    )
                }
            }
        }
    }
}
