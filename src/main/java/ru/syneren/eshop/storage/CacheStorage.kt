/*
 * Contract for a text cache: encode parameters into a key, then write or read files by name.
 */
package ru.syneren.eshop.storage

internal interface CacheStorage {
    fun encodeParams(sParams: String): String
    fun writeFile(fileName: String, data: String)
    fun readFile(fileName: String): String
}
