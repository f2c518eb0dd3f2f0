/*
 * Chooses the state of the server selection button from the latest server state and network
 * connection, which combineLatest pairs in the view model. Without a connected network, the button
 * shows its normal label but is disabled. While connected, the Auto.Ready, Manual, ISP and
 * Auto.Processing states all give the enabled, labelled button. Auto.Error gives an enabled button
 * that carries the server loading error text. Unlike the start button, this button stays enabled
 * while servers are still processing.
 */
package com.alvavia.usurvey.ui.speedtest.dashboard;

import com.alvavia.usurvey.model.network.connection.NetworkConnection;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest.ServerManager.TestServerState;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.button.WMButton;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

final class ServerSelectionButtonStateMapper<T, R> implements Function<Pair<? extends TestServerState, NetworkConnection>, WMButton.State> {
    public static final ServerSelectionButtonStateMapper INSTANCE;
    static {
        ServerSelectionButtonStateMapper serverSelectionButtonStateMapper = new ServerSelectionButtonStateMapper();
        INSTANCE = serverSelectionButtonStateMapper;
    }

    ServerSelectionButtonStateMapper() {
    }

    @Override
    public final WMButton.State apply(Pair<? extends TestServerState, NetworkConnection> stateAndConnection) {
        WMButton.State visible;
        TestServerState state = stateAndConnection.getFirst();
        NetworkConnection connection = stateAndConnection.getSecond();
        // Any connection state other than CONNECTED goes straight to the disabled branch, without
        // looking at the server state at all.
        if (connection.getState() == NetworkConnection.State.CONNECTED) {
            if (!(state instanceof TestServerState.Auto.Ready) && !(state instanceof TestServerState.Manual) && !(state instanceof TestServerState.ISP)) {
                // Auto.Processing skips this block and falls through to the enabled Loaded button
                // below, just like the ready states.
                if (!(state instanceof TestServerState.Auto.Processing)) {
                    if (!(state instanceof TestServerState.Auto.Error)) {
                    } else {
                        // The error text replaces the normal label, but the second argument stays
                        // true, as it does for the ready states. Because ServerStateReducer keeps
                        // Error through later Processing states, this error button remains shown
                        // until a non-Processing state arrives.
                        visible = new WMButton.State.Available.Error(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_error_loading_servers, false), true);
                        return visible;
                    }
                    // An TestServerState subtype not listed above throws instead of choosing a
                    // button.
                    NoWhenBranchMatchedException noWhenBranchMatchedException = new NoWhenBranchMatchedException();
                    throw noWhenBranchMatchedException;
                }
            }
            visible = new WMButton.State.Available.Loaded(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_board_server_selection_button_text, false), true);
        } else {
            // This disabled model is the same as the default model given to
            // serverSelectionButtonCache in the view model.
            visible = new WMButton.State.Available.Loaded(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_board_server_selection_button_text, false), false);
        }
        return visible;
    }
}
