/*
 * Router event carrying the package name whose app store page should open.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartPlayStore(val packageName: String) : ActivityRouter.RouterEvent()
