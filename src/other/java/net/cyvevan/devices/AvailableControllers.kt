/*
 * Carries a device's optional controller lists and feature set through two channels: Android
 * Parcel, and kotlinx.serialization for formats such as JSON. Parceling writes each field behind
 * an int presence flag, with lists written as a count followed by each entry's name, and CREATOR
 * reads them back in exactly that order. The serializer describes three optional elements and
 * records which of them appear in the input in a bit mask. It hands that mask to the secondary
 * constructor, so absent fields become null. On output, writeSelf skips null fields unless the
 * format asks for defaults.
 */
package net.cyvevan.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * Every field defaults to null, so empty input yields an instance with nothing set. Null and an
 * empty list stay distinct in both forms: an empty list still gets flag 1 and size 0 in a parcel,
 * and it is still encoded by writeSelf.
 */
@Serializable
data class AvailableControllers(
    val controllers: List<ControllerType>? = null,
    val apps: List<ControllerType>? = null,
    val features: DeviceFeatures? = null,
) : Parcelable {

    // Used by the serializer: a field whose bit is not set in seen0 stays null.
    constructor(
        seen0: Int,
        controllers: List<ControllerType>?,
        apps: List<ControllerType>?,
        features: DeviceFeatures?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) : this(
        if ((seen0 and 1) == 0) null else controllers,
        if ((seen0 and 2) == 0) null else apps,
        if ((seen0 and 4) == 0) null else features,
    )

    /**
     * Returns 0, so no special contents are reported for this parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Each list is written as flag 0 for null, or as flag 1, its size and then one name string
        // per entry. A two-entry list therefore writes 1, 2 and then two strings.
        if (controllers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(controllers.size)
            controllers.forEach { dest.writeString(it.name) }
        }

        if (apps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(apps.size)
            apps.forEach { dest.writeString(it.name) }
        }

        // After its flag, features writes its own layout, so the reader must hand the parcel to
        // DeviceFeatures.CREATOR at this same point.
        if (features == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            features.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailableControllers> {
            override fun createFromParcel(parcel: Parcel): AvailableControllers {
                // Reads must follow writeToParcel's order exactly; a change of order on either
                // side shifts every later read.
                val controllers = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ControllerType>(size)
                    repeat(size) {
                        // Each entry is rebuilt from its name via valueOf. The !! throws on a null
                        // string rather than inserting null.
                        list.add(ControllerType.valueOf(parcel.readString()!!))
                    }
                    list
                }

                val apps = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ControllerType>(size)
                    repeat(size) {
                        list.add(ControllerType.valueOf(parcel.readString()!!))
                    }
                    list
                }

                // Same flag convention as the lists: 0 means the writer had no features.
                val features = if (parcel.readInt() == 0) {
                    null
                } else {
                    DeviceFeatures.CREATOR.createFromParcel(parcel)
                }

                return AvailableControllers(controllers, apps, features)
            }

            override fun newArray(size: Int): Array<AvailableControllers?> = arrayOfNulls(size)
        }

        /**
         * Slot 2 is null because features uses DeviceFeatures.serializer() directly; only the two
         * list slots are looked up in this array.
         */
        private val childSerializers = arrayOf<KSerializer<*>?>(
            ListSerializer(ControllerType.ControllerTypeSerializer),
            ListSerializer(ControllerType.ControllerTypeSerializer),
            null,
        )

        object AvailableControllersSerializer : GeneratedSerializer<AvailableControllers> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "com.ui.unifi.core.base.net.models.devices.AvailableControllers",
                this,
                3,
            ).apply {
                // The true flag marks each element as optional, so a missing key is accepted and
                // leaves the field null.
                addElement("controllers", true)
                addElement("apps", true)
                addElement("features", true)
            }

            // Wraps each serializer in nullable so that an explicit null in the input decodes to
            // null instead of failing.
            override fun childSerializers(): Array<KSerializer<*>> {
                val localSerializerArray = childSerializers
                return arrayOf(
                    (localSerializerArray[0] as KSerializer<List<ControllerType>>).nullable,
                    (localSerializerArray[1] as KSerializer<List<ControllerType>>).nullable,
                    DeviceFeatures.serializer().nullable,
                )
            }

            override fun serialize(
                encoder: Encoder,
                value: AvailableControllers
            ) {
                val serialDesc = descriptor
                val output = encoder.beginStructure(serialDesc)
                writeSelf(value, output, serialDesc)
                output.endStructure(serialDesc)
            }

            override fun deserialize(decoder: Decoder): AvailableControllers {
                val serialDesc = descriptor
                val input = decoder.beginStructure(serialDesc)
                val localSerializerArray = childSerializers
                // Bits 0x1, 0x2 and 0x4 record whether controllers, apps and features were read.
                // For example, input holding only apps gives bitMask0 = 0x2, so the constructor
                // keeps apps and nulls the other two.
                var bitMask0 = 0
                var local0: List<ControllerType>? = null
                var local1: List<ControllerType>? = null
                var local2: DeviceFeatures? = null
                // In sequential mode the decoder supplies every element in declaration order, so
                // each index is read once without asking for indexes.
                if (input.decodeSequentially()) {
                    local0 = input.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        localSerializerArray[0] as KSerializer<List<ControllerType>>,
                        local0
                    )
                    bitMask0 = bitMask0 or 0x1
                    local1 = input.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        localSerializerArray[1] as KSerializer<List<ControllerType>>,
                        local1
                    )
                    bitMask0 = bitMask0 or 0x2
                    local2 = input.decodeNullableSerializableElement(serialDesc, 2, DeviceFeatures.serializer(), local2)
                    bitMask0 = bitMask0 or 0x4
                } else {
                    var endOfLoop0 = false
                    while (!endOfLoop0) {
                        // Otherwise the loop asks for the next index until DECODE_DONE. An index
                        // outside 0..2 throws UnknownFieldException, and a repeated key is decoded
                        // again with the earlier value passed in.
                        when (val indexL0 = input.decodeElementIndex(serialDesc)) {
                            CompositeDecoder.DECODE_DONE -> endOfLoop0 = true
                            0 -> {
                                local0 = input.decodeNullableSerializableElement(
                                    serialDesc,
                                    0,
                                    localSerializerArray[0] as KSerializer<List<ControllerType>>,
                                    local0
                                )
                                bitMask0 = bitMask0 or 0x1
                            }

                            1 -> {
                                local1 = input.decodeNullableSerializableElement(
                                    serialDesc,
                                    1,
                                    localSerializerArray[1] as KSerializer<List<ControllerType>>,
                                    local1
                                )
                                bitMask0 = bitMask0 or 0x2
                            }

                            2 -> {
                                local2 = input.decodeNullableSerializableElement(serialDesc, 2, DeviceFeatures.serializer(), local2)
                                bitMask0 = bitMask0 or 0x4
                            }

                            else -> throw UnknownFieldException(indexL0)
                        }
                    }
                }
                input.endStructure(serialDesc)
                // The mask goes to the secondary constructor, which turns every element not seen
                // into null.
                return AvailableControllers(bitMask0, local0, local1, local2, null)
            }
        }

        /**
         * Returns the raw array, including the null slot for features.
         */
        fun getChildSerializers(): Array<KSerializer<*>?> = childSerializers

        fun writeSelf(self: AvailableControllers, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val localSerializerArray = childSerializers
            // A null field is written only if shouldEncodeElementDefault returns true, as with
            // Json when encodeDefaults is set. A non-null field is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.controllers != null)
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    localSerializerArray[0] as KSerializer<List<ControllerType>>,
                    self.controllers
                )
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.apps != null)
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    localSerializerArray[1] as KSerializer<List<ControllerType>>,
                    self.apps
                )
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.features != null)
                output.encodeNullableSerializableElement(serialDesc, 2, DeviceFeatures.serializer(), self.features)
        }

        /**
         * Returns the singleton serializer object, so every call shares one descriptor.
         */
        fun serializer(): KSerializer<AvailableControllers> {
            return AvailableControllersSerializer
        }
    }
}
