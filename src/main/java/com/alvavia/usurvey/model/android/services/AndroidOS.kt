/*
 * Exposes system intents that match a filter as a reactive Flowable stream.
 */
package com.alvavia.usurvey.model.android.services

import android.content.Intent
import android.content.IntentFilter

import io.reactivex.Flowable

interface AndroidOS {
    fun intentReceiver(filter: IntentFilter): Flowable<Intent>
}
