/*
 * Holds five composable lambdas as vals of a single object, so each lambda is created once and can
 * be passed around by reference. The first stacks three text lines and a bottom spacer in a
 * column. The other four each call DoubleToggle at full width with five lambda arguments, passing
 * either a ToggleState or a ToggleConfig. No state is shared between them, and they need no call
 * order.
 */
package latency

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import label.Label
import latency.ToggleStyles.State.Content.ToggleConfig
import latency.ToggleStyles.State.Content.ToggleState
import theme.AppTheme

// Composable content shown by the speedtest card of the speed tab.
internal object SpeedTabComposables {
    /**
     * Arrangement.spacedBy puts 4dp only between children, so the 70dp spacer sits one 4dp gap
     * below the last text.
     */
    val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The 12dp top padding applies to this row alone, pushing the first line down.
            // weight(1.0f) hands the text all the width left in the row.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Text(
                    text = "",
                    modifier = Modifier.weight(1.0f),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    minLines = 1,
                    style = AppTheme.typography.body.regular
                )
            }
            // This line and the next are inset 16dp on both sides, unlike the first. They differ
            // only in colour and style: secondary emphasized here, tertiary regular next.
            Text(
                text = "",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body.emphasized
            )
            Text(
                text = "",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.body.regular
            )
            Spacer(Modifier.height(70.dp))
        }
    }
    /**
     * This lambda and the next build the same ToggleState except for the first argument, which is
     * null here and true there.
     */
    val lambda2: @Composable () -> Unit = {
        DoubleToggle(
            Modifier.fillMaxWidth(),
            ToggleState(null, true, null),
            {},
            {},
            {},
            {},
            {}
        )
    }
    val lambda3: @Composable () -> Unit = {
        DoubleToggle(
            Modifier.fillMaxWidth(),
            ToggleState(true, true, null),
            {},
            {},
            {},
            {},
            {}
        )
    }
    /**
     * This lambda and the next pass ToggleConfig with four labels and two ToggleStyles styles.
     * Their first argument differs: null here, false there.
     */
    val lambda4: @Composable () -> Unit = {
        DoubleToggle(
            Modifier.fillMaxWidth(),
            ToggleConfig(
                null,
                true,
                null,
                Label.Plain(""),
                Label.Plain(""),
                Label.Plain(""),
                Label.Plain(""),
                ToggleStyles.primaryStyle,
                ToggleStyles.secondaryStyle
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }
    val lambda5: @Composable () -> Unit = {
        DoubleToggle(
            Modifier.fillMaxWidth(),
            ToggleConfig(
                false,
                true,
                null,
                Label.Plain(""),
                Label.Plain(""),
                Label.Plain(""),
                Label.Plain(""),
                ToggleStyles.primaryStyle,
                ToggleStyles.secondaryStyle
            ),
            {},
            {},
            {},
            {},
            {}
        )
    }
}
