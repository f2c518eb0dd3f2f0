/*
 * Exposes device info models to the view as an RxJava Flowable stream.
 */
package com.alvavia.usurvey.ui.view.device

import io.reactivex.Flowable

interface DeviceInfoViewOperator {

    val state: Flowable<DeviceInfo.Model>

}
