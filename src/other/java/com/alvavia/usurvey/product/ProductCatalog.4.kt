package com.alvavia.usurvey.product

import productdata.ProductInfo

import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import com.ui.uidb.UiDB

import java.util.HashMap
import java.util.UUID

import model.BuildInfo
import model.IdUtils

import component.ComponentEntry
import component.ComponentType
import component.UuidUtil

import spec.ProductSpec

import uisp.product.UispProductFirmware
import uisp.product.UispProductKey

/**
 * Holds the static product table keyed by ProductModel. Each entry is built only from literals, so
 * a malformed UUID string makes UUID.fromString throw IllegalArgumentException while the table is
 * being filled, not later when the entry is looked up.
 */
object ProductCatalog {

    /**
     * HashMap.put replaces the old value, so registering the same ProductModel twice keeps only
     * the last ProductInfo. Nothing here checks for such duplicates.
     */
    private val products = HashMap<ProductModel, ProductInfo>()

    /**
     * Adds the installer, Wave and WiFiman Wizard entries. ProductInfo is built mostly from
     * positional arguments, many of them nullable or set-typed. If a parameter is reordered, a
     * value can land in the wrong slot and still compile, so every call below must follow the same
     * argument order. In each entry, the product UUID in the first argument is repeated as the id
     * of every FirmwareRef. Each entry has exactly one FirmwareRef of each kind: Unknown,
     * DynFactCfs and CfgCfs. The refs differ only in hash, so a set of them never collapses.
     * Compatibility.platforms lists alternate name spellings for the same product, such as
     * "WaveAP" and "Wave-AP". Because it is a set, writing a spelling twice adds nothing.
     */
    private fun registerInstallerWaveAndWizardProducts() {

        // Minimal entry. The plain UUID set and the system id set are empty, and the board,
        // component map and spec slots are all null. Only the product UUID, the names, the build
        // info, the three firmware refs and the compatibility data are filled. The compatibility
        // list is empty, so only the platform name strings are available for matching. Its three
        // FirmwareRefs still point at the production database, as in every other entry here.
        products.put(
                ProductModel.U_INSTALLER_159,
                ProductInfo(
                        IdUtils.ProductUuid("f2b5f7be-4067-464b-bfa3-c3e58a5c5159"),
                        emptySet(),
                        "airMAX Jaltator Installer",
                        "U Installer",
                        "U-Installer",
                        BuildInfo.AirMax.Installer,
                        emptySet(),
                        setOf(
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("8ffd2b07403b9e3881b081269f990d4f"),
                                        id = IdUtils.ProductUuid("f2b5f7be-4067-464b-bfa3-c3e58a5c5159"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.Unknown,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("bf2e00ec0d23163aa3f3b600c619b5ea"),
                                        id = IdUtils.ProductUuid("f2b5f7be-4067-464b-bfa3-c3e58a5c5159"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.DynFactCfs,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("ce839d76d6aad90c02c318468a2e2580"),
                                        id = IdUtils.ProductUuid("f2b5f7be-4067-464b-bfa3-c3e58a5c5159"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.CfgCfs,
                                        db = UiDB.Environment.PRODUCTION
                                )
                        ),
                        emptySet(),
                        null,
                        null,
                        null,
                        null,
                        ProductInfo.Compatibility(
                                compatible = emptyList(),
                                platforms = setOf("AirMAX Jaltator Installer", "U-Installer")
                        )
                )
        )

        // Every UUID in the second argument also has a product key and a component entry: 4b06ab8b
        // as FACTORY and c86b8dd1 as CONFIGURED. The same pair appears in both associateBy maps.
        // If one map's ids or types are changed, the other must be changed to match. associateBy
        // keeps the last element when two share an id, so a repeated id here would silently drop
        // the earlier key. This is the only Wave entry whose board set lists both AirFiber.GMP and
        // Wave.MGMP. It also has five system ids, the most of any entry here. Both compatibility
        // entries leave hwVersion null and differ only in devId and hwDesc spelling.
        products.put(
                ProductModel.WAVEAP_497,
                ProductInfo(
                        IdUtils.ProductUuid("70b2cb9b-ac5a-4acd-a42c-918681994497"),
                        setOf(UUID.fromString("4b06ab8b-64ce-469e-862c-b64370180587"), UUID.fromString("c86b8dd1-8c91-4ecc-8a85-6f32c54d50c3")),
                        "Wave Access Point",
                        "Wave AP",
                        "WaveAP",
                        BuildInfo.AirFiber.Wave,
                        setOf(
                                IdUtils.SystemId("ac1b"),
                                IdUtils.SystemId("ae0a"),
                                IdUtils.SystemId("dc9f"),
                                IdUtils.SystemId("ac14"),
                                IdUtils.SystemId("ac1a")
                        ),
                        setOf(
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("1f560432e78c732c513c10d556ce0c58"),
                                        id = IdUtils.ProductUuid("70b2cb9b-ac5a-4acd-a42c-918681994497"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.CfgCfs,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("047cf4e0b68728b3c41f3985ba4914a8"),
                                        id = IdUtils.ProductUuid("70b2cb9b-ac5a-4acd-a42c-918681994497"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.Unknown,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("5fc31d2a2aadd4e7a393d63dc45c665d"),
                                        id = IdUtils.ProductUuid("70b2cb9b-ac5a-4acd-a42c-918681994497"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.DynFactCfs,
                                        db = UiDB.Environment.PRODUCTION
                                )
                        ),
                        emptySet(),
                        ProductInfo.ProductBoard(
                                productKeys = listOf(
                                        UispProductKey(UuidUtil(UUID.fromString("4b06ab8b-64ce-469e-862c-b64370180587")), ComponentType.FACTORY, false),
                                        UispProductKey(UuidUtil(UUID.fromString("c86b8dd1-8c91-4ecc-8a85-6f32c54d50c3")), ComponentType.CONFIGURED, false)
                                ).associateBy { it.id },
                                firmware = UispProductFirmware(
                                        boards = setOf(UiFirmwareBoard.AirFiber.GMP, UiFirmwareBoard.Wave.MGMP),
                                        platform = UiFirmwarePlatform.AirFiber
                                )
                        ),
                        null,
                        listOf(
                                ComponentEntry(id = UuidUtil(UUID.fromString("4b06ab8b-64ce-469e-862c-b64370180587")), type = ComponentType.FACTORY),
                                ComponentEntry(id = UuidUtil(UUID.fromString("c86b8dd1-8c91-4ecc-8a85-6f32c54d50c3")), type = ComponentType.CONFIGURED)
                        ).associateBy { it.id },
                        null,
                        ProductInfo.Compatibility(
                                compatible = listOf(
                                        ProductInfo.Compatibility.CompatibilityEntry(devId = "WaveAP", hwVersion = null, hwDesc = "WaveAP"),
                                        ProductInfo.Compatibility.CompatibilityEntry(devId = "Wave-AP", hwVersion = null, hwDesc = "Wave AP")
                                ),
                                platforms = setOf("AirFiber Wave AP", "WaveAP", "Wave-AP", "60 GHz Wave AP", "LTU-Wave")
                        )
                )
        )

        // The second argument lists three UUIDs, but productKeys and the component map use only
        // two of them. dd71d062 is FACTORY and 73b08668 is CONFIGURED. dffb5c1c appears only in
        // the plain UUID set. productKeys are written CONFIGURED first, but associateBy keys each
        // entry by id, so lookups do not depend on the written order. Only one system id is
        // listed. The board set holds Wave.MGMP alone.
        products.put(
                ProductModel.WAVE_AP_MICRO_90d,
                ProductInfo(
                        IdUtils.ProductUuid("733c150f-db4d-4bf0-b5a8-ba58028d090d"),
                        setOf(UUID.fromString("dffb5c1c-21ca-4744-9b34-0707b267f92d"), UUID.fromString("dd71d062-2c19-4a26-a43b-d99c7cc12483"), UUID.fromString("73b08668-52df-4626-a3e3-7638815b781a")),
                        "Wave Micro",
                        "Wave AP Micro",
                        "Wave-AP-Micro",
                        BuildInfo.AirFiber.Wave,
                        setOf(
                                IdUtils.SystemId("ac16")
                        ),
                        setOf(
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("87deadb4aaf47e64b8e128e4b2450ead"),
                                        id = IdUtils.ProductUuid("733c150f-db4d-4bf0-b5a8-ba58028d090d"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.DynFactCfs,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("9c31d530c1fba57925f70d9e79373881"),
                                        id = IdUtils.ProductUuid("733c150f-db4d-4bf0-b5a8-ba58028d090d"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.CfgCfs,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("64e8ded9b1e1713d2e880df103096db4"),
                                        id = IdUtils.ProductUuid("733c150f-db4d-4bf0-b5a8-ba58028d090d"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.Unknown,
                                        db = UiDB.Environment.PRODUCTION
                                )
                        ),
                        emptySet(),
                        ProductInfo.ProductBoard(
                                productKeys = listOf(
                                        UispProductKey(UuidUtil(UUID.fromString("73b08668-52df-4626-a3e3-7638815b781a")), ComponentType.CONFIGURED, false),
                                        UispProductKey(UuidUtil(UUID.fromString("dd71d062-2c19-4a26-a43b-d99c7cc12483")), ComponentType.FACTORY, false)
                                ).associateBy { it.id },
                                firmware = UispProductFirmware(
                                        boards = setOf(UiFirmwareBoard.Wave.MGMP),
                                        platform = UiFirmwarePlatform.AirFiber
                                )
                        ),
                        null,
                        listOf(
                                ComponentEntry(id = UuidUtil(UUID.fromString("dd71d062-2c19-4a26-a43b-d99c7cc12483")), type = ComponentType.FACTORY),
                                ComponentEntry(id = UuidUtil(UUID.fromString("73b08668-52df-4626-a3e3-7638815b781a")), type = ComponentType.CONFIGURED)
                        ).associateBy { it.id },
                        null,
                        ProductInfo.Compatibility(
                                compatible = emptyList(),
                                platforms = setOf("Wave-AP-Micro", "Wave Micro", "Wave-Micro")
                        )
                )
        )

        // As with Wave Micro, the UUID set has a third id, 282b5daa, that has no product key or
        // component entry. afedc9c7 is FACTORY and b4bd9342 is CONFIGURED in both maps. Two system
        // ids are registered. The compatibility list holds a single entry whose devId matches the
        // one platform string, "Wave-Pro".
        products.put(
                ProductModel.WAVE_PRO_7b1,
                ProductInfo(
                        IdUtils.ProductUuid("3c2fc767-1cfb-40cd-a4f8-24dc3196d7b1"),
                        setOf(UUID.fromString("282b5daa-9342-41a7-9f4d-79618bc139b1"), UUID.fromString("afedc9c7-1744-4d0d-9900-4fbe3b460617"), UUID.fromString("b4bd9342-c02f-411a-9be5-8b6537d44a1f")),
                        "Wave Pro",
                        "Wave Pro",
                        "Wave-Pro",
                        BuildInfo.AirFiber.Wave,
                        setOf(
                                IdUtils.SystemId("ac19"),
                                IdUtils.SystemId("ac18")
                        ),
                        setOf(
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("bf1a7ff89a8d3681e74735ae94e28e11"),
                                        id = IdUtils.ProductUuid("3c2fc767-1cfb-40cd-a4f8-24dc3196d7b1"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.CfgCfs,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("54f396ff73585e1c5a855837b3ccdeff"),
                                        id = IdUtils.ProductUuid("3c2fc767-1cfb-40cd-a4f8-24dc3196d7b1"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.DynFactCfs,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("6deb3e33ee737cfe3430dc44133feddb"),
                                        id = IdUtils.ProductUuid("3c2fc767-1cfb-40cd-a4f8-24dc3196d7b1"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.Unknown,
                                        db = UiDB.Environment.PRODUCTION
                                )
                        ),
                        emptySet(),
                        ProductInfo.ProductBoard(
                                productKeys = listOf(
                                        UispProductKey(UuidUtil(UUID.fromString("afedc9c7-1744-4d0d-9900-4fbe3b460617")), ComponentType.FACTORY, false),
                                        UispProductKey(UuidUtil(UUID.fromString("b4bd9342-c02f-411a-9be5-8b6537d44a1f")), ComponentType.CONFIGURED, false)
                                ).associateBy { it.id },
                                firmware = UispProductFirmware(
                                        boards = setOf(UiFirmwareBoard.Wave.MGMP),
                                        platform = UiFirmwarePlatform.AirFiber
                                )
                        ),
                        null,
                        listOf(
                                ComponentEntry(id = UuidUtil(UUID.fromString("afedc9c7-1744-4d0d-9900-4fbe3b460617")), type = ComponentType.FACTORY),
                                ComponentEntry(id = UuidUtil(UUID.fromString("b4bd9342-c02f-411a-9be5-8b6537d44a1f")), type = ComponentType.CONFIGURED)
                        ).associateBy { it.id },
                        null,
                        ProductInfo.Compatibility(
                                compatible = listOf(
                                        ProductInfo.Compatibility.CompatibilityEntry(devId = "Wave-Pro", hwVersion = null, hwDesc = "Wave Pro")
                                ),
                                platforms = setOf("Wave-Pro")
                        )
                )
        )

        // The only entry in this block with a ProductSpec. It sits in the slot just before
        // Compatibility, which the other entries fill with null. Its component map is null. Its
        // productKeys hold only the CONFIGURED id e0373cc2. The other UUID in the second argument,
        // 933e9255, has no key or component entry. The board and the platform are both the WiFiman
        // Wizard values, unlike the Wave entries, which use the AirFiber platform. The system id
        // set is empty, like the installer's. The switch port list names LAN1, LAN2 and SFP2 in
        // that order. It is a list, so order and repeats are kept as written.
        products.put(
                ProductModel.WM_W_d64,
                ProductInfo(
                        IdUtils.ProductUuid("a3cd30e9-7066-4390-a188-12fa549d6d64"),
                        setOf(UUID.fromString("933e9255-f5be-43c6-84e3-3c64e7c68df1"), UUID.fromString("e0373cc2-d3bc-4eac-9c6e-423d0fe5d738")),
                        "WiFiman Wizard",
                        "WM Wizard",
                        "WM-W",
                        BuildInfo.WifimanWizard,
                        emptySet(),
                        setOf(
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("ef36abe8879d94889983cc293cabed71"),
                                        id = IdUtils.ProductUuid("a3cd30e9-7066-4390-a188-12fa549d6d64"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.Unknown,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("eccc00619fcb5a8d4a5b99a76d883b29"),
                                        id = IdUtils.ProductUuid("a3cd30e9-7066-4390-a188-12fa549d6d64"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.CfgCfs,
                                        db = UiDB.Environment.PRODUCTION
                                ),
                                ProductInfo.FirmwareRef(
                                        hash = ProductInfo.FirmwareRef.Hash("76d20294b24a94a21ed9c792a9be8e68"),
                                        id = IdUtils.ProductUuid("a3cd30e9-7066-4390-a188-12fa549d6d64"),
                                        kind = ProductInfo.FirmwareRef.ComponentKind.DynFactCfs,
                                        db = UiDB.Environment.PRODUCTION
                                )
                        ),
                        emptySet(),
                        ProductInfo.ProductBoard(
                                productKeys = listOf(
                                        UispProductKey(UuidUtil(UUID.fromString("e0373cc2-d3bc-4eac-9c6e-423d0fe5d738")), ComponentType.CONFIGURED, false)
                                ).associateBy { it.id },
                                firmware = UispProductFirmware(
                                        boards = setOf(UiFirmwareBoard.WiFiman.Wizard),
                                        platform = UiFirmwarePlatform.WiFiman.Wizard
                                )
                        ),
                        null,
                        null,
                        ProductSpec(
                                "WM-W",
                                switchSpec = ProductSpec.SwitchSpec(
                                        chipset = "SWX-WMW",
                                        ports = listOf(
                                                ProductSpec.SwitchSpec.SwitchPort.LAN1,
                                                ProductSpec.SwitchSpec.SwitchPort.LAN2,
                                                ProductSpec.SwitchSpec.SwitchPort.SFP2
                                        )
                                ),
                                regulatory = ProductSpec.RegulatoryInfo(
                                        category = "CAN ICES-003(B)/NMB-003(B)",
                                        model = "6545A-WMW",
                                        regulatoryList = listOf(
                                                ProductSpec.RegulatoryInfo.RegulatoryItem.CICES0013,
                                                ProductSpec.RegulatoryInfo.RegulatoryItem.ATEX,
                                                ProductSpec.RegulatoryInfo.RegulatoryItem.IECEX
                                        )
                                ),
                                powered = ProductSpec.PoweredFlag(
                                        powered = true
                                ),
                                serial = ProductSpec.SerialNumber(
                                        id = "10051-23-08356"
                                )
                        ),
                        ProductInfo.Compatibility(
                                compatible = emptyList(),
                                platforms = setOf("WM-W")
                        )
                )
        )
    }
}
