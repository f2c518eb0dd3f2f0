package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Positive button of the mobile data warning: continues with the speedtest.
final class DataUsagePositiveAction extends Lambda<SpeedtestDashboard.Request>
        implements Function0<SpeedtestDashboard.Request> {
    public static final DataUsagePositiveAction INSTANCE;
    static {
        DataUsagePositiveAction dataUsagePositiveAction = new DataUsagePositiveAction();
        INSTANCE = dataUsagePositiveAction;
    }

    DataUsagePositiveAction() {
        super(0);
    }

    @Override
    public final SpeedtestDashboard.Request invoke() {
        // bindInternetRequests handles StartTestConfirmed by logging the start and opening the internet
        // test, without repeating the mobile data check.
        return SpeedtestDashboard.Request.StartTestConfirmed.INSTANCE;
    }
}
