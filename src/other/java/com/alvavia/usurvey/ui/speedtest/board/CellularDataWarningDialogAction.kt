/*
 * A callback that does nothing when invoked.
 */
package com.alvavia.usurvey.ui.speedtest.board

private object CellularDataWarningDialogAction : () -> Unit {
    override fun invoke() {}
}
