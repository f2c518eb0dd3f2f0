/*
 * No-argument Kodein provider that ignores its binding context and returns a newly constructed
 * ChannelsPresenter.Factory on each call.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.alvavia.usurvey.ui.channels.ChannelsPresenter

internal object ChannelsPresenterFactoryProvider : (NoArgBindingKodein) -> ChannelsPresenter.Factory {
    override fun invoke(bindingKodein: NoArgBindingKodein): ChannelsPresenter.Factory = ChannelsPresenter.Factory()
}
