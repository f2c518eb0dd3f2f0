/*
 * Extends Modifier by chaining two further modifiers from r_2, the first built from the box
 * constraints' minimum and maximum width and the second from their minimum and maximum height.
 */
package app.layout

import androidx.compose.foundation.layout.r_2
import androidx.compose.ui.Modifier
import app.constraints.BoxMeasureConstraints

fun Modifier.applyBoxConstraints(
    boxConstraints: BoxMeasureConstraints
) = then(
    r_2.A(
        this,
        boxConstraints.minWidth(),
        boxConstraints.maxWidth(),
    ),
)
    .then(
        r_2.j(
            this,
            boxConstraints.minHeight(),
            boxConstraints.maxHeight(),
        ),
    )
