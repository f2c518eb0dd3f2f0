/*
 * Predicate that keeps a Resource<Device> only when its data field is non-null.
 */
package com.alvavia.usurvey.ui.discovery

import com.alvavia.usurvey.common.Resource
import com.alvavia.usurvey.model.device.entity.Device
import i.a.j0.n_2

object HasDataFilter : n_2<Resource<Device>> {

    override fun c(it: Resource<Device>): Boolean {
        return it.data != null
    }
}
