package com.alvavia.usurvey.ui.discovery.detail

// Forwards each event to the model's dispatchToViewModel.
@Suppress("FunctionName")
internal class DeviceInfoEditorDispatcher(model: DiscoveredDeviceDetailFragmentModel) : (DiscoveredDeviceDetailFragmentModel.Event) -> Unit by model::dispatchToViewModel
