/*
 * Holds a fixed lookup table that pairs each UbntProduct with a Product.StoreInfo carrying a store
 * link, a Float price and an optional successor product. Prices that recur across entries come
 * from the file-private constants declared first, while one-off prices are written inline inside
 * the table, so editing a constant moves every entry that names it. The table lives on a singleton
 * object and is built once, when that object is first touched; nothing in this file changes it
 * afterward. Callers look a product up and may then follow its successor field to another key of
 * the same table.
 */
package com.alvavia.catalog.product

/**
 * Whole-dollar price shared by ACB_AC, B2N, B5N, BS5_HP, ER_X_SFP, P2B_400, P5B_300, UCK, UCK_V2,
 * UCK_V3 and UVC_G3_FLEX. ACB_AC is the successor recorded for AGW, AGW_LR and AGW_PRO, and
 * UVC_G3_FLEX is the successor recorded for UVC_MICRO, so a caller that follows those links also
 * lands on this value. For example, UVC_MICRO has a null link and a null price, but its successor
 * UVC_G3_FLEX maps to a link and 79.00f. Changing this constant therefore also shifts the price
 * that is reached from those older keys.
 */
private const val price79 = 79.00f
/**
 * Used by AF_11FX, AF3X, ES_48_500W and UCXG. AF_11FX pairs this price with a null link, so that
 * entry has a price but no page to open. Code that shows a buy link therefore has to test the url
 * field on its own and cannot assume it from a non-null price. As a const val, the value is copied
 * into each use site at compile time. The table ends up holding plain 799.0 floats, and the name
 * is not kept in the entries at run time.
 */
private const val price799 = 799.00f
/**
 * Used by AF4X, AF5X, ES_24_250W, LTU_ROCKET, S224250, U7EDU, UDM_PRO, UP7, UP7C, US24P250,
 * USP_RPS and USW_PRO_24. AF5X, UP7 and UP7C carry it with a null link. The name spells out the
 * value, so if one of these products needs a different price, give that entry its own inline
 * literal rather than editing this constant, which would move every other entry with it. Changing
 * the value here also means renaming the constant, or the name will misstate it.
 */
private const val price399 = 399.00f
/**
 * Used by AF5, AF5U, ES_48_750W and UF_OLT4; AF5 and AF5U share this price but point at different
 * links. The number 999 and every other value among these constants is a whole number far below
 * 2^24, so a Float stores each of them exactly and equality checks against such a literal hold.
 * Fractional literals written inline in the table, such as 149.99f or 1497.50f, are stored as the
 * nearest binary Float and do not carry that guarantee.
 */
private const val price999 = 999.00f
/**
 * Used by AFI_INS_P, AFI_INS_R, ERLITE_3, NBE_2AC_13, NBE_5AC_GEN2, U7IW, U7MSH and US8. AFI_INS_P
 * and AFI_INS_R share both the same link and this price, so the two keys resolve to StoreInfo
 * values with identical contents. They are still built by separate constructor calls, so a change
 * made to one entry's arguments leaves the other untouched; keeping the pair in step is left to
 * whoever edits the table.
 */
private const val price99 = 99.00f
/**
 * Used by AFI_P, AFI_P_LR, AFI_R_G, PBE_2AC_400, PBE_5AC_GEN2 and UGW3. Every AFI_P and AFI_R
 * entry points at the same bare store link, yet their prices differ. AFI_R, AFI_R_BK, AFI_R_HD and
 * AFI_R_LR carry the inline 149.99f, AFI_P_HD has a null price, and only the three AFI keys named
 * here take 119.00f. Because of this, a shared link says nothing about a shared price, and each
 * key has to be read on its own.
 */
private const val price119 = 119.00f
/**
 * Used by AG_HP_2G16, AG_HP_5G23, U2IW, ULDAC, ULDAC2 and ULS. AG_HP_2G16 carries this price with
 * a null link, while AG_HP_5G23 has both. Looking up AG_HP_5G23 returns its product page together
 * with 59.00f, whereas AG_HP_2G16 returns only the price. The price field and the url field are
 * filled independently in every row, so either one can be present without the other.
 */
private const val price59 = 59.00f
/**
 * Used by AG_HP_2G20, AG_HP_5G27, BZ2, U2S48, U2SV2, UF_NANO and UF_WIFI. AG_HP_2G20, BZ2, U2S48
 * and U2SV2 have a null link, so most keys at this price offer a price with nothing to open. Its
 * neighbour BZ2LR sits at price89 and reuses the link of U2L48 and U2LV2, which shows that the
 * link and price fields are chosen per row rather than per product family.
 */
private const val price69 = 69.00f
/**
 * Used by BZ2LR, LAP_120, N2B_13, N2N, N5B_19, R2N, R2N_GPS, R5N, R5N_GPS, U2L48, U2LV2 and U7LT.
 * R2N and R2N_GPS share both link and price, as do R5N and R5N_GPS, so each GPS key mirrors its
 * plain counterpart. Editing one member of such a pair without the other splits them, since
 * nothing in the table ties the two together. This constant is the most widely shared value among
 * the declarations here.
 */
