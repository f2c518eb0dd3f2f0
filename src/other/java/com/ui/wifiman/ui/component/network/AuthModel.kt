/*
 * Supplies fixed sample data and composable content for the network topology components. Three
 * Node implementations carry constant ids and titles, and share one icon and the same address
 * subtitle. The lambdas below render a node as a full-width row or card, draw nothing, or build a
 * complete topology from these nodes. NetworkComponents does all of the actual drawing.
 */
package com.ui.wifiman.ui.component.network

import A.f_2
import B.B_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.wifiman.ui.component.network.NetworkTopology.ConnectionType
import com.ui.wifiman.ui.component.network.NetworkTopology.Node
import com.ui.wifiman.ui.component.network.NetworkTopology.NetworkTopologyState

object AuthModel {

    /**
     * Device1 and Device2 differ only in id and title, and their ids "1" and "2" keep them apart
     * from the root's "0".
     */
    class Device1 : Node {

        override val id: String = "1"
        private val icon = r9.c_2.a_2(l8.a_2.l0)
        override val title: r9.d_2.c_2 = r9.d_2.c_2("Device 1")
        private val subtitle = r9.d_2.c_2("10.0.0.1")

        override fun avatar(): r9.c_2.a_2 = icon
        override fun subtitle(): r9.d_2.c_2 = subtitle
    }

    class Device2 : Node {

        override val id: String = "2"
        private val icon = r9.c_2.a_2(l8.a_2.l0)
        override val title: r9.d_2.c_2 = r9.d_2.c_2("Device 2")
        private val subtitle = r9.d_2.c_2("10.0.0.1")

        override fun avatar(): r9.c_2.a_2 = icon
        override fun subtitle(): r9.d_2.c_2 = subtitle
    }

    class InternetDevice : Node {

        override val id: String = "0"
        private val icon = r9.c_2.a_2(l8.a_2.l0)
        override val title: r9.d_2.c_2 = r9.d_2.c_2("Internet")
        private val subtitle = r9.d_2.c_2("10.0.0.1")

        override fun avatar(): r9.c_2.a_2 = icon
        override fun subtitle(): r9.d_2.c_2 = subtitle
    }

    /**
     * Accepts the receiver and all three arguments but ignores them, so it produces no UI.
     */
    val lambda1Content: @Composable f_2.(B_2, Dp, Color) -> Unit =
        { _, _, _ ->
        }

    /**
     * Lays out a single node as a row stretched to the parent's width; lambda3Content is the card
     * version of the same thing.
     */
    val lambda2Content: @Composable() (Node) -> Unit = {
        NetworkComponents.NodeRow(
            modifier = Modifier.fillMaxWidth(),
            node = it,
        )
    }

    val lambda3Content: (@Composable() (Node) -> Unit) = {
        NetworkComponents.NodeCard(
            modifier = Modifier.fillMaxWidth(),
            node = it,
        )
    }

    val lambda4Content: @Composable() (Node) -> Unit = {
    }

    // Sample topology: an internet root with one wired and one wireless device.
    val lambda5Content: @Composable() () -> Unit = {
        NetworkComponents.BaseNetworkTopology(
            modifier = Modifier.fillMaxWidth(),
            topology = {
                object : NetworkTopologyState<Node> {
                    /**
                     * New node instances are built each time the topology lambda runs, so object
                     * identity does not carry across calls, while the id values stay constant.
                     */
                    override val root: InternetDevice = InternetDevice()
                    override val devices: List<Pair<Node, ConnectionType>> = listOf(
                        Device1() to ConnectionType.WIRED,
                        Device2() to ConnectionType.WIRELESS
                    )
                    /**
                     * The color is resolved during composition, because this getter is itself
                     * composable.
                     */
                    override val connectionColor: @Composable () -> Color = {
                        ja.a_2.a().a().b().f()
                    }
                }
            },
            spacing = 16.dp)
    }
}
