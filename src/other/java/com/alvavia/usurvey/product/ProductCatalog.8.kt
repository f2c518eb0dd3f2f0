package com.alvavia.usurvey.product

import catalog.ProductInfo
import catalog.ProductInfo.Extra
import catalog.ProductInfo.FirmwareInfo
import catalog.ProductInfo.FirmwareInfo.FirmwareVersion
import catalog.ProductInfo.FirmwareRef
import catalog.ProductInfo.FirmwareSupport
import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import com.ui.uidb.UiDB
import component.ComponentEntry
import component.ComponentId
import component.ComponentType
import compliance.ProductSpec
import firmware.FirmwareComponent
import firmware.FirmwareTarget
import identity.BuildInfo
import identity.IdUtils.ChipId
import identity.IdUtils.ProductId
import network.EthernetPort
import java.util.UUID

/**
 * Holds the catalog as a single process-wide instance. Every entry is keyed by a ProductModel
 * constant, so each model maps to at most one ProductInfo.
 */
object ProductCatalog {
  /**
   * This is a HashMap, so iterating it does not follow the order in which entries are registered
   * below. Storing a second value under the same ProductModel replaces the first without any
   * error, so each model constant must appear only once in loadProducts.
   */
  private val products = HashMap<ProductModel, ProductInfo>()

