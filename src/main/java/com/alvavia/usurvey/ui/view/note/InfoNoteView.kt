/*
 * Describes the two states an InfoNoteUI can show: Gone hides the row, while Visible carries the
 * message, a color that defaults to the accent and an icon that defaults to the filled info
 * drawable.
 */
package com.alvavia.usurvey.ui.view.note

import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme

class InfoNoteView {
    sealed class Model {
        object Gone : Model()
        data class Visible(
            val message: Text,
            val color: CommonColor = AppTheme.Color.ACCENT.asCommon(),
            val icon: Image = Image.Res(R.drawable.ic_info_filled_24, false)
        ) : Model()
    }
}
