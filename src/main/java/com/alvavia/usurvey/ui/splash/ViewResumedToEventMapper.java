package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Function;

import kotlin.Unit;

final class ViewResumedToEventMapper<T, R> implements Function<Unit, Event.ViewResumed> {
    public static final ViewResumedToEventMapper INSTANCE = new ViewResumedToEventMapper();

    @Override
    public final Event.ViewResumed apply(Unit it) {
        // A new ViewResumed event is created for each value; the Unit is ignored.
        return new Event.ViewResumed();
    }
}
