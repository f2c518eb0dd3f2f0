/*
 * Subclassing TypeReference keeps the ActivityRouter type at runtime for Kodein lookups.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.ui.arch.routing.ActivityRouter

import org.kodein.di.TypeReference

class ActivityRouterTypeRef : TypeReference<ActivityRouter>()
