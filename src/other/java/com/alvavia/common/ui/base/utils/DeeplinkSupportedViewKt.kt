/*
 * Defines the Bundle key under which a deeplink target Intent travels.
 */
@file:JvmName("DeeplinkSupportedViewKt")

package com.alvavia.common.ui.base.utils

const val EXTRA_DEEPLINK_TARGET = "deeplink_target"
