/*
 * Joins SealedViewModel, with untyped events and actions, to the ViewRoutingModel contract.
 */
package com.alvavia.usurvey.ui.arch.routing;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

public abstract class ViewRoutingVM extends SealedViewModel<Object, Object> implements ViewRoutingModel {}
