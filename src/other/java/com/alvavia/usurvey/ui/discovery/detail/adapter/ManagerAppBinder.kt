/*
 * Binds a row that names the app managing a device. It loads the model's icon resource into the
 * image view and writes the model's text into the row's text view.
 */
package com.alvavia.usurvey.ui.discovery.detail.adapter

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetail.InfoCellModel

class ManagerAppBinder : ExtendedReactorRecyclerListAdapter.Binder<InfoCellModel.ManageByApp>() {

    override fun bindItem(view: View, data: InfoCellModel.ManageByApp?) {
        val model = checkNotNull(data)
        view.findViewById<ImageView>(R.id.vIcon).setImageDrawable(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From Lollipop on, the drawable is resolved against the view's theme, so any
                    // theme attributes it references are applied.
                    view.context.resources.getDrawable(model.appIconResource, view.context.theme)
                } else {
                    // Older releases lack the theme overload, so the deprecated single-argument
                    // call is used and its warning is suppressed.
                    @Suppress("DEPRECATION")
                    view.context.resources.getDrawable(model.appIconResource)
                }
        )
        view.findViewById<TextView>(R.id.vText).text = model.text
    }
}
