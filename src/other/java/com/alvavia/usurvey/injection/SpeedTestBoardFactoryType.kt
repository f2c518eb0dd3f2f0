/*
 * Subclassing TypeReference keeps the generic SpeedTestBoardPresenter.Factory type available to
 * Kodein at runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.speedtest.board.SpeedTestBoardPresenter

class SpeedTestBoardFactoryType : TypeReference<SpeedTestBoardPresenter.Factory>()
