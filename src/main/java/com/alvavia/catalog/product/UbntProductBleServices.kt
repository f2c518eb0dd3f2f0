/*
 * Holds a fixed lookup table that maps each UbntProduct to the set of Bluetooth Low Energy
 * services it may advertise, where each entry carries a UUID string, a mode parsed from a name,
 * and a firmware type parsed from a name or from null. Callers read the table only through
 * bleServices, keyed by product. An empty set means the product is listed but has no BLE service.
 * A product missing from the map gives null from get, so callers must handle null and empty
 * separately.
 */
package com.alvavia.catalog.product

/**
 * As a Kotlin object, its single instance and the map below are built once, on first access, so
 * every BleServiceMode.parse and FirmwareType.parse call in the table runs at that moment. If any
 * of those calls threw, initializing the object would fail, and every later access to it would
 * fail as well.
 */
object UbntProductBleServices {
    /**
     * Built with hashMapOf, so iterating the map does not follow the order written here, and a
     * product written twice would keep only its later set. The declared type is read-only Map and
     * Set, but the objects behind it are a HashMap of MutableSets. Most non-empty entries pair one
     * "factory" and one "default" service and pass null as the firmware type. AF_5XHD adds
     * "factory_legacy" and "default_legacy" entries. UCKG2 and UCKP each hold four entries, one
     * factory and one default for "original" and again for "u_core". For example,
     * get(UbntProduct.UCKG2) returns all four, and filtering for factory mode with u_core firmware
     * leaves one. UAP6 and UAP6MP list the same two UUIDs, so a UUID alone cannot tell those two
     * products apart.
     */
    val bleServices: Map<UbntProduct, Set<BleService>> = hashMapOf<UbntProduct, MutableSet<BleService>>(
            UbntProduct.ACB to mutableSetOf(
                    // empty
            ),
            UbntProduct.ACB_AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.ACB_ISP to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF_11FX to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF_5XHD to mutableSetOf(
                    BleService("5f4587c3-4819-4979-974a-e19a1557b70e", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("ac3e0973-cfee-4d5b-935a-ffca96959296", BleServiceMode.parse("default"), FirmwareType.parse(null)),
                    BleService("b80661db-965a-4cf1-997e-5dc9df7985bb", BleServiceMode.parse("factory_legacy"), FirmwareType.parse(null)),
                    BleService("4898bbc2-1cfc-4b5a-aedc-5d9f228dbd2b", BleServiceMode.parse("default_legacy"), FirmwareType.parse(null))
            ),
            UbntProduct.AF_LTU to mutableSetOf(
                    BleService("51325c92-eed6-449d-aa77-62b7d202a2ae", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("2d8db27f-0047-4db6-af20-f39f3a947364", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.AF24 to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF24HD to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF2X to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF3X to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF4X to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF5U to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF5X to mutableSetOf(
                    // empty
            ),
            UbntProduct.AF60 to mutableSetOf(
                    BleService("0a81c6c1-f6cf-4295-8163-cdf62d8bee99", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("b663fde6-36e5-47f9-a4fe-1ea3a3d5098f", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.AF60_LR to mutableSetOf(
                    BleService("1de27764-5338-4fe5-b856-c2b2cc33d821", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("716dc54e-cce4-4e1d-9b40-39e2d4e50ad4", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.AF60_XG to mutableSetOf(
                    BleService("9984640a-4f18-4d70-81a0-214c548ff299", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("f3d8c841-7ffc-4b08-b283-ee32c493afd2", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.AFI_ALN_P to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_ALN_R to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_INS_P to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_INS_R to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_P to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_P_HD to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_P_LR to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_R to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_R_BK to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_R_G to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_R_HD to mutableSetOf(
                    // empty
            ),
            UbntProduct.AFI_R_LR to mutableSetOf(
                    // empty
            ),
            UbntProduct.AG_HP_2G16 to mutableSetOf(
                    // empty
            ),
            UbntProduct.AG_HP_2G20 to mutableSetOf(
                    // empty
            ),
            UbntProduct.AG_HP_5G23 to mutableSetOf(
                    // empty
            ),
            UbntProduct.AG_HP_5G27 to mutableSetOf(
                    // empty
            ),
            UbntProduct.AG5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.AGW to mutableSetOf(
                    // empty
            ),
            UbntProduct.AGW_INSTALLER to mutableSetOf(
                    // empty
            ),
            UbntProduct.AGW_LR to mutableSetOf(
                    // empty
            ),
            UbntProduct.AGW_PRO to mutableSetOf(
                    // empty
            ),
            UbntProduct.B_DB_AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.B2N to mutableSetOf(
                    // empty
            ),
            UbntProduct.B2T to mutableSetOf(
                    // empty
            ),
            UbntProduct.B36 to mutableSetOf(
                    // empty
            ),
            UbntProduct.B5N to mutableSetOf(
                    // empty
            ),
            UbntProduct.B5T to mutableSetOf(
                    // empty
            ),
            UbntProduct.BS5_HP to mutableSetOf(
                    // empty
            ),
            UbntProduct.BZ2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.BZ2LR to mutableSetOf(
                    // empty
            ),
            UbntProduct.BULLETAC_IP67 to mutableSetOf(
                    // empty
            ),
            UbntProduct.CRM_P to mutableSetOf(
                    // empty
            ),
            UbntProduct.EP_24V_72W to mutableSetOf(
                    // empty
            ),
            UbntProduct.EP_54V_150W to mutableSetOf(
                    // empty
            ),
            UbntProduct.EP_54V_72W to mutableSetOf(
                    // empty
            ),
            UbntProduct.EP_R6 to mutableSetOf(
                    // empty
            ),
            UbntProduct.EP_R8 to mutableSetOf(
                    // empty
            ),
            UbntProduct.EP_S16 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_10X to mutableSetOf(
                    BleService("0b3db31c-db2b-4811-bc2d-8c960f0319fd", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("e6c39d85-3145-41e3-8c35-265bdc213981", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.ER_12 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_12P to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_4 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_6P to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_8 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_8_XG to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_X to mutableSetOf(
                    // empty
            ),
            UbntProduct.ER_X_SFP to mutableSetOf(
                    // empty
            ),
            UbntProduct.ERLITE_3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ERPOE_5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ERPRO_8 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_10X to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_10XP to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_12F to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_16_150W to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_16_XG to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_16XP to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_18X to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_24_250W to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_24_500W to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_24_LITE to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_48_500W to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_48_750W to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_48_LITE to mutableSetOf(
                    // empty
            ),
            UbntProduct.ES_8_150W to mutableSetOf(
                    // empty
            ),
            UbntProduct.GBE to mutableSetOf(
                    BleService("95287a83-ee8d-4266-9e91-708ddde272b4", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("6796f4de-8a0d-4955-aa21-f8a7534f027a", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.GBE_LR to mutableSetOf(
                    BleService("fc3d726b-f843-4be1-a8b6-8594ca887c5a", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("bff5764b-51ac-47f8-b4d0-0b43766420dd", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.GBE_PLUS to mutableSetOf(
                    BleService("cda15717-383b-42ef-8f1e-7513ff5e4129", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("7669789e-738f-44da-8c46-3513553720a5", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.IS_5AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.IS_M5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.IWD1U to mutableSetOf(
                    // empty
            ),
            UbntProduct.IWO2U to mutableSetOf(
                    // empty
            ),
            UbntProduct.IWS1U to mutableSetOf(
                    // empty
            ),
            UbntProduct.LAP to mutableSetOf(
                    // empty
            ),
            UbntProduct.LAP_120 to mutableSetOf(
                    // empty
            ),
            UbntProduct.LAP_GPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.LAP_HP to mutableSetOf(
                    // empty
            ),
            UbntProduct.LB5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.LBE_5AC_23 to mutableSetOf(
                    // empty
            ),
            UbntProduct.LBE_5AC_GEN2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.LBE_5AC_LR to mutableSetOf(
                    // empty
            ),
            UbntProduct.LM2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.LM5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.LTU_LR to mutableSetOf(
                    BleService("05ffeb2d-191a-4207-b9f0-75b3ae31f1d9", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("8df8e1d4-b4f1-43c2-9556-4deb6675aa36", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.LTU_LITE to mutableSetOf(
                    BleService("4ad53301-6364-40e8-be30-b50cddeda108", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("c8fdaea6-e13d-4a21-a14d-59a816097cae", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.LTU_PRO to mutableSetOf(
                    BleService("64bf0ee9-0cec-4571-a12c-87fc690309be", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("be4804fd-abdb-438f-9b39-f4a6e5452ee0", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.LTU_ROCKET to mutableSetOf(
                    BleService("a34b9c82-5366-45ca-b377-586591569de3", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("7108b460-fe5b-4f7a-abd4-9153b8046e18", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.LOCO5AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.M2M to mutableSetOf(
                    // empty
            ),
            UbntProduct.M2S to mutableSetOf(
                    // empty
            ),
            UbntProduct.N2B_13 to mutableSetOf(
                    // empty
            ),
            UbntProduct.N2N to mutableSetOf(
                    // empty
            ),
            UbntProduct.N36 to mutableSetOf(
                    // empty
            ),
            UbntProduct.N5B to mutableSetOf(
                    // empty
            ),
            UbntProduct.N5B_16 to mutableSetOf(
                    // empty
            ),
            UbntProduct.N5B_19 to mutableSetOf(
                    // empty
            ),
            UbntProduct.N5N to mutableSetOf(
                    // empty
            ),
            UbntProduct.N9N to mutableSetOf(
                    // empty
            ),
            UbntProduct.NB2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NB3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NB9 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NBE_2AC_13 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NBE_5AC_16 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NBE_5AC_19 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NBE_5AC_GEN2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NBM5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NS_5AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.NS3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.NVR to mutableSetOf(
                    // empty
            ),
            UbntProduct.P1E to mutableSetOf(
                    // empty
            ),
            UbntProduct.P1U to mutableSetOf(
                    // empty
            ),
            UbntProduct.P2B_400 to mutableSetOf(
                    // empty
            ),
            UbntProduct.P36 to mutableSetOf(
                    // empty
            ),
            UbntProduct.P3E to mutableSetOf(
                    // empty
            ),
            UbntProduct.P3U to mutableSetOf(
                    // empty
            ),
            UbntProduct.P5B_300 to mutableSetOf(
                    // empty
            ),
            UbntProduct.P5B_300_ISO to mutableSetOf(
                    // empty
            ),
            UbntProduct.P5B_400 to mutableSetOf(
                    // empty
            ),
            UbntProduct.P5B_400_ISO to mutableSetOf(
                    // empty
            ),
            UbntProduct.P5B_620 to mutableSetOf(
                    // empty
            ),
            UbntProduct.P6E to mutableSetOf(
                    // empty
            ),
            UbntProduct.P8U to mutableSetOf(
                    // empty
            ),
            UbntProduct.PB3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PB5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_2AC_400 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_300 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_300_ISO to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_400 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_400_ISO to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_500 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_500_ISO to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_620 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_GEN2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBE_5AC_ISO_GEN2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PBM10 to mutableSetOf(
                    // empty
            ),
            UbntProduct.PS_5AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.R2AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.R2N to mutableSetOf(
                    // empty
            ),
            UbntProduct.R2N_GPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.R2T to mutableSetOf(
                    // empty
            ),
            UbntProduct.R36 to mutableSetOf(
                    // empty
            ),
            UbntProduct.R36_GPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.R5AC_LITE to mutableSetOf(
                    // empty
            ),
            UbntProduct.R5AC_PRISM_M to mutableSetOf(
                    // empty
            ),
            UbntProduct.R5AC_PTMP to mutableSetOf(
                    // empty
            ),
            UbntProduct.R5AC_PTP to mutableSetOf(
                    // empty
            ),
            UbntProduct.R5N to mutableSetOf(
                    // empty
            ),
            UbntProduct.R5N_GPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.R5T_GPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.R6N to mutableSetOf(
                    // empty
            ),
            UbntProduct.R9N to mutableSetOf(
                    // empty
            ),
            UbntProduct.R9N_GPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.RM3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.RM3_GPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.RP_5AC_GEN2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.S216150 to mutableSetOf(
                    // empty
            ),
            UbntProduct.S224250 to mutableSetOf(
                    // empty
            ),
            UbntProduct.S224500 to mutableSetOf(
                    // empty
            ),
            UbntProduct.S248500 to mutableSetOf(
                    // empty
            ),
            UbntProduct.S248750 to mutableSetOf(
                    // empty
            ),
            UbntProduct.S28150 to mutableSetOf(
                    // empty
            ),
            UbntProduct.TSW_5_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.TSW_8 to mutableSetOf(
                    // empty
            ),
            UbntProduct.TSW_8_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.TSW_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.TSW_POE_PRO to mutableSetOf(
                    // empty
            ),
            UbntProduct.U_LTE_PRO_EU to mutableSetOf(
                    // empty
            ),
            UbntProduct.U_LTE_US to mutableSetOf(
                    // empty
            ),
            UbntProduct.U2HSR to mutableSetOf(
                    // empty
            ),
            UbntProduct.U2IW to mutableSetOf(
                    // empty
            ),
            UbntProduct.U2L48 to mutableSetOf(
                    // empty
            ),
            UbntProduct.U2LV2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.U2O to mutableSetOf(
                    // empty
            ),
            UbntProduct.U2S48 to mutableSetOf(
                    // empty
            ),
            UbntProduct.U2SV2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.U5O to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7E to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7EDU to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7EV2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7HD to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7IW to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7IWP to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7LR to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7LT to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7MP to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7MSH to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7NHD to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7O to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7P to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7PG2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.U7SHD to mutableSetOf(
                    // empty
            ),
            UbntProduct.UAE6 to mutableSetOf(
                    BleService("c1903f50-9391-44a3-9b27-7b5a370da94f", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("70f9ce41-e4ea-40e7-9ffe-1f42635d3e52", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UAIW6 to mutableSetOf(
                    BleService("f06176a5-109f-45f0-9734-8d3be87f6db8", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("53860c6c-2ca8-450b-9138-6d8fbb300fb5", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UAL6 to mutableSetOf(
                    BleService("1e6e3f47-38e5-429c-a94f-01475e44e9d0", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("5a65862d-604b-4ff1-8177-940aabca7d21", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UALR6 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UALR6V2 to mutableSetOf(
                    BleService("883ff5a6-f60a-4b56-a0a3-9e22bf1b91f2", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("3e6e0806-6562-4a01-b6cd-e3409c5f9627", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UAM6 to mutableSetOf(
                    BleService("519dbaaa-123c-4ac7-a906-0d38a500bc54", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("3be3c588-5b16-463d-9d3d-7a1616de451e", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UAP_BEACONHD to mutableSetOf(
                    // empty
            ),
            UbntProduct.UAP6 to mutableSetOf(
                    BleService("03cb814b-0000-40df-9d6f-7c8271da8a89", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("892d0802-4ac4-429b-b937-d0e604ebdee7", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UAP6MP to mutableSetOf(
                    BleService("03cb814b-0000-40df-9d6f-7c8271da8a89", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("892d0802-4ac4-429b-b937-d0e604ebdee7", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UAS to mutableSetOf(
                    BleService("6868ac9f-fb18-4f2c-9b01-50ab0743907d", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("8eeb0dea-f4cd-4c8a-8e6e-5e385ca18dae", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UBB to mutableSetOf(
                    // empty
            ),
            UbntProduct.UBI to mutableSetOf(
                    // empty
            ),
            UbntProduct.UCK to mutableSetOf(
                    // empty
            ),
            UbntProduct.UCK_V2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UCK_V3 to mutableSetOf(
                    BleService("bc3caa52-e57c-4eb3-a609-ed7310564517", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("054e1ac8-1ad8-4c10-a0de-e55fc4f268e5", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UCKG2 to mutableSetOf(
                    BleService("78c68045-eba1-40f3-bf5e-52bc7f9ed797", BleServiceMode.parse("factory"), FirmwareType.parse("original")),
                    BleService("45caadb4-6de8-4466-9680-313f1a692594", BleServiceMode.parse("default"), FirmwareType.parse("original")),
                    BleService("c6c75474-090d-4ed0-813e-c77d3dae9e33", BleServiceMode.parse("factory"), FirmwareType.parse("u_core")),
                    BleService("f6ac3f8a-6c0b-4403-a1bc-8bf4b5d13dd8", BleServiceMode.parse("default"), FirmwareType.parse("u_core"))
            ),
            UbntProduct.UCKP to mutableSetOf(
                    BleService("59352787-2e1d-4dcd-874d-d351b6a8938d", BleServiceMode.parse("factory"), FirmwareType.parse("original")),
                    BleService("9287211b-af83-4542-97fb-f9a845475309", BleServiceMode.parse("default"), FirmwareType.parse("original")),
                    BleService("d5f28bcd-c761-4ae0-a8f2-dfaa7e8bf1c5", BleServiceMode.parse("factory"), FirmwareType.parse("u_core")),
                    BleService("e756dc71-b12c-442c-9c43-efa65ec5fdd8", BleServiceMode.parse("default"), FirmwareType.parse("u_core"))
            ),
            UbntProduct.UCXG to mutableSetOf(
                    // empty
            ),
            UbntProduct.UDA_HUB to mutableSetOf(
                    // empty
            ),
            UbntProduct.UDA_LITE to mutableSetOf(
                    // empty
            ),
            UbntProduct.UDA_PRO to mutableSetOf(
                    // empty
            ),
            UbntProduct.UDM to mutableSetOf(
                    BleService("59a52bba-e33b-4739-a82d-7e875c8ded0e", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("d83b80e3-e81f-4f66-879b-779be5f6a693", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UDM_PRO to mutableSetOf(
                    BleService("afcad778-a44c-48d2-9b50-dbbaeff1e77a", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("26816cf6-334b-4580-bc3f-f1b72ef5d93e", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UDM_SE to mutableSetOf(
                    BleService("f5a8e9b9-3e75-44e2-9126-c5b33d2578aa", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("04a8878e-c929-4519-82e2-566e5d44bd57", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UF_AE to mutableSetOf(
                    // empty
            ),
            UbntProduct.UF_INSTANT to mutableSetOf(
                    // empty
            ),
            UbntProduct.UF_LOCO to mutableSetOf(
                    // empty
            ),
            UbntProduct.UF_NANO to mutableSetOf(
                    // empty
            ),
            UbntProduct.UF_OLT to mutableSetOf(
                    // empty
            ),
            UbntProduct.UF_OLT4 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UF_WIFI to mutableSetOf(
                    // empty
            ),
            UbntProduct.UFLHD to mutableSetOf(
                    // empty
            ),
            UbntProduct.UGW3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UGW4 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UGW8 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UGWXG to mutableSetOf(
                    // empty
            ),
            UbntProduct.UISP_LTE to mutableSetOf(
                    BleService("24cfc582-2598-451b-87a8-75faa06ce004", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("755fc123-590b-4f73-95a3-5246795717ac", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UISP_R to mutableSetOf(
                    BleService("2a35b1b9-2856-43ab-a0f6-945a8c6bea59", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("64850447-626d-4385-8b09-0c77a3e26f7f", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UISP_R_LITE to mutableSetOf(
                    BleService("fbfc5eda-440a-4efd-a022-ef7646f8aef5", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("dba08c38-0447-4e15-a897-d406e20a3e32", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UISP_R_PRO to mutableSetOf(
                    BleService("8f30f895-c8e7-463e-9c5c-91b29b3f139e", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("405a3564-cb33-448a-badb-b96fe05a8de0", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UISP_S_LITE to mutableSetOf(
                    BleService("5ce2a1db-53de-4955-8a23-09f6b5d63e24", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("b367a605-7f42-4621-bf5b-273918c3da7c", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UISP_S_PRO to mutableSetOf(
                    BleService("7aaef447-0467-478d-9be8-fdf73282bab7", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("40236e8d-b84f-43bb-830f-b900d175ca9f", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.ULDAC to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULDAC2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULDPE to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULDPE2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULP2AC to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULP2AC2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULP2AC3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULP2PE to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULP2PE2 to mutableSetOf(
                    // empty
            ),
            UbntProduct.ULS to mutableSetOf(
                    // empty
            ),
            UbntProduct.UNVR_4 to mutableSetOf(
                    BleService("049df97a-5894-408c-bc87-b4872b2a6346", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("9fb9ae81-e7fb-49b2-b7f8-dfef4e09e3f4", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UNVR_PRO to mutableSetOf(
                    BleService("575ef462-1589-42ec-941a-3002313393f2", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("10b3fc63-28eb-4f7e-b8de-7579cd609cf5", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UP5 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UP5C to mutableSetOf(
                    // empty
            ),
            UbntProduct.UP5T to mutableSetOf(
                    // empty
            ),
            UbntProduct.UP5TC to mutableSetOf(
                    // empty
            ),
            UbntProduct.UP7 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UP7C to mutableSetOf(
                    // empty
            ),
            UbntProduct.US16P150 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US24 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US24P250 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US24P500 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US48 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US48P500 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US48P750 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US8 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US8P150 to mutableSetOf(
                    // empty
            ),
            UbntProduct.US8P60 to mutableSetOf(
                    // empty
            ),
            UbntProduct.USP_RPS to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_16_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_24_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_48_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_ENTERPRISE_24_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_ENTERPRISE_48_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_ENTERPRISEXG_24 to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_FLEX_XG to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_LEAF to mutableSetOf(
                    BleService("f04efea7-faf0-4637-afd5-bee983444005", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("f5f0fc99-0867-427c-a231-6a028a104efd", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.USW_LITE_16_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_LITE_8_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_MINI to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_PRO_24 to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_PRO_24_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_PRO_48 to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_PRO_48_POE to mutableSetOf(
                    // empty
            ),
            UbntProduct.USW_PRO_AGGREGATION to mutableSetOf(
                    // empty
            ),
            UbntProduct.USXG to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_DOME to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_G3 to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_G3_DOME to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_G3_FLEX to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_G3_MICRO to mutableSetOf(
                    BleService("021470b2-cf86-40c7-9267-f1c16a1f23dc", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("79325618-9184-4039-a4f2-af8c202dd60d", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UVC_G3_PRO to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_MICRO to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_PRO to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_G3_INS to mutableSetOf(
                    BleService("0c430d0c-00ef-4367-bc6f-ca7c51e6b61f", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("7fd44273-4eb5-4724-8c61-ecea476f172a", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UVC_G4_DOORBELL to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_G4_PRO to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVC_G4_PTZ to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVP_FLEX to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVP_TOUCH to mutableSetOf(
                    // empty
            ),
            UbntProduct.UVP_TOUCHMAX to mutableSetOf(
                    // empty
            ),
            UbntProduct.UXBSDM to mutableSetOf(
                    // empty
            ),
            UbntProduct.UXG_PRO to mutableSetOf(
                    BleService("ae1655d6-86ec-4d42-a92d-42cf6a219e76", BleServiceMode.parse("factory"), FirmwareType.parse(null)),
                    BleService("3d8bac06-22b2-4cf0-a974-bb256b4810f5", BleServiceMode.parse("default"), FirmwareType.parse(null))
            ),
            UbntProduct.UXSDM to mutableSetOf(
                    // empty
            ),
            UbntProduct.PS2_HP to mutableSetOf(
                    // empty
            )
    )
}
