/*
 * Fills one row of the speed-test server list for a concrete server, one whose model has an id. It
 * works like the auto binder but uses a different icon and tint, and it also fills in the distance
 * text from the model.
 */
package com.alvavia.usurvey.ui.speedtest.server.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvavia.common.ui.adapter.ExtendedReactorRecyclerListAdapter
import com.alvavia.common.ui.util.Image
import com.alvavia.common.ui.util.setImage
import com.alvavia.common.ui.util.setText
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.AppTheme
import com.alvavia.usurvey.ui.speedtest.server.SpeedtestServerSelection

class SpeedtestServerDefaultBinder : ExtendedReactorRecyclerListAdapter.Binder<SpeedtestServerSelection.ServerModel>() {

    /**
     * Built once per binder and shared by every row it binds.
     */
    val leftIcon: Image = Image.Res(R.drawable.ic_global_16dp_black)
        .tinted(AppTheme.Color.TEXT_SECONDARY.asCommon())

    override fun bindItem(view: View, data: SpeedtestServerSelection.ServerModel?) {
        // Throws IllegalStateException when the cell carries no model.
        val model = checkNotNull(data)

        view.findViewById<ImageView>(R.id.vCellSpeedTestServerIcon)
            .setImage(leftIcon)

        view.findViewById<TextView>(R.id.vCellSpeedTestServerProvider)
            .setText(model.provider, false)

        view.findViewById<TextView>(R.id.vCellSpeedTestServerLocation)
            .setText(model.location, false)

        view.findViewById<TextView>(R.id.vCellSpeedTestServerDistance)
            .setText(model.distanceText, false)

        // Copies the model's selected flag onto the row view, so the chosen server is marked in
        // the list.
        view.isSelected = model.selected
    }
}
