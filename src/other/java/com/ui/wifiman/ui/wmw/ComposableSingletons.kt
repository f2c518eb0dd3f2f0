/*
 * Supplies fixed-value implementations of each status popup VM, plus three composable lambdas that
 * render the connected popup and its content. Each view model seeds MutableStateFlow fields once
 * at construction, returns them from its overrides, and leaves its action handlers empty. Nothing
 * writes to these flows afterwards, so each class represents exactly one frozen popup state. To
 * show another state, add a class with different seed values rather than mutating an existing one.
 * The nested objects group the classes by the popup VM they extend.
 */
package com.ui.wifiman.ui.wmw

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import devices.Device
import devices.deviceImage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.kodein.di.DI
import resources.Strings
import uimodel.UiImage
import uimodel.UiText

internal object ComposableSingletons {
  object WmwStatusPopupDiscoveringKt {
    /**
     * Exposes two resource-backed texts. events() returns a MutableSharedFlow built with default
     * arguments, so it has no replay, and nothing here emits to it; collectors receive no State
     * values.
     */
    class DiscoveringPreviewViewModel : WmwStatusPopupDiscovering.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val first =
        MutableStateFlow(UiText.ResourceValue(Strings.discoveringFirstText))
      private val second =
        MutableStateFlow(UiText.ResourceValue(Strings.discoveringSecondText))
      private val events: iz.f_2<WmwStatusPopupDiscovering.VM.State> =
        MutableSharedFlow()

      override fun events(): iz.f_2<WmwStatusPopupDiscovering.VM.State> =
        events

      /**
       * The return type is narrowed from the base StateFlow to MutableStateFlow, which Kotlin
       * allows for overrides; code holding the VM type still sees only StateFlow.
       */
      override fun firstText(): MutableStateFlow<UiText.ResourceValue> = first

      override fun secondText(): MutableStateFlow<UiText.ResourceValue> = second

