package com.alvavia.usurvey.product

import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import com.ui.uidb.UiDB.Environment.PRODUCTION

import catalog.ProductInfo
import catalog.ProductInfo.FirmwareRef.Digest
import catalog.ProductInfo.FirmwareRef.Kind.Extra
import catalog.ProductInfo.FirmwareRef.Kind.Main
import catalog.ProductInfo.FirmwareRef.Kind.Sub

import common.BuildInfo
import common.IdUtils.ProductId
import common.IdUtils.SystemId

import uisp.product.UispProductFirmware

// Catalog of the known products, keyed by their model.
object ProductCatalog {

    /** Known products keyed by their model. */
    private val products: HashMap<ProductModel, ProductInfo> = HashMap()

    // Registers the mFi, mPower, NanoBeam, NanoStation, NanoBridge, PowerBeam and PowerBridge entries.
    private fun registerProducts4() {
        // Each assignment replaces any earlier value under the same model key, because HashMap
        // keeps only the last put. Registering a model twice silently drops the first entry.
        // Entries without an airMAX board, like this one, pass null in that slot and in the three
        // slots after it.
        products[ProductModel.M2S_9bc] = ProductInfo(
            ProductId("11c957e1-d2cc-4277-8ca3-3112623e19bc"),
            emptySet(),
            "mPort Serial",
            "M2S",
            "M2S",
            BuildInfo.Standard,
            setOf(SystemId("e632")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("6dcf7648396af1ae9ad822b7cccfd0c2"),
                    uuid = ProductId("11c957e1-d2cc-4277-8ca3-3112623e19bc"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("11cdcc71ecbcfc5677b83ab7432cd1da"),
                    uuid = ProductId("11c957e1-d2cc-4277-8ca3-3112623e19bc"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("b703c6c79b1386b35c2e527de67d1c4b"),
                    uuid = ProductId("11c957e1-d2cc-4277-8ca3-3112623e19bc"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(entries = emptyList(), names = setOf("M2S"))
        )
        // This entry has an empty SystemId set, so it can only be reached by model, ProductId,
        // digest or name, not by system id. The names include a spelling that differs from the
        // display name.
        products[ProductModel.MFI_LD_BK_c9a] = ProductInfo(
            ProductId("d2685d29-20e3-4229-a637-1823825dfc9a"),
            emptySet(),
            "Dimmer Switch Black",
            "mFI LD BK",
            "mFI-LD-BK",
            BuildInfo.Standard,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("379cd3b2f507524677caa1558f4b0bfd"),
                    uuid = ProductId("d2685d29-20e3-4229-a637-1823825dfc9a"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("9021cd02f513b80690843db89f38b111"),
                    uuid = ProductId("d2685d29-20e3-4229-a637-1823825dfc9a"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("e33cbd10e9e34dd52d95fb4024e4de0d"),
                    uuid = ProductId("d2685d29-20e3-4229-a637-1823825dfc9a"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("mFI mSwitch Black", "mFI-LD-BK")
            )
        )
        // The SystemId set is empty here, as with MFI_LD_BK_c9a. The names hold both the display
        // name and the dashed model code.
        products[ProductModel.MFI_MPW_BK_103] = ProductInfo(
            ProductId("fdc871d5-5db8-4a34-860f-757b54c71103"),
            emptySet(),
            "mFI In-Wall Outlet Black",
            "mFI MPW BK",
            "mFI-MPW-BK",
            BuildInfo.Standard,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("6291653706e5d9612525ca377e35203f"),
                    uuid = ProductId("fdc871d5-5db8-4a34-860f-757b54c71103"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("b8ad6a68a3c30c42d3ddaae8eb420836"),
                    uuid = ProductId("fdc871d5-5db8-4a34-860f-757b54c71103"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("719dc61bea5a66566c19a75aadd7dccb"),
                    uuid = ProductId("fdc871d5-5db8-4a34-860f-757b54c71103"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("mFI In-Wall Outlet Black", "mFI-MPW-BK")
            )
        )
        // Main and Extra share one digest while Sub has another. Several airMAX entries in this
        // block follow the same pattern. The set still holds three refs because the component
        // field differs.
        products[ProductModel.N2B_13_a16] = ProductInfo(
            ProductId("82fda072-c6fd-40ff-8767-68fb7c8caa16"),
            emptySet(),
            "NanoBeam M2 13",
            "N2B 13",
            "N2B-13",
            BuildInfo.Variant.Family.Gen3,
            setOf(SystemId("e812")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("4d9e2d740e82587406c860ac9db73be1"),
                    uuid = ProductId("82fda072-c6fd-40ff-8767-68fb7c8caa16"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4d9e2d740e82587406c860ac9db73be1"),
                    uuid = ProductId("82fda072-c6fd-40ff-8767-68fb7c8caa16"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("de9bdd254c78df464716bac7dce55849"),
                    uuid = ProductId("82fda072-c6fd-40ff-8767-68fb7c8caa16"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("N2B-13")
            )
        )
        // N2N has two entries for the same model: one with a display name and one with a null
        // third field. A record without that field still matches.
        products[ProductModel.N2N_480] = ProductInfo(
            ProductId("d26632d7-cd18-4177-94b1-43fc8b322480"),
            emptySet(),
            "NanoStation M2",
            "NSM2",
            "N2N",
            BuildInfo.Variant.Family.Gen3,
            setOf(SystemId("e012"), SystemId("e002")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("217d50bbfa87e2e4b64c4d7a28b9e49c"),
                    uuid = ProductId("d26632d7-cd18-4177-94b1-43fc8b322480"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("6667c72d3dafdfceb4cf0b35e3ed3a66"),
                    uuid = ProductId("d26632d7-cd18-4177-94b1-43fc8b322480"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("a33301b771a10e4e55349ce51f7de21e"),
                    uuid = ProductId("d26632d7-cd18-4177-94b1-43fc8b322480"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("N2N", null, "NanoStation M2"),
                    ProductInfo.Compatibility.CompatibilityEntry("N2N", null, null)
                ),
                names = setOf("N2N", "NSM2")
            )
        )
        // N36_74e shares its Sub, Extra and Main digests with NS3_ca9. Only the ProductId,
        // SystemId e003 and names tell the two apart.
        products[ProductModel.N36_74e] = ProductInfo(
            ProductId("92942900-89d7-4817-86e7-4ccf3d3e174e"),
            emptySet(),
            "NanoStation M365",
            "NSM365",
            "N36",
            BuildInfo.Variant.Family.Gen6,
            setOf(SystemId("e003")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("15a4915a599a0894429721a5f4d66050"),
                    uuid = ProductId("92942900-89d7-4817-86e7-4ccf3d3e174e"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4d1595398c5b60041d546374bc2e520c"),
                    uuid = ProductId("92942900-89d7-4817-86e7-4ccf3d3e174e"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("ad3c399054a6d95eccbd08d1d16f1439"),
                    uuid = ProductId("92942900-89d7-4817-86e7-4ccf3d3e174e"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(ProductInfo.Compatibility.CompatibilityEntry("N36", null, "NanoStation M365")),
                names = setOf("N36", "NSM365")
            )
        )
        // The names set uses "NanoBeamM5 19" without a space while the display name has one. Both
        // spellings stay so either form matches.
        products[ProductModel.N5B_19_37b] = ProductInfo(
            ProductId("8ce4d4b3-644e-41e7-8acc-24518fc8e37b"),
            emptySet(),
            "NanoBeam M5 19",
            "N5B 19",
            "N5B-19",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e825")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("65da9c1120e1456e5f979b87d0426e7f"),
                    uuid = ProductId("8ce4d4b3-644e-41e7-8acc-24518fc8e37b"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("65da9c1120e1456e5f979b87d0426e7f"),
                    uuid = ProductId("8ce4d4b3-644e-41e7-8acc-24518fc8e37b"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("972ec05700004aaba611fa8f2ea72270"),
                    uuid = ProductId("8ce4d4b3-644e-41e7-8acc-24518fc8e37b"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("N5B-19", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("N5B-19", null, "NanoBeam M5 19")
                ),
                names = setOf("N5B-19", "NanoBeamM5 19")
            )
        )
        // N5B's compatibility entry uses model "N5B-16" although the short code is "N5B". The
        // names set carries both, plus the spaceless "NanoBeamM5 16".
        products[ProductModel.N5B_bb5] = ProductInfo(
            ProductId("69413918-8bd5-4609-a45a-098ebe427bb5"),
            emptySet(),
            "NanoBeam M5 16",
            "NBE M5 16",
            "N5B",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e815")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("3927ba593b940c48bed6a468ab52c201"),
                    uuid = ProductId("69413918-8bd5-4609-a45a-098ebe427bb5"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("3927ba593b940c48bed6a468ab52c201"),
                    uuid = ProductId("69413918-8bd5-4609-a45a-098ebe427bb5"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("1428920ac6c2336cbdd2d24a411223d3"),
                    uuid = ProductId("69413918-8bd5-4609-a45a-098ebe427bb5"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("N5B-16", null, "NanoBeam M5 16")
                ),
                names = setOf("N5B", "NBE-M5-16", "N5B-16", "NanoBeamM5 16")
            )
        )
        // N5N lists two SystemIds and two boards, XM and XW. A device reporting either maps to
        // this entry.
        products[ProductModel.N5N_d74] = ProductInfo(
            ProductId("bad5bf34-9e60-466a-81ab-1d9428232d74"),
            emptySet(),
            "NanoStation M5",
            "N5N",
            "N5N",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e005"), SystemId("e805")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("b79e81b596ed0a6971d95d732029bf76"),
                    uuid = ProductId("bad5bf34-9e60-466a-81ab-1d9428232d74"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("e1cf8833f27f7ef5226f106ca76aba81"),
                    uuid = ProductId("bad5bf34-9e60-466a-81ab-1d9428232d74"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4c2b0d9b6f0340b92a03a3f8bbe51ea4"),
                    uuid = ProductId("bad5bf34-9e60-466a-81ab-1d9428232d74"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(
                        UiFirmwareBoard.AirMax.M2.XM,
                        UiFirmwareBoard.AirMax.M2.XW
                    ),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("N5N")
            )
        )
        // The names keep "NanoStation Loco M900" with a capital L, while the display name uses a
        // lowercase l. Both spellings therefore match.
        products[ProductModel.N9N_08a] = ProductInfo(
            ProductId("ab0fa73a-3b7a-4e6a-a8bf-8373e4e4808a"),
            emptySet(),
            "NanoStation loco M900",
            "N9N",
            "N9N",
            BuildInfo.Variant.Family.M900,
            setOf(SystemId("e009")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("e1f1453e55dbb42e730585b3417912d0"),
                    uuid = ProductId("ab0fa73a-3b7a-4e6a-a8bf-8373e4e4808a"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("53e40d5adef89b26fc9ccf2a813d2b39"),
                    uuid = ProductId("ab0fa73a-3b7a-4e6a-a8bf-8373e4e4808a"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("9cafa28086ee8a663191e25d1d69091a"),
                    uuid = ProductId("ab0fa73a-3b7a-4e6a-a8bf-8373e4e4808a"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("N9N", null, "NanoStation loco M900")
                ),
                names = setOf("N9N", "NanoStation Loco M900")
            )
        )
        // Main and Extra share a digest here, as they do in NB3_6cd and NB9_ad8.
        products[ProductModel.NB2_c8a] = ProductInfo(
            ProductId("dca17da4-12cf-4c1c-be69-bff820cf3c8a"),
            emptySet(),
            "NanoBridge M2",
            "NB2",
            "NB2",
            BuildInfo.Variant.Family.Gen3,
            setOf(SystemId("e232")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("f65c158b18b1a02b652e1ae6ee9b5b6f"),
                    uuid = ProductId("dca17da4-12cf-4c1c-be69-bff820cf3c8a"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f65c158b18b1a02b652e1ae6ee9b5b6f"),
                    uuid = ProductId("dca17da4-12cf-4c1c-be69-bff820cf3c8a"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("9bb51809f841fe128de47b32e5a7d7f7"),
                    uuid = ProductId("dca17da4-12cf-4c1c-be69-bff820cf3c8a"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("NB2")
            )
        )
        // NB3 uses BuildInfo.Variant.Family.Gen7 with board M2.XM, the same pairing as NS3_ca9 and
        // PB3_6c9.
        products[ProductModel.NB3_6cd] = ProductInfo(
            ProductId("25e388d0-c8f7-42f3-9388-a804151876cd"),
            emptySet(),
            "NanoBridge M3",
            "NB3",
            "NB3",
            BuildInfo.Variant.Family.Gen7,
            setOf(SystemId("e243")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("1b0922c2ec0ad167d8962c1067ceb21b"),
                    uuid = ProductId("25e388d0-c8f7-42f3-9388-a804151876cd"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("1b0922c2ec0ad167d8962c1067ceb21b"),
                    uuid = ProductId("25e388d0-c8f7-42f3-9388-a804151876cd"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("70841bacefe92935b50414ba8730c390"),
                    uuid = ProductId("25e388d0-c8f7-42f3-9388-a804151876cd"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("NB3")
            )
        )
        // NB9 and N9N both use BuildInfo.Variant.Family.M900.
        products[ProductModel.NB9_ad8] = ProductInfo(
            ProductId("a4ca73db-6ccd-4001-9f91-54919920dad8"),
            emptySet(),
            "NanoBridge M900",
            "NB9",
            "NB9",
            BuildInfo.Variant.Family.M900,
            setOf(SystemId("e239")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("5f240503433e1754452038374b9545e2"),
                    uuid = ProductId("a4ca73db-6ccd-4001-9f91-54919920dad8"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("5f240503433e1754452038374b9545e2"),
                    uuid = ProductId("a4ca73db-6ccd-4001-9f91-54919920dad8"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("ac253f3dbf2d82546db3ad0f9b73ec72"),
                    uuid = ProductId("a4ca73db-6ccd-4001-9f91-54919920dad8"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("NB9")
            )
        )
        // This entry uses the AC.Gen2.WA board and Air.Gen8, shared only with PBE_2AC_400_79c in
        // this block. "N2C" is an alias in its names.
        products[ProductModel.NBE_2AC_13_c97] = ProductInfo(
            ProductId("2df6587f-e63f-45e5-b15e-672facdddc97"),
            emptySet(),
            "NanoBeam 2AC 13",
            "NBE 2AC 13",
            "NBE-2AC-13",
            BuildInfo.Variant.Air.Gen8,
            setOf(SystemId("e4f2")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("92a127b04c94d31fc3ca8418a6ee4268"),
                    uuid = ProductId("2df6587f-e63f-45e5-b15e-672facdddc97"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("5d8260d8e32811da7e6a628270c5db51"),
                    uuid = ProductId("2df6587f-e63f-45e5-b15e-672facdddc97"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("5d8260d8e32811da7e6a628270c5db51"),
                    uuid = ProductId("2df6587f-e63f-45e5-b15e-672facdddc97"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen2.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("NBE-2AC-13", null, "NanoBeam 2AC 13")
                ),
                names = setOf("NBE-2AC-13", "N2C")
            )
        )
        // "N5C" is listed in the names of NBE_5AC_16_5d6, NBE_5AC_19_178, NBE_5AC_951 and
        // NS_5AC_434. A lookup by that name alone can match any of the four.
        products[ProductModel.NBE_5AC_16_5d6] = ProductInfo(
            ProductId("92933ebe-7c96-4625-9816-5b79904795d6"),
            emptySet(),
            "NanoBeam 5AC 16",
            "NBE 5AC 16",
            "NBE-5AC-16",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e9f5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("5703625aac1c2931685fe155398ed8e5"),
                    uuid = ProductId("92933ebe-7c96-4625-9816-5b79904795d6"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("5401a3676b3baa04b77ce0c4089a7372"),
                    uuid = ProductId("92933ebe-7c96-4625-9816-5b79904795d6"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("5401a3676b3baa04b77ce0c4089a7372"),
                    uuid = ProductId("92933ebe-7c96-4625-9816-5b79904795d6"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("NBE-5AC-16", "N5C")
            )
        )
        // NBE_5AC_19 uses board AC.Gen1.XC, while NBE_5AC_16 uses WA. Both list "N5C".
        products[ProductModel.NBE_5AC_19_178] = ProductInfo(
            ProductId("8305b303-dcfe-4adc-86f5-1475fc76c178"),
            emptySet(),
            "NanoBeam 5AC 19",
            "NBE 5AC 19",
            "NBE-5AC-19",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e4f5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("b5568bacd80cc66dad8819866db44e69"),
                    uuid = ProductId("8305b303-dcfe-4adc-86f5-1475fc76c178"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("b5568bacd80cc66dad8819866db44e69"),
                    uuid = ProductId("8305b303-dcfe-4adc-86f5-1475fc76c178"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("e32e725c2bde8f8d7c7bd0938c17967c"),
                    uuid = ProductId("8305b303-dcfe-4adc-86f5-1475fc76c178"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("NBE-5AC-19", "N5C")
            )
        )
        // This entry is one of three in this block with two boards, XC and WA. The other two are
        // N5N_d74 and PBE_5AC_51c, which has one board written on separate lines. Removing a board
        // narrows which hardware maps here.
        products[ProductModel.NBE_5AC_951] = ProductInfo(
            ProductId("28237e52-900b-4275-9444-aa623ea6a951"),
            emptySet(),
            "NanoBeam 5AC",
            "NBE 5AC",
            "NBE-5AC",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e3d7"), SystemId("e7fc")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("30a3ae0f1b759a1fd0faea0873f30248"),
                    uuid = ProductId("28237e52-900b-4275-9444-aa623ea6a951"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f510f7d8d0971564a10f31b83e7fe726"),
                    uuid = ProductId("28237e52-900b-4275-9444-aa623ea6a951"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f510f7d8d0971564a10f31b83e7fe726"),
                    uuid = ProductId("28237e52-900b-4275-9444-aa623ea6a951"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(
                        UiFirmwareBoard.AirMax.AC.Gen1.XC,
                        UiFirmwareBoard.AirMax.AC.Gen1.WA
                    ),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("NBE-5AC-Gen2", null, "NanoBeam 5AC"),
                    ProductInfo.Compatibility.CompatibilityEntry("NBE-5AC-Gen2", null, "NanoBeam 5AC Gen2"),
                ),
                names = setOf("NBE-5AC", "NBE-5AC-Gen2", "NanoBeam 5AC Gen2", "N5C")
            )
        )
        // NBM5 lists two SystemIds, e235 and e2b5, so both reported ids resolve here.
        products[ProductModel.NBM5_790] = ProductInfo(
            ProductId("2c9819a5-2815-4f74-81bc-70499a604790"),
            emptySet(),
            "NanoBridge M5",
            "NBM5",
            "NBM5",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e235"), SystemId("e2b5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("9aa4b6c2bd6c090a540fedf8f62c58c7"),
                    uuid = ProductId("2c9819a5-2815-4f74-81bc-70499a604790"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("a32d8e89f327feec38adad083c55c0db"),
                    uuid = ProductId("2c9819a5-2815-4f74-81bc-70499a604790"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("a32d8e89f327feec38adad083c55c0db"),
                    uuid = ProductId("2c9819a5-2815-4f74-81bc-70499a604790"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("NBM5")
            )
        )
        // NS3_ca9 carries exactly the same three digests as N36_74e, per component. The two
        // entries differ in ProductId, SystemId, BuildInfo and names. Any lookup by digest alone
        // returns both.
        products[ProductModel.NS3_ca9] = ProductInfo(
            ProductId("b757bcc1-0ad9-4edc-977e-52bd7aabaca9"),
            emptySet(),
            "NanoStation M3",
            "NS3",
            "NS3",
            BuildInfo.Variant.Family.Gen7,
            setOf(SystemId("c003")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("15a4915a599a0894429721a5f4d66050"),
                    uuid = ProductId("b757bcc1-0ad9-4edc-977e-52bd7aabaca9"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4d1595398c5b60041d546374bc2e520c"),
                    uuid = ProductId("b757bcc1-0ad9-4edc-977e-52bd7aabaca9"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("ad3c399054a6d95eccbd08d1d16f1439"),
                    uuid = ProductId("b757bcc1-0ad9-4edc-977e-52bd7aabaca9"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("NS3")
            )
        )
        // NS_5AC has a distinct digest for each of its three components, unlike most 5AC entries
        // in this block.
        products[ProductModel.NS_5AC_434] = ProductInfo(
            ProductId("f13c6260-5540-4641-84ca-57a783306434"),
            emptySet(),
            "NanoStation 5AC",
            "NS 5AC",
            "NS-5AC",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e7fb")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("5603a5816c74082c35c52f3dcf812baf"),
                    uuid = ProductId("f13c6260-5540-4641-84ca-57a783306434"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("ffa683125c28b07a5509286459c0d4c0"),
                    uuid = ProductId("f13c6260-5540-4641-84ca-57a783306434"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("af283af80d223187c9d6bafb65c60dcf"),
                    uuid = ProductId("f13c6260-5540-4641-84ca-57a783306434"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("NS-5AC", null, "NanoStation 5AC")
                ),
                names = setOf("NS-5AC", "N5C")
            )
        )
        // The NVR compatibility display name differs from the catalog display name. The second
        // entry, with a null third field, covers records that lack one.
        products[ProductModel.NVR_f21] = ProductInfo(
            ProductId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
            emptySet(),
            "Network Video Recorder",
            "UNVR",
            "NVR",
            BuildInfo.Tower.Gen10,
            setOf(SystemId("ea1a")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("45be56a2032b4181a37cc878e3b462f5"),
                    uuid = ProductId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("b6577140159ea7940ff7fcb8d4f52743"),
                    uuid = ProductId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("eebdbea1436dda66bb95658783ae5133"),
                    uuid = ProductId("7983cd58-b97a-489c-91b8-7a2265d7ff21"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("NVR", null, "UniFi NVR"),
                    ProductInfo.Compatibility.CompatibilityEntry("NVR", null, null)
                ),
                names = setOf("NVR")
            )
        )
        // N_SW has no SystemId and no board, and uses BuildInfo.Router.Gen11. It is identified
        // only through its ProductId, digests and the two names.
        products[ProductModel.N_SW_e7b] = ProductInfo(
            ProductId("61a3a78f-3ab6-4df7-9251-8953f76a4e7b"),
            emptySet(),
            "NanoSwitch",
            "N SW",
            "N-SW",
            BuildInfo.Router.Gen11,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("5df01a97730789aac749f47871addedc"),
                    uuid = ProductId("61a3a78f-3ab6-4df7-9251-8953f76a4e7b"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("af2eaa1ff324ff9d6bccdd15661ac874"),
                    uuid = ProductId("61a3a78f-3ab6-4df7-9251-8953f76a4e7b"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("953ea482ba29e8cb85c154b894b6f355"),
                    uuid = ProductId("61a3a78f-3ab6-4df7-9251-8953f76a4e7b"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("N-SW", "NanoSwitch")
            )
        )
        // P1E and P1U share the display name "mPower mini". Only the SystemIds e651 and e641, the
        // codes and the digests separate them.
        products[ProductModel.P1E_e2c] = ProductInfo(
            ProductId("dd59a9b9-baa6-4045-b7c0-2ae9d045fe2c"),
            emptySet(),
            "mPower mini",
            "P1E",
            "P1E",
            BuildInfo.Standard,
            setOf(SystemId("e651")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("2d6c4ce37e444b29c4315e7ca318ab8d"),
                    uuid = ProductId("dd59a9b9-baa6-4045-b7c0-2ae9d045fe2c"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("49e3dc0202b7ea938850452746822828"),
                    uuid = ProductId("dd59a9b9-baa6-4045-b7c0-2ae9d045fe2c"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f65d0850a66ac3a55139e50570972649"),
                    uuid = ProductId("dd59a9b9-baa6-4045-b7c0-2ae9d045fe2c"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("P1E")
            )
        )
        // P1U shares its display name with P1E_e2c. Use the model code, not the display name, to
        // tell them apart.
        products[ProductModel.P1U_906] = ProductInfo(
            ProductId("77eddb39-79c2-487c-8b96-ed3a3d672906"),
            emptySet(),
            "mPower mini",
            "P1U",
            "P1U",
            BuildInfo.Standard,
            setOf(SystemId("e641")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("590ad0132647eab3952bcee9f41abd1d"),
                    uuid = ProductId("77eddb39-79c2-487c-8b96-ed3a3d672906"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("6d48b4997cf6fe84119ada30cd1e511b"),
                    uuid = ProductId("77eddb39-79c2-487c-8b96-ed3a3d672906"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("2bc183a510f82dfa3a7424d40ec9dcbd"),
                    uuid = ProductId("77eddb39-79c2-487c-8b96-ed3a3d672906"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("P1U")
            )
        )
        // P2B_400 lists "PowerBeam M2" among its names. P5B_300_a90 likewise lists "PowerBeam M5",
        // so those generic names each resolve to one specific model here.
        products[ProductModel.P2B_400_460] = ProductInfo(
            ProductId("87b99658-c490-44c5-94e3-27a636557460"),
            emptySet(),
            "PowerBeam M2 400",
            "PBE M2 400",
            "P2B-400",
            BuildInfo.Variant.Family.Gen3,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("12d076232fdb443185c94fca6c8d50fc"),
                    uuid = ProductId("87b99658-c490-44c5-94e3-27a636557460"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("375e8bbe3c3a91ba7c724074bb84b583"),
                    uuid = ProductId("87b99658-c490-44c5-94e3-27a636557460"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("375e8bbe3c3a91ba7c724074bb84b583"),
                    uuid = ProductId("87b99658-c490-44c5-94e3-27a636557460"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("P2B-400", null, "PowerBeam M2 400"),
                    ProductInfo.Compatibility.CompatibilityEntry("P2B-400", null, null)
                ),
                names = setOf("P2B-400", "PBE-M2-400", "PowerBeamM2 400", "PowerBeam M2")
            )
        )
        // Unlike every other entry here, P2N passes a FirmwareInfo with version name "p2N" and
        // leaves the board null. The lowercase "p2N" is repeated in the compatibility entries and
        // names. Keep the case consistent across all three places.
        products[ProductModel.P2N_aaf] = ProductInfo(
            ProductId("f52c4866-705e-4c9e-9b87-bb79c7b05aaf"),
            emptySet(),
            "airMAX PicoStation M2",
            "PICOM2HP",
            "P2N",
            BuildInfo.Router.Gen12,
            setOf(SystemId("e302")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("9f8a4e3849c5c708a6b45372c6168688"),
                    uuid = ProductId("f52c4866-705e-4c9e-9b87-bb79c7b05aaf"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4c4b3b69101c872148c8295dcd42f363"),
                    uuid = ProductId("f52c4866-705e-4c9e-9b87-bb79c7b05aaf"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("e07bc600e62fb10f53be09dadcebc853"),
                    uuid = ProductId("f52c4866-705e-4c9e-9b87-bb79c7b05aaf"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            ProductInfo.FirmwareInfo(
                version = ProductInfo.FirmwareInfo.FirmwareVersion(
                    name = "p2N"
                )
            ),
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("p2N", null, "PicoStation M2"),
                    ProductInfo.Compatibility.CompatibilityEntry("p2N", null, null)
                ),
                names = setOf("P2N", "PICOM2HP", "p2N")
            )
        )
        // P36 and PB3_6c9 share all three digests, each on the same component. Changes to one set
        // of refs are not mirrored to the other.
        products[ProductModel.P36_83d] = ProductInfo(
            ProductId("3b0f7a62-efa8-45b3-bf74-799fe2c0683d"),
            emptySet(),
            "PowerBridge M365",
            "P36",
            "P36",
            BuildInfo.Variant.Family.Gen6,
            setOf(SystemId("e1a3")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("db84d4f85841c88b2421421b4261bdb1"),
                    uuid = ProductId("3b0f7a62-efa8-45b3-bf74-799fe2c0683d"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4c96b4c3b05df752c9a8c60a812649e5"),
                    uuid = ProductId("3b0f7a62-efa8-45b3-bf74-799fe2c0683d"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("683598712c71afdaefb393e66776285a"),
                    uuid = ProductId("3b0f7a62-efa8-45b3-bf74-799fe2c0683d"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("P36")
            )
        )
        // P3E and P3U share the display name "mPower". The SystemIds and digests differ.
        products[ProductModel.P3E_9be] = ProductInfo(
            ProductId("783e1e7e-776e-401b-bbbf-ace9283159be"),
            emptySet(),
            "mPower",
            "P3E",
            "P3E",
            BuildInfo.Standard,
            setOf(SystemId("e653")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("4416ba60df80e06d0de710e8c12fa7d9"),
                    uuid = ProductId("783e1e7e-776e-401b-bbbf-ace9283159be"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("aa4140139568143ae6ab8baa34b3b044"),
                    uuid = ProductId("783e1e7e-776e-401b-bbbf-ace9283159be"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("79af55726c4b38bcbdcb0a4e216b2c09"),
                    uuid = ProductId("783e1e7e-776e-401b-bbbf-ace9283159be"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("P3E")
            )
        )
        // P3U shares the display name "mPower" with P3E_9be.
        products[ProductModel.P3U_565] = ProductInfo(
            ProductId("a652cf80-6841-4f34-8eae-d7e78db98565"),
            emptySet(),
            "mPower",
            "P3U",
            "P3U",
            BuildInfo.Standard,
            setOf(SystemId("e643")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("7581ed7f7b629b37e26a1c06ba520572"),
                    uuid = ProductId("a652cf80-6841-4f34-8eae-d7e78db98565"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("183ca06de4c976365dabc62189bbdadc"),
                    uuid = ProductId("a652cf80-6841-4f34-8eae-d7e78db98565"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("af56fdd36ef061bdc853b77de2b9463b"),
                    uuid = ProductId("a652cf80-6841-4f34-8eae-d7e78db98565"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("P3U")
            )
        )
        // P5B_300_ISO shares every digest with P5B_300_a90 and differs in SystemId, e5e5 versus
        // e6f5.
        products[ProductModel.P5B_300_ISO_1e8] = ProductInfo(
            ProductId("0927b326-9e41-4da3-9b2a-775c88ec31e8"),
            emptySet(),
            "PowerBeam M5 300-ISO",
            "PBE M5 300 ISO",
            "P5B-300-ISO",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e5e5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("0927b326-9e41-4da3-9b2a-775c88ec31e8"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d55c78fd25e9e485fe6cf3e8c43b40da"),
                    uuid = ProductId("0927b326-9e41-4da3-9b2a-775c88ec31e8"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("0927b326-9e41-4da3-9b2a-775c88ec31e8"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("P5B-300-ISO", "PBE-M5-300-ISO")
            )
        )
        // The names include several spellings of one product: with and without "AirMAX", with and
        // without a space, dashed code, and a generic "PowerBeam M5". Each is there to let a
        // different source string match.
        products[ProductModel.P5B_300_a90] = ProductInfo(
            ProductId("bb2cdc74-99a5-4ea7-bddf-4f9d62c2ca90"),
            emptySet(),
            "PowerBeam M5 300",
            "PBE M5 300",
            "P5B-300",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e6f5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("bb2cdc74-99a5-4ea7-bddf-4f9d62c2ca90"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d55c78fd25e9e485fe6cf3e8c43b40da"),
                    uuid = ProductId("bb2cdc74-99a5-4ea7-bddf-4f9d62c2ca90"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("bb2cdc74-99a5-4ea7-bddf-4f9d62c2ca90"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("P5B-300", null, "PowerBeam M5 300")
                ),
                names = setOf(
                    "AirMAX PowerBeam M5 300",
                    "PBE-M5-300",
                    "P5B-300",
                    "PowerBeamM5 300",
                    "PowerBeam M5"
                )
            )
        )
        // P5B_400_ISO has its own digests, with Main and Extra equal, and a single name.
        products[ProductModel.P5B_400_ISO_44d] = ProductInfo(
            ProductId("459507ed-283b-4c88-b378-42643983e44d"),
            emptySet(),
            "PowerBeam M5 400-ISO",
            "P5B 400 ISO",
            "P5B-400-ISO",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e6e5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("b671e4d774f23a7bda7d036ed69bce2d"),
                    uuid = ProductId("459507ed-283b-4c88-b378-42643983e44d"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("811f81cdc02231b5154616a1e2c2708d"),
                    uuid = ProductId("459507ed-283b-4c88-b378-42643983e44d"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("811f81cdc02231b5154616a1e2c2708d"),
                    uuid = ProductId("459507ed-283b-4c88-b378-42643983e44d"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("P5B-400-ISO")
            )
        )
        // P5B_400_e8e uses the same Sub digest and the same Main/Extra digest as P2B_400_460, an
        // M2 product. A digest match alone does not separate the two bands.
        products[ProductModel.P5B_400_e8e] = ProductInfo(
            ProductId("e55e3052-1922-4290-bd20-facf46a1ae8e"),
            emptySet(),
            "PowerBeam M5 400",
            "PBE M5 400",
            "P5B-400",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e7f5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("12d076232fdb443185c94fca6c8d50fc"),
                    uuid = ProductId("e55e3052-1922-4290-bd20-facf46a1ae8e"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("375e8bbe3c3a91ba7c724074bb84b583"),
                    uuid = ProductId("e55e3052-1922-4290-bd20-facf46a1ae8e"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("375e8bbe3c3a91ba7c724074bb84b583"),
                    uuid = ProductId("e55e3052-1922-4290-bd20-facf46a1ae8e"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("P5B-400", null, "PowerBeam M5 400")
                ),
                names = setOf("P5B-400", "PBE-M5-400")
            )
        )
        // The short name "ISO BEAM 620" differs from the model code. Both "ISO-BEAM-620" and
        // "P5B-620" are kept in names.
        products[ProductModel.P5B_620_8d4] = ProductInfo(
            ProductId("6a346df7-25e2-4876-883c-30dbb80ea8d4"),
            emptySet(),
            "PowerBeam M5 620",
            "ISO BEAM 620",
            "P5B-620",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e885")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("08480ebc44e76b3673c7634f0758d6b4"),
                    uuid = ProductId("6a346df7-25e2-4876-883c-30dbb80ea8d4"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("08480ebc44e76b3673c7634f0758d6b4"),
                    uuid = ProductId("6a346df7-25e2-4876-883c-30dbb80ea8d4"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("66d0375b221c8db564b37f3d0a50cb82"),
                    uuid = ProductId("6a346df7-25e2-4876-883c-30dbb80ea8d4"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XW),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("ISO-BEAM-620", "P5B-620")
            )
        )
        // Both P6E and P8U list one CompatibilityEntry with a null second field and one with the
        // model repeated there. This lets a match succeed whether or not that field is present.
        products[ProductModel.P6E_756] = ProductInfo(
            ProductId("6dccd067-02e5-4c5d-867e-33692fd02756"),
            emptySet(),
            "mPower Pro",
            "P6E",
            "P6E",
            BuildInfo.Standard,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("914d21a1b5ab57871a79c9b8f3999f8b"),
                    uuid = ProductId("6dccd067-02e5-4c5d-867e-33692fd02756"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("41091885d327cfcdf6a2716f8e44e9d3"),
                    uuid = ProductId("6dccd067-02e5-4c5d-867e-33692fd02756"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("2a9f6e1b6d8862d98de4b5b45e17ec7a"),
                    uuid = ProductId("6dccd067-02e5-4c5d-867e-33692fd02756"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("P6E", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("P6E", "P6E", null)
                ),
                names = setOf("P6E")
            )
        )
        // P8U follows the same two-entry compatibility pattern as P6E, one entry with null and one
        // with "P8U" in the middle field.
        products[ProductModel.P8U_11a] = ProductInfo(
            ProductId("ddd962fc-2006-4153-abb8-7823dab3b11a"),
            emptySet(),
            "mPower Pro",
            "P8U",
            "P8U",
            BuildInfo.Standard,
            setOf(SystemId("e648")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("4dfbf6fbfbe31269c3e6b16374200b38"),
                    uuid = ProductId("ddd962fc-2006-4153-abb8-7823dab3b11a"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("c78a3e6a0e3573d030fb089aa63c090f"),
                    uuid = ProductId("ddd962fc-2006-4153-abb8-7823dab3b11a"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("201d322ed816a9b3fde3e393f4aea7cd"),
                    uuid = ProductId("ddd962fc-2006-4153-abb8-7823dab3b11a"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("P8U", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("P8U", "P8U", null)
                ),
                names = setOf("P8U")
            )
        )
        // PB3 shares its Extra, Sub and Main digests with P36_83d.
        products[ProductModel.PB3_6c9] = ProductInfo(
            ProductId("2acc02cb-4eab-4508-b766-a38218e616c9"),
            emptySet(),
            "PowerBridge M3",
            "PB3",
            "PB3",
            BuildInfo.Variant.Family.Gen7,
            setOf(SystemId("e2a3")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("db84d4f85841c88b2421421b4261bdb1"),
                    uuid = ProductId("2acc02cb-4eab-4508-b766-a38218e616c9"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("683598712c71afdaefb393e66776285a"),
                    uuid = ProductId("2acc02cb-4eab-4508-b766-a38218e616c9"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4c96b4c3b05df752c9a8c60a812649e5"),
                    uuid = ProductId("2acc02cb-4eab-4508-b766-a38218e616c9"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("PB3")
            )
        )
        // PB5 has a distinct digest for each component and uses board M2.XM.
        products[ProductModel.PB5_5d2] = ProductInfo(
            ProductId("01057710-0ab2-4863-ad63-a315fb7a75d2"),
            emptySet(),
            "PowerBridge M5",
            "PB5",
            "PB5",
            BuildInfo.Variant.Family.Gen5,
            setOf(SystemId("e1a5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("8a0446a562fad1b76d2efdaafb9a0db3"),
                    uuid = ProductId("01057710-0ab2-4863-ad63-a315fb7a75d2"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("6115ddbef8351c5d2337d1ae0da28e09"),
                    uuid = ProductId("01057710-0ab2-4863-ad63-a315fb7a75d2"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("7f472c3b4465a1108eb3fa85c18733db"),
                    uuid = ProductId("01057710-0ab2-4863-ad63-a315fb7a75d2"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.M2.XM),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("PB5")
            )
        )
        // PBE_2AC_400 and NBE_2AC_13 are the only entries here on board AC.Gen2.WA with
        // BuildInfo.Variant.Air.Gen8.
        products[ProductModel.PBE_2AC_400_79c] = ProductInfo(
            ProductId("31490975-0478-45a7-9dfa-e6aae188079c"),
            emptySet(),
            "PowerBeam 2AC 400",
            "PBE 2AC 400",
            "PBE-2AC-400",
            BuildInfo.Variant.Air.Gen8,
            setOf(SystemId("e3f2")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("1fc8e64244040ebb33d44ab9cf45ea5e"),
                    uuid = ProductId("31490975-0478-45a7-9dfa-e6aae188079c"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d71b4a2d56232c448af21c1f924bf9a1"),
                    uuid = ProductId("31490975-0478-45a7-9dfa-e6aae188079c"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d71b4a2d56232c448af21c1f924bf9a1"),
                    uuid = ProductId("31490975-0478-45a7-9dfa-e6aae188079c"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen2.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("PBE-2AC-400", null, "PowerBeam 2AC 400")
                ),
                names = setOf("PBE-2AC-400", "P2C")
            )
        )
        // "P5C" appears in the names of nine PowerBeam 5AC entries. A name lookup on it is never
        // unique within this catalog.
        products[ProductModel.PBE_5AC_300_61e] = ProductInfo(
            ProductId("75f76432-4864-4678-830e-564033c3761e"),
            emptySet(),
            "PowerBeam 5AC 300",
            "PBE 5AC 300",
            "PBE-5AC-300",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e3da")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("d55c78fd25e9e485fe6cf3e8c43b40da"),
                    uuid = ProductId("75f76432-4864-4678-830e-564033c3761e"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("75f76432-4864-4678-830e-564033c3761e"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("75f76432-4864-4678-830e-564033c3761e"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("PBE-5AC-300", null, "PowerBeam 5AC 300")
                ),
                names = setOf("AirMAX PowerBeam 5AC 300", "PBE-5AC-300", "P5C")
            )
        )
        // PBE_5AC_300_ISO_dd5, PBE_5AC_400_ISO_ebb, PBE_5AC_400_bef, PBE_M5_400_ISO_66b,
        // P5B_300_ISO_1e8, P5B_300_a90 and PBE_5AC_300_61e all use the same Main/Extra digest and
        // the same Sub digest. Editing a digest on one of them does not update the others.
        products[ProductModel.PBE_5AC_300_ISO_dd5] = ProductInfo(
            ProductId("a8929f28-80a8-4e8e-8c7d-368bcb15fdd5"),
            emptySet(),
            "PowerBeam 5AC 300 ISO",
            "PBE 5AC 300 ISO",
            "PBE-5AC-300-ISO",
            BuildInfo.Variant.Air.Gen9,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("a8929f28-80a8-4e8e-8c7d-368bcb15fdd5"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("a8929f28-80a8-4e8e-8c7d-368bcb15fdd5"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d55c78fd25e9e485fe6cf3e8c43b40da"),
                    uuid = ProductId("a8929f28-80a8-4e8e-8c7d-368bcb15fdd5"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("PBE-5AC-300-ISO", "P5C")
            )
        )
        // No SystemId is set here. Its digests match the other 300/400 PowerBeam entries.
        products[ProductModel.PBE_5AC_400_ISO_ebb] = ProductInfo(
            ProductId("0f405d6a-13ef-4447-b912-3ccb5035bebb"),
            emptySet(),
            "PowerBeam 5AC 400 ISO",
            "PBE 5AC 400 ISO",
            "PBE-5AC-400-ISO",
            BuildInfo.Variant.Air.Gen9,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("0f405d6a-13ef-4447-b912-3ccb5035bebb"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("0f405d6a-13ef-4447-b912-3ccb5035bebb"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d55c78fd25e9e485fe6cf3e8c43b40da"),
                    uuid = ProductId("0f405d6a-13ef-4447-b912-3ccb5035bebb"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("PBE-5AC-400-ISO", "P5C")
            )
        )
        // No SystemId is set here, so this product cannot be found by system id.
        products[ProductModel.PBE_5AC_400_bef] = ProductInfo(
            ProductId("0de2a23d-22aa-4f12-96f7-9118f3ae0bef"),
            emptySet(),
            "PowerBeam 5AC 400",
            "PBE 5AC 400",
            "PBE-5AC-400",
            BuildInfo.Variant.Air.Gen9,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("0de2a23d-22aa-4f12-96f7-9118f3ae0bef"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("0de2a23d-22aa-4f12-96f7-9118f3ae0bef"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d55c78fd25e9e485fe6cf3e8c43b40da"),
                    uuid = ProductId("0de2a23d-22aa-4f12-96f7-9118f3ae0bef"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("AirMAX PowerBeam 5AC 400", "PBE-5AC-400", "P5C")
            )
        )
        // This entry is registered with BuildInfo.Variant.Gen13 and no board, like
        // PBE_M5_400_ISO_66b. Its Main and Extra refs share a digest with PBE_5AC_ISO_f22, and its
        // Sub ref shares one too. Its names keep the double space from the display name.
        // Collapsing that space would stop the name matching the string it was copied from.
        products[ProductModel.PBE_5AC_500_ISO_GEN2_dbf] = ProductInfo(
            ProductId("38914e69-6884-4392-9b03-9350ee4cadbf"),
            emptySet(),
            "airMAX PowerBeam 5AC ISO  Gen 2",
            "PBE 5AC 500 ISO Gen2",
            "PBE-5AC-500-ISO-Gen2",
            BuildInfo.Variant.Gen13,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("963b81cceb61fd6f2dfbe056eb6b77c0"),
                    uuid = ProductId("38914e69-6884-4392-9b03-9350ee4cadbf"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4064a9a6b2393dbbb543ae82acdcf06e"),
                    uuid = ProductId("38914e69-6884-4392-9b03-9350ee4cadbf"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("963b81cceb61fd6f2dfbe056eb6b77c0"),
                    uuid = ProductId("38914e69-6884-4392-9b03-9350ee4cadbf"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("AirMAX PowerBeam 5AC ISO  Gen 2", "PBE-5AC-500-ISO-Gen2")
            )
        )
        // PBE_5AC_500_ISO has its own digests and a single XC board. The names include the
        // "AirMAX" spelling and the shared "P5C".
        products[ProductModel.PBE_5AC_500_ISO_d84] = ProductInfo(
            ProductId("a2b3015b-e034-4db7-b132-4f858e1c2d84"),
            emptySet(),
            "PowerBeam 5AC 500 ISO",
            "PBE 5AC 500 ISO",
            "PBE-5AC-500-ISO",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e3d5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("c60a8cdb3ae3412a9b885a17e8e70ea3"),
                    uuid = ProductId("a2b3015b-e034-4db7-b132-4f858e1c2d84"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("c60a8cdb3ae3412a9b885a17e8e70ea3"),
                    uuid = ProductId("a2b3015b-e034-4db7-b132-4f858e1c2d84"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("7668722ae6f78325a4341bfde0a1e82f"),
                    uuid = ProductId("a2b3015b-e034-4db7-b132-4f858e1c2d84"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf(
                    "AirMAX PowerBeam 5AC 500 ISO",
                    "PBE-5AC-500-ISO",
                    "P5C"
                )
            )
        )
        // PBE_5AC_500 and PBE_5AC_620 use the same two digests but assign them to the same
        // components. Only SystemId e5f5 on the 620 and the ProductId distinguish them by identity
        // data.
        products[ProductModel.PBE_5AC_500_b19] = ProductInfo(
            ProductId("f4b48e4a-0dca-4770-845a-9d0f15f05b19"),
            emptySet(),
            "PowerBeam 5AC 500",
            "PBE 5AC 500",
            "PBE-5AC-500",
            BuildInfo.Variant.Air.Gen9,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("db5639de2faf81c4bad7b73332258da2"),
                    uuid = ProductId("f4b48e4a-0dca-4770-845a-9d0f15f05b19"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("1d92d7a92a3429a00de3bcb747f2a241"),
                    uuid = ProductId("f4b48e4a-0dca-4770-845a-9d0f15f05b19"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("1d92d7a92a3429a00de3bcb747f2a241"),
                    uuid = ProductId("f4b48e4a-0dca-4770-845a-9d0f15f05b19"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("PBE-5AC-500", null, "PowerBeam 5AC 500")
                ),
                names = setOf("PBE-5AC-500", "P5C")
            )
        )
        // PBE_5AC_51c and NBE_5AC_951 both list CompatibilityEntry pairs with the same first
        // field, "-Gen2". Their names include both the plain and the Gen2 spellings, so either
        // spelling resolves to this entry.
        products[ProductModel.PBE_5AC_51c] = ProductInfo(
            ProductId("2251cd35-718a-43d2-99f5-cfd7fa86151c"),
            emptySet(),
            "PowerBeam 5AC",
            "PBE 5AC",
            "PBE-5AC",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e3d6")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("88fc7d65f682a5ea5f2bf6fdc9ee1ff7"),
                    uuid = ProductId("2251cd35-718a-43d2-99f5-cfd7fa86151c"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("79990fc0587a56cbd97eb0e3d7551d30"),
                    uuid = ProductId("2251cd35-718a-43d2-99f5-cfd7fa86151c"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("79990fc0587a56cbd97eb0e3d7551d30"),
                    uuid = ProductId("2251cd35-718a-43d2-99f5-cfd7fa86151c"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(
                        UiFirmwareBoard.AirMax.AC.Gen1.WA
                    ),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("PBE-5AC-Gen2", null, "PowerBeam 5AC"),
                    ProductInfo.Compatibility.CompatibilityEntry("PBE-5AC-Gen2", null, "PowerBeam 5AC Gen2"),
                ),
                names = setOf("PBE-5AC", "PBE-5AC-Gen2", "PowerBeam 5AC Gen2", "P5C")
            )
        )
        // PBE_5AC_620 shares both digests with PBE_5AC_500_b19.
        products[ProductModel.PBE_5AC_620_5b3] = ProductInfo(
            ProductId("fa38fde8-6559-4b70-a754-61efb08aa5b3"),
            emptySet(),
            "PowerBeam 5AC 620",
            "PBE 5AC 620",
            "PBE-5AC-620",
            BuildInfo.Variant.Air.Gen9,
            setOf(SystemId("e5f5")),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("1d92d7a92a3429a00de3bcb747f2a241"),
                    uuid = ProductId("fa38fde8-6559-4b70-a754-61efb08aa5b3"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("1d92d7a92a3429a00de3bcb747f2a241"),
                    uuid = ProductId("fa38fde8-6559-4b70-a754-61efb08aa5b3"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("db5639de2faf81c4bad7b73332258da2"),
                    uuid = ProductId("fa38fde8-6559-4b70-a754-61efb08aa5b3"),
                    component = Sub,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.XC),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("PBE-5AC-620", null, "PowerBeam 5AC 620")
                ),
                names = setOf("PBE-5AC-620", "P5C")
            )
        )
        // Both compatibility entries carry the "-ISO-Gen2" model with different display names. The
        // names set also keeps the non-Gen2 "PBE-5AC-ISO" form, so both spellings map to this
        // product.
        products[ProductModel.PBE_5AC_ISO_f22] = ProductInfo(
            ProductId("857e2bfe-f34e-41a7-9968-f57667ce2f22"),
            emptySet(),
            "PowerBeam 5AC ISO",
            "PBE 5AC ISO",
            "PBE-5AC-ISO",
            BuildInfo.Variant.Air.Gen9,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("963b81cceb61fd6f2dfbe056eb6b77c0"),
                    uuid = ProductId("857e2bfe-f34e-41a7-9968-f57667ce2f22"),
                    component = Main,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("4064a9a6b2393dbbb543ae82acdcf06e"),
                    uuid = ProductId("857e2bfe-f34e-41a7-9968-f57667ce2f22"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("963b81cceb61fd6f2dfbe056eb6b77c0"),
                    uuid = ProductId("857e2bfe-f34e-41a7-9968-f57667ce2f22"),
                    component = Extra,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            ProductInfo.ProductBoard(
                platform = UispProductFirmware(
                    boards = setOf(UiFirmwareBoard.AirMax.AC.Gen1.WA),
                    platform = UiFirmwarePlatform.AirMax
                )
            ),
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = listOf(
                    ProductInfo.Compatibility.CompatibilityEntry(
                        "PBE-5AC-ISO-Gen2",
                        null,
                        "PowerBeam 5AC ISO Gen2"
                    ),
                    ProductInfo.Compatibility.CompatibilityEntry(
                        "PBE-5AC-ISO-Gen2",
                        null,
                        "PowerBeam 5AC ISO"
                    )
                ),
                names = setOf("PBE-5AC-ISO", "PBE-5AC-ISO-Gen2", "PowerBeam 5AC ISO Gen2", "P5C")
            )
        )
        // This product shares its three digests with the other 300/400 PowerBeam entries. Its
        // model key and ProductId are its own. It has BuildInfo.Variant.Gen13 and no board, so
        // board-based matching never selects it.
        products[ProductModel.PBE_M5_400_ISO_66b] = ProductInfo(
            ProductId("44856a0a-3c17-42d6-af3a-a275be64966b"),
            emptySet(),
            "airMAX PowerBeam M5 400-ISO",
            "PBE M5 400 ISO",
            "PBE-M5-400-ISO",
            BuildInfo.Variant.Gen13,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("44856a0a-3c17-42d6-af3a-a275be64966b"),
                    component = Extra,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("d55c78fd25e9e485fe6cf3e8c43b40da"),
                    uuid = ProductId("44856a0a-3c17-42d6-af3a-a275be64966b"),
                    component = Sub,
                    channel = PRODUCTION
                ),
                ProductInfo.FirmwareRef(
                    digest = Digest("f782805c10f65c0a8c72a406d56c0f4d"),
                    uuid = ProductId("44856a0a-3c17-42d6-af3a-a275be64966b"),
                    component = Main,
                    channel = PRODUCTION
                )
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                entries = emptyList(),
                names = setOf("AirMAX PowerBeam M5 400-ISO", "PBE-M5-400-ISO")
            )
        )
    }
}
