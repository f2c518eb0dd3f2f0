/*
 * Single-value theme enum whose default getter returns DEFAULT.
 */
package com.alvavia.usurvey.model.ui.theme

enum class Theme {
    DEFAULT;

    companion object {
        val default get() = DEFAULT
    }
}