      /**
       * Empty body, so triggering the primary action leaves every flow unchanged.
       */
      override fun onPrimaryAction() {}
    }
  }

  object WmwStatusPopupAdoptionFailedKt {
    class AdoptionFailedPreviewViewModel : WmwStatusPopupAdoptionFailed.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val title = MutableStateFlow(UiText.StringValue("Connection Title"))
      /**
       * Typed as StateFlow<UiText> to match the base message() exactly, while title keeps its
       * inferred MutableStateFlow<UiText.StringValue>.
       */
      private val message: StateFlow<UiText> = MutableStateFlow(UiText.StringValue("Connection Message"))

      override fun getTitle(): MutableStateFlow<UiText.StringValue> = title

      override fun message(): StateFlow<UiText> = message

      override fun onPrimaryAction() {}
    }
  }

  object WmwStatusPopupUnavailableKt {
    /**
     * This class and UnavailablePreviewViewModel2 differ only in which Strings entries they read,
     * giving one instance per text variant.
     */
    class UnavailablePreviewViewModel1 : WmwStatusPopupUnavailable.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val title = MutableStateFlow(
        UiText.ResourceValue(Strings.unavailableTitle)
      )
      private val detail = MutableStateFlow(
        UiText.ResourceValue(Strings.unavailableDetail)
      )
      private val primaryAction = MutableStateFlow(
        UiText.ResourceValue(Strings.unavailablePrimaryAction)
      )

      override fun primaryAction(): MutableStateFlow<UiText.ResourceValue> =
        primaryAction

      override fun detail(): MutableStateFlow<UiText.ResourceValue> =
        detail

      override fun getTitle(): MutableStateFlow<UiText.ResourceValue> =
        title

      override fun onPrimaryAction() {}
    }

    class UnavailablePreviewViewModel2 : WmwStatusPopupUnavailable.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val title = MutableStateFlow(
        UiText.ResourceValue(Strings.unavailableAltTitle)
      )
      private val detail = MutableStateFlow(
        UiText.ResourceValue(Strings.unavailableAltDetail)
      )
      private val primaryAction = MutableStateFlow(
        UiText.ResourceValue(Strings.unavailableAltPrimaryAction)
      )

      override fun primaryAction(): MutableStateFlow<UiText.ResourceValue> =
        primaryAction

      override fun detail(): MutableStateFlow<UiText.ResourceValue> =
        detail

      override fun getTitle(): MutableStateFlow<UiText.ResourceValue> =
        title

      override fun onPrimaryAction() {}
    }
  }

  object WmwStatusPopupFwUpgradeKt {
    /**
     * The three FwUpgrade view models share the version "1.0.0" and differ only in the
     * FwUpgradeState subtype (Available, Current, Required), so any difference on screen comes
     * from the state type alone.
     */
    class FwUpgradeVersionPreviewViewModel1 : WmwStatusPopupFwUpgrade.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val version =
        MutableStateFlow(FwUpgradeState.Available("1.0.0"))

      override fun upgradeState(): MutableStateFlow<FwUpgradeState.Available> =
        version

      override fun onPrimaryAction() {}
    }

    class FwUpgradeVersionPreviewViewModel2 : WmwStatusPopupFwUpgrade.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val version =
        MutableStateFlow(FwUpgradeState.Current("1.0.0"))

      override fun upgradeState(): MutableStateFlow<FwUpgradeState.Current> =
        version

      override fun onPrimaryAction() {}
    }

    class FwUpgradeVersionPreviewViewModel3 : WmwStatusPopupFwUpgrade.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val version =
        MutableStateFlow(FwUpgradeState.Required("1.0.0"))

      override fun upgradeState(): MutableStateFlow<FwUpgradeState.Required> =
        version

      override fun onPrimaryAction() {}
    }
  }

  object WmwStatusPopupFwUpgradeProcessKt {
    /**
     * Has no action overrides because WmwStatusPopupFwUpgradeProcess.VM declares none.
     */
    class FwUpgradeProcessPreviewViewModel : WmwStatusPopupFwUpgradeProcess.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      /**
       * Progress is fixed at 0.67f; with no writer, any progress display bound to it never moves.
       */
      private val progress: StateFlow<Float> = MutableStateFlow(0.67f)
      private val message: StateFlow<UiText> = MutableStateFlow(UiText.StringValue("Connection Message"))

      override fun message(): StateFlow<UiText> = message

      override fun progress(): StateFlow<Float> = progress
    }
  }

  object WmwStatusPopupConnectedKt {
    /**
     * Paired with DisconnectedPreviewViewModel below, which differs in progress (0.67f vs null)
     * and visible (true vs false).
     */
    class ConnectedPreviewViewModel : WmwStatusPopupConnected.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val title = MutableStateFlow(UiText.StringValue("WiFiman Wizard"))
      private val progress: StateFlow<Float?> = MutableStateFlow(0.67f)
      private val version = MutableStateFlow(UiText.StringValue("1.2.3"))
      private val visible = MutableStateFlow(true)

      override fun progress(): StateFlow<Float?> = progress

      override fun visible(): MutableStateFlow<Boolean> = visible

      override fun version(): MutableStateFlow<UiText.StringValue> = version

      override fun title(): MutableStateFlow<UiText.StringValue> = title

      override fun onPrimaryAction() {}

      override fun onSecondaryAction() {}
    }

    class DisconnectedPreviewViewModel : WmwStatusPopupConnected.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val title = MutableStateFlow(UiText.StringValue("WiFiman Wizard"))
      /**
       * null is accepted because the base declares StateFlow<Float?>; this is the only view model
       * here that supplies a null progress.
       */
      private val progress: StateFlow<Float?> = MutableStateFlow(null)
      private val version = MutableStateFlow(UiText.StringValue("1.2.3"))
      private val visible = MutableStateFlow(false)

      override fun progress(): StateFlow<Float?> = progress

      override fun visible(): MutableStateFlow<Boolean> = visible

      override fun version(): MutableStateFlow<UiText.StringValue> = version

      override fun title(): MutableStateFlow<UiText.StringValue> = title

      override fun onPrimaryAction() {}

      override fun onSecondaryAction() {}
    }

    /**
     * The first parameter is ignored (_), so output depends only on the composer and changed
     * flags. The same key is given to composableLambdaInstance and traceEventStart.
     */
    @JvmField
    val lambda_1: Function3<t.h_2, Composer, Int, Unit> =
      composableLambdaInstance(-758105250, false) { _: t.h_2, it: Composer, changed: Int ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if (changed and 0b1010001 == 0b10000 && it.skipping) {
          it.skipToGroupEnd()
        } else {
          // Trace start and end are each guarded by isTraceInProgress, so they stay paired; an
          // early return between them would leave a trace event open.
          if (isTraceInProgress()) {
            traceEventStart(
              -758105250,
              changed,
              -1,
              "com.ui.wifiman.ui.wmw.ComposableSingletons\$WmwStatusPopupConnectedKt.lambda-1.<anonymous> (WmwStatusPopupConnected.kt:162)"
            )
          }
          // Passes changes = 0, whereas lambda_2 and lambda_3 pass 70 to WmwStatusPopupConnected.
          WmwConnectedStatusContent(
            composer = it,
            changes = 0
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      } as Function3<t.h_2, Composer, Int, Unit>

    /**
     * Uses a different changed-bit mask from lambda_1. A new ConnectedPreviewViewModel is
     * constructed on each run that is not skipped, so its flows restart from their seed values
     * every time.
     */
    @JvmField
    val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(300337160, false) { it: Composer, changed: Int ->
      // Skip when the inputs are unchanged and the composer allows skipping
      if (changed and 0b1011 == 0b10 && it.skipping) {
        it.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            300337160,
            changed,
            -1,
            "com.ui.wifiman.ui.wmw.ComposableSingletons\$WmwStatusPopupConnectedKt.lambda-2.<anonymous> (WmwStatusPopupConnected.kt:267)"
          )
        }
        WmwStatusPopupConnected(
          modifier = Modifier.h(),
          vm = ConnectedPreviewViewModel(),
          composer = it,
          changes = 70
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function2<Composer, Int, Unit>

    /**
     * Identical to lambda_2 except for DisconnectedPreviewViewModel, so the two lambdas render the
     * visible and hidden variants from the same call.
     */
    @JvmField
    val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1572630979, false) { it: Composer, changed: Int ->
      // Skip when the inputs are unchanged and the composer allows skipping
      if (changed and 0b1011 == 0b10 && it.skipping) {
        it.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            1572630979,
            changed,
            -1,
            "com.ui.wifiman.ui.wmw.ComposableSingletons\$WmwStatusPopupConnectedKt.lambda-3.<anonymous> (WmwStatusPopupConnected.kt:286)"
          )
        }
        WmwStatusPopupConnected(
          modifier = Modifier.h(),
          vm = DisconnectedPreviewViewModel(),
          composer = it,
          changes = 70
        )
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    } as Function2<Composer, Int, Unit>
  }

  object WmwStatusPopupAdoptionKt {
    /**
     * Holds one device whose id is an empty string. The !! makes construction throw if deviceImage
     * returns null for Device.WM_W_d64.
     */
    class AdoptionPreviewViewModel : WmwStatusPopupAdoption.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val devices = MutableStateFlow(
        AdoptionState(
          devices = listOf(
            AdoptionDevice(
              id = "",
              icon = UiImage.ResourceValue(deviceImage(Device.WM_W_d64)!!.drawableRes),
              name = UiText.StringValue("WiFiman Wizard - XXX")
            )
          )
        )
      )

      override fun adoptionState(): MutableStateFlow<AdoptionState> = devices

      override fun onDeviceSelected(device: AdoptionDevice) {
      }
    }

    /**
     * Holds three devices with distinct ids "1" to "3" and distinct names. onDeviceSelected is
     * empty, so choosing one never changes the list.
     */
    class AdoptionManyPreviewViewModel : WmwStatusPopupAdoption.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val devices = MutableStateFlow(
        AdoptionState(
          devices = listOf(
            AdoptionDevice(
              id = "1",
              icon = UiImage.ResourceValue(deviceImage(Device.WM_W_d64)!!.drawableRes),
              name = UiText.StringValue("WiFiman Wizard - XXX")
            ),
            AdoptionDevice(
              id = "2",
              icon = UiImage.ResourceValue(deviceImage(Device.WM_W_d64)!!.drawableRes),
              name = UiText.StringValue("WiFiman Wizard - XX1")
            ),
            AdoptionDevice(
              id = "3",
              icon = UiImage.ResourceValue(deviceImage(Device.WM_W_d64)!!.drawableRes),
              name = UiText.StringValue("WiFiman Wizard - XX2")
            )
          )
        )
      )

      override fun adoptionState(): MutableStateFlow<AdoptionState> = devices

      override fun onDeviceSelected(device: AdoptionDevice) {
      }
    }
  }

  object WmwStatusPopupConnectionKt {
    /**
     * Exposes title, message and a progress fixed at 0.67f; the base VM declares no action
     * callbacks.
     */
    class ConnectionPreviewViewModel : WmwStatusPopupConnection.VM() {
      override val di: DI
        get() = TODO("Not yet implemented")

      private val title = MutableStateFlow(UiText.StringValue("Connection Title"))
      private val progress: StateFlow<Float> = MutableStateFlow(0.67f)
      private val message: StateFlow<UiText> = MutableStateFlow(UiText.StringValue("Connection Message"))

      override fun getTitle(): MutableStateFlow<UiText.StringValue> = title

      override fun message(): StateFlow<UiText> = message

      override fun progress(): StateFlow<Float> = progress
    }
  }
}
