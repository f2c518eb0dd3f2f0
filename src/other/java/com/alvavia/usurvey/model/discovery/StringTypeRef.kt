/*
 * Captures the type String as a Kodein type token for typed lookups.
 */
package com.alvavia.usurvey.model.discovery

import org.kodein.type.TypeReference

class StringTypeRef : TypeReference<String>()
