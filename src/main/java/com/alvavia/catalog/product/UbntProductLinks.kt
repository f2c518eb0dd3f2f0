/*
 * Holds one table from each listed UbntProduct key to a Product.Links record with up to three
 * optional document URLs: quick-start guide, datasheet and product page. The table is built once,
 * when the object is first accessed, and callers read it by key. Nothing here fetches or checks
 * the URLs. Many keys map to Product.Links() with every field at its default, and others set only
 * one or two fields. A consumer must therefore handle each field being unset independently of the
 * others.
 */
package com.alvavia.catalog.product

/**
 * Product -> documentation links, taken from the links that the generator's product list
 * (catalog/generator/JaltatorProducts) gives for the same model. A product that it does not list
 * gets Product.Links() with no links.
 */
object UbntProductLinks {

    /**
     * hashMapOf puts the pairs in the order given, so a key listed twice would silently keep only
     * its later Links. Lookup goes by hash, not by position, so trailing entries such as PS2_HP
     * work the same as the alphabetised ones. The value is typed as a read-only Map but is backed
     * by a HashMap. A missing key returns null from get rather than an empty Links, so callers
     * need their own fallback. For example, links[UbntProduct.U7E] has quickStartGuide set while
     * datasheet and product stay at their defaults.
     */
    val links: Map<UbntProduct, Product.Links> = hashMapOf(
            UbntProduct.ACB to Product.Links(),
            UbntProduct.ACB_AC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airCube/airCube_AC_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/aircube/airCube_DS.pdf",
                    product = "https://products.example/accessories/aircube/"
            ),
            UbntProduct.ACB_ISP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airCube/airCube_ISP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/aircube/airCube_DS.pdf",
                    product = "https://products.example/accessories/aircube/"
            ),
            UbntProduct.AF_11FX to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF-11FX_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_AF-11FX_DS.pdf",
                    product = "https://products.example/airfiber/airfiber-11fx/"
            ),
            UbntProduct.AF_5XHD to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF-5XHD_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_5XHD_DS.pdf",
                    product = "https://products.example/airfiber/airfiber5xhd/"
            ),
            UbntProduct.AF_LTU to Product.Links(),
            UbntProduct.AF24 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF24_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                    product = "https://products.example/airfiber/airfiber24/"
            ),
            UbntProduct.AF24HD to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF-24HD_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                    product = "https://products.example/airfiber/airfiber24-hd/"
            ),
            UbntProduct.AF2X to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF-2X_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_X_DS.pdf",
                    product = "https://products.example/airfiber/airfiberx/"
            ),
            UbntProduct.AF3X to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF-3X_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_X_DS.pdf",
                    product = "https://products.example/airfiber/airfiberx/"
            ),
            UbntProduct.AF4X to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF-4X_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_AF-4X_DS.pdf",
                    product = "https://products.example/airfiber/airfiberx/"
            ),
            UbntProduct.AF5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF5_AF5U_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                    product = "https://products.example/airfiber/airfiber5/"
            ),
            UbntProduct.AF5U to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF5_AF5U_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                    product = "https://products.example/airfiber/airfiber5/"
            ),
            UbntProduct.AF5X to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airfiber/airFiber_AF-5X_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airfiber/airFiber_X_DS.pdf",
                    product = "https://products.example/airfiber/airfiberx/"
            ),
            UbntProduct.AF60 to Product.Links(),
            UbntProduct.AF60_LR to Product.Links(),
            UbntProduct.AF60_XG to Product.Links(),
            UbntProduct.AFI_ALN_P to Product.Links(),
            UbntProduct.AFI_ALN_R to Product.Links(
                    quickStartGuide = "https://router.example/qsg/AFi-ALN-R/",
                    product = "https://router.example/alien"
            ),
            UbntProduct.AFI_INS_P to Product.Links(
                    quickStartGuide = "https://router.example/guides/AFi-INS",
                    datasheet = "https://router.example/docs/AmpliFi_Instant_Datasheet.pdf",
                    product = "https://router.example/instant/"
            ),
            UbntProduct.AFI_INS_R to Product.Links(
                    quickStartGuide = "https://router.example/guides/AFi-INS",
                    datasheet = "https://router.example/docs/AmpliFi_Instant_Datasheet.pdf",
                    product = "https://router.example/instant/"
            ),
            UbntProduct.AFI_P to Product.Links(
                    quickStartGuide = "https://router.example/docs/AFi-P-HD_QSG.pdf",
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AFI_P_HD to Product.Links(
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AFI_P_LR to Product.Links(
                    quickStartGuide = "https://router.example/docs/AFi-P-HD_QSG.pdf",
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AFI_R to Product.Links(
                    quickStartGuide = "https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AFI_R_BK to Product.Links(
                    quickStartGuide = "https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AFI_R_G to Product.Links(
                    quickStartGuide = "https://router.example/docs/AFi-P-HD_QSG.pdf",
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AFI_R_HD to Product.Links(
                    quickStartGuide = "https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AFI_R_LR to Product.Links(
                    quickStartGuide = "https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                    datasheet = "https://router.example/docs/AmpliFi_Datasheet.pdf",
                    product = "https://www.router.example/explore.html"
            ),
            UbntProduct.AG_HP_2G16 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgrid/airGrid_AG-HP-2G16_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                    product = "https://products.example/airmax/airgridm/"
            ),
            UbntProduct.AG_HP_2G20 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgrid/airGrid_AG-HP-2G20_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                    product = "https://products.example/airmax/airgridm/"
            ),
            UbntProduct.AG_HP_5G23 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgrid/airGrid_AG-HP-5G23_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                    product = "https://products.example/airmax/airgridm/"
            ),
            UbntProduct.AG_HP_5G27 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgrid/airGrid_AG-HP-5G27_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                    product = "https://products.example/airmax/airgridm/"
            ),
            UbntProduct.AG5 to Product.Links(
                    product = "https://products.example/airmax/airgridm/"
            ),
            UbntProduct.AGW to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgateway/airGateway_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgateway/airGateway_DS.pdf",
                    product = "https://products.example/accessories/airgateway/"
            ),
            UbntProduct.AGW_INSTALLER to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgateway/airGateway_AG-PRO-INS_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgateway/airGateway_Pro_Installer_DS.pdf",
                    product = "https://products.example/accessories/airgateway/"
            ),
            UbntProduct.AGW_LR to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgateway/airGateway_LR_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgateway/airGateway_DS.pdf",
                    product = "https://products.example/accessories/airgateway/"
            ),
            UbntProduct.AGW_PRO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/airgateway/airGateway_PRO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/airgateway/airGateway_DS.pdf",
                    product = "https://products.example/accessories/airgateway/"
            ),
            UbntProduct.B_DB_AC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/bullet_ac/Bullet-AC_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/bullet_ac/Bullet_AC_DS.pdf",
                    product = "https://products.example/airmax/bullet-ac/"
            ),
            UbntProduct.B2N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/bulletm/bm_ds_web.pdf",
                    product = "https://products.example/airmax/bulletm/"
            ),
            UbntProduct.B2T to Product.Links(
                    quickStartGuide = "https://docs.example/guides/bullet/Bullet-M-Ti_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/bulletm/BulletM_Ti_DS.pdf",
                    product = "https://products.example/airmax/bulletm/"
            ),
            UbntProduct.B36 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobridge/NanoBridge_M3_M365_M9_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                    product = "https://products.example/airmax/nanobridgem/"
            ),
            UbntProduct.B5N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/bulletm/bm_ds_web.pdf",
                    product = "https://products.example/airmax/bulletm/"
            ),
            UbntProduct.B5T to Product.Links(
                    quickStartGuide = "https://docs.example/guides/bullet/Bullet-M-Ti_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/bulletm/BulletM_Ti_DS.pdf",
                    product = "https://products.example/airmax/bulletm/"
            ),
            UbntProduct.BS5_HP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/bulletm/bm_ds_web.pdf",
                    product = "https://products.example/airmax/bulletm/"
            ),
            UbntProduct.BZ2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap/"
            ),
            UbntProduct.BZ2LR to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap/"
            ),
            UbntProduct.BULLETAC_IP67 to Product.Links(),
            UbntProduct.CRM_P to Product.Links(
                    quickStartGuide = "https://docs.example/guides/crmpoint/CRM_Point_CRM-P_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/crmpoint/CRM_Point_DS.pdf"
            ),
            UbntProduct.EP_24V_72W to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/ep-24v-72w",
                    datasheet = "https://docs.example/ds/EdgePower",
                    product = "https://www.products.example/accessories/edgepower-24v/"
            ),
            UbntProduct.EP_54V_150W to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgePower_EP-54V-150W_QSG.pdf",
                    datasheet = "https://docs.example/ds/EdgePower",
                    product = "https://products.example/accessories/edgepower/"
            ),
            UbntProduct.EP_54V_72W to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/ep-54v-72w",
                    datasheet = "https://docs.example/ds/EdgePower",
                    product = "https://www.products.example/accessories/edgepower-54v/"
            ),
            UbntProduct.EP_R6 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgePoint_EP-R6_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgePoint_DS.pdf",
                    product = "https://products.example/edgemax/edgepoint/"
            ),
            UbntProduct.EP_R8 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgePoint_EP-R8_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgePoint_DS.pdf",
                    product = "https://products.example/edgemax/edgepoint/"
            ),
            UbntProduct.EP_S16 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgePoint_EP-S16_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgePoint_DS.pdf",
                    product = "https://products.example/edgemax/edgepoint/"
            ),
            UbntProduct.ER_10X to Product.Links(
                    quickStartGuide = "https://www.products.example/downloads/qsg/er-10x",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                    product = "https://www.products.example/edgemax/edgerouter-10x/"
            ),
            UbntProduct.ER_12 to Product.Links(
                    quickStartGuide = "https://www.products.example/downloads/qsg/er-12",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                    product = "https://www.products.example/edgemax/edgerouter-12/"
            ),
            UbntProduct.ER_12P to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ER-12P_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                    product = "https://www.products.example/edgemax/edgerouter-12/"
            ),
            UbntProduct.ER_4 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ER-4__QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_ER-4_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-4/"
            ),
            UbntProduct.ER_6P to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ER-6P_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_ER-4_ER-6P_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-6p/"
            ),
            UbntProduct.ER_8 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ER-8_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter/"
            ),
            UbntProduct.ER_8_XG to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ER-8-XG_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_ER-8-XG_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-infinity/"
            ),
            UbntProduct.ER_X to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ER-X_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_X_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-x/"
            ),
            UbntProduct.ER_X_SFP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ER-X-SFP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_X_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-x-sfp/"
            ),
            UbntProduct.ERLITE_3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_Lite_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-lite/"
            ),
            UbntProduct.ERPOE_5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_PoE_5_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-poe/"
            ),
            UbntProduct.ERPRO_8 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeRouter_ERPro-8_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                    product = "https://products.example/edgemax/edgerouter-pro/"
            ),
            UbntProduct.ES_10X to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/ES-10X_QSG.pdf",
                    datasheet = "https://docs.example/ds/edgeswitch_x_ds",
                    product = "https://www.products.example/edgemax/edgeswitch-10x"
            ),
            UbntProduct.ES_10XP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/ES-10XP_QSG.pdf",
                    datasheet = "https://docs.example/ds/edgeswitch_x_ds",
                    product = "https://www.products.example/edgemax/edgeswitch-10xp"
            ),
            UbntProduct.ES_12F to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-12F_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_ES-12F_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-12f/"
            ),
            UbntProduct.ES_16_150W to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-16-150W_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch/"
            ),
            UbntProduct.ES_16_XG to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-16-XG_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_ES-16-XG_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-16-xg/"
            ),
            UbntProduct.ES_16XP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-16XP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                    product = "https://www.legacy.example/edgemax/edgeswitch-xp/"
            ),
            UbntProduct.ES_18X to Product.Links(),
            UbntProduct.ES_24_250W to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-24_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch/"
            ),
            UbntProduct.ES_24_500W to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-24_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch/"
            ),
            UbntProduct.ES_24_LITE to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-24-Lite_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_Lite_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-lite/"
            ),
            UbntProduct.ES_48_500W to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch/"
            ),
            UbntProduct.ES_48_750W to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch/"
            ),
            UbntProduct.ES_48_LITE to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-48-Lite_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_Lite_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-lite/"
            ),
            UbntProduct.ES_8_150W to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-8-150W_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-8-150w/"
            ),
            UbntProduct.GBE to Product.Links(),
            UbntProduct.GBE_LR to Product.Links(),
            UbntProduct.GBE_PLUS to Product.Links(),
            UbntProduct.IS_5AC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/IsoStation/IsoStation_5AC_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/IsoStation/IsoStation_5AC_DS.pdf",
                    product = "https://products.example/airmax/isostation-ac/"
            ),
            UbntProduct.IS_M5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/IsoStation/IsoStation_M5_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/IsoStation/IsoStation_M5_DS.pdf",
                    product = "https://products.example/airmax/isostation-m/"
            ),
            UbntProduct.IWD1U to Product.Links(),
            UbntProduct.IWO2U to Product.Links(),
            UbntProduct.IWS1U to Product.Links(),
            UbntProduct.LAP to Product.Links(),
            UbntProduct.LAP_120 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/LiteBeam_ac/LiteBeam_LBE-5AC-16-120_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/LiteBeam/LiteBeam_DS.pdf",
                    product = "https://products.example/airmax/liteap-ac/"
            ),
            UbntProduct.LAP_GPS to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/lap-gps",
                    datasheet = "https://docs.example/datasheets/LiteAP_ac/LiteAP_AC_DS.pdf",
                    product = "https://www.products.example/airmax/liteap-ac/"
            ),
            UbntProduct.LAP_HP to Product.Links(),
            UbntProduct.LB5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/litebeam/LiteBeam_LBE-M5-23_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/LiteBeam/LiteBeam_ds.pdf",
                    product = "https://products.example/airmax/litebeam-m5/"
            ),
            UbntProduct.LBE_5AC_23 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/LiteBeam_ac/LBE-5AC-23_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/LiteBeam/LiteBeam_ds.pdf",
                    product = "https://products.example/airmax/litebeam-ac/"
            ),
            UbntProduct.LBE_5AC_GEN2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/LiteBeam_Gen2/LiteBeam_5AC-Gen2_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/LiteBeam/LiteBeam_AC_Gen2_DS.pdf",
                    product = "https://products.example/airmax/litebeam-ac-gen2/"
            ),
            UbntProduct.LBE_5AC_LR to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/lbe-5ac-lr",
                    datasheet = "https://docs.example/datasheets/LiteBeam/LiteBeam_AC_Gen2_DS.pdf",
                    product = "https://products.example/airmax/litebeam-ac-gen2/"
            ),
            UbntProduct.LM2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                    product = "https://products.example/airmax/nanostationm/"
            ),
            UbntProduct.LM5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                    product = "https://products.example/airmax/nanostationm/"
            ),
            UbntProduct.LTU_LR to Product.Links(),
            UbntProduct.LTU_LITE to Product.Links(),
            UbntProduct.LTU_PRO to Product.Links(),
            UbntProduct.LTU_ROCKET to Product.Links(),
            UbntProduct.LOCO5AC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_ac/NS-5ACL_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/NanoStation_AC/NanoStation_AC_DS.pdf",
                    product = "https://products.example/airmax/nanostation-ac/"
            ),
            UbntProduct.M2M to Product.Links(),
            UbntProduct.M2S to Product.Links(),
            UbntProduct.N2B_13 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobeam/NBE-M2-13_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                    product = "https://products.example/airmax/nanobeamm/"
            ),
            UbntProduct.N2N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                    product = "https://products.example/airmax/nanostationm/"
            ),
            UbntProduct.N36 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                    product = "https://products.example/airmax/nanostationm/"
            ),
            UbntProduct.N5B to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobeam/NBE_M5_16_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                    product = "https://products.example/airmax/nanobeamm/"
            ),
            UbntProduct.N5B_16 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobeam/NBE_M5_16_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                    product = "https://products.example/airmax/nanobeamm/"
            ),
            UbntProduct.N5B_19 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobeam/NBE_M5_19_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                    product = "https://products.example/airmax/nanobeamm/"
            ),
            UbntProduct.N5N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                    product = "https://products.example/airmax/nanostationm/"
            ),
            UbntProduct.N9N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                    product = "https://products.example/airmax/nanostationm/"
            ),
            UbntProduct.NB2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobridge/NanoBridge_M2_M5_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                    product = "https://products.example/airmax/nanobridgem/"
            ),
            UbntProduct.NB3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobridge/NanoBridge_M3_M365_M9_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                    product = "https://products.example/airmax/nanobridgem/"
            ),
            UbntProduct.NB9 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobridge/NanoBridge_M3_M365_M9_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                    product = "https://products.example/airmax/nanobridgem/"
            ),
            UbntProduct.NBE_2AC_13 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoBeam_Gen2/NanoBeam_2AC-13_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_2AC_DS.pdf",
                    product = "https://products.example/airmax/nanobeam-ac-gen2/"
            ),
            UbntProduct.NBE_5AC_16 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoBeam_ac/NanoBeam_NBE-5AC-16_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_ac_DS.pdf"
            ),
            UbntProduct.NBE_5AC_19 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoBeam_ac/NanoBeam_NBE-5AC-19_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_ac_DS.pdf"
            ),
            UbntProduct.NBE_5AC_GEN2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoBeam_Gen2/NanoBeam_5AC-Gen2_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_AC_Gen2_DS.pdf",
                    product = "https://products.example/airmax/nanobeam-ac-gen2/"
            ),
            UbntProduct.NBM5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/nanobridge/NanoBridge_M2_M5_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                    product = "https://products.example/airmax/nanobridgem/"
            ),
            UbntProduct.NS_5AC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_ac/NS-5AC_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/NanoStation_AC/NanoStation_AC_DS.pdf",
                    product = "https://products.example/airmax/nanostation-ac/"
            ),
            UbntProduct.NS3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                    product = "https://products.example/airmax/nanostationm/"
            ),
            UbntProduct.NVR to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UniFi_NVR.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf",
                    product = "https://products.example/unifi-video/unifi-nvr/"
            ),
            UbntProduct.P1E to Product.Links(),
            UbntProduct.P1U to Product.Links(),
            UbntProduct.P2B_400 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/powerbeam/PowerBeam_PBE-M2-400_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                    product = "https://products.example/airmax/powerbeam/"
            ),
            UbntProduct.P36 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBridge_M/PowerBridge_Combo_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/powerbridgem/pbm365_datasheet.pdf"
            ),
            UbntProduct.P3E to Product.Links(),
            UbntProduct.P3U to Product.Links(),
            UbntProduct.P5B_300 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/powerbeam/PowerBeam_M5-300_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                    product = "https://products.example/airmax/powerbeam/"
            ),
            UbntProduct.P5B_300_ISO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ISO/PBE-M5-300-ISO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ISO/PowerBeam_ISO_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-m5-iso/"
            ),
            UbntProduct.P5B_400 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/powerbeam/PowerBeam_PBE-M5-400_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                    product = "https://products.example/airmax/powerbeam/"
            ),
            UbntProduct.P5B_400_ISO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ISO/PBE-M5-400-ISO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ISO/PowerBeam_ISO_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-m5-iso/"
            ),
            UbntProduct.P5B_620 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/powerbeam/PowerBeam_PBE-M5-620_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                    product = "https://products.example/airmax/powerbeam/"
            ),
            UbntProduct.P6E to Product.Links(),
            UbntProduct.P8U to Product.Links(),
            UbntProduct.PB3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBridge_M/PowerBridge_Combo_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/powerbridgem/pbm3_datasheet.pdf"
            ),
            UbntProduct.PB5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBridge_M/PowerBridge_Combo_QSG.pdf",
                    datasheet = "https://docs.example/pbm5_datasheet.pdf"
            ),
            UbntProduct.PBE_2AC_400 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_Gen2/PowerBeam_2AC-400_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac/PowerBeam_PBE-2AC-400_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac-gen2/"
            ),
            UbntProduct.PBE_5AC_300 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-300_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf"
            ),
            UbntProduct.PBE_5AC_300_ISO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ac_ISO/PBE-5AC-300-ISO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_ac_ISO_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac-iso/"
            ),
            UbntProduct.PBE_5AC_400 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-400_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf"
            ),
            UbntProduct.PBE_5AC_400_ISO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ac_ISO/PBE-5AC-400-ISO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_ac_ISO_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac-iso/"
            ),
            UbntProduct.PBE_5AC_500 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-500_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac/"
            ),
            UbntProduct.PBE_5AC_500_ISO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ac_ISO/PBE-5AC-500-ISO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_ac_ISO_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac-iso/"
            ),
            UbntProduct.PBE_5AC_620 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-620_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac/"
            ),
            UbntProduct.PBE_5AC_GEN2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBeam_Gen2/PowerBeam_5AC-Gen2_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_AC_Gen2_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac-gen2/"
            ),
            UbntProduct.PBE_5AC_ISO_GEN2 to Product.Links(
                    datasheet = "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_AC_Gen2_DS.pdf",
                    product = "https://products.example/airmax/powerbeam-ac-iso/"
            ),
            UbntProduct.PBM10 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PowerBridge_M/PowerBridge_M10_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/powerbridgem/PowerBridge_M10_datasheet.pdf"
            ),
            UbntProduct.PS_5AC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/PrismStation/PrismStation_5AC__QSG.pdf",
                    datasheet = "https://docs.example/datasheets/PrismStation/PrismStation_AC__DS.pdf",
                    product = "https://products.example/airmax/prismstation-ac/"
            ),
            UbntProduct.R2AC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_R2AC/Rocket_R2AC_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/RocketAC/Rocket_R2AC_DS.pdf",
                    product = "https://products.example/airmax/rocket-prism-ac/"
            ),
            UbntProduct.R2N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.R2N_GPS to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.R2T to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_TI/Rocket_M_Ti_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf"
            ),
            UbntProduct.R36 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.R36_GPS to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.R5AC_LITE to Product.Links(
                    quickStartGuide = "https://docs.example/guides/RocketAC/Rocket_R5AC-Lite_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/RocketAC/Rocket5ac_DS.pdf",
                    product = "https://products.example/airmax/rocket-ac/"
            ),
            UbntProduct.R5AC_PRISM_M to Product.Links(
                    quickStartGuide = "https://docs.example/guides/RocketAC/Rocket_R5AC-PRISM_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/RocketAC/Rocket_ac_Prism_DS.pdf",
                    product = "https://products.example/airmax/rocket-prism-ac/"
            ),
            UbntProduct.R5AC_PTMP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/RocketAC/Rocket_R5AC-PTMP_QSG.pdf",
                    product = "https://products.example/airmax/rocket-ac/"
            ),
            UbntProduct.R5AC_PTP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/RocketAC/Rocket_R5AC-PTP_QSG.pdf",
                    product = "https://products.example/airmax/rocket-ac/"
            ),
            UbntProduct.R5N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.R5N_GPS to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.R5T_GPS to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_TI/Rocket_M_Ti_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf"
            ),
            UbntProduct.R6N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf"
            ),
            UbntProduct.R9N to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.R9N_GPS to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.RM3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.RM3_GPS to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                    product = "https://products.example/airmax/rocketm/"
            ),
            UbntProduct.RP_5AC_GEN2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/RocketPrism_Gen2/Rocket_Prism_5AC-Gen2_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/RocketAC/Rocket_Prism_AC_Gen2_DS.pdf",
                    product = "https://products.example/airmax/rocket-prism-ac/"
            ),
            UbntProduct.S216150 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/US-16-150W_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-16-150w/"
            ),
            UbntProduct.S224250 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.S224500 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.S248500 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.S248750 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.S28150 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/US-8-150W_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-8-150w/"
            ),
            UbntProduct.TSW_5_POE to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-5XP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-xp/"
            ),
            UbntProduct.TSW_8 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-8XP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-xp/"
            ),
            UbntProduct.TSW_8_POE to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-8XP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-xp/"
            ),
            UbntProduct.TSW_POE to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-5XP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-xp/"
            ),
            UbntProduct.TSW_POE_PRO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/edgemax/EdgeSwitch_ES-8XP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                    product = "https://products.example/edgemax/edgeswitch-xp/"
            ),
            UbntProduct.U_LTE_PRO_EU to Product.Links(),
            UbntProduct.U_LTE_US to Product.Links(),
            UbntProduct.U2HSR to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_Outdoor+_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap-outdoor/"
            ),
            UbntProduct.U2IW to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_UAP-IW_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf"
            ),
            UbntProduct.U2L48 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap/"
            ),
            UbntProduct.U2LV2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap/"
            ),
            UbntProduct.U2O to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_Outdoor_QSG.pdf",
                    product = "https://products.example/unifi/unifi-ap-outdoor/"
            ),
            UbntProduct.U2S48 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap/"
            ),
            UbntProduct.U2SV2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap/"
            ),
            UbntProduct.U5O to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_UAP-Outdoor-5_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap-outdoor/"
            ),
            UbntProduct.U7E to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP-AC_QSG.pdf"
            ),
            UbntProduct.U7EDU to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP-AC-EDU_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap-ac-edu/"
            ),
            UbntProduct.U7EV2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP-AC_QSG.pdf"
            ),
            UbntProduct.U7HD to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_UAP-AC-HD_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_UAP-AC-HD_DS.pdf",
                    product = "https://hd.example/"
            ),
            UbntProduct.U7IW to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_UAP-AC-IW_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                    product = "https://inwall.example/"
            ),
            UbntProduct.U7IWP to Product.Links(
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                    product = "https://inwall.example/"
            ),
            UbntProduct.U7LR to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP-AC-LR_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap-ac-lr/"
            ),
            UbntProduct.U7LT to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP-AC-Lite_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap-ac-lite/"
            ),
            UbntProduct.U7MP to Product.Links(
                    quickStartGuide = "http://docs-origin.example/guides/UniFi/UniFi_AP-AC-M-PRO_QSG.pdf",
                    datasheet = "http://docs-origin.example/datasheets/unifi/UniFi_AC_Mesh_DS.pdf",
                    product = "https://mesh.example/"
            ),
            UbntProduct.U7MSH to Product.Links(
                    quickStartGuide = "http://docs-origin.example/guides/UniFi/UniFi_AP-AC-M_QSG.pdf",
                    datasheet = "http://docs-origin.example/datasheets/unifi/UniFi_AC_Mesh_DS.pdf",
                    product = "https://mesh.example/"
            ),
            UbntProduct.U7NHD to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UAP-nanoHD_QSG.pdf",
                    datasheet = "http://docs.example/datasheets/unifi/UniFi_nanoHD_AP_DS.pdf",
                    product = "https://nanohd.example/"
            ),
            UbntProduct.U7O to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi-AP-AC-Outdoor_QSG.pdf"
            ),
            UbntProduct.U7P to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP_Pro_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap/"
            ),
            UbntProduct.U7PG2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_AP-AC-Pro_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap-ac-pro/"
            ),
            UbntProduct.U7SHD to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UAP-AC-SHD_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_UAP-AC-SHD_DS.pdf",
                    product = "https://shd.example/"
            ),
            UbntProduct.UAE6 to Product.Links(),
            UbntProduct.UAIW6 to Product.Links(),
            UbntProduct.UAL6 to Product.Links(),
            UbntProduct.UALR6 to Product.Links(),
            UbntProduct.UALR6V2 to Product.Links(),
            UbntProduct.UAM6 to Product.Links(),
            UbntProduct.UAP_BEACONHD to Product.Links(),
            UbntProduct.UAP6 to Product.Links(),
            UbntProduct.UAP6MP to Product.Links(),
            UbntProduct.UAS to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_UAS_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_XG_Server_DS.pdf",
                    product = "https://products.example/unifi-routing/unifi-xg-server/"
            ),
            UbntProduct.UBB to Product.Links(),
            UbntProduct.UBI to Product.Links(
                    quickStartGuide = "https://docs.example/guides/uinstaller/U-Installer_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/uinstaller/U-Installer__DS.pdf",
                    product = "https://products.example/accessories/u-installer/"
            ),
            UbntProduct.UCK to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_Cloud_Key_UC-CK_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_DS.pdf",
                    product = "https://products.example/unifi/unifi-cloud-key/"
            ),
            UbntProduct.UCK_V2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_Cloud_Key_UC-CK_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_DS.pdf",
                    product = "https://products.example/unifi/unifi-cloud-key/"
            ),
            UbntProduct.UCK_V3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UniFi_Cloud_Key_UC-CK_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_DS.pdf",
                    product = "https://products.example/unifi/unifi-cloud-key/"
            ),
            UbntProduct.UCKG2 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UCK-G2_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_G2_DS.pdf",
                    product = "https://protect.example/cloud-key-gen2"
            ),
            UbntProduct.UCKP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/UCK-G2-PLUS_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_G2_Plus_DS.pdf",
                    product = "https://protect.example/cloud-key-gen2"
            ),
            UbntProduct.UCXG to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/uap-xg.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_XG_AP_DS.pdf",
                    product = "https://products.example/unifi/unifi-ap-xg/"
            ),
            UbntProduct.UDA_HUB to Product.Links(),
            UbntProduct.UDA_LITE to Product.Links(),
            UbntProduct.UDA_PRO to Product.Links(),
            UbntProduct.UDM to Product.Links(),
            UbntProduct.UDM_PRO to Product.Links(),
            UbntProduct.UDM_SE to Product.Links(),
            UbntProduct.UF_AE to Product.Links(),
            UbntProduct.UF_INSTANT to Product.Links(),
            UbntProduct.UF_LOCO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/ufiber/UF-LOCO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                    product = "https://products.example/ufiber/ufiber-loco/"
            ),
            UbntProduct.UF_NANO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/ufiber/UF-Nano_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                    product = "https://products.example/ufiber/ufiber-nano-g/"
            ),
            UbntProduct.UF_OLT to Product.Links(
                    quickStartGuide = "https://docs.example/guides/ufiber/UF-OLT_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                    product = "https://products.example/ufiber/ufiber-olt/"
            ),
            UbntProduct.UF_OLT4 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/ufiber/UF-OLT-4_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                    product = "https://products.example/ufiber/ufiber-olt-4/"
            ),
            UbntProduct.UF_WIFI to Product.Links(
                    quickStartGuide = "https://files.example/qsg/UF-WIFI",
                    datasheet = "https://docs.example/ds/uf_gpon",
                    product = "https://www.products.example/ufiber/ufiber-wifi"
            ),
            UbntProduct.UFLHD to Product.Links(
                    quickStartGuide = "http://files.example/qsg/uap-flexhd.pdf",
                    datasheet = "http://files.example/datasheets/unifi/UniFi_FlexHD_AP_DS.pdf",
                    product = "https://flexhd.example/"
            ),
            UbntProduct.UGW3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/USG_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Security_Gateway_DS.pdf",
                    product = "https://products.example/unifi-routing/usg/"
            ),
            UbntProduct.UGW4 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/USG-PRO-4_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Security_Gateway_DS.pdf",
                    product = "https://products.example/unifi-routing/unifi-security-gateway-pro-4/"
            ),
            UbntProduct.UGW8 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/USG-PRO-4_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Security_Gateway_DS.pdf",
                    product = "https://products.example/unifi-routing/unifi-security-gateway-pro-4/"
            ),
            UbntProduct.UGWXG to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi/USG-XG-8_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_XG_Gateway_DS.pdf",
                    product = "https://xg.example/usg-xg-8"
            ),
            UbntProduct.UISP_LTE to Product.Links(),
            UbntProduct.UISP_R to Product.Links(),
            UbntProduct.UISP_R_LITE to Product.Links(),
            UbntProduct.UISP_R_PRO to Product.Links(),
            UbntProduct.UISP_S_LITE to Product.Links(),
            UbntProduct.UISP_S_PRO to Product.Links(),
            UbntProduct.ULDAC to Product.Links(),
            UbntProduct.ULDAC2 to Product.Links(),
            UbntProduct.ULDPE to Product.Links(),
            UbntProduct.ULDPE2 to Product.Links(
                    quickStartGuide = "http://docs.example/qsg/udim-at",
                    datasheet = "http://docs.example/ds/unifi_led_ds.pdf",
                    product = "https://led.example/"
            ),
            UbntProduct.ULP2AC to Product.Links(),
            UbntProduct.ULP2AC2 to Product.Links(),
            UbntProduct.ULP2AC3 to Product.Links(),
            UbntProduct.ULP2PE to Product.Links(),
            UbntProduct.ULP2PE2 to Product.Links(
                    quickStartGuide = "http://docs.example/qsg/uled-at",
                    datasheet = "http://docs.example/ds/unifi_led_ds.pdf",
                    product = "https://led.example/"
            ),
            UbntProduct.ULS to Product.Links(),
            UbntProduct.UNVR_4 to Product.Links(),
            UbntProduct.UNVR_PRO to Product.Links(),
            UbntProduct.UP5 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifi_voip/UVP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                    product = "https://products.example/unifi-voip/uvp/"
            ),
            UbntProduct.UP5C to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifi_voip/UVP_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                    product = "https://products.example/unifi-voip/uvp/"
            ),
            UbntProduct.UP5T to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifi_voip/UVP-Pro_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                    product = "https://products.example/unifi-voip/uvp/"
            ),
            UbntProduct.UP5TC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifi_voip/UVP-Pro_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                    product = "https://products.example/unifi-voip/uvp/"
            ),
            UbntProduct.UP7 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifi_voip/UVP-Executive_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                    product = "https://products.example/unifi-voip/uvp-executive/"
            ),
            UbntProduct.UP7C to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifi_voip/UVP-Executive_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                    product = "https://products.example/unifi-voip/uvp-executive/"
            ),
            UbntProduct.US16P150 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/US-16-150W_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-16-150w/"
            ),
            UbntProduct.US24 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_Switch_US-24_US-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Switch_US-24_US-48_DS.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-2448/"
            ),
            UbntProduct.US24P250 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.US24P500 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.US48 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_Switch_US-24_US-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Switch_US-24_US-48_DS.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-2448/"
            ),
            UbntProduct.US48P500 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.US48P750 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-poe/"
            ),
            UbntProduct.US8 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/US-8_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Switch_8_DS.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-8/"
            ),
            UbntProduct.US8P150 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/US-8-150W_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-8-150w/"
            ),
            UbntProduct.US8P60 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/US-8-60W_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Switch_8_DS.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-8/"
            ),
            UbntProduct.USP_RPS to Product.Links(),
            UbntProduct.USW_16_POE to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/USW-16-POE",
                    datasheet = "https://docs.example/ds/usw_poe_ds",
                    product = "https://switch.example/gen2/"
            ),
            UbntProduct.USW_24_POE to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/USW-24-POE",
                    datasheet = "https://docs.example/ds/usw_poe_ds",
                    product = "https://switch.example/gen2/"
            ),
            UbntProduct.USW_48_POE to Product.Links(
                    product = "https://switch.example/gen2/"
            ),
            UbntProduct.USW_ENTERPRISE_24_POE to Product.Links(),
            UbntProduct.USW_ENTERPRISE_48_POE to Product.Links(),
            UbntProduct.USW_ENTERPRISEXG_24 to Product.Links(),
            UbntProduct.USW_FLEX_XG to Product.Links(),
            UbntProduct.USW_LEAF to Product.Links(),
            UbntProduct.USW_LITE_16_POE to Product.Links(),
            UbntProduct.USW_LITE_8_POE to Product.Links(),
            UbntProduct.USW_MINI to Product.Links(),
            UbntProduct.USW_PRO_24 to Product.Links(),
            UbntProduct.USW_PRO_24_POE to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/USW-Pro-24-POE/",
                    datasheet = "https://docs.example/ds/usw_pro_poe_ds",
                    product = "https://switch.example/gen2/"
            ),
            UbntProduct.USW_PRO_48 to Product.Links(),
            UbntProduct.USW_PRO_48_POE to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/USW-Pro-48-POE/",
                    datasheet = "https://docs.example/ds/usw_pro_poe_ds",
                    product = "https://switch.example/gen2/"
            ),
            UbntProduct.USW_PRO_AGGREGATION to Product.Links(),
            UbntProduct.USXG to Product.Links(
                    quickStartGuide = "https://docs.example/guides/UniFi_Switch/UniFi_Switch_US-16-XG_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Switch_US-16-XG_DS.pdf",
                    product = "https://products.example/unifi-switching/unifi-switch-16-xg/"
            ),
            UbntProduct.UVC to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf"
            ),
            UbntProduct.UVC_DOME to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC_Dome_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf"
            ),
            UbntProduct.UVC_G3 to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC-G3_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                    product = "https://products.example/unifi-video/unifi-video-camera-g3/"
            ),
            UbntProduct.UVC_G3_DOME to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC-G3-DOME_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                    product = "https://products.example/unifi-video/unifi-video-camera-g3-dome/"
            ),
            UbntProduct.UVC_G3_FLEX to Product.Links(
                    quickStartGuide = "http://docs.example/guides/unifivideo/UVC-G3_Flex_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                    product = "https://video.example/g3-flex"
            ),
            UbntProduct.UVC_G3_MICRO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC-G3-Micro_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                    product = "https://products.example/unifi-video/unifi-video-camera-g3-micro/"
            ),
            UbntProduct.UVC_G3_PRO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC-G3-PRO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                    product = "https://products.example/unifi-video/unifi-video-camera-g3-pro/"
            ),
            UbntProduct.UVC_MICRO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC-Micro_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf"
            ),
            UbntProduct.UVC_PRO to Product.Links(
                    quickStartGuide = "https://docs.example/guides/unifivideo/UVC-PRO_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf"
            ),
            UbntProduct.UVC_G3_INS to Product.Links(),
            UbntProduct.UVC_G4_DOORBELL to Product.Links(),
            UbntProduct.UVC_G4_PRO to Product.Links(),
            UbntProduct.UVC_G4_PTZ to Product.Links(),
            UbntProduct.UVP_FLEX to Product.Links(),
            UbntProduct.UVP_TOUCH to Product.Links(),
            UbntProduct.UVP_TOUCHMAX to Product.Links(),
            UbntProduct.UXBSDM to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/uwb-xg-bk.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_WiFi_BaseStation_XG_DS.pdf",
                    product = "https://products.example/unifi/unifi-wifi-basestation-xg/"
            ),
            UbntProduct.UXG_PRO to Product.Links(),
            UbntProduct.UXSDM to Product.Links(
                    quickStartGuide = "https://docs.example/qsg/uwb-xg.pdf",
                    datasheet = "https://docs.example/datasheets/unifi/UniFi_WiFi_BaseStation_XG_DS.pdf",
                    product = "https://products.example/unifi/unifi-wifi-basestation-xg/"
            ),
            UbntProduct.PS2_HP to Product.Links(
                    quickStartGuide = "https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                    datasheet = "https://docs.example/datasheets/picostationm/picom2hp_DS.pdf"
            )
    )
}
