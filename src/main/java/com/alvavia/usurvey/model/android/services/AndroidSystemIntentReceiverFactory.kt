/*
 * Declares a contract that turns an IntentFilter into a Flowable stream of matching Intents.
 */
package com.alvavia.usurvey.model.android.services

import android.content.Intent
import android.content.IntentFilter

import io.reactivex.Flowable

interface AndroidSystemIntentReceiverFactory {

    fun intentReceiver(filter: IntentFilter): Flowable<Intent>

}
