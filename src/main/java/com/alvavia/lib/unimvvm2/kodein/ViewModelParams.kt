/*
 * Pairs a ViewModelOwner with its argument Bundle as one immutable value.
 */
package com.alvavia.lib.unimvvm2.kodein

import android.os.Bundle

data class ViewModelParams(
    val owner: ViewModelOwner,
    val args: Bundle
)
