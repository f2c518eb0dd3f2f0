/*
 * Kotlin function object bound to one ViewRouter; it forwards each router event to that router's
 * postRouterEvent and returns the resulting Completable.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.ui.arch.routing.ViewRouter;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RouterEventForwarder extends FunctionReferenceImpl implements Function1<ViewRouter.RouterEvent, Completable> {
    @Override
    public final Completable invoke(ViewRouter.RouterEvent p1) {
        return ((ViewRouter) this.receiver).postRouterEvent(p1);
    }

    RouterEventForwarder(ViewRouter viewRouter) {
        // Gives FunctionReferenceImpl the receiver, owner class, name and JVM signature of
        // postRouterEvent. The signature must match the method that invoke calls.
        super(1, viewRouter, ViewRouter.class, "postRouterEvent",
                "postRouterEvent(Lcom/alvavia/usurvey/ui/arch/routing/ViewRouter$RouterEvent;)Lio/reactivex/Completable;",
                0);
    }
}
