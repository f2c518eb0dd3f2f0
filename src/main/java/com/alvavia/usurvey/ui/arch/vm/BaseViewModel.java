package com.alvavia.usurvey.ui.arch.vm;

import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel;

/**
 * Adds nothing to ArgsViewModel; each subclass chooses both type arguments.
 */
public abstract class BaseViewModel<VR, VME> extends ArgsViewModel<VR, VME> {
}
