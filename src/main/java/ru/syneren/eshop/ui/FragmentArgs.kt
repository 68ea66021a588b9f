package ru.syneren.eshop.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A screen's arguments; they build the screen with themselves written into its bundle.
 */
abstract class FragmentArgs<F : Fragment>(private val factory: () -> F) {

    /**
     * The cast is unchecked, so the serializer must belong to this object's own class or stringify
     * fails.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : FragmentArgs<F>> newFragment(serializer: KSerializer<A>): F = factory().apply {
        arguments = Bundle().apply { putString(KEY, Json.stringify(serializer, this@FragmentArgs as A)) }
    }

    companion object {
        const val KEY = "args"
    }
}
