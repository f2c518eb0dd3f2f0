/*
 * Lists the three view visibility states that VisibilityKt maps to Android's View constants.
 */
package com.alvavia.usurvey.ui.view

enum class Visibility {
    VISIBLE, INVISIBLE, GONE
}
