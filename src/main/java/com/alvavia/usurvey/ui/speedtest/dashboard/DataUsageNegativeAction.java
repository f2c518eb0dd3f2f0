package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.ui.app.speedtest.dashboard.SpeedtestDashboard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Negative button of the mobile data warning: no request follows.
final class DataUsageNegativeAction extends Lambda<SpeedtestDashboard.Request>
        implements Function0<SpeedtestDashboard.Request> {
    public static final DataUsageNegativeAction INSTANCE;
    static {
        DataUsageNegativeAction dataUsageNegativeAction = new DataUsageNegativeAction();
        INSTANCE = dataUsageNegativeAction;
    }

    DataUsageNegativeAction() {
        super(0);
    }

    @Override
    public final SpeedtestDashboard.Request invoke() {
        // No Request is produced here, so none of the view model's request handlers run
        // for this button.
        return null;
    }
}
