/*
 * Builds a new SubnetScanner from the Params type nested in ISubnetScanner's companion, given as
 * the Kodein factory argument; the result is typed as the concrete SubnetScanner.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.alvavia.usurvey.model.discovery.subnet.ISubnetScanner
import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner

internal object SubnetScannerBinding : (BindingKodein, ISubnetScanner.Companion.Params) -> SubnetScanner {
    override fun invoke(k: BindingKodein, params: ISubnetScanner.Companion.Params): SubnetScanner {
        return SubnetScanner(
                params = params
        )
    }
}
