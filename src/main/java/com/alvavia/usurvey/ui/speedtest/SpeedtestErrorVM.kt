/*
 * Supplies the speedtest error screen with an icon, a title and a subtitle, each a single-item
 * Flowable built from a Single.
 */
package com.alvavia.usurvey.ui.speedtest

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestError
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

import io.reactivex.Flowable
import io.reactivex.Single

class SpeedtestErrorVM : SpeedtestError.VM() {

    override val icon: Flowable<Image> = Single
            .create<Image> { it.onSuccess(Image.Res(R.drawable.img_speedtest)) }
            .toFlowable()

    /**
     * Single.create runs its lambda on each subscription, so params is read when subscribed, not
     * when this object is built.
     */
    override val title: Flowable<Text> = Single
            .create<Text> {
                it.onSuccess(Text.String(params.title))
            }
            .toFlowable()

    override val subtitle: Flowable<Text> = Single
            .create<Text> {
                // A null message gives Text.Hidden instead of a string subtitle.
                it.onSuccess(params.message?.let { Text.String(it) } ?: Text.Hidden)
            }
            .toFlowable()

    override fun onViewModelCreated() {
        // left blank intentionally
    }

}
