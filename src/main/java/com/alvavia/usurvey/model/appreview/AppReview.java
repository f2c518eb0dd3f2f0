package com.alvavia.usurvey.model.appreview;

import io.reactivex.Completable;

/**
 * The in-app review: the operator runs the automatic review request (launch-day bookkeeping) and
 * starts the review flow on demand.
 */
public final class AppReview {

    public interface Operator {
        Completable requestAppReviewFlow();

        Completable getAutoReviewRequest();
    }

    private AppReview() {
    }
}
