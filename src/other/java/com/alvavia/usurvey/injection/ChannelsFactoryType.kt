/*
 * Subclassing TypeReference keeps the generic ChannelsPresenter.Factory type visible to Kodein at
 * runtime.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.channels.ChannelsPresenter

class ChannelsFactoryType : TypeReference<ChannelsPresenter.Factory>()
