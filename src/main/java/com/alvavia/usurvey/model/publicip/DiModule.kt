/*
 * Kodein module that provides PublicIP.Service, built from a dependency the container resolves by
 * type.
 */
package com.alvavia.usurvey.model.publicip

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.weakReference

val modelPublicIPModule = DI.Module("model.publicip") {
	// A weak singleton keeps one shared instance only while something else references it. Once
	// that instance is collected, the next lookup builds a fresh one.
	bind<PublicIP.Service>() with singleton(ref = weakReference) {
		PublicIPServiceImpl(instance())
	}
}
