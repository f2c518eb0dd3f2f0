/*
 * Turns router events into view actions: each event from viewRouter goes through the translator,
 * and a failed translation is logged and dropped instead of ending the stream.
 */
package com.alvavia.usurvey.ui.arch.routing;


import io.reactivex.Observable;

public final class DefaultViewRoutingModelImpl extends ViewRoutingVM {

    private final ViewRouter viewRouter;
    private final ViewRouter.EventTranslator routingEventTranslator;

    public DefaultViewRoutingModelImpl(ViewRouter viewRouter, ViewRouter.EventTranslator routingEventTranslator) {
        this.viewRouter = viewRouter;
        this.routingEventTranslator = routingEventTranslator;
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public Observable<ViewRouter.EventTranslator.Action> observeActions() {
        // flatMapMaybe lets a translation yield no action, and onErrorComplete turns a failure
        // into that empty case, so one bad event leaves later events flowing.
        return this.viewRouter.observe()
                .flatMapMaybe(it -> routingEventTranslator.translateRouterEventToIntent(it)
                        .doOnError(ErrorLogger.INSTANCE)
                        .onErrorComplete()
                );
    }

    public final ViewRouter.EventTranslator getRoutingEventTranslator() {
        return this.routingEventTranslator;
    }
}
