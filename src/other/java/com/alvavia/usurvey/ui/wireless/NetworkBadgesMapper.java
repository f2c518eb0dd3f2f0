/*
 * Builds the feature badges for a network in a fixed order. An ObsaTix badge comes first when the
 * configuration supports it, then one AX standard badge when any access point uses AX, then badges
 * for the access points' bands. Each badge comes from WifiBadges and is copied with colors from
 * AppColors or a color resource.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.core.wireless.scan.AccessPoint;
import com.alvavia.usurvey.core.wireless.scan.WifiNetwork;
import com.alvavia.usurvey.model.WifiBand;
import com.alvavia.usurvey.model.WifiStandard;
import com.alvavia.usurvey.ui.app.wireless.format.WifiBadges;
import com.alvavia.usurvey.view.rx.ColorRx;
import com.alvavia.usurvey.view.style.AppColors;
import com.alvavia.usurvey.view.widget.badge.FeatureListBadge;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class NetworkBadgesMapper<T, R> implements Function<WifiNetwork, List<? extends FeatureListBadge>> {
    public static final NetworkBadgesMapper INSTANCE = new NetworkBadgesMapper();

    NetworkBadgesMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<FeatureListBadge> apply(WifiNetwork network) {
        List<FeatureListBadge> badges = new ArrayList<>();
        // The ObsaTix badge has both of its colors replaced with the default badge color.
        if (network.getWifiConfig().supportsObsaTix()) {
            FeatureListBadge.Primary obsaTixBadge = WifiBadges.INSTANCE.forObsaTix();
            AppColors colors = AppColors.INSTANCE;
            badges.add(FeatureListBadge.Primary.copy$default(obsaTixBadge, null, false, colors.defaultBadgeColor(), colors.defaultBadgeColor(), 3, null));
        }
        boolean hasAxAccessPoint = false;
        // Stops at the first AX access point, so several AX access points still add a single
        // badge, and an empty list adds none.
        for (AccessPoint accessPoint : network.getBlueAPs()) {
            if (accessPoint.getStandard() == WifiStandard.AX) {
                hasAxAccessPoint = true;
                break;
            }
        }
        if (hasAxAccessPoint) {
            // The AX badge is Secondary and uses the secondary text color resource together with
            // the default badge color.
            badges.add(FeatureListBadge.Secondary.copy$default(WifiBadges.INSTANCE.forStandard(WifiStandard.AX),
                    null, false,
                    new ColorRx.Resource(com.alvavia.usurvey.R.color.default_text_secondary, null, 2, null),
                    AppColors.INSTANCE.defaultBadgeColor(), 3, null));
        }
        Iterable<AccessPoint> accessPoints = network.getBlueAPs();
        // Collects one band per access point, duplicates included, before CollectionsKt.L and
        // CollectionsKt.k0 are applied.
        Collection<Object> bands = new ArrayList<>(CollectionsKt.q(accessPoints, 10));
        for (AccessPoint accessPoint : accessPoints) {
            bands.add(accessPoint.getBand());
        }
        // Adds one Primary badge per remaining item. Example: ObsaTix support and one AX access
        // point give ObsaTix, then AX, then the band badges; no support and no access points give
        // an empty list.
        for (Object item : CollectionsKt.k0(CollectionsKt.L(bands))) {
            WifiBand band = (WifiBand) item;
            FeatureListBadge.Primary bandBadge = WifiBadges.INSTANCE.forBand(band);
            AppColors colors = AppColors.INSTANCE;
            badges.add(FeatureListBadge.Primary.copy$default(bandBadge, null, false, colors.defaultBadgeColor(), colors.defaultBadgeColor(), 3, null));
        }
        return badges;
    }
}
