package com.alvavia.usurvey.ui.app.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alvavia.usurvey.common.model.ConnectionIcon;
import com.alvavia.usurvey.common.screens.main.MainScreen;
import com.alvavia.usurvey.common.ui.ViewBuilder;
import com.alvavia.usurvey.common.view.image.ImageBinding;
import com.alvavia.usurvey.log.message.ErrorMessages;
import com.alvavia.usurvey.ui.app.wizard.AppWizard;
import com.alvavia.usurvey.ui.arch.LifecycleEvent;
import com.alvavia.usurvey.ui.arch.LifecycleSubscriber;
import com.alvavia.usurvey.ui.arch.window.ScreenOrientation;
import com.alvavia.usurvey.ui.splash.BaseSplashActivity;
import com.alvavia.usurvey.ui.splash.events.SplashNavigation;
import com.alvavia.usurvey.ui.splash.events.StartAnimation;
import com.alvavia.usurvey.ui.splash.requests.AnimationFinished;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import shared.android.arch.util.activity.ActivityLauncher;

/**
 * Splash screen. It shows two images, fades them in, and leaves for the main screen or the wizard
 * when the view model emits a navigation event. Orientation is kept LOCKED.
 */
public final class SplashActivity extends BaseSplashActivity {
    private SplashUi ui;
    private final ScreenOrientation windowMode = ScreenOrientation.LOCKED;

    /**
     * Throws the uninitialized-property exception if called before createContentView has assigned
     * ui.
     */
    public static final SplashUi getUi(SplashActivity $this) {
        SplashUi splashUi = $this.ui;
        if (splashUi != null) {
            return splashUi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ui");
        throw null;
    }

    public static final void setUi(SplashActivity $this, SplashUi splashUi) {
        $this.ui = splashUi;
    }

    private final void observeNavigation() {

        class SplashEventHandler extends Lambda<Unit> implements Function1<SplashNavigation, Unit> {
            SplashEventHandler() {
                super(1);
            }

            @Override
            public Unit invoke(SplashNavigation event) {
                handleEvent(event);
                return Unit.INSTANCE;
            }

            public final void handleEvent(SplashNavigation event) {
                Function1<Context, Intent> createIntentFactory;
                Intrinsics.checkNotNullParameter(event, "event");
                // Events that arrive after finishing are dropped, so a repeated navigation event
                // cannot start a second activity.
                if (!SplashActivity.this.isFinishing()) {
                    SplashActivity splashActivity = SplashActivity.this;
                    if (event instanceof SplashNavigation.Main) {
                        createIntentFactory = MainScreen.INSTANCE.createLaunchIntent();
                    } else if (event instanceof SplashNavigation.Wizard) {
                        createIntentFactory = AppWizard.INSTANCE.createIntentFactory();
                    } else {
                        // Only Main and Wizard are handled. Any other SplashNavigation subtype
                        // throws here.
                        throw new NoWhenBranchMatchedException();
                    }
                    // The next activity is started before this one finishes.
                    // overridePendingTransition is called right after finish() so that the fade
                    // pair applies to this switch.
                    ActivityLauncher.start(splashActivity, createIntentFactory);
                    SplashActivity.this.finish();
                    // android.R.anim.fade_in, android.R.anim.fade_out
                    SplashActivity.this.overridePendingTransition(17432576, 17432577);
                }
            }
        }
        // Events are delivered on the main thread, and the subscription ends at DESTROYED.
        LifecycleSubscriber.DefaultImpls.subscribe$default(this, getViewModel().viewModelEvents(SplashNavigation.class, AndroidSchedulers.mainThread()), LifecycleEvent.DESTROYED, null, null, false, new SplashEventHandler(), 14, null);
    }

    private final void observeAnimation() {

        class SplashAnimationHandler extends Lambda<Unit> implements Function1<StartAnimation, Unit> {
            SplashAnimationHandler() {
                super(1);
            }

            @Override
            public Unit invoke(StartAnimation obj) {
                runAnimation(obj);
                return Unit.INSTANCE;
            }

            public final void runAnimation(StartAnimation it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                // A 700 ms fade from fully transparent (0.0) to opaque (1.0), easing in and out.
                alphaAnimation.setDuration(700);
                alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        r.a.a.h(ErrorMessages.format("Splash animation started"));
                    }

                    public void onAnimationEnd(Animation animation) {
                        r.a.a.h(ErrorMessages.format("Splash animation ended"));
                        // When the fade ends, the view model is told through an AnimationFinished
                        // request. This listener is the only place in this class that sends it.
                        SplashActivity.this.getViewModel().sendRequest(new AnimationFinished());
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                SplashActivity.getUi(SplashActivity.this).getPrimaryImageView().startAnimation(alphaAnimation);
                SplashActivity.getUi(SplashActivity.this).getSecondaryImageView().startAnimation(alphaAnimation);
            }
        }
        LifecycleSubscriber.DefaultImpls.subscribe$default(this, getViewModel().viewModelEvents(StartAnimation.class, AndroidSchedulers.mainThread()), LifecycleEvent.DESTROYED, null, null, false, new SplashAnimationHandler(), 14, null);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {

        class SplashViewFactory extends Lambda<View> implements Function1<Context, View> {
            SplashViewFactory() {
                super(1);
            }

            @Override
            public final View invoke(Context context) {
                Intrinsics.checkNotNullParameter(context, "$receiver");
                // ui is assigned inside the view factory. It is unset until ViewBuilder runs this
                // lambda.
                SplashActivity.setUi(SplashActivity.this, new SplashUi(context));
                return SplashActivity.getUi(SplashActivity.this).getRoot();
            }
        }
        return ViewBuilder.build(this, new SplashViewFactory()).getView();
    }

    @Override
    public ScreenOrientation getScreenOrientation() {
        return this.windowMode;
    }

    /**
     * ui must already be set once super.onCreate returns. Otherwise either branch below throws the
     * uninitialized-property exception.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashUi splashUi = this.ui;
        if (splashUi != null) {
            ImageBinding.setImage(splashUi.getPrimaryImageView(), new ConnectionIcon.DrawableImage(getViewModel().getPrimaryImage(), false, null, 6, null));
            splashUi = this.ui;
            if (splashUi != null) {
                ImageBinding.setImage(splashUi.getSecondaryImageView(), new ConnectionIcon.DrawableImage(getViewModel().getSecondaryImage(), false, null, 6, null));
                // Both observers are subscribed only after both images are bound. The animation
                // and navigation handlers therefore act on views that already show their images.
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
     * Like onCreate, this throws if ui was never set.
     */
    protected void onPause() {
        super.onPause();
        SplashUi splashUi = this.ui;
        if (splashUi != null) {
            Drawable drawable = splashUi.getPrimaryImageView().getDrawable();
            // Only a primary drawable of type f.s.a.a.c gets a() called on it. A null drawable or
            // any other type is left alone.
            if (!(drawable instanceof f.s.a.a.c)) {
                drawable = null;
            }
            f.s.a.a.c animatedDrawable = (f.s.a.a.c) drawable;
            if (animatedDrawable != null) {
                animatedDrawable.a();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ui");
        throw null;
    }
}
