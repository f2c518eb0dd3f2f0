package com.alvavia.usurvey.product

import catalog.Category
import catalog.IdUtils.ProductId
import catalog.IdUtils.ShortId
import com.ui.uidb.UiDB.Environment.PRODUCTION
import compliance.ProductSpec
import compliance.ProductSpec.CertificationCode
import compliance.ProductSpec.PoweredFlag
import compliance.ProductSpec.RegistrationCode
import compliance.ProductSpec.RegulatoryInfo
import compliance.ProductSpec.SerialNumber
import compliance.ProductSpec.SupportNumbers
import compliance.ProductSpec.SwitchSpec
import component.ComponentEntry
import component.ComponentType.CONFIGURED
import component.ComponentType.FACTORY
import component.UuidUtil
import flags.FlaggedComponentEntry
import com.alvavia.usurvey.product.DeviceSpec
import com.alvavia.usurvey.product.DeviceSpec.Compatibility
import com.alvavia.usurvey.product.DeviceSpec.Compatibility.CompatibilityEntry
import com.alvavia.usurvey.product.DeviceSpec.FirmwareInfo
import com.alvavia.usurvey.product.DeviceSpec.FirmwareInfo.Version
import com.alvavia.usurvey.product.DeviceSpec.FirmwareRef
import com.alvavia.usurvey.product.DeviceSpec.FirmwareRef.Hash
import com.alvavia.usurvey.product.DeviceSpec.FirmwareRef.Kind.Bootloader
import com.alvavia.usurvey.product.DeviceSpec.FirmwareRef.Kind.Controller
import com.alvavia.usurvey.product.DeviceSpec.FirmwareRef.Kind.Peripheral

import java.util.HashMap
import java.util.UUID

/**
 * Static catalogue of device descriptors. Each entry is built once inside registerDevices and read
 * back by ProductModel key. Nothing else in this object writes to the map.
 */
internal object ProductCatalog {
  // Device descriptors keyed by product model.
  private val products = HashMap<ProductModel, DeviceSpec>()

