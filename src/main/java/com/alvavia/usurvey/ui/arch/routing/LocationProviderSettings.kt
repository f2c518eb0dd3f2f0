/*
 * Declares a member-less event type that extends ActivityRouter.RouterEvent.
 */
package com.alvavia.usurvey.ui.arch.routing

/**
 * It has no fields, so only its type sets it apart.
 */
class LocationProviderSettings : ActivityRouter.RouterEvent()
