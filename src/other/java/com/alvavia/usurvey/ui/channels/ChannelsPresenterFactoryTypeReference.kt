/*
 * Kodein type token for presenter factories that produce ChannelsPresenter or any subtype of it.
 */
package com.alvavia.usurvey.ui.channels

import com.github.salomonbrys.kodein.TypeReference

import org.telnebex.presenter.PresenterFactory

class ChannelsPresenterFactoryTypeReference : TypeReference<PresenterFactory<out ChannelsPresenter>>()
