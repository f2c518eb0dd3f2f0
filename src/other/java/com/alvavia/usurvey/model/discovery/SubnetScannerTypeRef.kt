/*
 * Captures the type SubnetScanner as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import org.kodein.type.TypeReference

class SubnetScannerTypeRef : TypeReference<SubnetScanner>()
