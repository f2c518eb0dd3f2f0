/*
 * Enum of device icon kinds; GENERIC is its only constant.
 */
package com.alvavia.usurvey.model.device

enum class DeviceIcon {
    GENERIC
}
