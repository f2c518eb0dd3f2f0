/*
 * Action with no data or members, so its type alone carries meaning.
 */
package com.alvavia.usurvey.ui.list.wifi

import org.telnebex.state.model.Action

class EnableLocationProviderAction : Action
