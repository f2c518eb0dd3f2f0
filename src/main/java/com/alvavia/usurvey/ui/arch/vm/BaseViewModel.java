package com.alvavia.usurvey.ui.arch.vm;

import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel;

/**
 * Each subclass chooses both type arguments; screens hand their requests in with
 * dispatchToViewModel.
 */
public abstract class BaseViewModel<VR, VME> extends ArgsViewModel<VR, VME> {
    public final void dispatchToViewModel(VR request) {
        sendRequest(request);
    }
}
