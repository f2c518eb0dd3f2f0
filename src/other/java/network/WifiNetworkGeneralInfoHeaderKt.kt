/*
 * Passes the modifier and the model's prebuilt rows straight to GeneralInfo for display.
 */
package network

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import wifi.GeneralInfo

@Composable
fun WifiNetworkGeneralInfoHeader(
    modifier: Modifier = Modifier,
    model: NetworkGeneralInfo
) {
    GeneralInfo(modifier, model.getItems())
}
