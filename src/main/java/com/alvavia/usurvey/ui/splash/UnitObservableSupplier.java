/*
 * Supplies an Observable that emits one Unit and completes; SplashVM passes it to the
 * resumed-state delegate as the source of its view-resumed stream.
 */
package com.alvavia.usurvey.ui.splash;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UnitObservableSupplier extends Lambda<Observable<Unit>> implements Function0<Observable<Unit>> {
    public static final UnitObservableSupplier INSTANCE = new UnitObservableSupplier();

    UnitObservableSupplier() {
        super(0);
    }

    @Override
    public final Observable<Unit> invoke() {
        return Observable.just(Unit.INSTANCE);
    }
}
