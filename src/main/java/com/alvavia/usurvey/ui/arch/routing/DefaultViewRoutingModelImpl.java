package com.alvavia.usurvey.ui.arch.routing;

import com.alvavia.usurvey.ui.arch.routing.ViewRouter.RoutingEventTranslator;

import io.reactivex.Observable;

public final class DefaultViewRoutingModelImpl extends ViewRoutingVM {

    private final ViewRouter viewRouter;
    private final RoutingEventTranslator routingEventTranslator;

    public DefaultViewRoutingModelImpl(ViewRouter viewRouter, RoutingEventTranslator routingEventTranslator) {
        this.viewRouter = viewRouter;
        this.routingEventTranslator = routingEventTranslator;
    }

    /**
     * Holds no streams; results are built on demand in observeRoutingResults.
     */
    @Override
    public void releaseResources() {
    }

    @Override
    public Observable<RoutingEventTranslator.RoutingResult> observeRoutingResults() {
        // Each router event goes through the translator, and any Throwable in that chain goes to
        // ErrorLogger.INSTANCE.
        return this.viewRouter.observe()
                .c0(it -> routingEventTranslator.translate(it)
                        .c(ErrorLogger.INSTANCE)
                        .i()
                );
    }

    public final RoutingEventTranslator getRoutingEventTranslator() {
        return this.routingEventTranslator;
    }
}
