/*
 * Supplies the stream of translated Actions for the view to carry out.
 */
package com.alvavia.usurvey.ui.arch.routing

import io.reactivex.Observable

interface ViewRouterProvider {

    fun observeActions(): Observable<ViewRouter.EventTranslator.Action>

}
