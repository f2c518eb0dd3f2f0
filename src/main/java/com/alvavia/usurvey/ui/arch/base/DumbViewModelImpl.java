/*
 * A DumbVM whose releaseResources does nothing, since it holds no resources.
 */
package com.alvavia.usurvey.ui.arch.base;

import com.alvavia.usurvey.ui.arch.vm.DumbVM;

public final class DumbViewModelImpl extends DumbVM {
	@Override
	public void releaseResources() {
	}
}
