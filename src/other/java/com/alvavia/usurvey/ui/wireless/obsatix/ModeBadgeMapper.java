/*
 * Maps the selected main content section to the badge shown beside it, as an RxJava Function. The
 * section's ordinal is translated through a switch map, and each mapped case builds a
 * BannerContent.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.design.component.badge.DeviceInfo;
import com.alvavia.usurvey.design.res.Text;
import com.alvavia.usurvey.design.theme.ColorRole;
import com.alvavia.usurvey.ui.app.wireless.wifi.obsatix.ObsaTix;

import io.reactivex.functions.Function;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class ModeBadgeMapper<T, V> implements Function<ObsaTix.MainContentSection, DeviceInfo> {
    public static final ModeBadgeMapper INSTANCE = new ModeBadgeMapper<>();

    @Override
    public final DeviceInfo apply(ObsaTix.MainContentSection mainContentSection) {
        Intrinsics.f(mainContentSection, "it");
        // The switch map value, not the ordinal, selects the case. Case 1 gives a visible beta
        // label using the WARN color for both color slots. Case 2 gives a hidden banner, and any
        // unmapped section throws.
        int caseIndex = ObsaTixSwitchMaps.$SwitchMap$com$ubnt$usurvey$ui$app$wireless$wifi$obsatix$ObsaTix$MainContentSection[mainContentSection.ordinal()];
        if (caseIndex == 1) {
            return new DeviceInfo.BannerContent(new Text.ResourceText(R.string.beta, false, 2, null), true, ColorRole.WARN.getColor(), ColorRole.WARN.getColor());
        } else if (caseIndex == 2) {
            return new DeviceInfo.BannerContent(Text.Hidden.INSTANCE, false, null, null, 14, null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
