/*
 * Builds the Wi-Fi access point detail screen from the state flows of a WifiApDetailViewModel,
 * collecting each with collectAsState so every emission recomposes only the part that reads it. A
 * single exit-until-collapsed scroll behavior ties the scaffold's nested scrolling to the
 * collapsible top bar, so scrolling the card list collapses the header area. The top bar shows
 * device info, an optional spectrum chart, an alert and a connection card, and the body shows the
 * item cards with an overlay on top.
 */
package ui.wifi.ap

import Ae.TopScrollOverlay
import Ae.LazyCards
import Ie.ConnectedCard
import Ie.ConnectedCardModel
import Ie.DisconnectedCard
import Ie.DisconnectedCardModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import ja.AppTheme
import wifi.component.WifiSpectrumChartHeader
import ui.component.AlertCard
import ui.component.LocalCollapsibleState
import ui.component.UiCardCollapsible
import chart.model.WifiBandChart

/**
 * The opt-in covers TopAppBarDefaults.exitUntilCollapsedScrollBehavior from Material3, while the
 * Scaffold itself is the Material one, which has backgroundColor and contentWindowInsets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WifiAccessPointDetailUiContent(
    modifier: Modifier,
    vm: WifiApDetailViewModel,
) {
    // The same behavior object goes to the scaffold's nestedScroll modifier and to
    // UiCardCollapsible, so scroll deltas from the list reach the top bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val containerColor = AppTheme.colors.background.primary

    // Here expandable is true only while showChart holds true and the collapsible state from
    // LocalCollapsibleState is not collapsed.
    Scaffold(
        // No window insets are applied by this scaffold
        contentWindowInsets = remember { WindowInsets(0, 0, 0, 0) },
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        backgroundColor = containerColor,
        topBar = {
            UiCardCollapsible(
                modifier = Modifier.fillMaxWidth(),
                scrollBehavior = scrollBehavior,
                expandable = vm.showChart.collectAsState().value &&
                    !LocalCollapsibleState.current.collapsed.value,
                header = {
                    val deviceInfo = vm.deviceInfo.collectAsState().value
                    AnimatedVisibility(visible = deviceInfo != null) {
                        // AnimatedVisibility keeps composing its content during the exit
                        // animation, so this check avoids passing a null deviceInfo and draws
                        // nothing while it fades out.
                        if (deviceInfo != null) {
                            WifiNetworkGeneralInfoHeader(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = AppTheme.dimens.padding.screen.horizontal)
                                    .padding(bottom = 8.dp),
                                deviceInfo,
                            )
                        }
                    }
                },
                expandedContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppTheme.dimens.padding.screen.horizontal),
                    ) {
                        // When networkInfo is null, the Column is left before the spacers, so the
                        // expanded area is empty rather than showing gaps.
                        val chartModel = vm.networkInfo.collectAsState().value ?: return@Column
                        Spacer(Modifier.height(16.dp))
                        WifiSpectrumChartHeader(Modifier.fillMaxWidth(), chartModel.header)
                        Spacer(Modifier.height(16.dp))
                        // One chart model feeds both the header above and this fixed 164dp chart.
                        WifiBandChart(
                            Modifier
                                .fillMaxWidth()
                                .height(164.dp),
                            chartModel,
                        )
                    }
                },
                bottomContent = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The alert is collected separately from the connection, so each card
                        // animates in and out on its own.
                        val alert = vm.alert.collectAsState().value
                        AnimatedVisibility(visible = alert != null) {
                            if (alert != null) {
                                AlertCard(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = AppTheme.dimens.padding.screen.horizontal,
                                            vertical = 16.dp,
                                        ),
                                    alert,
                                    true,
                                )
                            }
                        }
                        // The click handler comes before the bottom padding in each modifier
                        // chain, so the 8dp gap below the card also responds to clicks.
                        val connection = vm.connection.collectAsState().value
                        AnimatedVisibility(visible = connection != null) {
                            // Both card types route clicks to vm.onConnectionClick. Any other
                            // value, including null while the exit animation runs, draws nothing.
                            when (connection) {
                                is ConnectedCardModel -> ConnectedCard(
                                    Modifier
                                        .fillMaxWidth()
                                        .clickable { vm.onConnectionClick() }
                                        .padding(bottom = 8.dp),
                                    connection,
                                )
                                is DisconnectedCardModel -> DisconnectedCard(
                                    Modifier
                                        .fillMaxWidth()
                                        .clickable { vm.onConnectionClick() }
                                        .padding(bottom = 8.dp),
                                    connection,
                                )
                                else -> {}
                            }
                        }
                    }
                },
                expandIcon = {},
            )
        },
    ) { innerPadding ->

        LazyCards(
            modifier =
                Modifier
                    .background(AppTheme.colors.background.primary)
                    .fillMaxSize()
                    .padding(innerPadding),
            items = vm.items.collectAsState().value,
        ) {}

        // The overlay is emitted after LazyCards in the same content, so it sits over the list
        // with the same innerPadding and the primary background color.
        TopScrollOverlay(
            modifier = Modifier.padding(innerPadding),
            color = AppTheme.colors.background.primary,
        )
    }
}
