package com.alvavia.usurvey.product

import catalog.ProductInfo
import catalog.ProductInfo.FirmwareRef

import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import com.ui.uidb.UiDB

import component.ComponentId
import component.ComponentType
import component.ComponentUid

import firmware.FirmwareComponent
import uisp.product.UispProductFirmware

import java.util.UUID

import model.BuildInfo
import model.IdUtils

// Static table of known products, keyed by model. The init block runs the registration
// steps in a fixed order; this step covers the airCube, airFiber, AmpliFi and early airMax products.
internal object ProductCatalog {
    private val products: HashMap<ProductModel, ProductInfo> = HashMap()

    init {
        registerProducts()
        registerProducts2()
        buildProducts()
        registerProducts5()
        populateProducts()
        populateProducts2()
        populateProducts3()
        loadProducts()
        registerDevices()
        populateProducts4()
        registerProducts3()
        registerProducts4()
    }

    private fun registerProducts() {
        // ACB AC
        products[ProductModel.ACB_AC_de0] = ProductInfo(
        IdUtils.Uid("cdd9b268-13a2-404f-b295-9e8d0c605de0"),
        emptySet(),
        "airCube AC",
        "ACB AC",
        "ACB-AC",
        BuildInfo.Acb,
        setOf(IdUtils.SystemId("e8f8")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("1435ef4d1b7caf065251ea2fcab512fb"),
        IdUtils.Uid("cdd9b268-13a2-404f-b295-9e8d0c605de0"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("f72da0624709c41f91d17d4b7f7f9c22"),
        IdUtils.Uid("cdd9b268-13a2-404f-b295-9e8d0c605de0"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("b09b64a5f7ec77f00ac316b91a893a56"),
        IdUtils.Uid("cdd9b268-13a2-404f-b295-9e8d0c605de0"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirCube.ACB),
        UiFirmwarePlatform.AirCube
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("ACB-AC", null, null),
        ProductInfo.Compatibility.CompatibilityEntry("ACB-AC", null, "airCube AC")
        ),
        setOf("ACB-AC", "airCube")
        )
        )

        // ACB ISP
        products[ProductModel.ACB_ISP_b87] = ProductInfo(
        IdUtils.Uid("3e9ea70f-416b-4c66-8740-1b6d41465b87"),
        emptySet(),
        "airCube ISP",
        "ACB ISP",
        "ACB-ISP",
        BuildInfo.Acb,
        setOf(IdUtils.SystemId("e8f7")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("f72da0624709c41f91d17d4b7f7f9c22"),
        IdUtils.Uid("3e9ea70f-416b-4c66-8740-1b6d41465b87"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("1435ef4d1b7caf065251ea2fcab512fb"),
        IdUtils.Uid("3e9ea70f-416b-4c66-8740-1b6d41465b87"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("b09b64a5f7ec77f00ac316b91a893a56"),
        IdUtils.Uid("3e9ea70f-416b-4c66-8740-1b6d41465b87"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirCube.ACB),
        UiFirmwarePlatform.AirCube
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("ACB-ISP", null, "airCube ISP")
        ),
        setOf("ACB-ISP", "airCube")
        )
        )

        // AF 11FX
        products[ProductModel.AF11FX_b2e] = ProductInfo(
        IdUtils.Uid("eed7a4b4-577b-425d-a179-e6e0f571fb2e"),
        emptySet(),
        "airFiber 11FX",
        "AF 11FX",
        "AF11FX",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("06b20db4e3635be2c3bbf82231f7e6c4"),
        IdUtils.Uid("eed7a4b4-577b-425d-a179-e6e0f571fb2e"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("e4cde9486d41a8f9cc3280b0c00b7920"),
        IdUtils.Uid("eed7a4b4-577b-425d-a179-e6e0f571fb2e"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("928f6abab13e599d240faf9ef554baa5"),
        IdUtils.Uid("eed7a4b4-577b-425d-a179-e6e0f571fb2e"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.AF5XHD),
        UiFirmwarePlatform.AirFiber
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-11FX", "AF11FX")
        )
        )

        // AF 24HD
        products[ProductModel.AF24HD_c91] = ProductInfo(
        IdUtils.Uid("97dcc1fd-4e75-4627-8ad7-ab404de35c91"),
        emptySet(),
        "airFiber 24HD",
        "AF 24HD",
        "AF24HD",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("4fc6da195ee279638a4a0600c0e2eedd"),
        IdUtils.Uid("97dcc1fd-4e75-4627-8ad7-ab404de35c91"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("daca7c15d9d6fa3e0f6382fca8eda05a"),
        IdUtils.Uid("97dcc1fd-4e75-4627-8ad7-ab404de35c91"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("b6f08e7c10d79311b569e41dd07e213d"),
        IdUtils.Uid("97dcc1fd-4e75-4627-8ad7-ab404de35c91"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-24HD", "AF24HD")
        )
        )

        // AF 24
        products[ProductModel.AF24_c43] = ProductInfo(
        IdUtils.Uid("77eded28-5f13-4494-a3a1-5e89a4f6dc43"),
        emptySet(),
        "airFiber 24",
        "AF 24",
        "AF24",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("571097ccad0607905909bc3e26b9c1bb"),
        IdUtils.Uid("77eded28-5f13-4494-a3a1-5e89a4f6dc43"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("e1eb6bb0bf4331a86cc1dac1ad7f3484"),
        IdUtils.Uid("77eded28-5f13-4494-a3a1-5e89a4f6dc43"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("544981c1d8a06d72a4d8ab429f0d5bc3"),
        IdUtils.Uid("77eded28-5f13-4494-a3a1-5e89a4f6dc43"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-24", "AF24", "airFiber 24G")
        )
        )

        // AF 2X
        products[ProductModel.AF2X_c06] = ProductInfo(
        IdUtils.Uid("0918a2ed-a40d-4c57-be05-a0581e69cc06"),
        emptySet(),
        "airFiber 2X",
        "AF 2X",
        "AF2X",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("6cbb3016a9b741654c8125b12c7619a3"),
        IdUtils.Uid("0918a2ed-a40d-4c57-be05-a0581e69cc06"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("493c3a9c36ae8f08ee0cec4d5846daf1"),
        IdUtils.Uid("0918a2ed-a40d-4c57-be05-a0581e69cc06"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("60812af3c6b31ba36314e1e66060f920"),
        IdUtils.Uid("0918a2ed-a40d-4c57-be05-a0581e69cc06"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-2X", "AF2X")
        )
        )

        // AF 3X
        products[ProductModel.AF3X_5d1] = ProductInfo(
        IdUtils.Uid("3e326fae-8599-4fc7-badd-00b16912e5d1"),
        emptySet(),
        "airFiber 3X",
        "AF 3X",
        "AF3X",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("5fde947b19460c4cdf5e25978ea728aa"),
        IdUtils.Uid("3e326fae-8599-4fc7-badd-00b16912e5d1"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("bcd68e24d657235f7c3ae0eb90bcf5c8"),
        IdUtils.Uid("3e326fae-8599-4fc7-badd-00b16912e5d1"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("9c96ed03d0681a6c4e252c54186eb23a"),
        IdUtils.Uid("3e326fae-8599-4fc7-badd-00b16912e5d1"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF3X")
        )
        )

        // AF 4X
        products[ProductModel.AF4X_b63] = ProductInfo(
        IdUtils.Uid("b93ab46c-dfb4-4bcd-bc7b-26da3807fb63"),
        emptySet(),
        "airFiber 4X",
        "AF 4X",
        "AF4X",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("b1f0fcf5a6bdeea06d470461294a1f7d"),
        IdUtils.Uid("b93ab46c-dfb4-4bcd-bc7b-26da3807fb63"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("3f1f97c5a5ac64b41d6b05173f96e885"),
        IdUtils.Uid("b93ab46c-dfb4-4bcd-bc7b-26da3807fb63"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("de1a97c5da8dd00000c6f45dc2ddc35f"),
        IdUtils.Uid("b93ab46c-dfb4-4bcd-bc7b-26da3807fb63"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-4X", "AF4X")
        )
        )

        // AF 5U
        products[ProductModel.AF5U_3ac] = ProductInfo(
        IdUtils.Uid("872f9258-8fea-476c-9d68-fab29a3c73ac"),
        emptySet(),
        "airFiber 5U",
        "AF 5U",
        "AF5U",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("a2f84750ef20206b1aae5712ff68e65c"),
        IdUtils.Uid("872f9258-8fea-476c-9d68-fab29a3c73ac"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("d3c9c1f431d9058028030fc4b45c3c61"),
        IdUtils.Uid("872f9258-8fea-476c-9d68-fab29a3c73ac"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("ccb96616589440567a58361bfdc991ee"),
        IdUtils.Uid("872f9258-8fea-476c-9d68-fab29a3c73ac"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-5U", "AF5U", "AirFiber 5U")
        )
        )

        // AF 5X
        products[ProductModel.AF5X_383] = ProductInfo(
        IdUtils.Uid("54ae1d12-e594-495d-90ef-1e7100d61383"),
        emptySet(),
        "airFiber 5X",
        "POE 24 AF5X",
        "AF5X",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("bfbfe301ba9a9a0383e85d70cf9c32b5"),
        IdUtils.Uid("54ae1d12-e594-495d-90ef-1e7100d61383"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("eeabfa9691d8dda1cf655a0bc0ae4a06"),
        IdUtils.Uid("54ae1d12-e594-495d-90ef-1e7100d61383"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("c27b4e915f8db8ed8d5b89c5a29565ce"),
        IdUtils.Uid("54ae1d12-e594-495d-90ef-1e7100d61383"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF5X", "POE-24-AF5X")
        )
        )

        // AF 5
        products[ProductModel.AF5_0d7] = ProductInfo(
        IdUtils.Uid("67661428-a1ed-4f85-bb1f-339c1fdc70d7"),
        emptySet(),
        "airFiber 5",
        "AF 5",
        "AF5",
        BuildInfo.Af.Standard,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("d3c9c1f431d9058028030fc4b45c3c61"),
        IdUtils.Uid("67661428-a1ed-4f85-bb1f-339c1fdc70d7"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("a2f84750ef20206b1aae5712ff68e65c"),
        IdUtils.Uid("67661428-a1ed-4f85-bb1f-339c1fdc70d7"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("ccb96616589440567a58361bfdc991ee"),
        IdUtils.Uid("67661428-a1ed-4f85-bb1f-339c1fdc70d7"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        emptySet(),
        UiFirmwarePlatform.Unknown("unknown")
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-5", "AF5")
        )
        )

        // AF60 HD
        products[ProductModel.AF60HD_f8f] = ProductInfo(
        IdUtils.Uid("558ee02b-3c2c-4ebc-8320-0d871832bf8f"),
        setOf(
        UUID.fromString("0ef741b7-5b45-4b43-86c4-fee51b70da9f"),
        UUID.fromString("c9432429-0645-43ff-ae12-12a8d9c9c6d0")
        ),
        "airFiber 60 HD",
        "AF60 HD",
        "AF60HD",
        BuildInfo.Af.Af60.Hd,
        setOf(IdUtils.SystemId("dd13"), IdUtils.SystemId("ac12")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("9855ed54eb4e8a405e9beb68f5c72bd5"),
        IdUtils.Uid("558ee02b-3c2c-4ebc-8320-0d871832bf8f"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("9855ed54eb4e8a405e9beb68f5c72bd5"),
        IdUtils.Uid("558ee02b-3c2c-4ebc-8320-0d871832bf8f"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("bbd45e649051aec4e3a32a4662da608a"),
        IdUtils.Uid("558ee02b-3c2c-4ebc-8320-0d871832bf8f"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        listOf(
        FirmwareComponent(ComponentUid(UUID.fromString("0ef741b7-5b45-4b43-86c4-fee51b70da9f")), ComponentType.FACTORY, false),
        FirmwareComponent(ComponentUid(UUID.fromString("c9432429-0645-43ff-ae12-12a8d9c9c6d0")), ComponentType.CONFIGURED, false)
        ).associateBy { it.uid },
        UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.AF60),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("0ef741b7-5b45-4b43-86c4-fee51b70da9f")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("c9432429-0645-43ff-ae12-12a8d9c9c6d0")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AF60HD", null, "airFiber 60 HD")
        ),
        setOf("AF60-HD", "AF60HD", "airFiber-60HD")
        )
        )

        // AF60 XG
        products[ProductModel.AF60XG_d12] = ProductInfo(
        IdUtils.Uid("44a989d3-1502-4574-ae05-5ddbbac71d12"),
        setOf(
        UUID.fromString("9984640a-4f18-4d70-81a0-214c548ff299"),
        UUID.fromString("f3d8c841-7ffc-4b08-b283-ee32c493afd2")
        ),
        "airFiber 60 XG",
        "AF60 XG",
        "AF60XG",
        BuildInfo.Af.Af60.Hd,
        setOf(IdUtils.SystemId("dd11"), IdUtils.SystemId("ac13")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("5a0c8f0aca9776c67c3680ce5520e06d"),
        IdUtils.Uid("44a989d3-1502-4574-ae05-5ddbbac71d12"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("1bbbcf985ed3fe4eb4e86b743cd77d2a"),
        IdUtils.Uid("44a989d3-1502-4574-ae05-5ddbbac71d12"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("1bbbcf985ed3fe4eb4e86b743cd77d2a"),
        IdUtils.Uid("44a989d3-1502-4574-ae05-5ddbbac71d12"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        listOf(
        FirmwareComponent(ComponentUid(UUID.fromString("9984640a-4f18-4d70-81a0-214c548ff299")), ComponentType.FACTORY, false),
        FirmwareComponent(ComponentUid(UUID.fromString("f3d8c841-7ffc-4b08-b283-ee32c493afd2")), ComponentType.CONFIGURED, false)
        ).associateBy { it.uid },
        UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.AF60),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("9984640a-4f18-4d70-81a0-214c548ff299")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("f3d8c841-7ffc-4b08-b283-ee32c493afd2")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AF60XG", null, "airFiber 60 XG"),
        ProductInfo.Compatibility.CompatibilityEntry("AF60XG", null, "airFiber-60XG")
        ),
        setOf("AF60-XG", "AF60XG", "AirFiber 60 XG", "airFiber-60XG")
        )
        )

        // AF60
        products[ProductModel.AF60_469] = ProductInfo(
        IdUtils.Uid("86a11acd-8d87-432c-ae72-c21f26dbe469"),
        setOf(
        UUID.fromString("0a81c6c1-f6cf-4295-8163-cdf62d8bee99"),
        UUID.fromString("b663fde6-36e5-47f9-a4fe-1ea3a3d5098f")
        ),
        "airFiber 60",
        "AF60",
        "AF60",
        BuildInfo.Af.Af60.Basic,
        setOf(IdUtils.SystemId("dc9b")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("a5e5a9c0315de11e47db1859ee89a3cf"),
        IdUtils.Uid("86a11acd-8d87-432c-ae72-c21f26dbe469"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("a4ad32f80e2736bdc5c427b73d50b739"),
        IdUtils.Uid("86a11acd-8d87-432c-ae72-c21f26dbe469"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("a4ad32f80e2736bdc5c427b73d50b739"),
        IdUtils.Uid("86a11acd-8d87-432c-ae72-c21f26dbe469"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        listOf(
        FirmwareComponent(ComponentUid(UUID.fromString("0a81c6c1-f6cf-4295-8163-cdf62d8bee99")), ComponentType.FACTORY, false),
        FirmwareComponent(ComponentUid(UUID.fromString("b663fde6-36e5-47f9-a4fe-1ea3a3d5098f")), ComponentType.CONFIGURED, false)
        ).associateBy { it.uid },
        UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.GP),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("0a81c6c1-f6cf-4295-8163-cdf62d8bee99")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("b663fde6-36e5-47f9-a4fe-1ea3a3d5098f")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AF60", null, "airFiber 60")
        ),
        setOf("AF60")
        )
        )

        // AF60 LR
        products[ProductModel.AF60_LR_e30] = ProductInfo(
        IdUtils.Uid("692027fa-a0e0-44cb-a0bd-84b57da8fe30"),
        setOf(
        UUID.fromString("716dc54e-cce4-4e1d-9b40-39e2d4e50ad4"),
        UUID.fromString("1de27764-5338-4fe5-b856-c2b2cc33d821")
        ),
        "airFiber 60 Long-Range",
        "AF60 LR",
        "AF60-LR",
        BuildInfo.Af.Af60.Basic,
        setOf(IdUtils.SystemId("dc9e")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("dc12cd01c2a4cd393b11d34d65821358"),
        IdUtils.Uid("692027fa-a0e0-44cb-a0bd-84b57da8fe30"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("dc12cd01c2a4cd393b11d34d65821358"),
        IdUtils.Uid("692027fa-a0e0-44cb-a0bd-84b57da8fe30"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("683d9bfb75c21fda95950ea075d5a30e"),
        IdUtils.Uid("692027fa-a0e0-44cb-a0bd-84b57da8fe30"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        listOf(
        FirmwareComponent(ComponentUid(UUID.fromString("1de27764-5338-4fe5-b856-c2b2cc33d821")), ComponentType.FACTORY, false),
        FirmwareComponent(ComponentUid(UUID.fromString("716dc54e-cce4-4e1d-9b40-39e2d4e50ad4")), ComponentType.CONFIGURED, false)
        ).associateBy { it.uid },
        UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.GP, UiFirmwareBoard.AirFiber.GMP),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("1de27764-5338-4fe5-b856-c2b2cc33d821")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("716dc54e-cce4-4e1d-9b40-39e2d4e50ad4")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AF60-LR", null, "airFiber 60 LR")
        ),
        setOf("AF60-LR")
        )
        )

        // AF60 XR
        products[ProductModel.AF60_XR_2bf] = ProductInfo(
        IdUtils.Uid("b87654ea-4d8d-49ce-9528-701f923bc2bf"),
        setOf(
        UUID.fromString("73c6970a-4de4-4d7b-a69e-b9e5ab846bcc"),
        UUID.fromString("25b7f024-ee1e-42c5-a7d3-7571ed4b0942")
        ),
        "airFiber 60 Xtreme-Range",
        "AF60 XR",
        "AF60-XR",
        BuildInfo.Wave.Bridge,
        setOf(IdUtils.SystemId("ac11")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("eb833913b081850dd4625f151f732560"),
        IdUtils.Uid("b87654ea-4d8d-49ce-9528-701f923bc2bf"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("eb833913b081850dd4625f151f732560"),
        IdUtils.Uid("b87654ea-4d8d-49ce-9528-701f923bc2bf"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("48b32670339eda8eee17789e877c0522"),
        IdUtils.Uid("b87654ea-4d8d-49ce-9528-701f923bc2bf"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        listOf(
        FirmwareComponent(ComponentUid(UUID.fromString("25b7f024-ee1e-42c5-a7d3-7571ed4b0942")), ComponentType.FACTORY, false),
        FirmwareComponent(ComponentUid(UUID.fromString("73c6970a-4de4-4d7b-a69e-b9e5ab846bcc")), ComponentType.CONFIGURED, false)
        ).associateBy { it.uid },
        UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.XR),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("25b7f024-ee1e-42c5-a7d3-7571ed4b0942")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("73c6970a-4de4-4d7b-a69e-b9e5ab846bcc")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AF60-XR", null, "airFiber 60 XR")
        ),
        setOf("AF60-XR", "WaveBridge")
        )
        )

        // AFi ALN P
        products[ProductModel.AFI_ALN_P_e91] = ProductInfo(
        IdUtils.Uid("1d75212e-4289-4458-a093-dddfd5c9fe91"),
        setOf(
        UUID.fromString("db26a9c5-38f6-469f-b25a-3a0835e8d858"),
        UUID.fromString("97bf044a-ae79-4662-9556-86be477b4048")
        ),
        "AmpliFi Alien Mesh point",
        "AFi ALN P",
        "AFi-ALN-P",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("da12")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("a86850af699eb4ae787d7c238b2cf097"),
        IdUtils.Uid("1d75212e-4289-4458-a093-dddfd5c9fe91"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("e14c0cbe2ff7f309003a80cdbf5efd8a"),
        IdUtils.Uid("1d75212e-4289-4458-a093-dddfd5c9fe91"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("c3a10bd0d87100368c8ab6a1f4b5b3f7"),
        IdUtils.Uid("1d75212e-4289-4458-a093-dddfd5c9fe91"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("97bf044a-ae79-4662-9556-86be477b4048")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("db26a9c5-38f6-469f-b25a-3a0835e8d858")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-ALN-P", null, "AFi-ALN-P")
        ),
        setOf("AFi-ALN-P")
        )
        )

        // AFi ALN
        products[ProductModel.AFI_ALN_R_cb7] = ProductInfo(
        IdUtils.Uid("7534e8c9-a757-41b9-b8df-621f47f39cb7"),
        setOf(
        UUID.fromString("f650001a-c7bc-48b8-b4d6-2094df0f9e96"),
        UUID.fromString("1de8dfb6-798a-4c85-ae3a-d1383f6489d0")
        ),
        "AmpliFi Alien Router",
        "AFi ALN",
        "AFi-ALN-R",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("da11")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("4f908a7c085c1b1711e0ea0ba864a5a9"),
        IdUtils.Uid("7534e8c9-a757-41b9-b8df-621f47f39cb7"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("411ca5b134748867fee7b36436a8e68d"),
        IdUtils.Uid("7534e8c9-a757-41b9-b8df-621f47f39cb7"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("6063748d53554636347c8062d585b03b"),
        IdUtils.Uid("7534e8c9-a757-41b9-b8df-621f47f39cb7"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("f650001a-c7bc-48b8-b4d6-2094df0f9e96")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("1de8dfb6-798a-4c85-ae3a-d1383f6489d0")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-ALN-R", null, "AFi-ALN-R")
        ),
        setOf("AFi-ALN-R")
        )
        )

        // AFi INS P
        products[ProductModel.AFI_INS_P_52f] = ProductInfo(
        IdUtils.Uid("f73ebb97-7bd5-474f-93b5-38837734f52f"),
        emptySet(),
        "AmpliFi Instant Mesh Point",
        "AFi INS P",
        "AFi-INS-P",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("e9f9")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("189e5cb2610b413d69c3cc57890b0151"),
        IdUtils.Uid("f73ebb97-7bd5-474f-93b5-38837734f52f"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("1670ec5514683d57e0ea54501615da79"),
        IdUtils.Uid("f73ebb97-7bd5-474f-93b5-38837734f52f"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("d5b808bf9b4ee0f9a5225b06762c3b8a"),
        IdUtils.Uid("f73ebb97-7bd5-474f-93b5-38837734f52f"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-INS-P", null, "AFi-P")
        ),
        setOf("AFi-INS-P")
        )
        )

        // AFi INS R
        products[ProductModel.AFI_INS_R_eb2] = ProductInfo(
        IdUtils.Uid("05d32f64-c32b-414a-af25-ea309af21eb2"),
        setOf(
        UUID.fromString("8e2ac264-c025-404b-8542-4279bb20c9db"),
        UUID.fromString("29715f63-3ee8-4eb5-8083-57f2c3cc2290")
        ),
        "AmpliFi Instant Router",
        "AFi INS R",
        "AFi-INS-R",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("e8f9")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("43ac5682cfd3c2ed884c12410ed14fad"),
        IdUtils.Uid("05d32f64-c32b-414a-af25-ea309af21eb2"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("a2a1f7b8b639a691bc6b37775d9ba85f"),
        IdUtils.Uid("05d32f64-c32b-414a-af25-ea309af21eb2"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("bccfe52b2fbe607f8fce6dc38c306214"),
        IdUtils.Uid("05d32f64-c32b-414a-af25-ea309af21eb2"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("8e2ac264-c025-404b-8542-4279bb20c9db")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("29715f63-3ee8-4eb5-8083-57f2c3cc2290")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-INS-R", null, "AFi-R")
        ),
        setOf("AFi-INS-R")
        )
        )

        // AFi Mesh
        products[ProductModel.AFI_MESH_49a] = ProductInfo(
        IdUtils.Uid("2e4b5d13-6e44-4f60-ba09-44bc74ffb49a"),
        emptySet(),
        "AmpliFi Mesh WiFi System",
        "AFi Mesh",
        "AFi-Mesh",
        BuildInfo.AmpliFi,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("6e80195a3571aa45bc88b6d4e2a5cbdc"),
        IdUtils.Uid("2e4b5d13-6e44-4f60-ba09-44bc74ffb49a"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("f74eefb5b599b177b9ee4f744694bcc1"),
        IdUtils.Uid("2e4b5d13-6e44-4f60-ba09-44bc74ffb49a"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("8dbe2b01c14a14e82ae4dbcd1f1193a7"),
        IdUtils.Uid("2e4b5d13-6e44-4f60-ba09-44bc74ffb49a"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AFi-Mesh", "AmpliFi Mesh WiFi System")
        )
        )

        // AFi Mesh G
        products[ProductModel.AFI_MESH_G_69d] = ProductInfo(
        IdUtils.Uid("f1d0ff5b-c9a1-474c-94cb-faf70385969d"),
        emptySet(),
        "AmpliFi Mesh WiFi System Gamer's Edition",
        "AFi Mesh G",
        "AFi-Mesh-G",
        BuildInfo.AmpliFi,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("f277fc04687f308ba11e8b611c3dacd0"),
        IdUtils.Uid("f1d0ff5b-c9a1-474c-94cb-faf70385969d"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("dd3e0668fadffa6dd648f6d7e90e4875"),
        IdUtils.Uid("f1d0ff5b-c9a1-474c-94cb-faf70385969d"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("5a6ab6af2b1e9e7673b3a1dc2729a4ea"),
        IdUtils.Uid("f1d0ff5b-c9a1-474c-94cb-faf70385969d"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AFi-Mesh-G", "AmpliFi Mesh Wi-Fi System Gamer's Edition")
        )
        )

        // AFi PB
        products[ProductModel.AFI_PB_5a2] = ProductInfo(
        IdUtils.Uid("1377b26b-32cb-4829-853e-9f5242c645a2"),
        setOf(
        UUID.fromString("2d0e6153-8edf-4a02-b6c9-6d5f38bc60f2"),
        UUID.fromString("69276eea-33df-417b-8fd4-cd038daebd3b")
        ),
        "AmpliFi PowerBox",
        "AmpliFi PowerBox",
        "AFi-PB",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("e67b")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("c7435db9be055f2d4c72d7d2d867dd72"),
        IdUtils.Uid("1377b26b-32cb-4829-853e-9f5242c645a2"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("dc0537757c6b8ac172c2a09039b050df"),
        IdUtils.Uid("1377b26b-32cb-4829-853e-9f5242c645a2"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("55552a6fc9d6e6502618abad4cb5f7b0"),
        IdUtils.Uid("1377b26b-32cb-4829-853e-9f5242c645a2"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("2d0e6153-8edf-4a02-b6c9-6d5f38bc60f2")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("69276eea-33df-417b-8fd4-cd038daebd3b")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-PB", null, "AFi-PB")
        ),
        setOf("AFi-PB", "AmpliFi Power Box")
        )
        )

        // AFi P G
        products[ProductModel.AFI_P_G_269] = ProductInfo(
        IdUtils.Uid("c1bf095f-fbc7-438a-874f-291898c7c269"),
        emptySet(),
        "AmpliFi HD Mesh Point",
        "AFi P G",
        "AFi-P-G",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea27")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("d5b0a9b08b4efc2497451d4ee3a73c0e"),
        IdUtils.Uid("c1bf095f-fbc7-438a-874f-291898c7c269"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("ae8a5ed7fe44ac0a5edf3b882329b380"),
        IdUtils.Uid("c1bf095f-fbc7-438a-874f-291898c7c269"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("e31e387a03627a95145f21e88132ae4a"),
        IdUtils.Uid("c1bf095f-fbc7-438a-874f-291898c7c269"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-P-G", null, "AFi-P")
        ),
        setOf("AFi-P-G")
        )
        )

        // AFi P HD
        products[ProductModel.AFI_P_HD_429] = ProductInfo(
        IdUtils.Uid("ef0a57ad-9d5e-44cc-bc67-cc75bb1d9429"),
        setOf(
        UUID.fromString("524d7208-e7c3-4e49-bca0-5520a7ea1252"),
        UUID.fromString("a1186430-e306-4a21-a7fc-2a8c036f177b")
        ),
        "AmpliFi HD Mesh Point",
        "AFi P HD",
        "AFi-P-HD",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea24")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("25ef3e4b20deb4d18c50443e5e0d1d24"),
        IdUtils.Uid("ef0a57ad-9d5e-44cc-bc67-cc75bb1d9429"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("a9529835ff77088c033c7bbd3f72ee6c"),
        IdUtils.Uid("ef0a57ad-9d5e-44cc-bc67-cc75bb1d9429"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("6572b0ba77b2ec6d17a309ec0fcb02a2"),
        IdUtils.Uid("ef0a57ad-9d5e-44cc-bc67-cc75bb1d9429"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("a1186430-e306-4a21-a7fc-2a8c036f177b")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("524d7208-e7c3-4e49-bca0-5520a7ea1252")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-P-HD", null, "AFi-P")
        ),
        setOf("AFi-P-HD")
        )
        )

        // AFi P LR
        products[ProductModel.AFI_P_LR_415] = ProductInfo(
        IdUtils.Uid("c757f0b2-84eb-4ce1-908b-c9cfb02bb415"),
        setOf(
        UUID.fromString("876b2d8e-608b-4b64-a72e-64cd15bd14ec"),
        UUID.fromString("fb99c030-e82a-4d08-bc09-89afdc97a7fc")
        ),
        "AmpliFi HD Mesh Point",
        "AFi P LR",
        "AFi-P-LR",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea23")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("8338fc97e0948e8e364d640541bf6d03"),
        IdUtils.Uid("c757f0b2-84eb-4ce1-908b-c9cfb02bb415"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("6bdcfff7c3f85bca605500c113a939a2"),
        IdUtils.Uid("c757f0b2-84eb-4ce1-908b-c9cfb02bb415"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("62a0d96e9bac5702d8073a8866a7e6be"),
        IdUtils.Uid("c757f0b2-84eb-4ce1-908b-c9cfb02bb415"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("876b2d8e-608b-4b64-a72e-64cd15bd14ec")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("fb99c030-e82a-4d08-bc09-89afdc97a7fc")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-P-LR", null, "AFi-P")
        ),
        setOf("AFi-P-LR")
        )
        )

        // AFi P
        products[ProductModel.AFI_P_e44] = ProductInfo(
        IdUtils.Uid("50ffc259-3c10-49bc-8881-09e3d71a4e44"),
        setOf(
        UUID.fromString("580f838e-0347-4292-a11e-0046bf44a28c"),
        UUID.fromString("e6c76e7f-7c85-4beb-800e-068fd3243ae2")
        ),
        "AmpliFi HD Mesh Point",
        "AFi P",
        "AFi-P",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea22")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("3fd30fee1452ffa2b9fbe37218191c78"),
        IdUtils.Uid("50ffc259-3c10-49bc-8881-09e3d71a4e44"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("91439995b8a2c8b2e266a0b1aad9df27"),
        IdUtils.Uid("50ffc259-3c10-49bc-8881-09e3d71a4e44"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("8c72a142968837b0f522fa51a72d4c79"),
        IdUtils.Uid("50ffc259-3c10-49bc-8881-09e3d71a4e44"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("580f838e-0347-4292-a11e-0046bf44a28c")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("e6c76e7f-7c85-4beb-800e-068fd3243ae2")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-P", null, "AFi-P")
        ),
        setOf("AFi-P")
        )
        )

        // AFi R BK
        products[ProductModel.AFI_R_BK_cc1] = ProductInfo(
        IdUtils.Uid("d1f38eb4-4ba1-4ee3-9684-575f25e56cc1"),
        setOf(
        UUID.fromString("e714595f-393c-4e41-8eb5-3f6c18716a7c"),
        UUID.fromString("0b70ceea-0094-4264-9ed6-84b8e5ad70af")
        ),
        "AmpliFi HD Router",
        "AFi R BK",
        "AFi-R-BK",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea37")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("739306387a25bee9c0f6ce234d4e9159"),
        IdUtils.Uid("d1f38eb4-4ba1-4ee3-9684-575f25e56cc1"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("deca296ba95381d1782f3967e8eddeb7"),
        IdUtils.Uid("d1f38eb4-4ba1-4ee3-9684-575f25e56cc1"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("434d149b5a02fa4ef6c11cb4d5da65da"),
        IdUtils.Uid("d1f38eb4-4ba1-4ee3-9684-575f25e56cc1"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("0b70ceea-0094-4264-9ed6-84b8e5ad70af")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("e714595f-393c-4e41-8eb5-3f6c18716a7c")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-R-BK", null, "AFi-R")
        ),
        setOf("AFi-R-BK")
        )
        )

        // AFi R G
        products[ProductModel.AFI_R_G_642] = ProductInfo(
        IdUtils.Uid("b07d19d7-c454-4e15-9987-b149f370e642"),
        setOf(
        UUID.fromString("5296cda4-b87d-4aea-b1bb-daa00b11bb47"),
        UUID.fromString("685bfcb6-69ec-4412-9726-ea680836054e")
        ),
        "AmpliFi HD Router",
        "AFi R G",
        "AFi-R-G",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea38")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("d2d0693745abc797ddbda5f8b06c691a"),
        IdUtils.Uid("b07d19d7-c454-4e15-9987-b149f370e642"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("f93894c1aec35e285993983874f6e3df"),
        IdUtils.Uid("b07d19d7-c454-4e15-9987-b149f370e642"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("cc4e99d0e3d623429089342b64c1ad89"),
        IdUtils.Uid("b07d19d7-c454-4e15-9987-b149f370e642"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("5296cda4-b87d-4aea-b1bb-daa00b11bb47")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("685bfcb6-69ec-4412-9726-ea680836054e")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-R-G", null, "AFi-R")
        ),
        setOf("AFi-R-G")
        )
        )

        // AFi R HD
        products[ProductModel.AFI_R_HD_7cf] = ProductInfo(
        IdUtils.Uid("ffd0bf17-16d6-4f36-b93f-ef35542527cf"),
        setOf(
        UUID.fromString("96cbce02-4fff-429a-b153-38ca2166f4fb"),
        UUID.fromString("680167c4-d19a-41e7-be67-690c12e24aa8")
        ),
        "AmpliFi HD Router",
        "AFi R HD",
        "AFi-R-HD",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea36")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("4a05e1b05a4faf8946cc794c9db6ef88"),
        IdUtils.Uid("ffd0bf17-16d6-4f36-b93f-ef35542527cf"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("5176ef5d9b8fb26833070e77a9ebeee4"),
        IdUtils.Uid("ffd0bf17-16d6-4f36-b93f-ef35542527cf"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("d217a72736ef82df302606922061a704"),
        IdUtils.Uid("ffd0bf17-16d6-4f36-b93f-ef35542527cf"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("680167c4-d19a-41e7-be67-690c12e24aa8")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("96cbce02-4fff-429a-b153-38ca2166f4fb")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-R-HD", null, "AFi-R")
        ),
        setOf("AFi-R-HD")
        )
        )

        // AFi R LR
        products[ProductModel.AFI_R_LR_98a] = ProductInfo(
        IdUtils.Uid("365ff112-dce1-4d55-bd2c-6e171cc8798a"),
        setOf(
        UUID.fromString("5abc5346-a76a-43e0-8d67-f6a6ec4ada05"),
        UUID.fromString("67835b2e-c250-44bb-9c2f-9f6b0f33beee")
        ),
        "AmpliFi HD Router",
        "AFi R LR",
        "AFi-R-LR",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea35")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("d217a72736ef82df302606922061a704"),
        IdUtils.Uid("365ff112-dce1-4d55-bd2c-6e171cc8798a"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("4a05e1b05a4faf8946cc794c9db6ef88"),
        IdUtils.Uid("365ff112-dce1-4d55-bd2c-6e171cc8798a"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("5176ef5d9b8fb26833070e77a9ebeee4"),
        IdUtils.Uid("365ff112-dce1-4d55-bd2c-6e171cc8798a"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("5abc5346-a76a-43e0-8d67-f6a6ec4ada05")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("67835b2e-c250-44bb-9c2f-9f6b0f33beee")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-R-LR", null, "AFi-R")
        ),
        setOf("AFi-R-LR")
        )
        )

        // AFi R
        products[ProductModel.AFI_R_af7] = ProductInfo(
        IdUtils.Uid("2e61a336-55d9-41ca-97c4-76a6efaecaf7"),
        setOf(
        UUID.fromString("c1962abe-9ec0-4c94-bb82-d0df81d0f37d"),
        UUID.fromString("44ac45ab-9bb7-4f18-81fd-315753713b0d")
        ),
        "AmpliFi HD Router",
        "AFi R",
        "AFi-R",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea33")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("d217a72736ef82df302606922061a704"),
        IdUtils.Uid("2e61a336-55d9-41ca-97c4-76a6efaecaf7"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("5176ef5d9b8fb26833070e77a9ebeee4"),
        IdUtils.Uid("2e61a336-55d9-41ca-97c4-76a6efaecaf7"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("4a05e1b05a4faf8946cc794c9db6ef88"),
        IdUtils.Uid("2e61a336-55d9-41ca-97c4-76a6efaecaf7"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("44ac45ab-9bb7-4f18-81fd-315753713b0d")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("c1962abe-9ec0-4c94-bb82-d0df81d0f37d")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-R", null, "AFi-R")
        ),
        setOf("AFi-R")
        )
        )

        // AFi SP
        products[ProductModel.AFI_SP_5db] = ProductInfo(
        IdUtils.Uid("790e4c4f-32d6-4c75-833e-01d3fbd675db"),
        emptySet(),
        "AmpliFi SmartPlug",
        "AFi SP",
        "AFi-SP",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ee71")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("2f4ebc70d4b2abdbc96c6016b97f50c0"),
        IdUtils.Uid("790e4c4f-32d6-4c75-833e-01d3fbd675db"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("25a50591db8884abb676db7cebf7df2d"),
        IdUtils.Uid("790e4c4f-32d6-4c75-833e-01d3fbd675db"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("61227e81203bab9659ed85f8e1dee5e8"),
        IdUtils.Uid("790e4c4f-32d6-4c75-833e-01d3fbd675db"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-SP", null, "AFi-SP")
        ),
        setOf("AFi-SP")
        )
        )

        // AFi T
        products[ProductModel.AFI_T_491] = ProductInfo(
        IdUtils.Uid("759a9527-bc68-4f5f-8725-e62d07681491"),
        setOf(
        UUID.fromString("71bcef36-8c0f-4c16-98f8-6331512817df"),
        UUID.fromString("765d3900-cb20-4b0a-9da6-2debfd0893bd")
        ),
        "AmpliFi Teleport",
        "AFi T",
        "AFi-T",
        BuildInfo.AmpliFi,
        setOf(IdUtils.SystemId("ea25")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("5c419febdaf1c2f9e115cb3f40cdda4b"),
        IdUtils.Uid("759a9527-bc68-4f5f-8725-e62d07681491"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("5fe431f0fa7cdfdfa7b684fa575f730c"),
        IdUtils.Uid("759a9527-bc68-4f5f-8725-e62d07681491"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("4ee52558c9fbb02bf8b4c5e6f4709b73"),
        IdUtils.Uid("759a9527-bc68-4f5f-8725-e62d07681491"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("765d3900-cb20-4b0a-9da6-2debfd0893bd")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("71bcef36-8c0f-4c16-98f8-6331512817df")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AFi-T", null, "AFi-T")
        ),
        setOf("AFi-T")
        )
        )

        // AF 11G35
        products[ProductModel.AF_11G35_4fe] = ProductInfo(
        IdUtils.Uid("e9d2b791-482e-449c-b9f8-41b304b884fe"),
        emptySet(),
        "airFiber X 11G35 Antenna",
        "AF 11G35",
        "AF-11G35",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("383561d7d5059e3ea277e57332a1cab5"),
        IdUtils.Uid("e9d2b791-482e-449c-b9f8-41b304b884fe"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("176aee350498999d2b2f61f9d978fcf5"),
        IdUtils.Uid("e9d2b791-482e-449c-b9f8-41b304b884fe"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("176aee350498999d2b2f61f9d978fcf5"),
        IdUtils.Uid("e9d2b791-482e-449c-b9f8-41b304b884fe"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-11G35", "AirFiber X 11G35 Antenna")
        )
        )

        // AF 2G24 S45
        products[ProductModel.AF_2G24_S45_a40] = ProductInfo(
        IdUtils.Uid("af542e33-bf95-47fb-b891-a368ccb7fa40"),
        emptySet(),
        "airFiber X 2G24-S45 Antenna",
        "AF 2G24 S45",
        "AF-2G24-S45",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("352a19953981749d13f4f050eb00c843"),
        IdUtils.Uid("af542e33-bf95-47fb-b891-a368ccb7fa40"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("352a19953981749d13f4f050eb00c843"),
        IdUtils.Uid("af542e33-bf95-47fb-b891-a368ccb7fa40"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("a9844830b19719fd7c0109e86285d2a3"),
        IdUtils.Uid("af542e33-bf95-47fb-b891-a368ccb7fa40"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-2G24-S45", "AirFiber X 2G24-S45 Antenna")
        )
        )

        // AF 3G26 S45
        products[ProductModel.AF_3G26_S45_0b6] = ProductInfo(
        IdUtils.Uid("69cc6900-d3a8-40c9-a012-a23d87dfa0b6"),
        emptySet(),
        "airFiber X 3G26-S45 Antenna",
        "AF 3G26 S45",
        "AF-3G26-S45",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("efd180dc5c29023a045f52278e07b3ec"),
        IdUtils.Uid("69cc6900-d3a8-40c9-a012-a23d87dfa0b6"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("efd180dc5c29023a045f52278e07b3ec"),
        IdUtils.Uid("69cc6900-d3a8-40c9-a012-a23d87dfa0b6"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("b615339df7bda6a0dfdd34ba8159f33c"),
        IdUtils.Uid("69cc6900-d3a8-40c9-a012-a23d87dfa0b6"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-3G26-S45", "AirFiber X 3G26-S45 Antenna")
        )
        )

        // AF 5G23 S45
        products[ProductModel.AF_5G23_S45_796] = ProductInfo(
        IdUtils.Uid("54581e83-08bc-425c-a650-6574cd95d796"),
        emptySet(),
        "airFiber X 5G23-S45 Antenna",
        "AF 5G23 S45",
        "AF-5G23-S45",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("286c08e268addc91fb07588c3b327f95"),
        IdUtils.Uid("54581e83-08bc-425c-a650-6574cd95d796"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("286c08e268addc91fb07588c3b327f95"),
        IdUtils.Uid("54581e83-08bc-425c-a650-6574cd95d796"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("1cc90b50044d067bfa92da2ed6bfb3c8"),
        IdUtils.Uid("54581e83-08bc-425c-a650-6574cd95d796"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-5G23-S45", "AirFiber X 5G23-S45 Antenna")
        )
        )

        // AF 5G30 S45
        products[ProductModel.AF_5G30_S45_d28] = ProductInfo(
        IdUtils.Uid("e5e0e3dd-c340-41f6-b065-1ea235ed7d28"),
        emptySet(),
        "airFiber X 5G30-S45 Antenna",
        "AF 5G30 S45",
        "AF-5G30-S45",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("d84d9d765977c7140b686ff03770e11c"),
        IdUtils.Uid("e5e0e3dd-c340-41f6-b065-1ea235ed7d28"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("d84d9d765977c7140b686ff03770e11c"),
        IdUtils.Uid("e5e0e3dd-c340-41f6-b065-1ea235ed7d28"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("2d03ac504f8dae60223b2df1de9f565f"),
        IdUtils.Uid("e5e0e3dd-c340-41f6-b065-1ea235ed7d28"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-5G30-S45", "AirFiber X 5G30-S45 Antenna")
        )
        )

        // AF 5G34 S45
        products[ProductModel.AF_5G34_S45_30d] = ProductInfo(
        IdUtils.Uid("5e339e84-2203-46b7-96bd-04f1ec87e30d"),
        emptySet(),
        "airFiber X 5G34-S45 Antenna",
        "AF 5G34 S45",
        "AF-5G34-S45",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("44ddd24655e46a2e238d331c04b45a5b"),
        IdUtils.Uid("5e339e84-2203-46b7-96bd-04f1ec87e30d"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("44ddd24655e46a2e238d331c04b45a5b"),
        IdUtils.Uid("5e339e84-2203-46b7-96bd-04f1ec87e30d"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("1037c5f9258d58cf7f47d39818faee0c"),
        IdUtils.Uid("5e339e84-2203-46b7-96bd-04f1ec87e30d"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-5G34-S45", "AirFiber X 5G34-S45 Antenna")
        )
        )

        // AF 5XHD
        products[ProductModel.AF_5XHD_dae] = ProductInfo(
        IdUtils.Uid("79105e2d-0a58-429a-91a5-40be6ece2dae"),
        setOf(
        UUID.fromString("4898bbc2-1cfc-4b5a-aedc-5d9f228dbd2b"),
        UUID.fromString("b80661db-965a-4cf1-997e-5dc9df7985bb"),
        UUID.fromString("ac3e0973-cfee-4d5b-935a-ffca96959296"),
        UUID.fromString("5f4587c3-4819-4979-974a-e19a1557b70e")
        ),
        "airFiber 5XHD",
        "AF 5XHD",
        "AF-5XHD",
        BuildInfo.Ltu.Backhaul.Xhd,
        setOf(IdUtils.SystemId("ae03")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("285786a1d565737cd6e6bbd05c52e6ff"),
        IdUtils.Uid("79105e2d-0a58-429a-91a5-40be6ece2dae"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("6a473454f992f104f494c0e1de3d9968"),
        IdUtils.Uid("79105e2d-0a58-429a-91a5-40be6ece2dae"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("d6e296d6e2260bf1779ec112a9ab6aba"),
        IdUtils.Uid("79105e2d-0a58-429a-91a5-40be6ece2dae"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        listOf(
        FirmwareComponent(ComponentUid(UUID.fromString("4898bbc2-1cfc-4b5a-aedc-5d9f228dbd2b")), ComponentType.CONFIGURED, true),
        FirmwareComponent(ComponentUid(UUID.fromString("5f4587c3-4819-4979-974a-e19a1557b70e")), ComponentType.FACTORY, false),
        FirmwareComponent(ComponentUid(UUID.fromString("ac3e0973-cfee-4d5b-935a-ffca96959296")), ComponentType.CONFIGURED, false),
        FirmwareComponent(ComponentUid(UUID.fromString("b80661db-965a-4cf1-997e-5dc9df7985bb")), ComponentType.FACTORY, true)
        ).associateBy { it.uid },
        UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.AF5XHD),
        UiFirmwarePlatform.AirFiber
        )
        ),
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("5f4587c3-4819-4979-974a-e19a1557b70e")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("ac3e0973-cfee-4d5b-935a-ffca96959296")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AF-5XHD", null, "airFiber 5XHD")
        ),
        setOf("AF-5XHD")
        )
        )

        // AF LTU
        products[ProductModel.AF_LTU_334] = ProductInfo(
        IdUtils.Uid("2bc152b4-e9d0-46e4-b3c1-3f8a03705334"),
        setOf(
        UUID.fromString("2d8db27f-0047-4db6-af20-f39f3a947364"),
        UUID.fromString("51325c92-eed6-449d-aa77-62b7d202a2ae")
        ),
        "airFiber LTU",
        "AF LTU",
        "AF-LTU",
        BuildInfo.Ltu.Backhaul.Ptp.Standard,
        setOf(IdUtils.SystemId("ae04")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("32939785c4ec9217b70a59bab97d87f3"),
        IdUtils.Uid("2bc152b4-e9d0-46e4-b3c1-3f8a03705334"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("8825db25d6da6eab0c84034dcc2955b4"),
        IdUtils.Uid("2bc152b4-e9d0-46e4-b3c1-3f8a03705334"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("fe592e40decbf68aa532307356e32627"),
        IdUtils.Uid("2bc152b4-e9d0-46e4-b3c1-3f8a03705334"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        listOf(
        FirmwareComponent(ComponentUid(UUID.fromString("2d8db27f-0047-4db6-af20-f39f3a947364")), ComponentType.CONFIGURED, false),
        FirmwareComponent(ComponentUid(UUID.fromString("51325c92-eed6-449d-aa77-62b7d202a2ae")), ComponentType.FACTORY, false)
        ).associateBy { it.uid },
        UispProductFirmware(
        setOf(UiFirmwareBoard.AirFiber.AFLTU, UiFirmwareBoard.AirFiber.AFLTUPTP),
        UiFirmwarePlatform.AirFiber
        )
        ),
        null,
        listOf(
        ComponentId(ComponentUid(UUID.fromString("51325c92-eed6-449d-aa77-62b7d202a2ae")), ComponentType.FACTORY),
        ComponentId(ComponentUid(UUID.fromString("2d8db27f-0047-4db6-af20-f39f3a947364")), ComponentType.CONFIGURED)
        ).associateBy { it.uid },
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AF-LTU", null, "airFiber LTU")
        ),
        setOf("AF-LTU")
        )
        )

        // AF NxN
        products[ProductModel.AF_NXN_e2a] = ProductInfo(
        IdUtils.Uid("9d9dad1d-2fdb-48a8-bc27-f815bab95e2a"),
        emptySet(),
        "airFiber NxN",
        "AF NxN",
        "AF-NxN",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("59b5e5105d3f8650c57fcd56468f694a"),
        IdUtils.Uid("9d9dad1d-2fdb-48a8-bc27-f815bab95e2a"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("a18cf8af17fb6ff3f8c25b67a32efffd"),
        IdUtils.Uid("9d9dad1d-2fdb-48a8-bc27-f815bab95e2a"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("e33d7f3d1b2b71354c58908bde6fe6a1"),
        IdUtils.Uid("9d9dad1d-2fdb-48a8-bc27-f815bab95e2a"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-NxN", "AirFiber NxN")
        )
        )

        // AF X
        products[ProductModel.AF_X_ccd] = ProductInfo(
        IdUtils.Uid("efc1b141-11b5-4581-9d42-880ee1423ccd"),
        emptySet(),
        "airFiber X Antenna",
        "AF X",
        "AF-X",
        BuildInfo.Af.Antenna,
        emptySet(),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("d01a2205fe1fb480a0dc57e48661821c"),
        IdUtils.Uid("efc1b141-11b5-4581-9d42-880ee1423ccd"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("f8df9f1b1d6df9f5340298fcfdbec98f"),
        IdUtils.Uid("efc1b141-11b5-4581-9d42-880ee1423ccd"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("b2ab3bb2c17c66080ee01c983706ffd5"),
        IdUtils.Uid("efc1b141-11b5-4581-9d42-880ee1423ccd"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        null,
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AF-X", "AirFiber X Antenna")
        )
        )

        // AG5
        products[ProductModel.AG5_7ce] = ProductInfo(
        IdUtils.Uid("ed61fb1c-3e1c-4559-a009-7c20ef2fa7ce"),
        emptySet(),
        "airGrid M5",
        "AG5",
        "AG5",
        BuildInfo.AirMax.AirGrid.M5,
        setOf(IdUtils.SystemId("e215"), IdUtils.SystemId("e835")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("525e4cd9fb1333ea7185391131e67ef0"),
        IdUtils.Uid("ed61fb1c-3e1c-4559-a009-7c20ef2fa7ce"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("96f1b28646bb8ca3eb4aee970c36a82e"),
        IdUtils.Uid("ed61fb1c-3e1c-4559-a009-7c20ef2fa7ce"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("2273d5b5532d5d8c36844cee4746bc80"),
        IdUtils.Uid("ed61fb1c-3e1c-4559-a009-7c20ef2fa7ce"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirMax.M.XM),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AG5")
        )
        )

        // AGW Installer
        products[ProductModel.AGW_INSTALLER_504] = ProductInfo(
        IdUtils.Uid("a079d6e5-c91a-42ee-8511-08ae5079d504"),
        emptySet(),
        "airGateway Pro Installer",
        "AGW Installer",
        "AGW-Installer",
        BuildInfo.AirMax.AirGateway,
        setOf(IdUtils.SystemId("e4d7"), IdUtils.SystemId("e4c8")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("319a74dae3ffbdea44d2496f6652817e"),
        IdUtils.Uid("a079d6e5-c91a-42ee-8511-08ae5079d504"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("ab46d8388b3453b148330e6da6661a56"),
        IdUtils.Uid("a079d6e5-c91a-42ee-8511-08ae5079d504"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("5ba497bb420c2165862c0a111aacdf25"),
        IdUtils.Uid("a079d6e5-c91a-42ee-8511-08ae5079d504"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirMax.AirGateway.AirGWP),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AGW-Installer", "airGateway Installer")
        )
        )

        // AGW LR
        products[ProductModel.AGW_LR_597] = ProductInfo(
        IdUtils.Uid("1ed6a2b4-209a-494a-b497-e0aca1801597"),
        emptySet(),
        "airGateway LR",
        "AGW LR",
        "AGW-LR",
        BuildInfo.AirMax.AirGateway,
        setOf(IdUtils.SystemId("e4d2")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("f7d994328ccf4d1f53fb0fa03bd3f837"),
        IdUtils.Uid("1ed6a2b4-209a-494a-b497-e0aca1801597"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("6701872b0bafcfc97ab3441574b6a443"),
        IdUtils.Uid("1ed6a2b4-209a-494a-b497-e0aca1801597"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("04cc04b386db97723827f793ec5bff33"),
        IdUtils.Uid("1ed6a2b4-209a-494a-b497-e0aca1801597"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirMax.AirGateway.AirGW),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AGW-LR", null, "airGateway-LR"),
        ProductInfo.Compatibility.CompatibilityEntry("AGW-LR", null, null)
        ),
        setOf("AGW-LR", "AirGateway LR", "Air Gateway LR")
        )
        )

        // AGW Pro
        products[ProductModel.AGW_PRO_23e] = ProductInfo(
        IdUtils.Uid("70ed55d6-fe28-4035-a681-e847ba99823e"),
        emptySet(),
        "airGateway Pro",
        "AGW Pro",
        "AGW-Pro",
        BuildInfo.AirMax.AirGateway,
        setOf(IdUtils.SystemId("e4c7")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("8080079071e5fb86174037a19882122c"),
        IdUtils.Uid("70ed55d6-fe28-4035-a681-e847ba99823e"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("bb8282ddbea7c479a4e6398d1db996fd"),
        IdUtils.Uid("70ed55d6-fe28-4035-a681-e847ba99823e"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("f49750a90c35073a44e7978d5fe227b4"),
        IdUtils.Uid("70ed55d6-fe28-4035-a681-e847ba99823e"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirMax.AirGateway.AirGWP),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AGW-Pro", null, null),
        ProductInfo.Compatibility.CompatibilityEntry("AGW-Pro", null, "airGateway-Pro")
        ),
        setOf("AGW-Pro")
        )
        )

        // AGW
        products[ProductModel.AGW_dca] = ProductInfo(
        IdUtils.Uid("19b690bb-4b89-490a-afd1-9114b201adca"),
        emptySet(),
        "airGateway",
        "AGW",
        "AGW",
        BuildInfo.AirMax.AirGateway,
        setOf(IdUtils.SystemId("e4c2")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("302fa4af941f6a144a34acc69095da2b"),
        IdUtils.Uid("19b690bb-4b89-490a-afd1-9114b201adca"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("4ba0b6f88a0e802b32ea53885fac8bd8"),
        IdUtils.Uid("19b690bb-4b89-490a-afd1-9114b201adca"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("1a3aa07d5ee7a99a432b88debdf663d4"),
        IdUtils.Uid("19b690bb-4b89-490a-afd1-9114b201adca"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirMax.AirGateway.AirGW),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        listOf(
        ProductInfo.Compatibility.CompatibilityEntry("AGW", null, "airGateway")
        ),
        setOf("AGW", "AirGateway")
        )
        )

        // AG HP 2G16
        products[ProductModel.AG_HP_2G16_0fc] = ProductInfo(
        IdUtils.Uid("9d795510-12ef-4b40-b3b1-3bc34ca1b0fc"),
        emptySet(),
        "airGrid M2 HP 2G16",
        "AG HP 2G16",
        "AG-HP-2G16",
        BuildInfo.AirMax.AirGrid.M2,
        setOf(IdUtils.SystemId("e242")),
        setOf(
        FirmwareRef(
        FirmwareRef.Digest("32c8aeb9d8361f607d4ea66587f212b8"),
        IdUtils.Uid("9d795510-12ef-4b40-b3b1-3bc34ca1b0fc"),
        FirmwareRef.ComponentKind.Antenna,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("2c4775cf796371a88e28f09e45a59749"),
        IdUtils.Uid("9d795510-12ef-4b40-b3b1-3bc34ca1b0fc"),
        FirmwareRef.ComponentKind.Main,
        UiDB.Stage.PRODUCTION
        ),
        FirmwareRef(
        FirmwareRef.Digest("e8931bb8484bcaf57607f6d30754cf65"),
        IdUtils.Uid("9d795510-12ef-4b40-b3b1-3bc34ca1b0fc"),
        FirmwareRef.ComponentKind.Secondary,
        UiDB.Stage.PRODUCTION
        )
        ),
        emptySet(),
        ProductInfo.ProductBoard(
        firmware = UispProductFirmware(
        setOf(UiFirmwareBoard.AirMax.M.XM, UiFirmwareBoard.AirMax.M.XW),
        UiFirmwarePlatform.AirMax
        )
        ),
        null,
        null,
        null,
        ProductInfo.Compatibility(
        emptyList(),
        setOf("AG-HP-2G16", "AirGrid M2 HP", "AG2-HP")
        )
        )
    }
}
