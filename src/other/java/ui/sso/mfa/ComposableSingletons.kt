/*
 * Supplies the screen content for each MFA destination as a composable lambda. Each of the first
 * fourteen takes an entry, gets a view model of a fixed class from backStackViewModel with that
 * entry as the key, and passes it to a layout. Lambdas eight to fourteen repeat one to seven with
 * the same layout in each position, and nine to fourteen also switch to the Inline view-model
 * classes and turn on showAnalyticsImpression. The last lambda ignores its argument and builds its
 * view model from the current lifecycle owner instead.
 */
package ui.sso.mfa

import W1.k_2
import W1.w_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import ui.auth.push.PushAuthLayout
import auth.push.PushAuthViewModel
import authcode.FeedbackReason
import h0.j_2
import methodpicker.MethodPickerLayout
import methodpicker.MethodPickerViewModel
import mfacode.AdditionalCodeViewModel
import mfacode.AlternateCodeViewModel
import mfacode.MfaAuthCodeLayout
import mfacode.MfaCodeViewModel
import mfacode.RecoveryCodeViewModel
import mfacode.SmsCodeViewModel
import r.b_2
import sso.mfa.accesslost.LostAccountAccessLayout
import sso.mfa.accesslost.LostAccountAccessViewModel
import viewmodel.backStackViewModel
import viewmodel.lifecycleViewModel

/**
 * Screen contents of the MFA navigation destinations.
 */
internal object ComposableSingletons {
    /**
     * The method picker takes no subtitleText, unlike the code layouts, so it gets only its view
     * model.
     */
    var lambda1: @Composable b_2.(k_2) -> Unit = { entry ->
        MethodPickerLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = MethodPickerViewModel::class.java
            )
        )
    }

    /**
     * Plain MFA code entry. FeedbackReason.MFA is the subtitle for every code screen except the
     * recovery ones in lambda7 and lambda14.
     */
    var lambda2: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = MfaCodeViewModel::class.java
            ),
            subtitleText = FeedbackReason.MFA,
        )
    }

    /**
     * Same layout and subtitle as lambda2, but backed by SmsCodeViewModel. It is the only screen
     * in the first set that passes showActionsIfSupported, built from j_2.SmsOtpCode, and lambda10
     * repeats that argument.
     */
    var lambda3: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = SmsCodeViewModel::class.java
            ),
            subtitleText = FeedbackReason.MFA,
            showActionsIfSupported = yi.a_2.e(arrayOf(j_2.SmsOtpCode))
        )
    }

    /**
     * Differs from lambda2 only in the view-model class.
     */
    var lambda4: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = AlternateCodeViewModel::class.java
            ),
            subtitleText = FeedbackReason.MFA,
        )
    }

    /**
     * The push screen uses its own layout, which takes no subtitle. Its inline counterpart is
     * lambda12.
     */
    var lambda5: @Composable b_2.(k_2) -> Unit = { entry ->
        PushAuthLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = PushAuthViewModel::class.java
            ),
        )
    }

    var lambda6: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = AdditionalCodeViewModel::class.java
            ),
            subtitleText = FeedbackReason.MFA,
        )
    }

    /**
     * Recovery codes change the subtitle to FeedbackReason.RECOVERY. Only this lambda and lambda14
     * do so.
     */
    var lambda7: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = RecoveryCodeViewModel::class.java
            ),
            subtitleText = FeedbackReason.RECOVERY,
        )
    }

    /**
     * Starts the second set and matches lambda1 exactly, with neither an Inline class nor the
     * analytics flag.
     */
    var lambda8: @Composable b_2.(k_2) -> Unit = { entry ->
        MethodPickerLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = MethodPickerViewModel::class.java
            )
        )
    }

    /**
     * From here to lambda14, each screen uses the Inline nested class of its view model and sets
     * showAnalyticsImpression to true. The first set leaves that flag at the layout's default.
     */
    var lambda9: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = MfaCodeViewModel.Inline::class.java
            ),
            subtitleText = FeedbackReason.MFA,
            showAnalyticsImpression = true,
        )
    }

    /**
     * Keeps the same showActionsIfSupported argument as lambda3, so SMS actions are requested in
     * both the inline and the non-inline flow.
     */
    var lambda10: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = SmsCodeViewModel.Inline::class.java
            ),
            subtitleText = FeedbackReason.MFA,
            showAnalyticsImpression = true,
            showActionsIfSupported = yi.a_2.e(arrayOf(j_2.SmsOtpCode))
        )
    }

    var lambda11: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = AlternateCodeViewModel.Inline::class.java
            ),
            subtitleText = FeedbackReason.MFA,
            showAnalyticsImpression = true,
        )
    }

    /**
     * PushAuthLayout also accepts the analytics flag, so the inline push screen passes it even
     * though it has no subtitle.
     */
    var lambda12: @Composable b_2.(k_2) -> Unit = { entry ->
        PushAuthLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = PushAuthViewModel.Inline::class.java
            ),
            showAnalyticsImpression = true,
        )
    }

    var lambda13: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = AdditionalCodeViewModel.Inline::class.java
            ),
            subtitleText = FeedbackReason.MFA,
            showAnalyticsImpression = true,
        )
    }

    /**
     * The inline recovery screen keeps the RECOVERY subtitle from lambda7.
     */
    var lambda14: @Composable b_2.(k_2) -> Unit = { entry ->
        MfaAuthCodeLayout(
            viewModel = backStackViewModel(
                key = entry,
                viewModelClass = RecoveryCodeViewModel.Inline::class.java
            ),
            subtitleText = FeedbackReason.RECOVERY,
            showAnalyticsImpression = true,
        )
    }

    /**
     * Unlike the other lambdas, this one takes a w_2, discards it, and has no b_2 receiver. Its
     * view model comes from lifecycleViewModel with a null key and the lifecycle of the
     * LocalLifecycleOwner at this point in the composition.
     */
    var lambda15: @Composable (w_2) -> Unit =
        { _: w_2 ->
            LostAccountAccessLayout(
                viewModel = lifecycleViewModel(
                    viewModelClass = LostAccountAccessViewModel::class.java,
                    key = null,
                    lifecycle = LocalLifecycleOwner.current.lifecycle,
                )
            )
        }
}
