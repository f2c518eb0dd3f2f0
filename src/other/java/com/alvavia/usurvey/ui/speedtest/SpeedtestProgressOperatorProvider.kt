/*
 * A private function object that takes a binding context and a Long. It passes the Long straight
 * to a new SpeedtestProgressOperatorImpl and resolves nothing from the container.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.progress.SpeedtestProgressOperatorImpl

import org.kodein.di.bindings.SimpleBindingDI

private object SpeedtestProgressOperatorProvider : (SimpleBindingDI<*>, Long) -> SpeedtestProgressOperatorImpl {
    override fun invoke(kctx: SimpleBindingDI<*>, context: Long): SpeedtestProgressOperatorImpl = kctx.run {
        SpeedtestProgressOperatorImpl(context)
    }
}
