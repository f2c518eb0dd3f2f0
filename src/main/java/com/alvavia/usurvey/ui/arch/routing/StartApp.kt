/*
 * Router event carrying the package name of an app to start.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartApp(val packageName: String) : ActivityRouter.RouterEvent()
