/*
 * Builds the places summary row from a pair of a place count and a selection flag. The count
 * becomes the title, both as plain digits and as a PlacesCountTextProvider that formats it once a
 * Context is available. The button beside the title has a hidden label and an icon chosen from the
 * count and the flag.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import com.alvavia.usurvey.view.content.ConnectionIcon;
import com.alvavia.usurvey.view.content.Text;
import com.alvavia.usurvey.view.theme.ColorRole;
import com.alvavia.usurvey.view.theme.ThemeColors;
import com.alvavia.usurvey.view.widget.button.ActionButton;
import com.alvavia.usurvey.view.widget.selector.item.SummaryItem;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class PlacesCountMapper<T, R> implements Function {
    public static final PlacesCountMapper INSTANCE = new PlacesCountMapper<>();

    public final SummaryItem apply(Pair<Integer, Boolean> pair) {
        Intrinsics.f(pair, "<name for destructuring parameter 0>");
        int count = ((Number) pair.a()).intValue();
        boolean selected = ((Boolean) pair.b()).booleanValue();
        String text = String.valueOf(count);
        Text.ContextText title = new Text.ContextText(text, false, new PlacesCountTextProvider(count), 2, null);
        Text.Hidden noLabel = Text.Hidden.INSTANCE;
        ConnectionIcon icon;
        // With no places, the button shows ic_add_24 whatever the flag says; count 0 with selected
        // true still gives the add icon.
        if (count == 0) {
            icon = new ConnectionIcon.DrawableImage(com.alvavia.usurvey.R.drawable.ic_add_24, false, null, 6, null);
        } else {
            // For any nonzero count, selected picks the active icon and unselected picks the
            // inactive one, and both are tinted with ICON_SECONDARY.
            icon = (selected ? ThemeColors.INSTANCE.activeIcon() : ThemeColors.INSTANCE.inactiveIcon()).withColor(ColorRole.ICON_SECONDARY);
        }

        return new SummaryItem.WithButton(title, new ActionButton.Simple(noLabel, icon, false, 4, null));
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a Pair fails the cast with ClassCastException.
        return apply((Pair) o);
    }
}
