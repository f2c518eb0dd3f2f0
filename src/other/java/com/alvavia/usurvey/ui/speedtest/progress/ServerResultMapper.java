/*
 * Maps the result of a device lookup to a speedtest server card. A present device gives an
 * Available card with image, name and Wi-Fi experience text, and an absent one gives the
 * Unavailable singleton. The raw Function form lets it be used directly in an Rx map step.
 */
package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.logic.discovery.model.DiscoveredDevice;
import com.alvavia.usurvey.logic.discovery.wireless.details.WirelessDetails;
import com.alvavia.usurvey.presentation.model.Image;
import com.alvavia.usurvey.presentation.model.Text;
import com.alvavia.usurvey.quality.WifiExperience;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.ui.discovery.DeviceImages;

import io.reactivex.functions.Function;

final class ServerResultMapper<T, R> implements Function {

    public static final ServerResultMapper INSTANCE = new ServerResultMapper();

    public final SpeedtestProgress.Server toProgress(g.f.e.b.d.c.a<DiscoveredDevice> result) {
        DiscoveredDevice device = result.a();
        SpeedtestProgress.Server server;
        if (device != null) {
            Image image = DeviceImages.deviceImage$default(device, true, null, 2, null);
            String name = device.getName();
            // A device without a name shows empty text rather than a null label.
            Text nameText = name != null ? new Text.Plain(name, false, 2, null) : Text.Empty.INSTANCE;
            WirelessDetails wireless = device.getWirelessInfo();
            WifiExperience experience;
            Text experienceText;
            // Experience text needs both wireless details and an experience value. If either is
            // null, the line is left empty.
            if (wireless != null && (experience = wireless.getExperience()) != null) {
                // The readable title is not built here; WifiExperienceTitle renders it later, once
                // a Context is supplied.
                experienceText = new Text.Dynamic(experience.toString(), false, new WifiExperienceTitle(experience), 2, null);
            } else {
                experienceText = Text.Empty.INSTANCE;
            }
            server = new SpeedtestProgress.Server.Available(image, nameText, experienceText);
        } else {
            server = SpeedtestProgress.Server.Unavailable.INSTANCE;
        }
        return server;
    }

    @Override
    public Object apply(Object value) {
        // Unchecked cast: an input of any other type fails here with a ClassCastException.
        return toProgress((g.f.e.b.d.c.a) value);
    }
}
