/*
 * Router event carrying a Text message to show as a toast.
 */
package com.alvavia.usurvey.ui.arch.routing

import com.alvavia.usurvey.ui.model.Text

class ShowToast(val message: Text) : ActivityRouter.RouterEvent()
