/*
 * Marker action with no payload, which ScanResultCombiner emits when a scan result has neither
 * data nor an error.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import org.telnebex.state.model.Action

internal class EmptyScanResultAction : Action
