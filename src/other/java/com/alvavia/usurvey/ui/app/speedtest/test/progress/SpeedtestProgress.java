/*
 * Provides the launch entry points and shared types for three speedtest screens.
 * launchStateScreen, launchDetailScreen and launchSummaryScreen each put their params under the
 * key "params" and have WifimanWrapperActivity.companion build the l_2<Context, Intent> for the
 * state, detail or summary fragment. VM reads that argument back through parcelableArg and exposes
 * it untyped through getViewParams. Its subclasses supply the i_2 values the screens show: texts,
 * colour, chart data, server details, device selector state, current speed, network status and a
 * running flag. SpeedChartData and ViewState are value types carried by those getters, and
 * BaseProgressFragment reports SPEEDTEST_PROGRESS as its screen.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.model.resources.ColorResource;
import com.alvavia.usurvey.model.resources.ConnectionIcon;
import com.alvavia.usurvey.model.resources.Text;
import com.alvavia.usurvey.model.feature.speedtest.metric.SpeedMetric;
import com.alvavia.usurvey.model.feature.network.NetworkInfoState;
import com.alvavia.usurvey.model.feature.device.selector.state.DeviceSelectorState;
import com.alvavia.usurvey.ui.arch.activity.WifimanWrapperActivity;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import i.a.i_2;

import l.i0.c.l_2;
import l.i0.d.r_2;
import l.i0.d.y;

public final class SpeedtestProgress {
    public static final SpeedtestProgress INSTANCE = new SpeedtestProgress();

    private SpeedtestProgress() {
    }

    /**
     * The three launch methods differ only in params type and fragment class. The shared key
     * "params" is the one VM passes to parcelableArg, so both must change together.
     */
    public final l_2<Context, Intent> launchStateScreen(ProgressParams params) {
        l.i0.d.l_2.f(params, "params");
        WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.companion;
        Bundle arguments = new Bundle();
        arguments.putParcelable("params", params);
        return companion.createIntent(SpeedtestStateFragment.class, arguments);
    }

    /**
     * Uses the same bundle layout as launchStateScreen, aimed at SpeedtestDetailFragment.
     */
    public final l_2<Context, Intent> launchDetailScreen(DetailParams params) {
        l.i0.d.l_2.f(params, "params");
        WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.companion;
        Bundle arguments = new Bundle();
        arguments.putParcelable("params", params);
        return companion.createIntent(SpeedtestDetailFragment.class, arguments);
    }

    /**
     * Uses the same bundle layout again, aimed at SpeedtestSummaryFragment.
     */
    public final l_2<Context, Intent> launchSummaryScreen(SummaryParams params) {
        l.i0.d.l_2.f(params, "params");
        WifimanWrapperActivity.Companion companion = WifimanWrapperActivity.companion;
        Bundle arguments = new Bundle();
        arguments.putParcelable("params", params);
        return companion.createIntent(SpeedtestSummaryFragment.class, arguments);
    }

    /**
     * Both type arguments of BaseViewModel are Object here. Subclasses implement every i_2 getter
     * below, and only the parameter lookup lives in this class.
     */
    public abstract static class VM extends BaseViewModel<Object, Object> {
        /**
         * Slot 0 holds the viewParams descriptor that getViewParams hands to paramsDelegate.
         */
        static final l.m0.g_2[] delegatedProperties;
        private final g.f.e.b.b.b paramsDelegate = parcelableArg("params");

        public abstract i_2<Text> getFooterText();

        public abstract i_2<ColorResource> getAccentColor();

        public abstract i_2<SpeedChartData> getChartData();

        /**
         * Server details come as a ViewState, so each value is either Unavailable or an Available
         * with an icon, a title and a subtitle.
         */
        public abstract i_2<ViewState> getServerProvider();

        public abstract i_2<Text> getSubtitleText();

        public abstract i_2<DeviceSelectorState> getFlowIndicator();

        public abstract i_2<SpeedMetric> getCurrentSpeed();

        public abstract i_2<NetworkInfoState> getStatus();

        public abstract i_2<Text> getTitleText();

        public abstract i_2<Boolean> isRunning();

        /**
         * Returns a plain Parcelable because one VM base serves all three launch methods. Callers
         * must cast it to the params type their screen was launched with.
         */
        protected final Parcelable getViewParams() {
            return paramsDelegate.a(this, delegatedProperties[0]);
        }

        static {
            // Built once when VM is initialised, before any instance reads through paramsDelegate.
            l.m0.g_2[] properties = new l.m0.g_2[1];
            r_2 property = new r_2(VM.class, "viewParams", "getViewParams()Landroid/os/Parcelable;", 0);
            y.f(property);
            properties[0] = property;
            delegatedProperties = properties;
        }
    }

    /**
     * Value that pairs the chart's float values with a ColorResource.
     */
    public static final class SpeedChartData {
        private final ColorResource color;
        private final float[] data;

        public SpeedChartData(float[] data, ColorResource color) {
            l.i0.d.l_2.f(data, "data");
            l.i0.d.l_2.f(color, "color");
            // The array is kept as given, not copied. Later writes by the caller to that array
            // therefore show through getData and also change hashCode.
            this.data = data;
            this.color = color;
        }

        public final ColorResource getColor() {
            return this.color;
        }

        public final float[] getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof SpeedChartData) {
                    SpeedChartData speedChartData = (SpeedChartData) o;
                    if (l.i0.d.l_2.b(data, speedChartData.data)
                            && l.i0.d.l_2.b(color, speedChartData.color)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the array by content, then folds in color with multiplier 31, wrapping in int
            // arithmetic. For example, for data {1f}, Arrays.hashCode gives 31 + 1065353216 =
            // 1065353247, and the result is 1065353247 * 31 + color.hashCode().
            int result = data != null ? java.util.Arrays.hashCode(data) : 0;
            result = (result * 31) + (color != null ? color.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the values, for example data=[1.0, 2.5], rather than the
            // array reference.
            return "SpeedChartData(data=" + java.util.Arrays.toString(data) + ", color=" + color + ")";
        }
    }

    /**
     * Progress fragments built on this base report SPEEDTEST_PROGRESS from getScreen. The VM type
     * is fixed here, but no view model is created in this class.
     */
    public abstract static class BaseProgressFragment extends ViewModelFragment<VM> {
        private final Screen screenType = Screen.SPEEDTEST_PROGRESS;

        @Override
        protected Screen getScreen() {
            return this.screenType;
        }
    }

    /**
     * Server state for getServerProvider: either the shared Unavailable instance or an Available
     * with three fields. Subclasses pass null to the h_2 constructor, which only delegates to the
     * private one.
     */
    public static abstract class ViewState {
        public static final class Unavailable extends ViewState {
            /**
             * Holds no data, so its single instance is compared by identity.
             */
            public static final Unavailable INSTANCE = new Unavailable();

            private Unavailable() {
                super(null);
            }
        }

        public static final class Available extends ViewState {
            public Available(ConnectionIcon icon, Text title, Text subtitle) {
                super(null);
                l.i0.d.l_2.f(icon, "icon");
                l.i0.d.l_2.f(title, "title");
                l.i0.d.l_2.f(subtitle, "subtitle");
                this.icon = icon;
                this.title = title;
                this.subtitle = subtitle;
            }

            private final ConnectionIcon icon;
            private final Text subtitle;
            private final Text title;

            public final ConnectionIcon getIcon() {
                return this.icon;
            }

            public final Text getSubtitle() {
                return this.subtitle;
            }

            public final Text getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof Available) {
                        Available available = (Available) o;
                        // Equal only when icon, title and subtitle all match pairwise. hashCode
                        // combines the same three fields in the same order with multiplier 31.
                        if (l.i0.d.l_2.b(icon, available.icon) && l.i0.d.l_2.b(title, available.title) && l.i0.d.l_2.b(subtitle, available.subtitle)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int result = icon != null ? icon.hashCode() : 0;
                result = (result * 31) + (title != null ? title.hashCode() : 0);
                result = (result * 31) + (subtitle != null ? subtitle.hashCode() : 0);
                return result;
            }

            @Override
            public String toString() {
                return "Available(icon=" + icon + ", title=" + title + ", subtitle=" + subtitle + ")";
            }
        }

        private ViewState() {
        }

        public ViewState(l.i0.d.h_2 marker) {
            this();
        }
    }
}
