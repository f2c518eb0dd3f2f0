/*
 * Router event carrying a URI string to open in a browser.
 */
package com.alvavia.usurvey.ui.arch.routing

class OpenLinkInBrowser(val uri: String) : ActivityRouter.RouterEvent()
