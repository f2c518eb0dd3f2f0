/*
 * Turns a results count into whether the all results action is shown: 3 gives true, while 0 or any
 * negative count gives false.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import io.reactivex.functions.Function;

final class ResultsVisibilityMapper<T, R> implements Function<Integer, Boolean> {
    public static final ResultsVisibilityMapper INSTANCE;
    static {
        ResultsVisibilityMapper resultsVisibilityMapper = new ResultsVisibilityMapper();
        INSTANCE = resultsVisibilityMapper;
    }

    ResultsVisibilityMapper() {
    }

    @Override
    public final Boolean apply(Integer it) {
        int intValue = it.intValue();
        return Boolean.valueOf(intValue > 0);
    }
}