private const val price89 = 89.00f
/**
 * Used by EP_24V_72W, EP_54V_72W, PBE_5AC_500, ULP2AC, ULP2AC2, ULP2AC3 and ULP2PE. ULP2PE2 uses
 * the same link as ULP2PE but carries the inline 139.00f instead. A product's price therefore
 * cannot be inferred from its link, and the three ULP2AC keys agree only because each one names
 * this constant. PBE_5AC_500_ISO, next to PBE_5AC_500, uses its own inline 185.00f.
 */
private const val price159 =  159.00f
/**
 * Used by ER_12P, ES_16_150W, S216150, UDM, UGW4, UGW8, US16P150, USW_16_POE and UVC_G3_PRO.
 * UVC_G3_PRO is the successor recorded for UVC_PRO. A caller resolving UVC_PRO, which has a null
 * link and a null price, and then following its successor reaches UVC_G3_PRO and gets 299.00f.
 * S216150 and US16P150 share both link and price, and so do UGW4 and UGW8.
 */
private const val price299 =  299.00f
/**
 * Used by ER_4, ES_8_150W, P5B_620, S28150, U7IWP, U7MP, UCKP, US8P150, UVC_G3_MICRO and
 * UVP_TOUCH. The successor of UVC_MICRO is UVC_G3_FLEX at price79, not UVC_G3_MICRO at this price.
 * Successors come solely from the third StoreInfo argument and never from any likeness between
 * names. So UVC_MICRO resolves through its successor to 79.00f rather than 199.00f.
 */
private const val price199 =  199.00f
/**
 * Used by ER_X, LB5, LM2, LOCO5AC, UF_INSTANT, UF_LOCO, ULDPE, ULDPE2 and UVP_FLEX. This is the
 * lowest of the constants, but the inline 29.00f given to ACB_ISP and USW_MINI and the inline
 * 3.00f given to AF24HD are lower. Code that sorts or filters by price will therefore meet those
 * entries before any of these. ULDPE and ULDPE2 share their link with ULDAC, which is priced at
 * price59.
 */
private const val price49 = 49.00f
/**
 * Used by ES_10XP, N36, N9N, NS_5AC and NS3. N9N and NS3 have a null link, so only ES_10XP, N36
 * and NS_5AC yield a page together with 129.00f. Its neighbour ES_10X uses an inline 115.00f, and
 * nearby NBE_5AC_16 uses 80.00f. These show that prices that occur once are written where they are
 * used rather than raised into constants.
 */
private const val price129 = 129.00f
/**
 * Used by R36, R36_GPS, R9N, R9N_GPS, RM3, RM3_GPS, U7NHD, UCKG2 and UFLHD. The R36 pair and the
 * RM3 pair carry this price with a null link, while the R9N pair shares one link. So within a
 * plain-and-GPS pair the link can be absent while the price is present. Any caller that pairs a
 * price with a link must handle each field being null separately.
 */
private const val price179 = 179.00f

/**
 * hashMapOf builds a HashMap from the Pair arguments, so iterating the map does not follow the
 * order written here. If a key appeared twice, the later pair would replace the earlier one. The
 * declared Map type exposes no mutators. get returns null for a key with no row, which differs
 * from a row whose three fields are all null, such as ACB or AF60, so callers must handle both
 * cases. Non-null successors occur on AGW, AGW_LR, AGW_PRO, UVC, UVC_DOME, UVC_MICRO and UVC_PRO.
 * Each points at a row whose own successor is null, so following a successor here ends after one
 * step.
 */
