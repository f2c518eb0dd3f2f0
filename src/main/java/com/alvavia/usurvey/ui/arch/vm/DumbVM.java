/*
 * A view model with Unit for both its request and event types, adding nothing further.
 */
package com.alvavia.usurvey.ui.arch.vm;

import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel;

import kotlin.Unit;

public abstract class DumbVM extends ArgsViewModel<Unit, Unit> {

}
