/*
 * Holds three composable lambdas for the place detail screen. The first draws one place stat as a
 * detail row. The second builds the detail screen on a view model with fixed data: a title flow
 * and ten stat items, none of which change. The third provides LocalNavController from
 * rememberNavController() and then runs the second as its content, so code in the screen that
 * reads that local gets a controller.
 */
package com.ui.wifiman.ui.obsatix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import components.DetailRow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.LocalNavController
import org.kodein.di.DI
import signalmap.PlaceStat
import strings.stringOf
import uitext.UiText

internal object ComposableSingletons {
    internal object ObsaTixPlaceDetailUiKt {
        // Row content for a single place stat
        val lambda_1: @Composable (Modifier, PlaceStat) -> Unit = { modifier, stat ->
            when (stat) {
                is PlaceStat.Item -> {
                    // Both the stat name and the stat value are turned into strings through
                    // stringOf before they reach the row.
                    DetailRow(
                        modifier,
                        stringOf(stat.name),
                        value = stringOf(stat.value),
                    )
                }
            }
        }

        // Place detail screen backed by a static preview view model
        val lambda_2: @Composable () -> Unit = {
            ObsaTixPlaceDetailUi(
                vm = object : ObsaTixPlaceDetail.VM() {
                    private val titleMapFlow: StateFlow<UiText> =
                        MutableStateFlow(UiText.Plain("Living Room"))

                    // The range 0 until 10 gives ids "0" to "9", and each item gets matching
                    // labels, for example id "3" gives "Name 3" and "Value 3".
                    private val statsMapFlow =
                        MutableStateFlow((0 until 10).map {
                            PlaceStat.Item(
                                id = it.toString(),
                                name = UiText.Plain("Name ${it}"),
                                value = UiText.Plain("Value ${it}"),
                            )
                        })

                    // Reading di throws IllegalStateException, so any dependency lookup through
                    // this view model fails.
                    override val di: DI
                        get() = throw IllegalStateException()
                    override val title: StateFlow<UiText>
                        get() = titleMapFlow
                    // This narrows the abstract StateFlow<List<PlaceStat>> to a MutableStateFlow
                    // of Item lists, which Kotlin allows for an overriding val.
                    override val items: MutableStateFlow<List<PlaceStat.Item>>
                        get() = statsMapFlow

                    // Refreshing does nothing, so the ten items stay as built.
                    override fun refresh() {}
                }
            )
        }

        // Provides a navigation controller around the preview content
        val lambda_3: @Composable () -> Unit = {
            CompositionLocalProvider(
                LocalNavController provides rememberNavController(),
                content = lambda_2
            )
        }
    }
}
