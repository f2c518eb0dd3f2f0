/*
 * Chooses the state of the start test button from the latest server state and network connection.
 * The button is enabled only when the network is connected and the server state is Auto.Ready,
 * Manual or ISP. While connected, Auto.Error gives the disabled labelled button and
 * Auto.Processing gives Unavailable. Without a connection, the disabled labelled button is used.
 * Because ServerStateReducer keeps Error through later Processing states, a failed server load
 * leaves this button disabled rather than Unavailable until a different state arrives.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.model.network.connection.NetworkConnection;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.button.WMButton;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

final class StartButtonStateMapper<T, R> implements Function<Pair<? extends TestServerState, NetworkConnection>, WMButton.State> {
    public static final StartButtonStateMapper INSTANCE;
    static {
        StartButtonStateMapper startButtonStateMapper = new StartButtonStateMapper();
        INSTANCE = startButtonStateMapper;
    }

    StartButtonStateMapper() {
    }

    @Override
    public final WMButton.State apply(Pair<? extends TestServerState, NetworkConnection> stateAndConnection) {
        WMButton.State visible;
        TestServerState state = stateAndConnection.getFirst();
        NetworkConnection connection = stateAndConnection.getSecond();
        // Any connection state other than CONNECTED skips the server checks and ends in the
        // disabled branch.
        if (connection.getState() == NetworkConnection.State.CONNECTED) {
            if (!(state instanceof TestServerState.Auto.Ready) && !(state instanceof TestServerState.Manual) && !(state instanceof TestServerState.ISP)) {
                if (!(state instanceof TestServerState.Auto.Error)) {
                    if (!(state instanceof TestServerState.Auto.Processing)) {
                    } else {
                        // Unavailable is a single shared instance, so repeated Processing states
                        // are equal and distinctUntilChanged in the view model drops the repeats.
                        visible = WMButton.State.Unavailable.INSTANCE;
                        return visible;
                    }
                    // An TestServerState subtype not listed above throws instead of choosing a
                    // button.
                    NoWhenBranchMatchedException noWhenBranchMatchedException = new NoWhenBranchMatchedException();
                    throw noWhenBranchMatchedException;
                }
                // Auto.Error reaches this line: the normal label shows but the button is disabled,
                // while the server selection button shows the error text instead.
                visible = new WMButton.State.Available.Loaded(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_board_start_speedtest_button_text, false), false);
            } else {
                visible = new WMButton.State.Available.Loaded(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_board_start_speedtest_button_text, false), true);
            }
        } else {
            // This disabled model is the same as the default model given to startButtonCache in
            // the view model.
            visible = new WMButton.State.Available.Loaded(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_board_start_speedtest_button_text, false), false);
        }
        return visible;
    }
}
