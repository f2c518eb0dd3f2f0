/*
 * Declares an Action with no fields; as a plain class, each instance equals only itself.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import org.telnebex.state.model.Action

class EnableLocationProviderAction : Action
