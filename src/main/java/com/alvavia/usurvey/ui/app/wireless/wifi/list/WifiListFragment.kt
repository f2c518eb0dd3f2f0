/*
 * Hosts the Wi-Fi list screen by building a WifiListUI and binding the view model's content state
 * and results to it. It also turns adapter click events into ResultClicked requests. The ui
 * reference exists only from viewFactory until onDestroyView.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.list

import android.os.Bundle
import android.view.View
import com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter.WifiNetworkAdapter
import com.alvavia.usurvey.ui.arch.DisposalState
import com.alvavia.usurvey.ui.dsl.buildUi

class WifiListFragment : WifiList.Fragment() {

   private var ui: WifiListUI? = null

   override fun viewFactory(savedInstanceState: Bundle?): View {
      return buildUi {
         WifiListUI(ctx = it).also { ui = it }
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // This throws if viewFactory has not set ui, so it relies on the view having been built
      // first.
      val ui = checkNotNull(ui)

      primaryViewModel.contentState.observe(viewLifecycleOwner, ui.screenContent::update)
      primaryViewModel.results.observe(viewLifecycleOwner, ui.resultsAdapter::update)

      ui.resultsAdapter.events
            .map {
               // Used as an expression, this when must be exhaustive, so each new adapter Event
               // type needs a branch here.
               when (it) {
                  is WifiNetworkAdapter.Event.ResultClicked -> WifiList.Request.ResultClicked(it.id)
               }
            }
            .subscribeUntil(DisposalState.VIEW_DESTROYED) { primaryViewModel.sendRequest(it) }
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // The fragment can outlive its view, so the reference is dropped to avoid holding destroyed
      // views.
      ui = null
   }

}
