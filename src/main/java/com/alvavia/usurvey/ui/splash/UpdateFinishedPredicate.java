/*
 * Accepts a (trigger, setup state) pair only when the trigger is true and the state is FINISHED,
 * so SplashVM waits until both hold.
 */
package com.alvavia.usurvey.ui.splash;

import io.reactivex.functions.Predicate;

import com.alvavia.usurvey.model.session.SessionManager;

import kotlin.Pair;

final class UpdateFinishedPredicate<T> implements Predicate<Pair<Boolean, ? extends SessionManager.SetupState>> {
    public static final UpdateFinishedPredicate INSTANCE = new UpdateFinishedPredicate();

    private final boolean isUpdateFinished(Pair<Boolean, ? extends SessionManager.SetupState> pair) {
        // For example, (false, FINISHED) and (true, any other state) fail, and only (true,
        // FINISHED) passes.
        return pair.component1().booleanValue() && pair.component2() == SessionManager.SetupState.FINISHED;
    }

    @Override
    public boolean test(Pair<Boolean, ? extends SessionManager.SetupState> pair) {
        return isUpdateFinished(pair);
    }
}
