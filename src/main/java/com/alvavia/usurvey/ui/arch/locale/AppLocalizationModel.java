package com.alvavia.usurvey.ui.arch.locale;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

/**
 * Actions a view receives when its locale changes or needs a refresh.
 */
public abstract class AppLocalizationModel extends SealedViewModel<Object, AppLocalizationModel.Action> {

    public static abstract class Action {
        /**
         * A private constructor means only the classes nested in this file can extend Action.
         */
        private Action() {
        }

        public static final class RecreateActivityInBackgroundToChangeLocale extends Action {
        }

        public static final class RestartActivityImmediatellyToChangeLocale extends Action {
        }
    }
}
