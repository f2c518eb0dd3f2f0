/*
 * Describes the data shown by key-value list rows. An Item pairs a key Value and a value Value,
 * each a Text with an optional color, together with an id, an icon, and flags for clickability and
 * link detection. A null color makes the row fall back to its own default color.
 */
package com.alvavia.usurvey.ui.view.list

import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text

object KeyValue {

    /**
     * By default an item has no icon, is not clickable, and has URL linking on.
     */
    data class Item(
        val id: String,
        val key: Value,
        val value: Value,
        val icon: Image = Image.None,
        val clickable: Boolean = false,
        val linksEnabled: Boolean = true
    ) {
        /**
         * Used with only an id, this gives Text.Hidden for both key and value and null colors.
         */
        companion object {
            /**
             * Convenient factory method for creating single line [Item] instance
             * without necessity to specify all required sub-fields.
             */
            fun new(id: String,
                    icon: Image = Image.None,
                    key: Text = Text.Hidden,
                    keyColor: CommonColor? = null,
                    value: Text = Text.Hidden,
                    valueColor: CommonColor? = null,
                    clickable: Boolean = false,
                    linksEnabled: Boolean = true): KeyValue.Item = Item(
                id = id,
                key = Value(text = key, color = keyColor),
                value = Value(text = value, color = valueColor),
                icon = icon,
                clickable = clickable,
                linksEnabled = linksEnabled)
        }
    }

    /**
     * A null color tells the row UI to use its default key or value color.
     */
    data class Value(
        val text: Text,
        val color: CommonColor? = null
    )
}
