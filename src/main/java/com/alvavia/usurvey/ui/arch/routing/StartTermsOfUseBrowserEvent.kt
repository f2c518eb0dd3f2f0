/*
 * Router event with no payload, for opening the terms of use in a browser.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartTermsOfUseBrowserEvent : ActivityRouter.RouterEvent()
