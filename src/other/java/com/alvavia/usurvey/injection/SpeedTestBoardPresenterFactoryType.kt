/*
 * Kodein type token for PresenterFactory<out SpeedTestBoardPresenter>, which keeps the generic
 * argument that erasure would drop at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.speedtest.board.SpeedTestBoardPresenter
import org.telnebex.presenter.PresenterFactory

class SpeedTestBoardPresenterFactoryType : TypeReference<PresenterFactory<out SpeedTestBoardPresenter>>()
