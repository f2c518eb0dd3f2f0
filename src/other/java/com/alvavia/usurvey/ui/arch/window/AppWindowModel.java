/*
 * Declares a view model that reports the screen orientation and a visibility stream and sends
 * window events. The private WindowEvent constructor keeps the events to the nested Created and
 * Reset.
 */
package com.alvavia.usurvey.ui.arch.window;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

import io.reactivex.Observable;

public abstract class AppWindowModel extends SealedViewModel<Object, AppWindowModel.WindowEvent> {
    public abstract ScreenOrientation getWindowState();

    public abstract Observable<Boolean> getVisibleStream();

    public static abstract class WindowEvent {
        private WindowEvent() {
        }

        public static final class Created extends WindowEvent {
        }

        public static final class Reset extends WindowEvent {
        }
    }
}
