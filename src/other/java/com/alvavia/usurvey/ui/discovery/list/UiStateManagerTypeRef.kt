/*
 * Subclassing TypeReference keeps the AppUIStateManager type at runtime for Kodein lookups.
 */
package com.alvavia.usurvey.ui.discovery.list

import com.alvavia.usurvey.model.ui.state.AppUIStateManager

import org.kodein.di.TypeReference

class UiStateManagerTypeRef : TypeReference<AppUIStateManager>()
