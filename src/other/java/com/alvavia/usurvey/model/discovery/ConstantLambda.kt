package com.alvavia.usurvey.model.discovery

// Provider that always returns the value it was created with
class ConstantLambda(private val arg: Any?) : (() -> Any?) {
    /**
     * Returns the same instance on every call, including null.
     */
    override fun invoke(): Any? = arg
}
