/*
 * Formats the max-length error by inserting 30 into the device_customize_name_error_max_length
 * string resource. The same 30 is the limit used in DeviceCustomizeVM.checkNameLength.
 */
package com.alvavia.usurvey.ui.common.device;

import android.content.Context;

import com.alvavia.usurvey.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MaxLengthErrorMessage extends Lambda<CharSequence> implements Function1<Context, CharSequence> {
    public static final MaxLengthErrorMessage INSTANCE = new MaxLengthErrorMessage();

    @Override
    public final CharSequence invoke(Context context) {
        return String.format(context.getString(R.string.device_customize_name_error_max_length), Arrays.copyOf(new Object[]{30}, 1));
    }

    MaxLengthErrorMessage() {
        super(1);
    }
}
