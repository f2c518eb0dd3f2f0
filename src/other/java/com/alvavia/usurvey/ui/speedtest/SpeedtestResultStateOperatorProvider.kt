/*
 * A private function object that takes a binding context and a Long. The Long never reaches the
 * constructor, so each call returns a new, argument-free SpeedtestResultStateOperatorImpl.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.speedtest.detail.SpeedtestResultStateOperatorImpl

import org.kodein.di.bindings.SimpleBindingDI

private object SpeedtestResultStateOperatorProvider : (SimpleBindingDI<*>, Long) -> SpeedtestResultStateOperatorImpl {
    override fun invoke(kctx: SimpleBindingDI<*>, context: Long): SpeedtestResultStateOperatorImpl = kctx.run {
        SpeedtestResultStateOperatorImpl()
    }
}
