/*
 * Shows a modal prompt offering a direct connection to a console, driven entirely by a
 * DirectConsoleConnectionViewModel. The view model's messageText flow is shown with the IP
 * highlighted through IpTextHighlighter. The proceed button calls
 * onProceedWithDirectConnectionClicked. The toolbar close icon, the plain skip button and the
 * system back gesture all call onSkipClicked. The screen keeps no state of its own and hands every
 * user choice to the view model.
 */
package app.jaltator.console

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppTheme
import ui.component.button.UiButtonPlain
import ui.component.button.UiButtonPrimary
import ui.icon.UiIcon
import app.catalog.Catalog
import ui.illustration.Illustrations
import ui.insets.NavigationBarSpacer
import app.ui.modal.ModalScaffold
import app.ui.modal.ModalToolbar
import ui.model.UiText
import app.toolbar.ToolbarIconButton
import ui.toolbar.UiToolbarSideContainer
import ui.viewmodel.compose.lifecycleAwareViewModel

@Composable
fun DirectConsoleConnectionPopupUi(
    // Default view model is bound to the hosting activity and lifecycle owner.
    viewModel: DirectConsoleConnectionViewModel = lifecycleAwareViewModel(),
) {
    ModalScaffold(
        containerColor = AppTheme.colors.background.primary,
        topBar = {
            ModalToolbar(
                modifier = Modifier.fillMaxWidth(),
                startButtonContent = {
                    UiToolbarSideContainer {
                        // Closing from the toolbar counts as skipping, so the view model receives
                        // the same callback as the skip button.
                        ToolbarIconButton(
                            icon = Catalog.close
                                .withLabel(UiText.Resource(R.string.close)),
                            onClick = viewModel::onSkipClicked,
                        )
                    }
                },
                title = UiText.Resource(R.string.direct_console_connection_title),
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            UiIcon(
                icon = Illustrations.console,
                modifier = Modifier.size(80.dp),
                tint = Color(AppTheme.colors.brand.primary.argb),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Collected as Compose state so the text recomposes whenever the view model emits a
            // new value; the collected value is passed as the ip argument into the format string,
            // not used as the whole message.
            val messageText by viewModel.messageText.collectAsState()
            Text(
                text = IpTextHighlighter.getTextWithIPHighlighted(messageText, R.string.direct_console_connection_message),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.spacing.screen.horizontal),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.regular.body,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Padded by the same horizontal screen spacing as the message so the button edges line
            // up with the text block.
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.spacing.screen.horizontal),
                onClick = viewModel::onProceedWithDirectConnectionClicked,
                contentText = stringResource(R.string.direct_console_connection_proceed),
            )

            UiButtonPlain(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.spacing.screen.horizontal),
                onClick = viewModel::onSkipClicked,
                contentText = stringResource(R.string.direct_console_connection_skip),
            )

            // Keeps the skip button clear of the system navigation bar at the bottom of the
            // column.
            NavigationBarSpacer()
        }
    }

    // Consumes the system back press and routes it to onSkipClicked instead of the default back
    // behaviour, so every way of dismissing the popup ends in the same skip path.
    BackHandler { viewModel.onSkipClicked() }
}