object UbntProductStore {
    // Store link, price and successor per product: StoreInfo(url, price, successor)
    val storeInfo: Map<UbntProduct, Product.StoreInfo> = hashMapOf(
        UbntProduct.ACB to Product.StoreInfo(null, null, null),
        UbntProduct.ACB_AC to Product.StoreInfo("https://shop.example/collections/wireless/products/aircube-ac-wifi-router", price79, null),
        UbntProduct.ACB_ISP to Product.StoreInfo("https://shop.example/collections/wireless/products/aircube-isp", 29.00f, null),
        UbntProduct.AF_11FX to Product.StoreInfo(null, price799, null),
        UbntProduct.AF_5XHD to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber-5xhd-1", 429.00f, null),
        UbntProduct.AF_LTU to Product.StoreInfo(null, null, null),
        UbntProduct.AF24 to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber", 1497.50f, null),
        UbntProduct.AF24HD to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber-24hd", 3.00f, null),
        UbntProduct.AF2X to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber-2x", 499.00f, null),
        UbntProduct.AF3X to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber-3x", price799, null),
        UbntProduct.AF4X to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber-4x", price399, null),
        UbntProduct.AF5 to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber5", price999, null),
        UbntProduct.AF5U to Product.StoreInfo("https://shop.example/collections/wireless/products/airfiber5u", price999, null),
        UbntProduct.AF5X to Product.StoreInfo(null, price399, null),
        UbntProduct.AF60 to Product.StoreInfo(null, null, null),
        UbntProduct.AF60_LR to Product.StoreInfo(null, null, null),
        UbntProduct.AF60_XG to Product.StoreInfo(null, null, null),
        UbntProduct.AFI_ALN_P to Product.StoreInfo("https://mesh-shop.example/products/amplifi-alien-router-mesh", null, null),
        UbntProduct.AFI_ALN_R to Product.StoreInfo("https://mesh-shop.example/products/amplifi-alien", 379.00f, null),
        UbntProduct.AFI_INS_P to Product.StoreInfo("https://mesh-shop.example/products/amplifi-instant-system", price99, null),
        UbntProduct.AFI_INS_R to Product.StoreInfo("https://mesh-shop.example/products/amplifi-instant-system", price99, null),
        UbntProduct.AFI_P to Product.StoreInfo("https://mesh-shop.example/", price119, null),
        UbntProduct.AFI_P_HD to Product.StoreInfo("https://mesh-shop.example/", null, null),
        UbntProduct.AFI_P_LR to Product.StoreInfo("https://mesh-shop.example/", price119, null),
        UbntProduct.AFI_R to Product.StoreInfo("https://mesh-shop.example/", 149.99f, null),
        UbntProduct.AFI_R_BK to Product.StoreInfo("https://mesh-shop.example/", 149.99f, null),
        UbntProduct.AFI_R_G to Product.StoreInfo("https://mesh-shop.example/", price119, null),
        UbntProduct.AFI_R_HD to Product.StoreInfo("https://mesh-shop.example/", 149.99f, null),
        UbntProduct.AFI_R_LR to Product.StoreInfo("https://mesh-shop.example/", 149.99f, null),
        UbntProduct.AG_HP_2G16 to Product.StoreInfo(null, price59, null),
        UbntProduct.AG_HP_2G20 to Product.StoreInfo(null, price69, null),
        UbntProduct.AG_HP_5G23 to Product.StoreInfo("https://shop.example/collections/wireless/products/airgrid-m5-23dbi", price59, null),
        UbntProduct.AG_HP_5G27 to Product.StoreInfo("https://shop-legacy.example/collections/wireless/products/airgrid-m5-27dbi", price69, null),
        UbntProduct.AG5 to Product.StoreInfo(null, null, null),
        UbntProduct.AGW to Product.StoreInfo(null, null, UbntProduct.ACB_AC),
        UbntProduct.AGW_INSTALLER to Product.StoreInfo(null, null, null),
        UbntProduct.AGW_LR to Product.StoreInfo(null, null, UbntProduct.ACB_AC),
        UbntProduct.AGW_PRO to Product.StoreInfo(null, null, UbntProduct.ACB_AC),
        UbntProduct.B_DB_AC to Product.StoreInfo(null, null, null),
        UbntProduct.B2N to Product.StoreInfo("https://shop.example/collections/wireless/products/bullet2", price79, null),
        UbntProduct.B2T to Product.StoreInfo(null, null, null),
        UbntProduct.B36 to Product.StoreInfo(null, null, null),
        UbntProduct.B5N to Product.StoreInfo(null, price79, null),
        UbntProduct.B5T to Product.StoreInfo(null, null, null),
        UbntProduct.BS5_HP to Product.StoreInfo(null, price79, null),
        UbntProduct.BZ2 to Product.StoreInfo(null, price69, null),
        UbntProduct.BZ2LR to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ap-1", price89, null),
        UbntProduct.BULLETAC_IP67 to Product.StoreInfo(null, null, null),
        UbntProduct.CRM_P to Product.StoreInfo(null, null, null),
        UbntProduct.EP_24V_72W to Product.StoreInfo("https://shop.example/products/ep-24v-72w", price159, null),
        UbntProduct.EP_54V_150W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgepower-54v-150w", 195.00f, null),
        UbntProduct.EP_54V_72W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/ep-54v-72w", price159, null),
        UbntProduct.EP_R6 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgepoint-r6", 125.00f, null),
        UbntProduct.EP_R8 to Product.StoreInfo(null, null, null),
        UbntProduct.EP_S16 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgepoint-s16", 479.00f, null),
        UbntProduct.ER_10X to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-10x", 109.00f, null),
        UbntProduct.ER_12 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-12", 249.00f, null),
        UbntProduct.ER_12P to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-12p", price299, null),
        UbntProduct.ER_4 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-4", price199, null),
        UbntProduct.ER_6P to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-6-port", 239.00f, null),
        UbntProduct.ER_8 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-8", 329.00f, null),
        UbntProduct.ER_8_XG to Product.StoreInfo("https://shop.example/products/edgerouter-8-xg", 1599.00f, null),
        UbntProduct.ER_X to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-x", price49, null),
        UbntProduct.ER_X_SFP to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-x-sfp", price79, null),
        UbntProduct.ERLITE_3 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-lite", price99, null),
        UbntProduct.ERPOE_5 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgerouter-poe", 175.00f, null),
        UbntProduct.ERPRO_8 to Product.StoreInfo(null, 369.00f, null),
        UbntProduct.ES_10X to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-10x", 115.00f, null),
        UbntProduct.ES_10XP to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-10xp-1", price129, null),
        UbntProduct.ES_12F to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-12f", 219.00f, null),
        UbntProduct.ES_16_150W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-16-150w", price299, null),
        UbntProduct.ES_16_XG to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-16-xg", 599.00f, null),
        UbntProduct.ES_16XP to Product.StoreInfo(null, null, null),
        UbntProduct.ES_18X to Product.StoreInfo("https://shop.example/collections/operator-edgemax-switches/products/es-18x-beta", null, null),
        UbntProduct.ES_24_250W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-24-250w", price399, null),
        UbntProduct.ES_24_500W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-24-500w", 545.00f, null),
        UbntProduct.ES_24_LITE to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-24-lite", 215.00f, null),
        UbntProduct.ES_48_500W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-48-500w", price799, null),
        UbntProduct.ES_48_750W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-48-750w", price999, null),
        UbntProduct.ES_48_LITE to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-48-lite", 415.00f, null),
        UbntProduct.ES_8_150W to Product.StoreInfo("https://shop.example/collections/routing-switching/products/edgeswitch-8-150w", price199, null),
        UbntProduct.GBE to Product.StoreInfo("https://shop.example/collections/early-access/products/gbe-beta", 258.00f, null),
        UbntProduct.GBE_LR to Product.StoreInfo(null, null, null),
        UbntProduct.GBE_PLUS to Product.StoreInfo(null, null, null),
        UbntProduct.IS_5AC to Product.StoreInfo(null, null, null),
        UbntProduct.IS_M5 to Product.StoreInfo(null, null, null),
        UbntProduct.IWD1U to Product.StoreInfo(null, null, null),
        UbntProduct.IWO2U to Product.StoreInfo(null, null, null),
        UbntProduct.IWS1U to Product.StoreInfo(null, null, null),
        UbntProduct.LAP to Product.StoreInfo(null, null, null),
        UbntProduct.LAP_120 to Product.StoreInfo("https://shop.example/collections/wireless/products/litebeam-5ac-ap", price89, null),
        UbntProduct.LAP_GPS to Product.StoreInfo("https://shop.example/products/lite-ap-gps", null, null),
        UbntProduct.LAP_HP to Product.StoreInfo(null, null, null),
        UbntProduct.LB5 to Product.StoreInfo("https://shop.example/collections/wireless/products/litebeam-m5", price49, null),
        UbntProduct.LBE_5AC_23 to Product.StoreInfo(null, null, null),
        UbntProduct.LBE_5AC_GEN2 to Product.StoreInfo("https://shop.example/collections/wireless/products/litebeam-5ac-gen2", 65.00f, null),
        UbntProduct.LBE_5AC_LR to Product.StoreInfo(null, null, null),
        UbntProduct.LM2 to Product.StoreInfo("https://shop.example/products/2-4-ghz-loco", price49, null),
        UbntProduct.LM5 to Product.StoreInfo("https://shop.example/products/nanolocom5", 67.00f, null),
        UbntProduct.LTU_LR to Product.StoreInfo(null, null, null),
        UbntProduct.LTU_LITE to Product.StoreInfo(null, null, null),
        UbntProduct.LTU_PRO to Product.StoreInfo("https://shop.example/collections/early-access/products/ltu-pro-beta", null, null),
        UbntProduct.LTU_ROCKET to Product.StoreInfo("https://shop.example/collections/early-access/products/ltu-rocket-beta", price399, null),
        UbntProduct.LOCO5AC to Product.StoreInfo("https://shop.example/products/nanostation-5ac", price49, null),
        UbntProduct.M2M to Product.StoreInfo(null, null, null),
        UbntProduct.M2S to Product.StoreInfo(null, null, null),
        UbntProduct.N2B_13 to Product.StoreInfo("https://shop.example/products/nanobeam-m2-13", price89, null),
        UbntProduct.N2N to Product.StoreInfo("https://shop.example/products/nanostation2", price89, null),
        UbntProduct.N36 to Product.StoreInfo("https://shop.example/products/nanostation-m365", price129, null),
        UbntProduct.N5B to Product.StoreInfo("https://shop.example/collections/wireless/products/5-ghz-nanobeam-16-db", 67.00f, null),
        UbntProduct.N5B_16 to Product.StoreInfo("https://shop.example/collections/wireless/products/5-ghz-nanobeam-16-db", 67.00f, null),
        UbntProduct.N5B_19 to Product.StoreInfo("https://shop.example/collections/wireless/products/5-ghz-nanobeam-19-db", price89, null),
        UbntProduct.N5N to Product.StoreInfo("https://shop.example/products/nanolocom5", 67.00f, null),
        UbntProduct.N9N to Product.StoreInfo(null, price129, null),
        UbntProduct.NB2 to Product.StoreInfo(null, null, null),
        UbntProduct.NB3 to Product.StoreInfo(null, null, null),
        UbntProduct.NB9 to Product.StoreInfo(null, null, null),
        UbntProduct.NBE_2AC_13 to Product.StoreInfo("https://shop.example/products/nanobeam-2ac-13", price99, null),
        UbntProduct.NBE_5AC_16 to Product.StoreInfo(null, 80.00f, null),
        UbntProduct.NBE_5AC_19 to Product.StoreInfo(null, null, null),
        UbntProduct.NBE_5AC_GEN2 to Product.StoreInfo("https://shop.example/products/nanobeam-5ac-gen2", price99, null),
        UbntProduct.NBM5 to Product.StoreInfo(null, null, null),
        UbntProduct.NS_5AC to Product.StoreInfo("https://shop.example/products/nanostation-ac", price129, null),
        UbntProduct.NS3 to Product.StoreInfo(null, price129, null),
        UbntProduct.NVR to Product.StoreInfo(null, null, null),
        UbntProduct.P1E to Product.StoreInfo(null, null, null),
        UbntProduct.P1U to Product.StoreInfo(null, null, null),
        UbntProduct.P2B_400 to Product.StoreInfo("https://shop.example/products/powerbeam-m2-400mm-us", price79, null),
        UbntProduct.P36 to Product.StoreInfo(null, null, null),
        UbntProduct.P3E to Product.StoreInfo(null, null, null),
        UbntProduct.P3U to Product.StoreInfo(null, null, null),
        UbntProduct.P5B_300 to Product.StoreInfo("https://shop.example/products/powerbeam-m5-300", price79, null),
        UbntProduct.P5B_300_ISO to Product.StoreInfo("https://shop.example/products/powerbeam-m5-300mm-isolator-us", 95.00f, null),
        UbntProduct.P5B_400 to Product.StoreInfo("https://shop.example/products/powerbeam-m5-400", 95.00f, null),
        UbntProduct.P5B_400_ISO to Product.StoreInfo(null, null, null),
        UbntProduct.P5B_620 to Product.StoreInfo("https://shop.example/products/powerbeam-m5-620", price199, null),
        UbntProduct.P6E to Product.StoreInfo(null, null, null),
        UbntProduct.P8U to Product.StoreInfo(null, null, null),
        UbntProduct.PB3 to Product.StoreInfo(null, null, null),
        UbntProduct.PB5 to Product.StoreInfo(null, null, null),
        UbntProduct.PBE_2AC_400 to Product.StoreInfo("https://shop.example/products/powerbeam-2ac-400mm-us-1", price119, null),
        UbntProduct.PBE_5AC_300 to Product.StoreInfo(null, null, null),
        UbntProduct.PBE_5AC_300_ISO to Product.StoreInfo(null, null, null),
        UbntProduct.PBE_5AC_400 to Product.StoreInfo(null, null, null),
        UbntProduct.PBE_5AC_400_ISO to Product.StoreInfo(null, null, null),
        UbntProduct.PBE_5AC_500 to Product.StoreInfo("https://shop.example/products/powerbeam-5ac-500mm-us", price159, null),
        UbntProduct.PBE_5AC_500_ISO to Product.StoreInfo("https://shop.example/products/powerbeam-5ac-500mm-isolator", 185.00f, null),
        UbntProduct.PBE_5AC_620 to Product.StoreInfo("https://shop.example/products/powerbeam-5ac-620mm-us", 219.00f, null),
        UbntProduct.PBE_5AC_GEN2 to Product.StoreInfo("https://shop.example/products/powerbeam-5ac-gen2", price119, null),
        UbntProduct.PBE_5AC_ISO_GEN2 to Product.StoreInfo(null, null, null),
        UbntProduct.PBM10 to Product.StoreInfo(null, null, null),
        UbntProduct.PS_5AC to Product.StoreInfo(null, null, null),
        UbntProduct.R2AC to Product.StoreInfo("https://shop.example/products/rocket-2ac-prism", 209.00f, null),
        UbntProduct.R2N to Product.StoreInfo("https://shop.example/products/rocket-m2", price89, null),
        UbntProduct.R2N_GPS to Product.StoreInfo("https://shop.example/products/rocket-m2", price89, null),
        UbntProduct.R2T to Product.StoreInfo(null, null, null),
        UbntProduct.R36 to Product.StoreInfo(null, price179, null),
        UbntProduct.R36_GPS to Product.StoreInfo(null, price179, null),
        UbntProduct.R5AC_LITE to Product.StoreInfo("https://shop.example/products/rocket-5ac-lite", 135.00f, null),
        UbntProduct.R5AC_PRISM_M to Product.StoreInfo(null, null, null),
        UbntProduct.R5AC_PTMP to Product.StoreInfo(null, null, null),
        UbntProduct.R5AC_PTP to Product.StoreInfo(null, null, null),
        UbntProduct.R5N to Product.StoreInfo("https://shop.example/products/rocket-m5", price89, null),
        UbntProduct.R5N_GPS to Product.StoreInfo("https://shop.example/products/rocket-m5", price89, null),
        UbntProduct.R5T_GPS to Product.StoreInfo(null, null, null),
        UbntProduct.R6N to Product.StoreInfo(null, null, null),
        UbntProduct.R9N to Product.StoreInfo("https://shop.example/products/rocket-m900", price179, null),
        UbntProduct.R9N_GPS to Product.StoreInfo("https://shop.example/products/rocket-m900", price179, null),
        UbntProduct.RM3 to Product.StoreInfo(null, price179, null),
        UbntProduct.RM3_GPS to Product.StoreInfo(null, price179, null),
        UbntProduct.RP_5AC_GEN2 to Product.StoreInfo("https://shop.example/products/rocket-5ac-prism-gen2", 249.00f, null),
        UbntProduct.S216150 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-16-150w", price299, null),
        UbntProduct.S224250 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-24-250w", price399, null),
        UbntProduct.S224500 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-24-500w", 545.00f, null),
        UbntProduct.S248500 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-48-500w", 835.00f, null),
        UbntProduct.S248750 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-48-750w", 1025.00f, null),
        UbntProduct.S28150 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-8-150w", price199, null),
        UbntProduct.TSW_5_POE to Product.StoreInfo(null, null, null),
        UbntProduct.TSW_8 to Product.StoreInfo(null, null, null),
        UbntProduct.TSW_8_POE to Product.StoreInfo(null, null, null),
        UbntProduct.TSW_POE to Product.StoreInfo(null, null, null),
        UbntProduct.TSW_POE_PRO to Product.StoreInfo(null, null, null),
        UbntProduct.U_LTE_PRO_EU to Product.StoreInfo("https://eu.shop.example/products/unifi-lte-pro", null, null),
        UbntProduct.U_LTE_US to Product.StoreInfo("https://shop.example/collections/unifi-accessories/products/unifi-lte", null, null),
        UbntProduct.U2HSR to Product.StoreInfo(null, null, null),
        UbntProduct.U2IW to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ap-in-wall", price59, null),
        UbntProduct.U2L48 to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ap-1", price89, null),
        UbntProduct.U2LV2 to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ap-1", price89, null),
        UbntProduct.U2O to Product.StoreInfo(null, null, null),
        UbntProduct.U2S48 to Product.StoreInfo(null, price69, null),
        UbntProduct.U2SV2 to Product.StoreInfo(null, price69, null),
        UbntProduct.U5O to Product.StoreInfo(null, null, null),
        UbntProduct.U7E to Product.StoreInfo(null, null, null),
        UbntProduct.U7EDU to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ac-edu", price399, null),
        UbntProduct.U7EV2 to Product.StoreInfo(null, null, null),
        UbntProduct.U7HD to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-hd", 349.00f, null),
        UbntProduct.U7IW to Product.StoreInfo("https://shop.example/collections/wireless/products/inwall-ap", price99, null),
        UbntProduct.U7IWP to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ac-in-wall-pro-wi-fi-access-point", price199, null),
        UbntProduct.U7LR to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ac-lr", 109.00f, null),
        UbntProduct.U7LT to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ac-lite", price89, null),
        UbntProduct.U7MP to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ac-mesh-pro-ap", price199, null),
        UbntProduct.U7MSH to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ac-mesh-ap", price99, null),
        UbntProduct.U7NHD to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-nanohd-us", price179, null),
        UbntProduct.U7O to Product.StoreInfo(null, null, null),
        UbntProduct.U7P to Product.StoreInfo(null, 229.00f, null),
        UbntProduct.U7PG2 to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ac-pro", 145.00f, null),
        UbntProduct.U7SHD to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-ap-ac-shd", 549.00f, null),
        UbntProduct.UAE6 to Product.StoreInfo(null, null, null),
        UbntProduct.UAIW6 to Product.StoreInfo(null, null, null),
        UbntProduct.UAL6 to Product.StoreInfo(null, null, null),
        UbntProduct.UALR6 to Product.StoreInfo(null, null, null),
        UbntProduct.UALR6V2 to Product.StoreInfo(null, null, null),
        UbntProduct.UAM6 to Product.StoreInfo(null, null, null),
        UbntProduct.UAP_BEACONHD to Product.StoreInfo(null, null, null),
        UbntProduct.UAP6 to Product.StoreInfo(null, null, null),
        UbntProduct.UAP6MP to Product.StoreInfo(null, null, null),
        UbntProduct.UAS to Product.StoreInfo(null, 1999.00f, null),
        UbntProduct.UBB to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-building-to-building-bridge", 499.00f, null),
        UbntProduct.UBI to Product.StoreInfo(null, null, null),
        UbntProduct.UCK to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-cloud-key", price79, null),
        UbntProduct.UCK_V2 to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-cloud-key", price79, null),
        UbntProduct.UCK_V3 to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-cloud-key", price79, null),
        UbntProduct.UCKG2 to Product.StoreInfo("https://shop.example/products/unifi-cloud-key-gen2", price179, null),
        UbntProduct.UCKP to Product.StoreInfo("https://shop.example/products/unifi-cloudkey-gen2-plus-1", price199, null),
        UbntProduct.UCXG to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-xg-access-point", price799, null),
        UbntProduct.UDA_HUB to Product.StoreInfo("https://shop.example/products/unifi-access-beta", null, null),
        UbntProduct.UDA_LITE to Product.StoreInfo("https://shop.example/products/unifi-access-beta", null, null),
        UbntProduct.UDA_PRO to Product.StoreInfo("https://shop.example/products/unifi-access-beta", null, null),
        UbntProduct.UDM to Product.StoreInfo("https://shop.example/products/unifi-dream-machine", price299, null),
        UbntProduct.UDM_PRO to Product.StoreInfo("https://shop.example/products/udm-pro", price399, null),
        UbntProduct.UDM_SE to Product.StoreInfo(null, null, null),
        UbntProduct.UF_AE to Product.StoreInfo(null, null, null),
        UbntProduct.UF_INSTANT to Product.StoreInfo("https://shop.example/collections/accessories/products/uf-instant-beta", price49, null),
        UbntProduct.UF_LOCO to Product.StoreInfo("https://shop.example/collections/routing-switching/products/ufiber-loco", price49, null),
        UbntProduct.UF_NANO to Product.StoreInfo("https://shop.example/collections/routing-switching/products/ufiber-nano-g", price69, null),
        UbntProduct.UF_OLT to Product.StoreInfo("https://shop.example/collections/routing-switching/products/ufiber-olt", 1499.00f, null),
        UbntProduct.UF_OLT4 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/ufiber-4-olt", price999, null),
        UbntProduct.UF_WIFI to Product.StoreInfo("https://shop.example/collections/routing-switching/products/ufiber-wifi", price69, null),
        UbntProduct.UFLHD to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-flexhd", price179, null),
        UbntProduct.UGW3 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-security-gateway", price119, null),
        UbntProduct.UGW4 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-security-gateway-pro", price299, null),
        UbntProduct.UGW8 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-security-gateway-pro", price299, null),
        UbntProduct.UGWXG to Product.StoreInfo(null, null, null),
        UbntProduct.UISP_LTE to Product.StoreInfo(null, null, null),
        UbntProduct.UISP_R to Product.StoreInfo(null, null, null),
        UbntProduct.UISP_R_LITE to Product.StoreInfo("https://shop.example/collections/early-access/products/uisp-router-lite-beta", null, null),
        UbntProduct.UISP_R_PRO to Product.StoreInfo("https://shop.example/collections/early-access/products/uisp-router-pro-beta", null, null),
        UbntProduct.UISP_S_LITE to Product.StoreInfo("https://shop.example/collections/early-access/products/uisp-switch-lite-beta", null, null),
        UbntProduct.UISP_S_PRO to Product.StoreInfo(null, null, null),
        UbntProduct.ULDAC to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-dimmer", price59, null),
        UbntProduct.ULDAC2 to Product.StoreInfo("https://shop.example/collections/led/products/udim-ac", price59, null),
        UbntProduct.ULDPE to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-dimmer", price49, null),
        UbntProduct.ULDPE2 to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-dimmer", price49, null),
        UbntProduct.ULP2AC to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-panel-ac", price159, null),
        UbntProduct.ULP2AC2 to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-panel-ac", price159, null),
        UbntProduct.ULP2AC3 to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-panel-ac", price159, null),
        UbntProduct.ULP2PE to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-panel", price159, null),
        UbntProduct.ULP2PE2 to Product.StoreInfo("https://shop.example/collections/led/products/unifi-led-panel", 139.00f, null),
        UbntProduct.ULS to Product.StoreInfo("https://shop.example/collections/early-access/products/uled-sensor-beta", price59, null),
        UbntProduct.UNVR_4 to Product.StoreInfo(null, null, null),
        UbntProduct.UNVR_PRO to Product.StoreInfo(null, null, null),
        UbntProduct.UP5 to Product.StoreInfo(null, 149.00f, null),
        UbntProduct.UP5C to Product.StoreInfo(null, 149.00f, null),
        UbntProduct.UP5T to Product.StoreInfo(null, 229.00f, null),
        UbntProduct.UP5TC to Product.StoreInfo(null, 229.00f, null),
        UbntProduct.UP7 to Product.StoreInfo(null, price399, null),
        UbntProduct.UP7C to Product.StoreInfo(null, price399, null),
        UbntProduct.US16P150 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-16-150w", price299, null),
        UbntProduct.US24 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-24", 215.00f, null),
        UbntProduct.US24P250 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-24-250w", price399, null),
        UbntProduct.US24P500 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-24-500w", 545.00f, null),
        UbntProduct.US48 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-48", 415.00f, null),
        UbntProduct.US48P500 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-48-500w", 835.00f, null),
        UbntProduct.US48P750 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifiswitch-48-750w", 1025.00f, null),
        UbntProduct.US8 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-8", price99, null),
        UbntProduct.US8P150 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-8-150w", price199, null),
        UbntProduct.US8P60 to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-8-60w", 109.00f, null),
        UbntProduct.USP_RPS to Product.StoreInfo("https://shop.example/collections/early-access/products/usp-rps-beta", price399, null),
        UbntProduct.USW_16_POE to Product.StoreInfo("https://shop.example/collections/routing-switching/products/usw-16-poe", price299, null),
        UbntProduct.USW_24_POE to Product.StoreInfo("https://shop.example/collections/routing-switching/products/usw-24-poe", 379.00f, null),
        UbntProduct.USW_48_POE to Product.StoreInfo("https://shop.example/collections/early-access/products/usw-48-poe-beta", 589.00f, null),
        UbntProduct.USW_ENTERPRISE_24_POE to Product.StoreInfo("https://shop.example/products/unifi-enterprise-switch-24-poe", null, null),
        UbntProduct.USW_ENTERPRISE_48_POE to Product.StoreInfo(null, null, null),
        UbntProduct.USW_ENTERPRISEXG_24 to Product.StoreInfo(null, null, null),
        UbntProduct.USW_FLEX_XG to Product.StoreInfo(null, null, null),
        UbntProduct.USW_LEAF to Product.StoreInfo(null, null, null),
        UbntProduct.USW_LITE_16_POE to Product.StoreInfo("https://shop.example/collections/unifi-network-routing-switching/products/usw-lite-16-poe", null, null),
        UbntProduct.USW_LITE_8_POE to Product.StoreInfo("https://shop.example/collections/unifi-network-routing-switching/products/unifi-switch-lite-8-poe", null, null),
        UbntProduct.USW_MINI to Product.StoreInfo("https://shop.example/collections/early-access/products/usw-mini-beta", 29.00f, null),
        UbntProduct.USW_PRO_24 to Product.StoreInfo("https://shop.example/collections/early-access/products/usw-pro-24-beta-1", price399, null),
        UbntProduct.USW_PRO_24_POE to Product.StoreInfo("https://shop.example/collections/routing-switching/products/usw-pro-24-poe", 379.00f, null),
        UbntProduct.USW_PRO_48 to Product.StoreInfo("https://shop.example/collections/early-access/products/usw-pro-48-beta-1", 599.00f, null),
        UbntProduct.USW_PRO_48_POE to Product.StoreInfo("https://shop.example/collections/routing-switching/products/usw-pro-48-poe", 1099.00f, null),
        UbntProduct.USW_PRO_AGGREGATION to Product.StoreInfo(null, null, null),
        UbntProduct.USXG to Product.StoreInfo("https://shop.example/collections/routing-switching/products/unifi-switch-16-xg", 599.00f, null),
        UbntProduct.UVC to Product.StoreInfo(null, null, UbntProduct.UVC_G3),
        UbntProduct.UVC_DOME to Product.StoreInfo(null, null, UbntProduct.UVC_G3_DOME),
        UbntProduct.UVC_G3 to Product.StoreInfo("https://shop.example/collections/surveillance/products/unifi-video-camera-g3", 149.00f, null),
        UbntProduct.UVC_G3_DOME to Product.StoreInfo("https://shop.example/collections/surveillance/products/unifi-video-camera-g3-dome", 149.00f, null),
        UbntProduct.UVC_G3_FLEX to Product.StoreInfo("https://shop.example/collections/surveillance/products/unifi-video-g3-flex-camera", price79, null),
        UbntProduct.UVC_G3_MICRO to Product.StoreInfo("https://shop.example/collections/surveillance/products/unifi-video-g3-micro", price199, null),
        UbntProduct.UVC_G3_PRO to Product.StoreInfo("https://shop.example/collections/surveillance/products/unifi-video-g3-pro-camera-1", price299, null),
        UbntProduct.UVC_MICRO to Product.StoreInfo(null, null, UbntProduct.UVC_G3_FLEX),
        UbntProduct.UVC_PRO to Product.StoreInfo(null, null, UbntProduct.UVC_G3_PRO),
        UbntProduct.UVC_G3_INS to Product.StoreInfo("https://shop.example/collections/unifi-protect-cameras/products/unifi-protect-g3-instant-camera", null, null),
        UbntProduct.UVC_G4_DOORBELL to Product.StoreInfo("https://shop.example/collections/unifi-protect-cameras/products/uvc-g4-doorbell?_pos=1&_sid=8c9369ba6&_ss=r", null, null),
        UbntProduct.UVC_G4_PRO to Product.StoreInfo("https://shop.example/collections/unifi-protect-cameras/products/unifi-protect-g4-pro-camera", 449.00f, null),
        UbntProduct.UVC_G4_PTZ to Product.StoreInfo(null, null, null),
        UbntProduct.UVP_FLEX to Product.StoreInfo("https://shop.example/collections/early-access/products/uvp-flex-beta", price49, null),
        UbntProduct.UVP_TOUCH to Product.StoreInfo("https://shop.example/products/uvp-touch", price199, null),
        UbntProduct.UVP_TOUCHMAX to Product.StoreInfo(null, null, null),
        UbntProduct.UXBSDM to Product.StoreInfo(null, null, null),
        UbntProduct.UXG_PRO to Product.StoreInfo(null, null, null),
        UbntProduct.UXSDM to Product.StoreInfo("https://shop.example/collections/wireless/products/unifi-wifi-basestation-xg", 1499.00f, null),
        UbntProduct.PS2_HP to Product.StoreInfo(null, null, null)
    )
}
