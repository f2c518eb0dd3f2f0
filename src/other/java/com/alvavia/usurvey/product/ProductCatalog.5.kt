package com.alvavia.usurvey.product

import Aa.ProductSpec
import Ca.UispProductFirmware
import Ca.UispProductKey
import Ya.ProductInfo
import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import com.ui.uidb.UiDB
import sa.BuildInfo
import sa.IdUtils.AuthResult
import sa.IdUtils.DeviceId
import ta.ComponentEntry
import ta.ComponentType
import ta.UuidUtil
import java.util.UUID

// This excerpt of the product catalog builds the entries for the EdgeSwitch, GigaBeam, AirMAX Horn,
// LiteBeam, LTU, Loco and EV station families and stores them in the shared products map.
object ProductCatalog {

    /**
     * Backing store for every catalog entry, keyed by ProductModel. It is a plain HashMap, so each
     * assignment below replaces any earlier value for the same key: if two registrations use one
     * ProductModel, the later one wins silently. A HashMap also keeps no iteration order, so
     * readers must not rely on the order in which entries were registered.
     */
    private val products = HashMap<ProductModel, ProductInfo>()

    /**
     * Fills the products map with one group of catalog entries. Each block is an independent
     * `products[key] = ProductInfo(...)` assignment, so blocks can be reordered freely unless two
     * of them share a key. In every entry, each FirmwareRef.firmwareId repeats the entry's own id
     * string, and every firmwareType is PRODUCTION. Keep both rules when adding a block, because a
     * copied block that keeps the previous product's firmwareId would point its firmware at the
     * wrong entry.
     */
    private fun registerProducts3() {
        // There are two compatibility entries here with the same deviceName: one has model = null
        // and one has an explicit model string. Both forms are kept as separate list elements. The
        // models set holds only the SKU.
        products[ProductModel.ER_X_SFP_222] = ProductInfo(
            id = AuthResult("d5921431-96e2-4b44-b62c-d0d7587e1222"),
            flags = emptySet(),
            name = "EdgeRouter X SFP",
            shortName = "ER X SFP",
            sku = "ER-X-SFP",
            family = BuildInfo.Chassis.Router,
            chipids = setOf(DeviceId("ee42")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("fb9b234a50838218fdc5d7c06011bbda"),
                    firmwareId = AuthResult("d5921431-96e2-4b44-b62c-d0d7587e1222"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d1e975ef669f0af06b83e838704a4de2"),
                    firmwareId = AuthResult("d5921431-96e2-4b44-b62c-d0d7587e1222"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("f0f7d3e0ac5e3360d6601d0e9bdec35b"),
                    firmwareId = AuthResult("d5921431-96e2-4b44-b62c-d0d7587e1222"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Router.E50),
                    platform = UiFirmwarePlatform.EdgeMax.Router
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ER-X-SFP",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ER-X-SFP",
                        firmwareName = null,
                        model = "EdgeRouter X SFP 6-port"
                    )
                ),
                models = setOf("ER-X-SFP")
            ),
            spec = null
        )
        // The three FirmwareRefs differ in component, so setOf keeps all three even though they
        // share a firmwareId. Kotlin's setOf keeps insertion order, and that order differs from
        // entry to entry (here Kernel, Rootfs, Loader). Find a component by its kind, not by its
        // position in the set.
        products[ProductModel.ES_10XP_d51] = ProductInfo(
            id = AuthResult("23ba6ab9-eaa2-449e-800a-c6a368d52d51"),
            flags = emptySet(),
            name = "EdgeSwitch 10XP",
            shortName = "ES 10XP",
            sku = "ES-10XP",
            family = BuildInfo.Chassis.Switch.Poe,
            chipids = setOf(DeviceId("eeb5")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("0d84ab66273e618fdf3a867b23e7d32b"),
                    firmwareId = AuthResult("23ba6ab9-eaa2-449e-800a-c6a368d52d51"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("c31c7699fd4c4550ba083de134c60dbd"),
                    firmwareId = AuthResult("23ba6ab9-eaa2-449e-800a-c6a368d52d51"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4479320ac3c81decd0b133d695f0c5cb"),
                    firmwareId = AuthResult("23ba6ab9-eaa2-449e-800a-c6a368d52d51"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESX),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-10XP",
                        firmwareName = null,
                        model = "EdgeSwitch 10XP"
                    )
                ),
                models = setOf("ES-10XP")
            ),
            spec = null
        )
        // Here models also carries the display name "EdgeSwitch 10X" beside the SKU. String
        // matching in a Set is case- and spacing-sensitive, so each spelling that should match
        // must be listed literally.
        products[ProductModel.ES_10X_819] = ProductInfo(
            id = AuthResult("8c912983-8b49-411d-a386-7592a323b819"),
            flags = emptySet(),
            name = "EdgeSwitch 10X",
            shortName = "ES 10X",
            sku = "ES-10X",
            family = BuildInfo.Chassis.Switch.Poe,
            chipids = setOf(DeviceId("eeb6")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("ae7aa3a0c81d71929f2dfa0e5a56ed7b"),
                    firmwareId = AuthResult("8c912983-8b49-411d-a386-7592a323b819"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("0961a00d5c07edf56264f805429dac10"),
                    firmwareId = AuthResult("8c912983-8b49-411d-a386-7592a323b819"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("f345d962b3f37f9c67c370609db1a17d"),
                    firmwareId = AuthResult("8c912983-8b49-411d-a386-7592a323b819"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESX),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-10X",
                        firmwareName = null,
                        model = "EdgeSwitch 10X"
                    )
                ),
                models = setOf("ES-10X", "EdgeSwitch 10X")
            ),
            spec = null
        )
        // ES-12F has three compatibility entries for one deviceName: two spellings of the model
        // plus a null model. The models set still lists only the SKU, so a lookup by the longer
        // model names has to go through entries, not models.
        products[ProductModel.ES_12F_e9b] = ProductInfo(
            id = AuthResult("bc73c67b-94b8-4f57-a09f-11fb5bbebe9b"),
            flags = emptySet(),
            name = "EdgeSwitch 12 Fiber",
            shortName = "ES 12F",
            sku = "ES-12F",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea8")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("8faa1d140fd732f6a81a3f68da252672"),
                    firmwareId = AuthResult("bc73c67b-94b8-4f57-a09f-11fb5bbebe9b"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("0182237adb77a109c3c3ce60b7cf4fe1"),
                    firmwareId = AuthResult("bc73c67b-94b8-4f57-a09f-11fb5bbebe9b"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("3fe84db87c2a3ff7b67b64d3b15e07b4"),
                    firmwareId = AuthResult("bc73c67b-94b8-4f57-a09f-11fb5bbebe9b"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-12F",
                        firmwareName = null,
                        model = "EdgeSwitch 12 Fiber"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-12F",
                        firmwareName = null,
                        model = "EdgeSwitch 12-Port Fiber"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-12F",
                        firmwareName = null,
                        model = null
                    )
                ),
                models = setOf("ES-12F")
            ),
            spec = null
        )
        // This is one of the few entries whose chipids and compatibility.entries are both empty.
        // Any lookup by chip id or by compatibility entry will therefore miss it, and only a match
        // on the "ES-16XP" string in models can find it. Its family is BuildInfo.Stacked, not a
        // Switch chassis value.
        products[ProductModel.ES_16XP_5df] = ProductInfo(
            id = AuthResult("5bd3cde2-f0a8-459f-92cc-1b707fa3f5df"),
            flags = emptySet(),
            name = "EdgeSwitch 16XP",
            shortName = "ES 16XP",
            sku = "ES-16XP",
            family = BuildInfo.Stacked,
            chipids = emptySet(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("b7e17c82e6948a27a132b49097e32aa1"),
                    firmwareId = AuthResult("5bd3cde2-f0a8-459f-92cc-1b707fa3f5df"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e313a51d8a39c2ee7b84751475c7c29e"),
                    firmwareId = AuthResult("5bd3cde2-f0a8-459f-92cc-1b707fa3f5df"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("45ad025f28026b44c28c77005966ee64"),
                    firmwareId = AuthResult("5bd3cde2-f0a8-459f-92cc-1b707fa3f5df"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESXP),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("ES-16XP")
            ),
            spec = null
        )
        // This entry's models set adds the "16-Port" spelling, but not the "EdgeSwitch 16 150W"
        // spelling that appears in entries. The two collections are not kept in sync, so a change
        // to one does not update the other.
        products[ProductModel.ES_16_150W_120] = ProductInfo(
            id = AuthResult("be7414cf-abcf-4e05-b4ab-b9fa17027120"),
            flags = emptySet(),
            name = "EdgeSwitch 16 150W",
            shortName = "ES 16 150W",
            sku = "ES-16-150W",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea7")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("a61a6f2d9b574ed5bf42f086cdfa0c92"),
                    firmwareId = AuthResult("be7414cf-abcf-4e05-b4ab-b9fa17027120"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("917be9a55ed4624d6a500656c6fdb1d7"),
                    firmwareId = AuthResult("be7414cf-abcf-4e05-b4ab-b9fa17027120"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e85b9168e7e0aa2ec5ca61a5750d8e50"),
                    firmwareId = AuthResult("be7414cf-abcf-4e05-b4ab-b9fa17027120"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-16-150W",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-16-150W",
                        firmwareName = null,
                        model = "EdgeSwitch 16 150W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-16-150W",
                        firmwareName = null,
                        model = "EdgeSwitch 16-Port 150W"
                    )
                ),
                models = setOf("ES-16-150W", "EdgeSwitch 16-Port 150W")
            ),
            spec = null
        )
        // Note that models contains "EdgeSwitch 16-Port XG" while entries contain "EdgeSwitch
        // 16-Port 10G". These are different strings, and each one matches only where it is listed.
        products[ProductModel.ES_16_XG_4e6] = ProductInfo(
            id = AuthResult("f6b50893-8708-4e23-b333-0601bc7594e6"),
            flags = emptySet(),
            name = "EdgeSwitch 16 XG",
            shortName = "ES 16 XG",
            sku = "ES-16-XG",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eeaa")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4590ad524eb94a8d57af0338afda5f40"),
                    firmwareId = AuthResult("f6b50893-8708-4e23-b333-0601bc7594e6"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("47c1651aee1f543f1b862e3d26214478"),
                    firmwareId = AuthResult("f6b50893-8708-4e23-b333-0601bc7594e6"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e58e8e5d529e6592ef6b2685b11df10b"),
                    firmwareId = AuthResult("f6b50893-8708-4e23-b333-0601bc7594e6"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESGH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-16-XG",
                        firmwareName = null,
                        model = "EdgeSwitch 16-Port 10G"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-16-XG",
                        firmwareName = null,
                        model = "EdgeSwitch 16 XG"
                    )
                ),
                models = setOf("ES-16-XG", "EdgeSwitch 16-Port XG")
            ),
            spec = null
        )
        // The second compatibility entry uses the SKU itself as its model string, alongside the
        // display-name entry.
        products[ProductModel.ES_18X_a94] = ProductInfo(
            id = AuthResult("d4b10102-0936-40fe-9141-f287cf3c6a94"),
            flags = emptySet(),
            name = "EdgeSwitch 18X",
            shortName = "ES 18X",
            sku = "ES-18X",
            family = BuildInfo.Chassis.Switch.Poe,
            chipids = setOf(DeviceId("eeb7")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("c2ebff4eff128ddcd4be28b5a7531c19"),
                    firmwareId = AuthResult("d4b10102-0936-40fe-9141-f287cf3c6a94"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("382da9d83ef77e303c9e88a2607f543d"),
                    firmwareId = AuthResult("d4b10102-0936-40fe-9141-f287cf3c6a94"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("5ebccfaff2746705d10cba783aaa3cf8"),
                    firmwareId = AuthResult("d4b10102-0936-40fe-9141-f287cf3c6a94"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESX),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-18X",
                        firmwareName = null,
                        model = "EdgeSwitch 18X"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-18X",
                        firmwareName = null,
                        model = "ES-18X"
                    )
                ),
                models = setOf("ES-18X")
            ),
            spec = null
        )
        // Same pattern as the other Sfp-family switches: three entries (two model spellings and a
        // null), plus a models set with the SKU and the "24-Port" spelling. The ESWH board sits on
        // the EdgeMax.Switch platform.
        products[ProductModel.ES_24_250W_1ba] = ProductInfo(
            id = AuthResult("e2d70284-68f0-4573-9674-fbfc666531ba"),
            flags = emptySet(),
            name = "EdgeSwitch 24 250W",
            shortName = "ES 24 250W",
            sku = "ES-24-250W",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea3")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2e964d78f001d74b557a6ff44917a5b0"),
                    firmwareId = AuthResult("e2d70284-68f0-4573-9674-fbfc666531ba"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("89c60c9460e8ef44b5facbdaa691089c"),
                    firmwareId = AuthResult("e2d70284-68f0-4573-9674-fbfc666531ba"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("cc88161ff45df701733be4a2af5775a6"),
                    firmwareId = AuthResult("e2d70284-68f0-4573-9674-fbfc666531ba"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-250W",
                        firmwareName = null,
                        model = "EdgeSwitch 24 250W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-250W",
                        firmwareName = null,
                        model = "EdgeSwitch 24-Port 250W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-250W",
                        firmwareName = null,
                        model = null
                    )
                ),
                models = setOf("ES-24-250W", "EdgeSwitch 24-Port 250W")
            ),
            spec = null
        )
        // The order of the entries list differs from its siblings (the null model is in the
        // middle). Any consumer that picks the first matching entry would pick a different one
        // here than for ES-24-250W.
        products[ProductModel.ES_24_500W_780] = ProductInfo(
            id = AuthResult("55569c73-091d-4831-974d-938c735ed780"),
            flags = emptySet(),
            name = "EdgeSwitch 24 500W",
            shortName = "ES 24 500W",
            sku = "ES-24-500W",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea1")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("f9960b1c2561cd103057b9fbb2d4c3d1"),
                    firmwareId = AuthResult("55569c73-091d-4831-974d-938c735ed780"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("8bc3e1b08796fd737e58bdad60317b14"),
                    firmwareId = AuthResult("55569c73-091d-4831-974d-938c735ed780"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("7b7561b55c630db31babe3bfcff1f6ec"),
                    firmwareId = AuthResult("55569c73-091d-4831-974d-938c735ed780"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-500W",
                        firmwareName = null,
                        model = "EdgeSwitch 24-Port 500W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-500W",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-500W",
                        firmwareName = null,
                        model = "EdgeSwitch 24 500W"
                    )
                ),
                models = setOf("ES-24-500W", "EdgeSwitch 24-Port 500W")
            ),
            spec = null
        )
        // Two chip ids map to this one entry, so a device reporting either value resolves to
        // ES-24-Lite. The same chip id must not appear under another entry, or which product is
        // chosen depends on the lookup code.
        products[ProductModel.ES_24_LITE_fd5] = ProductInfo(
            id = AuthResult("8e936dd2-1b63-472f-836b-257aabf7bfd5"),
            flags = emptySet(),
            name = "EdgeSwitch 24 Lite",
            shortName = "ES 24 Lite",
            sku = "ES-24-Lite",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea5"), DeviceId("eeb3")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("fee4857804799ed9d9fbc472210ef200"),
                    firmwareId = AuthResult("8e936dd2-1b63-472f-836b-257aabf7bfd5"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("ac2f026cff7bc1f22c7c810a5fbe1526"),
                    firmwareId = AuthResult("8e936dd2-1b63-472f-836b-257aabf7bfd5"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d8c85f84bed2a5744a0ef85eeaa6b57d"),
                    firmwareId = AuthResult("8e936dd2-1b63-472f-836b-257aabf7bfd5"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-Lite",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-Lite",
                        firmwareName = null,
                        model = "EdgeSwitch 24-Port Lite"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-24-Lite",
                        firmwareName = null,
                        model = "EdgeSwitch 24 Lite"
                    )
                ),
                models = setOf("ES-24-Lite", "EdgeSwitch 24-Port Lite")
            ),
            spec = null
        )
        // Same structure as ES-24-500W, with a different chip id and SKU.
        products[ProductModel.ES_48_500W_a01] = ProductInfo(
            id = AuthResult("f3816eb2-0152-4978-b6a7-69b3ca3b6a01"),
            flags = emptySet(),
            name = "EdgeSwitch 48 500W",
            shortName = "ES 48 500W",
            sku = "ES-48-500W",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea4")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("882d8f79d2c036e578cfe5959ea5ea79"),
                    firmwareId = AuthResult("f3816eb2-0152-4978-b6a7-69b3ca3b6a01"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("62fe5eb7283b440aa3af0515bd6d8231"),
                    firmwareId = AuthResult("f3816eb2-0152-4978-b6a7-69b3ca3b6a01"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("ef9340eddfd4e9a2e36858f1e79c100d"),
                    firmwareId = AuthResult("f3816eb2-0152-4978-b6a7-69b3ca3b6a01"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-500W",
                        firmwareName = null,
                        model = "EdgeSwitch 48 500W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-500W",
                        firmwareName = null,
                        model = "EdgeSwitch 48-Port 500W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-500W",
                        firmwareName = null,
                        model = null
                    )
                ),
                models = setOf("ES-48-500W", "EdgeSwitch 48-Port 500W")
            ),
            spec = null
        )
        // Unlike its siblings, this entry has no compatibility entry with a null model. Only the
        // two named spellings are listed.
        products[ProductModel.ES_48_750W_ca8] = ProductInfo(
            id = AuthResult("6a2bd96c-48cd-4999-bbb6-0777225c2ca8"),
            flags = emptySet(),
            name = "EdgeSwitch 48 750W",
            shortName = "ES 48 750W",
            sku = "ES-48-750W",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea2")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("bffacb57b5a627229075f4afb5988863"),
                    firmwareId = AuthResult("6a2bd96c-48cd-4999-bbb6-0777225c2ca8"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("31a96282c1c70ca2b8bd4eb26c90fa8e"),
                    firmwareId = AuthResult("6a2bd96c-48cd-4999-bbb6-0777225c2ca8"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("3a7deb216653816c99bef60c660dd7c8"),
                    firmwareId = AuthResult("6a2bd96c-48cd-4999-bbb6-0777225c2ca8"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-750W",
                        firmwareName = null,
                        model = "EdgeSwitch 48 750W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-750W",
                        firmwareName = null,
                        model = "EdgeSwitch 48-Port 750W"
                    )
                ),
                models = setOf("ES-48-750W", "EdgeSwitch 48-Port 750W")
            ),
            spec = null
        )
        // Two chip ids resolve to this entry, as with ES-24-Lite.
        products[ProductModel.ES_48_LITE_c26] = ProductInfo(
            id = AuthResult("9d2b43d8-c263-40b7-9aca-63bfa826fc26"),
            flags = emptySet(),
            name = "EdgeSwitch 48 Lite",
            shortName = "ES 48 Lite",
            sku = "ES-48-Lite",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eea6"), DeviceId("eeb1")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("7fb56edccf21906f1a6978de141b0596"),
                    firmwareId = AuthResult("9d2b43d8-c263-40b7-9aca-63bfa826fc26"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("ff19d0e6ac542be1c51e8be63da7bcab"),
                    firmwareId = AuthResult("9d2b43d8-c263-40b7-9aca-63bfa826fc26"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("b46870fd140e966a4cc572443e8549a3"),
                    firmwareId = AuthResult("9d2b43d8-c263-40b7-9aca-63bfa826fc26"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-Lite",
                        firmwareName = null,
                        model = "EdgeSwitch 48-Port Lite"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-Lite",
                        firmwareName = null,
                        model = "EdgeSwitch 48 Lite"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-48-Lite",
                        firmwareName = null,
                        model = null
                    )
                ),
                models = setOf("ES-48-Lite", "EdgeSwitch 48-Port Lite")
            ),
            spec = null
        )
        // This compatibility is keyed on deviceName "TSW-PoE" rather than the SKU. The models set
        // also accepts "TSW-5-POE", "TSW-PoE" and "TOUGHSwitch PoE", so a device reporting any of
        // those names resolves to ES-5XP. Those strings must not be added to another entry's
        // models.
        products[ProductModel.ES_5XP_c8a] = ProductInfo(
            id = AuthResult("d3c602aa-9a7f-4206-bc8a-242343a46c8a"),
            flags = emptySet(),
            name = "EdgeSwitch 5XP",
            shortName = "ES 5XP",
            sku = "ES-5XP",
            family = BuildInfo.Stacked,
            chipids = setOf(DeviceId("e700")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("ba1779cf87c1ec89bca1089b823e7013"),
                    firmwareId = AuthResult("d3c602aa-9a7f-4206-bc8a-242343a46c8a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("6daa149dc591e8b4d04f626000147135"),
                    firmwareId = AuthResult("d3c602aa-9a7f-4206-bc8a-242343a46c8a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2fb2b70cae27e74ab1b9af016f4511da"),
                    firmwareId = AuthResult("d3c602aa-9a7f-4206-bc8a-242343a46c8a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESXP),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "TSW-PoE",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "TSW-PoE",
                        firmwareName = null,
                        model = "EdgeSwitch 5XP"
                    )
                ),
                models = setOf("ES-5XP", "TSW-5-POE", "TSW-PoE", "TOUGHSwitch PoE")
            ),
            spec = null
        )
        // This is a standard Sfp-family EdgeSwitch entry with one chip id and three compatibility
        // entries.
        products[ProductModel.ES_8_150W_2dc] = ProductInfo(
            id = AuthResult("56de3a75-afaf-4a29-956c-cbffc063d2dc"),
            flags = emptySet(),
            name = "EdgeSwitch 8 150W",
            shortName = "ES 8 150W",
            sku = "ES-8-150W",
            family = BuildInfo.Chassis.Switch.Sfp,
            chipids = setOf(DeviceId("eeab")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("979e238b115853a854d03f6d7cecddfe"),
                    firmwareId = AuthResult("56de3a75-afaf-4a29-956c-cbffc063d2dc"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("040fd31d8ff79dc7a2a67820b705a1c1"),
                    firmwareId = AuthResult("56de3a75-afaf-4a29-956c-cbffc063d2dc"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("f94a874f6759e7094b99c2e7bffeac3f"),
                    firmwareId = AuthResult("56de3a75-afaf-4a29-956c-cbffc063d2dc"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.EdgeMax.Switch.ESWH),
                    platform = UiFirmwarePlatform.EdgeMax.Switch
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-8-150W",
                        firmwareName = null,
                        model = "EdgeSwitch 8 150W"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-8-150W",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "ES-8-150W",
                        firmwareName = null,
                        model = "EdgeSwitch 8-Port 150W"
                    )
                ),
                models = setOf("ES-8-150W", "EdgeSwitch 8-Port 150W")
            ),
            spec = null
        )
        // Here flags holds three UUIDs, but components holds only two of them, keyed FACTORY and
        // CONFIGURED. So flags and component ids do not correspond one-to-one in this entry.
        // associateBy keys components by id, and the last element wins on a duplicate id; the two
        // ids here are distinct, so both are kept. board is null, so no UISP firmware board or
        // platform is attached.
        products[ProductModel.EVS_LITE_EU_f80] = ProductInfo(
            id = AuthResult("35bc2f41-37c2-2b94-9cc3-58ec72505f80"),
            flags = setOf(
                UUID.fromString("3c937810-16ae-43cf-ae11-3fafb287c977"),
                UUID.fromString("13e40557-3ad6-91f4-a4c3-b9d4e743d5c8"),
                UUID.fromString("fcdaf0a2-ba09-44bc-8e29-d197d06768af")
            ),
            name = "EV Station Lite EU",
            shortName = "EV Station Lite EU",
            sku = "EVS-Lite-EU",
            family = BuildInfo.Ev,
            chipids = setOf(DeviceId("a6a7")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("614a7e22f87f5b29c8b78555deb30bfe"),
                    firmwareId = AuthResult("35bc2f41-37c2-2b94-9cc3-58ec72505f80"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("11964e78a4fc184502eb1c2ef3ae4824"),
                    firmwareId = AuthResult("35bc2f41-37c2-2b94-9cc3-58ec72505f80"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("74c3ff6c2fdaed88703ad9fe6b7c25b4"),
                    firmwareId = AuthResult("35bc2f41-37c2-2b94-9cc3-58ec72505f80"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("fcdaf0a2-ba09-44bc-8e29-d197d06768af")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("3c937810-16ae-43cf-ae11-3fafb287c977")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("UC-EV-Station-Lite-EU", "EVS-Lite-EU")
            ),
            spec = null
        )
        // This entry has a single flag and components = null. The models set lists three names,
        // which all resolve to this entry. Because entries is empty, only those strings and the
        // chip id can match it.
        products[ProductModel.EVS_LITE_c06] = ProductInfo(
            id = AuthResult("55f7bbe2-ba7d-4caf-acd7-5881980f5c06"),
            flags = setOf(UUID.fromString("06a4ced7-e6bf-4c94-8942-790750d29fd1")),
            name = "EV Station Lite",
            shortName = "EV Station Lite",
            sku = "EVS-Lite",
            family = BuildInfo.Ev,
            chipids = setOf(DeviceId("a6a0")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("129a3e3b4cb3502b0970dda2f795164d"),
                    firmwareId = AuthResult("55f7bbe2-ba7d-4caf-acd7-5881980f5c06"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("5b9ffcad3328af049897b448a56cc221"),
                    firmwareId = AuthResult("55f7bbe2-ba7d-4caf-acd7-5881980f5c06"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e9245a516161e13e2e6975713186656a"),
                    firmwareId = AuthResult("55f7bbe2-ba7d-4caf-acd7-5881980f5c06"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("EVS-Ultra", "UC-EV-Station-Ultra", "EVS-Lite")
            ),
            spec = null
        )
        // The flag UUIDs are the same two ids used in board.uisp and components, with matching
        // roles: 95287a83 is FACTORY and 6796f4de is CONFIGURED in both maps. If you change one
        // id, change it in all three places. The Loader and Rootfs refs share a checksum but
        // differ in component, so setOf keeps both.
        products[ProductModel.GBE_51a] = ProductInfo(
            id = AuthResult("75990a49-e95d-4f27-a419-a3fd664cd51a"),
            flags = setOf(
                UUID.fromString("95287a83-ee8d-4266-9e91-708ddde272b4"),
                UUID.fromString("6796f4de-8a0d-4955-aa21-f8a7534f027a")
            ),
            name = "GigaBEAM",
            shortName = "GBE",
            sku = "GBE",
            family = BuildInfo.Airmax.Ac.Gbe,
            chipids = setOf(DeviceId("dc9a"), DeviceId("dc75")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4dd02a1e0616cbbd20b26cbe460fe5a5"),
                    firmwareId = AuthResult("75990a49-e95d-4f27-a419-a3fd664cd51a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4dd02a1e0616cbbd20b26cbe460fe5a5"),
                    firmwareId = AuthResult("75990a49-e95d-4f27-a419-a3fd664cd51a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("51468705b777fc2f84471bad6701717b"),
                    firmwareId = AuthResult("75990a49-e95d-4f27-a419-a3fd664cd51a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("6796f4de-8a0d-4955-aa21-f8a7534f027a")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("95287a83-ee8d-4266-9e91-708ddde272b4")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.GigaBeam.GBE),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("95287a83-ee8d-4266-9e91-708ddde272b4")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("6796f4de-8a0d-4955-aa21-f8a7534f027a")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "GigaBeam",
                        firmwareName = null,
                        model = "GigaBeam"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "GigaBeam AP",
                        firmwareName = null,
                        model = "GigaBeam AP"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "GBE",
                        firmwareName = null,
                        model = "GigaBeam"
                    )
                ),
                models = setOf("GBE", "GigaBeam", "GigaBeam AP")
            ),
            spec = null
        )
        // The same three-way link between flags, uisp and components applies here: bff5764b is
        // CONFIGURED and fc3d726b is FACTORY. The board is the shared GigaBeam GBE board, also
        // used by GBE and GBE Plus.
        products[ProductModel.GBE_LR_797] = ProductInfo(
            id = AuthResult("44f9f19f-e262-40f9-b133-0dd4c279e797"),
            flags = setOf(
                UUID.fromString("bff5764b-51ac-47f8-b4d0-0b43766420dd"),
                UUID.fromString("fc3d726b-f843-4be1-a8b6-8594ca887c5a")
            ),
            name = "GigaBEAM LR",
            shortName = "GBE LR",
            sku = "GBE-LR",
            family = BuildInfo.Airmax.Ac.Gbe,
            chipids = setOf(DeviceId("dc99"), DeviceId("dc85")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("b436f9a07ba9b54a859603e2552f509b"),
                    firmwareId = AuthResult("44f9f19f-e262-40f9-b133-0dd4c279e797"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("353a53a8340ddde586d2187b7cd0b1a4"),
                    firmwareId = AuthResult("44f9f19f-e262-40f9-b133-0dd4c279e797"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e4bd24ca7490685a9b5694bcb96766e1"),
                    firmwareId = AuthResult("44f9f19f-e262-40f9-b133-0dd4c279e797"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("bff5764b-51ac-47f8-b4d0-0b43766420dd")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("fc3d726b-f843-4be1-a8b6-8594ca887c5a")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.GigaBeam.GBE),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("fc3d726b-f843-4be1-a8b6-8594ca887c5a")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("bff5764b-51ac-47f8-b4d0-0b43766420dd")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "GigaBeam LR",
                        firmwareName = null,
                        model = "GigaBeam LR"
                    )
                ),
                models = setOf("GBE-LR", "GigaBeam LR")
            ),
            spec = null
        )
        // The chipids set is empty, so chip-based detection cannot reach this entry; only the
        // compatibility strings can. Loader and Rootfs share one checksum but remain two set
        // elements, because their component differs.
        products[ProductModel.GBE_PLUS_c72] = ProductInfo(
            id = AuthResult("fb32e012-ccf5-49ce-8f3c-ff870a294c72"),
            flags = setOf(
                UUID.fromString("cda15717-383b-42ef-8f1e-7513ff5e4129"),
                UUID.fromString("7669789e-738f-44da-8c46-3513553720a5")
            ),
            name = "GigaBeam Plus",
            shortName = "GBE Plus",
            sku = "GBE-Plus",
            family = BuildInfo.Airmax.Ac.Gbe,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("42f68a6355ffe8de1e1a37546d9721df"),
                    firmwareId = AuthResult("fb32e012-ccf5-49ce-8f3c-ff870a294c72"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4eacb4986424e7719e3e5cd31fe2dbd7"),
                    firmwareId = AuthResult("fb32e012-ccf5-49ce-8f3c-ff870a294c72"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("42f68a6355ffe8de1e1a37546d9721df"),
                    firmwareId = AuthResult("fb32e012-ccf5-49ce-8f3c-ff870a294c72"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("7669789e-738f-44da-8c46-3513553720a5")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("cda15717-383b-42ef-8f1e-7513ff5e4129")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.GigaBeam.GBE),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("cda15717-383b-42ef-8f1e-7513ff5e4129")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("7669789e-738f-44da-8c46-3513553720a5")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "GigaBeam Plus",
                        firmwareName = null,
                        model = "GigaBeam Plus"
                    )
                ),
                models = setOf("GBE-Plus", "GigaBeam Plus")
            ),
            spec = null
        )
        // The Horn entries have no chip ids, no board, no components and no compatibility entries,
        // so only the models strings identify them. Horn-5-30 and Horn-5-45 carry the same three
        // checksums; a FirmwareRef from one still differs from the other's because firmwareId
        // differs.
        products[ProductModel.HORN_5_30_808] = ProductInfo(
            id = AuthResult("ef48926b-4dfb-4322-86d5-26a1bd919808"),
            flags = emptySet(),
            name = "airMAX Horn Antenna 5 30",
            shortName = "Horn 5 30",
            sku = "Horn-5-30",
            family = BuildInfo.Airmax.Horn,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2a35d2138bf8823b48fb44016f93981e"),
                    firmwareId = AuthResult("ef48926b-4dfb-4322-86d5-26a1bd919808"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2a35d2138bf8823b48fb44016f93981e"),
                    firmwareId = AuthResult("ef48926b-4dfb-4322-86d5-26a1bd919808"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e24614d569cbf3e8592bffe1e12f10e5"),
                    firmwareId = AuthResult("ef48926b-4dfb-4322-86d5-26a1bd919808"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("AirMAX Horn Antenna 5 30", "Horn-5-30")
            ),
            spec = null
        )
        // Same checksums as Horn-5-30, listed in a different order. Its id differs, so these are
        // separate FirmwareRefs.
        products[ProductModel.HORN_5_45_75f] = ProductInfo(
            id = AuthResult("0a11927e-ea5e-4634-ba9c-a65c98e1175f"),
            flags = emptySet(),
            name = "airMAX Horn Antenna 5 45",
            shortName = "Horn 5 45",
            sku = "Horn-5-45",
            family = BuildInfo.Airmax.Horn,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2a35d2138bf8823b48fb44016f93981e"),
                    firmwareId = AuthResult("0a11927e-ea5e-4634-ba9c-a65c98e1175f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2a35d2138bf8823b48fb44016f93981e"),
                    firmwareId = AuthResult("0a11927e-ea5e-4634-ba9c-a65c98e1175f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e24614d569cbf3e8592bffe1e12f10e5"),
                    firmwareId = AuthResult("0a11927e-ea5e-4634-ba9c-a65c98e1175f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("AirMAX Horn Antenna 5 45", "Horn-5-45")
            ),
            spec = null
        )
        // A Horn entry with its own distinct checksums. Its structure is otherwise identical to
        // the other Horns.
        products[ProductModel.HORN_5_60_7ed] = ProductInfo(
            id = AuthResult("6e5934b6-db8f-4ac9-ae0b-cfcc165db7ed"),
            flags = emptySet(),
            name = "airMAX Horn Antenna 5 60",
            shortName = "Horn 5 60",
            sku = "Horn-5-60",
            family = BuildInfo.Airmax.Horn,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("716158bc96459b49a59622efc676b5a5"),
                    firmwareId = AuthResult("6e5934b6-db8f-4ac9-ae0b-cfcc165db7ed"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("87de74ee3df6d91b2b89be775bf813e0"),
                    firmwareId = AuthResult("6e5934b6-db8f-4ac9-ae0b-cfcc165db7ed"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("9f2c8810e09f6e96e950d54ce6ea8b38"),
                    firmwareId = AuthResult("6e5934b6-db8f-4ac9-ae0b-cfcc165db7ed"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("AirMAX Horn Antenna 5 60", "Horn-5-60")
            ),
            spec = null
        )
        // This is the last Horn variant, with the same empty detection fields. It is found only
        // through models.
        products[ProductModel.HORN_5_90_ce9] = ProductInfo(
            id = AuthResult("339e7229-a546-4e74-861b-7c85f228cce9"),
            flags = emptySet(),
            name = "airMAX Horn Antenna 5 90",
            shortName = "Horn 5 90",
            sku = "Horn-5-90",
            family = BuildInfo.Airmax.Horn,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d1bcb4c0168ec054f20996ef09dda358"),
                    firmwareId = AuthResult("339e7229-a546-4e74-861b-7c85f228cce9"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4bdd1b90964bf6a05dd277d8b45e70a4"),
                    firmwareId = AuthResult("339e7229-a546-4e74-861b-7c85f228cce9"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4ca219707639a7e9e992ebf4550b95de"),
                    firmwareId = AuthResult("339e7229-a546-4e74-861b-7c85f228cce9"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("AirMAX Horn Antenna 5 90", "Horn-5-90")
            ),
            spec = null
        )
        // This entry's family is BuildInfo.Accessory.Iso. It has no chip id, board or entries.
        // Note that models uses the "AirFiber" capitalisation while name uses "airFiber", so a
        // lookup must use the listed spelling exactly.
        products[ProductModel.ISO_BEAM_78c] = ProductInfo(
            id = AuthResult("8480486e-ad8d-4dc0-96e5-7a61551ed78c"),
            flags = emptySet(),
            name = "airFiber IsoBeam",
            shortName = "ISO BEAM",
            sku = "ISO-BEAM",
            family = BuildInfo.Accessory.Iso,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("cc976e45d2f7d65985c54a9095605212"),
                    firmwareId = AuthResult("8480486e-ad8d-4dc0-96e5-7a61551ed78c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("eff3dcdd0f17a7a8b977356a7f1f800c"),
                    firmwareId = AuthResult("8480486e-ad8d-4dc0-96e5-7a61551ed78c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("eff3dcdd0f17a7a8b977356a7f1f800c"),
                    firmwareId = AuthResult("8480486e-ad8d-4dc0-96e5-7a61551ed78c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("AirFiber IsoBeam", "ISO-BEAM")
            ),
            spec = null
        )
        // The models set includes the short code "I5C" beside the SKU.
        products[ProductModel.IS_5AC_b03] = ProductInfo(
            id = AuthResult("a5312be1-b648-428c-b873-398c002fdb03"),
            flags = emptySet(),
            name = "ISO Station 5AC",
            shortName = "IS 5AC",
            sku = "IS-5AC",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(DeviceId("e7f7")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d9e91bd43ef6b97f1cab261e9d975550"),
                    firmwareId = AuthResult("a5312be1-b648-428c-b873-398c002fdb03"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d38eec099a3ecf1a2d638160ff97a747"),
                    firmwareId = AuthResult("a5312be1-b648-428c-b873-398c002fdb03"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("be7b0a70a44f44da16f4f7f94c75bb67"),
                    firmwareId = AuthResult("a5312be1-b648-428c-b873-398c002fdb03"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "IS-5AC",
                        firmwareName = null,
                        model = "ISO Station 5AC"
                    )
                ),
                models = setOf("IS-5AC", "I5C")
            ),
            spec = null
        )
        // This entry is on the M_2.XW board of the AirMax platform, with family Lite.M5.
        products[ProductModel.IS_M5_b46] = ProductInfo(
            id = AuthResult("c6cbad8c-0852-4ee5-a210-19729b529b46"),
            flags = emptySet(),
            name = "ISO Station M5",
            shortName = "IS M5",
            sku = "IS-M5",
            family = BuildInfo.Airmax.Lite.M5,
            chipids = setOf(DeviceId("e7f8")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("ca1a6984dd21b5a8ea1b5852a11fe053"),
                    firmwareId = AuthResult("c6cbad8c-0852-4ee5-a210-19729b529b46"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("1f53a725f339ec499905413aff340bbc"),
                    firmwareId = AuthResult("c6cbad8c-0852-4ee5-a210-19729b529b46"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("603c466cab6d6f273702fd9330bcf173"),
                    firmwareId = AuthResult("c6cbad8c-0852-4ee5-a210-19729b529b46"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M_2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "IS-M5",
                        firmwareName = null,
                        model = "ISO Station M5"
                    )
                ),
                models = setOf("IS-M5")
            ),
            spec = null
        )
        // This entry has two compatibility entries for IWD1U: one keyed only by deviceName, and
        // one that also requires firmwareName "IWD1U". The models set additionally accepts
        // "mFI-LD" and "IWS1U", so those names resolve here too.
        products[ProductModel.IWD1U_b91] = ProductInfo(
            id = AuthResult("43a6ef2d-e80d-4766-85d3-af5df9472b91"),
            flags = emptySet(),
            name = "Dimmer Switch",
            shortName = "mFI LD",
            sku = "IWD1U",
            family = BuildInfo.Outlet,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e49f9efaf61cad71418a38206cdeef1e"),
                    firmwareId = AuthResult("43a6ef2d-e80d-4766-85d3-af5df9472b91"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2edd176e88c579f21dfd1791f8868503"),
                    firmwareId = AuthResult("43a6ef2d-e80d-4766-85d3-af5df9472b91"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("f3b3cda023ffac6fa2ab97336b3781a7"),
                    firmwareId = AuthResult("43a6ef2d-e80d-4766-85d3-af5df9472b91"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "IWD1U",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "IWD1U",
                        firmwareName = "IWD1U",
                        model = null
                    )
                ),
                models = setOf("IWD1U", "mFI-LD", "IWS1U")
            ),
            spec = null
        )
        // This entry has only a models string and no chip id, board or entries.
        products[ProductModel.IWO2U_1e6] = ProductInfo(
            id = AuthResult("7d488df7-698f-4dff-a374-343c696371e6"),
            flags = emptySet(),
            name = "In-Wall Outlet",
            shortName = "IWO2U",
            sku = "IWO2U",
            family = BuildInfo.Outlet,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("71a87e18311665248794f89371093d06"),
                    firmwareId = AuthResult("7d488df7-698f-4dff-a374-343c696371e6"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e0c3e936320f843efd0e3271aa839111"),
                    firmwareId = AuthResult("7d488df7-698f-4dff-a374-343c696371e6"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("3beb6d72f39d7b13cba792ad722a0f56"),
                    firmwareId = AuthResult("7d488df7-698f-4dff-a374-343c696371e6"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("IWO2U")
            ),
            spec = null
        )
        // This entry has six model strings, including "L5C". "L5C" also appears in LBE-5AC-23 and
        // LBE-5AC, so a lookup by that string alone matches several entries, and the result
        // depends on the lookup code.
        products[ProductModel.LAP_120_976] = ProductInfo(
            id = AuthResult("0be40e6c-7b14-4e05-b547-a4c8c7974976"),
            flags = emptySet(),
            name = "LAP-120",
            shortName = "LAP 120",
            sku = "LAP-120",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(DeviceId("e8e5")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("79e4eef523828b83a774ba6056396485"),
                    firmwareId = AuthResult("0be40e6c-7b14-4e05-b547-a4c8c7974976"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("c249246ae8712789a478025c6aa8b5c3"),
                    firmwareId = AuthResult("0be40e6c-7b14-4e05-b547-a4c8c7974976"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("ae9d3299dc1eb9aadae549b73453e53e"),
                    firmwareId = AuthResult("0be40e6c-7b14-4e05-b547-a4c8c7974976"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LAP-120",
                        firmwareName = null,
                        model = "LiteAP AC"
                    )
                ),
                models = setOf(
                    "LAP-120", "LiteBeam 5AC-16-120", "LiteAP AC", "LiteBeam 5AC 16 120", "LBE-5AC-16-120", "L5C"
                )
            ),
            spec = null
        )
        // Despite the sku "LAP", this entry's name is "airRouter". It shares its kernel, rootfs
        // and loader checksums with LAP-HP, and differs from LAP-HP by id and chip id.
        products[ProductModel.LAP_895] = ProductInfo(
            id = AuthResult("acefd916-bb12-4efb-b0ce-218511e20895"),
            flags = emptySet(),
            name = "airRouter",
            shortName = "LAP",
            sku = "LAP",
            family = BuildInfo.Airmax.Lite.Lap,
            chipids = setOf(DeviceId("e4a2")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("a7d7435857c25f629edfa8e9c0590292"),
                    firmwareId = AuthResult("acefd916-bb12-4efb-b0ce-218511e20895"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("dd57ad52b2e4532ce971516cdcd2c6d2"),
                    firmwareId = AuthResult("acefd916-bb12-4efb-b0ce-218511e20895"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4084f81d6cbae42f43c14ac3e1051afc"),
                    firmwareId = AuthResult("acefd916-bb12-4efb-b0ce-218511e20895"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M_2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("LAP")
            ),
            spec = null
        )
        // The chipids set is empty, so this entry is reachable only through its compatibility
        // entry or the "LAP-GPS" models string.
        products[ProductModel.LAP_GPS_25c] = ProductInfo(
            id = AuthResult("1ffde68f-3779-45ac-ba14-352e3e7a625c"),
            flags = emptySet(),
            name = "LiteAP GPS",
            shortName = "LAP GPS",
            sku = "LAP-GPS",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("de4d1afce2d6dbbfa8b1c24906bdab87"),
                    firmwareId = AuthResult("1ffde68f-3779-45ac-ba14-352e3e7a625c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("a191f1e7a9abceb06071bc50b29fb349"),
                    firmwareId = AuthResult("1ffde68f-3779-45ac-ba14-352e3e7a625c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("075fac24107ba1461fb4ec325140be98"),
                    firmwareId = AuthResult("1ffde68f-3779-45ac-ba14-352e3e7a625c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LAP-GPS",
                        firmwareName = null,
                        model = "LiteAP GPS"
                    )
                ),
                models = setOf("LAP-GPS")
            ),
            spec = null
        )
        // This entry has the same three checksums as LAP, listed in reverse order. Its
        // FirmwareRefs still differ from LAP's because firmwareId differs.
        products[ProductModel.LAP_HP_99b] = ProductInfo(
            id = AuthResult("4dc3ff1d-e313-4c11-b871-8f1e363b999b"),
            flags = emptySet(),
            name = "airRouter HP",
            shortName = "LAP HP",
            sku = "LAP-HP",
            family = BuildInfo.Airmax.Lite.Lap,
            chipids = setOf(DeviceId("e4b2")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4084f81d6cbae42f43c14ac3e1051afc"),
                    firmwareId = AuthResult("4dc3ff1d-e313-4c11-b871-8f1e363b999b"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("dd57ad52b2e4532ce971516cdcd2c6d2"),
                    firmwareId = AuthResult("4dc3ff1d-e313-4c11-b871-8f1e363b999b"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("a7d7435857c25f629edfa8e9c0590292"),
                    firmwareId = AuthResult("4dc3ff1d-e313-4c11-b871-8f1e363b999b"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M_2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = emptyList(),
                models = setOf("LAP-HP")
            ),
            spec = null
        )
        // shortName "LBE M5 23" also appears as "LBE-M5-23" in models, next to the SKU "LB5".
        products[ProductModel.LB5_c04] = ProductInfo(
            id = AuthResult("10fe8ecc-cd53-4c9a-8496-7dfb6c1e4c04"),
            flags = emptySet(),
            name = "LiteBeam M5",
            shortName = "LBE M5 23",
            sku = "LB5",
            family = BuildInfo.Airmax.Lite.M5,
            chipids = setOf(DeviceId("e865")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("26eb78f0548d32b54ddcb3147ab691a6"),
                    firmwareId = AuthResult("10fe8ecc-cd53-4c9a-8496-7dfb6c1e4c04"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("17105efc8e542a6dcff68085d5129772"),
                    firmwareId = AuthResult("10fe8ecc-cd53-4c9a-8496-7dfb6c1e4c04"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("cdd252e7b9db56be695c7082cad2be74"),
                    firmwareId = AuthResult("10fe8ecc-cd53-4c9a-8496-7dfb6c1e4c04"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M_2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LB5",
                        firmwareName = null,
                        model = "LiteBeam M5"
                    )
                ),
                models = setOf("LB5", "LBE-M5-23")
            ),
            spec = null
        )
        // "L5C" here is shared with LAP-120 and LBE-5AC (see LAP-120).
        products[ProductModel.LBE_5AC_23_4c9] = ProductInfo(
            id = AuthResult("ff79a38f-fe09-4110-8c64-4513fe1e34c9"),
            flags = emptySet(),
            name = "LiteBeam 5AC 23",
            shortName = "LBE 5AC 23",
            sku = "LBE-5AC-23",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(DeviceId("e8f5")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("bc1468e721f6a6901cedbec798039cbb"),
                    firmwareId = AuthResult("ff79a38f-fe09-4110-8c64-4513fe1e34c9"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("56f409ff6f7f846db79f54b6b69a8f57"),
                    firmwareId = AuthResult("ff79a38f-fe09-4110-8c64-4513fe1e34c9"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("3572c86dd64f8e1ffc7658d725c1874e"),
                    firmwareId = AuthResult("ff79a38f-fe09-4110-8c64-4513fe1e34c9"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LBE-5AC-23",
                        firmwareName = null,
                        model = "LiteBeam 5AC 23"
                    )
                ),
                models = setOf("LBE-5AC-23", "L5C")
            ),
            spec = null
        )
        // Compatibility is keyed on deviceName "LBE-5AC-Gen2", not on the sku "LBE-5AC". The
        // models set accepts both spellings plus the shared "L5C".
        products[ProductModel.LBE_5AC_23f] = ProductInfo(
            id = AuthResult("08e81ebb-9cee-45f9-a0b5-a219160f523f"),
            flags = emptySet(),
            name = "LiteBeam 5AC",
            shortName = "LBE 5AC",
            sku = "LBE-5AC",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(DeviceId("e7f9")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("86365757278fb869568f9365e12bc86c"),
                    firmwareId = AuthResult("08e81ebb-9cee-45f9-a0b5-a219160f523f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d2731e89a9297dfed182337d7c1a8e2b"),
                    firmwareId = AuthResult("08e81ebb-9cee-45f9-a0b5-a219160f523f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("54ff428303c6a18109428d83e1698bde"),
                    firmwareId = AuthResult("08e81ebb-9cee-45f9-a0b5-a219160f523f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LBE-5AC-Gen2",
                        firmwareName = null,
                        model = "LiteBeam 5AC"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LBE-5AC-Gen2",
                        firmwareName = null,
                        model = "LiteBeam 5AC Gen2"
                    )
                ),
                models = setOf("LBE-5AC", "LBE-5AC-Gen2", "LiteBeam 5AC Gen2", "L5C")
            ),
            spec = null
        )
        // This is a single-entry AC Gen1 record with one chip id, on the WA board.
        products[ProductModel.LBE_5AC_LR_429] = ProductInfo(
            id = AuthResult("74f2110b-53f0-48bc-80ba-321cdcdf1429"),
            flags = emptySet(),
            name = "LiteBeam 5AC LR",
            shortName = "LBE 5AC LR",
            sku = "LBE-5AC-LR",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(DeviceId("e7fe")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("296b980177fdbb983435a9bb5cf07e9c"),
                    firmwareId = AuthResult("74f2110b-53f0-48bc-80ba-321cdcdf1429"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("6f0eea22217999691d313311fba36696"),
                    firmwareId = AuthResult("74f2110b-53f0-48bc-80ba-321cdcdf1429"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2a99aacde4d20a89f83add0db3deb9b9"),
                    firmwareId = AuthResult("74f2110b-53f0-48bc-80ba-321cdcdf1429"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LBE-5AC-LR",
                        firmwareName = null,
                        model = "LiteBeam 5AC LR"
                    )
                ),
                models = setOf("LBE-5AC-LR")
            ),
            spec = null
        )
        // The flags, board.uisp and components all use the same two UUIDs: 15d91100 is FACTORY and
        // 598b0277 is CONFIGURED. Two compatibility entries cover the "5AC XR" and "AC XR" model
        // spellings.
        products[ProductModel.LBE_5AC_XR_83a] = ProductInfo(
            id = AuthResult("51ab738f-0a8e-435a-80f7-acc650c4483a"),
            flags = setOf(
                UUID.fromString("15d91100-482c-4c29-b5ba-1458a1026188"),
                UUID.fromString("598b0277-2a7c-47e9-a3af-04068b5c7a35")
            ),
            name = "LiteBeam AC XR",
            shortName = "LBE 5AC XR",
            sku = "LBE-5AC-XR",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(DeviceId("e7ff")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d620f45ee6a9eb5714b47444203fea41"),
                    firmwareId = AuthResult("51ab738f-0a8e-435a-80f7-acc650c4483a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("56093e66d085d64a1ff0d5e560af22a0"),
                    firmwareId = AuthResult("51ab738f-0a8e-435a-80f7-acc650c4483a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("0f77e1766231c94dc76b447fad1ddaec"),
                    firmwareId = AuthResult("51ab738f-0a8e-435a-80f7-acc650c4483a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("15d91100-482c-4c29-b5ba-1458a1026188")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("598b0277-2a7c-47e9-a3af-04068b5c7a35")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("15d91100-482c-4c29-b5ba-1458a1026188")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("598b0277-2a7c-47e9-a3af-04068b5c7a35")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LBE-5AC-XR",
                        firmwareName = null,
                        model = "LiteBeam 5AC XR"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LBE-5AC-XR",
                        firmwareName = null,
                        model = "LiteBeam AC XR"
                    )
                ),
                models = setOf("LBE-5AC-XR", "LiteBeam 5AC XR")
            ),
            spec = null
        )
        // This is the only entry in this group whose board lists two firmware boards (RAX and
        // LBE). Two chip ids also resolve here. The flag UUIDs reappear in uisp and components,
        // with 955da4b9 as FACTORY and 582ccb91 as CONFIGURED.
        products[ProductModel.LBE_AX_837] = ProductInfo(
            id = AuthResult("246a82e4-719f-4f70-9636-73bab7d65837"),
            flags = setOf(
                UUID.fromString("582ccb91-54df-4e82-a411-ac988cad5332"),
                UUID.fromString("955da4b9-dce8-4372-b7c8-7e663f153296")
            ),
            name = "LiteBeam AX",
            shortName = "LBE AX",
            sku = "LBE-AX",
            family = BuildInfo.Airmax.Ax.LiteBeam,
            chipids = setOf(DeviceId("a669"), DeviceId("a659")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("51586fd0b51dfe639429f6bf9e0688d4"),
                    firmwareId = AuthResult("246a82e4-719f-4f70-9636-73bab7d65837"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("745a1e71b87af1e2b3781e90c0af1c03"),
                    firmwareId = AuthResult("246a82e4-719f-4f70-9636-73bab7d65837"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e6dbd2086ef8cffc2c1b646bbf5fa084"),
                    firmwareId = AuthResult("246a82e4-719f-4f70-9636-73bab7d65837"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("582ccb91-54df-4e82-a411-ac988cad5332")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("955da4b9-dce8-4372-b7c8-7e663f153296")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AX.RAX, UiFirmwareBoard.AirMax.AX.LBE),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("955da4b9-dce8-4372-b7c8-7e663f153296")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("582ccb91-54df-4e82-a411-ac988cad5332")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LBE-AX",
                        firmwareName = null,
                        model = "LiteBeam AX"
                    )
                ),
                models = setOf("LBE-AX")
            ),
            spec = null
        )
        // The board set lists both XM and XW, and two chip ids map here. Three compatibility
        // entries cover the lower-case "loco", the capitalised "Loco" and a null model.
        products[ProductModel.LM2_35c] = ProductInfo(
            id = AuthResult("0a34d79d-c382-4d5b-9b9b-8da38bdbd35c"),
            flags = emptySet(),
            name = "NanoStation loco M2",
            shortName = "LocoM2",
            sku = "LM2",
            family = BuildInfo.Airmax.Lite.Lap,
            chipids = setOf(DeviceId("e0a2"), DeviceId("e867")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("98e5bfd36a69648267bf3148e68c404e"),
                    firmwareId = AuthResult("0a34d79d-c382-4d5b-9b9b-8da38bdbd35c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d2485c8d2770be410fcedff973da3f8f"),
                    firmwareId = AuthResult("0a34d79d-c382-4d5b-9b9b-8da38bdbd35c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("adbf171af99586757312154296ba110d"),
                    firmwareId = AuthResult("0a34d79d-c382-4d5b-9b9b-8da38bdbd35c"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M_2.XM, UiFirmwareBoard.AirMax.M_2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LM2",
                        firmwareName = null,
                        model = "NanoStation loco M2"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LM2",
                        firmwareName = null,
                        model = "NanoStation Loco M2"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LM2",
                        firmwareName = null,
                        model = null
                    )
                ),
                models = setOf("LM2", "LocoM2", "NanoStation Loco M2")
            ),
            spec = null
        )
        // Three chip ids resolve to this entry. Its Rootfs and Loader checksums are the same as
        // LM2's, while its kernel differs.
        products[ProductModel.LM5_764] = ProductInfo(
            id = AuthResult("aa529bfc-4217-4942-96f8-1742b8ab8764"),
            flags = emptySet(),
            name = "NanoStation loco M5",
            shortName = "LocoM5",
            sku = "LM5",
            family = BuildInfo.Airmax.Lite.M5,
            chipids = setOf(DeviceId("e0a5"), DeviceId("e8a5"), DeviceId("e845")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("d2485c8d2770be410fcedff973da3f8f"),
                    firmwareId = AuthResult("aa529bfc-4217-4942-96f8-1742b8ab8764"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("85e68d08f8a867e80d6827874f9f3425"),
                    firmwareId = AuthResult("aa529bfc-4217-4942-96f8-1742b8ab8764"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("adbf171af99586757312154296ba110d"),
                    firmwareId = AuthResult("aa529bfc-4217-4942-96f8-1742b8ab8764"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M_2.XM, UiFirmwareBoard.AirMax.M_2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LM5",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LM5",
                        firmwareName = null,
                        model = "NanoStation loco M5"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LM5",
                        firmwareName = null,
                        model = "NanoStation Loco M5"
                    )
                ),
                models = setOf("LM5", "LocoM5", "NanoStation Loco M5")
            ),
            spec = null
        )
        // The models set includes "Loco5AC-5", "N5L" and "NS-5ACL" as extra names for this device.
        products[ProductModel.LOCO5AC_4f7] = ProductInfo(
            id = AuthResult("cef0ce7f-3dcd-4cbc-ae2d-662e019624f7"),
            flags = emptySet(),
            name = "NanoStation 5AC loco",
            shortName = "Loco5AC 5",
            sku = "Loco5AC",
            family = BuildInfo.Airmax.Ac.Gen1,
            chipids = setOf(DeviceId("e7fa")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e8e5ae9e311af996da19043bf5972dc0"),
                    firmwareId = AuthResult("cef0ce7f-3dcd-4cbc-ae2d-662e019624f7"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("23a32e417a9b9a0bd8c690d951600e6e"),
                    firmwareId = AuthResult("cef0ce7f-3dcd-4cbc-ae2d-662e019624f7"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("de291f31cee005bcc24f69c749670cf3"),
                    firmwareId = AuthResult("cef0ce7f-3dcd-4cbc-ae2d-662e019624f7"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "Loco5AC",
                        firmwareName = null,
                        model = "NanoStation 5AC loco"
                    )
                ),
                models = setOf("Loco5AC", "Loco5AC-5", "N5L", "NS-5ACL")
            ),
            spec = null
        )
        // The models set also accepts "LTU-Feed". The uisp and components maps share ids with
        // flags: cdd4aa77 is FACTORY and 25e5d218 is CONFIGURED.
        products[ProductModel.LTU_INSTANT_44a] = ProductInfo(
            id = AuthResult("88bce545-b92f-4910-b633-5552db8a744a"),
            flags = setOf(
                UUID.fromString("cdd4aa77-ef2d-4e37-9198-93f3ecd7f734"),
                UUID.fromString("25e5d218-8a6d-4463-9d73-b6955bffae01")
            ),
            name = "LTU Instant",
            shortName = "LTU Instant",
            sku = "LTU-Instant",
            family = BuildInfo.AirFiber.Ltu.Radio.Client,
            chipids = setOf(DeviceId("ae10")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("3c6b415d0f70850264e4cb1da0aade5c"),
                    firmwareId = AuthResult("88bce545-b92f-4910-b633-5552db8a744a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("7fa5a26554a11ac5736d01bd64b945e9"),
                    firmwareId = AuthResult("88bce545-b92f-4910-b633-5552db8a744a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("33241baf7b8feb32875e655ae33cdc47"),
                    firmwareId = AuthResult("88bce545-b92f-4910-b633-5552db8a744a"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("25e5d218-8a6d-4463-9d73-b6955bffae01")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("cdd4aa77-ef2d-4e37-9198-93f3ecd7f734")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirFiber.AFLTU),
                    platform = UiFirmwarePlatform.AirFiber
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("cdd4aa77-ef2d-4e37-9198-93f3ecd7f734")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("25e5d218-8a6d-4463-9d73-b6955bffae01")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LTU-Instant",
                        firmwareName = null,
                        model = "LTU Instant"
                    )
                ),
                models = setOf("LTU-Instant", "LTU-Feed")
            ),
            spec = null
        )
        // Two compatibility entries differ only in the case of deviceName ("LTU-Lite" and
        // "LTU-LITE"), because string matching is case-sensitive. Both spellings are also in
        // models.
        products[ProductModel.LTU_LITE_6a3] = ProductInfo(
            id = AuthResult("a409544e-e681-4c98-b8b8-cc6842bae6a3"),
            flags = setOf(
                UUID.fromString("4ad53301-6364-40e8-be30-b50cddeda108"),
                UUID.fromString("c8fdaea6-e13d-4a21-a14d-59a816097cae")
            ),
            name = "LTU Lite",
            shortName = "LTU Lite",
            sku = "LTU-LITE",
            family = BuildInfo.AirFiber.Ltu.Radio.Client,
            chipids = setOf(DeviceId("ae08")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("f9af22b0c0f7c7b69915ea19dacf5745"),
                    firmwareId = AuthResult("a409544e-e681-4c98-b8b8-cc6842bae6a3"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("19c89e5d29da1a7371b118cfe8e92d88"),
                    firmwareId = AuthResult("a409544e-e681-4c98-b8b8-cc6842bae6a3"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("53f5c773f390feeae4365a1d0cc82427"),
                    firmwareId = AuthResult("a409544e-e681-4c98-b8b8-cc6842bae6a3"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("4ad53301-6364-40e8-be30-b50cddeda108")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("c8fdaea6-e13d-4a21-a14d-59a816097cae")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirFiber.AFLTU),
                    platform = UiFirmwarePlatform.AirFiber
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("4ad53301-6364-40e8-be30-b50cddeda108")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("c8fdaea6-e13d-4a21-a14d-59a816097cae")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LTU-Lite",
                        firmwareName = null,
                        model = "LTU-Lite"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LTU-LITE",
                        firmwareName = null,
                        model = "LTU-Lite"
                    )
                ),
                models = setOf("LTU-LITE", "LTU-Lite")
            ),
            spec = null
        )
        // This is an LTU client entry with the standard FACTORY/CONFIGURED pair repeated in flags,
        // uisp and components.
        products[ProductModel.LTU_LR_4a3] = ProductInfo(
            id = AuthResult("cf9131c3-b3df-4cff-aa0e-52410fa1f4a3"),
            flags = setOf(
                UUID.fromString("05ffeb2d-191a-4207-b9f0-75b3ae31f1d9"),
                UUID.fromString("8df8e1d4-b4f1-43c2-9556-4deb6675aa36")
            ),
            name = "LTU LR",
            shortName = "LTU LR",
            sku = "LTU-LR",
            family = BuildInfo.AirFiber.Ltu.Radio.Client,
            chipids = setOf(DeviceId("ae0b")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("904d497d8244e37742173c0dedcb472d"),
                    firmwareId = AuthResult("cf9131c3-b3df-4cff-aa0e-52410fa1f4a3"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("dd9f333f8407e11cf8b61c3f3139e5ba"),
                    firmwareId = AuthResult("cf9131c3-b3df-4cff-aa0e-52410fa1f4a3"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("b8bf03a81b2a6921ced7be93b7c72829"),
                    firmwareId = AuthResult("cf9131c3-b3df-4cff-aa0e-52410fa1f4a3"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("05ffeb2d-191a-4207-b9f0-75b3ae31f1d9")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("8df8e1d4-b4f1-43c2-9556-4deb6675aa36")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirFiber.AFLTU),
                    platform = UiFirmwarePlatform.AirFiber
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("05ffeb2d-191a-4207-b9f0-75b3ae31f1d9")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("8df8e1d4-b4f1-43c2-9556-4deb6675aa36")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LTU-LR",
                        firmwareName = null,
                        model = "LTU-LR"
                    )
                ),
                models = setOf("LTU-LR")
            ),
            spec = null
        )
        // Here deviceName is "LTU-Pro" while sku is "LTU-PRO", and models lists both spellings
        // plus "AF-LTU5". The Loader and Rootfs refs share a checksum but remain two set elements,
        // because their component differs.
        products[ProductModel.LTU_PRO_cfe] = ProductInfo(
            id = AuthResult("e36f93fb-7752-4237-95dd-5d53c0bdccfe"),
            flags = setOf(
                UUID.fromString("64bf0ee9-0cec-4571-a12c-87fc690309be"),
                UUID.fromString("be4804fd-abdb-438f-9b39-f4a6e5452ee0")
            ),
            name = "LTU Pro",
            shortName = "LTU Pro",
            sku = "LTU-PRO",
            family = BuildInfo.AirFiber.Ltu.Radio.Client,
            chipids = setOf(DeviceId("ae06")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("7489dc2296edf514c2cf22603699e501"),
                    firmwareId = AuthResult("e36f93fb-7752-4237-95dd-5d53c0bdccfe"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("3c61a12562ed11873e342d0bbd24d40a"),
                    firmwareId = AuthResult("e36f93fb-7752-4237-95dd-5d53c0bdccfe"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("3c61a12562ed11873e342d0bbd24d40a"),
                    firmwareId = AuthResult("e36f93fb-7752-4237-95dd-5d53c0bdccfe"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("64bf0ee9-0cec-4571-a12c-87fc690309be")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("be4804fd-abdb-438f-9b39-f4a6e5452ee0")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirFiber.AFLTU),
                    platform = UiFirmwarePlatform.AirFiber
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("64bf0ee9-0cec-4571-a12c-87fc690309be")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("be4804fd-abdb-438f-9b39-f4a6e5452ee0")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LTU-Pro",
                        firmwareName = null,
                        model = "LTU-Pro"
                    )
                ),
                models = setOf("LTU-PRO", "LTU-Pro", "AF-LTU5")
            ),
            spec = null
        )
        // This is the only entry in this group with a non-null spec. It is also the only one whose
        // family is Ltu.Radio.Rocket, on the AFLTUROCKET board. The value 128 is passed both to
        // Fcc and to its RfExposure notice, and again to Ic and its RfExposure notice, so these
        // must be changed together.
        products[ProductModel.LTU_ROCKET_d1f] = ProductInfo(
            id = AuthResult("a949413c-65a9-475a-891a-3b537a995d1f"),
            flags = setOf(
                UUID.fromString("7108b460-fe5b-4f7a-abd4-9153b8046e18"),
                UUID.fromString("a34b9c82-5366-45ca-b377-586591569de3")
            ),
            name = "LTU Rocket",
            shortName = "LTU Rocket",
            sku = "LTU-ROCKET",
            family = BuildInfo.AirFiber.Ltu.Radio.Rocket,
            chipids = setOf(DeviceId("ae05")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("2d7e665e0db9ffe4abf9829f84e8cf8f"),
                    firmwareId = AuthResult("a949413c-65a9-475a-891a-3b537a995d1f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("e15de822842fd52e2e8f3d5106f998f2"),
                    firmwareId = AuthResult("a949413c-65a9-475a-891a-3b537a995d1f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("bf1d1a8f5dbc811428e8e6bba90e3500"),
                    firmwareId = AuthResult("a949413c-65a9-475a-891a-3b537a995d1f"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("7108b460-fe5b-4f7a-abd4-9153b8046e18")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("a34b9c82-5366-45ca-b377-586591569de3")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirFiber.AFLTUROCKET),
                    platform = UiFirmwarePlatform.AirFiber
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("a34b9c82-5366-45ca-b377-586591569de3")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("7108b460-fe5b-4f7a-abd4-9153b8046e18")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LTU-Rocket",
                        firmwareName = null,
                        model = "LTU-Rocket"
                    )
                ),
                models = setOf("LTU-ROCKET", "LTU-Rocket")
            ),
            // Regulatory labelling data shown for this model
            spec = ProductSpec(
                name = "LTU-Rocket",
                fcc = ProductSpec.Fcc(
                    "SWX-LTURR",
                    128,
                    listOf(
                        ProductSpec.Fcc.Notice.Compliance,
                        ProductSpec.Fcc.Notice.RfExposure(128),
                        ProductSpec.Fcc.Notice.Modifications
                    )
                ),
                ic = ProductSpec.Ic(
                    "CAN ICES-003(A)/NMB-003(A)",
                    "6545A-LTURR",
                    128,
                    listOf(
                        ProductSpec.Ic.Notice.Compliance,
                        ProductSpec.Ic.Notice.RfExposure(128),
                        ProductSpec.Ic.Notice.Interference
                    )
                ),
                conformity = ProductSpec.Conformity(true),
                anatel = ProductSpec.Anatel("11608-20-08356"),
                ncc = ProductSpec.Ncc("CCAJ22LP07C0T2")
            )
        )
        // This is an LTU client entry: a5637ed63-style FACTORY/CONFIGURED pairing holds, with
        // a637ed63 as FACTORY and 5ba5d1e5 as CONFIGURED in both maps.
        products[ProductModel.LTU_XR_aa7] = ProductInfo(
            id = AuthResult("fe8bea5c-3a68-43f8-9599-73a154738aa7"),
            flags = setOf(
                UUID.fromString("5ba5d1e5-68a9-4adf-ba50-52391376fc9c"),
                UUID.fromString("a637ed63-a0c5-4b06-9c71-32d2fd71628c")
            ),
            name = "LTU XR",
            shortName = "LTU XR",
            sku = "LTU-XR",
            family = BuildInfo.AirFiber.Ltu.Radio.Client,
            chipids = setOf(DeviceId("ae11")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("10f65abeaf86a3e55a17de97adb97e00"),
                    firmwareId = AuthResult("fe8bea5c-3a68-43f8-9599-73a154738aa7"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("b3d57b7c8e495832f3ca3258b8f16d9f"),
                    firmwareId = AuthResult("fe8bea5c-3a68-43f8-9599-73a154738aa7"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("481adfc1170c231eb37b2f530f4e33ce"),
                    firmwareId = AuthResult("fe8bea5c-3a68-43f8-9599-73a154738aa7"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = ProductInfo.ProductBoard(
                uisp = listOf(
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("5ba5d1e5-68a9-4adf-ba50-52391376fc9c")),
                        type = ComponentType.CONFIGURED,
                        essentials = false
                    ),
                    UispProductKey(
                        id = UuidUtil(UUID.fromString("a637ed63-a0c5-4b06-9c71-32d2fd71628c")),
                        type = ComponentType.FACTORY,
                        essentials = false
                    )
                ).associateBy { it.id },
                firmware = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirFiber.AFLTU),
                    platform = UiFirmwarePlatform.AirFiber
                )
            ),
            configuration = null,
            components = listOf(
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("a637ed63-a0c5-4b06-9c71-32d2fd71628c")),
                    type = ComponentType.FACTORY
                ),
                ComponentEntry(
                    id = UuidUtil(UUID.fromString("5ba5d1e5-68a9-4adf-ba50-52391376fc9c")),
                    type = ComponentType.CONFIGURED
                )
            ).associateBy { it.id },
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "LTU-XR",
                        firmwareName = null,
                        model = "LTU-XR"
                    )
                ),
                models = setOf("LTU-XR")
            ),
            spec = null
        )
        // As with IWD1U, one entry matches on deviceName alone and a second also requires
        // firmwareName "M2M". Its family is BuildInfo.Outlet, and board is null.
        products[ProductModel.M2M_ad5] = ProductInfo(
            id = AuthResult("693fcee9-13cc-438b-93bc-83de96848ad5"),
            flags = emptySet(),
            name = "mPort",
            shortName = "M2M",
            sku = "M2M",
            family = BuildInfo.Outlet,
            chipids = setOf(DeviceId("e622")),
            firmwares = setOf(
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("5c8c3f67566934597db75f3f9d3612f9"),
                    firmwareId = AuthResult("693fcee9-13cc-438b-93bc-83de96848ad5"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Loader,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("bfd63060bafbec5c2cb08538892c0f2e"),
                    firmwareId = AuthResult("693fcee9-13cc-438b-93bc-83de96848ad5"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Rootfs,
                    firmwareType = UiDB.b_2.PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    checksum = ProductInfo.FirmwareRef.Checksum("4e8f9cb4bd1b990db270127fbf2723f7"),
                    firmwareId = AuthResult("693fcee9-13cc-438b-93bc-83de96848ad5"),
                    component = ProductInfo.FirmwareRef.ComponentKind.Kernel,
                    firmwareType = UiDB.b_2.PRODUCTION
                )
            ),
            tabs = emptySet(),
            board = null,
            configuration = null,
            components = null,
            compatibility = ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "M2M",
                        firmwareName = null,
                        model = null
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        deviceName = "M2M",
                        firmwareName = "M2M",
                        model = null
                    )
                ),
                models = setOf("M2M")
            ),
            spec = null
        )
    }
}
