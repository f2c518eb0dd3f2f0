/*
 * Thrown when DeviceDiscovery's internal getters run before setup has been called.
 */
package com.alvavia.lib.discovery

class SetupNotCalledException : RuntimeException("You must call DeviceDiscovery.setup() before using this library")
