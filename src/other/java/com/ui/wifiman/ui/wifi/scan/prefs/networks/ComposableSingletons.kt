/*
 * Holds two lambdas for the networks display-prefs screen, each built once and kept in a val so
 * that every composition reuses the same instance. The first lambda draws a modal toolbar with one
 * titled text button. The second renders WifiScanDisplayPrefsNetworksUi with an anonymous view
 * model whose option list never changes. Each body runs in the same order: check whether it can
 * skip, start a trace event if tracing is on, emit its UI, then end the trace. The nav controller
 * is read once by the outer toolbar lambda, and the button's click handler captures that value.
 */
package com.ui.wifiman.ui.wifi.scan.prefs.networks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import button.TextButton
import io.ToolbarActions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.LocalNavController
import org.kodein.di.DI
import resources.Strings
import t.h_2
import t.o0_2
import text.UiText
import toolbar.ModalToolbar

@Suppress("ObjectPropertyName", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
@OptIn(InternalComposeApi::class)
object ComposableSingletons {
    /**
     * Kotlin initialises this nested object on first access. Both vals are created then and shared
     * from that point on.
     */
    object WifiScanDisplayPrefsNetworksUiKt {
        // Scaffold content: a toolbar whose text button calls the nav controller.
        val `lambda-1`: (h_2, Composer, Int) -> Unit =
            composableLambdaInstance(-1417477259, false) { scope: h_2, composer: Composer, changed: Int ->
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    // The body runs when the change mask shows an argument may have changed or the
                    // composer is not skipping. Otherwise the else branch calls skipToGroupEnd and
                    // keeps the earlier output.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1417477259, changed, -1,
                            "com.ui.wifiman.ui.wifi.scan.prefs.networks.ComposableSingletons\$WifiScanDisplayPrefsNetworksUiKt.lambda-1.<anonymous> (WifiScanDisplayPrefsNetworksUi.kt:32)"
                        )
                    }
                    // The controller is read here, in the outermost lambda, not inside the button.
                    // The click handler therefore uses the value that was in scope when this body
                    // last ran.
                    val navController = composer.consume(LocalNavController)
                    // The title comes from a string resource wrapper. The actions slot gets a
                    // nested lambda made with composableLambda against the current composer, so it
                    // is remembered within this composition.
                    ModalToolbar(
                        null,
                        UiText.Resource(Strings.toolbarTitle),
                        null,
                        null,
                        composableLambda(composer, 1543589262, true) { toolbarScope: o0_2, toolbarComposer: Composer, toolbarChanged: Int ->
                            if ((toolbarChanged and 0x51) != 0x10 || !toolbarComposer.skipping) {
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        1543589262, toolbarChanged, -1,
                                        "com.ui.wifiman.ui.wifi.scan.prefs.networks.ComposableSingletons\$WifiScanDisplayPrefsNetworksUiKt.lambda-1.<anonymous>.<anonymous> (WifiScanDisplayPrefsNetworksUi.kt:36)"
                                    )
                                }
                                ToolbarActions.TextButtons(
                                    composableLambda(toolbarComposer, -804823089, true) { buttonsScope: o0_2, buttonsComposer: Composer, buttonsChanged: Int ->
                                        if ((buttonsChanged and 0x51) != 0x10 || !buttonsComposer.skipping) {
                                            if (isTraceInProgress()) {
                                                traceEventStart(
                                                    -804823089, buttonsChanged, -1,
                                                    "com.ui.wifiman.ui.wifi.scan.prefs.networks.ComposableSingletons\$WifiScanDisplayPrefsNetworksUiKt.lambda-1.<anonymous>.<anonymous>.<anonymous> (WifiScanDisplayPrefsNetworksUi.kt:37)"
                                                )
                                            }
                                            val label = UiText.Resource(Strings.toolbarButton)
                                            // The label is rebuilt each time this body runs. The
                                            // click handler calls only W on the captured
                                            // navController.
                                            TextButton(null, { navController.W() }, false, label, buttonsComposer, 0, 5)
                                            if (isTraceInProgress()) {
                                                traceEventEnd()
                                            }
                                        } else {
                                            buttonsComposer.skipToGroupEnd()
                                        }
                                    } as (o0_2, Composer, Int) -> Unit,
                                    toolbarComposer,
                                    ((ToolbarActions.`$stable` or 0) shl 3) or 6,
                                    0
                                )
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                            } else {
                                toolbarComposer.skipToGroupEnd()
                            }
                        } as (o0_2, Composer, Int) -> Unit,
                        0L,
                        composer,
                        24576,
                        45
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping here leaves the whole toolbar subtree untouched, so the nested
                    // lambdas keep their last output.
                    composer.skipToGroupEnd()
                }
            } as (h_2, Composer, Int) -> Unit

        // Screen with a stub view model holding fixed options.
        val `lambda-2`: (Composer, Int) -> Unit =
            composableLambdaInstance(1480110591, false) { composer: Composer, changed: Int ->
                if ((changed and 0xb) != 0x2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1480110591, changed, -1,
                            "com.ui.wifiman.ui.wifi.scan.prefs.networks.ComposableSingletons\$WifiScanDisplayPrefsNetworksUiKt.lambda-2.<anonymous> (WifiScanDisplayPrefsNetworksUi.kt:61)"
                        )
                    }
                    // Composes the real screen with an anonymous VM in place of one obtained
                    // through DI.
                    WifiScanDisplayPrefsNetworksUi(
                        null,
                        object : WifiScanDisplayPrefsNetworks.VM() {
                            // Any read of di throws IllegalStateException, so only types and
                            // onTypeSelected have working values on this object.
                            override val di: DI
                                get() = throw IllegalStateException()

                            // The flow starts with two options: an enabled type built with true
                            // and a disabled type built with false. Nothing in this object emits a
                            // new value.
                            override val types: MutableStateFlow<ImmutableList<NetworksPrefType>> =
                                MutableStateFlow(
                                    listOf<NetworksPrefType>(
                                        NetworksPrefType.NetworksPrefEnabled(true),
                                        NetworksPrefType.NetworksPrefDisabled(false)
                                    ).toImmutableList()
                                )

                            // Selecting an option changes neither types nor any other state held
                            // here.
                            override fun onTypeSelected(type: NetworksPrefType) {}
                        },
                        composer,
                        64,
                        1
                    )
                    // The trace end pairs with the start above. Both are guarded by
                    // isTraceInProgress, so they stay balanced within a run.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit
    }
}
