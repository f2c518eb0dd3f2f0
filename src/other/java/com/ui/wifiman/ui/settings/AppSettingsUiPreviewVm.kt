/*
 * Satisfies AppSettings.VM with constant values: raw version text, ads enabled and crash reporting
 * enabled. The action overrides have empty bodies, so the flows keep their first values.
 */
package com.ui.wifiman.ui.settings

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import text.UiText

class AppSettingsUiPreviewVm : AppSettings.VM() {

    override val version = MutableStateFlow(UiText.Raw("1.2.3"))

    override val ads = MutableStateFlow(true)

    /**
     * Unlike the account layout variants, the type is inferred as MutableStateFlow, so the
     * override exposes the mutable type.
     */
    override val crashReporting = MutableStateFlow(true)

    override fun toggleAds() {}

    override fun toggleCrashReporting() {}

    override fun donate() {}

    override fun share() {}

    override fun signUp() {}

    override fun manageSignUps() {}

    override fun signIn() {}

    override fun signOut() {}

    override fun privacyPolicy() {}

    override fun termsAndConditions() {}

    override fun leaveFeedback() {}

    override fun confirmPurchase() {}

    override fun dismissPurchaseConfirmationDialog() {}

    override fun openSubscriptionManagement() {}

    override fun restorePurchases() {}

    override fun provideDi(): DI = TODO("Not yet implemented")
}
