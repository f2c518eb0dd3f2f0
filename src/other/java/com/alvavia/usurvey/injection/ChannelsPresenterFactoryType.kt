/*
 * Kodein type token for PresenterFactory<out ChannelsPresenter>, which keeps the generic argument
 * that erasure would drop.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.ui.channels.ChannelsPresenter
import org.telnebex.presenter.PresenterFactory

class ChannelsPresenterFactoryType : TypeReference<PresenterFactory<out ChannelsPresenter>>()
