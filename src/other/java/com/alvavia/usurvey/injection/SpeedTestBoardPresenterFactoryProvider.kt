/*
 * No-argument Kodein provider that ignores its binding context and constructs a fresh
 * SpeedTestBoardPresenter.Factory each time it is invoked.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.speedtest.board.SpeedTestBoardPresenter

internal object SpeedTestBoardPresenterFactoryProvider : (NoArgBindingKodein) -> SpeedTestBoardPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): SpeedTestBoardPresenter.Factory = SpeedTestBoardPresenter.Factory()
}
