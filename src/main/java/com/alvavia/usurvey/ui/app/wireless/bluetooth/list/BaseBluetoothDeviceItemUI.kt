/*
 * Builds the shared views of one Bluetooth device row and fills them from an adapter item. Each
 * view is a lazy property, so it is only created when first read, using the ctx that a subclass
 * must supply along with root. update then copies the item's icon, title, typeface, subtitle and
 * badges into these views.
 */
package com.alvavia.usurvey.ui.app.wireless.bluetooth.list

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.view.staticViewId
import com.alvavia.usurvey.ui.view.badge.LineBadgeContainer
import com.alvavia.usurvey.ui.view.signal.SignalStrengthIndicatorUI
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

abstract class BaseBluetoothDeviceItemUI<Model : BluetoothDeviceAdapter.Item> : Ui {

    /**
     * Lazy, like every view here, so reading it before the subclass's ctx is ready would fail.
     */
    protected val icon by lazy {
        imageView(staticViewId("deviceIcon")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * One line ending in an ellipsis, so long device names cannot push the signal views out of the
     * row.
     */
    protected val title by lazy {
        textView(staticViewId("title")) {
            setTextSize(Dimens.TEXT_SIZE_TITLE)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.START
        }
    }

    /**
     * The container is not itself a view, so the id goes on its root, the view that layouts hold.
     */
    protected val badgesContainer by lazy {
        LineBadgeContainer(ctx) {
            setSingleLine(true)
        }.apply {
            root.id = staticViewId("badgesContainer")
        }
    }

    /**
     * Caption size and secondary colour set it apart from the title above it.
     */
    protected val subtitle by lazy {
        textView(staticViewId("subtitle")) {
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            setTextColor(AppTheme.Color.TEXT_SECONDARY)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.START
        }
    }

    protected val signal by lazy {
        textView(staticViewId("signal")) {
            setTextSize(Dimens.TEXT_SIZE_COMMON)
            maxLines = 1
            gravity = Gravity.END
        }
    }

    protected val signalBest by lazy {
        textView(staticViewId("signalBest")) {
            setTextSize(Dimens.TEXT_SIZE_CAPTION)
            maxLines = 1
            gravity = Gravity.END
        }
    }

    protected val signalIndicator by lazy {
        SignalStrengthIndicatorUI(ctx).apply {
            root.id = staticViewId("signalIndicator")
        }
    }

    /**
     * Leaves signal, signalBest and signalIndicator untouched; an override can fill them after
     * calling super.
     */
    open fun update(model: Model) {
        icon.setImage(model.connectionIcon)
        title.setText(model.title, false)
        title.setTypeface(model.titleTypeface)
        subtitle.setText(model.subtitle, false)
        badgesContainer.update(model.badges)
    }

}
