/*
 * Keeps cached text in files under the app cache directory, with keys built from parameter strings
 * by paramsToKey.
 */
package ru.syneren.eshop.storage

import android.content.Context
import ru.syneren.eshop.ui.utils.params.paramsToKey
import java.io.File

internal class CacheFileStorage(
    private val context: Context,
    json: kotlinx.serialization.json.Json
) : CacheStorage {
    override fun encodeParams(sParams: String): String {
        return paramsToKey(sParams)
    }

    override fun readFile(fileName: String): String {
        val path = File(context.cacheDir, fileName)
        return if (path.exists()) {
            path.readText()
        } else {
            // A missing file is reported by throwing NullPointerException rather than by returning
            // an empty string.
            throw NullPointerException()
        }
    }

    override fun writeFile(fileName: String, data: String) {
        val path = File(context.cacheDir, fileName)
        // Creates any missing parent directories first, so a file name that contains subfolders
        // can still be written.
        path.parentFile?.mkdirs()
        path.writeText(data)
    }
}
