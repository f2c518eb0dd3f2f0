/*
 * Type reference that lets the Kodein container resolve IPingManager by its type.
 */
package com.alvavia.usurvey.ui.speedtest.board

import com.alvavia.usurvey.model.network.ping.IPingManager

import org.kodein.di.TypeReference

class IPingManagerTypeRef : TypeReference<IPingManager>()
