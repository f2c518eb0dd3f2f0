package com.alvavia.usurvey.ui.speedtest.a2a;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import com.alvavia.usurvey.model.speedtest.local.SpeedtestService;
import com.alvavia.usurvey.ui.speedtest.a2a.App2AppDiscoveryPopupManager.PopupState;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds speedtest parameters for the endpoint whose IP equals serverIp in the current popup
 * state.
 */
final class SpeedtestParamsLookup<T, R> implements Function<PopupState, MaybeSource<? extends SpeedtestService.SpeedtestParams>> {
    final String serverIp;

    @Override
    public final MaybeSource<? extends SpeedtestService.SpeedtestParams> apply(PopupState popupState) {
        PopupState.PopupDevice foundDevice;
        // Idle and Hidden never yield parameters, so a start request arriving then routes nothing;
        // other PopupState subtypes throw.
        if ((popupState instanceof PopupState.Idle) || (popupState instanceof PopupState.Hidden)) {
            foundDevice = null;
        } else if (popupState instanceof PopupState.Ready) {
            Iterable<PopupState.PopupDevice> endpoints = ((PopupState.Ready) popupState).getEndpoints();
            Iterator<PopupState.PopupDevice> it = endpoints.iterator();
            while (true) {
                if (!it.hasNext()) {
                    foundDevice = null;
                    break;
                }
                PopupState.PopupDevice candidate = it.next();
                // The first endpoint with a matching IP wins; duplicates are not checked.
                if (Intrinsics.areEqual(candidate.getEndpoint().getIp(), serverIp)) {
                    foundDevice = candidate;
                    break;
                }
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        if (foundDevice != null) {
            // IP, port, name and version are all taken from the popup endpoint, not from the
            // discovered device.
            return Maybe.g(new SpeedtestService.SpeedtestParams(foundDevice.getEndpoint().getIp(), foundDevice.getEndpoint().getPort(), foundDevice.getEndpoint().getName(), foundDevice.getEndpoint().getVersion()));
        }
        return Maybe.d();
    }

    SpeedtestParamsLookup(String str) {
        this.serverIp = str;
    }
}
