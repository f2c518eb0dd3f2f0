/*
 * Declares the contract for the app theme and day/night mode: synchronous current values, Rx lists
 * of supported options, Flowable streams of changes, and Completable setters.
 */
package com.alvavia.usurvey.model.ui.theme

import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.ui.arch.theme.Theme
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ThemeManager {

	val isThemeCustomizationAvailable: Boolean

	val theme: Theme
	val daynight: Daynight

	val supportedThemes: Single<List<Theme>>
	val supportedDaynightModes: Single<List<Daynight>>

	fun initDaynight()

	fun subscribeThemeChanges(): Completable
	fun observeCurrentTheme(): Flowable<Theme>
	fun observeCurrentDaynightMode(): Flowable<Daynight>

	fun setTheme(theme: Theme): Completable
	fun setDaynight(dayNight: Daynight): Completable

}
