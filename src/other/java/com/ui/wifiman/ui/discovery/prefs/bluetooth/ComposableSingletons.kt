/*
 * Holds two composable lambdas for the Bluetooth display preferences UI. The first builds the
 * modal toolbar header from the sheet state. The second renders the preferences UI with an inline,
 * fixed-state view model for previews.
 */
package com.ui.wifiman.ui.discovery.prefs.bluetooth

import androidx.compose.runtime.Composable
import buttons.TextButton
import io.ToolbarActions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import modal.ModalToolbar
import org.kodein.di.DI
import res.Strings
import sheet.LocalSheetState
import t.h_2
import text.UiText

internal object `ComposableSingletons$DiscoveryHomeDisplayPrefsBluetoothUiKt` {
  // Modal header: title plus a single text button that dismisses the modal.
  val lambda1: @Composable h_2.() -> Unit = {
    val sheetState = LocalSheetState.current
    ModalToolbar(
      title = UiText.Resource(Strings.bluetoothDisplayPrefsTitle),
      actions = {
        ToolbarActions.TextButtons {
          // The sheet state is read from the composition local before the click handler, because
          // CompositionLocal.current can only be read during composition and not inside a plain
          // onClick lambda.
          TextButton(
            onClick = { sheetState.W() },
            text = UiText.Resource(Strings.close),
          )
        }
      },
    )
  }

  // Preview content backed by a static, non-interactive view model.
  val lambda2: @Composable () -> Unit = {
    DiscoveryHomeDisplayPrefsBluetoothUi(
      viewModel = object : DiscoveryHomeDisplayPrefsBluetooth.VM() {
        // Reading di throws, so the previewed UI must not resolve dependencies.
        override val di: DI
          get() = throw IllegalStateException()

        override val enabledState = MutableStateFlow(true)
        // The two options get opposite flags, so the preview shows both a true and a false option
        // at once.
        override val typeOptions = MutableStateFlow<ImmutableList<BluetoothType>>(
          listOf<BluetoothType>(
            BluetoothType.Classic(true),
            BluetoothType.LowEnergy(false),
          ).toImmutableList()
        )

        // Both actions do nothing, so taps in the preview never change enabledState or
        // typeOptions.
        override fun selectType(type: BluetoothType) = Unit
        override fun setEnabled(on: Boolean) = Unit
      },
    )
  }
}
