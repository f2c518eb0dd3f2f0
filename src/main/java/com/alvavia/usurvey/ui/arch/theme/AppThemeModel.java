package com.alvavia.usurvey.ui.arch.theme;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

public abstract class AppThemeModel extends SealedViewModel<Object, AppThemeModel.ThemeEvent> {
    public abstract AppTheme getTheme();

    public static abstract class ThemeEvent {
        /**
         * The private constructor keeps theme events limited to the nested Created and Reset
         * classes.
         */
        private ThemeEvent() {
        }

        public static final class Created extends ThemeEvent {
        }

        public static final class Reset extends ThemeEvent {
        }
    }
}
