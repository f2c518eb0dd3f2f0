/*
 * Shows a modal where the user edits a device name, with a toolbar on top and a single text field
 * below. The field starts from the name the view model publishes. Every keystroke updates local
 * state and is also sent to the view model, so the view model always holds the latest typed text.
 * Save only notifies the view model, and the leading toolbar callback goes back through the
 * navigator.
 */
package network.state

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.LocalNavigator
import app.toolbar.ToolbarAction
import app.toolbar.UiToolbarSideContainer
import app.ui.modal.ModalScaffold
import app.ui.modal.ModalToolbar
import resources.R
import toolbar.UiToolbarActionTextButton
import ui.component.UiSpacer
import ui.component.settings.UiSettingsCard
import ui.component.settings.UiSettingsTextField
import ui.text.Label
import ui.text.compose.resolveLabel
import ui.theme.AppTheme
import ui.viewmodel.lifecycleBoundViewModel

/**
 * Modal for renaming a device.
 */
@Composable
fun DeviceEditUi(
    modifier: Modifier = Modifier,
    // Obtains the view model and binds it to the current lifecycle owner and activity.
    viewModel: DeviceEditViewModel = lifecycleBoundViewModel(),
) {
    ModalScaffold(
        modifier = modifier,
        backgroundColor = AppTheme.colors.surface.primary,
        header = {
            val navigator = LocalNavigator.current
            ModalToolbar(
                leading = { navigator.back() },
                title = Label.Resource(R.string.device_edit_title),
                secondaryTitle = ToolbarAction.Custom.Text(Label.Resource(R.string.cancel)),
                actions = {
                    UiToolbarSideContainer {
                        // Save passes no text along, so it depends on each edit having already
                        // reached onNameChanged.
                        UiToolbarActionTextButton(
                            onClick = viewModel::onSaveClicked,
                            name = Label.Resource(R.string.save),
                        )
                    }
                },
            )
        },
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reading the state's value here recomposes on each emission; the label is resolved
            // only when present, so a null name stays null.
            val device = viewModel.deviceName().collectAsState().value
                ?.let { resolveLabel(it) }
            // Keyed on device: typed text survives recomposition but is replaced whenever the view
            // model emits a different name, e.g. typing "Kitchen 2" over "Kitchen" is lost if
            // "Office" arrives.
            val currentName = remember(device) { mutableStateOf(device) }
            // The card spans the full width, inset by the screen's standard horizontal spacing.
            val cardModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.spacing.screen.horizontal)

            UiSettingsCard(
                modifier = cardModifier,
                content = {
                    val placeholder = stringResource(R.string.device_name)
                    val hint = resolveLabel(viewModel.nameHint().collectAsState().value)
                    UiSettingsTextField(
                        title = placeholder,
                        text = currentName.value,
                        onChanged = {
                            currentName.value = it
                            viewModel.onNameChanged(it)
                        },
                        hint = hint,
                    )
                },
            )
            UiSpacer()
        }
    }
}
