/*
 * Stub ISP detail view model with fixed values: tertiary kind, a literal provider name, default
 * ISP info and no detail types, with type selection ignored.
 */
package com.ui.wifiman.ui.performance.isp

import gl.IspDetailKind
import js.IspInfoFactory
import js.IspInfoSource
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import qn.UiText

class IspDetailPreview3 : IspDetail.VM() {
    override val ispState = MutableStateFlow(
        IspUiState(kind = IspDetailKind.Tertiary)
    )
    override val provider = MutableStateFlow(
        UiText.Literal("T-Mobile Czech DSL")
    )

    override val ispInfo = MutableStateFlow(
        IspInfoFactory.create(IspInfoSource.Default)
    )

    /**
     * An empty persistent list covers the case where no detail type can be chosen.
     */
    override val types = MutableStateFlow(persistentListOf<IspDetailType>())

    override val di: DI
        get() = TODO("Not yet implemented")

    override fun onTypeSelected(type: IspDetailType) {
    }
}
