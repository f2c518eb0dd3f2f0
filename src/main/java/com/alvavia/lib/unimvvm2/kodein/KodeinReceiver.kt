package com.alvavia.lib.unimvvm2.kodein

import org.kodein.di.DI

/**
 * This interface is intended to use in ViewModel
 */
interface KodeinReceiver {
  /**
   * Called by prepareInstance once, right after the ViewModel is built, before it is handed out.
   */
  fun receiveKodein(kodein: DI)
}
