@file:JvmName("StreamUtilsKt")

package com.alvavia.lib.unimvvm2.viewmodel.streams
