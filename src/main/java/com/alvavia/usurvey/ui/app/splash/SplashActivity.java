/*
 * Shows the splash screen: it builds a SplashUI as the content view, fills its two logo images
 * from the primary view model, then listens for view-model events on the main thread. A
 * StartSplashAnimation event fades both logos in, and when the fade ends the activity sends
 * SplashAnimationFinished back to the view model. A LaunchApp event starts either the home screen
 * or the wizard and finishes this activity. The ui field is assigned only inside the view factory
 * and read everywhere else, so reading it before the factory has run throws an
 * uninitialized-property exception. Both subscriptions stay active until the activity reaches the
 * destroyed state.
 */
package com.alvavia.usurvey.ui.app.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import com.alvavia.lib.utils.activity.ActivityLazyIntentExtensionsKtKt;
import com.alvavia.usurvey.ui.app.home.Home;
import com.alvavia.usurvey.logging.Logging;
import com.alvavia.usurvey.ui.app.wizard.AppWizard;
import com.alvavia.usurvey.ui.arch.DisposalState;
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.resources.binding.ImageViewResBindingsKt;
import com.alvavia.usurvey.ui.splash.Splash;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class SplashActivity extends Splash.Activity {
    private SplashUI ui;
    /**
     * Fixed orientation mode handed to the base class through getOrientation; it never changes.
     */
    private final ScreenOrientation windowMode = ScreenOrientation.LOCKED;

    /**
     * Static accessor used by the local handler classes; it returns the view holder or throws an
     * uninitialized-property exception naming "ui", and the trailing throw is never reached.
     */
    public static final SplashUI getUi(SplashActivity activity) {
        SplashUI splashUi = activity.ui;
        if (splashUi != null) {
            return splashUi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ui");
        throw null;
    }

    /**
     * Lets the local view factory class store the newly built view holder on the activity.
     */
    public static final void setUi(SplashActivity activity, SplashUI splashUi) {
        activity.ui = splashUi;
    }

    /**
     * Subscribes to LaunchApp events and turns each one into a screen change.
     */
    private final void observeNavigation() {

        class SplashEventHandler extends Lambda<Unit> implements Function1<Splash.Event.LaunchApp, Unit> {
            SplashEventHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Splash.Event.LaunchApp event) {
                handleEvent(event);
                return Unit.INSTANCE;
            }

            public final void handleEvent(Splash.Event.LaunchApp event) {
                Function1<Context, Intent> createIntentFactory;
                Intrinsics.checkNotNullParameter(event, "event");
                // Skipping events that arrive while the activity is already finishing stops a
                // second screen from being launched by a late or repeated event.
                if (!SplashActivity.this.isFinishing()) {
                    SplashActivity splashActivity = SplashActivity.this;
                    // Only the Home and Wizard subtypes are handled; any other LaunchApp subtype
                    // throws NoWhenBranchMatchedException instead of being ignored.
                    if (event instanceof Splash.Event.LaunchApp.Home) {
                        createIntentFactory = Home.INSTANCE.newIntent();
                    } else if (event instanceof Splash.Event.LaunchApp.Wizard) {
                        createIntentFactory = AppWizard.INSTANCE.createIntentFactory();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The next screen is started before this one finishes, and finishing removes
                    // the splash from the back stack, so Back from the next screen does not return
                    // here.
                    ActivityLazyIntentExtensionsKtKt.startActivity(splashActivity, createIntentFactory);
                    SplashActivity.this.finish();
                    // android.R.anim.fade_in, android.R.anim.fade_out
                    SplashActivity.this.overridePendingTransition(17432576, 17432577);
                }
            }
        }
        // Events are filtered to LaunchApp and delivered on the Android main thread, which lets
        // the handler call activity methods directly; disposal happens at DESTROYED.
        subscribeUntil(getPrimaryViewModel().viewModelEvents(Splash.Event.LaunchApp.class, AndroidSchedulers.mainThread()), DisposalState.DESTROYED, null, null, false, new SplashEventHandler());
    }

    /**
     * Subscribes to StartSplashAnimation events, each of which runs one fade-in on both logos.
     */
    private final void observeAnimation() {

        class SplashAnimationHandler extends Lambda<Unit> implements Function1<Splash.Event.StartSplashAnimation, Unit> {
            SplashAnimationHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Splash.Event.StartSplashAnimation obj) {
                runAnimation(obj);
                return Unit.INSTANCE;
            }

            public final void runAnimation(Splash.Event.StartSplashAnimation it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Fades from fully transparent (0.0) to fully opaque (1.0) over 700 ms, easing in
                // at the start and out at the end.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(700);
                alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        Timber.v(Logging.withTreadPrefix("Splash animation started"));
                    }

                    // The end callback is the only place this activity tells the view model that
                    // the animation has finished.
                    public void onAnimationEnd(Animation animation) {
                        Timber.v(Logging.withTreadPrefix("Splash animation ended"));
                        SplashActivity.this.getPrimaryViewModel().sendRequest(new Splash.Request.SplashAnimationFinished());
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // One animation instance is started on both logo views, so they fade together.
                SplashActivity.getUi(SplashActivity.this).getLogoMain().startAnimation(alphaAnimation);
                SplashActivity.getUi(SplashActivity.this).getLogoBottom().startAnimation(alphaAnimation);
            }
        }
        subscribeUntil(getPrimaryViewModel().viewModelEvents(Splash.Event.StartSplashAnimation.class, AndroidSchedulers.mainThread()), DisposalState.DESTROYED, null, null, false, new SplashAnimationHandler());
    }

    @Override
    public View viewFactory(Bundle savedInstanceState) {

        // Builds the view holder, stores it on the activity, and returns its root as the content
        // view.
        class SplashViewFactory extends Lambda<View> implements Function1<Context, View> {
            SplashViewFactory() {
                super(1);
            }

            @Override
            public final View invoke(Context context) {
                Intrinsics.checkNotNullParameter(context, "$receiver");
                SplashActivity.setUi(SplashActivity.this, new SplashUI(context));
                return SplashActivity.getUi(SplashActivity.this).getRoot();
            }
        }
        // The factory runs at once with this activity as the context, so ui is set by the time
        // viewFactory returns.
        return new SplashViewFactory().invoke(this);
    }

    @Override
    public ScreenOrientation getOrientation() {
        return this.windowMode;
    }

    /**
     * Images are bound and observers subscribed only after super.onCreate, because ui must already
     * be set by the view factory; otherwise an uninitialized-property exception is thrown.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashUI splashUi = this.ui;
        if (splashUi != null) {
            ImageViewResBindingsKt.setImage(splashUi.getLogoMain(), new Image.Res(getPrimaryViewModel().getSplashIcon(), false, null, false, null));
            splashUi = this.ui;
            if (splashUi != null) {
                ImageViewResBindingsKt.setImage(splashUi.getLogoBottom(), new Image.Res(getPrimaryViewModel().getLogoIcon(), false, null, false, null));
                // The animation observer is subscribed before the navigation observer.
                observeAnimation();
                observeNavigation();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ui");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ui");
        throw null;
    }

    /**
     * Stops an animated vector drawable on the main logo when the activity pauses, so it does not
     * keep running in the background.
     */
    protected void onPause() {
        super.onPause();
        SplashUI splashUi = this.ui;
        if (splashUi != null) {
            Drawable drawable = splashUi.getLogoMain().getDrawable();
            // Only a primary drawable of type AnimatedVectorDrawableCompat gets stop() called on it. A null drawable or
            // any other type is left alone.
            if (!(drawable instanceof AnimatedVectorDrawableCompat)) {
                drawable = null;
            }
            // By this point the cast sees only null or an AnimatedVectorDrawableCompat.
            AnimatedVectorDrawableCompat animatedDrawable = (AnimatedVectorDrawableCompat) drawable;
            if (animatedDrawable != null) {
                animatedDrawable.stop();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ui");
        throw null;
    }
}
