/*
 * Registers how each MVI view type is built, so Kodein lookups by view type get an instance from
 * WKKodeinViewFactory.create. Most bindings are providers, so each lookup builds a new view from a
 * view model constructor reference. Four bindings are factories that need an argument at lookup:
 * an SSID, a MAC twice, or an AtomId. Each factory passes that argument both as the create call's
 * parameters and into the view model's constructor.
 */
package com.alvavia.usurvey.injection

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.provider

val viewsModule = Kodein.Module {
    // A provider has no argument, so every retrieval builds a fresh view around a new
    // WidgetViewModelImpl.
    bind<MviView<WidgetViewModel>>() with provider {
        WKKodeinViewFactory.create(::WidgetViewModelImpl)
    }
    bind<MviView<FallbackViewModel>>() with provider {
        WKKodeinViewFactory.create(::FallbackViewModelImpl)
    }
    bind<MviView<MetricsTesterViewModel>>() with provider {
        WKKodeinViewFactory.create(::MetricsTesterViewModelImpl)
    }
    bind<MviView<AppListViewModel>>() with provider {
        WKKodeinViewFactory.create(::AppListViewModelImpl)
    }
    bind<MviView<PermissionRequestViewModel>>() with provider {
        WKKodeinViewFactory.create(::PermissionRequestViewModelImpl)
    }
    bind<MviView<InstalledAppsViewModel>>() with provider {
        WKKodeinViewFactory.create(::InstalledAppsViewModelImpl)
    }
    bind<MviView<WifiListViewModel>>() with provider {
        WKKodeinViewFactory.create(::WifiListViewModelImpl)
    }
    bind<MviView<BleScannerViewModel>>() with provider {
        WKKodeinViewFactory.create(::BleScannerViewModelImpl)
    }
    // Callers must supply the SSID when retrieving this view; the same string is passed to create
    // and to the constructor.
    bind<MviView<WifiAccessPointViewModel>>() with factory { ssid: String ->
        WKKodeinViewFactory.create(parameters = ssid) { h ->
            WifiAccessPointViewModelImpl(h.mviActions, h.mviState, h.stateReducer, ssid)
        }
    }
    bind<MviView<SettingsViewModel>>() with provider {
        WKKodeinViewFactory.create(::SettingsViewModelImpl)
    }
    bind<MviView<BleDeviceViewModel>>() with factory { mac: String ->
        WKKodeinViewFactory.create(parameters = mac) { h ->
            BleDeviceViewModelImpl(h.mviActions, h.mviState, h.stateReducer, mac)
        }
    }
    bind<MviView<AboutViewModel>>() with provider {
        WKKodeinViewFactory.create(::AboutViewModelImpl)
    }
    // This binding shares a String MAC argument with the BleDeviceViewModel binding, but each is
    // keyed by its own view type.
    bind<MviView<AtomListViewModel>>() with factory { mac: String ->
        WKKodeinViewFactory.create(parameters = mac) { h ->
            AtomListViewModelImpl(h.mviActions, h.mviState, h.stateReducer, mac)
        }
    }
    bind<MviView<NetworkInfoViewModel>>() with provider {
        WKKodeinViewFactory.create(::NetworkInfoViewModelImpl)
    }
    // The argument is an AtomId rather than a String, so callers must retrieve with that type.
    bind<MviView<AtomViewModel>>() with factory { atomId: AtomId ->
        WKKodeinViewFactory.create(parameters = atomId) { h ->
            AtomViewModelImpl(h.mviActions, h.mviState, h.stateReducer, atomId)
        }
    }
}
