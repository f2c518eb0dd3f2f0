/*
 * Router event carrying a chooser title and a body, both as Text, for sharing text.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.ui.model.Text

class StartTextShare(
        val chooserTitle: Text,
        val body: Text
) : ActivityRouter.RouterEvent()
