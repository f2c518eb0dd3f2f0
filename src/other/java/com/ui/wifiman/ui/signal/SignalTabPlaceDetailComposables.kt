/*
 * Supplies a fixed view model and composable lambdas for showing the place detail UI without real
 * data. previewLambda builds a PreviewTabState and passes it to SignalTabPlaceDetailUi; that state
 * holds a static title and ten generated rows, while itemRowLambda draws a row as a text setting
 * with its title and subtitle.
 */
package com.ui.wifiman.ui.signal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.PlaceDetailItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import label.Label
import org.kodein.di.DI
import ui.component.settings.UiSettingsTextValue
import text.asString

object SignalTabPlaceDetailComposables {
    class PreviewTabState : SignalTabPlaceDetailViewModel() {
        /**
         * Throws on any call, so this state only works where provideDi is never called.
         */
        override fun provideDi(): DI = throw IllegalStateException()

        override val title: StateFlow<Label> = MutableStateFlow(Label.TextLabel("Living Room"))

        /**
         * Rows run from 0 to 9, and the index fills the id, name and value; for example, index 3
         * gives id "3", "Name 3" and "Value 3".
         */
        override val items: MutableStateFlow<List<PlaceDetailItem.Row>> = MutableStateFlow(List(10) { index ->
            PlaceDetailItem.Row("$index", Label.TextLabel("Name $index"), Label.TextLabel("Value $index"))
        })

        override fun dismiss() {}
    }

    val itemRowLambda: @Composable (Modifier, PlaceDetailItem) -> Unit = { mdf, item ->
        when (item) {
            is PlaceDetailItem.Row -> {
                UiSettingsTextValue(modifier = mdf, title = item.title.asString(), description = item.subtitle.asString())
            }
        }
    }

    val previewLambda: @Composable () -> Unit = {
        SignalTabPlaceDetailUi(viewModel = PreviewTabState())
    }
}
