/*
 * Provides four composable lambdas with a Z_2 receiver, each forwarding its receiver to the render
 * function of its own private object. Every render body is empty, so all four emit nothing and
 * differ only in the name under which they are reached.
 */
package app.toolbar

import A.Z_2
import androidx.compose.runtime.Composable

internal object UiToolbarSideContainerComposables {
    val emptyContainerContent: @Composable Z_2.() -> Unit = { EmptyContainerContent.render(this) }
    val secondEmptyContainerContent: @Composable Z_2.() -> Unit = { SecondEmptyContainerContent.render(this) }
    val thirdEmptyContainerContent: @Composable Z_2.() -> Unit = { ThirdEmptyContainerContent.render(this) }
    val fourthEmptyContainerContent: @Composable Z_2.() -> Unit = { FourthEmptyContainerContent.render(this) }

    /**
     * Accepts scope only to match the receiver lambda that calls it; the body uses it nowhere.
     */
    private object EmptyContainerContent {
        @Composable
        fun render(scope: Z_2) {
            // empty content
        }
    }

    private object SecondEmptyContainerContent {
        @Composable
        fun render(scope: Z_2) {
            // empty content
        }
    }

    private object ThirdEmptyContainerContent {
        @Composable
        fun render(scope: Z_2) {
            // empty content
        }
    }

    private object FourthEmptyContainerContent {
        @Composable
        fun render(scope: Z_2) {
            // empty content
        }
    }
}
