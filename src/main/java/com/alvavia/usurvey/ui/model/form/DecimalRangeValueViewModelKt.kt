/*
 * Applies a DecimalRangeValueViewModel to a SeekBar, using the platform min and max from API 26
 * and emulating the minimum with a tag below that.
 */
@file:JvmName("DecimalRangeValueViewModelKt")

package com.alvavia.usurvey.ui.model.form

import android.os.Build
import android.widget.SeekBar
import com.alvavia.lib.utils.view.setGone
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.ui.view.staticViewId
import io.reactivex.functions.Consumer

fun SeekBar.decimalRangeModel(): Consumer<DecimalRangeValueViewModel> =
    Consumer { setDecimalRangeModelInternal(it) }

fun SeekBar.setDecimalRangeModelInternal(viewModel: DecimalRangeValueViewModel) {
    if (viewModel.visible) {
        setVisible()
    } else {
        setGone()
    }
    isEnabled = viewModel.editable
    // Raising max first keeps the new min from landing above the current max, e.g. old max 10 with
    // new range 20..30.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && viewModel.rangeStart > max) max = viewModel.rangeEnd
    rangeMin = viewModel.rangeStart
    // Below API 26 progress is zero-based, so range 5..15 gives max 10 and progress 0 stands for
    // 5.
    max = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) viewModel.rangeEnd
    else viewModel.rangeEnd - rangeMin
    // Set last so the offset uses the minimum stored just above.
    value = viewModel.value
}

@Suppress("LocalVariableName")
private val RANGE_MIN_TAG_ID get() = staticViewId("rangeMinTag")

// Before API 26 the minimum is kept in a view tag and applied as an offset to the progress
private var SeekBar.rangeMin: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) min
    else getTag(RANGE_MIN_TAG_ID) as? Int ?: 0
    set(value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) min = value
        else setTag(RANGE_MIN_TAG_ID, value)
    }

var SeekBar.value: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) progress
    else progress + rangeMin
    set(value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) progress = value
        else progress = value - rangeMin
    }
