/*
 * Exposes an EditText's current contents as a String.
 */
package com.alvavia.lib.utils.view

import android.widget.EditText

val EditText.stringValue: String
    get() = this.text.toString()
