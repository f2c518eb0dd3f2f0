package ui.popup

import a1.d_2
import a1.n_2
import a1.o_2
import a1.p_2
import a1.r_2
import a1.t_2
import androidx.compose.ui.window.PopupPositionProvider
import m0.i_2
import m0.m_2

/**
 * Places the popup below the anchor, or above it when it does not fit below,
 * centred on the anchor and pulled back horizontally when it would leave the window.
 */
private class AnchorPopupPositionProvider(
    private val anchor: i_2,
    private val density: d_2,
    private val onSizeAndPositionChanged: (n_2, r_2) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: p_2,
        windowSize: r_2,
        layoutDirection: t_2,
        popupContentSize: r_2
    ): n_2 {
        // The 16 dp gap between anchor and popup, converted to pixels; also used as the margin
        // from the right window edge.
        val padding = ( 16 * density.density)

        // Flips above only when the popup plus gap would run past the window bottom; it is never
        // checked against the top.
        val showAbove = anchor.e() + padding + popupContentSize.f() > windowSize.f()
        val y = if (showAbove) {
            anchor.n() - padding - popupContentSize.f()
        } else {
            anchor.e() + padding
        }

        // Centres the popup on the anchor: anchor left plus half anchor width minus half popup
        // width.
        var x = (anchor.k() + m_2.i(anchor.m()) / 2 - popupContentSize.g() / 2).toInt()

        // A negative x means centring pushed the popup off the left edge, so it is aligned to the
        // anchor instead.
        if (x < 0) {
            x = if (anchor.k() + popupContentSize.g() > (windowSize.g() - padding)) {
                anchor.k().toInt() - padding.toInt()
            } else {
                anchor.k().toInt()
            }
        } else if ((x + popupContentSize.g()) > windowSize.g()) {
            x = anchor.l().toInt() - popupContentSize.g()
        }

        val newPosition = o_2.a(x, y.toInt())

        // The callback receives every computed position together with the content size.
        onSizeAndPositionChanged(newPosition, popupContentSize)
        return newPosition
    }
}
