/*
 * Stub ISP detail view model with fixed values: secondary kind, a literal provider name, default
 * ISP info and every detail type, with type selection ignored.
 */
package com.ui.wifiman.ui.performance.isp

import gl.IspDetailKind
import js.IspInfoFactory
import js.IspInfoSource
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import qn.UiText

class IspDetailPreview2 : IspDetail.VM() {
    override val ispState = MutableStateFlow(
        IspUiState(kind = IspDetailKind.Secondary)
    )
    override val provider = MutableStateFlow(
        UiText.Literal("T-Mobile Czech DSL")
    )

    override val ispInfo = MutableStateFlow(
        IspInfoFactory.create(IspInfoSource.Default)
    )

    /**
     * values() returns every IspDetailType constant in declaration order, so all types are
     * offered.
     */
    override val types = MutableStateFlow(
        IspDetailType.values().asList().toImmutableList()
    )

    override val di: DI
        get() = TODO("Not yet implemented")

    override fun onTypeSelected(type: IspDetailType) {
    }
}
