/*
 * Gives Kodein a type reference that keeps the generic IPingManager type.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.github.salomonbrys.kodein.TypeReference
import com.alvavia.usurvey.model.network.ping.IPingManager

class PingManagerTypeRef : TypeReference<IPingManager>()
