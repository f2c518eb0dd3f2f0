/*
 * Field-less Action emitted when a discovery result holds neither data nor error.
 */
package com.alvavia.usurvey.ui.discovery.list

import org.telnebex.state.model.Action

class ViewStartedTransformer2Empty internal constructor() : Action
