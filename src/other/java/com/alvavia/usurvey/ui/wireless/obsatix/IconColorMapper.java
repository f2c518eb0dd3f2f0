/*
 * Chooses an icon color from a Boolean. True gives the default_icon_secondary_inverse color
 * resource, and false gives the color of ColorRole.ICON_SECONDARY.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.view.content.ColorResource;
import com.alvavia.usurvey.view.theme.ColorRole;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class IconColorMapper<T, R> implements Function<Boolean, ColorResource> {
    public static final IconColorMapper INSTANCE = new IconColorMapper<Object, Object>();

    @Override
    public final ColorResource apply(Boolean it) {
        Intrinsics.f(it, "it");
        // Unboxing means a null value can never produce a color.
        return it.booleanValue() ?
                new ColorResource.FromResource(com.alvavia.usurvey.R.color.default_icon_secondary_inverse, null, 2, null) :
                ColorRole.ICON_SECONDARY.getColor();
    }
}
