/*
 * Declares the Wi-Fi channels screen contract. The singleton exposes the two bands as a fixed list
 * and creates the concrete WifiChannelsFragment, while ChannelsFragment is the abstract fragment
 * base whose VM comes through a delegate fed by ChannelsViewModelFactory. VM publishes six i_2
 * streams: a ChartsState for the chart, channel list models, two ContentState values, the selected
 * chart position and the selected Band. ChartsState groups ChartEntry values with a Band and
 * flags, and ChannelsEvent is the closed set of events, including SectionChanged naming a Band.
 * Band also serves as a SectionItem with a title, key and icon.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.channels;

import androidx.fragment.app.Fragment;

import com.alvavia.usurvey.common.StringRes;
import com.alvavia.usurvey.common.resource.ColorResource;
import com.alvavia.usurvey.common.resource.ConnectionIcon;
import com.alvavia.usurvey.common.resource.Text;
import com.alvavia.usurvey.common.view.content.ContentState;
import com.alvavia.usurvey.common.view.section.SectionItem;
import com.alvavia.usurvey.screen.Screen;
import com.alvavia.usurvey.ui.arch.fragment.ViewModelFragment;
import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

import i.a.i_2;

import java.util.List;

import l.d0.l_2;
import l.i0.d.r_2;
import l.i0.d.y;
import l.m_2;

public final class WifiChannels {
    public static final WifiChannels INSTANCE = new WifiChannels();
    /**
     * Built once in the static initializer from the array {GHZ_2, GHZ_5} and never reassigned;
     * channels() hands out this same object on every call.
     */
    private static final List<Band> channels;

    static {
        List<Band> listOf;
        listOf = l_2.j(new Band[]{Band.GHZ_2, Band.GHZ_5});
        channels = listOf;
    }

    private WifiChannels() {
    }

    /**
     * One item on the channel chart: label, frequency, channel width and signal, plus fill and
     * stroke colours; equals and hashCode cover all six fields, so instances behave as plain
     * values.
     */
    public static final class ChartEntry {
        private final float channelWidth;
        private final ColorResource color;
        private final ColorResource colorStroke;
        private final float frequency;
        private final Text label;
        private final float signal;

        public ChartEntry(Text label, float frequency, float channelWidth, float signal, ColorResource color, ColorResource colorStroke) {
            // Only label, color and colorStroke are checked here; the three floats are stored as
            // given with no range check, so negative or NaN values pass through.
            l.i0.d.l_2.f(label, "label");
            l.i0.d.l_2.f(color, "color");
            l.i0.d.l_2.f(colorStroke, "colorStroke");
            this.label = label;
            this.frequency = frequency;
            this.channelWidth = channelWidth;
            this.signal = signal;
            this.color = color;
            this.colorStroke = colorStroke;
        }

        public final Text getLabel() {
            return this.label;
        }

        public final float getFrequency() {
            return this.frequency;
        }

        public final float getSignal() {
            return this.signal;
        }

        public final ColorResource getColor() {
            return this.color;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object instanceof ChartEntry) {
                ChartEntry chartEntry = (ChartEntry) object;
                // Floats are compared with Float.compare rather than ==, so two entries with NaN
                // signal count as equal while 0.0f and -0.0f do not; hashCode uses floatToIntBits
                // to agree with this.
                if (l.i0.d.l_2.b(this.label, ((ChartEntry)chartEntry).label) && Float.compare(this.frequency, ((ChartEntry)chartEntry).frequency) == 0 && Float.compare(this.channelWidth, ((ChartEntry)chartEntry).channelWidth) == 0 && Float.compare(this.signal, ((ChartEntry)chartEntry).signal) == 0 && l.i0.d.l_2.b(this.color, ((ChartEntry)chartEntry).color) && l.i0.d.l_2.b(this.colorStroke, ((ChartEntry)chartEntry).colorStroke))
                    return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            Text text = this.label;
            // Folds label, frequency, channelWidth and signal with multiplier 31, then color and
            // colorStroke below. Example: floatToIntBits(1.0f) is 1065353216, so a frequency of
            // 1.0f adds that value before the next multiplication; int overflow simply wraps.
            int floatToIntBits = (((((text != null) ? text.hashCode() : 0) * 31 + Float.floatToIntBits(this.frequency)) * 31 + Float.floatToIntBits(this.channelWidth)) * 31 + Float.floatToIntBits(this.signal)) * 31;
            ColorResource colorResource = this.color;
            int hashCode = 0;
            if (colorResource != null) {
                hashCode = colorResource.hashCode();
            }
            int i2 = (floatToIntBits + hashCode) * 31;
            ColorResource colorResource2 = this.colorStroke;
            return i2 + ((colorResource2 != null) ? colorResource2.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ChartEntry(label=" + String.valueOf(this.label) + ", frequency=" + this.frequency + ", channelWidth=" + this.channelWidth + ", signal=" + this.signal + ", color=" + String.valueOf(this.color) + ", colorStroke=" + String.valueOf(this.colorStroke) + ")";
        }

        public final float getChannelWidth() {
            return this.channelWidth;
        }

        public final ColorResource getColorStroke() {
            return this.colorStroke;
        }
    }

    /**
     * Private constructors on ChannelsEvent and ExpandableClick keep the set of events to the
     * classes nested here.
     */
    public static abstract class ChannelsEvent {
        private ChannelsEvent() {
        }

        /**
         * Both subclasses carry only an id; a MainClick and an ExpandedClick with the same id are
         * never equal, since each equals checks its own class.
         */
        public static abstract class ExpandableClick extends ChannelsEvent {
            private ExpandableClick() {
            }

            public abstract String getId();

            public static final class MainClick extends ExpandableClick {
                private final String id;

                public MainClick(String id) {
                    l.i0.d.l_2.f(id, "id");
                    this.id = id;
                }

                @Override
                public String getId() {
                    return this.id;
                }

                @Override
                public boolean equals(Object object) {
                    if (this == object) return true;
                    if (object instanceof MainClick) {
                        MainClick mainClick = (MainClick) object;
                        if (l.i0.d.l_2.b(getId(), mainClick.getId()))
                            return true;
                    }
                    return false;
                }

                @Override
                public int hashCode() {
                    return (getId() != null) ? getId().hashCode() : 0;
                }

                @Override
                public String toString() {
                    // Prints Main(id=...) here and Expanded(id=...) for ExpandedClick, without the
                    // enclosing class names.
                    return "Main(id=" + getId() + ")";
                }
            }

            public static final class ExpandedClick extends ExpandableClick {
                private final String id;

                public ExpandedClick(String id) {
                    l.i0.d.l_2.f(id, "id");
                    this.id = id;
                }

                @Override
                public String getId() {
                    return this.id;
                }

                @Override
                public boolean equals(Object object) {
                    if (this == object) return true;
                    if (object instanceof ExpandedClick) {
                        ExpandedClick expandedClick = (ExpandedClick) object;
                        if (l.i0.d.l_2.b(getId(), expandedClick.getId()))
                            return true;
                    }
                    return false;
                }

                @Override
                public int hashCode() {
                    return (getId() != null) ? getId().hashCode() : 0;
                }

                @Override
                public String toString() {
                    return "Expanded(id=" + getId() + ")";
                }
            }
        }

        /**
         * Carries one Band; two SectionChanged events are equal exactly when they carry the same
         * constant.
         */
        public static final class SectionChanged extends ChannelsEvent {
            private final Band section;

            public SectionChanged(Band section) {
                l.i0.d.l_2.f(section, "section");
                this.section = section;
            }

            public final Band getSection() {
                return this.section;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) return true;
                if (object instanceof SectionChanged) {
                    SectionChanged sectionChanged = (SectionChanged) object;
                    if (l.i0.d.l_2.b(this.section, ((SectionChanged)sectionChanged).section))
                        return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                Band band = this.section;
                return (band != null) ? band.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "SectionChanged(section=" + String.valueOf(this.section) + ")";
            }
        }
    }

    /**
     * Returns a new WifiChannelsFragment on each call.
     */
    public final Fragment createFragment() {
        return new WifiChannelsFragment();
    }

    public final List<Band> channels() {
        return channels;
    }

    /**
     * Groups the chart entries with a maxSignal value, a Band and an animate flag; equality
     * includes animate, so the same data with the flag flipped is a different state.
     */
    public static final class ChartsState {
        private final boolean animate;
        private final List<ChartEntry> data;
        private final float maxSignal;
        private final Band section;

        public ChartsState(List<ChartEntry> data, float maxSignal, Band section, boolean animate) {
            // The list reference is kept as given, not copied.
            l.i0.d.l_2.f(data, "data");
            l.i0.d.l_2.f(section, "section");
            this.data = data;
            this.maxSignal = maxSignal;
            this.section = section;
            this.animate = animate;
        }

        public final List<ChartEntry> getData() {
            return this.data;
        }

        public final float getMaxSignal() {
            return this.maxSignal;
        }

        public final Band getSection() {
            return this.section;
        }

        public final boolean getAnimate() {
            return this.animate;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object instanceof ChartsState) {
                ChartsState chartsState = (ChartsState) object;
                if (l.i0.d.l_2.b(this.data, ((ChartsState)chartsState).data) && Float.compare(this.maxSignal, ((ChartsState)chartsState).maxSignal) == 0 && l.i0.d.l_2.b(this.section, ((ChartsState)chartsState).section) && this.animate == ((ChartsState)chartsState).animate)
                    return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            List<ChartEntry> list = this.data;
            int hashCode = list != null ? list.hashCode() : 0;
            int floatToIntBits = Float.floatToIntBits(this.maxSignal);
            Band band = this.section;
            int hashCode2 = band != null ? band.hashCode() : 0;
            int i = this.animate ? 1 : 0;
            // Example: an empty data list has List hashCode 1 and a maxSignal of 0.0f has bits 0,
            // so the result is ((1 * 31 + 0) * 31 + h) * 31 + a, that is (961 + h) * 31 + a, where
            // h is the band's hash and a is 1 when animating, else 0.
            return ((hashCode * 31 + floatToIntBits) * 31 + hashCode2) * 31 + i;
        }

        @Override
        public String toString() {
            return "ChartsState(data=" + String.valueOf(this.data) + ", maxSignal=" + this.maxSignal + ", section=" + String.valueOf(this.section) + ", animate=" + this.animate + ")";
        }
    }

    /**
     * Each band implements SectionItem through the three methods below; only the title differs by
     * band, since the icon is the same object for both.
     */
    public enum Band implements SectionItem {
        GHZ_2,
        GHZ_5;

        @Override
        public Text getTitle() {
            // Switches on the ordinal: 0 is GHZ_2 with StringRes.BAND_2GHZ and 1 is GHZ_5 with
            // StringRes.BAND_5GHZ. Reordering the constants swaps the titles, and a third constant
            // would reach the throw until a branch is added.
            int ordinal = ordinal();
            if (ordinal == 0) {
                return new Text.Resource(StringRes.BAND_2GHZ, false, 2, null);
            }
            if (ordinal == 1) {
                return new Text.Resource(StringRes.BAND_5GHZ, false, 2, null);
            }
            throw new m_2();
        }

        @Override
        public String getKey() {
            // The key is the constant's name, GHZ_2 or GHZ_5, so renaming a constant changes its
            // key.
            return name();
        }

        @Override
        public ConnectionIcon getIcon() {
            return ConnectionIcon.ProgressIcons.INSTANCE;
        }
    }

    /**
     * Same wiring as the Bluetooth fragment bases: a ChannelsViewModelFactory over this fragment
     * feeds the delegate, and the screen reported is WIRELESS_WIFI_CHANNELS.
     */
    public static abstract class ChannelsFragment extends ViewModelFragment<VM> {
        // Property reference handed to the view model delegate.
        static final l.m0.g_2[] $$delegatedProperties;
        private final g.f.e.a.b.e_2 primaryViewModel$delegate;

        static {
            l.m0.g_2[] properties = new l.m0.g_2[1];
            r_2 property = new r_2(WifiChannels.ChannelsFragment.class, "primaryViewModel",
                    "getPrimaryViewModel()Lcom/alvavia/usurvey/ui/app/wireless/wifi/channels/WifiChannels$VM;", 0);
            y.f(property);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public ChannelsFragment() {
            ChannelsViewModelFactory instanceFactory = new ChannelsViewModelFactory(this);
            l.i0.c.a primaryViewModelStoreOwnerProvider = g.f.e.a.b.a.b(this, null, 1, null);
            // The fragment's arguments are read only when the factory's invoke runs, not in this
            // constructor.
            this.primaryViewModel$delegate = new g.f.e.a.b.e_2<>(VM.class, primaryViewModelStoreOwnerProvider, null, instanceFactory, false);
        }

        @Override
        public VM getPrimaryViewModel() {
            // Casts the delegate's value for the property reference naming getPrimaryViewModel
            // with return type WifiChannels$VM.
            return (VM) this.primaryViewModel$delegate.a(this, $$delegatedProperties[0]);
        }

        @Override
        protected Screen getScreen() {
            return Screen.WIRELESS_WIFI_CHANNELS;
        }
    }

    /**
     * Subclasses implement all six streams; ChannelsEvent is the event type given to the base
     * class.
     */
    public static abstract class VM extends BaseViewModel<ChannelsEvent, Object> {
        public abstract i_2<ChartsState> chartDataFlow();

        public abstract i_2<List<ChannelItems.Entry.Model>> listItemsFlow();

        public abstract i_2<ContentState> mainContentStateFlow();

        public abstract i_2<ContentState> secondaryContentStateFlow();

        /**
         * The position stream carries a Float and the section stream a Band, the same type held by
         * ChartsState and SectionChanged.
         */
        public abstract i_2<Float> selectedChartPositionFlow();

        public abstract i_2<Band> selectedSectionFlow();
    }
}
