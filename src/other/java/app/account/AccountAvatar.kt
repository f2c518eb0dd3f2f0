/*
 * Shows an account avatar image clipped to a circle, with an optional circular border drawn on the
 * same shape. The elevation and placeholder are passed on to the image, and the modifier chain
 * applies the graphics layer first, then the border, then the elevation.
 */
package app.account

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import display.Avatar
import display.Icon
import visuals.AvatarImage

@Composable
internal fun AccountAvatar(
    modifier: Modifier = Modifier,
    image: Avatar,
    placeholder: Icon.AvatarPlaceholder,
    elevation: Dp,
    border: BorderStroke? = null,
) {
    image.AvatarImage(
        modifier = modifier
            .graphicsLayer { applyAvatarGraphicsLayer() }
            .then(
                when (border) {
                    // A null border adds an empty Modifier, so the chain is unchanged when no
                    // border is given.
                    null -> Modifier
                    else -> Modifier.border(border, CircleShape)
                }
            )
            .o(elevation),
        placeholder = placeholder,
        contentScale = D0.h_2.b
    )
}

/**
 * Setting clip is needed because shape alone only outlines the layer and does not cut its content
 * to the circle.
 */
private fun GraphicsLayerScope.applyAvatarGraphicsLayer() {
    shape = CircleShape
    clip = true
}