  // Registers the catalog entry of each product model.
  private fun loadProducts() {
    // Every entry repeats its own ProductId inside each FirmwareRef and Extra. When an id changes,
    // every copy in the block must change with it. This entry is the only one that sets
    // FirmwareVersion.minor, which it does with an EthernetPort. Its deprecated-id set equals the
    // two ComponentEntry UUIDs.
    products[ProductModel.UDMPRO_d87] = ProductInfo(
      id = ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"),
      family = BuildInfo.Family.Standard,
      chipset = setOf(ChipId("ea15")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("26109bc1c764cda75815ba385c1a3ab1"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), FirmwareRef.ComponentKind.Named("mobile-no-internet"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("7ff76992a2501b506330a722ab470fcb"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), FirmwareRef.ComponentKind.Named("mobile-connection"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("ecf578665ded4f14cf739c792bcbfd8f"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("57ad929bdc48df6a5a6855fbb7cd8d18"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("52bd54e97d8b7985b262a94814f26d90"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("3e158fb281b6f2cbf3f830e53d97b589"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), FirmwareRef.ComponentKind.Named("mobile-internet-connected"), UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(
        Extra(Extra.Checksum("17b8b337d90af8b2878d39e8b6fc2f24"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), Extra.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("0af73eb1f552388bd64a18cbce4880f9"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), Extra.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("2182bef19704993bde83940eadebefd2"), ProductId("1812513c-f8a1-41c1-a698-86ac70b8bd87"), Extra.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(
          codename = "UDMPRO",
          local = true,
          minor = EthernetPort(7, "eth6")
        )
      ),
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("afcad778-a44c-48d2-9b50-dbbaeff1e77a")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("26816cf6-334b-4580-bc3f-f1b72ef5d93e")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = ProductSpec(
        sku = "UDM-Pro",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UDMPRO",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Base, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(A)/NMB-003(A)",
          model = "6545A-UDMPRO",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20))
        ),
        poewred = ProductSpec.PoweredFlag(true),
        serial = ProductSpec.SerialNumber("01136-20-08356"),
        support = ProductSpec.SupportNumbers(fcc = listOf("209-J00427"), global = listOf("209-J00427")),
        certification = ProductSpec.CertificationCode("CCAH19LP5840T9"),
        port_code = ProductSpec.ProductCode("R-C-U8I-UDM-Pro")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UDM-PRO", null, null),
          ProductInfo.Compatibility.CompatibilityEntry("UDMPRO", "UDMPRO", null),
          ProductInfo.Compatibility.CompatibilityEntry("UDMPRO", null, "UniFi Dream Machine Pro")
        ),
        codenames = setOf("UDM-PRO", "UDM-Pro", "UDMPRO")
      ),
      name = "UDM Pro",
      shortname = "Dream Machine Pro",
      id_legacy = "UDMPRO",
      id_deprecated = setOf(UUID.fromString("afcad778-a44c-48d2-9b50-dbbaeff1e77a"), UUID.fromString("26816cf6-334b-4580-bc3f-f1b72ef5d93e"))
    )

    // Like the other multi-component consoles, this entry lists three extras next to six firmware
    // refs. The firmware refs include three Named kinds whose strings must match exactly what
    // lookups compare against. The deprecated ids are the FACTORY and CONFIGURED component UUIDs.
    products[ProductModel.UDM_393] = ProductInfo(
      id = ProductId("142cd194-8164-46a1-ba48-bef078757393"),
      family = BuildInfo.Family.Standard,
      chipset = setOf(ChipId("ea11")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("74fa25dd073f2f833e72acd2436d2ec0"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("717d100bc54c02f91dfdb70555e14f02"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("015d558b57f631225c3ba6a73660d4df"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("8c5965a0983cadd2eec4679def0aa016"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), FirmwareRef.ComponentKind.Named("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("e35a45247f382d2f952ffb1d7f3450f2"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), FirmwareRef.ComponentKind.Named("mobile-connection"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("4f71689cbabedbcc27b49edce2b9b637"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), FirmwareRef.ComponentKind.Named("mobile-no-internet"), UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(
        Extra(Extra.Checksum("c9758d7192210b2f218913056bc63b31"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), Extra.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("6607b5d18f23535f3556a9905999b40d"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), Extra.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("ae3d7c1ffd72f332ef94167a7ddc3e73"), ProductId("142cd194-8164-46a1-ba48-bef078757393"), Extra.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UDM")
      ),
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("59a52bba-e33b-4739-a82d-7e875c8ded0e")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("d83b80e3-e81f-4f66-879b-779be5f6a693")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = ProductSpec(
        sku = "UDM",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UDM",
          features = listOf(ProductSpec.SwitchSpec.Feature.Poe, ProductSpec.SwitchSpec.Feature.Vlan)
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(B)/NMB-003(B)",
          model = "6545A-UDM",
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Ic)
        ),
        poewred = ProductSpec.PoweredFlag(true),
        support = ProductSpec.SupportNumbers(fcc = listOf("201-190410"), global = listOf("201-190410"), oob = "5e"),
        certification = ProductSpec.CertificationCode("CCAF19LP1980T1"),
        port_code = ProductSpec.ProductCode("R-C-U8I-UDM")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UDM", "UDM", null),
          ProductInfo.Compatibility.CompatibilityEntry("UDM", null, "UniFi Dream Machine")
        ),
        codenames = setOf("UDM")
      ),
      name = "UDM",
      shortname = "Dream Machine",
      id_legacy = "UDM",
      id_deprecated = setOf(UUID.fromString("59a52bba-e33b-4739-a82d-7e875c8ded0e"), UUID.fromString("d83b80e3-e81f-4f66-879b-779be5f6a693"))
    )

    // The compatibility entries here are empty, so matching can only go through the codenames set.
    // That set also contains "UDR-Pro" and "UDR-Ultra". The deprecated-id set holds one UUID that
    // is not among this entry's components, next to the two component UUIDs.
    products[ProductModel.UDRULT_556] = ProductInfo(
      id = ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"),
      family = BuildInfo.Family.Standard,
      chipset = setOf(ChipId("a678")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("ff6fb8d354ac31f135a6bb5142ec8b37"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), FirmwareRef.ComponentKind.Named("mobile-connection"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("bb72967cf14882bac738bf33636f44be"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("798c84608c785198bf6de1d4d0644167"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("deba1d58ee3b3b3d69cbe23f0afc75c2"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("3b007904ec2ddfd71e05bcaf40dce046"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), FirmwareRef.ComponentKind.Named("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("b344d4550f0aa10e53aad419f0fb8cca"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), FirmwareRef.ComponentKind.Named("mobile-no-internet"), UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(
        Extra(Extra.Checksum("fdaf0c12f1d75743db441c00226bbd58"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), Extra.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("ea5a59b4f9a372833ba81ee934b40a0b"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), Extra.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("3c872b5b043a0032311044baef8adcb7"), ProductId("d15a9f5a-ed82-4124-a603-a4be273c5556"), Extra.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UDRULT")
      ),
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("7f099d32-5268-471d-beba-00a7c1f4bf6e")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("0e17a4b9-e658-4b70-809b-0554eb17794c")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = ProductSpec(
        sku = "UCG-Ultra",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UCGU",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Poe, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(B)/NMB-003(B)",
          model = "6545A-UCGU",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20))
        ),
        poewred = ProductSpec.PoweredFlag(true),
        serial = ProductSpec.SerialNumber("04653-24-08356"),
        support = ProductSpec.SupportNumbers(fcc = listOf("020-240098"), global = listOf("020-240098")),
        certification = ProductSpec.CertificationCode("CCAH24LP1810T1"),
        port_code = ProductSpec.ProductCode("R-R-U8I-UCG-Ultra")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UCG-Ultra", "UDR-Pro", "UDR-Ultra", "UDRULT")
      ),
      name = "UCG Ultra",
      shortname = "Cloud Gateway Ultra",
      id_legacy = "UDRULT",
      id_deprecated = setOf(
        UUID.fromString("af0f4041-c677-442d-b5ea-47ad5554048e"),
        UUID.fromString("7f099d32-5268-471d-beba-00a7c1f4bf6e"),
        UUID.fromString("0e17a4b9-e658-4b70-809b-0554eb17794c")
      )
    )

    // This device spec has no serial and no port_code, so code reading those fields must accept
    // their absence. The compatibility list includes an entry whose second and third fields are
    // both null.
    products[ProductModel.UDR_f36] = ProductInfo(
      id = ProductId("93503494-17ff-4738-a820-312ad9911f36"),
      family = BuildInfo.Family.Standard,
      chipset = setOf(ChipId("eccc")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("20006e476a3471febc08a7a2f281b7ac"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("2b1428e9062934a388132007a5132f94"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), FirmwareRef.ComponentKind.Named("mobile-no-internet"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d6fa30e8a0bce387cbcf835db9c222e5"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("4f003e117ef2d78df734c3fff0792015"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), FirmwareRef.ComponentKind.Named("mobile-connection"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("5474aed406689785ca23a33b1c4a8abf"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), FirmwareRef.ComponentKind.Named("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d712837a4ce5d715a565912862c17bd2"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(
        Extra(Extra.Checksum("390ff67e2aab0bade7a4db732bb0942d"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), Extra.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("a6848c44d3bd7bc694d257dbae938565"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), Extra.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("703b6c547c7804003d8a9c1d9bb4f189"), ProductId("93503494-17ff-4738-a820-312ad9911f36"), Extra.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UDR")
      ),
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("ff3d0b52-98ac-4590-b991-c9f90324df9c")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("fe33e6b5-25c7-4bba-a6d2-41761765a961")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = ProductSpec(
        sku = "UDR",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UDR",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Poe, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(B)/NMB-003(B)",
          model = "6545A-UDR",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20), ProductSpec.RegulatoryInfo.Mark.Ic)
        ),
        poewred = ProductSpec.PoweredFlag(true),
        support = ProductSpec.SupportNumbers(fcc = listOf("201-210928"), global = listOf("201-210928"), oob = "5e"),
        certification = ProductSpec.CertificationCode("CCAF21LP1890T7")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UDR", null, null),
          ProductInfo.Compatibility.CompatibilityEntry("UDR", "UDR", null)
        ),
        codenames = setOf("UDR")
      ),
      name = "UDR",
      shortname = "Dream Router",
      id_legacy = "UDR",
      id_deprecated = setOf(UUID.fromString("ff3d0b52-98ac-4590-b991-c9f90324df9c"), UUID.fromString("fe33e6b5-25c7-4bba-a6d2-41761765a961"))
    )

    // This is the only entry where FirmwareVersion sets both a format string ("7.0.23") and local
    // = true. As in UDRULT, id_deprecated carries one UUID beyond the two component UUIDs.
    products[ProductModel.UDW_1df] = ProductInfo(
      id = ProductId("3904d899-2536-40db-b437-055eb0bd61df"),
      family = BuildInfo.Family.Standard,
      chipset = setOf(ChipId("ea2a")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("f9624e7a5e648c6d84f9ebf48e8ae0c3"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d84c6f7bbac3e117b8e2cfe7984566ee"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("05b7c28a747dffc2390f2e27930a778a"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("f84256a59d5ec75bb25358d88caf358b"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), FirmwareRef.ComponentKind.Named("mobile-connection"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d0baa2387dd3a61cd577761516e8dfe6"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), FirmwareRef.ComponentKind.Named("mobile-no-internet"), UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("aa3b5ef4c378bd411ac45260b1e98506"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), FirmwareRef.ComponentKind.Named("mobile-internet-connected"), UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(
        Extra(Extra.Checksum("2619f6daa14adadb9a9d3db3cb2c329d"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), Extra.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("68878be81edf31600c389cddc048dee3"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), Extra.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        Extra(Extra.Checksum("981eabe7fd223a80c2cac2dd5ff8b90d"), ProductId("3904d899-2536-40db-b437-055eb0bd61df"), Extra.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(
          format = "7.0.23",
          codename = "UDW",
          local = true
        )
      ),
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("1ccfb2de-23cd-4966-802d-2b7237980910")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("27f442d2-e082-4548-917c-46ed072babf5")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = ProductSpec(
        sku = "UDW",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UDW",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Poe, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(B)/NMB-003(B)",
          model = "6545A-UDW",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20), ProductSpec.RegulatoryInfo.Mark.Ic)
        ),
        poewred = ProductSpec.PoweredFlag(true),
        serial = ProductSpec.SerialNumber("18314-23-08356"),
        support = ProductSpec.SupportNumbers(fcc = listOf("201-230603"), global = listOf("201-230603"), oob = "5e"),
        certification = ProductSpec.CertificationCode("CCAJ23LP0D20T8")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UDW", "UDW", null),
          ProductInfo.Compatibility.CompatibilityEntry("UDW", null, null)
        ),
        codenames = setOf("UDW")
      ),
      name = "UDW",
      shortname = "Dream Wall",
      id_legacy = "UDW",
      id_deprecated = setOf(
        UUID.fromString("da72108e-5d14-4cf7-8ee4-24f386b2548a"),
        UUID.fromString("1ccfb2de-23cd-4966-802d-2b7237980910"),
        UUID.fromString("27f442d2-e082-4548-917c-46ed072babf5")
      )
    )

    // This entry uses the Legacy family, has no extras, and sets components to null rather than to
    // an empty map. Callers therefore need to handle a null components value. The deprecated-id
    // set is empty.
    products[ProductModel.UFLHD_094] = ProductInfo(
      id = ProductId("f84319ea-3df6-429e-a0b5-36587271d094"),
      family = BuildInfo.Family.Legacy,
      chipset = setOf(ChipId("ec26")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("eb04daf3e215ef98650a75eda5ca8cfa"), ProductId("f84319ea-3df6-429e-a0b5-36587271d094"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("e61c75aa3151978ce8ef07735d15a154"), ProductId("f84319ea-3df6-429e-a0b5-36587271d094"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("e37ba48acdfe7e94f62d49a757e37db4"), ProductId("f84319ea-3df6-429e-a0b5-36587271d094"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UFLHD")
      ),
      components = null,
      device = ProductSpec(
        sku = "UAP-FlexHD",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UAPFLEXHD",
          features = listOf(ProductSpec.SwitchSpec.Feature.Poe, ProductSpec.SwitchSpec.Feature.Vlan)
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(B)/NMB-003(B)",
          model = "6545A-UAPFLEXHD",
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Ic)
        ),
        poewred = ProductSpec.PoweredFlag(true),
        serial = ProductSpec.SerialNumber("05383-20-08356"),
        support = ProductSpec.SupportNumbers(fcc = listOf("201-200968"), global = listOf("201-200968"), oob = "5e"),
        certification = ProductSpec.CertificationCode("CCAF19LP2620T2"),
        port_code = ProductSpec.ProductCode("R-C-U8I-UAP-FlexHD")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UFLHD", null, "UAP-FlexHD"),
          ProductInfo.Compatibility.CompatibilityEntry("UFLHD", "UFLHD", null),
          ProductInfo.Compatibility.CompatibilityEntry("UFLHD", null, "UAP Flex HD")
        ),
        codenames = setOf("UAP-FlexHD", "UFLHD")
      ),
      name = "FlexHD",
      shortname = "Access Point FlexHD",
      id_legacy = "UFLHD",
      id_deprecated = setOf()
    )

    // The family here comes from BuildInfo.Wiring, not BuildInfo.Family, so the family field
    // accepts several BuildInfo groups. Both info and device are null. Compatibility is built
    // positionally, with entries first and codenames second.
    products[ProductModel.UFP_LOCK_cfe] = ProductInfo(
      id = ProductId("f9405710-d23e-4a35-8207-f9007a586cfe"),
      family = BuildInfo.Wiring.Hub,
      chipset = setOf(ChipId("a941"), ChipId("a911")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("98e36b9bc2d45ba50bc26f7edcf06247"), ProductId("f9405710-d23e-4a35-8207-f9007a586cfe"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("cdf47ea27c67fb701a76e5c7466e8ed6"), ProductId("f9405710-d23e-4a35-8207-f9007a586cfe"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("2e42feb9299e0859e3bdc9e5049bdb6e"), ProductId("f9405710-d23e-4a35-8207-f9007a586cfe"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("086c4441-b0e1-4f4f-a31d-138f58174fe6")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("1e98e827-dafa-426d-8f25-bfc0ed9b24a7")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(listOf(), setOf(
        "UFP-LOCK-R",
        "UP-DoorLock",
        "UFP-Lock",
        "UniFi Protect Lock"
      )),
      name = "UP Door Lock",
      shortname = "Protect Door Lock",
      id_legacy = "UFP-Lock",
      id_deprecated = setOf(UUID.fromString("086c4441-b0e1-4f4f-a31d-138f58174fe6"), UUID.fromString("1e98e827-dafa-426d-8f25-bfc0ed9b24a7"))
    )

    // The chipset set is empty, so matching by chip id cannot reach this product. The codenames
    // hold both "UP-FloodLight" and "UP FloodLight", and they differ only by a hyphen versus a
    // space.
    products[ProductModel.UFP_SFL_9cd] = ProductInfo(
      id = ProductId("2661e603-6e20-479d-982d-6cb3dcd159cd"),
      family = BuildInfo.Wiring.Light,
      chipset = setOf(),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("bcf11ecb064d7bef61ca006f5c92e107"), ProductId("2661e603-6e20-479d-982d-6cb3dcd159cd"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("a8249c255faca77dbdb21867ae821823"), ProductId("2661e603-6e20-479d-982d-6cb3dcd159cd"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("932ddc31f7d0ab2a66531ee6c36b4a93"), ProductId("2661e603-6e20-479d-982d-6cb3dcd159cd"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = ProductSpec(
        sku = "UP-FloodLight",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UFPSFL",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Poe, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(B)/NMB-003(B)",
          model = "6545A-UFPSFL",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20))
        ),
        poewred = ProductSpec.PoweredFlag(true),
        serial = ProductSpec.SerialNumber("08447-22-08356"),
        certification = ProductSpec.CertificationCode("CCAH21LP5110T8")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UP FloodLight", null, "UniFi-Protect-Smart-FloodLight")
        ),
        codenames = setOf("UFP-SFL", "UP-FloodLight", "UP FloodLight")
      ),
      name = "UP Floodlight",
      shortname = "Protect Floodlight",
      id_legacy = "UFP-SFL",
      id_deprecated = setOf()
    )

    // The choices field is set to a FirmwareSupport whose target has no boards and an
    // Unknown("unknown") platform, rather than to null. The fiber terminal entries UF_INSTANT,
    // UF_LOCO, UF_NANO, UF_WIFI and the two UISP_FIBER terminals use this same placeholder target.
    products[ProductModel.UF_AE_7b8] = ProductInfo(
      id = ProductId("95c28dca-6825-4ba1-9e2d-9dc3d5bc57b8"),
      family = BuildInfo.Fiber.Terminal.Wired,
      chipset = setOf(),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("a9542f636c79384f83ffa97173bb1b74"), ProductId("95c28dca-6825-4ba1-9e2d-9dc3d5bc57b8"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("1dfb6e97d6ceb365ca0b3e8b633793c4"), ProductId("95c28dca-6825-4ba1-9e2d-9dc3d5bc57b8"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("55556e24650e514c71a57c1dacc0396a"), ProductId("95c28dca-6825-4ba1-9e2d-9dc3d5bc57b8"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(), UiFirmwarePlatform.Unknown("unknown"))),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UF-AE", "UFiber ActiveEthernet")
      ),
      name = "UF AE",
      shortname = "Fiber Active Ethernet",
      id_legacy = "UF-AE",
      id_deprecated = setOf()
    )

    // The codenames include the lowercase "instant". If codename matching is case-sensitive, only
    // that exact spelling will match it.
    products[ProductModel.UF_INSTANT_2cc] = ProductInfo(
      id = ProductId("f3c6ded6-cf61-4aca-b0f3-fdf866b652cc"),
      family = BuildInfo.Fiber.Terminal.Wired,
      chipset = setOf(ChipId("eec6")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("cd992175fa51b4628d98295e94ce865e"), ProductId("f3c6ded6-cf61-4aca-b0f3-fdf866b652cc"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("660202e2701c893e34d4ce552415da24"), ProductId("f3c6ded6-cf61-4aca-b0f3-fdf866b652cc"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("9ce88140fcfb2be83bed1f7252c01d57"), ProductId("f3c6ded6-cf61-4aca-b0f3-fdf866b652cc"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(), UiFirmwarePlatform.Unknown("unknown"))),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UF-Instant", "instant")
      ),
      name = "UF Instant",
      shortname = "Fiber Instant",
      id_legacy = "UF-Instant",
      id_deprecated = setOf()
    )

    // Like UF_INSTANT, this entry lists a lowercase codename ("loco") alongside its mixed-case
    // forms.
    products[ProductModel.UF_LOCO_12a] = ProductInfo(
      id = ProductId("9c1ea77e-7bb4-4e98-8d7d-d3d1b30cd12a"),
      family = BuildInfo.Fiber.Terminal.Wired,
      chipset = setOf(),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("5cbd6024fb14f9934baf27709cebde62"), ProductId("9c1ea77e-7bb4-4e98-8d7d-d3d1b30cd12a"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("7a18d67546a8f40fd12ed26e35b9f0d2"), ProductId("9c1ea77e-7bb4-4e98-8d7d-d3d1b30cd12a"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("31606ef406f7cfc08a9602417d18c572"), ProductId("9c1ea77e-7bb4-4e98-8d7d-d3d1b30cd12a"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(), UiFirmwarePlatform.Unknown("unknown"))),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UF-LOCO", null, null)
        ),
        codenames = setOf("UF-LOCO", "UFiber Loco", "UF-LO", "loco")
      ),
      name = "UF Loco",
      shortname = "Fiber Loco",
      id_legacy = "UF-LOCO",
      id_deprecated = setOf()
    )

    // This entry has seven codename spellings, which are variants of one product name. Adding
    // another spelling means adding it to this set, because the compatibility entries list is
    // empty.
    products[ProductModel.UF_NANO_59b] = ProductInfo(
      id = ProductId("b204f2f8-af2e-4667-9b1d-afe5ebbdf59b"),
      family = BuildInfo.Fiber.Terminal.Wired,
      chipset = setOf(),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("f419beb56780fe8de423898b404fba07"), ProductId("b204f2f8-af2e-4667-9b1d-afe5ebbdf59b"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("faf6b2aa680d07d9dc7f397d31d9ab8c"), ProductId("b204f2f8-af2e-4667-9b1d-afe5ebbdf59b"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("f5fb36b88d40162adb6bec603f66190a"), ProductId("b204f2f8-af2e-4667-9b1d-afe5ebbdf59b"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(), UiFirmwarePlatform.Unknown("unknown"))),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UF-Nano", "UFiber NanoG", "UFiber Nano G", "U-Fiber Nano G", "UFiber Nano", "UF-NG", "NanoG")
      ),
      name = "UF Nano",
      shortname = "Fiber Nano",
      id_legacy = "UF-Nano",
      id_deprecated = setOf()
    )

    // The choices target names the UFiber Olt board on the UFiber platform. UF_OLT uses the same
    // target, so a board-based lookup cannot tell these two entries apart. Only the chip ids and
    // codenames distinguish them.
    products[ProductModel.UF_OLT4_90b] = ProductInfo(
      id = ProductId("84447095-f107-4682-b7e8-d6cbf1c6990b"),
      family = BuildInfo.Fiber.LineTerminal,
      chipset = setOf(ChipId("eec0")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("67c772ab7fc01fda4796f91256197248"), ProductId("84447095-f107-4682-b7e8-d6cbf1c6990b"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("8065956fdab6d27a6baf3d60fed3deb9"), ProductId("84447095-f107-4682-b7e8-d6cbf1c6990b"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("4f708215d4112afcc2c6b77b50780b1d"), ProductId("84447095-f107-4682-b7e8-d6cbf1c6990b"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(UiFirmwareBoard.UFiber.Olt), UiFirmwarePlatform.UFiber)),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UF-OLT4", null, "UFiber OLT4"),
          ProductInfo.Compatibility.CompatibilityEntry("UF-OLT4", null, null)
        ),
        codenames = setOf("UF-OLT-4", "UF-OLT4")
      ),
      name = "UF OLT 4",
      shortname = "Fiber OLT 4",
      id_legacy = "UF-OLT4",
      id_deprecated = setOf()
    )

    // This entry lists two chip ids, so either one selects it. The choices target is identical to
    // UF_OLT4's.
    products[ProductModel.UF_OLT_0eb] = ProductInfo(
      id = ProductId("c98102b2-c28d-47b3-9af4-fb88f6e770eb"),
      family = BuildInfo.Fiber.LineTerminal,
      chipset = setOf(ChipId("eeaf"), ChipId("eeae")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("5092dfd711db30af3a7fd36ad37da6d2"), ProductId("c98102b2-c28d-47b3-9af4-fb88f6e770eb"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("49bb0ee01705ca2361dce274c76bf697"), ProductId("c98102b2-c28d-47b3-9af4-fb88f6e770eb"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("f710cf9630af827e57c6dafd58df1d6a"), ProductId("c98102b2-c28d-47b3-9af4-fb88f6e770eb"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(UiFirmwareBoard.UFiber.Olt), UiFirmwarePlatform.UFiber)),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UF-OLT", null, "UFiber OLT"),
          ProductInfo.Compatibility.CompatibilityEntry("UF-OLT", null, null)
        ),
        codenames = setOf("UF-OLT")
      ),
      name = "UF OLT",
      shortname = "Fiber OLT",
      id_legacy = "UF-OLT",
      id_deprecated = setOf()
    )

    // The family here is Fiber.Terminal.Wireless, while the other UF terminals use
    // Fiber.Terminal.Wired. Like UF_INSTANT, its codenames include a lowercase "wifi".
    products[ProductModel.UF_WIFI_b75] = ProductInfo(
      id = ProductId("f24468bb-9764-4d00-9b5e-5bba08302b75"),
      family = BuildInfo.Fiber.Terminal.Wireless,
      chipset = setOf(ChipId("eec4")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("2fb000b607bdc9ba43f64d5c3b155e06"), ProductId("f24468bb-9764-4d00-9b5e-5bba08302b75"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("48766bc1a22ed3ca39e5ec231a58b57b"), ProductId("f24468bb-9764-4d00-9b5e-5bba08302b75"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("fc67bf6c86cc44bf77cb10576e648662"), ProductId("f24468bb-9764-4d00-9b5e-5bba08302b75"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(), UiFirmwarePlatform.Unknown("unknown"))),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UF-WIFI", null, null)
        ),
        codenames = setOf("UF-WIFI", "UF-WiFi", "UFiber WiFi", "wifi")
      ),
      name = "UF WiFi",
      shortname = "Fiber WiFi",
      id_legacy = "UF-WIFI",
      id_deprecated = setOf()
    )

    // This entry's kernel and rootfs checksums are identical to those in UGWHD4. Only the
    // bootloader checksum differs, so a lookup by a single non-bootloader checksum matches both
    // products.
    products[ProductModel.UGW3_cf7] = ProductInfo(
      id = ProductId("aca62980-de77-42e3-abf4-19b8e3cabcf7"),
      family = BuildInfo.Family.Gateway,
      chipset = setOf(ChipId("ee21")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("c75f6c5014eaf8f73c62d942e30fc228"), ProductId("aca62980-de77-42e3-abf4-19b8e3cabcf7"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("10e51ddbf88ba72d91fd8ae6f01e20e1"), ProductId("aca62980-de77-42e3-abf4-19b8e3cabcf7"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("fc442894c3ce4a311bedbd006b943014"), ProductId("aca62980-de77-42e3-abf4-19b8e3cabcf7"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UGW3")
      ),
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UGW3", "UGW3", null),
          ProductInfo.Compatibility.CompatibilityEntry("UGW3", null, null)
        ),
        codenames = setOf("UGW3", "USG-3P")
      ),
      name = "USG 3P",
      shortname = "Security Gateway 3P",
      id_legacy = "UGW3",
      id_deprecated = setOf()
    )

    // The codenames list both "USG-PRO-4" and "USG PRO 4". This entry's name "USG Pro" is shared
    // with UGW8, so name is not a unique key.
    products[ProductModel.UGW4_29f] = ProductInfo(
      id = ProductId("f5e4600c-e9fd-4261-b998-b4867beeb29f"),
      family = BuildInfo.Family.Gateway,
      chipset = setOf(ChipId("ee32")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("c322228b2ad5ac32fb8328605ea9eb52"), ProductId("f5e4600c-e9fd-4261-b998-b4867beeb29f"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("1e82c70d31b5c7ee1dd1c01e30f99e77"), ProductId("f5e4600c-e9fd-4261-b998-b4867beeb29f"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("636d5ad2cf109d924e4091139eb1e2cc"), ProductId("f5e4600c-e9fd-4261-b998-b4867beeb29f"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UGW4")
      ),
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UGW4", null, null),
          ProductInfo.Compatibility.CompatibilityEntry("UGW4", "UGW4", null)
        ),
        codenames = setOf("UGW4", "USG-PRO-4", "USG PRO 4")
      ),
      name = "USG Pro",
      shortname = "Security Gateway Pro",
      id_legacy = "UGW4",
      id_deprecated = setOf()
    )

    // The name and shortname are both "USG Pro", the same as UGW4's name. All three of this
    // entry's checksums also appear in UGWXG, so checksum lookups return both entries.
    products[ProductModel.UGW8_366] = ProductInfo(
      id = ProductId("5418881a-6fb6-409f-86bc-7c845ca66366"),
      family = BuildInfo.Family.Gateway,
      chipset = setOf(ChipId("ee31")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("4f164ccfa41cf579f1d402673ba1a8f8"), ProductId("5418881a-6fb6-409f-86bc-7c845ca66366"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("12b371505d3bc8eeedcb84078d4ea6c1"), ProductId("5418881a-6fb6-409f-86bc-7c845ca66366"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("b7a2fd361a792211559f5c865aae2b56"), ProductId("5418881a-6fb6-409f-86bc-7c845ca66366"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UGW8")
      ),
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UGW8")
      ),
      name = "USG Pro",
      shortname = "USG Pro",
      id_legacy = "UGW8",
      id_deprecated = setOf()
    )

    // The chipset set is empty, so this entry is reachable only through codenames or checksums.
    // Its kernel and rootfs checksums repeat UGW3's. Its id_legacy is "USG" rather than its
    // codename "UGWHD4".
    products[ProductModel.UGWHD4_d52] = ProductInfo(
      id = ProductId("f3c83eb7-1972-4b08-8e7d-9652ece3fd52"),
      family = BuildInfo.Family.Gateway,
      chipset = setOf(),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("752475ba3350ee6f54dff8ff48a35c41"), ProductId("f3c83eb7-1972-4b08-8e7d-9652ece3fd52"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("fc442894c3ce4a311bedbd006b943014"), ProductId("f3c83eb7-1972-4b08-8e7d-9652ece3fd52"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("c75f6c5014eaf8f73c62d942e30fc228"), ProductId("f3c83eb7-1972-4b08-8e7d-9652ece3fd52"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UGWHD4")
      ),
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UGWHD4", "USG")
      ),
      name = "USG",
      shortname = "Security Gateway",
      id_legacy = "USG",
      id_deprecated = setOf()
    )

    // This entry shares all three firmware checksums with UGW8, and its chipset differs from
    // UGW8's. Its component UUIDs are repeated in id_deprecated.
    products[ProductModel.UGWXG_c0b] = ProductInfo(
      id = ProductId("43973cc0-7687-4bee-a33d-5af315ca9c0b"),
      family = BuildInfo.Family.Gateway,
      chipset = setOf(ChipId("ee33")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("12b371505d3bc8eeedcb84078d4ea6c1"), ProductId("43973cc0-7687-4bee-a33d-5af315ca9c0b"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("4f164ccfa41cf579f1d402673ba1a8f8"), ProductId("43973cc0-7687-4bee-a33d-5af315ca9c0b"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("b7a2fd361a792211559f5c865aae2b56"), ProductId("43973cc0-7687-4bee-a33d-5af315ca9c0b"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UGWXG")
      ),
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("60dbfe9e-6b5d-11e8-adc0-fa7ae01bbebc")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("8e760c3c-6b5d-11e8-adc0-fa7ae01bbebc")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UGWXG", "UGWXG", null)
        ),
        codenames = setOf("UGWXG", "USG-XG-8")
      ),
      name = "USG XG 8",
      shortname = "Security Gateway XG 8",
      id_legacy = "UGWXG",
      id_deprecated = setOf(UUID.fromString("60dbfe9e-6b5d-11e8-adc0-fa7ae01bbebc"), UUID.fromString("8e760c3c-6b5d-11e8-adc0-fa7ae01bbebc"))
    )

    // This is a Legacy-family entry with a device spec but no components. Its compatibility list
    // refers to "UAP-HD-IW", while its codenames use "UAP-IW-HD".
    products[ProductModel.UHDIW_009] = ProductInfo(
      id = ProductId("f4ad7798-a1f2-49ae-bc00-73d0361a4009"),
      family = BuildInfo.Family.Legacy,
      chipset = setOf(ChipId("ec22")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("e1ffab00828c1b825306373a7a08eab5"), ProductId("f4ad7798-a1f2-49ae-bc00-73d0361a4009"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("6dc4fb6e87c24a686a67783684966a2e"), ProductId("f4ad7798-a1f2-49ae-bc00-73d0361a4009"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("55cd5aabeb0583bebfe4220676f7d7df"), ProductId("f4ad7798-a1f2-49ae-bc00-73d0361a4009"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "UHDIW")
      ),
      components = null,
      device = ProductSpec(
        sku = "UAP-IW-HD",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UAPIWHD",
          features = listOf(ProductSpec.SwitchSpec.Feature.Poe, ProductSpec.SwitchSpec.Feature.Vlan)
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(B)/NMB-003(B)",
          model = "6545A-UAPIWHD",
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Ic)
        ),
        poewred = ProductSpec.PoweredFlag(true),
        support = ProductSpec.SupportNumbers(fcc = listOf("201-190121"), global = listOf("201-190121"), oob = "5e"),
        certification = ProductSpec.CertificationCode("CCAF19LP0400T1"),
        port_code = ProductSpec.ProductCode("R-C-U8I-UAP-IW-HD")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UHDIW", null, "UAP-HD-IW"),
          ProductInfo.Compatibility.CompatibilityEntry("UHDIW", "UHDIW", null)
        ),
        codenames = setOf("UAP-IW-HD", "UHDIW")
      ),
      name = "IW HD",
      shortname = "Access Point In-Wall HD",
      id_legacy = "UHDIW",
      id_deprecated = setOf()
    )

    // The component list in choices has the same two UUIDs as components, with the same FACTORY
    // and CONFIGURED types, though in a different order. Because both are maps keyed by id, their
    // order does not matter. The target accepts three boards, one of which is from the Unms group.
    products[ProductModel.UISP_CONSOLE_d68] = ProductInfo(
      id = ProductId("ea399acc-5398-438d-afb1-2414d5b66d68"),
      family = BuildInfo.Uisp.Router,
      chipset = setOf(ChipId("ee6a")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("a80a907efcc4aeefb831b755b2eab5c8"), ProductId("ea399acc-5398-438d-afb1-2414d5b66d68"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("1b65a01fcca84e7107e670e64dc5c978"), ProductId("ea399acc-5398-438d-afb1-2414d5b66d68"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("66c0d1a657425fadaee513b972372d02"), ProductId("ea399acc-5398-438d-afb1-2414d5b66d68"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("405a3564-cb33-448a-badb-b96fe05a8de0")), ComponentType.CONFIGURED, false),
          FirmwareComponent(ComponentId(UUID.fromString("8f30f895-c8e7-463e-9c5c-91b29b3f139e")), ComponentType.FACTORY, false)
        ).associateBy { it.id },
        FirmwareTarget(
          setOf(UiFirmwareBoard.Uisp.Router.AlpineV2, UiFirmwareBoard.Unms.Router, UiFirmwareBoard.Uisp.Router.R),
          UiFirmwarePlatform.Uisp.Router
        )
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("8f30f895-c8e7-463e-9c5c-91b29b3f139e")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("405a3564-cb33-448a-badb-b96fe05a8de0")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UISP-Console")
      ),
      name = "UISP Console",
      shortname = "UISP Console",
      id_legacy = "UISP-Console",
      id_deprecated = setOf(UUID.fromString("405a3564-cb33-448a-badb-b96fe05a8de0"), UUID.fromString("8f30f895-c8e7-463e-9c5c-91b29b3f139e"))
    )

    // The UUIDs in choices and components match, and id_deprecated adds a third UUID that appears
    // nowhere else in the entry.
    products[ProductModel.UISP_FIBER_OLT_XGS_a9f] = ProductInfo(
      id = ProductId("e8f3a188-4086-417c-982c-3cbaf1581a9f"),
      family = BuildInfo.Fiber.LineTerminal,
      chipset = setOf(ChipId("eec7")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("d2df11f4f3ff2887aab5656f9cdecd19"), ProductId("e8f3a188-4086-417c-982c-3cbaf1581a9f"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("521f9d80b4a808f2c02c448c78149396"), ProductId("e8f3a188-4086-417c-982c-3cbaf1581a9f"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("43b78162da468a30e6a0a9cdaa2bee36"), ProductId("e8f3a188-4086-417c-982c-3cbaf1581a9f"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("54be8418-9930-4af7-aad4-44957c869716")), ComponentType.FACTORY, false),
          FirmwareComponent(ComponentId(UUID.fromString("699f2281-5b70-42b6-b798-481e5fee2f54")), ComponentType.CONFIGURED, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.UFiber.UISPFIBEROLTXGS), UiFirmwarePlatform.Uisp.Fiber)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("54be8418-9930-4af7-aad4-44957c869716")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("699f2281-5b70-42b6-b798-481e5fee2f54")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UISP-FIBER-OLT-XGS")
      ),
      name = "UISP Fiber OLT XGS",
      shortname = "Fiber OLT XGS",
      id_legacy = "UISP-FIBER-OLT-XGS",
      id_deprecated = setOf(
        UUID.fromString("54be8418-9930-4af7-aad4-44957c869716"),
        UUID.fromString("699f2281-5b70-42b6-b798-481e5fee2f54"),
        UUID.fromString("39585c7e-8020-4fc7-b5f8-f2878b49f348")
      )
    )

    // The deprecated-id set holds a single UUID that is not a component of this entry, since
    // components is null.
    products[ProductModel.UISP_FIBER_XGS_7e0] = ProductInfo(
      id = ProductId("61e273d6-0193-429d-b154-bc0ca599b7e0"),
      family = BuildInfo.Fiber.Terminal.Wired,
      chipset = setOf(ChipId("eec9")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("cdf6e776ec6c65b58bf29fc151e38f60"), ProductId("61e273d6-0193-429d-b154-bc0ca599b7e0"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("6a6544f839ec334ad7579b7ec10449a9"), ProductId("61e273d6-0193-429d-b154-bc0ca599b7e0"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("2b0148c44cc13418d5953389f8ccf499"), ProductId("61e273d6-0193-429d-b154-bc0ca599b7e0"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(), UiFirmwarePlatform.Unknown("unknown"))),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UISP-FIBER-XGS")
      ),
      name = "UISP Fiber XGS",
      shortname = "Fiber XGS",
      id_legacy = "UISP-FIBER-XGS",
      id_deprecated = setOf(UUID.fromString("7fddc855-bd08-43ad-aa3b-81aba5e92e1f"))
    )

    // This entry has the same structure as UISP_FIBER_XGS, with one unrelated deprecated UUID and
    // the placeholder Unknown target.
    products[ProductModel.UISP_FIBER_XG_ca2] = ProductInfo(
      id = ProductId("1f3348ef-af9f-4aaf-b86f-d7259d143ca2"),
      family = BuildInfo.Fiber.Terminal.Wired,
      chipset = setOf(ChipId("eec8")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("39dea35c4b1dd96cd5f24ab78c324a4e"), ProductId("1f3348ef-af9f-4aaf-b86f-d7259d143ca2"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("3d31e0cb7b261be360648c322682818b"), ProductId("1f3348ef-af9f-4aaf-b86f-d7259d143ca2"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("2e4259fcdb476f24cff5b4bf8a06660b"), ProductId("1f3348ef-af9f-4aaf-b86f-d7259d143ca2"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(target = FirmwareTarget(setOf(), UiFirmwarePlatform.Unknown("unknown"))),
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UISP-FIBER-XG")
      ),
      name = "UISP Fiber XG",
      shortname = "Fiber XG",
      id_legacy = "UISP-FIBER-XG",
      id_deprecated = setOf(UUID.fromString("ce3808da-6901-4a6e-a41e-d6a780d6030c"))
    )

    // Either of two chip ids selects this entry. The target lists two Unms LTE boards under the
    // Uisp LTE platform.
    products[ProductModel.UISP_LTE_103] = ProductInfo(
      id = ProductId("4eab393c-058b-49f2-a231-b1fcb0443103"),
      family = BuildInfo.Uisp.Lte,
      chipset = setOf(ChipId("dca2"), ChipId("dca3")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("eda4ccd4aa1010c9a5c7c6baf54c4bfb"), ProductId("4eab393c-058b-49f2-a231-b1fcb0443103"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d94ff9f176a3f5b75234282cb27dd0bd"), ProductId("4eab393c-058b-49f2-a231-b1fcb0443103"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("1f69282e5aa0469783e99833fa682581"), ProductId("4eab393c-058b-49f2-a231-b1fcb0443103"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("24cfc582-2598-451b-87a8-75faa06ce004")), ComponentType.FACTORY, false),
          FirmwareComponent(ComponentId(UUID.fromString("755fc123-590b-4f73-95a3-5246795717ac")), ComponentType.CONFIGURED, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Unms.Lte.LL, UiFirmwareBoard.Unms.Lte.L), UiFirmwarePlatform.Uisp.LTE)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("24cfc582-2598-451b-87a8-75faa06ce004")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("755fc123-590b-4f73-95a3-5246795717ac")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UISP-LTE", null, "UISP LTE")
        ),
        codenames = setOf("UISP-LTE")
      ),
      name = "UISP LTE",
      shortname = "UISP LTE",
      id_legacy = "UISP-LTE",
      id_deprecated = setOf(UUID.fromString("24cfc582-2598-451b-87a8-75faa06ce004"), UUID.fromString("755fc123-590b-4f73-95a3-5246795717ac"))
    )

    // The target board Uisp.Power.P is shared with UISP_P_PRO. Chip id and codename are what
    // separate the two entries.
    products[ProductModel.UISP_P_7d3] = ProductInfo(
      id = ProductId("1d7d6c04-c752-4d3c-b7f0-5e48aa4927d3"),
      family = BuildInfo.Uisp.Power,
      chipset = setOf(ChipId("ee5a")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("906db023fa555a8fb833a61e2fae323a"), ProductId("1d7d6c04-c752-4d3c-b7f0-5e48aa4927d3"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("1a2d5d36c7fabaf6aa0c579b31b00433"), ProductId("1d7d6c04-c752-4d3c-b7f0-5e48aa4927d3"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("f183b20fce080b9c3f1f1ad01dbe2d20"), ProductId("1d7d6c04-c752-4d3c-b7f0-5e48aa4927d3"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("bea546b6-b7a4-4f0e-b4b3-a9a5f01b3255")), ComponentType.CONFIGURED, false),
          FirmwareComponent(ComponentId(UUID.fromString("e481242f-6f2c-4019-aadf-b1fae07e549f")), ComponentType.FACTORY, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Uisp.Power.P), UiFirmwarePlatform.Uisp.Power)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("e481242f-6f2c-4019-aadf-b1fae07e549f")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("bea546b6-b7a4-4f0e-b4b3-a9a5f01b3255")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UISP-P", null, "UISP Power")
        ),
        codenames = setOf("UISP-P")
      ),
      name = "UISP P",
      shortname = "UISP Power",
      id_legacy = "UISP-P",
      id_deprecated = setOf(UUID.fromString("bea546b6-b7a4-4f0e-b4b3-a9a5f01b3255"), UUID.fromString("e481242f-6f2c-4019-aadf-b1fae07e549f"))
    )

    // The choices target repeats UISP_P's. The compatibility entries list is empty, so only the
    // codename "UISP-P-Pro" matches this entry.
    products[ProductModel.UISP_P_PRO_46b] = ProductInfo(
      id = ProductId("9b0f94cd-5500-4872-84b0-e3470648546b"),
      family = BuildInfo.Uisp.Power,
      chipset = setOf(ChipId("ee5b")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("b91ed6c500c3d9a55e08c1646f9ab241"), ProductId("9b0f94cd-5500-4872-84b0-e3470648546b"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("b862b7457e9b19d05ad588fc19375a0d"), ProductId("9b0f94cd-5500-4872-84b0-e3470648546b"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("4a35330d25ce0786555c80c9698c4b4f"), ProductId("9b0f94cd-5500-4872-84b0-e3470648546b"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("5942299f-235e-49a1-b961-834a75a73671")), ComponentType.FACTORY, false),
          FirmwareComponent(ComponentId(UUID.fromString("8e615d89-ad4b-426f-92db-a36ec576ce0b")), ComponentType.CONFIGURED, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Uisp.Power.P), UiFirmwarePlatform.Uisp.Power)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("5942299f-235e-49a1-b961-834a75a73671")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("8e615d89-ad4b-426f-92db-a36ec576ce0b")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UISP-P-Pro")
      ),
      name = "UISP P Pro",
      shortname = "UISP Power Pro",
      id_legacy = "UISP-P-Pro",
      id_deprecated = setOf(UUID.fromString("8e615d89-ad4b-426f-92db-a36ec576ce0b"), UUID.fromString("5942299f-235e-49a1-b961-834a75a73671"))
    )

    // The target boards Mt7621 and Unms.Router are shared with UISP_R_LITE. The codenames also
    // cover "UISP-R-Micro".
    products[ProductModel.UISP_R_872] = ProductInfo(
      id = ProductId("5f55f54a-bbae-4c4f-a22e-b6ee48115872"),
      family = BuildInfo.Uisp.Router,
      chipset = setOf(ChipId("ee6e")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("58d61d0d17889b4d309ebab944e45ced"), ProductId("5f55f54a-bbae-4c4f-a22e-b6ee48115872"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("98c70b930e30b7abcbfcf7b64c764acb"), ProductId("5f55f54a-bbae-4c4f-a22e-b6ee48115872"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("c05e82e21d419de3bb126ba4b58032d3"), ProductId("5f55f54a-bbae-4c4f-a22e-b6ee48115872"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("2a35b1b9-2856-43ab-a0f6-945a8c6bea59")), ComponentType.FACTORY, false),
          FirmwareComponent(ComponentId(UUID.fromString("64850447-626d-4385-8b09-0c77a3e26f7f")), ComponentType.CONFIGURED, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Uisp.Router.Mt7621, UiFirmwareBoard.Unms.Router), UiFirmwarePlatform.Uisp.Router)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("2a35b1b9-2856-43ab-a0f6-945a8c6bea59")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("64850447-626d-4385-8b09-0c77a3e26f7f")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UISP-R", null, "UISP Router"),
          ProductInfo.Compatibility.CompatibilityEntry("UISP-R", null, null)
        ),
        codenames = setOf("UISP-R", "UISP-R-Micro")
      ),
      name = "UISP R",
      shortname = "UISP Router",
      id_legacy = "UISP-R",
      id_deprecated = setOf(UUID.fromString("64850447-626d-4385-8b09-0c77a3e26f7f"), UUID.fromString("2a35b1b9-2856-43ab-a0f6-945a8c6bea59"))
    )

    // The codenames include the older spelling "UNMS-R-Lite" alongside the UISP form.
    products[ProductModel.UISP_R_LITE_f28] = ProductInfo(
      id = ProductId("8dafa46d-f74e-4b57-8bec-046a121fbf28"),
      family = BuildInfo.Uisp.Router,
      chipset = setOf(ChipId("ee6b")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("511d4ac81ba93cc23ec35a3a6188d0d0"), ProductId("8dafa46d-f74e-4b57-8bec-046a121fbf28"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("7c2d63a8d0b4683809235a087c502423"), ProductId("8dafa46d-f74e-4b57-8bec-046a121fbf28"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("1339bbfd5090481071b1a9da7c36b09d"), ProductId("8dafa46d-f74e-4b57-8bec-046a121fbf28"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("dba08c38-0447-4e15-a897-d406e20a3e32")), ComponentType.CONFIGURED, false),
          FirmwareComponent(ComponentId(UUID.fromString("fbfc5eda-440a-4efd-a022-ef7646f8aef5")), ComponentType.FACTORY, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Uisp.Router.Mt7621, UiFirmwareBoard.Unms.Router), UiFirmwarePlatform.Uisp.Router)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("fbfc5eda-440a-4efd-a022-ef7646f8aef5")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("dba08c38-0447-4e15-a897-d406e20a3e32")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UISP-R-Lite", null, "UISP Router Lite")
        ),
        codenames = setOf("UISP-R-Lite", "UNMS-R-Lite")
      ),
      name = "UISP R Lite",
      shortname = "UISP Router Lite",
      id_legacy = "UISP-R-Lite",
      id_deprecated = setOf(UUID.fromString("fbfc5eda-440a-4efd-a022-ef7646f8aef5"), UUID.fromString("dba08c38-0447-4e15-a897-d406e20a3e32"))
    )

    // The deprecated ids add a third UUID beyond the two component UUIDs. The codenames list
    // spaced product names next to the hyphenated code.
    products[ProductModel.UISP_R_PRO_be8] = ProductInfo(
      id = ProductId("038d0b30-ddb2-4225-8152-6db8f5898be8"),
      family = BuildInfo.Uisp.Router,
      chipset = setOf(ChipId("ee6d")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("8ebed3a96580fa88dd850b901b45fe00"), ProductId("038d0b30-ddb2-4225-8152-6db8f5898be8"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("1cb2ea75a2392cef5e4f6a939fc2b4f7"), ProductId("038d0b30-ddb2-4225-8152-6db8f5898be8"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d174180aeb03c266825fcfd645977903"), ProductId("038d0b30-ddb2-4225-8152-6db8f5898be8"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("3bd4507d-9014-441a-90f4-42879aecc2e9")), ComponentType.FACTORY, false),
          FirmwareComponent(ComponentId(UUID.fromString("73df9595-308f-4261-9887-13bb25b95e2b")), ComponentType.CONFIGURED, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Uisp.Router.AlpineV2R), UiFirmwarePlatform.Uisp.Router)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("3bd4507d-9014-441a-90f4-42879aecc2e9")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("73df9595-308f-4261-9887-13bb25b95e2b")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UISP-R-Pro", "UISP Router Pro", "UNMS Router Pro")
      ),
      name = "UISP R Pro",
      shortname = "UISP Router Pro",
      id_legacy = "UISP-R-Pro",
      id_deprecated = setOf(
        UUID.fromString("3bd4507d-9014-441a-90f4-42879aecc2e9"),
        UUID.fromString("5d7ab98d-3819-4407-b6f3-99936dc844e3"),
        UUID.fromString("73df9595-308f-4261-9887-13bb25b95e2b")
      )
    )

    // The codenames also cover "UISP-S-Micro". The choices and components maps carry the same two
    // UUIDs.
    products[ProductModel.UISP_S_4dc] = ProductInfo(
      id = ProductId("2b48b51c-597b-4480-b849-79c8f552b4dc"),
      family = BuildInfo.Uisp.Switch,
      chipset = setOf(ChipId("ee6f")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("96dd1074ff28616898f4e7ea29a9c572"), ProductId("2b48b51c-597b-4480-b849-79c8f552b4dc"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("cc7dc9a7190a45ec4208485aaf14ba16"), ProductId("2b48b51c-597b-4480-b849-79c8f552b4dc"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("6f0d733882235cd7e839a3cf5b45c322"), ProductId("2b48b51c-597b-4480-b849-79c8f552b4dc"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("2139c5cd-4ad4-4ff9-9225-d1721d2e3db9")), ComponentType.CONFIGURED, false),
          FirmwareComponent(ComponentId(UUID.fromString("9220676d-2c22-40cb-aed8-7aad9b1da9ec")), ComponentType.FACTORY, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Uisp.Switch.S), UiFirmwarePlatform.Uisp.Switch)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("9220676d-2c22-40cb-aed8-7aad9b1da9ec")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("2139c5cd-4ad4-4ff9-9225-d1721d2e3db9")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UISP-S", null, "UISP Switch")
        ),
        codenames = setOf("UISP-S", "UISP-S-Micro")
      ),
      name = "UISP S",
      shortname = "UISP Switch",
      id_legacy = "UISP-S",
      id_deprecated = setOf(UUID.fromString("9220676d-2c22-40cb-aed8-7aad9b1da9ec"), UUID.fromString("2139c5cd-4ad4-4ff9-9225-d1721d2e3db9"))
    )

    // The target board here is Uisp.Switch.SPro, which is distinct from UISP_S's board S.
    products[ProductModel.UISP_S_PRO_c0e] = ProductInfo(
      id = ProductId("ccda41c6-8041-4145-b3fe-493a98180c0e"),
      family = BuildInfo.Uisp.Switch,
      chipset = setOf(ChipId("eed1")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("e60f8a901ecf5e1b98ac067e8728fa50"), ProductId("ccda41c6-8041-4145-b3fe-493a98180c0e"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("16562a368f4cb428d297321385a62e35"), ProductId("ccda41c6-8041-4145-b3fe-493a98180c0e"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("006ef2acac5f6b7ce464a2329cae4534"), ProductId("ccda41c6-8041-4145-b3fe-493a98180c0e"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = FirmwareSupport(
        listOf(
          FirmwareComponent(ComponentId(UUID.fromString("40236e8d-b84f-43bb-830f-b900d175ca9f")), ComponentType.CONFIGURED, false),
          FirmwareComponent(ComponentId(UUID.fromString("7aaef447-0467-478d-9be8-fdf73282bab7")), ComponentType.FACTORY, false)
        ).associateBy { it.id },
        FirmwareTarget(setOf(UiFirmwareBoard.Uisp.Switch.SPro), UiFirmwarePlatform.Uisp.Switch)
      ),
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("7aaef447-0467-478d-9be8-fdf73282bab7")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("40236e8d-b84f-43bb-830f-b900d175ca9f")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UISP-S-Pro", null, "UISP Switch Pro")
        ),
        codenames = setOf("UISP-S-Pro")
      ),
      name = "UISP S Pro",
      shortname = "UISP Switch Pro",
      id_legacy = "UISP-S-Pro",
      id_deprecated = setOf(UUID.fromString("7aaef447-0467-478d-9be8-fdf73282bab7"), UUID.fromString("40236e8d-b84f-43bb-830f-b900d175ca9f"))
    )

    // This entry's FirmwareVersion sets format "8.2.93" without setting local. Its device spec has
    // a serial but no support numbers or certification. Its one deprecated UUID is not a component
    // of this entry.
    products[ProductModel.UKPW_d8d] = ProductInfo(
      id = ProductId("b78acf89-f1fc-4059-93e4-1789ab7c6d8d"),
      family = BuildInfo.Family.Legacy,
      chipset = setOf(ChipId("a688")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("78d2f58cefd0e03f180b8cca72828499"), ProductId("b78acf89-f1fc-4059-93e4-1789ab7c6d8d"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("477dcdcf1f58d3a1da59e8ad16549655"), ProductId("b78acf89-f1fc-4059-93e4-1789ab7c6d8d"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("a2bf6ca9c2b567fb6e46d03cd424b056"), ProductId("b78acf89-f1fc-4059-93e4-1789ab7c6d8d"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(
          format = "8.2.93",
          codename = "UKPW"
        )
      ),
      components = null,
      device = ProductSpec(
        sku = "U7-Outdoor",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-UKPRO",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Base, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(A)/NMB-003(A)",
          model = "6545A-UKPRO",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20), ProductSpec.RegulatoryInfo.Mark.Ic)
        ),
        poewred = ProductSpec.PoweredFlag(true),
        serial = ProductSpec.SerialNumber("08999-24-08356")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UKPW", null, "UK-Pro"),
          ProductInfo.Compatibility.CompatibilityEntry("UKPW", "UKPW", null)
        ),
        codenames = setOf("UK-Pro", "UKPW", "U7-Outdoor")
      ),
      name = "U7 Outdoor",
      shortname = "Access Point U7 Outdoor",
      id_legacy = "UKPW",
      id_deprecated = setOf(UUID.fromString("94fa7682-bcb9-40aa-8552-f7c96eaa0231"))
    )

    // This entry's checksums are identical to ULDAC's, but the kinds are ordered differently, so a
    // checksum match alone returns both products. The name "UDIM AC" is also shared with ULDAC.
    products[ProductModel.ULD3AC_6c9] = ProductInfo(
      id = ProductId("3a3872c0-a478-4dec-9e84-2b04dc38b6c9"),
      family = BuildInfo.Lighting,
      chipset = setOf(ChipId("ec08")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("a910ffef03f5170edfd281b330487a27"), ProductId("3a3872c0-a478-4dec-9e84-2b04dc38b6c9"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("4328022ae4d27dce45167757ce66cbb5"), ProductId("3a3872c0-a478-4dec-9e84-2b04dc38b6c9"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("9b18aac74656cb0cf9ff57817465a3ab"), ProductId("3a3872c0-a478-4dec-9e84-2b04dc38b6c9"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("e87455ae-b373-4c9b-aa3f-2a19ec0489a1")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("52eb5387-28af-4aa5-acff-ddaa8f015c49")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULD3AC", null, "UDIM-AC")
        ),
        codenames = setOf("UDIM-AC", "ULD3AC")
      ),
      name = "UDIM AC",
      shortname = "Dimmer Switch AC",
      id_legacy = "ULD3AC",
      id_deprecated = setOf(UUID.fromString("e87455ae-b373-4c9b-aa3f-2a19ec0489a1"), UUID.fromString("52eb5387-28af-4aa5-acff-ddaa8f015c49"))
    )

    // This entry shares all three checksums with ULDPE and has the same name, "UDIM AT". The
    // family, chip id and codenames are what tell them apart.
    products[ProductModel.ULD3PE_55d] = ProductInfo(
      id = ProductId("a4281475-a977-4307-9ca0-7160b98aa55d"),
      family = BuildInfo.Lighting,
      chipset = setOf(ChipId("ec06")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("324f11ee17bc5dc26925d321097cec0f"), ProductId("a4281475-a977-4307-9ca0-7160b98aa55d"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("895ab2004891d8ed3c1bb9c93716c035"), ProductId("a4281475-a977-4307-9ca0-7160b98aa55d"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("f3277313d9002baaf9e616d52a3de595"), ProductId("a4281475-a977-4307-9ca0-7160b98aa55d"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULD3PE", null, "UDIM-AT")
        ),
        codenames = setOf("UDIM-AT", "ULD3PE")
      ),
      name = "UDIM AT",
      shortname = "Dimmer Switch AT",
      id_legacy = "ULD3PE",
      id_deprecated = setOf()
    )

    // In the LegacyLighting counterpart of ULD3AC, the codename "UDIM-AC-OLD" keeps it separate
    // from ULD3AC's "UDIM-AC". The compatibility entry still maps to "UDIM-AC".
    products[ProductModel.ULDAC_589] = ProductInfo(
      id = ProductId("a7a5a655-757d-485a-ae93-68c7b77bc589"),
      family = BuildInfo.LegacyLighting,
      chipset = setOf(ChipId("ec04")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("4328022ae4d27dce45167757ce66cbb5"), ProductId("a7a5a655-757d-485a-ae93-68c7b77bc589"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("a910ffef03f5170edfd281b330487a27"), ProductId("a7a5a655-757d-485a-ae93-68c7b77bc589"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("9b18aac74656cb0cf9ff57817465a3ab"), ProductId("a7a5a655-757d-485a-ae93-68c7b77bc589"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULDAC2", null, "UDIM-AC")
        ),
        codenames = setOf("UDIM-AC-OLD", "ULDAC", "ULDAC2", "UniFi Light Dimmer")
      ),
      name = "UDIM AC",
      shortname = "Dimmer Switch AC",
      id_legacy = "ULDAC",
      id_deprecated = setOf()
    )

    // This entry is the LegacyLighting twin of ULD3PE, with the same checksums. Its codename
    // "UDIM-AT-OLD" is what distinguishes it.
    products[ProductModel.ULDPE_748] = ProductInfo(
      id = ProductId("bd75e87a-94da-4162-935b-9281ef80a748"),
      family = BuildInfo.LegacyLighting,
      chipset = setOf(ChipId("ec02")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("f3277313d9002baaf9e616d52a3de595"), ProductId("bd75e87a-94da-4162-935b-9281ef80a748"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("895ab2004891d8ed3c1bb9c93716c035"), ProductId("bd75e87a-94da-4162-935b-9281ef80a748"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("324f11ee17bc5dc26925d321097cec0f"), ProductId("bd75e87a-94da-4162-935b-9281ef80a748"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULDPE2", null, "UDIM-AT")
        ),
        codenames = setOf("UDIM-AT-OLD", "ULDPE", "ULDPE2")
      ),
      name = "UDIM AT",
      shortname = "Dimmer Switch AT",
      id_legacy = "ULDPE",
      id_deprecated = setOf()
    )

    // This entry shares all checksums with ULP3AC. Its two compatibility entries both point to
    // "ULED-AC", which is ULP3AC's codename.
    products[ProductModel.ULP2AC_0d2] = ProductInfo(
      id = ProductId("7a070ae2-02f4-46cc-b461-198a3ee0e0d2"),
      family = BuildInfo.LegacyLighting,
      chipset = setOf(ChipId("ec03")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("09ba13a4093c8c3c1849c9d30fd3aae7"), ProductId("7a070ae2-02f4-46cc-b461-198a3ee0e0d2"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("71f697ce95f4fd0343412c8a5eb889fb"), ProductId("7a070ae2-02f4-46cc-b461-198a3ee0e0d2"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("2b7fb88368bca9363b02674b88738bfc"), ProductId("7a070ae2-02f4-46cc-b461-198a3ee0e0d2"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULP2AC2", null, "ULED-AC"),
          ProductInfo.Compatibility.CompatibilityEntry("ULP2AC3", null, "ULED-AC")
        ),
        codenames = setOf("ULED-AC-OLD", "ULP2AC", "ULP2AC2", "ULP2AC3")
      ),
      name = "ULED AC",
      shortname = "LED Panel AC",
      id_legacy = "ULP2AC",
      id_deprecated = setOf()
    )

    // This entry shares all checksums with ULP3PE and, like ULP3PE, maps to "ULED-AT" through
    // compatibility.
    products[ProductModel.ULP2PE_a4b] = ProductInfo(
      id = ProductId("0ee2450a-bc1d-4df9-8dee-ae3d9a94fa4b"),
      family = BuildInfo.LegacyLighting,
      chipset = setOf(ChipId("ec01")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("9ad9bc9be172b6a6da3fd2fdb31239de"), ProductId("0ee2450a-bc1d-4df9-8dee-ae3d9a94fa4b"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("6d7d4a0a102228c07179b0ca6df93e6b"), ProductId("0ee2450a-bc1d-4df9-8dee-ae3d9a94fa4b"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("c83eb7d7c403890067e772b9cc6b90da"), ProductId("0ee2450a-bc1d-4df9-8dee-ae3d9a94fa4b"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULP2PE", null, "ULED-AT"),
          ProductInfo.Compatibility.CompatibilityEntry("ULP2PE2", null, "ULED-AT")
        ),
        codenames = setOf("ULED-AT-OLD", "ULP2PE", "ULP2PE2")
      ),
      name = "ULED AT",
      shortname = "LED Panel AT",
      id_legacy = "ULP2PE",
      id_deprecated = setOf()
    )

    // This is the Lighting-family twin of ULP2AC. It alone carries components, and their UUIDs are
    // repeated in id_deprecated.
    products[ProductModel.ULP3AC_8cd] = ProductInfo(
      id = ProductId("647adc05-1788-4273-a11b-aefc366bc8cd"),
      family = BuildInfo.Lighting,
      chipset = setOf(ChipId("ec0c")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("71f697ce95f4fd0343412c8a5eb889fb"), ProductId("647adc05-1788-4273-a11b-aefc366bc8cd"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("09ba13a4093c8c3c1849c9d30fd3aae7"), ProductId("647adc05-1788-4273-a11b-aefc366bc8cd"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("2b7fb88368bca9363b02674b88738bfc"), ProductId("647adc05-1788-4273-a11b-aefc366bc8cd"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = listOf(
        ComponentEntry(ComponentId(UUID.fromString("dda645e3-69e7-470f-a515-170ea3a81508")), ComponentType.FACTORY),
        ComponentEntry(ComponentId(UUID.fromString("362c81d4-7038-4702-805c-0f1308ca0e08")), ComponentType.CONFIGURED)
      ).associateBy { it.id },
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULP3AC", null, "ULED-AC")
        ),
        codenames = setOf("ULED-AC", "ULP3AC")
      ),
      name = "ULED AC",
      shortname = "LED Panel AC",
      id_legacy = "ULP3AC",
      id_deprecated = setOf(UUID.fromString("dda645e3-69e7-470f-a515-170ea3a81508"), UUID.fromString("362c81d4-7038-4702-805c-0f1308ca0e08"))
    )

    // This entry has the same checksums as ULP2PE. The codenames "ULED-AT" and "ULP3PE" are what
    // select this entry instead of that one.
    products[ProductModel.ULP3PE_adc] = ProductInfo(
      id = ProductId("31aa5696-921d-4146-ba79-f2620d8dcadc"),
      family = BuildInfo.Lighting,
      chipset = setOf(ChipId("ec05")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("c83eb7d7c403890067e772b9cc6b90da"), ProductId("31aa5696-921d-4146-ba79-f2620d8dcadc"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("6d7d4a0a102228c07179b0ca6df93e6b"), ProductId("31aa5696-921d-4146-ba79-f2620d8dcadc"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("9ad9bc9be172b6a6da3fd2fdb31239de"), ProductId("31aa5696-921d-4146-ba79-f2620d8dcadc"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULP3PE", null, "ULED-AT")
        ),
        codenames = setOf("ULED-AT", "ULP3PE")
      ),
      name = "ULED AT",
      shortname = "LED Panel AT",
      id_legacy = "ULP3PE",
      id_deprecated = setOf()
    )

    // The name here is the short code "ULS" rather than a product name. This entry has no
    // counterpart that shares its checksums.
    products[ProductModel.ULS_9fc] = ProductInfo(
      id = ProductId("b93e923b-9643-4a24-9fc9-87115589b9fc"),
      family = BuildInfo.LegacyLighting,
      chipset = setOf(ChipId("ec50")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("9e5f866a3ccfa2b426a1c0fb115fab84"), ProductId("b93e923b-9643-4a24-9fc9-87115589b9fc"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("59ec569540cb89a0ae1dd36fc7ef5c7d"), ProductId("b93e923b-9643-4a24-9fc9-87115589b9fc"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("84538cd23368642c023b98b396f7a073"), ProductId("b93e923b-9643-4a24-9fc9-87115589b9fc"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULS", null, "ULED-S")
        ),
        codenames = setOf("ULED-S", "ULS")
      ),
      name = "ULS",
      shortname = "Motion Sensor",
      id_legacy = "ULS",
      id_deprecated = setOf()
    )

    // The SwitchSpec sku and the regulatory model contain an embedded newline followed by a second
    // line. Code that displays these strings must allow for multiline values. ULTEPUS shares all
    // checksums and the whole device spec with this entry.
    products[ProductModel.ULTEPEU_0c6] = ProductInfo(
      id = ProductId("5dc0d4df-cdaa-44dc-ac4f-d430260700c6"),
      family = BuildInfo.Family.Legacy,
      chipset = setOf(ChipId("e612")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("429452fe47c59a453f377ab882e30de7"), ProductId("5dc0d4df-cdaa-44dc-ac4f-d430260700c6"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d1f130746bcbcbc2a81a5e1202c51b2a"), ProductId("5dc0d4df-cdaa-44dc-ac4f-d430260700c6"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("b526766413727dab5598cc7d0d908391"), ProductId("5dc0d4df-cdaa-44dc-ac4f-d430260700c6"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "ULTEPEU")
      ),
      components = null,
      device = ProductSpec(
        sku = "U-LTE-Backup Pro",
        alt_sku = "U-LTE-Backup-Pro",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-ULTEBP\nContains FCC ID: SWX-RC7611",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Base, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(A)/NMB-003(A)",
          model = "6545A-ULTEBP\nContains IC: 6545A-RC7611",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20))
        ),
        poewred = ProductSpec.PoweredFlag(true),
        certification = ProductSpec.CertificationCode("CCAH214G0321T3")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULTEPEU", null, "U-LTE-Pro-EU"),
          ProductInfo.Compatibility.CompatibilityEntry("ULTEPEU", "ULTEPEU", null),
          ProductInfo.Compatibility.CompatibilityEntry("ULTEPEU", null, "UniFi LTE Pro EU")
        ),
        codenames = setOf("U-LTE-Pro-EU", "ULTEPEU")
      ),
      name = "LTE Pro",
      shortname = "LTE Backup Pro",
      id_legacy = "ULTEPEU",
      id_deprecated = setOf()
    )

    // The device spec matches ULTEPEU's in full, and its checksums are the same. The two entries
    // differ only in chip id, codenames and compatibility.
    products[ProductModel.ULTEPUS_290] = ProductInfo(
      id = ProductId("089999e2-2756-4382-ac3e-ef7dbfa6c290"),
      family = BuildInfo.Family.Legacy,
      chipset = setOf(ChipId("e613")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("429452fe47c59a453f377ab882e30de7"), ProductId("089999e2-2756-4382-ac3e-ef7dbfa6c290"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("b526766413727dab5598cc7d0d908391"), ProductId("089999e2-2756-4382-ac3e-ef7dbfa6c290"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d1f130746bcbcbc2a81a5e1202c51b2a"), ProductId("089999e2-2756-4382-ac3e-ef7dbfa6c290"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "ULTEPUS")
      ),
      components = null,
      device = ProductSpec(
        sku = "U-LTE-Backup Pro",
        alt_sku = "U-LTE-Backup-Pro",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-ULTEBP\nContains FCC ID: SWX-RC7611",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Base, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(A)/NMB-003(A)",
          model = "6545A-ULTEBP\nContains IC: 6545A-RC7611",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20))
        ),
        poewred = ProductSpec.PoweredFlag(true),
        certification = ProductSpec.CertificationCode("CCAH214G0321T3")
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULTEPUS", null, "U-LTE-Pro"),
          ProductInfo.Compatibility.CompatibilityEntry("ULTEPUS", "ULTEPUS", null)
        ),
        codenames = setOf("U-LTE-Pro-US", "ULTEPUS")
      ),
      name = "LTE Pro",
      shortname = "LTE Backup Pro",
      id_legacy = "ULTEPUS",
      id_deprecated = setOf()
    )

    // The device spec sets only sku, switch and regulatory, leaving poewred, serial, support and
    // certification absent. The compatibility entries list three aliases.
    products[ProductModel.ULTE_069] = ProductInfo(
      id = ProductId("0155dcf2-e153-4fa8-91de-03fe5052b069"),
      family = BuildInfo.Family.Legacy,
      chipset = setOf(ChipId("e611")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("e9c67416ec84af83d74adf543540aaff"), ProductId("0155dcf2-e153-4fa8-91de-03fe5052b069"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("af3045725ae2a7c8c0f4a8a7b2b03c61"), ProductId("0155dcf2-e153-4fa8-91de-03fe5052b069"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("82c643b7fe2f8ad6e32ed1a7841db449"), ProductId("0155dcf2-e153-4fa8-91de-03fe5052b069"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = FirmwareInfo(
        version = FirmwareVersion(codename = "ULTE")
      ),
      components = null,
      device = ProductSpec(
        sku = "U-LTE",
        `switch` = ProductSpec.SwitchSpec(
          sku = "SWX-ULTE\nContains FCC ID: SWX-WP7603",
          poe_budget = 20,
          features = listOf(ProductSpec.SwitchSpec.Feature.Base, ProductSpec.SwitchSpec.Feature.Budget(20))
        ),
        regulatory = ProductSpec.RegulatoryInfo(
          regulatory = "CAN ICES-003(A)/NMB-003(A)",
          model = "6545A-ULTE\nContains IC: 6545A-WP7603",
          regulatory_mark = 20,
          features = listOf(ProductSpec.RegulatoryInfo.Mark.Base, ProductSpec.RegulatoryInfo.Mark.Numbered(20))
        )
      ),
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("ULTE", "ULTE", null),
          ProductInfo.Compatibility.CompatibilityEntry("ULTE", null, "U-LTE"),
          ProductInfo.Compatibility.CompatibilityEntry("ULTE", null, "UAP-LTE")
        ),
        codenames = setOf("U-LTE", "U-LTE-US", "ULTE")
      ),
      name = "LTE",
      shortname = "LTE Backup",
      id_legacy = "ULTE",
      id_deprecated = setOf()
    )

    // This entry has no chipset, no components and no device, so it is reachable only through
    // codenames or checksums.
    products[ProductModel.UMA_D_1ea] = ProductInfo(
      id = ProductId("bec6fd7f-104a-4db7-9167-f8f00d4881ea"),
      family = BuildInfo.Family.Antenna,
      chipset = setOf(),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("7560531e4741ea6018afbdd11e7a8fe3"), ProductId("bec6fd7f-104a-4db7-9167-f8f00d4881ea"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("d98b6d326f4538fce52e4f35d5a510ad"), ProductId("bec6fd7f-104a-4db7-9167-f8f00d4881ea"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("e13998a4bbbb7db6d326e2c9163f5403"), ProductId("bec6fd7f-104a-4db7-9167-f8f00d4881ea"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(),
        codenames = setOf("UMA-D", "UniFi Antenna", "UniFi Mesh Antenna")
      ),
      name = "Mesh DB Antenna",
      shortname = "Access Point Mesh Dual-Band Antenna",
      id_legacy = "UMA-D",
      id_deprecated = setOf()
    )

    // The codenames include regional suffixes (-EU, -US). Each of these spellings must appear
    // here, because matching does not strip suffixes.
    products[ProductModel.UMR_INDUSTRIAL_1bf] = ProductInfo(
      id = ProductId("6b8c6ef1-61d1-41f0-acca-0ab175cbd1bf"),
      family = BuildInfo.MobileRouter,
      chipset = setOf(ChipId("7a1f")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("a281e77fbb0c811b9bd251585a93a16c"), ProductId("6b8c6ef1-61d1-41f0-acca-0ab175cbd1bf"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("27675e44df494082f40cbd01c7cd915d"), ProductId("6b8c6ef1-61d1-41f0-acca-0ab175cbd1bf"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("47c0082dc755b7310b21fd6cc63517ec"), ProductId("6b8c6ef1-61d1-41f0-acca-0ab175cbd1bf"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UMR-Industrial", null, "UMR")
        ),
        codenames = setOf("UMR-Industrial", "UMR-Industrial-EU", "UMR-Industrial-US")
      ),
      name = "UMR Industrial",
      shortname = "Mobile Router Industrial",
      id_legacy = "UMR-Industrial",
      id_deprecated = setOf(UUID.fromString("1b93415a-01cd-4842-b6b6-d10e3d7f1f77"))
    )

    // The ProductId is a plain string here and is not parsed with UUID.fromString, so its form is
    // not checked when the catalog loads. The codenames include regional variants -US and -ROW.
    products[ProductModel.UMR_ULTRA_137] = ProductInfo(
      id = ProductId("dca80153-adab-ede4-ac03-ccb0aedca137"),
      family = BuildInfo.MobileRouter,
      chipset = setOf(ChipId("43c6")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("0a2e83aaf2be2f6ccd693f2df6e1726c"), ProductId("dca80153-adab-ede4-ac03-ccb0aedca137"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("b9f085251c8dc3a6a64ec508ec8b0e0e"), ProductId("dca80153-adab-ede4-ac03-ccb0aedca137"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("9e7a95b130f63bd8e7335ad287f6f856"), ProductId("dca80153-adab-ede4-ac03-ccb0aedca137"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("UMR-Ultra", null, "UMR")
        ),
        codenames = setOf("UMR-Ultra", "UMR-Ultra-US", "UMR-Ultra-ROW")
      ),
      name = "UMR Ultra",
      shortname = "Mobile Router Ultra",
      id_legacy = "UMR-Ultra",
      id_deprecated = setOf(UUID.fromString("a678b768-5d02-5164-89d3-44943105ca3b"))
    )

    // One compatibility entry maps "openwrt" with "UMR-Flex" as its second field. "openwrt" is
    // also a codename, so a generic openwrt identifier selects this entry.
    products[ProductModel.UMR_a21] = ProductInfo(
      id = ProductId("84aa8e5f-be37-4326-8c52-b2d99ca40a21"),
      family = BuildInfo.MobileRouter,
      chipset = setOf(ChipId("39f0")),
      firmware = setOf(
        FirmwareRef(FirmwareRef.Checksum("44d1f50c1e19cfd86b84a6fc834af7c2"), ProductId("84aa8e5f-be37-4326-8c52-b2d99ca40a21"), FirmwareRef.ComponentKind.Rootfs, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("8907a0fb9635bcbfc580c9f8caf78db3"), ProductId("84aa8e5f-be37-4326-8c52-b2d99ca40a21"), FirmwareRef.ComponentKind.Kernel, UiDB.Environment.PRODUCTION),
        FirmwareRef(FirmwareRef.Checksum("8558a8a9216a8b01937deff361793391"), ProductId("84aa8e5f-be37-4326-8c52-b2d99ca40a21"), FirmwareRef.ComponentKind.Bootloader, UiDB.Environment.PRODUCTION)
      ),
      extras = setOf(),
      choices = null,
      info = null,
      components = null,
      device = null,
      compatibility = ProductInfo.Compatibility(
        entries = listOf(
          ProductInfo.Compatibility.CompatibilityEntry("openwrt", "UMR-Flex", null),
          ProductInfo.Compatibility.CompatibilityEntry("UMR", null, "UMR")
        ),
        codenames = setOf("UMR", "openwrt")
      ),
      name = "UMR",
      shortname = "Mobile Router",
      id_legacy = "UMR",
      id_deprecated = setOf(UUID.fromString("3f92f5a0-b886-45ae-9dce-e2dc616c3e64"))
    )
  }
}
