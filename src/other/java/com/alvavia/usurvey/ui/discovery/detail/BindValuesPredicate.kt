package com.alvavia.usurvey.ui.discovery.detail

import io.reactivex.functions.Predicate

// Lets only non-zero values through.
internal object BindValuesPredicate : Predicate<Int> {
    /**
     * A zero value is filtered out, so zero never reaches the binding.
     */
    override fun test(it: Int) = it != 0
}
