/*
 * Produces, inside a composition, the labeled text for a manager app card by formatting a string
 * resource with the app's appName. The work sits between a paired replace group start and end,
 * with trace events only while tracing is on.
 */
package app.device.detail

import android.content.Context
import compose.Composer
import compose.isTraceInProgress
import compose.traceEventEnd
import compose.traceEventStart
import managerapps.ManagerApp

internal class ManagerAppTextProvider(
    private val app: ManagerApp
) : (Context, Composer, Int) -> CharSequence {

    override fun invoke(context: Context, composer: Composer, changed: Int): CharSequence {
        composer.startReplaceGroup(-906347581)
        if (isTraceInProgress()) {
            traceEventStart(
                -906347581,
                changed,
                -1,
                "com.alvavia.usurvey.ui.device.BaseDeviceDetailContentProvider.cardManagerApp.<anonymous>.<anonymous>.<anonymous> (BaseDeviceDetailContentProvider.kt:235)"
            )
        }
        // This uses appName, while the card's unlabeled text uses name.
        val text = context.getString(2131820693).format(app.appName)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return text
    }
}
