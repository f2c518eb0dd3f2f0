package com.alvavia.usurvey.product

import catalog.ProductInfo
import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import com.ui.uidb.UiDB
import config.ComponentEntry
import config.ComponentType
import config.UuidUtil
import uisp.product.UispProductFirmware
import identity.BuildInfo
import identity.IdUtils
import regulatory.ProductSpec
import java.util.UUID

/**
 * Static catalog that maps each ProductModel to its ProductInfo. Every entry is built by hand in
 * buildProducts, so the consistency rules noted on each entry are kept by convention, not by any
 * check in this object.
 */
internal object ProductCatalog {
    /**
     * The map is mutable and not synchronized. Assigning to an existing key replaces the old value
     * without any warning, so a ProductModel written twice keeps only the later entry. HashMap
     * keeps no order, so a caller that iterates it must not depend on the order the entries are
     * written below.
     */
    private val products: HashMap<ProductModel, ProductInfo> = hashMapOf()

    /**
     * The method is one long sequence of literal map writes, one per product, which is why the
     * length warning is suppressed. Adding a product means adding another block in the same shape.
     */
    @Suppress("LongMethod")
    private fun buildProducts() {
        // Each FirmwareRef.productId repeats the id above and must be changed together with it.
        // This entry has an empty Compatibility.entries, so it can be matched only through names.
        products[ProductModel.PBM10_8d8] = ProductInfo(
            id = IdUtils.Uuid("3eb5a16a-3dee-494e-9ac6-b5c2c38708d8"),
            bakebackData = setOf(),
            name = "PowerBridge M10",
            alias = "PBM10",
            firmwareIdentifier = "PBM10",
            build = BuildInfo.AirMax.MSeries.M10,
            device = setOf(
                IdUtils.Device("e110"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7ebde8f25e36f8b6965a92682c67a89f"),
                    productId = IdUtils.Uuid("3eb5a16a-3dee-494e-9ac6-b5c2c38708d8"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("02ace429d9ccd85d3b6262dc31f699de"),
                    productId = IdUtils.Uuid("3eb5a16a-3dee-494e-9ac6-b5c2c38708d8"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1a541d103f3e87bf2213fa1330deda37"),
                    productId = IdUtils.Uuid("3eb5a16a-3dee-494e-9ac6-b5c2c38708d8"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("PBM10")
            ),
            regulatoryInfo = null,
        )

        // The Second and Third refs share one digest and differ only in componentKind. Keep them
        // as separate refs, because the set holds one ref per kind. "P5G" in names does not appear
        // anywhere else in this entry.
        products[ProductModel.PS_5AC_5ce] = ProductInfo(
            id = IdUtils.Uuid("57d9f376-87a9-4890-9c38-35373e9d25ce"),
            bakebackData = setOf(),
            name = "PrismStation 5AC",
            alias = "PS 5AC",
            firmwareIdentifier = "PS-5AC",
            build = BuildInfo.AirMax.Ac.Ac5,
            device = setOf(
                IdUtils.Device("dc35"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("0d8fcd66a9d7ab2f1d7f82d290153ad5"),
                    productId = IdUtils.Uuid("57d9f376-87a9-4890-9c38-35373e9d25ce"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("41b6e26f437a64841c36c5aeebc59777"),
                    productId = IdUtils.Uuid("57d9f376-87a9-4890-9c38-35373e9d25ce"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("41b6e26f437a64841c36c5aeebc59777"),
                    productId = IdUtils.Uuid("57d9f376-87a9-4890-9c38-35373e9d25ce"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "PS-5AC",
                        board = null,
                        sw = "PrismStation 5AC",
                    ),
                ),
                names = setOf("PS-5AC", "P5G")
            ),
            regulatoryInfo = null,
        )

        // The refs are written in the order Second, First, Third. Set order is not a rule here, so
        // what ties a digest to its role is componentKind, not its position. The compatibility fw
        // "R2AC-PRISM" differs from firmwareIdentifier "R2AC". Both strings appear in names, so
        // either one resolves to this entry.
        products[ProductModel.R2AC_0bf] = ProductInfo(
            id = IdUtils.Uuid("571c4a50-28a9-49f1-9c9f-3c01b702d0bf"),
            bakebackData = setOf(),
            name = "Rocket 2AC Prism",
            alias = "R2AC PRISM",
            firmwareIdentifier = "R2AC",
            build = BuildInfo.AirMax.Ac.Ac2,
            device = setOf(
                IdUtils.Device("e2f3"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("68ea16c7313e3c9bd6473f5262679153"),
                    productId = IdUtils.Uuid("571c4a50-28a9-49f1-9c9f-3c01b702d0bf"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("d322772d2d80a8cbf960f4091a4d1bf8"),
                    productId = IdUtils.Uuid("571c4a50-28a9-49f1-9c9f-3c01b702d0bf"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("40e8a6fa541c0529454e7e4d3e718acc"),
                    productId = IdUtils.Uuid("571c4a50-28a9-49f1-9c9f-3c01b702d0bf"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen2.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R2AC-PRISM",
                        board = null,
                        sw = "Rocket 2AC Prism",
                    ),
                ),
                names = setOf("AirMAX R2AC-US Rocket AC", "R2AC-PRISM", "R2AC", "Rocket 2AC",
                    "Rocket 2AC Prism M", "R2AC-PRISM-M", "R2C")
            ),
            regulatoryInfo = null,
        )

        // Four device codes map to this one product, so a device lookup must accept any of them.
        // There are two compatibility entries for fw "R2N": one has sw "Rocket M2" and one has sw
        // null, so a match on fw alone also lands here.
        products[ProductModel.R2N_2bc] = ProductInfo(
            id = IdUtils.Uuid("6b6681be-1e3d-44a9-9d32-485592b802bc"),
            bakebackData = setOf(),
            name = "Rocket M2",
            alias = "RocketM2",
            firmwareIdentifier = "R2N",
            build = BuildInfo.AirMax.MSeries.M2,
            device = setOf(
                IdUtils.Device("e1b2"),
                IdUtils.Device("e112"),
                IdUtils.Device("e102"),
                IdUtils.Device("e1c2"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("3e5f9785fdc4217afda9c9f67d0ce7d2"),
                    productId = IdUtils.Uuid("6b6681be-1e3d-44a9-9d32-485592b802bc"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("26dca48c8ae0b0f114c0d3198c8feccc"),
                    productId = IdUtils.Uuid("6b6681be-1e3d-44a9-9d32-485592b802bc"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("c0e52251123ecb8e65b2c1dc1fa9180c"),
                    productId = IdUtils.Uuid("6b6681be-1e3d-44a9-9d32-485592b802bc"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R2N",
                        board = null,
                        sw = "Rocket M2",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R2N",
                        board = null,
                        sw = null,
                    ),
                ),
                names = setOf("AirMAX Rocket M2", "RocketM2", "R2N", "R2N-GPS", "Rocket M2 GPS")
            ),
            regulatoryInfo = null,
        )

        // The digest triple here, with each digest in the same role, is identical to RM2_TI's. A
        // digest lookup therefore cannot tell these two products apart by firmware alone. The
        // board set has two values, TI and XW.
        products[ProductModel.R2T_b10] = ProductInfo(
            id = IdUtils.Uuid("7c7077f2-9a96-4823-9876-d0c6a8ca5b10"),
            bakebackData = setOf(),
            name = "Rocket M2 Titanium",
            alias = "R2T",
            firmwareIdentifier = "R2T",
            build = BuildInfo.AirMax.MSeries.M2,
            device = setOf(
                IdUtils.Device("e1d2"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("29e3f595ebddd2f1d2029241f9a7a3d1"),
                    productId = IdUtils.Uuid("7c7077f2-9a96-4823-9876-d0c6a8ca5b10"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7a6df174ea867717877dd68a15228f75"),
                    productId = IdUtils.Uuid("7c7077f2-9a96-4823-9876-d0c6a8ca5b10"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8dce8b6a6b469e1f0e8fef8c1de9b663"),
                    productId = IdUtils.Uuid("7c7077f2-9a96-4823-9876-d0c6a8ca5b10"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(
                        UiFirmwareBoard.AirMax.MSeries.TI,
                        UiFirmwareBoard.AirMax.MSeries.XW,
                    ),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R2T")
            ),
            regulatoryInfo = null,
        )

        // This entry has the same three digests, in the same roles, as R36_GPS. It also shares the
        // display name "Rocket M365". Only id, alias, firmwareIdentifier, device code and names
        // tell the two apart.
        products[ProductModel.R36_98a] = ProductInfo(
            id = IdUtils.Uuid("67c7e81b-7462-45a5-9571-0402dd0e598a"),
            bakebackData = setOf(),
            name = "Rocket M365",
            alias = "R36",
            firmwareIdentifier = "R36",
            build = BuildInfo.AirMax.MSeries.M365,
            device = setOf(
                IdUtils.Device("e1b3"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("90cfdadaeb113a018bf6e2335f6ac143"),
                    productId = IdUtils.Uuid("67c7e81b-7462-45a5-9571-0402dd0e598a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("0025750fefceabf346680b2f0660671d"),
                    productId = IdUtils.Uuid("67c7e81b-7462-45a5-9571-0402dd0e598a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("9627b69110bacb27523479d4b6719cf5"),
                    productId = IdUtils.Uuid("67c7e81b-7462-45a5-9571-0402dd0e598a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R36")
            ),
            regulatoryInfo = null,
        )

        // The firmware triple matches R36 exactly, only written in a different order. The device
        // code "e1d3" and the names "R36-GPS" / "Rocket M365 GPS" are what separate this entry
        // from R36.
        products[ProductModel.R36_GPS_cf6] = ProductInfo(
            id = IdUtils.Uuid("556f2061-b436-4c84-9eaa-e3511ff4ecf6"),
            bakebackData = setOf(),
            name = "Rocket M365",
            alias = "R36 GPS",
            firmwareIdentifier = "R36-GPS",
            build = BuildInfo.AirMax.MSeries.M365,
            device = setOf(
                IdUtils.Device("e1d3"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("9627b69110bacb27523479d4b6719cf5"),
                    productId = IdUtils.Uuid("556f2061-b436-4c84-9eaa-e3511ff4ecf6"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("0025750fefceabf346680b2f0660671d"),
                    productId = IdUtils.Uuid("556f2061-b436-4c84-9eaa-e3511ff4ecf6"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("90cfdadaeb113a018bf6e2335f6ac143"),
                    productId = IdUtils.Uuid("556f2061-b436-4c84-9eaa-e3511ff4ecf6"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R36-GPS", "Rocket M365 GPS")
            ),
            regulatoryInfo = null,
        )

        // names holds both "R5AC-LITE" and "R5AC-Lite", because the compatibility fw uses the
        // mixed-case form. Any name matching is therefore treated here as case-sensitive. "R5C" is
        // also listed by R5AC_PRISM_M, R5AC_PTMP, R5AC_PTP and RP_5AC, so that name alone does not
        // pick one product.
        products[ProductModel.R5AC_LITE_4be] = ProductInfo(
            id = IdUtils.Uuid("57b1604e-04a8-4080-b037-3737de7114be"),
            bakebackData = setOf(),
            name = "Rocket 5AC Lite",
            alias = "R5AC LITE",
            firmwareIdentifier = "R5AC-LITE",
            build = BuildInfo.AirMax.Ac.Ac5,
            device = setOf(
                IdUtils.Device("e1f5"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("6b8dad3ab470c2410b29995d8c710072"),
                    productId = IdUtils.Uuid("57b1604e-04a8-4080-b037-3737de7114be"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("0cc2a7ceb3c90d4e96b27dbf4aaed601"),
                    productId = IdUtils.Uuid("57b1604e-04a8-4080-b037-3737de7114be"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("5ca54c2db56b0cb65875d0bae6d011a0"),
                    productId = IdUtils.Uuid("57b1604e-04a8-4080-b037-3737de7114be"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R5AC-Lite",
                        board = null,
                        sw = "Rocket 5AC Lite",
                    ),
                ),
                names = setOf("R5AC-LITE", "R5AC-Lite", "R5C")
            ),
            regulatoryInfo = null,
        )

        // The device set is empty, so this product can be matched only by firmware, board or name.
        // "R5AC-PRISM" is also a name of RP_5AC, where it appears as a compatibility fw too, so a
        // lookup by that string reaches more than one entry.
        products[ProductModel.R5AC_PRISM_M_e5d] = ProductInfo(
            id = IdUtils.Uuid("bb5a9bbd-0505-4301-b07a-0e5fc7ca5e5d"),
            bakebackData = setOf(),
            name = "Rocket 5AC Prism",
            alias = "R5AC PRISM M",
            firmwareIdentifier = "R5AC-PRISM-M",
            build = BuildInfo.AirMax.Ac.Ac5,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("5aa2f318201fa08ceb6b7c90062f0405"),
                    productId = IdUtils.Uuid("bb5a9bbd-0505-4301-b07a-0e5fc7ca5e5d"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("0500bf5c4bc0d0610fa166250f156f76"),
                    productId = IdUtils.Uuid("bb5a9bbd-0505-4301-b07a-0e5fc7ca5e5d"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("5aefd91c9c4b2cca2271eeb25b3a748e"),
                    productId = IdUtils.Uuid("bb5a9bbd-0505-4301-b07a-0e5fc7ca5e5d"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R5AC-PRISM-M", "Rocket 5AC Prism M", "R5AC-PRISM", "R5C")
            ),
            regulatoryInfo = null,
        )

        // The digest triple is identical to R5AC_PTP's, in the same roles. The device set is
        // empty, so these two entries are separated only by compatibility and names.
        products[ProductModel.R5AC_PTMP_9e1] = ProductInfo(
            id = IdUtils.Uuid("3d81332f-a5bc-4308-8e57-f90217b7c9e1"),
            bakebackData = setOf(),
            name = "Rocket 5AC PTMP",
            alias = "R5AC PTMP",
            firmwareIdentifier = "R5AC-PTMP",
            build = BuildInfo.AirMax.Ac.Ac5,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("75500582eff666e41f36697f9bc99612"),
                    productId = IdUtils.Uuid("3d81332f-a5bc-4308-8e57-f90217b7c9e1"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1d7180d542256e671cee0556b32aabf6"),
                    productId = IdUtils.Uuid("3d81332f-a5bc-4308-8e57-f90217b7c9e1"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8de2ade29ed455d2af00e23362379724"),
                    productId = IdUtils.Uuid("3d81332f-a5bc-4308-8e57-f90217b7c9e1"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R5AC-PTMP",
                        board = null,
                        sw = "Rocket 5AC PTMP",
                    )
                ),
                names = setOf("AirMAX Rocket 5AC PTMP", "R5AC-PTMP", "R5C")
            ),
            regulatoryInfo = null,
        )

        // This entry shares its full firmware triple with R5AC_PTMP. Unlike PTMP it has no
        // compatibility entry, so "R5AC-PTP" resolves here only through names.
        products[ProductModel.R5AC_PTP_0d7] = ProductInfo(
            id = IdUtils.Uuid("f1950622-86ea-48f4-ba90-912c5c5f30d7"),
            bakebackData = setOf(),
            name = "Rocket 5AC PTP",
            alias = "R5AC PTP",
            firmwareIdentifier = "R5AC-PTP",
            build = BuildInfo.AirMax.Ac.Ac5,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("75500582eff666e41f36697f9bc99612"),
                    productId = IdUtils.Uuid("f1950622-86ea-48f4-ba90-912c5c5f30d7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1d7180d542256e671cee0556b32aabf6"),
                    productId = IdUtils.Uuid("f1950622-86ea-48f4-ba90-912c5c5f30d7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8de2ade29ed455d2af00e23362379724"),
                    productId = IdUtils.Uuid("f1950622-86ea-48f4-ba90-912c5c5f30d7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX Rocket 5AC PTP", "R5AC-PTP", "R5C")
            ),
            regulatoryInfo = null,
        )

        // Four device codes map here, and the board set accepts both XM and XW. "ROCKETM5" in
        // names is uppercase, while alias is "RocketM5". If matching is case-sensitive, the alias
        // string itself is not a name.
        products[ProductModel.R5N_92b] = ProductInfo(
            id = IdUtils.Uuid("bf41f5c7-e4a6-4191-9ccc-ad22e9ca992b"),
            bakebackData = setOf(),
            name = "Rocket M5",
            alias = "RocketM5",
            firmwareIdentifier = "R5N",
            build = BuildInfo.AirMax.MSeries.M5,
            device = setOf(
                IdUtils.Device("e105"),
                IdUtils.Device("e1b5"),
                IdUtils.Device("e8b5"),
                IdUtils.Device("e6b5"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("6397b1f4901eb5192fdce63d8a6666c8"),
                    productId = IdUtils.Uuid("bf41f5c7-e4a6-4191-9ccc-ad22e9ca992b"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("fca7340eef62d35e9edd125f51999068"),
                    productId = IdUtils.Uuid("bf41f5c7-e4a6-4191-9ccc-ad22e9ca992b"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("20793769256ac34342a3227dce8ede04"),
                    productId = IdUtils.Uuid("bf41f5c7-e4a6-4191-9ccc-ad22e9ca992b"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(
                        UiFirmwareBoard.AirMax.MSeries.XM,
                        UiFirmwareBoard.AirMax.MSeries.XW,
                    ),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R5N",
                        board = null,
                        sw = "Rocket M5",
                    ),
                ),
                names = setOf("R5N", "ROCKETM5")
            ),
            regulatoryInfo = null,
        )

        // This entry shares the display name "Rocket M5" with R5N but has its own digests and
        // device code. The GPS variant is told apart by firmwareIdentifier and names.
        products[ProductModel.R5N_GPS_6d5] = ProductInfo(
            id = IdUtils.Uuid("549e7099-1168-4d8d-be35-2a78fc8546d5"),
            bakebackData = setOf(),
            name = "Rocket M5",
            alias = "R5N GPS",
            firmwareIdentifier = "R5N-GPS",
            build = BuildInfo.AirMax.MSeries.M5,
            device = setOf(
                IdUtils.Device("e1c5"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("032776d6826884b2eed693a25e16fdc8"),
                    productId = IdUtils.Uuid("549e7099-1168-4d8d-be35-2a78fc8546d5"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7aef5c8bb8bf5112a2a7750da5ea5291"),
                    productId = IdUtils.Uuid("549e7099-1168-4d8d-be35-2a78fc8546d5"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("ac4ec6bf54039bd2f6416911ddbdf829"),
                    productId = IdUtils.Uuid("549e7099-1168-4d8d-be35-2a78fc8546d5"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(
                        UiFirmwareBoard.AirMax.MSeries.XM,
                        UiFirmwareBoard.AirMax.MSeries.XW,
                    ),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R5N-GPS", "Rocket M5 GPS")
            ),
            regulatoryInfo = null,
        )

        // Two device codes map here. The board set (TI, XW) is the same as R2T's, with build M5
        // instead of M2.
        products[ProductModel.R5T_GPS_463] = ProductInfo(
            id = IdUtils.Uuid("07e915e6-d058-4449-be85-ce26c15b6463"),
            bakebackData = setOf(),
            name = "Rocket M5 Titanium",
            alias = "R5T GPS",
            firmwareIdentifier = "R5T-GPS",
            build = BuildInfo.AirMax.MSeries.M5,
            device = setOf(
                IdUtils.Device("e1d5"),
                IdUtils.Device("e4d5"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("69758807c32f8c2ca9c85e7cb49600be"),
                    productId = IdUtils.Uuid("07e915e6-d058-4449-be85-ce26c15b6463"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("48b401164fedc4850b0a978e715d175b"),
                    productId = IdUtils.Uuid("07e915e6-d058-4449-be85-ce26c15b6463"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("2ff6291d1c0e32aabd3548cb98f61948"),
                    productId = IdUtils.Uuid("07e915e6-d058-4449-be85-ce26c15b6463"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(
                        UiFirmwareBoard.AirMax.MSeries.TI,
                        UiFirmwareBoard.AirMax.MSeries.XW,
                    ),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R5T-GPS", "Rocket M5 Titanium GPS")
            ),
            regulatoryInfo = null,
        )

        // This is a single-device, single-board entry with no compatibility rows. "R6N" is the
        // only name that resolves to it.
        products[ProductModel.R6N_f32] = ProductInfo(
            id = IdUtils.Uuid("434dbb23-3053-4b19-aef6-91d38bc29f32"),
            bakebackData = setOf(),
            name = "Rocket M6",
            alias = "R6N",
            firmwareIdentifier = "R6N",
            build = BuildInfo.AirMax.MSeries.M6,
            device = setOf(
                IdUtils.Device("e1b6"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("61d6560c7e40471d82ba2c80cea40c6d"),
                    productId = IdUtils.Uuid("434dbb23-3053-4b19-aef6-91d38bc29f32"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("e75ef9a1e99f3c691ae05bb35bb277fc"),
                    productId = IdUtils.Uuid("434dbb23-3053-4b19-aef6-91d38bc29f32"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("30373713d4b5a8e1b28f3e8b7c454f04"),
                    productId = IdUtils.Uuid("434dbb23-3053-4b19-aef6-91d38bc29f32"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R6N")
            ),
            regulatoryInfo = null,
        )

        // The three digests equal R9N's, role for role. Only the device code, firmwareIdentifier
        // and names separate the GPS variant.
        products[ProductModel.R9N_GPS_3eb] = ProductInfo(
            id = IdUtils.Uuid("d6068425-ce60-4c10-88a4-07509142f3eb"),
            bakebackData = setOf(),
            name = "Rocket M900",
            alias = "R9N GPS",
            firmwareIdentifier = "R9N-GPS",
            build = BuildInfo.AirMax.MSeries.M900,
            device = setOf(
                IdUtils.Device("e1d9"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("2001cef29032923e3212b2e7862719d5"),
                    productId = IdUtils.Uuid("d6068425-ce60-4c10-88a4-07509142f3eb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("df3a02afe3a10d4f0beae0a0ff425a94"),
                    productId = IdUtils.Uuid("d6068425-ce60-4c10-88a4-07509142f3eb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1fdbe2662566acda38fcd55ba396ee8a"),
                    productId = IdUtils.Uuid("d6068425-ce60-4c10-88a4-07509142f3eb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("R9N-GPS", "Rocket M900 GPS")
            ),
            regulatoryInfo = null,
        )

        // Like R2N, this entry has two fw "R9N" rows, one with sw set and one with sw null. It
        // shares its firmware triple and display name with R9N_GPS.
        products[ProductModel.R9N_a16] = ProductInfo(
            id = IdUtils.Uuid("97817ea9-f5b2-488c-8305-4b303ab29a16"),
            bakebackData = setOf(),
            name = "Rocket M900",
            alias = "R9N",
            firmwareIdentifier = "R9N",
            build = BuildInfo.AirMax.MSeries.M900,
            device = setOf(
                IdUtils.Device("e1b9"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("df3a02afe3a10d4f0beae0a0ff425a94"),
                    productId = IdUtils.Uuid("97817ea9-f5b2-488c-8305-4b303ab29a16"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("2001cef29032923e3212b2e7862719d5"),
                    productId = IdUtils.Uuid("97817ea9-f5b2-488c-8305-4b303ab29a16"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1fdbe2662566acda38fcd55ba396ee8a"),
                    productId = IdUtils.Uuid("97817ea9-f5b2-488c-8305-4b303ab29a16"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R9N",
                        board = null,
                        sw = "Rocket M900",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R9N",
                        board = null,
                        sw = null,
                    ),
                ),
                names = setOf("R9N")
            ),
            regulatoryInfo = null,
        )

        // productBoard is null and the device set is empty, so board-based and device-based
        // matching never select this entry. The Second and Third refs carry the same digest. Every
        // RocketDish entry below follows that same pattern.
        products[ProductModel.RD_2G24_5b8] = ProductInfo(
            id = IdUtils.Uuid("3851292d-7c54-40ed-9181-0f15d79605b8"),
            bakebackData = setOf(),
            name = "airMAX 2.4 Ghz 24",
            alias = "RD 2G24",
            firmwareIdentifier = "RD-2G24",
            build = BuildInfo.AirMax.RocketDish,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("dd8c94202c7d132000150abee17fe124"),
                    productId = IdUtils.Uuid("3851292d-7c54-40ed-9181-0f15d79605b8"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("3e576e76ad9ebd939822e4d969ab0ba9"),
                    productId = IdUtils.Uuid("3851292d-7c54-40ed-9181-0f15d79605b8"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("3e576e76ad9ebd939822e4d969ab0ba9"),
                    productId = IdUtils.Uuid("3851292d-7c54-40ed-9181-0f15d79605b8"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX 2.4 Ghz 24", "RD-2G24", "AirMAX RocketDish 2G-24")
            ),
            regulatoryInfo = null,
        )

        // The Second and Third refs share one digest, as in the other RocketDish entries. There is
        // no board or device, so names is the only lookup path besides firmware.
        products[ProductModel.RD_3G26_781] = ProductInfo(
            id = IdUtils.Uuid("54983a14-81b0-485b-b8b6-b9827a6eb781"),
            bakebackData = setOf(),
            name = "airMAX 3 Ghz 26",
            alias = "RD 3G26",
            firmwareIdentifier = "RD-3G26",
            build = BuildInfo.AirMax.RocketDish,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("a794dbcb46c830c4cb3dae5e47d52f76"),
                    productId = IdUtils.Uuid("54983a14-81b0-485b-b8b6-b9827a6eb781"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("ce6a1dec0d91a5b8d4311201ac01f90c"),
                    productId = IdUtils.Uuid("54983a14-81b0-485b-b8b6-b9827a6eb781"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("ce6a1dec0d91a5b8d4311201ac01f90c"),
                    productId = IdUtils.Uuid("54983a14-81b0-485b-b8b6-b9827a6eb781"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX 3 Ghz 26", "RD-3G26", "AirMAX RocketDish 3G-26")
            ),
            regulatoryInfo = null,
        )

        // In this entry the Third and Second refs share a digest and First differs. The order
        // written is Third, Second, First, which has no effect on the set.
        products[ProductModel.RD_5G30_0f7] = ProductInfo(
            id = IdUtils.Uuid("d0af7b41-26ae-4c66-9195-e3a8bc4c80f7"),
            bakebackData = setOf(),
            name = "airMAX 5 Ghz 30",
            alias = "RD 5G30",
            firmwareIdentifier = "RD-5G30",
            build = BuildInfo.AirMax.RocketDish,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8827a9e0613e7a1fc7592a65d0c53a4d"),
                    productId = IdUtils.Uuid("d0af7b41-26ae-4c66-9195-e3a8bc4c80f7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8827a9e0613e7a1fc7592a65d0c53a4d"),
                    productId = IdUtils.Uuid("d0af7b41-26ae-4c66-9195-e3a8bc4c80f7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("d2dbf6b7dbf1a16ec22e623c5365076d"),
                    productId = IdUtils.Uuid("d0af7b41-26ae-4c66-9195-e3a8bc4c80f7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX 5 Ghz 30", "RD-5G30", "AirMAX RocketDish 5G-30")
            ),
            regulatoryInfo = null,
        )

        // The Second and Third digests are the same. The display name here spells out "RocketDish
        // 5G30 LW", unlike the "airMAX 5 Ghz 30" style of the neighbouring dish entries.
        products[ProductModel.RD_5G30_LW_d9e] = ProductInfo(
            id = IdUtils.Uuid("5dc79a52-b63c-427f-823c-2ba28cf72d9e"),
            bakebackData = setOf(),
            name = "airMAX RocketDish 5G30 LW",
            alias = "RD 5G30 LW",
            firmwareIdentifier = "RD-5G30-LW",
            build = BuildInfo.AirMax.RocketDish,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("032899ebe6aca4357e8b7c1237bbd357"),
                    productId = IdUtils.Uuid("5dc79a52-b63c-427f-823c-2ba28cf72d9e"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("032899ebe6aca4357e8b7c1237bbd357"),
                    productId = IdUtils.Uuid("5dc79a52-b63c-427f-823c-2ba28cf72d9e"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("027a90f3eeb2d58a54b6ce72e31221b0"),
                    productId = IdUtils.Uuid("5dc79a52-b63c-427f-823c-2ba28cf72d9e"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX RocketDish 5G30-LW", "RD-5G30-LW")
            ),
            regulatoryInfo = null,
        )

        // The Second and Third digests are the same. names carries a third long-form string, so
        // any of the three strings finds this entry.
        products[ProductModel.RD_5G31_AC_4a3] = ProductInfo(
            id = IdUtils.Uuid("18620a1e-0289-4420-a825-ec06811974a3"),
            bakebackData = setOf(),
            name = "airMAX RocketDish 5G31 AC",
            alias = "RD 5G31 AC",
            firmwareIdentifier = "RD-5G31-AC",
            build = BuildInfo.AirMax.RocketDish,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("0f3c8c6fe6c903c3b0ab1566f76818e3"),
                    productId = IdUtils.Uuid("18620a1e-0289-4420-a825-ec06811974a3"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("02f56ea433a2de845966a490c220e804"),
                    productId = IdUtils.Uuid("18620a1e-0289-4420-a825-ec06811974a3"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("02f56ea433a2de845966a490c220e804"),
                    productId = IdUtils.Uuid("18620a1e-0289-4420-a825-ec06811974a3"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX RocketDish 5G31-AC", "RD-5G31-AC", "AirMAX RocketDish AC Antenna 5Ghz")
            ),
            regulatoryInfo = null,
        )

        // The Second and Third digests are the same, and there is no board or device, as in the
        // other dish entries.
        products[ProductModel.RD_5G34_625] = ProductInfo(
            id = IdUtils.Uuid("876965e3-f740-4f0d-859e-e2aece72f625"),
            bakebackData = setOf(),
            name = "airMAX 5 Ghz 34",
            alias = "RD 5G34",
            firmwareIdentifier = "RD-5G34",
            build = BuildInfo.AirMax.RocketDish,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("841b33d32061c7d2dc93bc402a7ac186"),
                    productId = IdUtils.Uuid("876965e3-f740-4f0d-859e-e2aece72f625"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("81cddb27bf37debd6e7ad09dbbd7ff4d"),
                    productId = IdUtils.Uuid("876965e3-f740-4f0d-859e-e2aece72f625"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("81cddb27bf37debd6e7ad09dbbd7ff4d"),
                    productId = IdUtils.Uuid("876965e3-f740-4f0d-859e-e2aece72f625"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX 5 Ghz 34", "RD-5G34", "AirMAX RocketDish 5G-34")
            ),
            regulatoryInfo = null,
        )

        // The digest triple equals R2T's, role for role, so a firmware lookup matches both. The
        // device set is empty and productBoard is null, unlike R2T.
        products[ProductModel.RM2_TI_717] = ProductInfo(
            id = IdUtils.Uuid("74a97d06-e254-4282-9ef8-276a30ee5717"),
            bakebackData = setOf(),
            name = "airMAX Rocket M2 Titanium",
            alias = "airMAX Rocket M2 Titanium",
            firmwareIdentifier = "RM2-Ti",
            build = BuildInfo.AirMax.RocketDish,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8dce8b6a6b469e1f0e8fef8c1de9b663"),
                    productId = IdUtils.Uuid("74a97d06-e254-4282-9ef8-276a30ee5717"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7a6df174ea867717877dd68a15228f75"),
                    productId = IdUtils.Uuid("74a97d06-e254-4282-9ef8-276a30ee5717"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("29e3f595ebddd2f1d2029241f9a7a3d1"),
                    productId = IdUtils.Uuid("74a97d06-e254-4282-9ef8-276a30ee5717"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("AirMAX Rocket M2 Titanium", "RM2-Ti")
            ),
            regulatoryInfo = null,
        )

        // The GPS variant of RM3. It has its own digests and device code "e1e3", and "Rocket M3
        // GPS" is used only here.
        products[ProductModel.RM3_GPS_e3a] = ProductInfo(
            id = IdUtils.Uuid("58df3750-41e3-44f1-a955-d4a844b7de3a"),
            bakebackData = setOf(),
            name = "Rocket M3",
            alias = "RM3 GPS",
            firmwareIdentifier = "RM3-GPS",
            build = BuildInfo.AirMax.MSeries.M3,
            device = setOf(
                IdUtils.Device("e1e3"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("85c84315ad2b5d0803cf63cc5f49b60e"),
                    productId = IdUtils.Uuid("58df3750-41e3-44f1-a955-d4a844b7de3a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("f8dff91848a5571a194702cb80041e82"),
                    productId = IdUtils.Uuid("58df3750-41e3-44f1-a955-d4a844b7de3a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("cc35d9ac8c5141e73674d713c4a56843"),
                    productId = IdUtils.Uuid("58df3750-41e3-44f1-a955-d4a844b7de3a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("RM3-GPS", "Rocket M3 GPS")
            ),
            regulatoryInfo = null,
        )

        // Plain RM3, with device code "e1c3". "RM3" is its only name, and it shares the display
        // name "Rocket M3" with RM3_GPS.
        products[ProductModel.RM3_f26] = ProductInfo(
            id = IdUtils.Uuid("e1687d04-5922-4805-9ddf-4d2d70e1df26"),
            bakebackData = setOf(),
            name = "Rocket M3",
            alias = "RM3",
            firmwareIdentifier = "RM3",
            build = BuildInfo.AirMax.MSeries.M3,
            device = setOf(
                IdUtils.Device("e1c3"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7a9fddb5bdbea7e52f29edebddbebdc8"),
                    productId = IdUtils.Uuid("e1687d04-5922-4805-9ddf-4d2d70e1df26"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("6b2f517454c41514ead8ef70720625dc"),
                    productId = IdUtils.Uuid("e1687d04-5922-4805-9ddf-4d2d70e1df26"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("6961372fe3d9d4249fdcfd9f5fe22c08"),
                    productId = IdUtils.Uuid("e1687d04-5922-4805-9ddf-4d2d70e1df26"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("RM3")
            ),
            regulatoryInfo = null,
        )

        // Two device codes map here. The compatibility rows accept fw "RP-5AC-Gen2" with either of
        // two sw strings, and also fw "R5AC-PRISM". The last of these overlaps R5AC_PRISM_M, whose
        // names include the same string.
        products[ProductModel.RP_5AC_cd2] = ProductInfo(
            id = IdUtils.Uuid("8b4197a5-d311-4ecd-b44e-e1408eb90cd2"),
            bakebackData = setOf(),
            name = "Rocket Prism 5AC",
            alias = "RP 5AC",
            firmwareIdentifier = "RP-5AC",
            build = BuildInfo.AirMax.Ac.Ac5,
            device = setOf(
                IdUtils.Device("e7e7"),
                IdUtils.Device("e7e9"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("764a1125d9fc7315af2d329b5bad5a3f"),
                    productId = IdUtils.Uuid("8b4197a5-d311-4ecd-b44e-e1408eb90cd2"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("54541bbe4fe2228d31660bcf188c4187"),
                    productId = IdUtils.Uuid("8b4197a5-d311-4ecd-b44e-e1408eb90cd2"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7c42e6969a78a230d8b49763871712f5"),
                    productId = IdUtils.Uuid("8b4197a5-d311-4ecd-b44e-e1408eb90cd2"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "RP-5AC-Gen2",
                        board = null,
                        sw = "Rocket Prism 5AC",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "RP-5AC-Gen2",
                        board = null,
                        sw = "Rocket Prism 5AC Gen2",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "R5AC-PRISM",
                        board = null,
                        sw = "Rocket 5AC Prism",
                    ),
                ),
                names = setOf("AirMAX Rocket 5AC Prism", "RP-5AC", "R5AC-PRISM", "RP-5AC-Gen2", "Rocket Prism 5AC Gen2", "R5C")
            ),
            regulatoryInfo = null,
        )

        // alias "SM SW 40" and the name "SM-SW-40" differ from firmwareIdentifier "SB-LITE". Two
        // compatibility rows, fw "SolarSwitch" and fw "SB-LITE", both map to sw "SolarSwitch". The
        // board and platform are the same as SM_SP_40's, so the board alone does not separate
        // these two products.
        products[ProductModel.SB_LITE_cb7] = ProductInfo(
            id = IdUtils.Uuid("3afaf2e8-108c-42a9-8502-d78a9eb7ccb7"),
            bakebackData = setOf(),
            name = "SunMAX SolarSwitch",
            alias = "SM SW 40",
            firmwareIdentifier = "SB-LITE",
            build = BuildInfo.SunMax.SolarSwitch,
            device = setOf(
                IdUtils.Device("aa21"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("b40bf0c60283b1fedb9c81944641aa10"),
                    productId = IdUtils.Uuid("3afaf2e8-108c-42a9-8502-d78a9eb7ccb7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7f68b488a9b6e1b63de3edbbb4061d2e"),
                    productId = IdUtils.Uuid("3afaf2e8-108c-42a9-8502-d78a9eb7ccb7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("574855baa877ce500eb1f36f682450d6"),
                    productId = IdUtils.Uuid("3afaf2e8-108c-42a9-8502-d78a9eb7ccb7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.SunMax.SbLite),
                    platform = UiFirmwarePlatform.SunMax.Solarbeam
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "SolarSwitch",
                        board = null,
                        sw = "SolarSwitch",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "SB-LITE",
                        board = null,
                        sw = "SolarSwitch",
                    ),
                ),
                names = setOf("SB-LITE", "SM-SW-40", "SolarSwitch")
            ),
            regulatoryInfo = null,
        )

        // This entry shares its board (SbLite) and platform with SB_LITE. The compatibility row
        // uses "SolarPoint" for both fw and sw.
        products[ProductModel.SM_SP_40_628] = ProductInfo(
            id = IdUtils.Uuid("7f197515-6420-4bca-9811-76826f6c7628"),
            bakebackData = setOf(),
            name = "SunMAX SolarPoint",
            alias = "SM SP 40",
            firmwareIdentifier = "SM-SP-40",
            build = BuildInfo.SunMax.SolarPoint,
            device = setOf(
                IdUtils.Device("aa20"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("9ed3c4e1ff0dafef293746cf62307973"),
                    productId = IdUtils.Uuid("7f197515-6420-4bca-9811-76826f6c7628"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("ef84c1b600d7d0571777bef03150f38c"),
                    productId = IdUtils.Uuid("7f197515-6420-4bca-9811-76826f6c7628"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("9ff25efedcd172d32fc1d9d21b3606f4"),
                    productId = IdUtils.Uuid("7f197515-6420-4bca-9811-76826f6c7628"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.SunMax.SbLite),
                    platform = UiFirmwarePlatform.SunMax.Solarbeam
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "SolarPoint",
                        board = null,
                        sw = "SolarPoint",
                    ),
                ),
                names = setOf("SM-SP-40", "SolarPoint")
            ),
            regulatoryInfo = null,
        )

        // This entry has no device codes and no board, so it is reachable only through firmware
        // and names, which include the generic "controller".
        products[ProductModel.SOFTWARE_803] = ProductInfo(
            id = IdUtils.Uuid("94584a8c-d5c9-4f61-8019-c7457e262803"),
            bakebackData = setOf(),
            name = "Self Hosted Network Server",
            alias = "Self Hosted Network Server",
            firmwareIdentifier = "SOFTWARE",
            build = BuildInfo.UniFi.Other,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("bd88f2d1f257e7b3dd17b14a8c60c361"),
                    productId = IdUtils.Uuid("94584a8c-d5c9-4f61-8019-c7457e262803"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("d4dda2af9aed1904a7785d2dbffe8776"),
                    productId = IdUtils.Uuid("94584a8c-d5c9-4f61-8019-c7457e262803"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("80ff7b60652a1261f8c32e4a868274ce"),
                    productId = IdUtils.Uuid("94584a8c-d5c9-4f61-8019-c7457e262803"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("SELF-HOSTED-NETWORK-SERVER", "controller", "SOFTWARE")
            ),
            regulatoryInfo = null,
        )

        // The firmware triple is the same as TSW_8_POE's and TSW_POE_PRO's, role for role. All
        // three also share the name "EdgeSwitch 8XP" and the ESXP board.
        products[ProductModel.TSW_8_03c] = ProductInfo(
            id = IdUtils.Uuid("7ea4aeb5-aefd-4e03-9f4e-146d7489603c"),
            bakebackData = setOf(),
            name = "EdgeSwitch 8XP",
            alias = "TSW 8",
            firmwareIdentifier = "TSW-8",
            build = BuildInfo.EdgeSwitch,
            device = setOf(
                IdUtils.Device("e701"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("24f81540c818876c8853540eb96ac189"),
                    productId = IdUtils.Uuid("7ea4aeb5-aefd-4e03-9f4e-146d7489603c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("e18213c53327520ad63b839818fbfd0d"),
                    productId = IdUtils.Uuid("7ea4aeb5-aefd-4e03-9f4e-146d7489603c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("343a462af52e606398e1c83247fab07e"),
                    productId = IdUtils.Uuid("7ea4aeb5-aefd-4e03-9f4e-146d7489603c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESXP),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("TSW-8", "TOUGHSwitch 8")
            ),
            regulatoryInfo = null,
        )

        // This entry has the same digests and board as TSW_8. Device code "e702" and names are
        // what set it apart.
        products[ProductModel.TSW_8_POE_68e] = ProductInfo(
            id = IdUtils.Uuid("3885f3e0-eae9-4eaa-a3a7-4beb3547668e"),
            bakebackData = setOf(),
            name = "EdgeSwitch 8XP",
            alias = "TSW 8 PoE",
            firmwareIdentifier = "TSW-8-POE",
            build = BuildInfo.EdgeSwitch,
            device = setOf(
                IdUtils.Device("e702"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("343a462af52e606398e1c83247fab07e"),
                    productId = IdUtils.Uuid("3885f3e0-eae9-4eaa-a3a7-4beb3547668e"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("e18213c53327520ad63b839818fbfd0d"),
                    productId = IdUtils.Uuid("3885f3e0-eae9-4eaa-a3a7-4beb3547668e"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("24f81540c818876c8853540eb96ac189"),
                    productId = IdUtils.Uuid("3885f3e0-eae9-4eaa-a3a7-4beb3547668e"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESXP),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("TSW-8-POE", "TOUGHSwitch 8 PoE")
            ),
            regulatoryInfo = null,
        )

        // The firmwareIdentifier contains a space ("TSW-PoE PRO"), and the fw rows and names
        // repeat it exactly. There is one row with sw "EdgeSwitch 8XP" and one with sw null.
        products[ProductModel.TSW_POE_PRO_08c] = ProductInfo(
            id = IdUtils.Uuid("a53836df-62cd-40b7-be18-542ec101208c"),
            bakebackData = setOf(),
            name = "EdgeSwitch 8XP",
            alias = "TSW PoE Pro",
            firmwareIdentifier = "TSW-PoE PRO",
            build = BuildInfo.EdgeSwitch,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("343a462af52e606398e1c83247fab07e"),
                    productId = IdUtils.Uuid("a53836df-62cd-40b7-be18-542ec101208c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("e18213c53327520ad63b839818fbfd0d"),
                    productId = IdUtils.Uuid("a53836df-62cd-40b7-be18-542ec101208c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("24f81540c818876c8853540eb96ac189"),
                    productId = IdUtils.Uuid("a53836df-62cd-40b7-be18-542ec101208c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESXP),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "TSW-PoE PRO",
                        board = null,
                        sw = "EdgeSwitch 8XP",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "TSW-PoE PRO",
                        board = null,
                        sw = null,
                    ),
                ),
                names = setOf("TSW-PoE PRO", "TOUGHSwitch PoE PRO")
            ),
            regulatoryInfo = null,
        )

        // There is no board and no device code. The second name has a longer form than the display
        // name.
        products[ProductModel.TS_16_CARRIER_356] = ProductInfo(
            id = IdUtils.Uuid("a6f6e6bb-0fb6-4c68-b653-748b4e9a4356"),
            bakebackData = setOf(),
            name = "ToughSwitch 16",
            alias = "TS 16 Carrier",
            firmwareIdentifier = "TS-16-CARRIER",
            build = BuildInfo.Switching.ToughSwitch,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8716f5510ad84ff4fda1a9d1f7927c02"),
                    productId = IdUtils.Uuid("a6f6e6bb-0fb6-4c68-b653-748b4e9a4356"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("31e69f0523eafcc9cf25d15c5e3c51ab"),
                    productId = IdUtils.Uuid("a6f6e6bb-0fb6-4c68-b653-748b4e9a4356"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8352e72dfacc6cc37f497101536fabcf"),
                    productId = IdUtils.Uuid("a6f6e6bb-0fb6-4c68-b653-748b4e9a4356"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("TS-16-CARRIER", "Jaltator ToughSwitch 16")
            ),
            regulatoryInfo = null,
        )

        // firmwareInfo sets the board "U2HSR". The three compatibility rows cover fw+sw, fw+board
        // and board alone, so a record carrying only the board still matches this entry.
        products[ProductModel.U2HSR_cfb] = ProductInfo(
            id = IdUtils.Uuid("b3ff0a59-22d0-4176-8d55-60cd6a5aacfb"),
            bakebackData = setOf(),
            name = "Access Point Outdoor+",
            alias = "UAP Outdoor+",
            firmwareIdentifier = "U2HSR",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e562"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("ef77bd6dc1cd81b1a83d60b1608d0132"),
                    productId = IdUtils.Uuid("b3ff0a59-22d0-4176-8d55-60cd6a5aacfb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("739759e26f3c209348dc22bc17a1040a"),
                    productId = IdUtils.Uuid("b3ff0a59-22d0-4176-8d55-60cd6a5aacfb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("296451cedc024c1160325a5577a1978a"),
                    productId = IdUtils.Uuid("b3ff0a59-22d0-4176-8d55-60cd6a5aacfb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U2HSR"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2HSR",
                        board = null,
                        sw = "UAP-Outdoor+",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2HSR",
                        board = "U2HSR",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = null,
                        board = "U2HSR",
                        sw = null,
                    ),
                ),
                names = setOf("U2HSR", "UAP-Outdoor+")
            ),
            regulatoryInfo = null,
        )

        // The sw string "UAP-InWall" differs from the name "UAP-IW". Both forms are kept, so
        // either one resolves here.
        products[ProductModel.U2IW_f8a] = ProductInfo(
            id = IdUtils.Uuid("bcc0a8ac-d44b-43e8-8a92-57388da6df8a"),
            bakebackData = setOf(),
            name = "Access Point In-Wall",
            alias = "UAP IW",
            firmwareIdentifier = "U2IW",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e592"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("f7a8fe3e39868dc45e8302c54454ea35"),
                    productId = IdUtils.Uuid("bcc0a8ac-d44b-43e8-8a92-57388da6df8a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("159d21ca365baa92efc2d9ef4fd00593"),
                    productId = IdUtils.Uuid("bcc0a8ac-d44b-43e8-8a92-57388da6df8a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7e3295ac1a4ece57dff404b1789576fc"),
                    productId = IdUtils.Uuid("bcc0a8ac-d44b-43e8-8a92-57388da6df8a"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U2IW"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2IW",
                        board = null,
                        sw = "UAP-InWall",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2IW",
                        board = "U2IW",
                        sw = null,
                    ),
                ),
                names = setOf("U2IW", "UAP-IW", "UniFi AP In Wall")
            ),
            regulatoryInfo = null,
        )

        // firmwareInfo uses board "U2L48", while the compatibility rows use board "BZ2LR". names
        // lists both strings, along with fw "BZ2LR". alias "UAP LR" is shared with U2LV2.
        products[ProductModel.U2L48_476] = ProductInfo(
            id = IdUtils.Uuid("7ded8c1e-1969-4661-ba79-88874d2ba476"),
            bakebackData = setOf(),
            name = "Access Point Long-Range",
            alias = "UAP LR",
            firmwareIdentifier = "BZ2LR",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e552"),
                IdUtils.Device("e512"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("ee9b96355c0f64d7c4461ed627efd919"),
                    productId = IdUtils.Uuid("7ded8c1e-1969-4661-ba79-88874d2ba476"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("779b91afd0240a31d1f94800e9351f6c"),
                    productId = IdUtils.Uuid("7ded8c1e-1969-4661-ba79-88874d2ba476"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("8669cb59619c782a386edf59f7638386"),
                    productId = IdUtils.Uuid("7ded8c1e-1969-4661-ba79-88874d2ba476"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U2L48"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "BZ2LR",
                        board = null,
                        sw = "UAP-LR",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "BZ2LR",
                        board = "BZ2LR",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = null,
                        board = "BZ2LR",
                        sw = null,
                    ),
                ),
                names = setOf("BZ2LR", "UAP-LR", "U2L48")
            ),
            regulatoryInfo = null,
        )

        // names lists both "U2LV2" and "U2Lv2", because firmwareInfo and compatibility use the
        // mixed-case form. The firmware triple is identical to U2SV2's.
        products[ProductModel.U2LV2_82c] = ProductInfo(
            id = IdUtils.Uuid("53607bcb-2775-4bb3-91c3-2ca22c06c82c"),
            bakebackData = setOf(),
            name = "Access Point Long-Range",
            alias = "UAP LR",
            firmwareIdentifier = "U2LV2",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e582"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("618eeccb0a3190d8f03a77437e43c5bc"),
                    productId = IdUtils.Uuid("53607bcb-2775-4bb3-91c3-2ca22c06c82c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1f7055cef4ac72105793b78116c49be4"),
                    productId = IdUtils.Uuid("53607bcb-2775-4bb3-91c3-2ca22c06c82c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("38a7861f0e5a0dd684f182bdd2384ed2"),
                    productId = IdUtils.Uuid("53607bcb-2775-4bb3-91c3-2ca22c06c82c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U2Lv2"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2Lv2",
                        board = null,
                        sw = "UAP-LRv2",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2Lv2",
                        board = "U2Lv2",
                        sw = null,
                    ),
                ),
                names = setOf("U2LV2", "U2Lv2", "UAP-LRv2")
            ),
            regulatoryInfo = null,
        )

        // firmwareInfo and compatibility both use board "U2O". names includes "UniFi Mesh
        // Outdoor", so that string resolves here.
        products[ProductModel.U2O_9d9] = ProductInfo(
            id = IdUtils.Uuid("80482989-83b6-40cd-a54c-bc305addd9d9"),
            bakebackData = setOf(),
            name = "Access Point Outdoor",
            alias = "UAP Outdoor",
            firmwareIdentifier = "U2O",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e532"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("2b01b2414129c9c36bd5867d9e789c35"),
                    productId = IdUtils.Uuid("80482989-83b6-40cd-a54c-bc305addd9d9"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("83cd0ebc7903013da3a5ab2f2a2f2385"),
                    productId = IdUtils.Uuid("80482989-83b6-40cd-a54c-bc305addd9d9"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("23c70dc98bc2fddebaa1f37665ede25f"),
                    productId = IdUtils.Uuid("80482989-83b6-40cd-a54c-bc305addd9d9"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U2O"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2O",
                        board = null,
                        sw = "UAP-Outdoor",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2O",
                        board = "U2O",
                        sw = null,
                    ),
                ),
                names = setOf("U2O", "UAP-Outdoor", "UniFi AP Outdoor", "UniFi Mesh Outdoor")
            ),
            regulatoryInfo = null,
        )

        // Two device codes map here. As with U2L48, the firmwareInfo board ("U2S48") differs from
        // the compatibility board ("BZ2"). Two of its three digests (First, Second) are the same
        // as those of U2LV2 and U2SV2.
        products[ProductModel.U2S48_a40] = ProductInfo(
            id = IdUtils.Uuid("ed103a3b-4dce-4330-9313-af30688e5a40"),
            bakebackData = setOf(),
            name = "Access Point",
            alias = "UAP",
            firmwareIdentifier = "BZ2",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e542"),
                IdUtils.Device("e502"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("38a7861f0e5a0dd684f182bdd2384ed2"),
                    productId = IdUtils.Uuid("ed103a3b-4dce-4330-9313-af30688e5a40"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1f7055cef4ac72105793b78116c49be4"),
                    productId = IdUtils.Uuid("ed103a3b-4dce-4330-9313-af30688e5a40"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("4fac659e9e888a9298a9f24ce02373b2"),
                    productId = IdUtils.Uuid("ed103a3b-4dce-4330-9313-af30688e5a40"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U2S48"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "BZ2",
                        board = null,
                        sw = "UAP",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "BZ2",
                        board = "BZ2",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = null,
                        board = "BZ2",
                        sw = null,
                    ),
                ),
                names = setOf("BZ2", "UAP", "U2S48")
            ),
            regulatoryInfo = null,
        )

        // This entry has the same three digests as U2LV2. The mixed-case board "U2Sv2" is why both
        // "U2SV2" and "U2Sv2" appear in names.
        products[ProductModel.U2SV2_41c] = ProductInfo(
            id = IdUtils.Uuid("c38fdc61-f3de-4aa2-ba96-3fe8ba9b741c"),
            bakebackData = setOf(),
            name = "Access Point",
            alias = "UAP",
            firmwareIdentifier = "U2SV2",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e572"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("618eeccb0a3190d8f03a77437e43c5bc"),
                    productId = IdUtils.Uuid("c38fdc61-f3de-4aa2-ba96-3fe8ba9b741c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1f7055cef4ac72105793b78116c49be4"),
                    productId = IdUtils.Uuid("c38fdc61-f3de-4aa2-ba96-3fe8ba9b741c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("38a7861f0e5a0dd684f182bdd2384ed2"),
                    productId = IdUtils.Uuid("c38fdc61-f3de-4aa2-ba96-3fe8ba9b741c"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U2Sv2"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2Sv2",
                        board = null,
                        sw = "UAPv2",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U2Sv2",
                        board = "U2Sv2",
                        sw = null,
                    ),
                ),
                names = setOf("U2SV2", "U2Sv2", "UAPv2")
            ),
            regulatoryInfo = null,
        )

        // The sw string "UAP-Outdoor5G" differs from the name "UAP-Outdoor-5". Both are kept, so
        // either one resolves here.
        products[ProductModel.U5O_8b3] = ProductInfo(
            id = IdUtils.Uuid("d0c96929-e831-4bac-a624-caf1a9c308b3"),
            bakebackData = setOf(),
            name = "Access Point Outdoor 5",
            alias = "UAP Outdoor 5",
            firmwareIdentifier = "U5O",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e515"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("98ecec6fc545c3311d09f4a139714b5b"),
                    productId = IdUtils.Uuid("d0c96929-e831-4bac-a624-caf1a9c308b3"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1431f29c974b8d2b6903f350f6c20e96"),
                    productId = IdUtils.Uuid("d0c96929-e831-4bac-a624-caf1a9c308b3"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("6a6fc2142b84011193493fb8aec30338"),
                    productId = IdUtils.Uuid("d0c96929-e831-4bac-a624-caf1a9c308b3"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U5O"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U5O",
                        board = null,
                        sw = "UAP-Outdoor5G",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U5O",
                        board = "U5O",
                        sw = null,
                    ),
                ),
                names = setOf("U5O", "UAP-Outdoor-5")
            ),
            regulatoryInfo = null,
        )

        // Only two of the three bakebackData UUIDs are keys in vendorRfChannelMap (FACTORY and
        // CONFIGURED); the third appears only in bakebackData. associateBy keeps the last entry
        // for a repeated key. emiDetails has no supportNumbers or certificationCode, while the
        // top-level regulatoryInfo stays null.
        products[ProductModel.U6ENTIW_3ab] = ProductInfo(
            id = IdUtils.Uuid("34d4210e-10e0-43c2-8854-4f023c6303ab"),
            bakebackData = setOf(
                UUID.fromString("be99fb0e-4457-4d68-a4a4-e419fcfbf1e6"),
                UUID.fromString("cd2ea470-ee6e-447b-881d-4932f9e837aa"),
                UUID.fromString("417f50af-9ec0-4536-b525-06385c9d9fc9"),
            ),
            name = "Access Point U6 Enterprise In-Wall",
            alias = "U6 Enterprise IW",
            firmwareIdentifier = "U6ENTIW",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("a656"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("0545fca91e81f5ec2a77dcbb71462b4e"),
                    productId = IdUtils.Uuid("34d4210e-10e0-43c2-8854-4f023c6303ab"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("2f106aa16676558fd69903a23c507f67"),
                    productId = IdUtils.Uuid("34d4210e-10e0-43c2-8854-4f023c6303ab"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("2563a06ca425983d777e31b8223317ba"),
                    productId = IdUtils.Uuid("34d4210e-10e0-43c2-8854-4f023c6303ab"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U6ENTIW"),
            ),
            vendorRfChannelMap = listOf(
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("417f50af-9ec0-4536-b525-06385c9d9fc9")),
                    type = ComponentType.FACTORY,
                    params = null,
                ),
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("be99fb0e-4457-4d68-a4a4-e419fcfbf1e6")),
                    type = ComponentType.CONFIGURED,
                    params = null,
                ),
            ).associateBy { it.uuid },
            emiDetails = ProductSpec(
                name = "U6-Enterprise-IW",
                switchSpec = ProductSpec.SwitchSpec(
                    switchFirmwareIdentifier = "SWX-U6EPIW",
                    version = 20,
                    portSet = listOf(
                        ProductSpec.SwitchSpec.Port.Any,
                        ProductSpec.SwitchSpec.Port.Limit(20),
                        ProductSpec.SwitchSpec.Port.Full
                    )
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    info = "ic_emi_code",
                    icEmiCode = "6545A-U6EPIW",
                    version = 20,
                    certifications = listOf(
                        ProductSpec.RegulatoryInfo.Standard.Any,
                        ProductSpec.RegulatoryInfo.Standard.Band(20),
                        ProductSpec.RegulatoryInfo.Standard.Fcc,
                        ProductSpec.RegulatoryInfo.Standard.Ce
                    )
                ),
                poePowered = ProductSpec.PoweredFlag(true),
                serialNumber = ProductSpec.SerialNumber("04643-24-08356"),
                isInternal = true
            ),
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6ENTIW",
                        board = "U6ENTIW",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6ENTIW",
                        board = null,
                        sw = "U6-Enterprise-IW",
                    ),
                ),
                names = setOf("U6-Enterprise-IW", "U6ENTIW")
            ),
            regulatoryInfo = null,
        )

        // Both bakebackData UUIDs appear in vendorRfChannelMap, one as FACTORY and one as
        // CONFIGURED. emiDetails fills in every optional field used in this file. The Second
        // digest is shared with U2S48, U2LV2 and U2SV2.
        products[ProductModel.U6ENT_1bb] = ProductInfo(
            id = IdUtils.Uuid("6b036438-7ceb-464b-97e7-d681054e41bb"),
            bakebackData = setOf(
                UUID.fromString("958d5091-8705-498c-b0d5-fc4136b18bcc"),
                UUID.fromString("3f3f9d29-a929-4bf0-8ef2-6391936a9ecd"),
            ),
            name = "Access Point U6 Enterprise",
            alias = "U6 Enterprise",
            firmwareIdentifier = "U6ENT",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("a654"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("38a7861f0e5a0dd684f182bdd2384ed2"),
                    productId = IdUtils.Uuid("6b036438-7ceb-464b-97e7-d681054e41bb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("7e7944d429b60b023e8cbbd002125b73"),
                    productId = IdUtils.Uuid("6b036438-7ceb-464b-97e7-d681054e41bb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("6e87412985c9ebfde23a1b193e1032fc"),
                    productId = IdUtils.Uuid("6b036438-7ceb-464b-97e7-d681054e41bb"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U6ENT"),
            ),
            vendorRfChannelMap = listOf(
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("958d5091-8705-498c-b0d5-fc4136b18bcc")),
                    type = ComponentType.FACTORY,
                    params = null,
                ),
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("3f3f9d29-a929-4bf0-8ef2-6391936a9ecd")),
                    type = ComponentType.CONFIGURED,
                    params = null,
                ),
            ).associateBy { it.uuid },
            emiDetails = ProductSpec(
                name = "U6-Enterprise",
                switchSpec = ProductSpec.SwitchSpec(
                    switchFirmwareIdentifier = "SWX-U6EP",
                    version = 20,
                    portSet = listOf(
                        ProductSpec.SwitchSpec.Port.Standard,
                        ProductSpec.SwitchSpec.Port.Limit(20),
                        ProductSpec.SwitchSpec.Port.Full
                    )
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    info = "CAN ICES-003(B)/NMB-003(B)",
                    icEmiCode = "6545A-U6EP",
                    version = 20,
                    certifications = listOf(
                        ProductSpec.RegulatoryInfo.Standard.Any,
                        ProductSpec.RegulatoryInfo.Standard.Band(20),
                        ProductSpec.RegulatoryInfo.Standard.Fcc,
                        ProductSpec.RegulatoryInfo.Standard.Ce
                    )
                ),
                poePowered = ProductSpec.PoweredFlag(true),
                serialNumber = ProductSpec.SerialNumber("11933-22-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    tool = listOf("201-230134"),
                    cab = listOf("201-230134"),
                    pdb = "6e"
                ),
                certificationCode = ProductSpec.CertificationCode(code = "CCAH24LP0040T2"),
                isInternal = true
            ),
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6ENT",
                        board = null,
                        sw = "U6-Enterprise",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6ENT",
                        board = "U6ENT",
                        sw = null,
                    ),
                ),
                names = setOf("U6-Enterprise", "U6ENT")
            ),
            regulatoryInfo = null,
        )

        // bakebackData lists two UUIDs, but vendorRfChannelMap is null. emiDetails has no
        // serialNumber. The portSet and certifications lists are shorter than U6ENT's, with no
        // Full port and no Ce standard.
        products[ProductModel.U6EXT_db7] = ProductInfo(
            id = IdUtils.Uuid("5aabd026-2372-4964-9769-418af0559db7"),
            bakebackData = setOf(
                UUID.fromString("c1903f50-9391-44a3-9b27-7b5a370da94f"),
                UUID.fromString("70f9ce41-e4ea-40e7-9ffe-1f42635d3e52"),
            ),
            name = "Access Point U6 Extender",
            alias = "U6 Extender",
            firmwareIdentifier = "U6EXT",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("a653"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("c6f9dc9ae89728587daae83a9784498f"),
                    productId = IdUtils.Uuid("5aabd026-2372-4964-9769-418af0559db7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("a789fdc10e4f071eaf2ee4f47d29ec2e"),
                    productId = IdUtils.Uuid("5aabd026-2372-4964-9769-418af0559db7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("b197ea9ec2c99138c9a8324db30b8a37"),
                    productId = IdUtils.Uuid("5aabd026-2372-4964-9769-418af0559db7"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U6EXT"),
            ),
            vendorRfChannelMap = null,
            emiDetails = ProductSpec(
                name = "U6-Extender",
                switchSpec = ProductSpec.SwitchSpec(
                    switchFirmwareIdentifier = "SWX-U6EXTR",
                    version = 20,
                    portSet = listOf(
                        ProductSpec.SwitchSpec.Port.Any,
                        ProductSpec.SwitchSpec.Port.Limit(20),
                    )
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    info = "CAN ICES-003(A)/NMB-003(A)",
                    icEmiCode = "6545A-U6EXTR",
                    version = 20,
                    certifications = listOf(
                        ProductSpec.RegulatoryInfo.Standard.Any,
                        ProductSpec.RegulatoryInfo.Standard.Band(20),
                        ProductSpec.RegulatoryInfo.Standard.Fcc,
                    )
                ),
                poePowered = ProductSpec.PoweredFlag(true),
                supportNumbers = ProductSpec.SupportNumbers(
                    tool = listOf("201-220129"),
                    cab = listOf("201-220129"),
                    pdb = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode("CCAJ21LP3C90T1"),
            ),
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6EXT",
                        board = null,
                        sw = "U6-Extender",
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6EXT",
                        board = "U6EXT",
                        sw = null,
                    ),
                ),
                names = setOf("U6EXT")
            ),
            regulatoryInfo = null,
        )

        // Only two of the four bakebackData UUIDs are keys in vendorRfChannelMap. The
        // compatibility row with board "U6IW" is written before the sw row. The file places no
        // meaning on that order.
        products[ProductModel.U6IW_3f4] = ProductInfo(
            id = IdUtils.Uuid("a02124c0-8fc0-47e1-a1eb-be945d0d73f4"),
            bakebackData = setOf(
                UUID.fromString("6ffe1fae-7a9e-4f70-bc82-8fcf530f9ddc"),
                UUID.fromString("f06176a5-109f-45f0-9734-8d3be87f6db8"),
                UUID.fromString("53860c6c-2ca8-450b-9138-6d8fbb300fb5"),
                UUID.fromString("883133c2-2781-4478-aa68-3338e6f3aa3c"),
            ),
            name = "Access Point U6 In-Wall",
            alias = "U6 IW",
            firmwareIdentifier = "U6IW",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("a652"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("e79bca297c90c4818a53cbabdf7e88b8"),
                    productId = IdUtils.Uuid("a02124c0-8fc0-47e1-a1eb-be945d0d73f4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("2efc2f34b54640663462546858bc9e6e"),
                    productId = IdUtils.Uuid("a02124c0-8fc0-47e1-a1eb-be945d0d73f4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("e9dcb9887f99eeb1e3c27e50ab56d81a"),
                    productId = IdUtils.Uuid("a02124c0-8fc0-47e1-a1eb-be945d0d73f4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U6IW"),
            ),
            vendorRfChannelMap = listOf(
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("883133c2-2781-4478-aa68-3338e6f3aa3c")),
                    type = ComponentType.FACTORY,
                    params = null,
                ),
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("6ffe1fae-7a9e-4f70-bc82-8fcf530f9ddc")),
                    type = ComponentType.CONFIGURED,
                    params = null,
                )
            ).associateBy { it.uuid },
            emiDetails = ProductSpec(
                name = "U6-IW",
                switchSpec = ProductSpec.SwitchSpec(
                    switchFirmwareIdentifier = "SWX-U6IWR",
                    version = 20,
                    portSet = listOf(
                        ProductSpec.SwitchSpec.Port.Any,
                        ProductSpec.SwitchSpec.Port.Limit(20),
                    )
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    info = "CAN ICES-003(A)/NMB-003(A)",
                    icEmiCode = "6545A-U6IWR",
                    version = 20,
                    certifications = listOf(
                        ProductSpec.RegulatoryInfo.Standard.Any,
                        ProductSpec.RegulatoryInfo.Standard.Band(20),
                        ProductSpec.RegulatoryInfo.Standard.Fcc,
                    )
                ),
                poePowered = ProductSpec.PoweredFlag(true),
                serialNumber = ProductSpec.SerialNumber("11546-22-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    tool = listOf("201-220294"),
                    cab = listOf("201-220294"),
                    pdb = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode("CCAJ21LP3CA0T0"),
            ),
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6IW",
                        board = "U6IW",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6IW",
                        board = null,
                        sw = "U6-IW",
                    ),
                ),
                names = setOf("U6IW")
            ),
            regulatoryInfo = null,
        )

        // Two of the three bakebackData UUIDs are in vendorRfChannelMap. emiDetails has no
        // supportNumbers. names includes both the spaced form "U6 Mesh Pro" and the dashed form.
        products[ProductModel.U6MP_0c4] = ProductInfo(
            id = IdUtils.Uuid("eda1fb32-0c81-4620-8d7f-d84535ad90c4"),
            bakebackData = setOf(
                UUID.fromString("6bc28f25-c3df-484c-9feb-dd0c606bf151"),
                UUID.fromString("c3616186-f1cd-4697-a03e-4087eda6f638"),
                UUID.fromString("2fc98ba9-956a-494e-92d0-0d1b287f0127"),
            ),
            name = "Access Point U6 Mesh Pro",
            alias = "U6 Mesh Pro",
            firmwareIdentifier = "U6MP",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("a6a1"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("aefe234f98026b8155901bd2edd053e5"),
                    productId = IdUtils.Uuid("eda1fb32-0c81-4620-8d7f-d84535ad90c4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("97db969a47c79388a919682c7ded1e71"),
                    productId = IdUtils.Uuid("eda1fb32-0c81-4620-8d7f-d84535ad90c4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("1b074a25a17ae409b10f988a71ee4a3e"),
                    productId = IdUtils.Uuid("eda1fb32-0c81-4620-8d7f-d84535ad90c4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U6MP"),
            ),
            vendorRfChannelMap = listOf(
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("2fc98ba9-956a-494e-92d0-0d1b287f0127")),
                    type = ComponentType.FACTORY,
                    params = null,
                ),
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("6bc28f25-c3df-484c-9feb-dd0c606bf151")),
                    type = ComponentType.CONFIGURED,
                    params = null,
                )
            ).associateBy { it.uuid },
            emiDetails = ProductSpec(
                name = "U6-Mesh-Pro",
                switchSpec = ProductSpec.SwitchSpec(
                    switchFirmwareIdentifier = "SWX-U6MESHP",
                    version = 20,
                    portSet = listOf(
                        ProductSpec.SwitchSpec.Port.Any,
                        ProductSpec.SwitchSpec.Port.Limit(20),
                    )
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    info = "CAN ICES-003(A)/NMB-003(A)",
                    icEmiCode = "6545A-U6MESHP",
                    version = 20,
                    certifications = listOf(
                        ProductSpec.RegulatoryInfo.Standard.Any,
                        ProductSpec.RegulatoryInfo.Standard.Band(20),
                        ProductSpec.RegulatoryInfo.Standard.Fcc,
                    )
                ),
                poePowered = ProductSpec.PoweredFlag(true),
                serialNumber = ProductSpec.SerialNumber("06377-24-08356"),
                certificationCode = ProductSpec.CertificationCode("CCAH24LP7360T0"),
            ),
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6MP",
                        board = "U6MP",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6MP",
                        board = null,
                        sw = "U6-Mesh-Pro",
                    ),
                ),
                names = setOf("U6 Mesh Pro", "U6-Mesh-Pro", "U6MP")
            ),
            regulatoryInfo = null,
        )

        // Both bakebackData UUIDs are in vendorRfChannelMap. The port list starts with Standard
        // rather than Any, and the ICES line reads "(B)" rather than "(A)", as it does in U6ENT.
        products[ProductModel.U6M_faf] = ProductInfo(
            id = IdUtils.Uuid("791d524b-11dc-4221-bbed-b7f1fd4effaf"),
            bakebackData = setOf(
                UUID.fromString("519dbaaa-123c-4ac7-a906-0d38a500bc54"),
                UUID.fromString("3be3c588-5b16-463d-9d3d-7a1616de451e"),
            ),
            name = "Access Point U6 Mesh",
            alias = "U6 Mesh",
            firmwareIdentifier = "U6M",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("a651"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("3b2d20fe64a23c7e8ffc4b5ed2dfe1a9"),
                    productId = IdUtils.Uuid("791d524b-11dc-4221-bbed-b7f1fd4effaf"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("82a26a9eae9f01bc310e210a8abaed17"),
                    productId = IdUtils.Uuid("791d524b-11dc-4221-bbed-b7f1fd4effaf"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("c00216ea5e740e206a04d79db29d8f7e"),
                    productId = IdUtils.Uuid("791d524b-11dc-4221-bbed-b7f1fd4effaf"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U6M"),
            ),
            vendorRfChannelMap = listOf(
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("519dbaaa-123c-4ac7-a906-0d38a500bc54")),
                    type = ComponentType.FACTORY,
                    params = null,
                ),
                ComponentEntry(
                    uuid = UuidUtil(UUID.fromString("3be3c588-5b16-463d-9d3d-7a1616de451e")),
                    type = ComponentType.CONFIGURED,
                    params = null,
                )
            ).associateBy { it.uuid },
            emiDetails = ProductSpec(
                name = "U6-Mesh",
                switchSpec = ProductSpec.SwitchSpec(
                    switchFirmwareIdentifier = "SWX-U6MESHR",
                    version = 20,
                    portSet = listOf(
                        ProductSpec.SwitchSpec.Port.Standard,
                        ProductSpec.SwitchSpec.Port.Limit(20),
                    )
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    info = "CAN ICES-003(B)/NMB-003(B)",
                    icEmiCode = "6545A-U6MESHR",
                    version = 20,
                    certifications = listOf(
                        ProductSpec.RegulatoryInfo.Standard.Any,
                        ProductSpec.RegulatoryInfo.Standard.Band(20),
                        ProductSpec.RegulatoryInfo.Standard.Fcc,
                    )
                ),
                poePowered = ProductSpec.PoweredFlag(true),
                serialNumber = ProductSpec.SerialNumber("02111-22-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    tool = listOf("201-220022"),
                    cab = listOf("201-220022"),
                    pdb = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode("CCAJ22LP0EF0T3"),
            ),
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6M",
                        board = "U6M",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U6M",
                        board = null,
                        sw = "U6-Mesh",
                    ),
                ),
                names = setOf("U6M")
            ),
            regulatoryInfo = null,
        )

        // This entry has no device codes, no board, no firmwareInfo and no compatibility rows.
        // Firmware and the two names are its only lookup paths.
        products[ProductModel.U6_S24_f1f] = ProductInfo(
            id = IdUtils.Uuid("0c888b0c-e15d-4135-a0a6-a36ccccd3f1f"),
            bakebackData = setOf(),
            name = "U6 Switch 24",
            alias = "U6 SW 24",
            firmwareIdentifier = "U6-S24",
            build = BuildInfo.UniFi.Other,
            device = setOf(),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("13ed1db29745ec961d5cd9e08dcfa47e"),
                    productId = IdUtils.Uuid("0c888b0c-e15d-4135-a0a6-a36ccccd3f1f"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("4695d71f061671ba86a9d57340c23948"),
                    productId = IdUtils.Uuid("0c888b0c-e15d-4135-a0a6-a36ccccd3f1f"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("843472ff529319045b85b14ea7efa475"),
                    productId = IdUtils.Uuid("0c888b0c-e15d-4135-a0a6-a36ccccd3f1f"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = null,
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(),
                names = setOf("U6-S24", "UniFi 6 Switch 24")
            ),
            regulatoryInfo = null,
        )

        // firmwareInfo sets board "U7EDU". The compatibility rows put fw+board first and fw+sw
        // second. names holds both the firmware id and the sw string.
        products[ProductModel.U7EDU_bb4] = ProductInfo(
            id = IdUtils.Uuid("13ddabd6-7a68-4f23-8edd-1e83db8dbbb4"),
            bakebackData = setOf(),
            name = "Access Point AC EDU",
            alias = "AC EDU",
            firmwareIdentifier = "U7EDU",
            build = BuildInfo.UniFi.AccessPoint,
            device = setOf(
                IdUtils.Device("e547"),
            ),
            firmware = setOf(
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("58794a0d37718d4f501394fcc69fb6be"),
                    productId = IdUtils.Uuid("13ddabd6-7a68-4f23-8edd-1e83db8dbbb4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.First,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("af19ce9773a9197a3af544a582a8854c"),
                    productId = IdUtils.Uuid("13ddabd6-7a68-4f23-8edd-1e83db8dbbb4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Second,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                ),
                ProductInfo.FirmwareRef(
                    digest = ProductInfo.FirmwareRef.Digest("565af4c085308f85b401c65c50ba16c4"),
                    productId = IdUtils.Uuid("13ddabd6-7a68-4f23-8edd-1e83db8dbbb4"),
                    componentKind = ProductInfo.FirmwareRef.ComponentKind.Third,
                    env = UiDB.Environment.PRODUCTION,
                    null,
                )
            ),
            rcuEntries = setOf(),
            productBoard = null,
            firmwareInfo = ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(board = "U7EDU"),
            ),
            vendorRfChannelMap = null,
            emiDetails = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U7EDU",
                        board = "U7EDU",
                        sw = null,
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        fw = "U7EDU",
                        board = null,
                        sw = "UAP-AC-EDU",
                    ),
                ),
                names = setOf("U7EDU", "UAP-AC-EDU")
            ),
            regulatoryInfo = null,
        )
    }
}
