/*
 * Maps each WindowSize to a fixed UiWindowMargin. Medium and expanded scale the compact raw values
 * by 1.5 and 2, matching their dimensMultiplier; at every size horizontal small and default are
 * twice the vertical ones, and horizontal large is 1.5 times vertical large.
 */
package app.ui.window

import a1.h_2

/**
 * The when has no else branch, so a new WindowSize constant won't compile until it gets margins
 * here.
 */
public fun WindowSize.defaultMargins() = when (this) {
  WindowSize.COMPACT ->
    UiWindowMargin(
      v = MarginSize.Vertical(
        dimensMultiplier = 1f,
        small = h_2.m(4f),
        default = h_2.m(8f),
        large = h_2.m(16f)
      ),
      h = MarginSize.Horizontal(
        dimensMultiplier = 1f,
        small = h_2.m(8f),
        default = h_2.m(16f),
        large = h_2.m(24f)
      )
    ).also { it.v }

  WindowSize.MEDIUM ->
    UiWindowMargin(
      v = MarginSize.Vertical(
        dimensMultiplier = 1.5f,
        small = h_2.m(6f),
        default = h_2.m(12f),
        large = h_2.m(24f)
      ),
      h = MarginSize.Horizontal(
        dimensMultiplier = 1.5f,
        small = h_2.m(12f),
        default = h_2.m(24f),
        large = h_2.m(36f)
      )
    )

  WindowSize.EXPANDED ->
    UiWindowMargin(
      v = MarginSize.Vertical(
        dimensMultiplier = 2f,
        small = h_2.m(8f),
        default = h_2.m(16f),
        large = h_2.m(32f)
      ),
      h = MarginSize.Horizontal(
        dimensMultiplier = 2f,
        small = h_2.m(16f),
        default = h_2.m(32f),
        large = h_2.m(48f)
      )
    )
}
