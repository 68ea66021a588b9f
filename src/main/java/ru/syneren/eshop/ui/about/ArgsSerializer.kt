/*
 * Serializes AboutFragmentArgs by hand with kotlinx.serialization for a class that has no
 * properties. serialize opens an empty structure, lets writeSelf add nothing, and closes it.
 * deserialize accepts only a structure that is already finished and returns a fresh instance.
 * childSerializers is empty to match.
 */
package ru.syneren.eshop.ui.about

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer

object ArgsSerializer : GeneratedSerializer<AboutFragmentArgs> {
    override fun patch(decoder: Decoder, old: AboutFragmentArgs): AboutFragmentArgs = super.patch(decoder, old)

    private val classDescriptor: SerialDescriptor =
        SerialDescriptor("ru.syneren.eshop.ui.about.AboutFragment.Args")

    override val descriptor: SerialDescriptor
        get() = classDescriptor

    override fun deserialize(decoder: Decoder): AboutFragmentArgs = decoder.beginStructure(classDescriptor).run {
        // the args have no properties, so only the end markers are accepted
        val index = decodeElementIndex(classDescriptor)
        // READ_ALL means sequential reading with no indices, and READ_DONE means no elements are
        // left. Any real index is rejected because there are no fields.
        if (index != CompositeDecoder.READ_ALL && index != CompositeDecoder.READ_DONE) {
            throw UnknownFieldException(index)
        }
        endStructure(classDescriptor)
        AboutFragmentArgs()
    }

    /**
     * also returns the same CompositeEncoder, so endStructure closes the structure that was just
     * opened.
     */
    override fun serialize(encoder: Encoder, value: AboutFragmentArgs) = encoder.beginStructure(classDescriptor).also {
        AboutFragmentArgs.writeSelf(value, it, classDescriptor)
    }.endStructure(classDescriptor)

    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()
}
