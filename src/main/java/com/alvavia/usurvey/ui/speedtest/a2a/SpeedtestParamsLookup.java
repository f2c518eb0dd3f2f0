/*
 * Finds, in the current popup state, the endpoint whose host equals the stored server IP and turns
 * it into speedtest parameters. Only the Visible state is searched, the first match wins, and an
 * IP with no match completes the Maybe empty.
 */
package com.alvavia.usurvey.ui.speedtest.a2a;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import com.alvavia.usurvey.model.speedtest.a2a.App2AppSpeedtest;
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppSpeedtestDiscoveryUIManager.Popup;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class SpeedtestParamsLookup<T, R> implements Function<Popup, MaybeSource<? extends App2AppSpeedtest.Params>> {
    final String serverIp;

    @Override
    public final MaybeSource<? extends App2AppSpeedtest.Params> apply(Popup popupState) {
        Popup.EndpointItem foundDevice;
        // ForceHidden and NothingToShow never yield parameters, so a start request arriving then
        // routes nothing; other Popup subtypes throw.
        if ((popupState instanceof Popup.ForceHidden) || (popupState instanceof Popup.NothingToShow)) {
            foundDevice = null;
        } else if (popupState instanceof Popup.Visible) {
            Iterable<Popup.EndpointItem> endpoints = ((Popup.Visible) popupState).getItems();
            Iterator<Popup.EndpointItem> it = endpoints.iterator();
            // Stops at the first endpoint whose host equals serverIp; with hosts [A, B, A] and
            // serverIp A, the first A is used.
            while (true) {
                if (!it.hasNext()) {
                    foundDevice = null;
                    break;
                }
                Popup.EndpointItem candidate = it.next();
                if (Intrinsics.areEqual(candidate.getEndpoint().getHost(), serverIp)) {
                    foundDevice = candidate;
                    break;
                }
            }
        } else {
            // A Popup subtype outside the three handled ones fails the start chain with an error.
            throw new NoWhenBranchMatchedException();
        }
        if (foundDevice != null) {
            // IP, port, name and model are all taken from the popup endpoint, not from the
            // discovered device.
            return Maybe.just(new App2AppSpeedtest.Params(foundDevice.getEndpoint().getHost(), foundDevice.getEndpoint().getPort(), foundDevice.getEndpoint().getName(), foundDevice.getEndpoint().getModel()));
        }
        return Maybe.empty();
    }

    /**
     * serverIp comes from the preceding address lookup step.
     */
    SpeedtestParamsLookup(String serverIp) {
        this.serverIp = serverIp;
    }
}
