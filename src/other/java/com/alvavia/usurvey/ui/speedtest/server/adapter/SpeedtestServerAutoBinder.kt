/*
 * Fills one row of the speed-test server list for the automatic choice, the entry whose model has
 * no id. bindItem sets a fixed tinted icon and the provider and location texts. It also marks the
 * row selected when the model is, and shows no distance text.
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

class SpeedtestServerAutoBinder : ExtendedReactorRecyclerListAdapter.Binder<SpeedtestServerSelection.ServerModel>() {

    /**
     * Built once per binder and reused for every row it binds.
     */
    val leftIcon: Image = Image.Res(R.drawable.ic_thumb_up_black_24dp)
        .tinted(AppTheme.Color.TEXT_PRIMARY.asCommon())

    override fun bindItem(view: View, data: SpeedtestServerSelection.ServerModel?) {
        // Throws IllegalStateException when the cell carries no model.
        val model = checkNotNull(data)

        view.findViewById<ImageView>(R.id.vCellSpeedTestServerIcon)
            .setImage(leftIcon)

        view.findViewById<TextView>(R.id.vCellSpeedTestServerProvider)
            .setText(model.provider, false)

        view.findViewById<TextView>(R.id.vCellSpeedTestServerLocation)
            .setText(model.location, false)

        view.isSelected = model.selected
    }
}
