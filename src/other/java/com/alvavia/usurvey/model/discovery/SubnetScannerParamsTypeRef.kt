/*
 * Captures the type SubnetScanner.Params as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import com.alvavia.usurvey.model.discovery.subnet.SubnetScanner
import org.kodein.type.TypeReference

class SubnetScannerParamsTypeRef : TypeReference<SubnetScanner.Params>()
