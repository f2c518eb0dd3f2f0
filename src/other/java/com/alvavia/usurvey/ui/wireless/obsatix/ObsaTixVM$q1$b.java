/*
 * Maps a ThroughputState to the text for the test result. Running hides the text. Finished.Empty
 * shows no_data. Finished.Result shows its rate, formatted at a fixed size of 18 with the
 * highlight colour. Any other state throws m_2.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.content.Dimension;
import com.alvavia.usurvey.common.content.Text;
import com.alvavia.usurvey.common.format.rate.DataRateFormat;
import com.alvavia.usurvey.common.theme.ThemeColors;
import com.alvavia.usurvey.core.throughput.test.state.ThroughputState;
import com.alvavia.usurvey.units.DataRate;

import i.a.j0.l_2;

import l.m_2;

final class ObsaTixVM$q1$b<T, R> implements l_2<ThroughputState, Text> {
    public static final ObsaTixVM$q1$b INSTANCE = new ObsaTixVM$q1$b();

    @Override
    public final Text e(ThroughputState state) {
        l.i0.d.l_2.f(state, "state");
        if (state instanceof ThroughputState.Running) {
            return Text.Hidden.INSTANCE;
        }
        // Empty is checked before Result, so neither subtype of Finished falls through to the
        // throw.
        if (state instanceof ThroughputState.Finished.Empty) {
            return new Text.ResourceText(com.alvavia.usurvey.R.string.no_data, false, 2, null);
        }
        if (state instanceof ThroughputState.Finished.Result) {
            DataRate rate = ((ThroughputState.Finished.Result) state).getRate();
            Text formatted = rate != null ? DataRateFormat.toText$default(rate, new Dimension.Fixed(18), ThemeColors.INSTANCE.getHighlight(), 0, 4, null) : null;
            // A Result whose rate is null, or whose formatting gives null, shows no_data like
            // Empty does.
            return formatted != null ? formatted : new Text.ResourceText(com.alvavia.usurvey.R.string.no_data, false, 2, null);
        }
        throw new m_2();
    }
}
