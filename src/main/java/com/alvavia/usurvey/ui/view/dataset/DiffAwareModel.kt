/*
 * Lets an item say whether its shown content equals another's.
 */
package com.alvavia.usurvey.ui.view.dataset

interface DiffAwareModel<T> {
    fun isContentTheSameAs(another: T): Boolean
}
