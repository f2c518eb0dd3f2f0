/*
 * Holds the speed test screen's composable content as lambda properties: a status view, a toolbar
 * titled with the speedtest string, padded server session info, and the process content.
 */
package app.speedtest.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.modal.modalToolbar
import res.Strings
import scaffold.ModalScaffoldScope
import speedtestview.SpeedtestStatus
import speedtestview.SpeedtestStatusView
import text.Label
import theme.AppTheme

internal object SpeedtestComposables {

    /**
     * Always starts from the initial status rather than live progress.
     */
    val statusContent: @Composable () -> Unit = {
        SpeedtestStatusView(modifier = Modifier.h(), model = SpeedtestStatus.initial())
    }

    val modalScaffoldContent: @Composable ModalScaffoldScope.() -> Unit = {
        modalToolbar(
            modifier = Modifier.h(),
            title = Label.Resource(Strings.speedtestTitle),
        )
    }

    /**
     * Renders session info only for non-null server info; null leaves the animated slot empty.
     */
    val animatedContentContent: @Composable AnimatedContentScope.(ServerInfo?) -> Unit = { serverInfo ->
        if (serverInfo != null) {
            SessionState(
                modifier = Modifier.h()
                    .j(
                        AppTheme.dimensions.padding.horizontal.regular,
                        AppTheme.dimensions.padding.vertical.regular,
                    ),
                serverInfo = serverInfo,
            )
        }
    }

    /**
     * Obtains the process state from speedtestProcessState() and passes it to
     * SpeedtestProcessContent.
     */
    val processContent: @Composable () -> Unit = {
        SpeedtestProcessContent(state = speedtestProcessState())
    }
}
