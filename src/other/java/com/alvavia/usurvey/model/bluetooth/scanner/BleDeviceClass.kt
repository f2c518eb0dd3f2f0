/*
 * Categories a scanned device can fall into, plus UNCATEGORIZED.
 */
package com.alvavia.usurvey.model.bluetooth.scanner

enum class BleDeviceClass {

    AUDIO_VIDEO,
    COMPUTER,
    HEALTH,
    IMAGING, MISC,
    NETWORKING,
    PERIPHERAL,
    TOY,
    PHONE,
    WEARABLE,

    UNCATEGORIZED;
}
