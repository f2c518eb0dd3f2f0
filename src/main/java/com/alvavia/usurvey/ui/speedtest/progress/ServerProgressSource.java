/*
 * Builds the provider panel for the internet server when subscribed. It resolves the picked server
 * from the state's server evaluation and succeeds with Available, which has an internet icon, a
 * hidden title and a comma-joined subtitle. With no picked server it succeeds with Unavailable.
 * Any exception, including an unknown server kind, goes to the emitter as onError.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtestState;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.resources.Icons;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * T is filled by an unchecked cast, so the emitted item is always a ProviderInfo whatever T is.
 */
public final class ServerProgressSource<T> implements SingleOnSubscribe<T> {

    /**
     * Captured once; a later subscription still reads this state, not a newer one.
     */
    final InternetSpeedtestState speedtestState;

    public ServerProgressSource(InternetSpeedtestState speedtestState) {
        this.speedtestState = speedtestState;
    }

    /**
     * The server of the evaluation step: the manual or ISP pick, or the main server of a ready
     * automatic pick; null while nothing is picked.
     */
    private static InternetSpeedtest.Server toServer(InternetSpeedtestState state) {
        InternetSpeedtest.CombinedTestParams params = state.getServerEvaluation().getNullableData();
        InternetSpeedtest.ServerManager.TestServerState serverState = params != null ? params.getInternetServerState() : null;
        if (serverState instanceof InternetSpeedtest.ServerManager.TestServerState.Manual) {
            return ((InternetSpeedtest.ServerManager.TestServerState.Manual) serverState).getServer();
        } else if (serverState instanceof InternetSpeedtest.ServerManager.TestServerState.ISP) {
            return ((InternetSpeedtest.ServerManager.TestServerState.ISP) serverState).getServer();
        } else if (serverState instanceof InternetSpeedtest.ServerManager.TestServerState.Auto.Ready) {
            return ((InternetSpeedtest.ServerManager.TestServerState.Auto.Ready) serverState).getMainServer();
        }
        return null;
    }

    @Override
    public final void subscribe(SingleEmitter<T> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            final InternetSpeedtest.Server server = toServer(speedtestState);
            final SpeedtestProgress.ProviderInfo viewState;
            if (server != null) {
                List<String> labels = new ArrayList<>();
                if (server instanceof InternetSpeedtest.Server.ISP) {
                    // The ISP's own server shows only its provider as the subtitle, with no title.
                    labels.add(server.getProvider());
                } else if (server instanceof InternetSpeedtest.Server.Nearby) {
                    // A directory server's subtitle joins the provider, city and country with ", ".
                    InternetSpeedtest.Server.Nearby nearby = (InternetSpeedtest.Server.Nearby) server;
                    labels.add(nearby.getProvider());
                    labels.add(nearby.getCity());
                    labels.add(nearby.getCountry());
                } else {
                    // An unknown Server subtype lands in the catch below and is emitted as
                    // onError.
                    throw new NoWhenBranchMatchedException();
                }
                // filterNotNull drops missing parts before joining. For example, provider "P", a
                // null city and country "C" give "P, C"; a Nearby with all three null gives an
                // empty subtitle.
                viewState = new SpeedtestProgress.ProviderInfo.Available(Icons.INSTANCE.getINTERNET(), Text.Hidden.INSTANCE, new Text.String(String.join(", ", CollectionsKt.filterNotNull(labels)), false));
            } else {
                viewState = SpeedtestProgress.ProviderInfo.Unavailable.INSTANCE;
            }
            // Unchecked cast to T; only ProviderInfo values are passed here.
            it.onSuccess((T) viewState);
        } catch (Throwable e) {
            it.onError(e);
        }
    }
}
