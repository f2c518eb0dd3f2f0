/*
 * Adapts a view router into a Kotlin function that posts each given router event and returns the
 * router's completable, so callers can pass it as a lambda.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.ui.arch.routing.ViewRouter;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;

final class PostRouterEventRef implements Function1<ViewRouter.RouterEvent, Completable> {
    private final ViewRouter viewRouter;

    PostRouterEventRef(ViewRouter viewRouter) {
        this.viewRouter = viewRouter;
    }

    @Override
    public Completable invoke(ViewRouter.RouterEvent event) {
        return viewRouter.postRouterEvent(event);
    }
}
