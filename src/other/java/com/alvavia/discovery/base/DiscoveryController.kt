/*
 * Defines the discovery API: streams of found devices and the last device, a reset, and a state
 * stream. A builder collects server factories with priorities and hands them to the
 * implementation.
 */
package com.alvavia.discovery.base

import com.alvavia.discovery.base.model.device.Device
import com.alvavia.discovery.base.server.DiscoveryServerFactory

import io.reactivex.Completable
import io.reactivex.Flowable

abstract class DiscoveryController {

    abstract fun discoverDevices(): Flowable<List<Device>>

    abstract fun discoverLastDevice(): Flowable<Device>

    abstract fun reset(): Completable

    abstract fun state(): Flowable<State>

    sealed class State {

        object Idle : State()

        sealed class Running : State() {

            object Fine : Running()

            /**
             * A running state that also carries a list of errors.
             */
            data class ErrorOccured(val errors: List<Throwable>) : Running()
        }
    }

    class Builder {

        private val serverFactories: MutableList<PrioritizedServerFactory> = mutableListOf()

        fun addServerFactory(factory: DiscoveryServerFactory<*>, priority: Int): Builder = apply {
            // Factories are kept in insertion order; duplicates and equal priorities are not
            // filtered here.
            serverFactories.add(PrioritizedServerFactory(factory, priority))
        }

        fun build(): DiscoveryController = DiscoveryControllerImpl(serverFactories)
    }

    companion object {

        fun newBuilder(): Builder = Builder()
    }
}
