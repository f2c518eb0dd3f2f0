/*
 * Router event carrying the recipient, subject and body, each as Text, for composing an email.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.ui.model.Text

class StartEmailComposer(
        val email: Text,
        val subject: Text,
        val body: Text
) : ActivityRouter.RouterEvent()
