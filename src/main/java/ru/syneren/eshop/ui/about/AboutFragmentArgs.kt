/*
 * Holds no arguments for AboutFragment and hands its constructor to FragmentArgs. Encoding goes
 * through ArgsSerializer, which calls writeSelf.
 */
package ru.syneren.eshop.ui.about

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentArgs

@Serializable(ArgsSerializer::class)
class AboutFragmentArgs: FragmentArgs<AboutFragment>(::AboutFragment) {

    companion object {

        fun writeSelf(self: AboutFragmentArgs, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // no properties to write
        }
    }
}
