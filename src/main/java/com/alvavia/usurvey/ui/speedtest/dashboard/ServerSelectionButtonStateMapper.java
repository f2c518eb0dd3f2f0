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
 * Server selection button rules. When not connected, the button is Visible with false. When
 * connected: Loaded, Default, Empty and Loading give Visible with true, and Error gives an Error
 * button.
 */
final class ServerSelectionButtonStateMapper<T, R> implements Function<Pair<? extends InternetServerState, ConnectionState>, ButtonModel> {
    public static final ServerSelectionButtonStateMapper INSTANCE;
    static {
        ServerSelectionButtonStateMapper serverSelectionButtonStateMapper = new ServerSelectionButtonStateMapper();
        INSTANCE = serverSelectionButtonStateMapper;
    }

    ServerSelectionButtonStateMapper() {
    }

    @Override
    public final ButtonModel apply(Pair<? extends InternetServerState, ConnectionState> stateAndConnection) {
        ButtonModel.ButtonState visible;
        InternetServerState state = stateAndConnection.a();
        ConnectionState connection = stateAndConnection.b();
        if (connection.getState() == ConnectionState.Status.CONNECTED) {
            if (!(state instanceof InternetServerState.Loaded) && !(state instanceof InternetServerState.Default) && !(state instanceof InternetServerState.Unavailable.Empty)) {
                if (!(state instanceof InternetServerState.Unavailable.Loading)) {
                    // Loading falls through to the same Visible-with-true model as Loaded. Only
                    // Error changes the button here.
                    if (!(state instanceof InternetServerState.Unavailable.Error)) {
                    } else {
                        // The Error button carries the server loading error text and the true
                        // flag.
                        visible = new ButtonModel.ButtonState.Error(new Text.ResourceText(R.string.speedtest_error_loading_servers, false, 2, null), true);
                        return visible;
                    }
                    // An InternetServerState subtype not listed above throws instead of choosing a
                    // button.
                    NoWhenBranchMatchedException noWhenBranchMatchedException = new NoWhenBranchMatchedException();
                    throw noWhenBranchMatchedException;
                }
            }
            visible = new ButtonModel.ButtonState.Visible(new Text.ResourceText(R.string.speedtest_board_server_selection_button_text, false, 2, null), true);
        } else {
            visible = new ButtonModel.ButtonState.Visible(new Text.ResourceText(R.string.speedtest_board_server_selection_button_text, false, 2, null), false);
        }
        return visible;
    }
}
