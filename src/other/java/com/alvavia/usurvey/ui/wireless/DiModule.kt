/*
 * Kodein module that binds the wireless UI types. View models use the viewModel binding, and
 * shared state objects are weak-reference singletons. Every constructor gets one argument from
 * instance(), and Kodein infers its type from the parameter.
 */
package com.alvavia.usurvey.ui.wireless

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

internal val uiWirelessModule = DI.Module("uiWirelessModule") {
    // Each view model resolves its single dependency lazily, so a missing binding only fails when
    // that view model is first requested.
    bind<WirelessVM>() with viewModel { WirelessVM(instance()) }
    bind<NetworkListVM>() with viewModel { NetworkListVM(instance()) }
    bind<NetworkDetailVM>() with viewModel { NetworkDetailVM(instance()) }
    bind<SignalDetailVM>() with viewModel { SignalDetailVM(instance()) }
    bind<SpectrumVM>() with viewModel { SpectrumVM(instance()) }
    // Shared state is held weakly so it is dropped once no screen uses it
    bind<WirelessNetworkFilter>() with singleton(ref = weakReference) { WirelessNetworkFilter(instance()) }
    // Filter and sorting are separate weak singletons, so view models that resolve them at the
    // same time share one instance.
    bind<WirelessNetworkSorting>() with singleton(ref = weakReference) { WirelessNetworkSorting(instance()) }
    bind<NetworkFilterVM>() with viewModel { NetworkFilterVM(instance()) }
    // ChannelOptionsVM on the next line resolves this same weak singleton while something still
    // references it.
    bind<ChannelOptions>() with singleton(ref = weakReference) { ChannelOptions(instance()) }
    bind<ChannelOptionsVM>() with viewModel { ChannelOptionsVM(instance()) }
    bind<NetworkSortVM>() with viewModel { NetworkSortVM(instance()) }
    bind<FrequencyFilterVM>() with viewModel { FrequencyFilterVM(instance()) }
    // The chart cache lasts between screens only while it is referenced; after it is collected,
    // the next request builds a new one.
    bind<SignalDetailChartCache>() with singleton(ref = weakReference) { SignalDetailChartCache(instance()) }
    bind<ItemSelectVM>() with viewModel { ItemSelectVM(instance()) }
    bind<SurveyDescriptionVM>() with viewModel { SurveyDescriptionVM(instance()) }
    bind<PermissionExplanationState>() with singleton(ref = weakReference) { PermissionExplanationState(instance()) }
    // Same weak-singleton rule: screens that hold this manager at the same time share one
    // instance.
    bind<SelectedNetworkManager>() with singleton(ref = weakReference) { SelectedNetworkManager(instance()) }
}
