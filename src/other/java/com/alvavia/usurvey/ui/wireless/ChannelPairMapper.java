/*
 * Turns a pair of a linked flag and Wi-Fi details into a holder of primary and secondary receive
 * and transmit rates, and blanks every rate when the flag is false.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.data.connection.WifiDetails;
import com.alvavia.usurvey.model.LinkRates;

import io.reactivex.functions.Function;

import kotlin.Pair;

final class ChannelPairMapper implements Function<Pair<Boolean, WifiDetails>, WifiSignalDetailVM.RateHolder> {
    public static final ChannelPairMapper INSTANCE = new ChannelPairMapper();

    @Override
    public WifiSignalDetailVM.RateHolder apply(Pair<Boolean, WifiDetails> t) {
        Boolean linked = t.component1();
        WifiDetails details = t.component2();
        LinkRates rates;
        // Both branches build two LinkRates objects, so consumers never get a null group; a
        // missing group instead becomes a LinkRates of nulls.
        if (linked) {
            // The rates getter is read again for each field, and a null group gives null for both
            // its rx and tx values.
            return new WifiSignalDetailVM.RateHolder(
                    new LinkRates(
                            (rates = details.getPrimaryRates()) != null ? rates.getRx() : null,
                            (rates = details.getPrimaryRates()) != null ? rates.getTx() : null
                    ),
                    new LinkRates(
                            (rates = details.getSecondaryRates()) != null ? rates.getRx() : null,
                            (rates = details.getSecondaryRates()) != null ? rates.getTx() : null
                    )
            );
        } else {
            return new WifiSignalDetailVM.RateHolder(
                    new LinkRates(null, null),
                    new LinkRates(null, null)
            );
        }
    }
}
