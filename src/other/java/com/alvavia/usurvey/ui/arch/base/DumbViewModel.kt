/*
 * Base view model that binds both ArgsViewModel type parameters to Unit.
 */
package com.alvavia.usurvey.ui.arch.base

import com.alvavia.lib.unimvvm2.viewmodel.ArgsViewModel

abstract class DumbViewModel : ArgsViewModel<Unit, Unit>()
