/*
 * Chooses the banner for a pair of section and throughput-chart flag. The section's ordinal is
 * looked up in a SectionMappings table. Case 1 shows a banner only when the chart is unavailable;
 * cases 2 and 3 never show one.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.common.content.ConnectionIcon;
import com.alvavia.usurvey.common.content.Text;
import com.alvavia.usurvey.common.widget.banner.BannerState;
import com.alvavia.usurvey.common.widget.button.ActionButton;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import i.a.j0.l_2;

import l.m_2;
import l.o_2;

final class ObsaTixVM$q<T, R> implements l_2<o_2<? extends ObsaTix.ObsaTixSection, Boolean>, BannerState> {
    public static final ObsaTixVM$q INSTANCE = new ObsaTixVM$q();

    @Override
    public final BannerState e(o_2<? extends ObsaTix.ObsaTixSection, Boolean> pair) {
        l.i0.d.l_2.f(pair, "<name for destructuring parameter 0>");
        ObsaTix.ObsaTixSection section = pair.a();
        Boolean throughputChartAvailable = pair.b();
        // The table turns the enum ordinal into a case number, so adding or reordering sections
        // means updating it. Any number other than 1, 2 or 3 reaches the throw.
        int position = SectionMappings.$SwitchMap$com$ubnt$usurvey$ui$app$wireless$wifi$obsatix$ObsaTix$ObsaTixSection[section.ordinal()];
        if (position == 1) {
            l.i0.d.l_2.e(throughputChartAvailable, "throughputChartAvailable");
            // For example, case 1 with the flag true gives None. With false it gives a Visible
            // banner with the image, the unifi_system_banner_text text and a labeled learn_more
            // button.
            return throughputChartAvailable.booleanValue() ? BannerState.None.INSTANCE : new BannerState.Visible(new ConnectionIcon.DrawableImage(com.alvavia.usurvey.R.drawable.img_dream_machine_banner_200x375, false, null, 6, null), new Text.ResourceText(com.alvavia.usurvey.R.string.unifi_system_banner_text, false, 2, null), new ActionButton.Labeled(new Text.ResourceText(com.alvavia.usurvey.R.string.learn_more, false, 2, null), null, true, 2, null));
        } else if (position == 2 || position == 3) {
            return BannerState.None.INSTANCE;
        } else {
            throw new m_2();
        }
    }
}
