/*
 * Type reference that lets the Kodein container resolve PingManagerParams by its type.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.ping.PingManagerParams

import org.kodein.di.TypeReference

class PingManagerParamsTypeRef : TypeReference<PingManagerParams>()
