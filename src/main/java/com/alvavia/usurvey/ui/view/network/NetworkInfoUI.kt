/*
 * Lays out a network status row: an icon followed by a label, inside a ConstraintLayout root.
 * Assigning state swaps the icon and label, and assigning textSize resizes the label and resizes
 * the icon to match. The layout params are built only after root exists. init attaches both views
 * before running the setters, so the defaults reach the views only then.
 */
package com.alvavia.usurvey.ui.view.network

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.model.asPx
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.bottomOfParent
import splitties.views.dsl.constraintlayout.bottomToBottomOf
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.endOfParent
import splitties.views.dsl.constraintlayout.endToStartOf
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.startOfParent
import splitties.views.dsl.constraintlayout.startToEndOf
import splitties.views.dsl.constraintlayout.topOfParent
import splitties.views.dsl.constraintlayout.topToTopOf
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class NetworkInfoUI(override val ctx: Context) : Ui {

    /**
     * FIT_CENTER scales the image to fit the square bounds set from textSize, without cropping.
     */
    private val icon: ImageView = imageView(staticViewId("icon")) {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Long labels are cut at the end with an ellipsis once they exceed maxLines.
     */
    private val text: TextView = textView(staticViewId("text")) {
        setTypeface(Typefaces.REGULAR)
        maxLines = defaultMaxLines
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The initializer writes the backing field without calling the setter; the setter reads
     * iconLayoutParams, so it must not run before those params exist.
     */
    var textSize: Dimension = defaultTextSize
        set(value) {
            field = value
            text.setTextSize(value)
            // the icon is kept square at the text size
            iconLayoutParams.width = value.asPx(ctx)
            iconLayoutParams.height = value.asPx(ctx)
        }

    var maxLines: Int = defaultMaxLines
        set(value) {
            field = value
            text.maxLines = value
        }

    /**
     * Text color is changed only for Available, so an Unknown state keeps whatever color the label
     * last had while it is hidden.
     */
    var state: NetworkInfo.State = defaultState
        set(value) {
            field = value
            // Unknown clears the icon and hides the text; Available shows both in its text color.
            when (value) {
                is NetworkInfo.State.Unknown -> {
                    icon.setImage(Image.None)
                    text.setText(Text.Hidden, false)
                }
                is NetworkInfo.State.Available -> {
                    icon.setImage(value.icon)
                    text.setText(value.text, false)
                    text.setTextColor(value.textColor)
                }
            }
        }

    override val root: ConstraintLayout = constraintLayout()

    /**
     * The icon is sized from the default textSize here. Its top and bottom are tied to the label
     * with 2dp margins, and verticalBias 0 keeps it at the top of the label when the label wraps.
     * As chain head, it packs icon and label together horizontally.
     */
    private val iconLayoutParams = root.lParams(root.px(textSize), root.px(textSize)) {
        topToTopOf(text, margin = root.dip(2))
        bottomToBottomOf(text, margin = root.dip(2))
        startOfParent()
        endToStartOf(text)

        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        verticalBias = 0f
    }
    /**
     * constrainedWidth makes the wrap-content label obey its start and end constraints, so a long
     * label shrinks and ellipsizes instead of overflowing.
     */
    private val textLayoutParams = root.lParams(wrapContent, wrapContent) {
        topOfParent()
        bottomOfParent()
        startToEndOf(icon, margin = root.dip(6))
        endOfParent()
        constrainedWidth = true
    }

    /**
     * Views must be added before the setters run. textSize is reassigned here because only now
     * does iconLayoutParams exist for its setter.
     */
    init {
        root.add(icon, iconLayoutParams)
        root.add(text, textLayoutParams)
        state = defaultState
        textSize = defaultTextSize
    }

    companion object {

        private const val defaultMaxLines: Int = 1

        private val defaultState: NetworkInfo.State
            get() = NetworkInfo.State.Unknown

        private val defaultTextSize: Dimension
            get() = Dimension.Dp(24)
    }

}
