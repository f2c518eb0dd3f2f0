package com.alvavia.usurvey.model.db.wizard

import io.reactivex.Flowable

interface WizardStateDB {

    fun insert(session: WizardState): Long
    fun update(session: WizardState): Int

    /**
     * Emits the whole stored list, which may be empty.
     */
    fun observe(): Flowable<List<WizardState>>

}
