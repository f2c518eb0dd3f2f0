package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.domain.network.connection.ConnectionState;
import com.alvavia.usurvey.domain.speedtest.server.SpeedtestServerModels.InternetSpeedtestServerManager.InternetServerState;
import com.alvavia.usurvey.presentation.components.button.ButtonModel;
import com.alvavia.usurvey.presentation.resources.Text;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

/**
 * Start button rules. When not connected, the button is Visible with false. When connected:
 * Loaded, Default and Empty give Visible with true, Error gives Visible with false, and Loading
 * hides the button.
 */
final class StartButtonStateMapper<T, R> implements Function<Pair<? extends InternetServerState, ConnectionState>, ButtonModel> {
    public static final StartButtonStateMapper INSTANCE;
    static {
        StartButtonStateMapper startButtonStateMapper = new StartButtonStateMapper();
        INSTANCE = startButtonStateMapper;
    }

    StartButtonStateMapper() {
    }

    @Override
    public final ButtonModel apply(Pair<? extends InternetServerState, ConnectionState> stateAndConnection) {
        ButtonModel.ButtonState visible;
        InternetServerState state = stateAndConnection.a();
        ConnectionState connection = stateAndConnection.b();
        if (connection.getState() == ConnectionState.Status.CONNECTED) {
            if (!(state instanceof InternetServerState.Loaded) && !(state instanceof InternetServerState.Default) && !(state instanceof InternetServerState.Unavailable.Empty)) {
                if (!(state instanceof InternetServerState.Unavailable.Error)) {
                    // Because ServerStateReducer keeps an Error over a following Loading, a retry
                    // after an error shows the disabled-flag button rather than hiding it.
                    if (!(state instanceof InternetServerState.Unavailable.Loading)) {
                    } else {
                        visible = new ButtonModel.ButtonState.Hidden();
                        return visible;
                    }
                    // An InternetServerState subtype not listed above throws instead of choosing a
                    // button.
                    NoWhenBranchMatchedException noWhenBranchMatchedException = new NoWhenBranchMatchedException();
                    throw noWhenBranchMatchedException;
                }
                visible = new ButtonModel.ButtonState.Visible(new Text.ResourceText(R.string.speedtest_board_start_speedtest_button_text, false, 2, null), false);
            } else {
                visible = new ButtonModel.ButtonState.Visible(new Text.ResourceText(R.string.speedtest_board_start_speedtest_button_text, false, 2, null), true);
            }
        } else {
            visible = new ButtonModel.ButtonState.Visible(new Text.ResourceText(R.string.speedtest_board_start_speedtest_button_text, false, 2, null), false);
        }
        return visible;
    }
}
