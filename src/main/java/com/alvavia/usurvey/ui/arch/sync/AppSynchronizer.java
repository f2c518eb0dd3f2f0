/*
 * Base for the app synchronizer view model, with untyped events and actions on BaseViewModel.
 */
package com.alvavia.usurvey.ui.arch.sync;

import com.alvavia.usurvey.ui.arch.vm.BaseViewModel;

public abstract class AppSynchronizer extends BaseViewModel<Object, Object> {
}
