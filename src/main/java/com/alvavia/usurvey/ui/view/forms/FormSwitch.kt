/*
 * Shows a boolean form field as a SwitchCompat whose label can carry a smaller, secondary-coloured
 * subtitle line. update copies a BoolValueViewModel into the switch: visibility, enabled state,
 * checked state and the combined label. checkChanges streams checked-state changes after
 * subscription. Because update sets isChecked, changes it makes through the checked-change
 * listener also reach subscribers.
 */
package com.alvavia.usurvey.ui.view.forms

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.toSpannable
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.form.BoolValueViewModel
import com.alvavia.usurvey.ui.model.toColorInt
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.utility.foregroundColor
import com.alvavia.usurvey.utility.textSize
import io.reactivex.Observable
import splitties.views.bottomPadding
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view
import splitties.views.topPadding

class FormSwitch(override val ctx: Context) : Ui {

    val switch = view(::SwitchCompat) {
        withDefaultFormItemPadding()
        // Doubles the padding that withDefaultFormItemPadding just set, so it must run after that
        // call; for example, 8px of top padding becomes 16px.
        topPadding = paddingTop * 2
        bottomPadding = paddingBottom * 2

        setTypeface(Typefaces.BOLD)
        setTextColor(AppTheme.Color.TEXT_PRIMARY)
        setTextSize(Dimens.TEXT_SIZE_COMMON)
    }

    override val root: View = switch

    /**
     * Drops the state present at subscription, so only later toggles are emitted.
     */
    fun checkChanges(): Observable<Boolean> = switch.checkedChanges()
            .skipInitialValue()

    fun update(model: BoolValueViewModel) {
        // When the model is hidden, only setGone runs, and the previous enabled, checked and label
        // state stays on the view.
        if (model.visible) {
            root.setVisible()
            switch.isEnabled = model.editable
            switch.isChecked = model.value

            val title = model.title.stringValue(switch.context)

            val spannableTitle = SpannableStringBuilder(title)

            // The subtitle goes on a new line only if it is not Text.Hidden and resolves to
            // non-blank text; otherwise the label is the title alone.
            if (model.subtitle !is Text.Hidden) {
                val subtitle = model.subtitle.stringValue(switch.context)
                if (!subtitle.isNullOrBlank()) {
                    spannableTitle.append("\n")
                    // Resolves the subtitle a second time; the !! relies on this returning the
                    // non-blank string checked above. The size and colour spans cover only the
                    // subtitle, not the title.
                    val spannableSubtitle = model.subtitle.stringValue(switch.context)!!
                            .toSpannable()
                            .textSize(px(Dimens.TEXT_SIZE_CAPTION))
                            .foregroundColor(AppTheme.Color.TEXT_SECONDARY.asCommon().toColorInt(switch.context))

                    spannableTitle.append(spannableSubtitle)
                }
            }

            switch.setText(spannableTitle)

        } else {
            root.setGone()
        }

    }
}
