package com.alvavia.usurvey.product

import spec.ProductSpec
import firmware.FlaggedComponentEntry
import catalog.ProductInfo
import catalog.ProductInfo.FirmwareRef
import board.BoardComponent
import board.BoardFirmware
import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import com.ui.uidb.UiDB
import java.util.UUID
import model.BuildInfo
import model.IdUtils
import component.ComponentEntry
import component.ComponentType
import component.UuidUtil

/**
 * The catalog is a file-private singleton, so the table below can only be read or changed from
 * inside this file.
 */
private object ProductCatalog {

    /**
     * Keyed by ProductModel. Assigning the same key twice silently replaces the earlier
     * ProductInfo, so each model constant must appear at most once across all registration blocks.
     * HashMap gives no iteration order and no thread safety; anything reading this map must not
     * rely on registration order.
     */
    private val products = HashMap<ProductModel, ProductInfo>()

    /**
     * Fills the map with one ProductInfo per model. Every entry follows the same rule: each
     * FirmwareRef.version repeats that entry's own id UUID, and each entry carries one Primary,
     * one Secondary and one Tertiary ref, all on UiDB.Environment.PRODUCTION. When adding or
     * copying an entry, change the id and every version together, or the refs will point at
     * another product. The order of refs inside each setOf varies between entries; it carries no
     * meaning, since the three refs differ by componentKind.
     */
    private fun registerProducts2() {
        // The compatibility ids are plain strings, separate from displayModel. "AG-HP-2G20" is
        // repeated here by hand, so renaming displayModel does not change what this entry matches.
        // "AG2-HP" is the only alias that differs from the display model.
        products[ProductModel.AG_HP_2G20_525] = ProductInfo(
            id = IdUtils.Uuid("d2bb69c0-73ca-423d-abbf-9f2001cef525"),
            name = "airGrid M2 HP 2G20",
            shortName = "AG HP 2G20",
            displayModel = "AG-HP-2G20",
            buildInfo = BuildInfo.AirMax.MSeries.M2,
            ids = setOf(IdUtils.ProductIdTag("e252")),
            firmware = setOf(
                    FirmwareRef(digest = FirmwareRef.Md5Digest("b8d825c187c75dd26250ba987de9ff54"),
                            version = IdUtils.Uuid("d2bb69c0-73ca-423d-abbf-9f2001cef525"),
                            componentKind = FirmwareRef.ComponentKind.Primary,
                            boardRef = UiDB.Environment.PRODUCTION),
                    FirmwareRef(digest = FirmwareRef.Md5Digest("30984d91a22701459c74168294f702c0"),
                            version = IdUtils.Uuid("d2bb69c0-73ca-423d-abbf-9f2001cef525"),
                            componentKind = FirmwareRef.ComponentKind.Secondary,
                            boardRef = UiDB.Environment.PRODUCTION),
                    FirmwareRef(digest = FirmwareRef.Md5Digest("432dec5039191c7414cf2d896edd76c3"),
                            version = IdUtils.Uuid("d2bb69c0-73ca-423d-abbf-9f2001cef525"),
                            componentKind = FirmwareRef.ComponentKind.Tertiary,
                            boardRef = UiDB.Environment.PRODUCTION)
            ),
            componentIds = emptySet(),
            compatibility = ProductInfo.Compatibility(
                    text = emptyList(),
                    ids = setOf("AG-HP-2G20", "AG2-HP")
            ),
            productBoard = ProductInfo.ProductBoard(
                    board = BoardFirmware(
                            boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                            platform = UiFirmwarePlatform.AirMax)
            ),
            firmwareInfo = null,
            componentsStates = null,
            spec = null,
            productIds = emptySet()
    )
        // "AG5-HP" is also a compatibility id of AG_HP_5G27_7d6. A lookup by that alias alone
        // matches both entries, and only the full model string "AG-HP-5G23" or the tag "e245"
        // separates them. This entry and the next also share the name "airGrid M5 HP", so name
        // cannot be used as a unique key.
        products[ProductModel.AG_HP_5G23_60d] = ProductInfo(
                id = IdUtils.Uuid("1104e6e0-1399-45c2-a349-19a3751e160d"),
                name = "airGrid M5 HP",
                shortName = "AG HP 5G23",
                displayModel = "AG-HP-5G23",
                buildInfo = BuildInfo.AirMax.MSeries.M5,
                ids = setOf(IdUtils.ProductIdTag("e245")),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("0153e5e5c56457d88ba7b153808108c7"),
                                version = IdUtils.Uuid("1104e6e0-1399-45c2-a349-19a3751e160d"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("4efd97a3ad07f8b3ed1364840ebdd305"),
                                version = IdUtils.Uuid("1104e6e0-1399-45c2-a349-19a3751e160d"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("90837bcb18a2c7845e2cee8df86cf53d"),
                                version = IdUtils.Uuid("1104e6e0-1399-45c2-a349-19a3751e160d"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                componentIds = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AG-HP-5G23", "AG5-HP")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Shares buildInfo, board XM, platform and the "AG5-HP" alias with AG_HP_5G23_60d. It
        // differs by id, tag "e255", display model and firmware digests. Keep those fields
        // distinct when editing either entry.
        products[ProductModel.AG_HP_5G27_7d6] = ProductInfo(
                id = IdUtils.Uuid("c8046127-0cd4-43d1-84a3-11ea809857d6"),
                name = "airGrid M5 HP",
                shortName = "AG HP 5G27",
                displayModel = "AG-HP-5G27",
                buildInfo = BuildInfo.AirMax.MSeries.M5,
                ids = setOf(IdUtils.ProductIdTag("e255")),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b99abdf9ca872b1824b51b60ebbbc1d4"),
                                version = IdUtils.Uuid("c8046127-0cd4-43d1-84a3-11ea809857d6"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("bc2180fe3711469453803aabcc5e9925"),
                                version = IdUtils.Uuid("c8046127-0cd4-43d1-84a3-11ea809857d6"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("aa479efa0276a87fa0225dab43a371b7"),
                                version = IdUtils.Uuid("c8046127-0cd4-43d1-84a3-11ea809857d6"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                componentIds = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AG-HP-5G27", "AG5-HP")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )

        // No ProductIdTag and no productBoard are set, so this product can be found only through
        // its compatibility strings or its id, not by tag or board. The second alias carries a
        // maker prefix and must match the incoming text exactly.
        products[ProductModel.AIRCAM_MINI_926] = ProductInfo(
                id = IdUtils.Uuid("5b5059ce-850e-41c5-8727-65aebb5b6926"),
                name = "airCam Mini",
                shortName = "AirCam Mini",
                displayModel = "AirCam-Mini",

                buildInfo = BuildInfo.Video.Camera,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("143d947243b394ab4195cdbbf0b9c4f8"),
                                version = IdUtils.Uuid("5b5059ce-850e-41c5-8727-65aebb5b6926"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("da332acdf1bc7e9cb30446bea71f0835"),
                                version = IdUtils.Uuid("5b5059ce-850e-41c5-8727-65aebb5b6926"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("857f34233a06a80f0ec785b1f8e9e1be"),
                                version = IdUtils.Uuid("5b5059ce-850e-41c5-8727-65aebb5b6926"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AirCam-Mini", "Jaltator AirCam Mini")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The antenna entries from here on share one shape: BuildInfo.AirMax.Antenna, empty ids,
        // null productBoard, and compatibility ids made of the display model plus the full name.
        // The name strings keep a double space ("Omni  2Ghz") and the alias repeats it exactly.
        // Collapsing the space in name alone would leave the alias still holding the old text.
        products[ProductModel.AMO_2G10_e0d] = ProductInfo(
                id = IdUtils.Uuid("25eee978-79b1-48e4-9a51-7cdfb9895e0d"),
                name = "airMAX Omni  2Ghz-10",
                shortName = "AMO 2G10",
                displayModel = "AMO-2G10",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("59107db09903391b1b940b1da445aa0b"),
                                version = IdUtils.Uuid("25eee978-79b1-48e4-9a51-7cdfb9895e0d"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("f899452db5220c4e5f296ffd5dc2bce8"),
                                version = IdUtils.Uuid("25eee978-79b1-48e4-9a51-7cdfb9895e0d"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("5ecad702276537e193a3e5a310f14e35"),
                                version = IdUtils.Uuid("25eee978-79b1-48e4-9a51-7cdfb9895e0d"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AMO-2G10", "AirMAX Omni  2Ghz-10")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Same antenna shape as AMO_2G10. The name and alias carry "2.4Ghz" where the display
        // model says 2G; the strings are independent, so keep both in step when editing.
        products[ProductModel.AMO_2G13_577] = ProductInfo(
                id = IdUtils.Uuid("3625b85a-5f87-443d-a5a8-dfc11fb0d577"),
                name = "airMAX Omni  2.4Ghz-13",
                shortName = "AMO 2G13",
                displayModel = "AMO-2G13",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("5c8eab6588e542ba7d17acf63d8b2773"),
                                version = IdUtils.Uuid("3625b85a-5f87-443d-a5a8-dfc11fb0d577"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("2be80658cb4aaa28f190538d4f66cff2"),
                                version = IdUtils.Uuid("3625b85a-5f87-443d-a5a8-dfc11fb0d577"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("9e57cbd493d480e39c3049745e9b965b"),
                                version = IdUtils.Uuid("3625b85a-5f87-443d-a5a8-dfc11fb0d577"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AMO-2G13", "AirMAX Omni  2.4Ghz-13")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Same antenna shape. The only product-specific values are id, names, display model and
        // the three digests.
        products[ProductModel.AMO_3G12_011] = ProductInfo(
                id = IdUtils.Uuid("d1e25b63-be56-45e2-9587-25e84f5a7011"),
                name = "airMAX Omni  3Ghz-12",
                shortName = "AMO 3G12",
                displayModel = "AMO-3G12",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("6b8f30070f40c515ac461d463a90c029"),
                                version = IdUtils.Uuid("d1e25b63-be56-45e2-9587-25e84f5a7011"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("2aa729f6b4da959f4fe2eb5af0769927"),
                                version = IdUtils.Uuid("d1e25b63-be56-45e2-9587-25e84f5a7011"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("9644916d7cfa92462f20bb2f0b03105f"),
                                version = IdUtils.Uuid("d1e25b63-be56-45e2-9587-25e84f5a7011"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AMO-3G12", "AirMAX Omni  3Ghz-12")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Same antenna shape. This entry's digests are not shared with any other shown entry.
        products[ProductModel.AMO_5G10_d6a] = ProductInfo(
                id = IdUtils.Uuid("c5ced596-665b-4c6f-90bf-bb2be1015d6a"),
                name = "airMAX Omni  5Ghz-10",
                shortName = "AMO 5G10",
                displayModel = "AMO-5G10",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("69389f12245f46c39f1c01b69e370193"),
                                version = IdUtils.Uuid("c5ced596-665b-4c6f-90bf-bb2be1015d6a"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("f80e2892c37838873aadc426023196b0"),
                                version = IdUtils.Uuid("c5ced596-665b-4c6f-90bf-bb2be1015d6a"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("150361fdedb5c902f3aa262ad17ebddc"),
                                version = IdUtils.Uuid("c5ced596-665b-4c6f-90bf-bb2be1015d6a"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AMO-5G10", "AirMAX Omni  5Ghz-10")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Same antenna shape. Its firmware set starts with the Tertiary ref; since the refs differ
        // by kind, listing order has no effect.
        products[ProductModel.AMO_5G13_5f7] = ProductInfo(
                id = IdUtils.Uuid("29072a8f-7566-4ceb-b449-cb213b1bf5f7"),
                name = "airMAX Omni  5Ghz-13",
                shortName = "AMO 5G13",
                displayModel = "AMO-5G13",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("5f18780fb7fe11119c81990bc2ab3c99"),
                                version = IdUtils.Uuid("29072a8f-7566-4ceb-b449-cb213b1bf5f7"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("0a1a5b8ce61e7516278727150beaa0f1"),
                                version = IdUtils.Uuid("29072a8f-7566-4ceb-b449-cb213b1bf5f7"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("beb03ce20ed7ffb7a3e88b0c9622173f"),
                                version = IdUtils.Uuid("29072a8f-7566-4ceb-b449-cb213b1bf5f7"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AMO-5G13", "AirMAX Omni  5Ghz-13")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The three digests here are identical, kind for kind, to AM_2G19_90_faf. Only id, version
        // and strings tell the two apart, so a lookup by digest alone returns two candidates.
        products[ProductModel.AM_2G15_120_57c] = ProductInfo(
                id = IdUtils.Uuid("62b0db15-239c-410a-855c-3b174577257c"),
                name = "airMAX Sector Antenna 2.4Ghz 15-120",
                shortName = "AM 2G15 120",
                displayModel = "AM-2G15-120",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("267e080067a8ab05e5d3b6a1c9c5d01d"),
                                version = IdUtils.Uuid("62b0db15-239c-410a-855c-3b174577257c"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("cfd9658195c9ec4f23c6339971ecfd95"),
                                version = IdUtils.Uuid("62b0db15-239c-410a-855c-3b174577257c"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c84c899b0932f863a706b12f1fca7f9a"),
                                version = IdUtils.Uuid("62b0db15-239c-410a-855c-3b174577257c"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-2G15-120", "AirMAX Sector Antenna 2.4Ghz 15-120")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Shares all three digests with AM_2G15_120_57c. The name and compatibility alias read
        // "16-90" while displayModel reads "2G19-90". Matching uses these strings exactly as
        // written.
        products[ProductModel.AM_2G19_90_faf] = ProductInfo(
                id = IdUtils.Uuid("dc1c2700-f9af-49c9-90ea-4eaa116c0faf"),
                name = "airMAX Sector Antenna 2.4Ghz 16-90",
                shortName = "AM 2G19 90",
                displayModel = "AM-2G19-90",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("267e080067a8ab05e5d3b6a1c9c5d01d"),
                                version = IdUtils.Uuid("dc1c2700-f9af-49c9-90ea-4eaa116c0faf"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("cfd9658195c9ec4f23c6339971ecfd95"),
                                version = IdUtils.Uuid("dc1c2700-f9af-49c9-90ea-4eaa116c0faf"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c84c899b0932f863a706b12f1fca7f9a"),
                                version = IdUtils.Uuid("dc1c2700-f9af-49c9-90ea-4eaa116c0faf"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-2G19-90", "AirMAX Sector Antenna 2.4Ghz 16-90")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Same antenna shape. Its digests are unique among the shown entries.
        products[ProductModel.AM_3G18_120_7ba] = ProductInfo(
                id = IdUtils.Uuid("b0e87a13-c73d-46dd-be3d-60582805a7ba"),
                name = "airMAX Sector Antenna 3Ghz 18-120",
                shortName = "AM 3G18 120",
                displayModel = "AM-3G18-120",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("67970aacd79d30f62a19308e8aad5049"),
                                version = IdUtils.Uuid("b0e87a13-c73d-46dd-be3d-60582805a7ba"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("506deda44ad5a249fc5606c29594c591"),
                                version = IdUtils.Uuid("b0e87a13-c73d-46dd-be3d-60582805a7ba"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("f7b46e4969ff57dc40b3701cc907d9e5"),
                                version = IdUtils.Uuid("b0e87a13-c73d-46dd-be3d-60582805a7ba"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-3G18-120", "AirMAX Sector Antenna 3Ghz 18-120")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The name "airMAX AC Sector Antenna" has no size or angle in it, so the alias of the same
        // text is generic. Only "AM-5AC21-60" pins this model.
        products[ProductModel.AM_5AC21_60_180] = ProductInfo(
                id = IdUtils.Uuid("44d7fc0a-1b6b-42ba-b67a-036745972180"),
                name = "airMAX AC Sector Antenna",
                shortName = "AM 5AC21 60",
                displayModel = "AM-5AC21-60",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("3d6f30fa0b302d0dd061b8d6e63f85b1"),
                                version = IdUtils.Uuid("44d7fc0a-1b6b-42ba-b67a-036745972180"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c6f5edc809e76d033b76fdc4dd37f664"),
                                version = IdUtils.Uuid("44d7fc0a-1b6b-42ba-b67a-036745972180"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("d0519e05b5ed1612416ab1a3b73ad0dd"),
                                version = IdUtils.Uuid("44d7fc0a-1b6b-42ba-b67a-036745972180"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-5AC21-60", "AirMAX AC Sector Antenna")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Digests are identical, kind for kind, to AM_5G17_90_8e3. Changing one entry's digests
        // does not update the other.
        products[ProductModel.AM_5G16_120_711] = ProductInfo(
                id = IdUtils.Uuid("88dbf23a-0eec-4cd6-88fa-47d7c573d711"),
                name = "airMAX Sector Antenna 5Ghz 16-120",
                shortName = "AM 5G16 120",
                displayModel = "AM-5G16-120",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7061ec45cde291e70735d9f859a700b6"),
                                version = IdUtils.Uuid("88dbf23a-0eec-4cd6-88fa-47d7c573d711"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("71e731e852e7819013acd10a361b400a"),
                                version = IdUtils.Uuid("88dbf23a-0eec-4cd6-88fa-47d7c573d711"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("1614fb76b1c2bb77a9c6172f4e3860fb"),
                                version = IdUtils.Uuid("88dbf23a-0eec-4cd6-88fa-47d7c573d711"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-5G16-120", "AirMAX Sector Antenna 5Ghz 16-120")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Shares all three digests with AM_5G16_120_711. Like that entry, it is only
        // distinguishable by id, version and strings.
        products[ProductModel.AM_5G17_90_8e3] = ProductInfo(
                id = IdUtils.Uuid("647ed239-abf3-4cca-9de5-8438ee3a68e3"),
                name = "airMAX Sector Antenna 5Ghz 17-90",
                shortName = "AM 5G17 90",
                displayModel = "AM-5G17-90",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7061ec45cde291e70735d9f859a700b6"),
                                version = IdUtils.Uuid("647ed239-abf3-4cca-9de5-8438ee3a68e3"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("71e731e852e7819013acd10a361b400a"),
                                version = IdUtils.Uuid("647ed239-abf3-4cca-9de5-8438ee3a68e3"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("1614fb76b1c2bb77a9c6172f4e3860fb"),
                                version = IdUtils.Uuid("647ed239-abf3-4cca-9de5-8438ee3a68e3"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-5G17-90", "AirMAX Sector Antenna 5Ghz 17-90")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Same antenna shape with its own digests.
        products[ProductModel.AM_5G19_120_2de] = ProductInfo(
                id = IdUtils.Uuid("ab627777-d517-48a2-a859-58cfe2fde2de"),
                name = "airMAX Sector Antenna 5Ghz 19-120",
                shortName = "AM 5G19 120",
                displayModel = "AM-5G19-120",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("2bf9d85869d0c095e29ed69c7e9ebab8"),
                                version = IdUtils.Uuid("ab627777-d517-48a2-a859-58cfe2fde2de"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("0e6237e971b7e2a8ea9d1b767150b3f3"),
                                version = IdUtils.Uuid("ab627777-d517-48a2-a859-58cfe2fde2de"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ce7af02c016528f136c5c5ed515cb16b"),
                                version = IdUtils.Uuid("ab627777-d517-48a2-a859-58cfe2fde2de"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-5G19-120", "AirMAX Sector Antenna 5Ghz 19-120")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Same antenna shape with its own digests.
        products[ProductModel.AM_5G20_90_9e8] = ProductInfo(
                id = IdUtils.Uuid("1d7842db-24c2-41e5-9432-5e8fbc6699e8"),
                name = "airMAX Sector Antenna 5Ghz 20-90",
                shortName = "AM 5G20 90",
                displayModel = "AM-5G20-90",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("1f9ca2a470dd0dd02bba2a50cc3ac721"),
                                version = IdUtils.Uuid("1d7842db-24c2-41e5-9432-5e8fbc6699e8"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ba612ac75515417758b38f34ca267282"),
                                version = IdUtils.Uuid("1d7842db-24c2-41e5-9432-5e8fbc6699e8"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("a1c1254bfaa4a8b7e9d69751c6db0e02"),
                                version = IdUtils.Uuid("1d7842db-24c2-41e5-9432-5e8fbc6699e8"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-5G20-90", "AirMAX Sector Antenna 5Ghz 20-90")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The name keeps a double space before "900Mhz" and the alias repeats it exactly.
        products[ProductModel.AM_9M13_120_3a3] = ProductInfo(
                id = IdUtils.Uuid("8126471d-185e-4244-9502-348a538733a3"),
                name = "airMAX Sector Antenna  900Mhz",
                shortName = "AM 9M13 120",
                displayModel = "AM-9M13-120",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ae345245e2a1e5c558f42ab7eae0c35a"),
                                version = IdUtils.Uuid("8126471d-185e-4244-9502-348a538733a3"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("eb4f00827a708dba1b1c7af0754e976f"),
                                version = IdUtils.Uuid("8126471d-185e-4244-9502-348a538733a3"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("68582f75a04a5f297b4c2d4af8c82445"),
                                version = IdUtils.Uuid("8126471d-185e-4244-9502-348a538733a3"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AM-9M13-120", "AirMAX Sector Antenna  900Mhz")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The alias spells "AirPrism" while name spells "airPRISM". They are separate literals, so
        // a case-sensitive match against name text would not hit this alias.
        products[ProductModel.AP_5AC_90_HD_d47] = ProductInfo(
                id = IdUtils.Uuid("0c68c7bb-20af-49f0-9303-6de76995ed47"),
                name = "airPRISM HD Sector Antenna",
                shortName = "AP 5AC 90 HD",
                displayModel = "AP-5AC-90-HD",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("71ae5fb4c1c526f338417a9d658a8347"),
                                version = IdUtils.Uuid("0c68c7bb-20af-49f0-9303-6de76995ed47"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("8a3891dcf2b9da9023d5bba65e396161"),
                                version = IdUtils.Uuid("0c68c7bb-20af-49f0-9303-6de76995ed47"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("e7c45cd580087b8f8275c06120db1d0f"),
                                version = IdUtils.Uuid("0c68c7bb-20af-49f0-9303-6de76995ed47"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AP-5AC-90-HD", "AirPrism HD Sector Antenna")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // This is the only entry here with three ProductIdTags, so several tags resolve to this
        // one model. Its two CompatibilityEntry items share modelName "B2N" and differ only by
        // maker (null and "Bullet M2"). Both are needed if matching distinguishes a missing maker
        // from a given one.
        products[ProductModel.B2N_1c5] = ProductInfo(
                id = IdUtils.Uuid("e74aee3a-e796-417a-be65-47553d9001c5"),
                name = "Bullet M2 HP",
                shortName = "Bullet M2 HP",
                displayModel = "B2N",

                buildInfo = BuildInfo.AirMax.MSeries.M2,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("87b09ea000c575f088f046b49086fe88"),
                                version = IdUtils.Uuid("e74aee3a-e796-417a-be65-47553d9001c5"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c1b924369ea0ea461c17f52d68480144"),
                                version = IdUtils.Uuid("e74aee3a-e796-417a-be65-47553d9001c5"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c3bdc068d4c2844f22e946cbc091ab1e"),
                                version = IdUtils.Uuid("e74aee3a-e796-417a-be65-47553d9001c5"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e2c3"), IdUtils.ProductIdTag("e2c4"), IdUtils.ProductIdTag("e202")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "B2N", namePrefix = null, maker = null),
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "B2N", namePrefix = null, maker = "Bullet M2")
                        ),
                        ids = setOf("B2N", "BulletM2-HP", "Bullet M2")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // shortName equals displayModel "B2T" rather than a spaced form. The compatibility set
        // holds only that one string.
        products[ProductModel.B2T_f3c] = ProductInfo(
                id = IdUtils.Uuid("067752ff-76fe-4a4a-a8aa-49887af63f3c"),
                name = "Bullet M2 Titanium",
                shortName = "B2T",
                displayModel = "B2T",

                buildInfo = BuildInfo.AirMax.MSeries.M2,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c7090fff213cd8e0ecd7abe9f242cc92"),
                                version = IdUtils.Uuid("067752ff-76fe-4a4a-a8aa-49887af63f3c"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b7d50b85f7a71d024b00a772c27b23ce"),
                                version = IdUtils.Uuid("067752ff-76fe-4a4a-a8aa-49887af63f3c"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("8d6151ff6552e5cdc1a88b82775476c8"),
                                version = IdUtils.Uuid("067752ff-76fe-4a4a-a8aa-49887af63f3c"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e2d2")),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("B2T")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The Secondary and Tertiary refs carry the same digest. They remain two separate refs
        // only because componentKind differs, so the kind must not be edited to match the other.
        // The alias list includes the generic "AirMAX NanoBridge M".
        products[ProductModel.B36_c32] = ProductInfo(
                id = IdUtils.Uuid("1656bf8b-8e6c-4607-a59e-0f03368b8c32"),
                name = "NanoBridge M365",
                shortName = "NBM365",
                displayModel = "B36",

                buildInfo = BuildInfo.AirMax.MSeries.M365,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("046444f153b1dcd471cdd4399af2d8a2"),
                                version = IdUtils.Uuid("1656bf8b-8e6c-4607-a59e-0f03368b8c32"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("93e6248b421d7afdf27933d591e72a23"),
                                version = IdUtils.Uuid("1656bf8b-8e6c-4607-a59e-0f03368b8c32"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("93e6248b421d7afdf27933d591e72a23"),
                                version = IdUtils.Uuid("1656bf8b-8e6c-4607-a59e-0f03368b8c32"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e233")),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("AirMAX NanoBridge M", "NBM365", "B36")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The same three digests appear in B5T_ee4 and BS5_HP_534, though the kinds are listed in
        // a different order. A digest lookup for these three therefore yields three products. The
        // tag is what separates them: "e205" here, "e2d5" and "c2a5" there.
        products[ProductModel.B5N_a57] = ProductInfo(
                id = IdUtils.Uuid("a923c19d-1050-4853-b148-403b9ad67a57"),
                name = "Bullet M5 HP",
                shortName = "B5N",
                displayModel = "B5N",

                buildInfo = BuildInfo.AirMax.MSeries.M5,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("edc7f7f91cde63cf2aa19bfbe81e621a"),
                                version = IdUtils.Uuid("a923c19d-1050-4853-b148-403b9ad67a57"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ec18e3c8b8a3c36627af035a91e83dc5"),
                                version = IdUtils.Uuid("a923c19d-1050-4853-b148-403b9ad67a57"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("592c4c29cff1bcf8e9ddc607d6e80289"),
                                version = IdUtils.Uuid("a923c19d-1050-4853-b148-403b9ad67a57"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e205")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "B5N", namePrefix = null, maker = "Bullet M5")),
                        ids = setOf("B5N", "Bullet M5")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Shares digests with B5N_a57 and BS5_HP_534, with the same kind mapping in each. The
        // compatibility set holds only "B5T" and has no text entries.
        products[ProductModel.B5T_ee4] = ProductInfo(
                id = IdUtils.Uuid("49429ddc-7e0a-4ee9-9dbe-c83ff56d9ee4"),
                name = "Bullet M5 Titanium",
                shortName = "B5T",
                displayModel = "B5T",

                buildInfo = BuildInfo.AirMax.MSeries.M5,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("592c4c29cff1bcf8e9ddc607d6e80289"),
                                version = IdUtils.Uuid("49429ddc-7e0a-4ee9-9dbe-c83ff56d9ee4"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ec18e3c8b8a3c36627af035a91e83dc5"),
                                version = IdUtils.Uuid("49429ddc-7e0a-4ee9-9dbe-c83ff56d9ee4"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("edc7f7f91cde63cf2aa19bfbe81e621a"),
                                version = IdUtils.Uuid("49429ddc-7e0a-4ee9-9dbe-c83ff56d9ee4"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e2d5")),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("B5T")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.MSeries.XM),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Its name "Bullet M5 HP" repeats B5N_a57's name. The board has no boardRefs and platform
        // Unknown("unknown"), so board-based matching has nothing specific to match for this
        // model.
        products[ProductModel.BS5_HP_534] = ProductInfo(
                id = IdUtils.Uuid("7820deea-2b8c-4e5c-b53c-386040efb534"),
                name = "Bullet M5 HP",
                shortName = "BS5-HP",
                displayModel = "BS5-HP",

                buildInfo = BuildInfo.AirMax.MSeries.M5,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ec18e3c8b8a3c36627af035a91e83dc5"),
                                version = IdUtils.Uuid("7820deea-2b8c-4e5c-b53c-386040efb534"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("edc7f7f91cde63cf2aa19bfbe81e621a"),
                                version = IdUtils.Uuid("7820deea-2b8c-4e5c-b53c-386040efb534"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("592c4c29cff1bcf8e9ddc607d6e80289"),
                                version = IdUtils.Uuid("7820deea-2b8c-4e5c-b53c-386040efb534"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("c2a5")),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("BS5-HP", "Bullet5 HP")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = emptySet(),
                                platform = UiFirmwarePlatform.Unknown("unknown"))
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // It uses board AC.Gen2.WA like B_DB_AC_1c9. The maker text "Bullet AC IP67" also appears
        // as a compatibility id, so the same string is recognised both as a maker and as an id.
        products[ProductModel.BULLETAC_IP67_66a] = ProductInfo(
                id = IdUtils.Uuid("bc9da25b-c94a-4a9f-81cd-e15910c8566a"),
                name = "Bullet AC-IP67",
                shortName = "BulletAC IP67",
                displayModel = "BulletAC-IP67",

                buildInfo = BuildInfo.AirMax.AC.Bullet,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b6748ce5b2440a437b307c3167b15680"),
                                version = IdUtils.Uuid("bc9da25b-c94a-4a9f-81cd-e15910c8566a"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c8e9c382ea9b335727352867b24dc273"),
                                version = IdUtils.Uuid("bc9da25b-c94a-4a9f-81cd-e15910c8566a"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7afddd5b238080d3e2c1c35936308dcb"),
                                version = IdUtils.Uuid("bc9da25b-c94a-4a9f-81cd-e15910c8566a"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e2c7")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "BulletAC-IP67", namePrefix = null, maker = "Bullet AC IP67")),
                        ids = setOf("BulletAC-IP67", "Bullet AC IP67")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.AC.Gen2.WA),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // It shares board WA and buildInfo AC.Bullet with BULLETAC_IP67_66a. The short alias "BAC"
        // appears only here.
        products[ProductModel.B_DB_AC_1c9] = ProductInfo(
                id = IdUtils.Uuid("304fe953-8c62-4ecb-badc-fa9d150161c9"),
                name = "Bullet AC",
                shortName = "B DB AC",
                displayModel = "B-DB-AC",

                buildInfo = BuildInfo.AirMax.AC.Bullet,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("48c5e3a84ce8e7cdb44504f89946907e"),
                                version = IdUtils.Uuid("304fe953-8c62-4ecb-badc-fa9d150161c9"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("3c46f2828d18958b443d7f89af8d79a2"),
                                version = IdUtils.Uuid("304fe953-8c62-4ecb-badc-fa9d150161c9"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("a60e88115767b4423244be786ac5e5b0"),
                                version = IdUtils.Uuid("304fe953-8c62-4ecb-badc-fa9d150161c9"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e2c5")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "B-DB-AC", namePrefix = null, maker = "Bullet AC")),
                        ids = setOf("B-DB-AC", "BAC")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.AirMax.AC.Gen2.WA),
                                platform = UiFirmwarePlatform.AirMax)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The only BuildInfo.Cloud.Console entry. It has a tag but no productBoard, so it is never
        // resolved through a board.
        products[ProductModel.CLOUD_9f4] = ProductInfo(
                id = IdUtils.Uuid("164dc6af-ee51-4644-afe0-15c472c769f4"),
                name = "Official Hosting",
                shortName = "Official Hosting",
                displayModel = "CLOUD",

                buildInfo = BuildInfo.Cloud.Console,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("91474628951f2f978d0f1c81b0d75f5a"),
                                version = IdUtils.Uuid("164dc6af-ee51-4644-afe0-15c472c769f4"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("2e8b768d274fd867afd4c1059e46a4ed"),
                                version = IdUtils.Uuid("164dc6af-ee51-4644-afe0-15c472c769f4"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("98ba201f720df17216a687f844832b5f"),
                                version = IdUtils.Uuid("164dc6af-ee51-4644-afe0-15c472c769f4"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ea00")),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("CLOUD", "CLOUD-CONSOLE")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // This uses buildInfo AirMax.Antenna but, unlike the other antennas, carries a tag and a
        // board with platform Unknown("unknown") and empty boardRefs.
        products[ProductModel.CRM_P_d80] = ProductInfo(
                id = IdUtils.Uuid("af058299-e925-4d93-81be-84bd3a5dcd80"),
                name = "CRM Point",
                shortName = "CRM P",
                displayModel = "CRM-P",

                buildInfo = BuildInfo.AirMax.Antenna,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("a45ae7c4c1d8b2c182a1b602bc714235"),
                                version = IdUtils.Uuid("af058299-e925-4d93-81be-84bd3a5dcd80"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("104ebd8c6f803542e55b0cb2196e1bdf"),
                                version = IdUtils.Uuid("af058299-e925-4d93-81be-84bd3a5dcd80"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("4f8b8a1e7c6b1823860d356968f536a1"),
                                version = IdUtils.Uuid("af058299-e925-4d93-81be-84bd3a5dcd80"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("e931")),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("CRM-P", "CRMPoint")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = emptySet(),
                                platform = UiFirmwarePlatform.Unknown("unknown"))
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The only entry with a ProductSpec. The switch count and regulatory count are both 20 and
        // are set separately, so both must change together. It has no tag. The single text entry
        // pairs modelName "UA-Enterprise" with namePrefix "UAH-Ent", the only non-null namePrefix
        // in this block. productIds holds one UUID that is used nowhere else in the entry.
        products[ProductModel.EAH_8_cc4] = ProductInfo(
                id = IdUtils.Uuid("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
                name = "Enterprise Access Hub",
                shortName = "EAH 8",
                displayModel = "EAH-8",

                buildInfo = BuildInfo.Access,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("36b00339ae42e9c79f114afbae0857ff"),
                                version = IdUtils.Uuid("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ee6ddb2c0766c16cf6e4017e7e4e2f9c"),
                                version = IdUtils.Uuid("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c02c33803066d34b9516e5f5994b0c88"),
                                version = IdUtils.Uuid("25c5e4f8-c354-4c2b-8866-ab6e87b40cc4"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "UA-Enterprise", namePrefix = "UAH-Ent", maker = null)),
                        ids = setOf("EAH-8", "UA-Enterprise", "UA-Hub-Enterprise")
                ),
                spec = ProductSpec(
                        name = "EAH-8",
                        switch = ProductSpec.SwitchSpec(
                                count = 20,
                                ports = listOf(ProductSpec.SwitchSpec.Ports.Standard)
                        ),
                        regulatoryInfo = ProductSpec.RegulatoryInfo(
                                regulations = listOf(ProductSpec.RegulatoryInfo.Labels.Standard),
                                markings = "CAN ICES-003(A)/NMB-003(A)",
                                count = 20
                        ),
                        poweredFlag = ProductSpec.PoweredFlag(powered = true)
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                productIds = setOf(UUID.fromString("63ff0828-8a02-4625-85bb-b6cae8c89018"))
        )
        // In firmwareInfo, each map key is the same UuidUtil that is passed into its
        // FlaggedComponentEntry. Key and entry must change together, or a lookup by key returns an
        // entry describing another component. One component is CONFIGURED and one FACTORY, and
        // both are powered.
        products[ProductModel.ENVR_6e9] = ProductInfo(
                id = IdUtils.Uuid("e97640c1-e4fc-49cf-a537-682843ce96e9"),
                name = "Enterprise Network Video Recorder",
                shortName = "ENVR",
                displayModel = "ENVR",

                buildInfo = BuildInfo.Video.Recorder,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("1b4cc56dda2c98bd71586ed5cc821d5a"),
                                version = IdUtils.Uuid("e97640c1-e4fc-49cf-a537-682843ce96e9"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("e30506e555aaac0cb03f03c0d9af3684"),
                                version = IdUtils.Uuid("e97640c1-e4fc-49cf-a537-682843ce96e9"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("45c4d5f2b39a589ab122015ad510e5b7"),
                                version = IdUtils.Uuid("e97640c1-e4fc-49cf-a537-682843ce96e9"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ea3f")),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("ENVR")
                ),
                firmwareInfo = ProductInfo.FirmwareInfo(
                        components = mapOf(
                                UuidUtil(UUID.fromString("70154cb6-565a-48e4-a168-6706c71d81cf")) to
                                        FlaggedComponentEntry(UuidUtil(UUID.fromString("70154cb6-565a-48e4-a168-6706c71d81cf")), ComponentType.CONFIGURED, powered = true),
                                UuidUtil(UUID.fromString("375671fb-9551-4848-817c-8269eeb651b3")) to
                                        FlaggedComponentEntry(UuidUtil(UUID.fromString("375671fb-9551-4848-817c-8269eeb651b3")), ComponentType.FACTORY, powered = true)),
                        firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(type = "ENVR")),
                productBoard = null,
                componentsStates = null,
                spec = null,
                productIds = setOf(UUID.fromString("20bdb8ef-109f-4945-a335-cb92b6ae29e2"))
        )
        // The EdgePower entries use platform EdgeMax.Power. This one and EP_54V_72W use board EPX;
        // EP_54V_150W uses EP. The compatibility id "EdgePower-24V-72W" uses a hyphen, while the
        // maker text uses a space.
        products[ProductModel.EP_24V_72W_fd2] = ProductInfo(
                id = IdUtils.Uuid("36655d88-9d2a-4e07-8e6e-95e5eb601fd2"),
                name = "EdgePower 24V 72W",
                shortName = "EdgePower 24V 72W",
                displayModel = "EP-24V-72W",

                buildInfo = BuildInfo.EdgeMax.Power,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("e821f3a51318a026dfb500c368b9ae8b"),
                                version = IdUtils.Uuid("36655d88-9d2a-4e07-8e6e-95e5eb601fd2"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("aeb9cd2dd04dc941289d26d10ab06ada"),
                                version = IdUtils.Uuid("36655d88-9d2a-4e07-8e6e-95e5eb601fd2"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("18c3e8f800a49326aba13d41f1a6ba57"),
                                version = IdUtils.Uuid("36655d88-9d2a-4e07-8e6e-95e5eb601fd2"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("eef2")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-24V-72W", namePrefix = null, maker = "EdgePower 24V-72W")),
                        ids = setOf("EP-24V-72W", "EdgePower-24V-72W")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Power.EPX),
                                platform = UiFirmwarePlatform.EdgeMax.Power)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The two CompatibilityEntry items differ only in maker ("EdgePower 54V-150W" and
        // "EdgePower-54V-150W"). This accepts the text with or without the hyphen.
        products[ProductModel.EP_54V_150W_5de] = ProductInfo(
                id = IdUtils.Uuid("d0c26d5d-613a-4018-9493-6b189ab955de"),
                name = "EdgePower 54V 150W",
                shortName = "EP 54V 150W",
                displayModel = "EP-54V-150W",

                buildInfo = BuildInfo.EdgeMax.Power,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("8b4ee561564ee3a83a0d841b38c1b4ce"),
                                version = IdUtils.Uuid("d0c26d5d-613a-4018-9493-6b189ab955de"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7c2bf9e89e5902be9a22c8039c2bd6c3"),
                                version = IdUtils.Uuid("d0c26d5d-613a-4018-9493-6b189ab955de"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("dad4a14128db8206824742b24b4659e1"),
                                version = IdUtils.Uuid("d0c26d5d-613a-4018-9493-6b189ab955de"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("eef1")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-54V-150W", namePrefix = null, maker = "EdgePower 54V-150W"),
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-54V-150W", namePrefix = null, maker = "EdgePower-54V-150W")
                        ),
                        ids = setOf("EP-54V-150W")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Power.EP),
                                platform = UiFirmwarePlatform.EdgeMax.Power)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board EPX is shared with EP_24V_72W_fd2, not with the other 54V model.
        products[ProductModel.EP_54V_72W_56a] = ProductInfo(
                id = IdUtils.Uuid("f9024342-6a21-43d1-8eb6-526bb28aa56a"),
                name = "EdgePower 54V 72W",
                shortName = "EP 54V 72W",
                displayModel = "EP-54V-72W",

                buildInfo = BuildInfo.EdgeMax.Power,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("807952d926bc5d65099b90221cba6bf2"),
                                version = IdUtils.Uuid("f9024342-6a21-43d1-8eb6-526bb28aa56a"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("5c5cb47912d0fbf7ea9a7ff6d26f6c2d"),
                                version = IdUtils.Uuid("f9024342-6a21-43d1-8eb6-526bb28aa56a"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("128a3cbecfce596927f1c69cea9de971"),
                                version = IdUtils.Uuid("f9024342-6a21-43d1-8eb6-526bb28aa56a"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("eef3")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-54V-72W", namePrefix = null, maker = "EdgePower 54V-72W")),
                        ids = setOf("EP-54V-72W")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Power.EPX),
                                platform = UiFirmwarePlatform.EdgeMax.Power)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // ids is written as setOf() rather than emptySet(). Both give an empty set. With no tag
        // and no board, only the string "EP-6P" or the id can select it.
        products[ProductModel.EP_6P_715] = ProductInfo(
                id = IdUtils.Uuid("b0b3a9e1-cc69-49f8-a5ef-54a7ec754715"),
                name = "EdgeMAX EdgePoint R6",
                shortName = "EP 6P",
                displayModel = "EP-6P",

                buildInfo = BuildInfo.EdgeMax.Generic,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("eebed455af3752dc4982f1b99af6e230"),
                                version = IdUtils.Uuid("b0b3a9e1-cc69-49f8-a5ef-54a7ec754715"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ffc1a91da1b2f8bdd20a9245980f207b"),
                                version = IdUtils.Uuid("b0b3a9e1-cc69-49f8-a5ef-54a7ec754715"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("dd1fdd41c9584d7940803b9df2edef33"),
                                version = IdUtils.Uuid("b0b3a9e1-cc69-49f8-a5ef-54a7ec754715"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("EP-6P")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board E50 is shared with ER_10X_c5f and ER_X_66e.
        products[ProductModel.EP_R6_bec] = ProductInfo(
                id = IdUtils.Uuid("c23aff77-505b-4fee-97d9-e5aa98b2abec"),
                name = "EdgePoint R6",
                shortName = "EP R6",
                displayModel = "EP-R6",

                buildInfo = BuildInfo.EdgeMax.EdgePoint.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("4f4663ba630acea0cc1c17c63a50a92c"),
                                version = IdUtils.Uuid("c23aff77-505b-4fee-97d9-e5aa98b2abec"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b3ca27abccc5362766d01055ca5e7e40"),
                                version = IdUtils.Uuid("c23aff77-505b-4fee-97d9-e5aa98b2abec"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("c8572cd397632089ef1142faeb368755"),
                                version = IdUtils.Uuid("c23aff77-505b-4fee-97d9-e5aa98b2abec"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee43")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-R6", namePrefix = null, maker = null)),
                        ids = setOf("EP-R6", "EdgePoint Router 6-Port")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E50),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board E200 is shared with ERPRO_8_e29 and ER_8_d5d.
        products[ProductModel.EP_R8_d41] = ProductInfo(
                id = IdUtils.Uuid("118938f6-c651-41e6-b8cd-d574ae881d41"),
                name = "EdgePoint R8",
                shortName = "EP R8",
                displayModel = "EP-R8",

                buildInfo = BuildInfo.EdgeMax.EdgePoint.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("3ac7d38caa6d6f6647d487acb42b0a7e"),
                                version = IdUtils.Uuid("118938f6-c651-41e6-b8cd-d574ae881d41"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("41ed45831df41359c6242d021e04b877"),
                                version = IdUtils.Uuid("118938f6-c651-41e6-b8cd-d574ae881d41"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("213249bd2e41777870949a8942b869fd"),
                                version = IdUtils.Uuid("118938f6-c651-41e6-b8cd-d574ae881d41"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee13")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-R8", namePrefix = null, maker = null)),
                        ids = setOf("EP-R8", "EdgePoint Router 8-Port")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E200),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Platform is Unknown("unknown") with no boardRefs, though the buildInfo is a specific
        // EdgePoint.Switch. The two text entries differ only by maker (null and "EdgePoint S16").
        products[ProductModel.EP_S16_688] = ProductInfo(
                id = IdUtils.Uuid("1c5a6632-7ed7-4c03-b585-8f79bbb42688"),
                name = "EdgePoint S16",
                shortName = "EP S16",
                displayModel = "EP-S16",

                buildInfo = BuildInfo.EdgeMax.EdgePoint.Switch,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("8be1860cf05d34bfa0fc47dccaad60dc"),
                                version = IdUtils.Uuid("1c5a6632-7ed7-4c03-b585-8f79bbb42688"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b3b59402d0cce8e0c0daf6131eda4ad8"),
                                version = IdUtils.Uuid("1c5a6632-7ed7-4c03-b585-8f79bbb42688"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("120e3ef9c16fce49bf3b31101bb157fd"),
                                version = IdUtils.Uuid("1c5a6632-7ed7-4c03-b585-8f79bbb42688"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("eea9")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-S16", namePrefix = null, maker = null),
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "EP-S16", namePrefix = null, maker = "EdgePoint S16")
                        ),
                        ids = setOf("EP-S16")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = emptySet(),
                                platform = UiFirmwarePlatform.Unknown("unknown"))
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board E100 is shared with ERPOE_5_010.
        products[ProductModel.ERLITE_3_b55] = ProductInfo(
                id = IdUtils.Uuid("fce5dd1f-bf83-4952-9b0c-4d8b47735b55"),
                name = "EdgeRouter Lite",
                shortName = "ERLite 3",
                displayModel = "ERLite-3",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("6c6448df06065c1f97bc5bc937deacbd"),
                                version = IdUtils.Uuid("fce5dd1f-bf83-4952-9b0c-4d8b47735b55"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("57af8e5fd247b9f4bbea6fb7d53151a9"),
                                version = IdUtils.Uuid("fce5dd1f-bf83-4952-9b0c-4d8b47735b55"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("ec5389041ea356a57dbc11241d4adf3f"),
                                version = IdUtils.Uuid("fce5dd1f-bf83-4952-9b0c-4d8b47735b55"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee01")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ERLite-3", namePrefix = null, maker = null)),
                        ids = setOf("ERLite-3", "EdgeRouter Lite 3-Port")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E100),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // There are three aliases, including the generic "EdgeRouter PoE".
        products[ProductModel.ERPOE_5_010] = ProductInfo(
                id = IdUtils.Uuid("e5745c6b-0f62-4cdf-93ef-88459900a010"),
                name = "EdgeRouter 5 PoE",
                shortName = "ERPoe 5",
                displayModel = "ERPoe-5",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("cf6d1b399d5ed42cd013684d26d7231d"),
                                version = IdUtils.Uuid("e5745c6b-0f62-4cdf-93ef-88459900a010"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("1cc8ec51d91b302a0134b0ea59f00536"),
                                version = IdUtils.Uuid("e5745c6b-0f62-4cdf-93ef-88459900a010"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("3c00d392d70bac2a95bd49e5634eab3b"),
                                version = IdUtils.Uuid("e5745c6b-0f62-4cdf-93ef-88459900a010"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee02")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ERPoe-5", namePrefix = null, maker = null)),
                        ids = setOf("ERPoe-5", "EdgeRouter PoE 5-Port", "EdgeRouter PoE")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E100),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The alias "EdgeRouter Pro" is generic. Board E200 is shared with EP_R8 and ER_8.
        products[ProductModel.ERPRO_8_e29] = ProductInfo(
                id = IdUtils.Uuid("82b28a62-509e-4aa9-8832-43d18ee86e29"),
                name = "EdgeRouter 8 Pro",
                shortName = "ERPro 8",
                displayModel = "ERPro-8",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("a6c3aab79701bf745de393f9cfd5b398"),
                                version = IdUtils.Uuid("82b28a62-509e-4aa9-8832-43d18ee86e29"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("23c7c96d19c4387ac854c000ab5ac25a"),
                                version = IdUtils.Uuid("82b28a62-509e-4aa9-8832-43d18ee86e29"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("4c85cb9f1b5fffd5cd20890535bd7aa1"),
                                version = IdUtils.Uuid("82b28a62-509e-4aa9-8832-43d18ee86e29"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee11")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ERPro-8", namePrefix = null, maker = null)),
                        ids = setOf("ERPro-8", "EdgeRouter Pro 8-Port", "EdgeRouter Pro")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E200),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The same two UUIDs appear in componentsStates, productBoard.components and productIds,
        // each time as FACTORY for the first and CONFIGURED for the second. All three places must
        // list the same pair with the same types, and each map key must equal the UUID inside its
        // entry. BoardComponent's third argument is false for both. The aliases include "ER-10-X"
        // besides "ER-10X".
        products[ProductModel.ER_10X_c5f] = ProductInfo(
                id = IdUtils.Uuid("4cacb80d-50c1-40af-8a80-6da84cd25c5f"),
                name = "EdgeRouter 10X",
                shortName = "ER 10X",
                displayModel = "ER-10X",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                componentsStates = mapOf(
                        UuidUtil(UUID.fromString("0b3db31c-db2b-4811-bc2d-8c960f0319fd")) to
                                ComponentEntry(UuidUtil(UUID.fromString("0b3db31c-db2b-4811-bc2d-8c960f0319fd")), ComponentType.FACTORY),
                        UuidUtil(UUID.fromString("e6c39d85-3145-41e3-8c35-265bdc213981")) to
                                ComponentEntry(UuidUtil(UUID.fromString("e6c39d85-3145-41e3-8c35-265bdc213981")), ComponentType.CONFIGURED)),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("cc6dcaf33778d9006994c9b1be4f2327"),
                                version = IdUtils.Uuid("4cacb80d-50c1-40af-8a80-6da84cd25c5f"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("3b2c1cb70f91f2167a4091b552469fb1"),
                                version = IdUtils.Uuid("4cacb80d-50c1-40af-8a80-6da84cd25c5f"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("79b3735512219cbbb59ae97ca4021c7f"),
                                version = IdUtils.Uuid("4cacb80d-50c1-40af-8a80-6da84cd25c5f"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee46")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-10X", namePrefix = null, maker = null)),
                        ids = setOf("ER-10-X", "ER-10X")
                ),
                productBoard = ProductInfo.ProductBoard(
                        components = mapOf(
                                UuidUtil(UUID.fromString("0b3db31c-db2b-4811-bc2d-8c960f0319fd")) to
                                        BoardComponent(UuidUtil(UUID.fromString("0b3db31c-db2b-4811-bc2d-8c960f0319fd")), ComponentType.FACTORY, false),
                                UuidUtil(UUID.fromString("e6c39d85-3145-41e3-8c35-265bdc213981")) to
                                        BoardComponent(UuidUtil(UUID.fromString("e6c39d85-3145-41e3-8c35-265bdc213981")), ComponentType.CONFIGURED, false)
                        ),
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E50),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                spec = null,
                productIds = setOf(
                        UUID.fromString("0b3db31c-db2b-4811-bc2d-8c960f0319fd"),
                        UUID.fromString("e6c39d85-3145-41e3-8c35-265bdc213981"))
        )
        // Its name reads "EdgeRouter 10X", but the display model is "ER-10-XG" and it uses
        // EdgeMax.Generic with no tag and no board. It is distinct from ER_10X_c5f, whose alias
        // "ER-10-X" differs from "ER-10-XG" only by the trailing G.
        products[ProductModel.ER_10_XG_540] = ProductInfo(
                id = IdUtils.Uuid("e9096646-70ae-47fd-b8cd-e26d71856540"),
                name = "EdgeMAX EdgeRouter 10X",
                shortName = "ER 10 XG",
                displayModel = "ER-10-XG",
                buildInfo = BuildInfo.EdgeMax.Generic,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7eb57f3b963d264123ece8255c5c4dff"),
                                version = IdUtils.Uuid("e9096646-70ae-47fd-b8cd-e26d71856540"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("94d1c2ce311f96fb45d3c09a40c1626f"),
                                version = IdUtils.Uuid("e9096646-70ae-47fd-b8cd-e26d71856540"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("640bf7845a9b514b65f210514f2b221b"),
                                version = IdUtils.Uuid("e9096646-70ae-47fd-b8cd-e26d71856540"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = emptySet(),
                compatibility = ProductInfo.Compatibility(
                        text = emptyList(),
                        ids = setOf("ER-10-XG")
                ),
                productBoard = null,
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board E300 is shared with ER_12, ER_4 and ER_6P.
        products[ProductModel.ER_12P_84e] = ProductInfo(
                id = IdUtils.Uuid("cf609af5-f80e-4ba0-ab3d-b653843b184e"),
                name = "EdgeRouter 12P",
                shortName = "ER 12P",
                displayModel = "ER-12P",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("4885bf2dd0978256cb90773a18566a3e"),
                                version = IdUtils.Uuid("cf609af5-f80e-4ba0-ab3d-b653843b184e"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("642fbf09d5a661cc15985df342f71134"),
                                version = IdUtils.Uuid("cf609af5-f80e-4ba0-ab3d-b653843b184e"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7c9f6c41ded4e1ae4771c7c78b79229b"),
                                version = IdUtils.Uuid("cf609af5-f80e-4ba0-ab3d-b653843b184e"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee63")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-12P", namePrefix = null, maker = null)),
                        ids = setOf("ER-12P")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E300),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board E300, tag "ee62".
        products[ProductModel.ER_12_394] = ProductInfo(
                id = IdUtils.Uuid("caf4a671-5eeb-4b54-b9d1-a3449e8a3394"),
                name = "EdgeRouter 12",
                shortName = "ER 12",
                displayModel = "ER-12",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7bc825794f89e0e85e8072cffa3c66da"),
                                version = IdUtils.Uuid("caf4a671-5eeb-4b54-b9d1-a3449e8a3394"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("a141c112152cce44ec16a7b0f3d70b8e"),
                                version = IdUtils.Uuid("caf4a671-5eeb-4b54-b9d1-a3449e8a3394"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7750ff956e2e41cbefb260e194d86c99"),
                                version = IdUtils.Uuid("caf4a671-5eeb-4b54-b9d1-a3449e8a3394"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee62")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-12", namePrefix = null, maker = null)),
                        ids = setOf("ER-12")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E300),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board E300, tag "ee60".
        products[ProductModel.ER_4_218] = ProductInfo(
                id = IdUtils.Uuid("6647fbed-7890-406f-870e-dd374591a218"),
                name = "EdgeRouter 4",
                shortName = "ER 4",
                displayModel = "ER-4",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("449d7a462fcc744df5663d6fca227b64"),
                                version = IdUtils.Uuid("6647fbed-7890-406f-870e-dd374591a218"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("4688a5165f372c78d86712a3c793d0a1"),
                                version = IdUtils.Uuid("6647fbed-7890-406f-870e-dd374591a218"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("2950c1af10eda641e342411032d6cb1e"),
                                version = IdUtils.Uuid("6647fbed-7890-406f-870e-dd374591a218"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee60")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-4", namePrefix = null, maker = null)),
                        ids = setOf("ER-4")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E300),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // Board E300, tag "ee61".
        products[ProductModel.ER_6P_894] = ProductInfo(
                id = IdUtils.Uuid("91f62eaa-a062-401a-a347-74c3863c4894"),
                name = "EdgeRouter 6P",
                shortName = "ER 6P",
                displayModel = "ER-6P",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("d1637c8257580b29c334ed7e8b732411"),
                                version = IdUtils.Uuid("91f62eaa-a062-401a-a347-74c3863c4894"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b6ad2936e0063306eea90b0c503dd25b"),
                                version = IdUtils.Uuid("91f62eaa-a062-401a-a347-74c3863c4894"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("e69ff16698057ef8c6ea2653bd23e4ff"),
                                version = IdUtils.Uuid("91f62eaa-a062-401a-a347-74c3863c4894"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee61")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-6P", namePrefix = null, maker = null)),
                        ids = setOf("ER-6P")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E300),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The only entry on board E1000.
        products[ProductModel.ER_8_XG_177] = ProductInfo(
                id = IdUtils.Uuid("257026a2-f5ac-4e46-a806-c8150c1ad177"),
                name = "EdgeRouter Infinity",
                shortName = "ER 8 XG",
                displayModel = "ER-8-XG",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("e34c79745c66f417e01d8e6e9705f83a"),
                                version = IdUtils.Uuid("257026a2-f5ac-4e46-a806-c8150c1ad177"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("a16d1be6e4ca40fd76645404fb573aca"),
                                version = IdUtils.Uuid("257026a2-f5ac-4e46-a806-c8150c1ad177"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("7a0a1638062fb5a4d50ca4f4f01aefdb"),
                                version = IdUtils.Uuid("257026a2-f5ac-4e46-a806-c8150c1ad177"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee51")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-8-XG", namePrefix = null, maker = null)),
                        ids = setOf("ER-8-XG")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E1000),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The alias "EdgeRouter" is the most generic string in this block and matches text that no
        // other entry here claims.
        products[ProductModel.ER_8_d5d] = ProductInfo(
                id = IdUtils.Uuid("30682ab6-4156-4b8e-9168-11042fd64d5d"),
                name = "EdgeRouter 8",
                shortName = "ER 8",
                displayModel = "ER-8",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("640d0a33ab2f0c63b8b3e53cc293407a"),
                                version = IdUtils.Uuid("30682ab6-4156-4b8e-9168-11042fd64d5d"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("64cea83e4e50e97d52dc5e535ccd0d66"),
                                version = IdUtils.Uuid("30682ab6-4156-4b8e-9168-11042fd64d5d"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("0be64dede859e7a0d9bdf9460ea0ca3c"),
                                version = IdUtils.Uuid("30682ab6-4156-4b8e-9168-11042fd64d5d"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee12")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-8", namePrefix = null, maker = null)),
                        ids = setOf("ER-8", "EdgeMAX EdgeRouter 8", "EdgeRouter")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E200),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
        // The two text entries differ only by maker (null and "EdgeRouter X 5-port"). Board E50 is
        // shared with EP_R6 and ER_10X.
        products[ProductModel.ER_X_66e] = ProductInfo(
                id = IdUtils.Uuid("61ebaede-7605-4d15-b8c3-f404f126966e"),
                name = "EdgeRouter X",
                shortName = "ER X",
                displayModel = "ER-X",

                buildInfo = BuildInfo.EdgeMax.Router,
                componentIds = emptySet(),
                firmware = setOf(
                        FirmwareRef(digest = FirmwareRef.Md5Digest("558257df696c6a6cddf83309110eeb98"),
                                version = IdUtils.Uuid("61ebaede-7605-4d15-b8c3-f404f126966e"),
                                componentKind = FirmwareRef.ComponentKind.Tertiary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b295dcaa7e0b80323660532c58126915"),
                                version = IdUtils.Uuid("61ebaede-7605-4d15-b8c3-f404f126966e"),
                                componentKind = FirmwareRef.ComponentKind.Secondary,
                                boardRef = UiDB.Environment.PRODUCTION),
                        FirmwareRef(digest = FirmwareRef.Md5Digest("b7113ef26cf13bd92873d1cedf0f98a3"),
                                version = IdUtils.Uuid("61ebaede-7605-4d15-b8c3-f404f126966e"),
                                componentKind = FirmwareRef.ComponentKind.Primary,
                                boardRef = UiDB.Environment.PRODUCTION)
                ),
                ids = setOf(IdUtils.ProductIdTag("ee41")),
                compatibility = ProductInfo.Compatibility(
                        text = listOf(
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-X", namePrefix = null, maker = null),
                                ProductInfo.Compatibility.CompatibilityEntry(modelName = "ER-X", namePrefix = null, maker = "EdgeRouter X 5-port")
                        ),
                        ids = setOf("ER-X")
                ),
                productBoard = ProductInfo.ProductBoard(
                        board = BoardFirmware(
                                boardRefs = setOf(UiFirmwareBoard.EdgeMax.Router.E50),
                                platform = UiFirmwarePlatform.EdgeMax.Router)
                ),
                firmwareInfo = null,
                componentsStates = null,
                spec = null,
                productIds = emptySet()
        )
    }
}