  /**
   * The suppressions are needed because this method is one long run of literal registrations.
   * Splitting it changes only its layout, not the data.
   */
  @Suppress("CyclomaticComplexMethod", "LongMethod")
  private fun registerDevices() {
    // Each assignment replaces whatever the map held for that key. If a ProductModel is registered
    // twice, the later block silently wins. Every key therefore has to stay unique across the
    // whole method. In each block, componentId in every FirmwareRef repeats the descriptor's own
    // id. Copy it exactly when adding a block, because the shown code never checks that the two
    // agree. This entry lists three dependencyIds, but only two of them appear in components and
    // firmwareInfo. The set of dependencies is not derived from components, so each must be edited
    // separately. associateBy keys both maps by uuid. If two entries shared a uuid, the later one
    // would replace the earlier without any error.
    products[ProductModel.UNASPRO_3a0] =
      DeviceSpec(
        id = ProductId("894e86f4-579e-42cd-9bf0-6bd4d1d3f3a0"),
        dependencyIds = setOf(
          UUID.fromString("ec4c399c-49c9-4192-a4fd-b32f1622443e"),
          UUID.fromString("8dfefbcd-5791-411b-9724-b53f37f0ac0f"),
          UUID.fromString("edb1f0b7-bdcc-4b06-a326-17ff99997c5b"),
        ),
        displayName = "UNAS Pro",
        shortName = "UNAS Pro",
        case = "UNASPRO",
        model = Category.Platform,
        aliases = setOf(ShortId("ea51")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("51979d60294973f3b4da63f7d32f46da"),
            componentId = ProductId("894e86f4-579e-42cd-9bf0-6bd4d1d3f3a0"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("6d4ff766754b5ec82e1910e35d5982fd"),
            componentId = ProductId("894e86f4-579e-42cd-9bf0-6bd4d1d3f3a0"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("f6eff2bfd9c172731a5b39a9375c519d"),
            componentId = ProductId("894e86f4-579e-42cd-9bf0-6bd4d1d3f3a0"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          flagged = listOf(
            FlaggedComponentEntry(
              uuid = UuidUtil(UUID.fromString("edb1f0b7-bdcc-4b06-a326-17ff99997c5b")),
              flavor = CONFIGURED,
              enabled = true,
            ),
            FlaggedComponentEntry(
              uuid = UuidUtil(UUID.fromString("ec4c399c-49c9-4192-a4fd-b32f1622443e")),
              flavor = FACTORY,
              enabled = true,
            ),
          ).associateBy { it.uuid },
          version = Version(model = "UNASPRO"),
        ),
        components = listOf(
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("ec4c399c-49c9-4192-a4fd-b32f1622443e")),
            flavor = FACTORY,
          ),
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("edb1f0b7-bdcc-4b06-a326-17ff99997c5b")),
            flavor = CONFIGURED,
          ),
        ).associateBy { it.uuid },
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("UNASPRO", null, null)),
          codes = setOf("UNAS-Pro", "UNASPRO"),
        ),
      )

    // This entry and the next both use Category.Other("unknown") and have no components or
    // firmwareInfo. Only their keys, ids and codes tell them apart. compatibility has no entries,
    // so matching can rely only on the single code.
    products[ProductModel.UNKNOWN_CONSOLE_0d1] =
      DeviceSpec(
        id = ProductId("2fe994cd-f09e-41dd-8fa3-f5bc707040d1"),
        dependencyIds = emptySet(),
        displayName = "Unknown Console",
        shortName = "Unknown Console",
        case = "UNKNOWN-CONSOLE",
        model = Category.Other("unknown"),
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("cd4287b15a14459cf4a4353d8f9c31fc"),
            componentId = ProductId("2fe994cd-f09e-41dd-8fa3-f5bc707040d1"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("2161c5d14cb61d531c25d4295ebdd84b"),
            componentId = ProductId("2fe994cd-f09e-41dd-8fa3-f5bc707040d1"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("30eefad57eeed9eb9cc582703eadc678"),
            componentId = ProductId("2fe994cd-f09e-41dd-8fa3-f5bc707040d1"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UNKNOWN-CONSOLE"),
        ),
      )

    // The Controller and Peripheral refs here carry the same md5 and differ only in kind. Changing
    // one hash does not update the other. Keep both refs even though their hashes match.
    products[ProductModel.UNKNOWN_cbe] =
      DeviceSpec(
        id = ProductId("4a1e2102-3c54-48d6-b90f-535293d31cbe"),
        dependencyIds = emptySet(),
        displayName = "Unknown Device",
        shortName = "Unknown Device",
        case = "UNKNOWN",
        model = Category.Other("unknown"),
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("d9ab7814004a6dd9741efba0e9fd0f3d"),
            componentId = ProductId("4a1e2102-3c54-48d6-b90f-535293d31cbe"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("d9ab7814004a6dd9741efba0e9fd0f3d"),
            componentId = ProductId("4a1e2102-3c54-48d6-b90f-535293d31cbe"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("70ca2088edf0121527d62f1e7de1b1fa"),
            componentId = ProductId("4a1e2102-3c54-48d6-b90f-535293d31cbe"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UNKNOWN"),
        ),
      )

    // The compatibility entry uses the case string in both its first and third positions. Renaming
    // the case means updating both, plus the single code.
    products[ProductModel.UNMS_S_LITE_654] =
      DeviceSpec(
        id = ProductId("40993424-4366-4623-aff7-a899493e2654"),
        dependencyIds = emptySet(),
        displayName = "UNMS Switch Lite",
        shortName = "UNMS Switch Lite",
        case = "UNMS-S-Lite",
        model = Category.Network.Unifi,
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("72b5ff8da062ccd34650bbe14b4f113d"),
            componentId = ProductId("40993424-4366-4623-aff7-a899493e2654"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("e6156535a0a226ea4069f053074d6b33"),
            componentId = ProductId("40993424-4366-4623-aff7-a899493e2654"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("f40d4086b98ee6d8cd0bb60afdfdf177"),
            componentId = ProductId("40993424-4366-4623-aff7-a899493e2654"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("UNMS-S-Lite", null, "UNMS-S-Lite")),
          codes = setOf("UNMS-S-Lite"),
        ),
      )

    // This entry and UNVRPRO_9d6 share the extendedSpec layout: capacity 20, an Rj45 port followed
    // by Sfp(20), and a Numbered(20) mark after None. The compatibility entries form a list, so
    // repeated first values such as "UNVR" and "UNVR4" are all kept in the given order. A set
    // would collapse the exact duplicates. codes is a set of case-sensitive strings, so "UNVR-4"
    // and "UNVR4" are separate codes. firmwareInfo has a version but no flagged map, unlike
    // UNASPRO_3a0 and UNVRPRO_9d6.
    products[ProductModel.UNVR4_a6f] =
      DeviceSpec(
        id = ProductId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"),
        dependencyIds = setOf(
          UUID.fromString("049df97a-5894-408c-bc87-b4872b2a6346"),
          UUID.fromString("9fb9ae81-e7fb-49b2-b7f8-dfef4e09e3f4"),
        ),
        displayName = "Network Video Recorder",
        shortName = "UNVR",
        case = "UNVR",
        model = Category.Surveillance.Nvr,
        aliases = setOf(ShortId("ea16")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("e6c444a789e3108caa51da9dc4897ba6"),
            componentId = ProductId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("32a3970b8f70210d3678dcfaecf56dff"),
            componentId = ProductId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("eebdbea1436dda66bb95658783ae5133"),
            componentId = ProductId("f0eeb243-1e33-435d-9c83-0ab0e856aa6f"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "UNVR4"),
        ),
        components = listOf(
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("049df97a-5894-408c-bc87-b4872b2a6346")),
            flavor = FACTORY,
          ),
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("9fb9ae81-e7fb-49b2-b7f8-dfef4e09e3f4")),
            flavor = CONFIGURED,
          ),
        ).associateBy { it.uuid },
        extendedSpec = ProductSpec(
          displayName = "UNVR",
          switch = SwitchSpec(
            model = "SWX-UNVR",
            capacity = 20,
            topology = listOf(
              SwitchSpec.Port.Rj45,
              SwitchSpec.Port.Sfp(20),
            ),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            model = "6545A-UNVR",
            case = 20,
            marks = listOf(
              RegulatoryInfo.Mark.None,
              RegulatoryInfo.Mark.Numbered(20),
            ),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("01924-21-08356"),
          supportNumber = SupportNumbers(
            hardware = listOf("201-210328"),
            `package` = listOf("201-210328"),
          ),
          certification = CertificationCode("CCAH20LPA210T0"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("UNVR", null, "Protect Network Video Recorder"),
            CompatibilityEntry("UNVR4", null, "Unifi NVR 4bays"),
            CompatibilityEntry("UNVR4", null, null),
            CompatibilityEntry("UNVR", null, null),
            CompatibilityEntry("UNVR", null, "UniFi Network Video Recorder"),
          ),
          codes = setOf("UNVR", "UNVR-4", "UNVR4", "UniFi Video NVR", "UniFi Video NVR 2TB"),
        ),
      )

    // The flagged map and components hold the same two uuids, with the same flavors and in reverse
    // order. Because both maps are keyed by uuid, their order does not matter, but the uuids must
    // match dependencyIds. compatibility lists both "UNVR-PRO" and "UNVR-Pro" as codes, since set
    // membership is case-sensitive.
    products[ProductModel.UNVRPRO_9d6] =
      DeviceSpec(
        id = ProductId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"),
        dependencyIds = setOf(
          UUID.fromString("575ef462-1589-42ec-941a-3002313393f2"),
          UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5"),
        ),
        displayName = "Network Video Recorder Pro",
        shortName = "UNVR Pro",
        case = "UNVRPRO",
        model = Category.Surveillance.Nvr,
        aliases = setOf(ShortId("ea20")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("7478abf0ea9850c0100338b0cd59fc80"),
            componentId = ProductId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("f34deae78967532c788e68ba4f7782b7"),
            componentId = ProductId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("1b2f455e430a6cdcabd35600978b9644"),
            componentId = ProductId("73a1d73d-f16f-4c19-9c13-8a62bb2da9d6"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          flagged = listOf(
            FlaggedComponentEntry(
              uuid = UuidUtil(UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5")),
              flavor = CONFIGURED,
              enabled = true,
            ),
            FlaggedComponentEntry(
              uuid = UuidUtil(UUID.fromString("575ef462-1589-42ec-941a-3002313393f2")),
              flavor = FACTORY,
              enabled = true,
            ),
          ).associateBy { it.uuid },
          version = Version(model = "UNVRPRO"),
        ),
        components = listOf(
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("575ef462-1589-42ec-941a-3002313393f2")),
            flavor = FACTORY,
          ),
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("10b3fc63-28eb-4f7e-b8de-7579cd609cf5")),
            flavor = CONFIGURED,
          ),
        ).associateBy { it.uuid },
        extendedSpec = ProductSpec(
          displayName = "UNVR-Pro",
          switch = SwitchSpec(
            model = "SWX-UNVRPRO",
            capacity = 20,
            topology = listOf(
              SwitchSpec.Port.Rj45,
              SwitchSpec.Port.Sfp(20),
            ),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            model = "6545A-UNVRPRO",
            case = 20,
            marks = listOf(
              RegulatoryInfo.Mark.None,
              RegulatoryInfo.Mark.Numbered(20),
            ),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("06697-21-08356"),
          supportNumber = SupportNumbers(
            hardware = listOf("201-210355"),
            `package` = listOf("201-210355"),
          ),
          certification = CertificationCode("CCAJ21LP0F40T6"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("UNVR-PRO", null, null),
            CompatibilityEntry("UNVRPRO", null, "Unifi NVR PRO"),
            CompatibilityEntry("UNVRPRO", null, null),
            CompatibilityEntry("UNVRPRO", null, "UniFi Network Video Recorder Pro"),
          ),
          codes = setOf("UNVR-PRO", "UNVR-Pro", "UNVRPRO"),
        ),
      )

    // A single dependency id is given, but components and firmwareInfo are both null. The
    // dependency is recorded only in dependencyIds.
    products[ProductModel.UOSSERVER_0d3] =
      DeviceSpec(
        id = ProductId("c4999318-a197-4651-8d03-0975cf5240d3"),
        dependencyIds = setOf(UUID.fromString("b4d704d3-9ced-45a4-9c18-14576eec12d4")),
        displayName = "UOS Server",
        shortName = "UOS Server",
        case = "UOSSERVER",
        model = Category.Network.Unifi,
        aliases = setOf(ShortId("ae01")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("80ff7b60652a1261f8c32e4a868274ce"),
            componentId = ProductId("c4999318-a197-4651-8d03-0975cf5240d3"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("bd88f2d1f257e7b3dd17b14a8c60c361"),
            componentId = ProductId("c4999318-a197-4651-8d03-0975cf5240d3"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("d4dda2af9aed1904a7785d2dbffe8776"),
            componentId = ProductId("c4999318-a197-4651-8d03-0975cf5240d3"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UOSSERVER"),
        ),
      )

    // The Version model matches the case string exactly. The codes set adds a hyphenated variant
    // alongside it.
    products[ProductModel.UP1_1f8] =
      DeviceSpec(
        id = ProductId("4aa601aa-4c2b-4e0c-886a-41ebf8c731f8"),
        dependencyIds = emptySet(),
        displayName = "SmartPower Plug",
        shortName = "USP Plug",
        case = "UP1",
        model = Category.Network.Protect,
        aliases = setOf(ShortId("ee73")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("00b16f9173ac03867067cc8541b5d9ad"),
            componentId = ProductId("4aa601aa-4c2b-4e0c-886a-41ebf8c731f8"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("b4beda2edb6d1465131cf664c6482ee0"),
            componentId = ProductId("4aa601aa-4c2b-4e0c-886a-41ebf8c731f8"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("59793563923bdda9b56ad35187f4cd0c"),
            componentId = ProductId("4aa601aa-4c2b-4e0c-886a-41ebf8c731f8"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "UP1"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP1", "USP-Plug"),
        ),
      )

    // All three firmware hashes are the same as those of UP5TC_f7f, paired with the same kinds.
    // Updating one entry's firmware does not update the other.
    products[ProductModel.UP4_d97] =
      DeviceSpec(
        id = ProductId("3becafbc-f312-4b3d-a9ea-2c4416798d97"),
        dependencyIds = emptySet(),
        displayName = "Talk Phone X",
        shortName = "UT Phone X",
        case = "UP4",
        model = Category.Phone,
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("753d0f19757b33b99094674b747e56a7"),
            componentId = ProductId("3becafbc-f312-4b3d-a9ea-2c4416798d97"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("d53b6c37b9a01ddc064f69e24348b4c5"),
            componentId = ProductId("3becafbc-f312-4b3d-a9ea-2c4416798d97"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("607e3f8dff0b9077047d75751c088137"),
            componentId = ProductId("3becafbc-f312-4b3d-a9ea-2c4416798d97"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "UP4"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP4", "UVP-X"),
        ),
      )

    // The Version model "UP5c" differs in case from the case string "UP5". codes therefore carries
    // "UP5", "UP5C" and "UP5c" so each spelling is a separate member.
    products[ProductModel.UP5C_a42] =
      DeviceSpec(
        id = ProductId("26f4c920-3bce-480d-b9cb-78542ffdca42"),
        dependencyIds = emptySet(),
        displayName = "Talk Phone",
        shortName = "UT Phone",
        case = "UP5",
        model = Category.Phone,
        aliases = setOf(ShortId("ef0c")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("9c3620db0cc84d07a3f0f5fd6d2e2907"),
            componentId = ProductId("26f4c920-3bce-480d-b9cb-78542ffdca42"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("bef421677a8e2106933f180780c6dc86"),
            componentId = ProductId("26f4c920-3bce-480d-b9cb-78542ffdca42"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("773d0e1ff3b8ec933b62c82cb5f558ac"),
            componentId = ProductId("26f4c920-3bce-480d-b9cb-78542ffdca42"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "UP5c"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP5", "UVP", "UP5C", "UP5c"),
        ),
      )

    // The hashes match UP4_d97 kind for kind, but they are listed in a different order. setOf
    // keeps insertion order, so the iteration order differs between the two entries. codes
    // includes mixed-case forms of both "UP5T" and "UP5TC", because the Version model is "UP5tc".
    products[ProductModel.UP5TC_f7f] =
      DeviceSpec(
        id = ProductId("069cb01b-f6c2-40db-96a7-9120e9f61f7f"),
        dependencyIds = emptySet(),
        displayName = "Phone Professional",
        shortName = "UTP Pro",
        case = "UP5T",
        model = Category.Phone,
        aliases = setOf(ShortId("ef03")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("607e3f8dff0b9077047d75751c088137"),
            componentId = ProductId("069cb01b-f6c2-40db-96a7-9120e9f61f7f"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("753d0f19757b33b99094674b747e56a7"),
            componentId = ProductId("069cb01b-f6c2-40db-96a7-9120e9f61f7f"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("d53b6c37b9a01ddc064f69e24348b4c5"),
            componentId = ProductId("069cb01b-f6c2-40db-96a7-9120e9f61f7f"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "UP5tc"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP5T", "UP5t", "UVP-Pro", "UP5TC", "UP5tc"),
        ),
      )

    // This entry has the same shape as UP1_1f8: a version-only firmwareInfo, no components, and
    // codes made of the case plus one hyphenated name.
    products[ProductModel.UP6_0b0] =
      DeviceSpec(
        id = ProductId("fb410453-da92-403b-bbec-74f8ff0bf0b0"),
        dependencyIds = emptySet(),
        displayName = "SmartPower Strip",
        shortName = "USP Strip",
        case = "UP6",
        model = Category.Network.Protect,
        aliases = setOf(ShortId("ee74")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("93f49769d323df009ec4b3859b31dd22"),
            componentId = ProductId("fb410453-da92-403b-bbec-74f8ff0bf0b0"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ff75a9cdc69afb7a8d2bd3e42ca2207b"),
            componentId = ProductId("fb410453-da92-403b-bbec-74f8ff0bf0b0"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("dcce319d2166e5bd7499c44a8bc91895"),
            componentId = ProductId("fb410453-da92-403b-bbec-74f8ff0bf0b0"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "UP6"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP6", "USP-Strip"),
        ),
      )

    // As with UP5C_a42, the lowercase Version model "UP7c" is why codes holds "UP7", "UP7C" and
    // "UP7c" side by side.
    products[ProductModel.UP7C_24c] =
      DeviceSpec(
        id = ProductId("ea3363e5-9bc4-42e9-b306-0313121e524c"),
        dependencyIds = emptySet(),
        displayName = "Phone Executive",
        shortName = "UTP Executive",
        case = "UP7",
        model = Category.Phone,
        aliases = setOf(ShortId("ef04")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("e0fa3f107bfd76f78cb4c7a3163ad46b"),
            componentId = ProductId("ea3363e5-9bc4-42e9-b306-0313121e524c"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("bbb4c08253146ce7a56f9172d25d0d44"),
            componentId = ProductId("ea3363e5-9bc4-42e9-b306-0313121e524c"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("283603a5be35b509b80a8507b43a3eeb"),
            componentId = ProductId("ea3363e5-9bc4-42e9-b306-0313121e524c"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "UP7c"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP7", "UVP-Executive", "UP7C", "UP7c"),
        ),
      )

    // This entry shares its displayName "PowerAmp" with UPL_AMP_W_af4. The name does not identify
    // an entry; only the key and id do. Its first dependency uuid is not among the components.
    // firmwareInfo is null even though components are present.
    products[ProductModel.UPL_AMP_B_048] =
      DeviceSpec(
        id = ProductId("5e55ffac-a016-4305-9972-948930798048"),
        dependencyIds = setOf(
          UUID.fromString("7df7c165-bfef-41ae-90cd-37f88f35689d"),
          UUID.fromString("6538df89-c757-4f9f-b09a-0585b8c03b91"),
          UUID.fromString("76a8d2d0-585b-46ad-969b-abd0e0ef70b5"),
        ),
        displayName = "PowerAmp",
        shortName = "UPL Amp B",
        case = "UPL-Amp-B",
        model = Category.Amp,
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("b7e81859391ff1306c77091a2b925a79"),
            componentId = ProductId("5e55ffac-a016-4305-9972-948930798048"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("594ba567a089afeb772fbadf59574eba"),
            componentId = ProductId("5e55ffac-a016-4305-9972-948930798048"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("7eede5a1c7041fdd1da3cd6ba84b932a"),
            componentId = ProductId("5e55ffac-a016-4305-9972-948930798048"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = listOf(
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("6538df89-c757-4f9f-b09a-0585b8c03b91")),
            flavor = FACTORY,
          ),
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("76a8d2d0-585b-46ad-969b-abd0e0ef70b5")),
            flavor = CONFIGURED,
          ),
        ).associateBy { it.uuid },
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UPL-Amp-B"),
        ),
      )

    // The displayName is identical to UPL_AMP_B_048. As there, one of the three dependencyIds has
    // no matching ComponentEntry.
    products[ProductModel.UPL_AMP_W_af4] =
      DeviceSpec(
        id = ProductId("0abb9d9b-34e8-4f2b-b6f6-a74a0143caf4"),
        dependencyIds = setOf(
          UUID.fromString("9bb757f2-662f-43e9-bec4-b1b5f2ce7504"),
          UUID.fromString("0db74e6d-6c67-4229-af43-2f798bd0ebd6"),
          UUID.fromString("f9768001-cb94-47b3-a94b-e7614d12d321"),
        ),
        displayName = "PowerAmp",
        shortName = "UPL Amp W",
        case = "UPL-Amp-W",
        model = Category.Amp,
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("6defb03438be4e733f19d68f7d78bd11"),
            componentId = ProductId("0abb9d9b-34e8-4f2b-b6f6-a74a0143caf4"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("73612e456b02e851b9a0278540ad796d"),
            componentId = ProductId("0abb9d9b-34e8-4f2b-b6f6-a74a0143caf4"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("0490faa6c131edbd57761db03794418d"),
            componentId = ProductId("0abb9d9b-34e8-4f2b-b6f6-a74a0143caf4"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = listOf(
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("9bb757f2-662f-43e9-bec4-b1b5f2ce7504")),
            flavor = FACTORY,
          ),
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("0db74e6d-6c67-4229-af43-2f798bd0ebd6")),
            flavor = CONFIGURED,
          ),
        ).associateBy { it.uuid },
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UPL-Amp-W"),
        ),
      )

    // The Peripheral hash is the same as in UPSLUS_022, while the Bootloader and Controller hashes
    // differ. codes lists a hyphenated form, a spaced form and the bare case, because matching is
    // by exact string.
    products[ProductModel.UPSLEU_314] =
      DeviceSpec(
        id = ProductId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"),
        dependencyIds = setOf(UUID.fromString("2f98eb2d-7292-b5e4-abf3-427379d01cc5")),
        displayName = "Protect SuperLink",
        shortName = "UP SuperLink",
        case = "UPSLEU",
        model = Category.Surveillance.Nvr,
        aliases = setOf(ShortId("ae91")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("e72a3c5a54b547fc5c8c4ab29043e94e"),
            componentId = ProductId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("8e6030bfa89c1dfa9f6831ca09d1128b"),
            componentId = ProductId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("bea536d186cfaf72895ec86de6268499"),
            componentId = ProductId("56bb6ccf-3507-5c94-f3a3-4d79b483e314"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP-SuperLink-EU", "UP SuperLink EU", "UPSLEU"),
        ),
      )

    // This is the counterpart of UPSLEU_314, with the same displayName and shortName. Only the
    // key, id, alias, two hashes and codes differ.
    products[ProductModel.UPSLUS_022] =
      DeviceSpec(
        id = ProductId("3a954d4c-c447-c184-30eb-ed5c0450c022"),
        dependencyIds = setOf(UUID.fromString("67817410-83d7-9fb4-40a3-b17ba899dda9")),
        displayName = "Protect SuperLink",
        shortName = "UP SuperLink",
        case = "UPSLUS",
        model = Category.Surveillance.Nvr,
        aliases = setOf(ShortId("ae90")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("e72a3c5a54b547fc5c8c4ab29043e94e"),
            componentId = ProductId("3a954d4c-c447-c184-30eb-ed5c0450c022"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("2ebc1024e87e04351eff47b7ffba72a1"),
            componentId = ProductId("3a954d4c-c447-c184-30eb-ed5c0450c022"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("7e90b511a112161dc02f30f8a9645f03"),
            componentId = ProductId("3a954d4c-c447-c184-30eb-ed5c0450c022"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP-SuperLink-US", "UP SuperLink US", "UPSLUS"),
        ),
      )

    // This entry is categorized as Surveillance.Nvr, with a single dependency and no components,
    // firmwareInfo or extendedSpec.
    products[ProductModel.UP_AI_PORT_934] =
      DeviceSpec(
        id = ProductId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
        dependencyIds = setOf(UUID.fromString("5c2659d4-48f3-16c4-ed83-2fefbad37066")),
        displayName = "AI Port",
        shortName = "AI Port",
        case = "UP-AI-Port",
        model = Category.Surveillance.Nvr,
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("be897636b8b5f0fdfee6b36679cb43fc"),
            componentId = ProductId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("f4a3a5a46de0c64c24af27fce372f695"),
            componentId = ProductId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("4304571e5725c9a4bb08fa88566ab5e0"),
            componentId = ProductId("132de1c1-3920-af04-8f53-9d0feb8b3934"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP-AI-Port"),
        ),
      )

    // The SwitchSpec and RegulatoryInfo here omit model, and the ProductSpec has no serial,
    // supportNumber or certification. Those fields must accept being left out. The ports list
    // holds only Rj45.
    products[ProductModel.UP_AI_SG_c90] =
      DeviceSpec(
        id = ProductId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"),
        dependencyIds = setOf(UUID.fromString("ce6ffdc4-1c92-45f6-adcf-6beae9e1bb95")),
        displayName = "AI Key",
        shortName = "AI Key",
        case = "UP-AI-SG",
        model = Category.Surveillance.Nvr,
        aliases = emptySet(),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("5c4c5b94fe4c40896443ccaf719793f3"),
            componentId = ProductId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("5eb9576032605f6f29925fc4304d949b"),
            componentId = ProductId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("db2ba3ab93d52c5583c3560a8ac41f6d"),
            componentId = ProductId("31c6af21-a16b-4deb-8d1f-c8c98403bc90"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = ProductSpec(
          displayName = "AI-Key",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
        ),
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UP-AI-SG", "UP-AI-Key"),
        ),
      )

    // The case string contains a space, and codes lists both the spaced and the hyphenated
    // spelling. The extendedSpec has no powered flag or serial, unlike UP_SENSE_b59 and
    // UP_VIEWPORT_587. The ports list starts with Basic, not Rj45.
    products[ProductModel.UP_CHIME_9d3] =
      DeviceSpec(
        id = ProductId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"),
        dependencyIds = setOf(
          UUID.fromString("d085c321-807b-4aa7-be9e-4ada10fa5b1b"),
          UUID.fromString("8d391a83-3158-4de5-8f9c-7346e35fbda5"),
        ),
        displayName = "Protect WiFi Chime",
        shortName = "UP Chime",
        case = "UP Chime",
        model = Category.Surveillance.Chime,
        aliases = setOf(ShortId("ab12")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("ff1ab22bf825daaac048769bc374478a"),
            componentId = ProductId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("698fd2302293a5d82bb51eaf67262ced"),
            componentId = ProductId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("287a7892eba4fed0b7d8e91d9cf4d6e0"),
            componentId = ProductId("a7d619f8-6c63-4b12-b8a0-2db2fad8e9d3"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = listOf(
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("d085c321-807b-4aa7-be9e-4ada10fa5b1b")),
            flavor = FACTORY,
          ),
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("8d391a83-3158-4de5-8f9c-7346e35fbda5")),
            flavor = CONFIGURED,
          ),
        ).associateBy { it.uuid },
        extendedSpec = ProductSpec(
          displayName = "UP-Chime",
          switch = SwitchSpec(
            model = "SWX-UPCME",
            capacity = 20,
            topology = listOf(
              SwitchSpec.Port.Basic,
              SwitchSpec.Port.Sfp(20),
            ),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            model = "6545A-UPCME",
            case = 20,
            marks = listOf(
              RegulatoryInfo.Mark.None,
              RegulatoryInfo.Mark.Numbered(20),
            ),
          ),
          supportNumber = SupportNumbers(
            hardware = listOf("020-220210"),
            `package` = listOf("020-220210"),
          ),
          certification = CertificationCode("CCAH22LP4720T2"),
        ),
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("UP Chime", null, null)),
          codes = setOf("UP Chime", "UP-Chime"),
        ),
      )

    // All three hashes are the same as UP_CHIME_9d3, listed in a different order. The first
    // compatibility entry repeats the hyphenated name in its third position; the second uses the
    // spaced case with no third value.
    products[ProductModel.UP_CHIME_POE_4d3] =
      DeviceSpec(
        id = ProductId("20c4be2f-8b47-4484-868c-b14f50eb04d3"),
        dependencyIds = setOf(UUID.fromString("caf4395d-53d6-4a67-93fb-69c7dd879c93")),
        displayName = "Chime PoE",
        shortName = "UP Chime PoE",
        case = "UP Chime PoE",
        model = Category.Surveillance.Chime,
        aliases = setOf(ShortId("ab14")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("287a7892eba4fed0b7d8e91d9cf4d6e0"),
            componentId = ProductId("20c4be2f-8b47-4484-868c-b14f50eb04d3"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ff1ab22bf825daaac048769bc374478a"),
            componentId = ProductId("20c4be2f-8b47-4484-868c-b14f50eb04d3"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("698fd2302293a5d82bb51eaf67262ced"),
            componentId = ProductId("20c4be2f-8b47-4484-868c-b14f50eb04d3"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("UP-Chime-PoE", null, "UP-Chime-PoE"),
            CompatibilityEntry("UP Chime PoE", null, null),
          ),
          codes = setOf("UP Chime PoE", "UP-Chime-PoE"),
        ),
      )

    // In components, FACTORY is the uuid listed second in dependencyIds. Order in dependencyIds
    // does not imply flavor. The three codes differ only in prefix and letter case, and all are
    // kept as separate members.
    products[ProductModel.UP_SENSE_b59] =
      DeviceSpec(
        id = ProductId("67a5915a-57f6-4765-b289-8c81853cbb59"),
        dependencyIds = setOf(
          UUID.fromString("4be1d028-966d-4e40-9074-c783889e908c"),
          UUID.fromString("d3331f5c-b661-4790-8257-0583af660553"),
        ),
        displayName = "Protect Sensor",
        shortName = "UP Sense",
        case = "UP-Sense",
        model = Category.Surveillance.Sensor,
        aliases = setOf(ShortId("a912")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("8746c13b0aa33e7d77f1a84665f6bf50"),
            componentId = ProductId("67a5915a-57f6-4765-b289-8c81853cbb59"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("24e368e1dc1e9f3b20ac81ba775bcb86"),
            componentId = ProductId("67a5915a-57f6-4765-b289-8c81853cbb59"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("e2a14de26b322a2df3fb7453d418a01a"),
            componentId = ProductId("67a5915a-57f6-4765-b289-8c81853cbb59"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = listOf(
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("d3331f5c-b661-4790-8257-0583af660553")),
            flavor = FACTORY,
          ),
          ComponentEntry(
            uuid = UuidUtil(UUID.fromString("4be1d028-966d-4e40-9074-c783889e908c")),
            flavor = CONFIGURED,
          ),
        ).associateBy { it.uuid },
        extendedSpec = ProductSpec(
          displayName = "UP-Sense",
          switch = SwitchSpec(
            model = "SWX-UFPSENSE",
            capacity = 20,
            topology = listOf(
              SwitchSpec.Port.Basic,
              SwitchSpec.Port.Sfp(20),
            ),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            model = "6545A-UFPSENSE",
            case = 20,
            marks = listOf(
              RegulatoryInfo.Mark.None,
              RegulatoryInfo.Mark.Numbered(20),
            ),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("08492-22-08356"),
          supportNumber = SupportNumbers(
            hardware = listOf("020-220248"),
            `package` = listOf("020-220248"),
          ),
          certification = CertificationCode("CCAF21LP0500T2"),
        ),
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("UFP-SENSE", "UP-Sense", "UP-SENSE"),
        ),
      )

    // Compatibility keeps both the "UFP" and "UP" spellings as entries and as codes. There is one
    // dependency id, but components is null.
    products[ProductModel.UP_VIEWPORT_587] =
      DeviceSpec(
        id = ProductId("19ccb734-dd21-4d93-bfdf-02bca31d8587"),
        dependencyIds = setOf(UUID.fromString("1385fe74-06ad-496f-933e-c1785e3d7947")),
        displayName = "Protect Viewport",
        shortName = "UP Viewport",
        case = "UP Viewport",
        model = Category.Surveillance.Viewport,
        aliases = setOf(ShortId("e980")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("0c706461f4a616462fee0db920764aef"),
            componentId = ProductId("19ccb734-dd21-4d93-bfdf-02bca31d8587"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("a315debdfc0fc6db5d1344032138de2f"),
            componentId = ProductId("19ccb734-dd21-4d93-bfdf-02bca31d8587"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("9e151adcddff6f74796718ed9b1a7e02"),
            componentId = ProductId("19ccb734-dd21-4d93-bfdf-02bca31d8587"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = null,
        components = null,
        extendedSpec = ProductSpec(
          displayName = "UP-Viewport",
          switch = SwitchSpec(
            model = "SWX-UFPVP",
            capacity = 20,
            topology = listOf(
              SwitchSpec.Port.Basic,
              SwitchSpec.Port.Sfp(20),
            ),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            model = "6545A-UFPVP",
            case = 20,
            marks = listOf(
              RegulatoryInfo.Mark.None,
              RegulatoryInfo.Mark.Numbered(20),
            ),
          ),
          powered = PoweredFlag(true),
          supportNumber = SupportNumbers(
            hardware = listOf("201-210326"),
            `package` = listOf("201-210326"),
          ),
          certification = CertificationCode("CCAJ21LP1F60T4"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("UFP Viewport", null, null),
            CompatibilityEntry("UP Viewport", null, null),
          ),
          codes = setOf("UFP Viewport", "UFP-VIEWPORT", "UP Viewport"),
        ),
      )

    // The case "S216150" differs from the Version model "US16P150". Both appear as compatibility
    // entries, with the same value in the first two positions. The alias set holds two ShortIds.
    products[ProductModel.US16P150_aee] =
      DeviceSpec(
        id = ProductId("34cb6371-02d6-461f-a318-0e6568528aee"),
        dependencyIds = emptySet(),
        displayName = "Switch 16 PoE 150W",
        shortName = "US 16 PoE 150W",
        case = "S216150",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb21"), ShortId("eb22")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("0548f2954243e7a939b3f42d9a5f43df"),
            componentId = ProductId("34cb6371-02d6-461f-a318-0e6568528aee"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ed9dabdd73a843035f0b0c4d63185fd7"),
            componentId = ProductId("34cb6371-02d6-461f-a318-0e6568528aee"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("da0a74539341cf54c07b55441aa0aed1"),
            componentId = ProductId("34cb6371-02d6-461f-a318-0e6568528aee"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US16P150"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("S216150", "S216150", null),
            CompatibilityEntry("US16P150", "US16P150", null),
          ),
          codes = setOf("S216150", "US-16-150W", "US16P150"),
        ),
      )

    // The firmware hashes are identical to US24P500_947, kind for kind. The second compatibility
    // entry has a null first value and only the second field set.
    products[ProductModel.US24P250_504] =
      DeviceSpec(
        id = ProductId("fc91bf40-ed01-4f12-bfe6-d9c5f86f7504"),
        dependencyIds = emptySet(),
        displayName = "Switch 24 PoE 250W",
        shortName = "US 24 PoE 250W",
        case = "S224250",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb31"), ShortId("eb34")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("e1d83634d0970a8c8f92f9d5efacf7b2"),
            componentId = ProductId("fc91bf40-ed01-4f12-bfe6-d9c5f86f7504"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("3a6eccae03d639e1ae0d15c3d0b62f5d"),
            componentId = ProductId("fc91bf40-ed01-4f12-bfe6-d9c5f86f7504"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ae50b5844726bd2269e959b92b8d3018"),
            componentId = ProductId("fc91bf40-ed01-4f12-bfe6-d9c5f86f7504"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US24P250"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "US-24-250W",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("01245-15-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("S224250", "S224250", null),
            CompatibilityEntry(null, "US24P250", null),
            CompatibilityEntry("US24P250", "US24P250", null),
          ),
          codes = setOf("S224250", "US-24-250W", "US24P250", "UniFi Switch AT 24 250W"),
        ),
      )

    // This entry shares all hashes with US24P250_504 but has no extendedSpec. Its single
    // compatibility entry uses the model "US24P500" rather than the case "S224500". The case
    // appears only in codes.
    products[ProductModel.US24P500_947] =
      DeviceSpec(
        id = ProductId("a789749d-91a1-45ae-a0f9-1d79d3127947"),
        dependencyIds = emptySet(),
        displayName = "Switch 24 PoE 500W",
        shortName = "US 24 PoE 500W",
        case = "S224500",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb32"), ShortId("eb35")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("e1d83634d0970a8c8f92f9d5efacf7b2"),
            componentId = ProductId("a789749d-91a1-45ae-a0f9-1d79d3127947"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("3a6eccae03d639e1ae0d15c3d0b62f5d"),
            componentId = ProductId("a789749d-91a1-45ae-a0f9-1d79d3127947"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ae50b5844726bd2269e959b92b8d3018"),
            componentId = ProductId("a789749d-91a1-45ae-a0f9-1d79d3127947"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US24P500"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("US24P500", "US24P500", null)),
          codes = setOf("S224500", "US-24-500W", "US24P500"),
        ),
      )

    // One compatibility entry carries the display-style name in its third position. The other
    // repeats the model in its first two positions.
    products[ProductModel.US24PL2_7bb] =
      DeviceSpec(
        id = ProductId("9b793384-296d-413d-9d55-bf59a76147bb"),
        dependencyIds = emptySet(),
        displayName = "Switch L2 24 PoE",
        shortName = "US L2 24 PoE",
        case = "US24PL2",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb33")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("ecf487d119868352011137b27ee4f8b0"),
            componentId = ProductId("9b793384-296d-413d-9d55-bf59a76147bb"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("da343f37a4ab71e75a333ec37a94fc4c"),
            componentId = ProductId("9b793384-296d-413d-9d55-bf59a76147bb"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("498053f509dbdac042f92b790d3fbe00"),
            componentId = ProductId("9b793384-296d-413d-9d55-bf59a76147bb"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US24PL2"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("US24PL2", null, "US-L2-24-PoE"),
            CompatibilityEntry("US24PL2", "US24PL2", null),
          ),
          codes = setOf("US-L2-24-PoE", "US24PL2"),
        ),
      )

    // Version is marked supported = true here, while entries without the argument leave it at its
    // default. The serial is the same as in US48PRO2_534.
    products[ProductModel.US24PRO2_4d6] =
      DeviceSpec(
        id = ProductId("b9cd00b8-4048-4b1b-af66-9f781e6494d6"),
        dependencyIds = emptySet(),
        displayName = "Switch Pro 24",
        shortName = "USW Pro 24",
        case = "US24PRO2",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb37"), ShortId("ed57")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("93365c3bc6688ce1fbc69407c732c3d3"),
            componentId = ProductId("b9cd00b8-4048-4b1b-af66-9f781e6494d6"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ccc0e87363c4d20b66f1e4166e809e9f"),
            componentId = ProductId("b9cd00b8-4048-4b1b-af66-9f781e6494d6"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("2e6945cfe70cf522598f644b1052899f"),
            componentId = ProductId("b9cd00b8-4048-4b1b-af66-9f781e6494d6"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US24PRO2", supported = true),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Pro-24",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("00469-21-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("US24PRO2", null, "USW-Pro-24"),
            CompatibilityEntry("US24PRO2", "US24PRO2", null),
          ),
          codes = setOf("US24PRO2", "USW-Pro-24"),
        ),
      )

    // compatibility has no entries, so only the four codes, including a spaced full name, can
    // match.
    products[ProductModel.US24_c53] =
      DeviceSpec(
        id = ProductId("b4a5f4be-f2f4-4246-be40-b797988bcc53"),
        dependencyIds = emptySet(),
        displayName = "Switch 24",
        shortName = "US 24",
        case = "US24",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb30")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("d511b11dbe76eb93b32c379d47c1f73f"),
            componentId = ProductId("b4a5f4be-f2f4-4246-be40-b797988bcc53"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("63ceca38e4449e6c1a468364626312f6"),
            componentId = ProductId("b4a5f4be-f2f4-4246-be40-b797988bcc53"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("46f34d662832ca8b9299bbcb735e1d47"),
            componentId = ProductId("b4a5f4be-f2f4-4246-be40-b797988bcc53"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US24"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("US-24", "US-24-G1", "US24", "UniFi Switch 24"),
        ),
      )

    // The hashes are the same as US48P750_c55, kind for kind. The codes include a spaced full name
    // next to the short forms.
    products[ProductModel.US48P500_81e] =
      DeviceSpec(
        id = ProductId("77d2e3c4-822a-4c8c-b896-7e69c5a5981e"),
        dependencyIds = emptySet(),
        displayName = "Switch 48 PoE 500W",
        shortName = "US 48 PoE 500W",
        case = "S248500",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb62"), ShortId("eb64")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("34c32e80ac5e8660d46b8710736a2453"),
            componentId = ProductId("77d2e3c4-822a-4c8c-b896-7e69c5a5981e"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("f6b839e84d2becf4ed79c2b3fcd316d4"),
            componentId = ProductId("77d2e3c4-822a-4c8c-b896-7e69c5a5981e"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("837482c1909166a9fc57a8eab51e9ff1"),
            componentId = ProductId("77d2e3c4-822a-4c8c-b896-7e69c5a5981e"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US48P500"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "US-48-500W",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("02678-15-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("S248500", "S248500", null),
            CompatibilityEntry("US48P500", "US48P500", null),
          ),
          codes = setOf("S248500", "US-48-500W", "US48P500", "UniFi Switch 48 AT 500W"),
        ),
      )

    // This entry shares all hashes with US48P500_81e, listed in reverse order. It has no
    // extendedSpec, unlike that entry.
    products[ProductModel.US48P750_c55] =
      DeviceSpec(
        id = ProductId("b2046642-47a5-4044-a8b1-9d0cc5b51c55"),
        dependencyIds = emptySet(),
        displayName = "Switch 48 PoE 750W",
        shortName = "US 48 PoE 750W",
        case = "S248750",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb63"), ShortId("eb65")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("837482c1909166a9fc57a8eab51e9ff1"),
            componentId = ProductId("b2046642-47a5-4044-a8b1-9d0cc5b51c55"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("f6b839e84d2becf4ed79c2b3fcd316d4"),
            componentId = ProductId("b2046642-47a5-4044-a8b1-9d0cc5b51c55"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("34c32e80ac5e8660d46b8710736a2453"),
            componentId = ProductId("b2046642-47a5-4044-a8b1-9d0cc5b51c55"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US48P750"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("S248750", "S248750", null),
            CompatibilityEntry("US48P750", "US48P750", null),
          ),
          codes = setOf("S248750", "US-48-750W", "US48P750", "UniFi Switch 48 AT 750W"),
        ),
      )

    // This entry follows US24PL2_7bb: one entry has the display name third, and one repeats the
    // model in its first two positions.
    products[ProductModel.US48PL2_248] =
      DeviceSpec(
        id = ProductId("1e69003c-37b5-401d-95a2-95f79ae4a248"),
        dependencyIds = emptySet(),
        displayName = "Switch L2 48 PoE",
        shortName = "US L2 48 PoE",
        case = "US48PL2",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb66")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("09e8d305c88fe9a4190e53eb0370a207"),
            componentId = ProductId("1e69003c-37b5-401d-95a2-95f79ae4a248"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("9ca4bd80aa31e3274d1463d373a742b8"),
            componentId = ProductId("1e69003c-37b5-401d-95a2-95f79ae4a248"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("cb5018ce9612119be92a7d0a16efba16"),
            componentId = ProductId("1e69003c-37b5-401d-95a2-95f79ae4a248"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US48PL2"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("US48PL2", null, "US-L2-48-PoE"),
            CompatibilityEntry("US48PL2", "US48PL2", null),
          ),
          codes = setOf("US-L2-48-PoE", "US48PL2"),
        ),
      )

    // Version is marked supported = true. The serial string matches US24PRO2_4d6 exactly.
    products[ProductModel.US48PRO2_534] =
      DeviceSpec(
        id = ProductId("11a0b2e2-7f95-4a29-a511-602914420534"),
        dependencyIds = emptySet(),
        displayName = "Switch Pro 48",
        shortName = "USW Pro 48",
        case = "US48PRO2",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb68"), ShortId("ed59")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("b03547196221cb7d572497222e78cf44"),
            componentId = ProductId("11a0b2e2-7f95-4a29-a511-602914420534"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("30f5d24404cca9e1c87d6fe3143ea3bb"),
            componentId = ProductId("11a0b2e2-7f95-4a29-a511-602914420534"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("deb28fbb37e5d674831948800b248990"),
            componentId = ProductId("11a0b2e2-7f95-4a29-a511-602914420534"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US48PRO2", supported = true),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Pro-48",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("00469-21-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("US48PRO2", null, "USW-Pro-48"),
            CompatibilityEntry("US48PRO2", "US48PRO2", null),
          ),
          codes = setOf("US48PRO2", "USW-Pro-48"),
        ),
      )

    // This entry has the same structure as US24_c53: no compatibility entries and four codes,
    // among them a "-G1" variant.
    products[ProductModel.US48_b1a] =
      DeviceSpec(
        id = ProductId("123b7f0d-83eb-48c1-b8c4-8e7f90b2eb1a"),
        dependencyIds = emptySet(),
        displayName = "Switch 48",
        shortName = "US 48",
        case = "US48",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb60")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("321b8899bd359601b6d3cfa07e41717d"),
            componentId = ProductId("123b7f0d-83eb-48c1-b8c4-8e7f90b2eb1a"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("49c49f8872df0f8b17434451ad7b6477"),
            componentId = ProductId("123b7f0d-83eb-48c1-b8c4-8e7f90b2eb1a"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ed60a74a9956d1ab8ae9afbac2eaadbc"),
            componentId = ProductId("123b7f0d-83eb-48c1-b8c4-8e7f90b2eb1a"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US48"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = emptyList(),
          codes = setOf("US-48", "US-48-G1", "US48", "UniFi Switch 48"),
        ),
      )

    // The serial is the same as in US648P_958. Version is marked supported = true.
    products[ProductModel.US624P_295] =
      DeviceSpec(
        id = ProductId("d7458d4f-14ca-4899-8720-312026211295"),
        dependencyIds = emptySet(),
        displayName = "Switch Enterprise 24 PoE",
        shortName = "USW Enterprise 24 PoE",
        case = "US624P",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb38")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("79f9c8f3eea32351a04fdef4f18c7da7"),
            componentId = ProductId("d7458d4f-14ca-4899-8720-312026211295"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("f1b183685277e69130775f79ff2888df"),
            componentId = ProductId("d7458d4f-14ca-4899-8720-312026211295"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("c5eec7aca59472a3f0907bdde898e94b"),
            componentId = ProductId("d7458d4f-14ca-4899-8720-312026211295"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US624P", supported = true),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Enterprise-24-PoE",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("05485-22-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("US624P", null, "USW-Enterprise-24-PoE"),
            CompatibilityEntry("US624P", "US624P", null),
          ),
          codes = setOf("US624P", "USW-Enterprise-24-PoE"),
        ),
      )

    // Of the two Enterprise PoE entries, only this one adds a spaced full name to codes.
    products[ProductModel.US648P_958] =
      DeviceSpec(
        id = ProductId("377cb41b-571a-49ec-837b-51ed7bd0a958"),
        dependencyIds = emptySet(),
        displayName = "Switch Enterprise 48 PoE",
        shortName = "USW Enterprise 48 PoE",
        case = "US648P",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb28")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("cf297e66ccfd9ac005dbcf8f7f1e6942"),
            componentId = ProductId("377cb41b-571a-49ec-837b-51ed7bd0a958"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("0a8ba5a4e70cd8e1906f96f4dbd8761b"),
            componentId = ProductId("377cb41b-571a-49ec-837b-51ed7bd0a958"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("4c6d0b12f6a9999dfba821bbad1b15cb"),
            componentId = ProductId("377cb41b-571a-49ec-837b-51ed7bd0a958"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US648P", supported = true),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Enterprise-48-PoE",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("05485-22-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("US648P", null, "USW-Enterprise-48-PoE"),
            CompatibilityEntry("US648P", "US648P", null),
          ),
          codes = setOf("US648P", "USW-Enterprise-48-PoE", "UniFi Enterprise Switch 48 PoE"),
        ),
      )

    // Its extendedSpec lists Basic then Sfp(20) and uses the class B compliance string, but it has
    // no switch or regulatory model.
    products[ProductModel.US68P_2cd] =
      DeviceSpec(
        id = ProductId("5931f835-5029-42da-8676-c4e57003b2cd"),
        dependencyIds = emptySet(),
        displayName = "Switch Enterprise 8 PoE",
        shortName = "USW Enterprise 8 PoE",
        case = "US68P",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed41")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("afe8af0c80987dfbe67c468fca6dc107"),
            componentId = ProductId("5931f835-5029-42da-8676-c4e57003b2cd"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("fdde25abe697d20acefee603964b9e1f"),
            componentId = ProductId("5931f835-5029-42da-8676-c4e57003b2cd"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("d523e7d05829b2af8f543963f38938b2"),
            componentId = ProductId("5931f835-5029-42da-8676-c4e57003b2cd"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US68P", supported = true),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Enterprise-8-PoE",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(
              SwitchSpec.Port.Basic,
              SwitchSpec.Port.Sfp(20),
            ),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("06645-23-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("US68P", "US68P", null)),
          codes = setOf("US68P", "USW-Enterprise-8-PoE"),
        ),
      )

    // The entry with the display name third uses "US-XG-6PoE", which is also the only hyphenated
    // code.
    products[ProductModel.US6XG150_dff] =
      DeviceSpec(
        id = ProductId("3c396908-57d8-4f48-b34b-81ec0ed33dff"),
        dependencyIds = emptySet(),
        displayName = "Switch XG 6 PoE",
        shortName = "US XG 6 PoE",
        case = "US6XG150",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb23")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("df7803ece16475b96fea4e8a950d9446"),
            componentId = ProductId("3c396908-57d8-4f48-b34b-81ec0ed33dff"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("4df0c35ddee0f05b1391c98edd6a680c"),
            componentId = ProductId("3c396908-57d8-4f48-b34b-81ec0ed33dff"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("ce1adee6aa2f9bc20d2824d04a0db4d9"),
            componentId = ProductId("3c396908-57d8-4f48-b34b-81ec0ed33dff"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US6XG150"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("US6XG150", null, "US-XG-6PoE"),
            CompatibilityEntry("US6XG150", "US6XG150", null),
          ),
          codes = setOf("US-XG-6PoE", "US6XG150"),
        ),
      )

    // The three hashes are the same as USC8_e2b, with different kinds listed first. The
    // displayName and shortName are identical too, so only the key, id, case and codes distinguish
    // the two.
    products[ProductModel.US8_960] =
      DeviceSpec(
        id = ProductId("4b36fcb3-dc1f-4343-b011-9a54b0675960"),
        dependencyIds = emptySet(),
        displayName = "Switch 8",
        shortName = "US 8",
        case = "US8",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb19")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("c640023aeab1a94403cfc1c654ccda3c"),
            componentId = ProductId("4b36fcb3-dc1f-4343-b011-9a54b0675960"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("d46c7bb6d7019e993a7da1a836076bab"),
            componentId = ProductId("4b36fcb3-dc1f-4343-b011-9a54b0675960"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("6b7aff13420add3d2ecc05cd8c108083"),
            componentId = ProductId("4b36fcb3-dc1f-4343-b011-9a54b0675960"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "US8"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("US8", "US8", null)),
          codes = setOf("US-8", "US8"),
        ),
      )

    // The compatibility third value "USW-Aggregation-Pro" differs from the code and displayName
    // "USW-Pro-Aggregation". Both strings appear, in different places.
    products[ProductModel.USAGGPRO_888] =
      DeviceSpec(
        id = ProductId("ea344ef8-6fcf-417c-a5f0-2e0821f1b888"),
        dependencyIds = emptySet(),
        displayName = "Switch Pro Aggregation",
        shortName = "USW Pro Aggregation",
        case = "USAGGPRO",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("eb27")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("5b76dafef8e8074396ec79768a02ec72"),
            componentId = ProductId("ea344ef8-6fcf-417c-a5f0-2e0821f1b888"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("13ef0a90a63690dd8372d65b7e3906f1"),
            componentId = ProductId("ea344ef8-6fcf-417c-a5f0-2e0821f1b888"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("3919fde83495f0a74276059a3252065b"),
            componentId = ProductId("ea344ef8-6fcf-417c-a5f0-2e0821f1b888"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USAGGPRO", supported = true),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Pro-Aggregation",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("20756-22-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("USAGGPRO", null, "USW-Aggregation-Pro"),
            CompatibilityEntry("USAGGPRO", "USAGGPRO", null),
          ),
          codes = setOf("USAGGPRO", "USW-Pro-Aggregation"),
        ),
      )

    // The case "S28150", the compatibility model "US8P150" and the Version model "USC8P150" are
    // three different strings. codes holds all three, plus a hyphenated name. The alias set has
    // three ShortIds.
    products[ProductModel.USC8P150_99f] =
      DeviceSpec(
        id = ProductId("b1b2fbb6-90fe-4cbb-90d7-cb8d8406c99f"),
        dependencyIds = emptySet(),
        displayName = "Switch 8 PoE 150W",
        shortName = "US 8 PoE 150W",
        case = "S28150",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed03"), ShortId("eb10"), ShortId("eb11")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("d18e7ae401ac184d4b5ac67a75bf2a0d"),
            componentId = ProductId("b1b2fbb6-90fe-4cbb-90d7-cb8d8406c99f"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("b0e4605c86a5d2ed219c27869731f947"),
            componentId = ProductId("b1b2fbb6-90fe-4cbb-90d7-cb8d8406c99f"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("a246aea8993f33becb38ee2d7790684a"),
            componentId = ProductId("b1b2fbb6-90fe-4cbb-90d7-cb8d8406c99f"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USC8P150"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "US-8-150W",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("07833-18-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("S28150", "S28150", null),
            CompatibilityEntry("US8P150", "US8P150", null),
          ),
          codes = setOf("S28150", "US-8-150W", "US8P150", "USC8P150"),
        ),
      )

    // This extendedSpec has no serial, unlike most switches that have one.
    products[ProductModel.USC8P450_35d] =
      DeviceSpec(
        id = ProductId("1a99c881-4948-4ba6-9864-0eef7372335d"),
        dependencyIds = emptySet(),
        displayName = "Switch Industrial",
        shortName = "USW Industrial",
        case = "USC8P450",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed04")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("5a2288a6ac57eb176da9951198bdbcbc"),
            componentId = ProductId("1a99c881-4948-4ba6-9864-0eef7372335d"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("17f63517a131473ff1f14cf88e91202d"),
            componentId = ProductId("1a99c881-4948-4ba6-9864-0eef7372335d"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("c666cd85b825fca046027a1acdd186d2"),
            componentId = ProductId("1a99c881-4948-4ba6-9864-0eef7372335d"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USC8P450"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Industrial",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Rj45),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(A)/NMB-003(A)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("USC8P450", null, "USW-Industrial"),
            CompatibilityEntry("USC8P450", "USC8P450", null),
          ),
          codes = setOf("USC8P450", "USW-Industrial"),
        ),
      )

    // This is the only entry that sets registration. The case is "US8P60", while the Version model
    // is "USC8P60"; codes includes both.
    products[ProductModel.USC8P60_db8] =
      DeviceSpec(
        id = ProductId("362d2d31-470f-4d63-8e06-9e9230adedb8"),
        dependencyIds = emptySet(),
        displayName = "Switch 8 60W",
        shortName = "US 8 60W",
        case = "US8P60",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed02"), ShortId("eb18")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("9f34f6dd0882888fd4c135cb6bd22c38"),
            componentId = ProductId("362d2d31-470f-4d63-8e06-9e9230adedb8"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("63b1dcf83c6091d4e3af11ebad90f7b4"),
            componentId = ProductId("362d2d31-470f-4d63-8e06-9e9230adedb8"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("4555506077fcc2c79608d473461e303d"),
            componentId = ProductId("362d2d31-470f-4d63-8e06-9e9230adedb8"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USC8P60"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "US-8-60W",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Basic),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("04915-19-08356"),
          registration = RegistrationCode("R-REI-buf-US-8-60W"),
        ),
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("US8P60", "US8P60", null)),
          codes = setOf("US-8-60W", "US8P60", "USC8P60"),
        ),
      )

    // This entry shares hashes, displayName and shortName with US8_960. codes holds only "USC8".
    products[ProductModel.USC8_e2b] =
      DeviceSpec(
        id = ProductId("c0741279-2498-4e18-ad71-0ef0ce947e2b"),
        dependencyIds = emptySet(),
        displayName = "Switch 8",
        shortName = "US 8",
        case = "USC8",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed01")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("6b7aff13420add3d2ecc05cd8c108083"),
            componentId = ProductId("c0741279-2498-4e18-ad71-0ef0ce947e2b"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("d46c7bb6d7019e993a7da1a836076bab"),
            componentId = ProductId("c0741279-2498-4e18-ad71-0ef0ce947e2b"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("c640023aeab1a94403cfc1c654ccda3c"),
            componentId = ProductId("c0741279-2498-4e18-ad71-0ef0ce947e2b"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USC8"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("USC8", "USC8", null)),
          codes = setOf("USC8"),
        ),
      )

    // There are three compatibility entries, two of them giving different display names in the
    // third position. Only "USW-Flex" is also a code.
    products[ProductModel.USF5P_536] =
      DeviceSpec(
        id = ProductId("1725ba05-79e0-43d1-9551-be834f7fe536"),
        dependencyIds = emptySet(),
        displayName = "Switch Flex",
        shortName = "USW Flex",
        case = "USF5P",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed10")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("4377d80591a11c08dea39280b18d40d9"),
            componentId = ProductId("1725ba05-79e0-43d1-9551-be834f7fe536"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("b2c61e16e3576a6dd64ebda28fa0e946"),
            componentId = ProductId("1725ba05-79e0-43d1-9551-be834f7fe536"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("28f4d753fcee6d44554dc51004cb2dc3"),
            componentId = ProductId("1725ba05-79e0-43d1-9551-be834f7fe536"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USF5P"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Flex",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Basic),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("14502-20-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("USF5P", null, "USW-Flex"),
            CompatibilityEntry("USF5P", "USF5P", null),
            CompatibilityEntry("USF5P", null, "USW-5-Flex"),
          ),
          codes = setOf("USF5P", "USW-Flex"),
        ),
      )

    // Its extendedSpec omits serial and uses a single Basic port.
    products[ProductModel.USFXG_9b4] =
      DeviceSpec(
        id = ProductId("13071604-6ab0-42c2-9c95-65aff66e89b4"),
        dependencyIds = emptySet(),
        displayName = "Switch Flex XG",
        shortName = "USW Flex XG",
        case = "USFXG",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed40")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("186119dce27c764a3cb0c94a1100860a"),
            componentId = ProductId("13071604-6ab0-42c2-9c95-65aff66e89b4"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("c82f80829952334b6ba9d50a4bca163e"),
            componentId = ProductId("13071604-6ab0-42c2-9c95-65aff66e89b4"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("6f14b913b4ab13a73bf1d061d993cbb8"),
            componentId = ProductId("13071604-6ab0-42c2-9c95-65aff66e89b4"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USFXG"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Flex-XG",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Basic),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
        ),
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("USFXG", "USFXG", null)),
          codes = setOf("USFXG", "USW-Flex-XG"),
        ),
      )

    // Firmware is identical to USL16LP_cef. displayName and shortName match that entry too, but
    // this one has no extendedSpec.
    products[ProductModel.USL16LPB_90b] =
      DeviceSpec(
        id = ProductId("33606a89-370f-4930-b7b5-05376950f90b"),
        dependencyIds = emptySet(),
        displayName = "Switch Lite 16 PoE",
        shortName = "USW Lite 16 PoE",
        case = "USL16LPB",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed54")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("c1e76f81b46a31d8da6ba7de56cb33cf"),
            componentId = ProductId("33606a89-370f-4930-b7b5-05376950f90b"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("51983b94e9b75075f12c836f7be994ef"),
            componentId = ProductId("33606a89-370f-4930-b7b5-05376950f90b"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("7ab4da709aff50bae187555a6d084f90"),
            componentId = ProductId("33606a89-370f-4930-b7b5-05376950f90b"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USL16LPB"),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("USL16LPB", "USL16LPB", null)),
          codes = setOf("USL16LPB"),
        ),
      )

    // Although the compatibility entry names "USW-Lite-16-PoE", codes holds only "USL16LP". The
    // display-style name is not a code here.
    products[ProductModel.USL16LP_cef] =
      DeviceSpec(
        id = ProductId("8d084b12-98d6-4b10-9168-cf319e170cef"),
        dependencyIds = emptySet(),
        displayName = "Switch Lite 16 PoE",
        shortName = "USW Lite 16 PoE",
        case = "USL16LP",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed26")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("7ab4da709aff50bae187555a6d084f90"),
            componentId = ProductId("8d084b12-98d6-4b10-9168-cf319e170cef"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("c1e76f81b46a31d8da6ba7de56cb33cf"),
            componentId = ProductId("8d084b12-98d6-4b10-9168-cf319e170cef"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("51983b94e9b75075f12c836f7be994ef"),
            componentId = ProductId("8d084b12-98d6-4b10-9168-cf319e170cef"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USL16LP"),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-Lite-16-PoE",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Basic),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("04479-21-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("USL16LP", null, "USW-Lite-16-PoE"),
            CompatibilityEntry("USL16LP", "USL16LP", null),
          ),
          codes = setOf("USL16LP"),
        ),
      )

    // This entry shares all three hashes and both names with USL16P_55a. Version is marked
    // supported = true, but there is no extendedSpec.
    products[ProductModel.USL16PB_98e] =
      DeviceSpec(
        id = ProductId("04b22422-15d0-4288-9c47-1cfe232af98e"),
        dependencyIds = emptySet(),
        displayName = "Switch 16 PoE",
        shortName = "USW 16 PoE",
        case = "USL16PB",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed2e")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("554beb7be9d783e9bc4a45c40c43c890"),
            componentId = ProductId("04b22422-15d0-4288-9c47-1cfe232af98e"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("11fef68ceb5541db0f5549e8c1416dc0"),
            componentId = ProductId("04b22422-15d0-4288-9c47-1cfe232af98e"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("5ec8a16d681ceb7078592d27fc297455"),
            componentId = ProductId("04b22422-15d0-4288-9c47-1cfe232af98e"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USL16PB", supported = true),
        ),
        components = null,
        extendedSpec = null,
        compatibility = Compatibility(
          entries = listOf(CompatibilityEntry("USL16PB", "USL16PB", null)),
          codes = setOf("USL16PB"),
        ),
      )

    // Hashes and names match USL16PB_98e. This entry adds an extendedSpec and lists the
    // display-style name among its codes.
    products[ProductModel.USL16P_55a] =
      DeviceSpec(
        id = ProductId("d953ec3e-765c-469b-a229-88b676e6155a"),
        dependencyIds = emptySet(),
        displayName = "Switch 16 PoE",
        shortName = "USW 16 PoE",
        case = "USL16P",
        model = Category.Network.Switch,
        aliases = setOf(ShortId("ed20")),
        firmware = setOf(
          FirmwareRef(
            md5 = Hash("554beb7be9d783e9bc4a45c40c43c890"),
            componentId = ProductId("d953ec3e-765c-469b-a229-88b676e6155a"),
            kind = Bootloader,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("5ec8a16d681ceb7078592d27fc297455"),
            componentId = ProductId("d953ec3e-765c-469b-a229-88b676e6155a"),
            kind = Peripheral,
            uidb = PRODUCTION,
          ),
          FirmwareRef(
            md5 = Hash("11fef68ceb5541db0f5549e8c1416dc0"),
            componentId = ProductId("d953ec3e-765c-469b-a229-88b676e6155a"),
            kind = Controller,
            uidb = PRODUCTION,
          ),
        ),
        extras = emptySet(),
        metadata = null,
        firmwareInfo = FirmwareInfo(
          version = Version(model = "USL16P", supported = true),
        ),
        components = null,
        extendedSpec = ProductSpec(
          displayName = "USW-16-PoE",
          switch = SwitchSpec(
            capacity = 20,
            topology = listOf(SwitchSpec.Port.Basic),
          ),
          regulatory = RegulatoryInfo(
            compliances = "CAN ICES-003(B)/NMB-003(B)",
            case = 20,
            marks = listOf(RegulatoryInfo.Mark.None),
          ),
          powered = PoweredFlag(true),
          serial = SerialNumber("00593-21-08356"),
        ),
        compatibility = Compatibility(
          entries = listOf(
            CompatibilityEntry("USL16P", null, "USW-16-PoE"),
            CompatibilityEntry("USL16P", "USL16P", null),
          ),
          codes = setOf("USL16P", "USW-16-PoE"),
        ),
      )
  }
}
