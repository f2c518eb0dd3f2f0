/*
 * Data-free router event; within 500 ms repeats of it are collapsed.
 */
package com.alvavia.usurvey.ui.arch.routing

class CloseViewEvent : ActivityRouter.RouterEvent()
