/*
 * Toolbar whose whole content is a search field, with its title always suppressed. Callers follow
 * the typed query through listenForQueryChanges and reach the field itself through searchView.
 */
package com.alvavia.usurvey.ui.view.header

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.view.search.IosSearchView

class SearchActionToolbar<A>(context: Context) : ReactiveToolbar<A>(context) {

    private val searchLayout = IosSearchView(context)

    /**
     * Read through from the search layout on every access.
     */
    val searchView: EditText get() = searchLayout.searchView

    init {
        addView(searchLayout.root, Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT))

        // Title is hidden; the close action, which carries the screen's request, comes with the
        // screen's model.
        update(ReactiveToolbar.Model(title = Text.Hidden, menu = emptyList()))
    }

    /**
     * Each call adds another watcher. The listener gets the full current text on every change, or
     * an empty string when the text is null.
     */
    fun listenForQueryChanges(listener: (String) -> Unit) {
        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener.invoke(s?.toString() ?: "")
            }
        })
    }

    /**
     * A no-op, so titles passed in later update calls never show.
     */
    override fun setTitle(title: Text) {}

}
