/*
 * Builds the modal screen for adding a place. The toolbar closes the screen through the preference
 * actions and shows a save button driven by the view model. The body holds a name text field and a
 * card of selectable options. One view model instance is passed down to every composable, and both
 * typing and tapping an option feed text into its selectOption.
 */
package com.ui.wifiman.ui.signal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import button.TextButton
import label.Label
import labelcompose.asString
import app.ui.modal.ModalScaffold
import app.ui.modal.ModalToolbar
import navigation.LocalAppPreferencesActions
import resources.Strings
import settings.SettingsItem
import settings.UiSettings
import settings.UiSettingsCard
import theme.AppTheme
import app.toolbar.ToolbarAction
import toolbar.UiToolbarSideContainer
import viewmodel.appViewModel

@Composable
fun SignalTabPlaceAddUi(
    modifier: Modifier = Modifier,
    // Created with the app's view model factory and bound to the current lifecycle owner and activity
    viewModel: PlaceAddViewModel = appViewModel()
) {
    // The back action calls close() on the preference actions, which are read from the composition
    // local inside the topBar lambda.
    ModalScaffold(
        modifier = modifier,
        backgroundColor = AppTheme.colors.background.value,
        topBar = {
            val actions = LocalAppPreferencesActions.current
            ModalToolbar(
                title = Label.Resource(Strings.placeAddTitle),
                action = ToolbarAction.Custom.Text(Label.Resource(Strings.dismiss)),
                onBack = { actions.close() }
            ) {

                // The toolbar's trailing side holds only the save button.
                ModalToolbarContent(viewModel = viewModel)
            }
        }
    ) {

        ScaffoldBodyContent(
            viewModel = viewModel
        )
    }
}

@Composable
private fun ModalToolbarContent(viewModel: PlaceAddViewModel) {
    UiToolbarSideContainer {
        ToolbarSaveActionContent(viewModel = viewModel)
    }
}

@Composable
private fun ToolbarSaveActionContent(viewModel: PlaceAddViewModel) {
    // Collecting canSave as state makes the button recompose and change its enabled state whenever
    // the view model's flow emits.
    val canSave by viewModel.canSave.collectAsState()
    TextButton(
        onClick = viewModel::onSaveClicked,
        enabled = canSave,
        label = Label.Resource(Strings.save)
    )
}

@Composable
private fun ScaffoldBodyContent(viewModel: PlaceAddViewModel) {
    // The typed name lives only in this composable's remembered state, so it starts empty and is
    // lost once this body leaves composition.
    var name by remember { mutableStateOf("") }
    UiSettings(
        modifier = Modifier.fillMaxWidth(),
        padding = PaddingValues(
            start = AppTheme.dimens.spacing.horizontal.content,
            top = 0.dp,
            end = AppTheme.dimens.spacing.horizontal.content,
            bottom = AppTheme.dimens.spacing.vertical.bottom
        )
    ) {
        // The name is hoisted here and passed down with a setter, so the text field itself holds
        // no state.
        SettingsSectionContent(viewModel = viewModel, name = name, onNameChange = { name = it })
    }
}

@Composable
private fun SettingsSectionContent(
    viewModel: PlaceAddViewModel,
    name: String,
    onNameChange: (String) -> Unit
) {
    UiSettingsCard(modifier = Modifier.fillMaxWidth()) {
        PlaceNameCardContent(viewModel = viewModel, name = name, onNameChange = onNameChange)
    }
    // The second card lists the view model's current options.
    UiSettingsCard(modifier = Modifier.fillMaxWidth()) { SettingsCardContent(viewModel = viewModel) }
}

@Composable
private fun PlaceNameCardContent(
    viewModel: PlaceAddViewModel,
    name: String,
    onNameChange: (String) -> Unit
) {
    // Each edit updates the local name and then passes the full new text, not just the typed
    // character, to selectOption.
    BasicTextField(
        value = name,
        onValueChange = {
            onNameChange(it)
            viewModel.selectOption(it)
        },
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun SettingsCardContent(viewModel: PlaceAddViewModel) {
    val options by viewModel.options.collectAsState()
    // One SettingsItem is drawn per option, in list order; an empty list draws an empty card.
    options.map { label ->
        val text = label.asString()
        SettingsItem(
            modifier = Modifier.fillMaxWidth(),
            text = label.asString(),
            icon = null,
            onClick = { viewModel.selectOption(text) }
        )
    }
}
