package com.alvavia.usurvey.ui.arch.locale;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

/**
 * Events a view receives when its locale changes or needs a refresh.
 */
public abstract class AppLocalizationModel extends SealedViewModel<Object, AppLocalizationModel.Event> {

    public static abstract class Event {
        /**
         * A private constructor means only the classes nested in this file can extend Event.
         */
        private Event() {
        }

        public static final class LocaleChanged extends Event {
        }

        public static final class LocaleRefresh extends Event {
        }
    }
}
