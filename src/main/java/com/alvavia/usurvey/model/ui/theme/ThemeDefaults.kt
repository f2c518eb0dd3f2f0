/*
 * Supplies fallback theme and day/night values.
 */
package com.alvavia.usurvey.model.ui.theme

import android.os.Build
import com.alvavia.usurvey.ui.arch.theme.Daynight
import com.alvavia.usurvey.ui.arch.theme.Theme

object ThemeDefaults {

	val default
		get() = Theme.DEFAULT

	val daynightDefault
		get() =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Daynight.SYSTEM
			else Daynight.LIGHT

}
