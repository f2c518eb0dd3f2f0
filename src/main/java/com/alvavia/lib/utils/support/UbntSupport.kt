package com.alvavia.lib.utils.support

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Builds the support report: a header naming the app, its version, the device and the session,
 * then each section's values as "key: value" lines in key order.
 */
class UbntSupport {

    data class Section(val name: String, val values: Map<String, String>)

    fun getSupportText(context: Context, sessionId: String, sections: List<Section>): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val header = Section(
            name = "APP",
            values = mapOf(
                "PACKAGE" to context.packageName,
                "VERSION" to packageInfo.versionName.toString(),
                "SESSION ID" to sessionId,
                "OS VERSION" to Build.VERSION.RELEASE,
                "API LEVEL" to Build.VERSION.SDK_INT.toString(),
                "DEVICE" to "${Build.BRAND}; ${Build.MODEL}; ${Build.DEVICE}"
            )
        )
        return (listOf(header) + sections).joinToString("\n\n") { section ->
            "=== ${section.name} ===\n" + section.values.toSortedMap().entries.joinToString("\n") { "${it.key}: ${it.value}" }
        }
    }

    /**
     * Writes the report to the app's cache folder, replacing the previous one.
     */
    fun getSupportFile(context: Context, sessionId: String, sections: List<Section>): File {
        val dir = File(context.cacheDir, SUPPORT_DIR).apply { mkdirs() }
        return File(dir, SUPPORT_FILE_NAME).apply { writeText(getSupportText(context, sessionId, sections)) }
    }

    companion object {
        private const val SUPPORT_DIR = "support"
        private const val SUPPORT_FILE_NAME = "support_info.txt"
    }
}
