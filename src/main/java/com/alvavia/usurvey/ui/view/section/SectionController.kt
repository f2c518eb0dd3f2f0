/*
 * Groups the Section contract with a display state that is either Hidden or Visible, where Visible
 * holds the selected section and the full list.
 */
package com.alvavia.usurvey.ui.view.section

import androidx.fragment.app.Fragment
import com.alvavia.usurvey.ui.model.Text

object SectionController {

    interface Section {
        val id: String
        val title: Text
        val contentFactory: () -> Fragment
    }

    /**
     * This type parameter named Section is generic and shadows the interface, so Model accepts any
     * type.
     */
    sealed class Model<out Section> {
        class Hidden<out Section> : Model<Section>()
        data class Visible<out Section>(
            val selected: Section,
            val sections: List<Section>
        ) : Model<Section>()
    }
}
