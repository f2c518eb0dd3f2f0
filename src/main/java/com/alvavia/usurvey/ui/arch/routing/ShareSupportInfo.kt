/*
 * Data-class router event carrying a support file; equality compares that file.
 */
package com.alvavia.usurvey.ui.arch.routing

import java.io.File

data class ShareSupportInfo(val supportFile: File) : ActivityRouter.RouterEvent()
