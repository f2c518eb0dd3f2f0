/*
 * Pairs a BLE service UUID with its connection mode and firmware type.
 */
package com.alvavia.catalog.product

data class BleService(
    val uuid: String,
    val mode: BleServiceMode,
    val fwType: FirmwareType
)
