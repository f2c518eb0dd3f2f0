/*
 * Registers a Kodein binding that builds ThemeManagerImpl from the injected Context and
 * SettingsManager.
 */
package com.alvavia.usurvey.model.ui.theme

import android.content.Context
import com.alvavia.usurvey.model.settings.SettingsManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelUiThemeModule = DI.Module("ui.theme") {
	// Weakly referenced singleton: one instance is shared while something holds it, and a new one
	// is built after it is collected.
	bind<ThemeManager>() with singleton(ref = weakReference) {
		ThemeManagerImpl(
			context = instance<Context>(),
			settingsManager = instance<SettingsManager>()
		)
	}
}
