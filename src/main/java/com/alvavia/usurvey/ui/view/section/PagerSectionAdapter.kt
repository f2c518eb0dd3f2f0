/*
 * Serves a fixed list of sections to ViewPager2. Each page's fragment comes from that section's
 * contentFactory. The id, title and position lookups all index the same list, so positions stay
 * consistent across calls.
 */
package com.alvavia.usurvey.ui.view.section

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alvavia.usurvey.ui.model.Text

class PagerSectionAdapter(
    f: Fragment,
    private val sections: List<SectionController.Section>
) : FragmentStateAdapter(f) {

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun createFragment(position: Int): Fragment {
        return sections[position].contentFactory()
    }

    fun getSectionID(position: Int): String {
        return sections[position].id
    }

    fun getSectionTitle(position: Int): Text {
        return sections[position].title
    }

    /**
     * Linear scan comparing ids only; it returns the first matching index, or -1 if no section has
     * that id.
     */
    fun getSectionPosition(section: SectionController.Section): Int {
        sections.forEachIndexed { index, _section ->
            if (_section.id == section.id) return index
        }

        return -1
    }
}
