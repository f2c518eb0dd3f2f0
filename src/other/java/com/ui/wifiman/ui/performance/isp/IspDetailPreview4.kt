/*
 * Stub ISP detail view model with fixed values: primary kind, a literal provider name, default ISP
 * info and a single detail type, with type selection ignored.
 */
package com.ui.wifiman.ui.performance.isp

import gl.IspDetailKind
import js.IspInfoFactory
import js.IspInfoSource
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import qn.UiText

class IspDetailPreview4 : IspDetail.VM() {
    override val ispState = MutableStateFlow(
        IspUiState(kind = IspDetailKind.Primary)
    )
    override val provider = MutableStateFlow(
        UiText.Literal("T-Mobile Czech DSL")
    )

    override val ispInfo = MutableStateFlow(
        IspInfoFactory.create(IspInfoSource.Default)
    )

    /**
     * Only EMAIL is offered, covering the one-type case.
     */
    override val types = MutableStateFlow(
        listOf(IspDetailType.EMAIL).toImmutableList()
    )

    override val di: DI
        get() = TODO("Not yet implemented")

    override fun onTypeSelected(type: IspDetailType) {
    }
}
