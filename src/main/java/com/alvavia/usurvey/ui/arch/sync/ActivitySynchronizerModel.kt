/*
 * Abstract view model base, both type parameters Nothing, that synchronizer models extend.
 */
package com.alvavia.usurvey.ui.arch.sync

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel

abstract class ActivitySynchronizerModel : SealedViewModel<Nothing, Nothing>()
