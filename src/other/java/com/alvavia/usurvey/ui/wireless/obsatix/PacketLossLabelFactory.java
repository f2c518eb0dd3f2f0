/*
 * Builds a styled packet-loss label for a Context: a tinted icon, a space, then the percentage
 * formatted through a string resource. The percentage is captured at construction. The two int
 * arguments of invoke are passed on to buildPacketLossLabel, where the first feeds the icon's
 * spannable conversion.
 */
package com.alvavia.usurvey.ui.wireless.obsatix;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.alvavia.usurvey.R;
import com.alvavia.usurvey.design.res.ColorResource;
import com.alvavia.usurvey.design.res.ConnectionIcon;
import com.alvavia.usurvey.design.res.TextColorSpec;
import com.alvavia.usurvey.design.res.TextStyleHelper;
import com.alvavia.usurvey.design.res.ValueStyle;
import com.alvavia.usurvey.text.SpannableHelper;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PacketLossLabelFactory extends Lambda implements Function3 {
    final int $percent;

    PacketLossLabelFactory(int percent) {
        // Arity 3 matches invoke's Context and two numeric arguments.
        super(3);
        this.$percent = percent;
    }

    public final CharSequence buildPacketLossLabel(Context context, int value, int otherValue) {
        Intrinsics.f(context, "context");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ShapeAppearanceModel.Builder shapeBuilder = new ShapeAppearanceModel.Builder();
        // The shape is rebuilt on every call because its size argument is converted against the
        // supplied context.
        shapeBuilder.q(0, TextStyleHelper.toPixels(new ValueStyle.SizeSpan(2), context));
        ShapeAppearanceModel shape = shapeBuilder.m();
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(shape);
        // The icon tint comes from the obsaTixLatency theme attribute and is resolved against
        // the given context on every call.
        ColorResource.AttributeColor attributeColor = new ColorResource.AttributeColor(R.attr.obsaTixLatency, null, 2, null);
        drawable.Y(new TextColorSpec(attributeColor, null, 2, null).toColorStateList(context));
        // The value argument goes to the icon's spannable conversion, and the trailing space
        // separates the icon from the text.
        Unit unit = Unit.INSTANCE;
        // Tinted icon followed by the formatted packet loss
        SpannableStringBuilder withIcon = spannableStringBuilder.append(SpannableHelper.toSpannable$default(new ConnectionIcon.Styled(drawable, null, 2, null), context, value, null, 4, null)).append(" ");
        String string = context.getString(R.string.signal_mapper_packet_loss_format);
        Intrinsics.e(string, "context.getString(R.stri…apper_packet_loss_format)");
        // Example: a captured percent of 5 is the single format argument, so the resource's
        // placeholder receives 5.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.$percent)}, 1));
        Intrinsics.e(format, "java.lang.String.format(this, *args)");
        SpannableStringBuilder append = withIcon.append(format);
        Intrinsics.e(append, "SpannableStringBuilder()…_format).format(percent))");
        return append;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Bridge for the raw Function3 interface that casts its arguments to Context and Number
        // and narrows both numbers to int before delegating.
        return buildPacketLossLabel((Context) p1, ((Number) p2).intValue(), ((Number) p3).intValue());
    }
}
