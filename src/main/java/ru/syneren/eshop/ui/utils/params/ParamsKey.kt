package ru.syneren.eshop.ui.utils.params

import java.security.MessageDigest

/**
 * The SHA-256 of the params in hex: the same for the same params, and usable as a file name.
 */
fun paramsToKey(params: String): String =
    MessageDigest.getInstance("SHA-256").digest(params.toByteArray()).joinToString("") { "%02x".format(it) }
