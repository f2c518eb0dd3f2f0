/*
 * Router event carrying the phone number to hand to the dialer.
 */
package com.alvavia.usurvey.ui.arch.routing

class StartCallDial(val phoneNum: String) : ActivityRouter.RouterEvent()
