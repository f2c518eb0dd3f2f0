package com.alvavia.usurvey.ui.arch.theme;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

public abstract class AppThemeModel extends SealedViewModel<Object, AppThemeModel.Action> {
    public abstract Theme getCurrentTheme();

    public static abstract class Action {
        /**
         * The private constructor keeps theme actions limited to the two nested classes.
         */
        private Action() {
        }

        public static final class RecreateActivityInBackgroundToChangeTheme extends Action {
        }

        public static final class RestartActivityImmediatellyToChangeTheme extends Action {
        }
    }
}
