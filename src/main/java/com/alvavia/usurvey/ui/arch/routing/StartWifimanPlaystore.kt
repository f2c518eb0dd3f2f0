/*
 * Router event for an app store page that, unlike StartPlayStore, takes no package name.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartWifimanPlaystore : ActivityRouter.RouterEvent()
