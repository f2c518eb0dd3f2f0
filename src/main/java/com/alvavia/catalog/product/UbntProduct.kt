/*
 * Defines a fixed device catalogue as enum constants implementing Product, each with a model code,
 * an ordered set of display names, a ProductType and a public flag. primaryName is derived from
 * the name set. Image, boards, BLE services, links and store info are not held on the constant:
 * each getter looks the constant up in its own table object and throws when no entry exists. Every
 * constant therefore needs an entry in all five tables, and a missing one only shows up when that
 * property is first read, not when the enum loads.
 */
package com.alvavia.catalog.product

/**
 * The suppressions only silence IDE and lint naming, visibility and spelling inspections for the
 * identifiers and literals below; they have no effect at runtime.
 */
@Suppress("EnumEntryName", "MemberVisibilityCanBePrivate", "SpellCheckingInspection")
enum class UbntProduct(
    override val model: String,
    override val names: Set<String>,
    override val type: ProductType,
    override val isPublic: Boolean
) : Product {

    /**
     * Constants are declared in ascending character-code order of their model string, and that
     * order becomes each constant's ordinal and the order of values(). A new entry placed out of
     * order shifts the ordinals of every entry after it. ACB has one name and the Unknown subtype,
     * while its variants carry specific subtypes and list ACB's name only second, so their
     * primaryName differs from it.
     */
    ACB(model = "ACB", names = linkedSetOf("airCube"), type = AirCube.Unknown, isPublic = true),
    /**
     * names is built with linkedSetOf, so iteration follows the order written here. The first
     * string becomes primaryName; the later strings are only extra entries in the set.
     */
    ACB_AC(model = "ACB-AC", names = linkedSetOf("airCube AC", "airCube"), type = AirCube.AC, isPublic = true),
    ACB_ISP(model = "ACB-ISP", names = linkedSetOf("airCube ISP", "airCube"), type = AirCube.ISP, isPublic = true),
    AF_11FX(model = "AF-11FX", names = linkedSetOf("airFiber 11FX"), type = AirFiber.AF, isPublic = true),
    /**
     * The type of AF_5XHD comes from the LTU hierarchy, not AirFiber. Code that branches on type
     * therefore groups it with the LTU_* entries, not with the AirFiber.AF entries around it.
     */
    AF_5XHD(model = "AF-5XHD", names = linkedSetOf("airFiber 5XHD"), type = LTU.LTU5.Ptp, isPublic = true),
    /**
     * AF_LTU carries the same LTU.LTU5.Ptmp.Sta type as LTU_LR, LTU_LITE and LTU_PRO, so type
     * alone cannot tell these four apart.
     */
    AF_LTU(model = "AF-LTU", names = linkedSetOf("airFiber LTU"), type = LTU.LTU5.Ptmp.Sta, isPublic = true),
    /**
     * AF24 lists two names; only the first is returned by primaryName.
     */
    AF24(model = "AF24", names = linkedSetOf("airFiber 24", "airFiber 24G"), type = AirFiber.AF, isPublic = true),
    AF24HD(model = "AF24HD", names = linkedSetOf("airFiber 24HD"), type = AirFiber.AF, isPublic = true),
    AF2X(model = "AF2X", names = linkedSetOf("airFiber 2X"), type = AirFiber.AF, isPublic = true),
    AF3X(model = "AF3X", names = linkedSetOf("airFiber 3X"), type = AirFiber.AF, isPublic = true),
    AF4X(model = "AF4X", names = linkedSetOf("airFiber 4X"), type = AirFiber.AF, isPublic = true),
    AF5(model = "AF5", names = linkedSetOf("airFiber 5"), type = AirFiber.AF, isPublic = true),
    AF5U(model = "AF5U", names = linkedSetOf("airFiber 5U"), type = AirFiber.AF, isPublic = true),
    AF5X(model = "AF5X", names = linkedSetOf("airFiber 5X"), type = AirFiber.AF, isPublic = true),
    /**
     * The second name of AF60 is identical to its model string. A set may freely contain a string
     * that also appears as a model, because names and model are separate fields.
     */
    AF60(model = "AF60", names = linkedSetOf("airFiber 60", "AF60"), type = AirFiber.AF60.Regular, isPublic = true),
    AF60_LR(model = "AF60-LR", names = linkedSetOf("airFiber 60 LR"), type = AirFiber.AF60.Regular, isPublic = true),
    /**
     * AF60_XG is the only entry typed AirFiber.AF60.Talyn; AF60 and AF60_LR share the Regular
     * subtype. Its three names are spelling variants of one another, and all three stay in the set
     * because linkedSetOf compares strings exactly.
     */
    AF60_XG(model = "AF60-XG", names = linkedSetOf("airFiber 60 XG", "airFiber-60XG", "AF60XG"), type = AirFiber.AF60.Talyn, isPublic = true),
    /**
     * Every AFI_* entry is typed Amplifi.Unknown, so type cannot separate routers from mesh
     * points. Only model and names differ between them.
     */
    AFI_ALN_P(model = "AFi-ALN-P", names = linkedSetOf("AmpliFi Alien Mesh point"), type = Amplifi.Unknown, isPublic = true),
    AFI_ALN_R(model = "AFi-ALN-R", names = linkedSetOf("AmpliFi Alien Router"), type = Amplifi.Unknown, isPublic = true),
    AFI_INS_P(model = "AFi-INS-P", names = linkedSetOf("AmpliFi Instant Mesh Point"), type = Amplifi.Unknown, isPublic = true),
    AFI_INS_R(model = "AFi-INS-R", names = linkedSetOf("AmpliFi Instant Router"), type = Amplifi.Unknown, isPublic = true),
    /**
     * AFI_P, AFI_P_HD and AFI_R_G each hold the same single string in names. Their primaryName
     * values are therefore equal, and only model or the constant itself distinguishes them.
     */
    AFI_P(model = "AFi-P", names = linkedSetOf("AmpliFi HD Mesh Point"), type = Amplifi.Unknown, isPublic = true),
    AFI_P_HD(model = "AFi-P-HD", names = linkedSetOf("AmpliFi HD Mesh Point"), type = Amplifi.Unknown, isPublic = true),
    AFI_P_LR(model = "AFi-P-LR", names = linkedSetOf("AmpliFi LR Mesh Point"), type = Amplifi.Unknown, isPublic = true),
    /**
     * AFI_R, AFI_R_BK, AFI_R_HD and AFI_R_LR all start their sets with the same string and so
     * share one primaryName. The second string, where present, is what differs between them.
     */
    AFI_R(model = "AFi-R", names = linkedSetOf("AmpliFi HD Router", "AmpliFi"), type = Amplifi.Unknown, isPublic = true),
    AFI_R_BK(model = "AFi-R-BK", names = linkedSetOf("AmpliFi HD Router"), type = Amplifi.Unknown, isPublic = true),
    AFI_R_G(model = "AFi-R-G", names = linkedSetOf("AmpliFi HD Mesh Point"), type = Amplifi.Unknown, isPublic = true),
    AFI_R_HD(model = "AFi-R-HD", names = linkedSetOf("AmpliFi HD Router", "AmpliFi HD"), type = Amplifi.Unknown, isPublic = true),
    AFI_R_LR(model = "AFi-R-LR", names = linkedSetOf("AmpliFi HD Router", "AmpliFi LR"), type = Amplifi.Unknown, isPublic = true),
    /**
     * The AG_HP_* sets mix a long name, the model string itself and a short alias. AG_HP_2G16 and
     * AG_HP_2G20 share their last alias, and so do AG_HP_5G23 and AG_HP_5G27, whose first names
     * are also identical.
     */
    AG_HP_2G16(model = "AG-HP-2G16", names = linkedSetOf("AirGrid M2 HP 2G16", "AG-HP-2G16", "AirGrid M2 HP", "AG2-HP"), type = AirMax.M.M2, isPublic = true),
    AG_HP_2G20(model = "AG-HP-2G20", names = linkedSetOf("AirGrid M2 HP 2G20", "AG-HP-2G20", "AG2-HP"), type = AirMax.M.M2, isPublic = true),
    AG_HP_5G23(model = "AG-HP-5G23", names = linkedSetOf("AirGrid M5 HP", "AG-HP-5G23", "AG5-HP"), type = AirMax.M.M5, isPublic = true),
    AG_HP_5G27(model = "AG-HP-5G27", names = linkedSetOf("AirGrid M5 HP", "AG-HP-5G27", "AG5-HP"), type = AirMax.M.M5, isPublic = true),
    AG5(model = "AG5", names = linkedSetOf("AirGrid M5"), type = AirMax.M.M5, isPublic = true),
    /**
     * The two names of AGW differ only in letter case. The set compares with String.equals, which
     * is case-sensitive, so both are stored.
     */
    AGW(model = "AGW", names = linkedSetOf("airGateway", "AirGateway"), type = AirMax.AirGateway, isPublic = true),
    /**
     * AGW, AGW_INSTALLER, AGW_LR and AGW_PRO all share the AirMax.AirGateway type; only model and
     * names set them apart.
     */
    AGW_INSTALLER(model = "AGW-Installer", names = linkedSetOf("airGateway Pro Installer", "airGateway Installer", "AGW-Installer"), type = AirMax.AirGateway, isPublic = true),
    AGW_LR(model = "AGW-LR", names = linkedSetOf("airGateway LR", "AirGateway LR", "Air Gateway LR"), type = AirMax.AirGateway, isPublic = true),
    AGW_PRO(model = "AGW-Pro", names = linkedSetOf("airGateway Pro", "AGW-Pro"), type = AirMax.AirGateway, isPublic = true),
    /**
     * B_DB_AC and BULLETAC_IP67 are the only entries here typed AirMax.AC.AC25.
     */
    B_DB_AC(model = "B-DB-AC", names = linkedSetOf("Bullet AC", "B-DB-AC", "BAC"), type = AirMax.AC.AC25, isPublic = true),
    B2N(model = "B2N", names = linkedSetOf("Bullet M2 HP", "Bullet M2"), type = AirMax.M.M2, isPublic = true),
    B2T(model = "B2T", names = linkedSetOf("Bullet M2 Titanium"), type = AirMax.M.M2, isPublic = true),
    B36(model = "B36", names = linkedSetOf("NanoBridge M365"), type = AirMax.M.M365, isPublic = true),
    /**
     * B5N and BS5_HP start with the same string, so their primaryName values are equal.
     */
    B5N(model = "B5N", names = linkedSetOf("Bullet M5 HP", "Bullet M5"), type = AirMax.M.M5, isPublic = true),
    B5T(model = "B5T", names = linkedSetOf("Bullet M5 Titanium"), type = AirMax.M.M5, isPublic = true),
    BS5_HP(model = "BS5-HP", names = linkedSetOf("Bullet M5 HP", "Bullet5 HP"), type = AirMax.M.M5, isPublic = true),
    /**
     * BZ2 and U2S48 hold the same single name, and so do BZ2LR and U2L48, so primaryName repeats
     * across these pairs.
     */
    BZ2(model = "BZ2", names = linkedSetOf("UniFi AP"), type = Unifi.Networking.Ap, isPublic = true),
    BZ2LR(model = "BZ2LR", names = linkedSetOf("UniFi AP LR"), type = Unifi.Networking.Ap, isPublic = true),
    BULLETAC_IP67(model = "BulletAC-IP67", names = linkedSetOf("Bullet AC-IP67", "Bullet AC IP67"), type = AirMax.AC.AC25, isPublic = true),
    /**
     * CRM_P is typed AirMax.Unknown; no other AirMax entry in this table uses that subtype.
     */
    CRM_P(model = "CRM-P", names = linkedSetOf("CRM Point"), type = AirMax.Unknown, isPublic = true),
    /**
     * The three EP_*V_* entries share EdgeMax.EdgePower. The EP_R* and EP_S16 entries below use
     * the separate EdgeMax.EdgePoint Router and Switch subtypes instead.
     */
    EP_24V_72W(model = "EP-24V-72W", names = linkedSetOf("EdgePower 24V 72W", "EdgePower-24V-72W"), type = EdgeMax.EdgePower, isPublic = true),
    EP_54V_150W(model = "EP-54V-150W", names = linkedSetOf("EdgePower 54V 150W"), type = EdgeMax.EdgePower, isPublic = true),
    EP_54V_72W(model = "EP-54V-72W", names = linkedSetOf("EdgePower 54V 72W"), type = EdgeMax.EdgePower, isPublic = true),
    EP_R6(model = "EP-R6", names = linkedSetOf("EdgePoint R6", "EdgePoint Router 6-Port"), type = EdgeMax.EdgePoint.Router, isPublic = true),
    EP_R8(model = "EP-R8", names = linkedSetOf("EdgePoint R8", "EdgePoint Router 8-Port"), type = EdgeMax.EdgePoint.Router, isPublic = true),
    EP_S16(model = "EP-S16", names = linkedSetOf("EdgePoint S16"), type = EdgeMax.EdgePoint.Switch, isPublic = true),
    ER_10X(model = "ER-10X", names = linkedSetOf("EdgeRouter 10X"), type = EdgeMax.EdgeRouter, isPublic = true),
    ER_12(model = "ER-12", names = linkedSetOf("EdgeRouter 12"), type = EdgeMax.EdgeRouter, isPublic = true),
    ER_12P(model = "ER-12P", names = linkedSetOf("EdgeRouter 12P"), type = EdgeMax.EdgeRouter, isPublic = true),
    ER_4(model = "ER-4", names = linkedSetOf("EdgeRouter 4"), type = EdgeMax.EdgeRouter, isPublic = true),
    ER_6P(model = "ER-6P", names = linkedSetOf("EdgeRouter 6P"), type = EdgeMax.EdgeRouter, isPublic = true),
    /**
     * ER_8 lists a second, shorter name that no other EdgeRouter entry here uses.
     */
    ER_8(model = "ER-8", names = linkedSetOf("EdgeRouter 8", "EdgeRouter"), type = EdgeMax.EdgeRouter, isPublic = true),
    ER_8_XG(model = "ER-8-XG", names = linkedSetOf("EdgeRouter Infinity"), type = EdgeMax.EdgeRouter, isPublic = true),
    ER_X(model = "ER-X", names = linkedSetOf("EdgeRouter X"), type = EdgeMax.EdgeRouter, isPublic = true),
    ER_X_SFP(model = "ER-X-SFP", names = linkedSetOf("EdgeRouter X SFP"), type = EdgeMax.EdgeRouter, isPublic = true),
    /**
     * The ERLITE_3, ERPOE_5 and ERPRO_8 models mix upper and lower case, while the constant names
     * are all upper case. Matching against the model must use the model property, not the enum's
     * name.
     */
    ERLITE_3(model = "ERLite-3", names = linkedSetOf("EdgeRouter Lite", "EdgeRouter Lite 3-Port"), type = EdgeMax.EdgeRouter, isPublic = true),
    ERPOE_5(model = "ERPoe-5", names = linkedSetOf("EdgeRouter 5 PoE", "EdgeRouter PoE 5-Port", "EdgeRouter PoE"), type = EdgeMax.EdgeRouter, isPublic = true),
    ERPRO_8(model = "ERPro-8", names = linkedSetOf("EdgeRouter 8 PRO", "EdgeRouter Pro 8-Port", "EdgeRouter Pro"), type = EdgeMax.EdgeRouter, isPublic = true),
    /**
     * Each EdgeSwitch entry picks one of the X, Classic or Tough subtypes. Code that dispatches on
     * EdgeMax.EdgeSwitch sees only that subtype, not the port count encoded in the model.
     */
    ES_10X(model = "ES-10X", names = linkedSetOf("EdgeSwitch 10X"), type = EdgeMax.EdgeSwitch.X, isPublic = true),
    ES_10XP(model = "ES-10XP", names = linkedSetOf("EdgeSwitch 10XP"), type = EdgeMax.EdgeSwitch.X, isPublic = true),
    ES_12F(model = "ES-12F", names = linkedSetOf("EdgeSwitch 12 Fiber"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_16_150W(model = "ES-16-150W", names = linkedSetOf("EdgeSwitch 16 150W", "EdgeSwitch 16-Port 150W"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_16_XG(model = "ES-16-XG", names = linkedSetOf("EdgeSwitch 16 XG", "EdgeSwitch 16-Port XG"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_16XP(model = "ES-16XP", names = linkedSetOf("EdgeSwitch 16XP"), type = EdgeMax.EdgeSwitch.Tough, isPublic = true),
    ES_18X(model = "ES-18X", names = linkedSetOf("EdgeSwitch 18X"), type = EdgeMax.EdgeSwitch.X, isPublic = true),
    ES_24_250W(model = "ES-24-250W", names = linkedSetOf("EdgeSwitch 24 250W", "EdgeSwitch 24-Port 250W"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_24_500W(model = "ES-24-500W", names = linkedSetOf("EdgeSwitch 24 500W", "EdgeSwitch 24-Port 500W"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_24_LITE(model = "ES-24-Lite", names = linkedSetOf("EdgeSwitch 24 Lite", "EdgeSwitch 24-Port Lite"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_48_500W(model = "ES-48-500W", names = linkedSetOf("EdgeSwitch 48 500W", "EdgeSwitch 48-Port 500W"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_48_750W(model = "ES-48-750W", names = linkedSetOf("EdgeSwitch 48 750W", "EdgeSwitch 48-Port 750W"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_48_LITE(model = "ES-48-Lite", names = linkedSetOf("EdgeSwitch 48 Lite", "EdgeSwitch 48-Port Lite"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    ES_8_150W(model = "ES-8-150W", names = linkedSetOf("EdgeSwitch 8 150W", "EdgeSwitch 8-Port 150W"), type = EdgeMax.EdgeSwitch.Classic, isPublic = true),
    /**
     * GBE, GBE_LR and GBE_PLUS are the only entries typed AirMax.AC.AC60.
     */
    GBE(model = "GBE", names = linkedSetOf("GigaBEAM"), type = AirMax.AC.AC60, isPublic = true),
    GBE_LR(model = "GBE-LR", names = linkedSetOf("GigaBEAM LR"), type = AirMax.AC.AC60, isPublic = true),
    GBE_PLUS(model = "GBE-Plus", names = linkedSetOf("GigaBeam Plus"), type = AirMax.AC.AC60, isPublic = true),
    IS_5AC(model = "IS-5AC", names = linkedSetOf("ISO Station 5AC", "IS-5AC", "I5C"), type = AirMax.AC.AC5, isPublic = true),
    IS_M5(model = "IS-M5", names = linkedSetOf("ISO Station M5"), type = AirMax.M.M5, isPublic = true),
    /**
     * Mfi is passed directly as the type, without a nested subtype, so every entry typed Mfi
     * compares equal on type.
     */
    IWD1U(model = "IWD1U", names = linkedSetOf("Dimmer Switch", "mFi Dimmer Switch"), type = Mfi, isPublic = true),
    IWO2U(model = "IWO2U", names = linkedSetOf("In-Wall Outlet", "mFi In-Wall Outlet"), type = Mfi, isPublic = true),
    IWS1U(model = "IWS1U", names = linkedSetOf("mSwitch", "mFi mSwitch"), type = Mfi, isPublic = true),
    LAP(model = "LAP", names = linkedSetOf("AirRouter"), type = AirMax.M.M2, isPublic = true),
    /**
     * The first name of LAP_120 is its own model string, so primaryName equals model here. Its
     * trailing short alias also appears in LBE_5AC_23 and LBE_5AC_GEN2.
     */
    LAP_120(model = "LAP-120", names = linkedSetOf("LAP-120", "LiteBeam 5AC-16-120", "LiteAP AC", "LiteBeam 5AC 16 120", "LBE-5AC-16-120", "L5C"), type = AirMax.AC.AC5, isPublic = true),
    LAP_GPS(model = "LAP-GPS", names = linkedSetOf("LiteAP GPS"), type = AirMax.AC.AC5, isPublic = true),
    LAP_HP(model = "LAP-HP", names = linkedSetOf("AirRouter HP"), type = AirMax.M.M2, isPublic = true),
    LB5(model = "LB5", names = linkedSetOf("LiteBeam M5"), type = AirMax.M.M5, isPublic = true),
    LBE_5AC_23(model = "LBE-5AC-23", names = linkedSetOf("LiteBeam 5AC 23", "LBE-5AC-23", "L5C"), type = AirMax.AC.AC5, isPublic = true),
    /**
     * The Gen2 entries list a generic family name second and a generic model-like string fourth.
     * Those strings are not models of any constant in this table, so they exist only as aliases.
     */
    LBE_5AC_GEN2(model = "LBE-5AC-Gen2", names = linkedSetOf("LiteBeam 5AC Gen2", "LiteBeam 5AC", "LBE-5AC-Gen2", "LBE-5AC", "L5C"), type = AirMax.AC.AC5, isPublic = true),
    LBE_5AC_LR(model = "LBE-5AC-LR", names = linkedSetOf("LiteBeam 5AC LR"), type = AirMax.AC.AC5, isPublic = true),
    LM2(model = "LM2", names = linkedSetOf("NanoStation loco M2", "NanoStation Loco M2"), type = AirMax.M.M2, isPublic = true),
    LM5(model = "LM5", names = linkedSetOf("NanoStation loco M5", "NanoStation Loco M5"), type = AirMax.M.M5, isPublic = true),
    /**
     * The LTU entries split between the Ptmp.Sta and Ptmp.AP subtypes, and only LTU_ROCKET uses
     * AP.
     */
    LTU_LR(model = "LTU-LR", names = linkedSetOf("LTU LR"), type = LTU.LTU5.Ptmp.Sta, isPublic = true),
    LTU_LITE(model = "LTU-Lite", names = linkedSetOf("LTU Lite"), type = LTU.LTU5.Ptmp.Sta, isPublic = true),
    LTU_PRO(model = "LTU-Pro", names = linkedSetOf("LTU Pro"), type = LTU.LTU5.Ptmp.Sta, isPublic = true),
    LTU_ROCKET(model = "LTU-ROCKET", names = linkedSetOf("LTU Rocket", "LTU-Rocket"), type = LTU.LTU5.Ptmp.AP, isPublic = true),
    /**
     * The model of LOCO5AC is in mixed case while the constant is all upper case, and its first
     * name differs from both.
     */
    LOCO5AC(model = "Loco5AC", names = linkedSetOf("NanoStation 5AC loco", "N5L", "NS-5ACL"), type = AirMax.AC.AC5, isPublic = true),
    M2M(model = "M2M", names = linkedSetOf("mPort", "mFi mPort"), type = Mfi, isPublic = true),
    M2S(model = "M2S", names = linkedSetOf("mPort Serial", "mFi mPort Serial"), type = Mfi, isPublic = true),
    N2B_13(model = "N2B-13", names = linkedSetOf("NanoBeam M2 13"), type = AirMax.M.M2, isPublic = true),
    N2N(model = "N2N", names = linkedSetOf("NanoStation M2"), type = AirMax.M.M2, isPublic = true),
    N36(model = "N36", names = linkedSetOf("NanoStation M365"), type = AirMax.M.M365, isPublic = true),
    /**
     * N5B and N5B_16 share their first string and therefore their primaryName. N5B alone adds a
     * form without the trailing number.
     */
    N5B(model = "N5B", names = linkedSetOf("NanoBeam M5 16", "NanoBeam M5", "NanoBeamM5"), type = AirMax.M.M5, isPublic = true),
    N5B_16(model = "N5B-16", names = linkedSetOf("NanoBeam M5 16", "NanoBeamM5 16"), type = AirMax.M.M5, isPublic = true),
    N5B_19(model = "N5B-19", names = linkedSetOf("NanoBeam M5 19", "NanoBeamM5 19"), type = AirMax.M.M5, isPublic = true),
    N5N(model = "N5N", names = linkedSetOf("NanoStation M5"), type = AirMax.M.M5, isPublic = true),
    N9N(model = "N9N", names = linkedSetOf("NanoStation loco M900", "NanoStation Loco M900"), type = AirMax.M.M900, isPublic = true),
    NB2(model = "NB2", names = linkedSetOf("NanoBridge M2"), type = AirMax.M.M2, isPublic = true),
    NB3(model = "NB3", names = linkedSetOf("NanoBridge M3"), type = AirMax.M.M3, isPublic = true),
    NB9(model = "NB9", names = linkedSetOf("NanoBridge M900"), type = AirMax.M.M900, isPublic = true),
    /**
     * The NBE_* and PBE_* sets end with a three-character alias that several constants share. For
     * example, NBE_5AC_16, NBE_5AC_19, NBE_5AC_GEN2 and NS_5AC all end with the same one.
     */
    NBE_2AC_13(model = "NBE-2AC-13", names = linkedSetOf("NanoBeam 2AC 13", "NBE-2AC-13", "N2C"), type = AirMax.AC.AC2, isPublic = true),
    NBE_5AC_16(model = "NBE-5AC-16", names = linkedSetOf("NanoBeam 5AC 16", "NBE-5AC-16", "N5C"), type = AirMax.AC.AC5, isPublic = true),
    NBE_5AC_19(model = "NBE-5AC-19", names = linkedSetOf("NanoBeam 5AC 19", "NBE-5AC-19", "N5C"), type = AirMax.AC.AC5, isPublic = true),
    NBE_5AC_GEN2(model = "NBE-5AC-Gen2", names = linkedSetOf("NanoBeam 5AC Gen2", "NanoBeam 5AC", "NBE-5AC-Gen2", "NBE-5AC", "N5C"), type = AirMax.AC.AC5, isPublic = true),
    NBM5(model = "NBM5", names = linkedSetOf("NanoBridge M5"), type = AirMax.M.M5, isPublic = true),
    NS_5AC(model = "NS-5AC", names = linkedSetOf("NanoStation 5AC", "N5C"), type = AirMax.AC.AC5, isPublic = true),
    NS3(model = "NS3", names = linkedSetOf("NanoStation M3"), type = AirMax.M.M3, isPublic = true),
    NVR(model = "NVR", names = linkedSetOf("UniFi NVR", "UniFi NVR BT"), type = Unifi.Video.Recorder, isPublic = true),
    /**
     * P1E and P1U have identical name sets, as do P3E and P3U, and P6E and P8U. Within each pair,
     * only model and the constant identify the entry.
     */
    P1E(model = "P1E", names = linkedSetOf("mPower mini", "mFi mPower mini"), type = Mfi, isPublic = true),
    P1U(model = "P1U", names = linkedSetOf("mPower mini", "mFi mPower mini"), type = Mfi, isPublic = true),
    P2B_400(model = "P2B-400", names = linkedSetOf("PowerBeam M2 400", "PowerBeamM2 400", "PowerBeam M2"), type = AirMax.M.M2, isPublic = true),
    P36(model = "P36", names = linkedSetOf("PowerBridge M365"), type = AirMax.M.M365, isPublic = true),
    P3E(model = "P3E", names = linkedSetOf("mPower", "mFi mPower"), type = Mfi, isPublic = true),
    P3U(model = "P3U", names = linkedSetOf("mPower", "mFi mPower"), type = Mfi, isPublic = true),
    P5B_300(model = "P5B-300", names = linkedSetOf("PowerBeam M5 300", "PowerBeamM5 300", "PowerBeam M5"), type = AirMax.M.M5, isPublic = true),
    P5B_300_ISO(model = "P5B-300-ISO", names = linkedSetOf("PowerBeam M5 300-ISO"), type = AirMax.M.M5, isPublic = true),
    P5B_400(model = "P5B-400", names = linkedSetOf("PowerBeam M5 400"), type = AirMax.M.M5, isPublic = true),
    P5B_400_ISO(model = "P5B-400-ISO", names = linkedSetOf("PowerBeam M5 400-ISO"), type = AirMax.M.M5, isPublic = true),
    P5B_620(model = "P5B-620", names = linkedSetOf("PowerBeam M5 620"), type = AirMax.M.M5, isPublic = true),
    P6E(model = "P6E", names = linkedSetOf("mPower Pro", "mFi mPower Pro"), type = Mfi, isPublic = true),
    P8U(model = "P8U", names = linkedSetOf("mPower Pro", "mFi mPower Pro"), type = Mfi, isPublic = true),
    PB3(model = "PB3", names = linkedSetOf("PowerBridge M3"), type = AirMax.M.M3, isPublic = true),
    PB5(model = "PB5", names = linkedSetOf("PowerBridge M5"), type = AirMax.M.M5, isPublic = true),
    PBE_2AC_400(model = "PBE-2AC-400", names = linkedSetOf("PowerBeam 2AC 400", "PBE-2AC-400", "P2C"), type = AirMax.AC.AC2, isPublic = true),
    PBE_5AC_300(model = "PBE-5AC-300", names = linkedSetOf("PowerBeam 5AC 300", "PBE-5AC-300", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBE_5AC_300_ISO(model = "PBE-5AC-300-ISO", names = linkedSetOf("PowerBeam 5AC 300 ISO", "PBE-5AC-300-ISO", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBE_5AC_400(model = "PBE-5AC-400", names = linkedSetOf("PowerBeam 5AC 400", "PBE-5AC-400", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBE_5AC_400_ISO(model = "PBE-5AC-400-ISO", names = linkedSetOf("PowerBeam 5AC 400 ISO", "PBE-5AC-400-ISO", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBE_5AC_500(model = "PBE-5AC-500", names = linkedSetOf("PowerBeam 5AC 500", "PBE-5AC-500", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBE_5AC_500_ISO(model = "PBE-5AC-500-ISO", names = linkedSetOf("PowerBeam 5AC 500 ISO", "PBE-5AC-500-ISO", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBE_5AC_620(model = "PBE-5AC-620", names = linkedSetOf("PowerBeam 5AC 620", "PBE-5AC-620", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    /**
     * PBE_5AC_GEN2 and PBE_5AC_ISO_GEN2 each list five names. The first is the full Gen2 name, so
     * primaryName keeps the generation suffix.
     */
    PBE_5AC_GEN2(model = "PBE-5AC-Gen2", names = linkedSetOf("PowerBeam 5AC Gen2", "PowerBeam 5AC", "PBE-5AC-Gen2", "PBE-5AC", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBE_5AC_ISO_GEN2(model = "PBE-5AC-ISO-Gen2", names = linkedSetOf("PowerBeam 5AC ISO Gen2", "PowerBeam 5AC ISO", "PBE-5AC-ISO-Gen2", "PBE-5AC-ISO", "P5C"), type = AirMax.AC.AC5, isPublic = true),
    PBM10(model = "PBM10", names = linkedSetOf("PowerBridge M10"), type = AirMax.M.M10, isPublic = true),
    PS_5AC(model = "PS-5AC", names = linkedSetOf("PrismStation 5AC", "PS-5AC", "P5G"), type = AirMax.AC.AC5, isPublic = true),
    /**
     * R2AC carries seven names, the longest set in the table. Its model string appears sixth, so
     * primaryName is the first, descriptive name rather than the code.
     */
    R2AC(model = "R2AC", names = linkedSetOf("Rocket 2AC Prism", "Rocket 2AC", "Rocket 2AC Prism M", "R2AC-PRISM", "R2AC-PRISM-M", "R2AC", "R2C"), type = AirMax.AC.AC2, isPublic = true),
    /**
     * Each *_GPS entry repeats its base entry's first name, so R2N and R2N_GPS, and likewise the
     * R36, R5N, R9N and RM3 pairs, share a primaryName. Only the second name marks the GPS
     * variant.
     */
    R2N(model = "R2N", names = linkedSetOf("Rocket M2"), type = AirMax.M.M2, isPublic = true),
    R2N_GPS(model = "R2N-GPS", names = linkedSetOf("Rocket M2", "Rocket M2 GPS"), type = AirMax.M.M2, isPublic = true),
    R2T(model = "R2T", names = linkedSetOf("Rocket M2 Titanium"), type = AirMax.M.M2, isPublic = true),
    R36(model = "R36", names = linkedSetOf("Rocket M365"), type = AirMax.M.M365, isPublic = true),
    R36_GPS(model = "R36-GPS", names = linkedSetOf("Rocket M365", "Rocket M365 GPS"), type = AirMax.M.M365, isPublic = true),
    R5AC_LITE(model = "R5AC-Lite", names = linkedSetOf("Rocket 5AC Lite", "R5AC-Lite", "R5C"), type = AirMax.AC.AC5, isPublic = true),
    /**
     * R5AC_PRISM_M lists the shorter Prism name before the M form, so primaryName is the shorter
     * one even though the model ends in M.
     */
    R5AC_PRISM_M(model = "R5AC-PRISM-M", names = linkedSetOf("Rocket 5AC Prism", "Rocket 5AC Prism M", "R5AC-PRISM", "R5AC-PRISM-M", "R5C"), type = AirMax.AC.AC5, isPublic = true),
    R5AC_PTMP(model = "R5AC-PTMP", names = linkedSetOf("Rocket 5AC PTMP", "R5AC-PTMP", "R5C"), type = AirMax.AC.AC5, isPublic = true),
    R5AC_PTP(model = "R5AC-PTP", names = linkedSetOf("Rocket 5AC PTP", "R5AC-PTP", "R5C"), type = AirMax.AC.AC5, isPublic = true),
    R5N(model = "R5N", names = linkedSetOf("Rocket M5"), type = AirMax.M.M5, isPublic = true),
    R5N_GPS(model = "R5N-GPS", names = linkedSetOf("Rocket M5", "Rocket M5 GPS"), type = AirMax.M.M5, isPublic = true),
    R5T_GPS(model = "R5T-GPS", names = linkedSetOf("Rocket M5 Titanium", "Rocket M5 Titanium GPS"), type = AirMax.M.M5, isPublic = true),
    R6N(model = "R6N", names = linkedSetOf("Rocket M6"), type = AirMax.M.M6, isPublic = true),
    R9N(model = "R9N", names = linkedSetOf("Rocket M900"), type = AirMax.M.M900, isPublic = true),
    R9N_GPS(model = "R9N-GPS", names = linkedSetOf("Rocket M900", "Rocket M900 GPS"), type = AirMax.M.M900, isPublic = true),
    RM3(model = "RM3", names = linkedSetOf("Rocket M3"), type = AirMax.M.M3, isPublic = true),
    RM3_GPS(model = "RM3-GPS", names = linkedSetOf("Rocket M3", "Rocket M3 GPS"), type = AirMax.M.M3, isPublic = true),
    RP_5AC_GEN2(model = "RP-5AC-Gen2", names = linkedSetOf("Rocket Prism 5AC Gen2", "Rocket Prism 5AC", "RP-5AC-Gen2", "RP-5AC", "R5C"), type = AirMax.AC.AC5, isPublic = true),
    /**
     * The S2* entries share their first name with the matching US*P* entries further down, such as
     * S216150 with US16P150. primaryName therefore repeats across constants whose model strings
     * differ.
     */
    S216150(model = "S216150", names = linkedSetOf("UniFi Switch 16 POE 150W", "UniFi Switch 16 AT-150W"), type = Unifi.Networking.Switch, isPublic = true),
    S224250(model = "S224250", names = linkedSetOf("UniFi Switch 24 POE 250W", "UniFi Switch 24 AT-250W"), type = Unifi.Networking.Switch, isPublic = true),
    S224500(model = "S224500", names = linkedSetOf("UniFi Switch 24 POE 500W", "UniFi Switch 24 AT-500W"), type = Unifi.Networking.Switch, isPublic = true),
    S248500(model = "S248500", names = linkedSetOf("UniFi Switch 48 POE 500W", "UniFi Switch 48 AT-500W"), type = Unifi.Networking.Switch, isPublic = true),
    S248750(model = "S248750", names = linkedSetOf("UniFi Switch 48 POE 750W", "UniFi Switch 48 AT-750W"), type = Unifi.Networking.Switch, isPublic = true),
    S28150(model = "S28150", names = linkedSetOf("UniFi Switch 8 POE 150W", "UniFi Switch 8 AT-150W"), type = Unifi.Networking.Switch, isPublic = true),
    /**
     * TSW_5_POE and TSW_POE share a first name, and TSW_8, TSW_8_POE and TSW_POE_PRO share
     * another. This gives two groups of equal primaryName values, all typed EdgeSwitch.Tough.
     */
    TSW_5_POE(model = "TSW-5-POE", names = linkedSetOf("EdgeSwitch 5XP", "TOUGHSwitch 5 PoE"), type = EdgeMax.EdgeSwitch.Tough, isPublic = true),
    TSW_8(model = "TSW-8", names = linkedSetOf("EdgeSwitch 8XP", "TOUGHSwitch 8"), type = EdgeMax.EdgeSwitch.Tough, isPublic = true),
    TSW_8_POE(model = "TSW-8-POE", names = linkedSetOf("EdgeSwitch 8XP", "TOUGHSwitch 8 PoE"), type = EdgeMax.EdgeSwitch.Tough, isPublic = true),
    TSW_POE(model = "TSW-PoE", names = linkedSetOf("EdgeSwitch 5XP", "TOUGHSwitch PoE"), type = EdgeMax.EdgeSwitch.Tough, isPublic = true),
    /**
     * The model of TSW_POE_PRO contains a space, which the constant name replaces with an
     * underscore. The model string and the enum's name differ, so neither can be derived from the
     * other by simple case folding.
     */
    TSW_POE_PRO(model = "TSW-PoE PRO", names = linkedSetOf("EdgeSwitch 8XP", "TOUGHSwitch PoE PRO", "TSW-PoE PRO"), type = EdgeMax.EdgeSwitch.Tough, isPublic = true),
    /**
     * Both U_LTE_* entries are typed Unifi.Networking.Unknown and include their model string as
     * the second name.
     */
    U_LTE_PRO_EU(model = "U-LTE-Pro-EU", names = linkedSetOf("UniFi Redundant WAN PRO over LTE", "U-LTE-Pro-EU"), type = Unifi.Networking.Unknown, isPublic = true),
    U_LTE_US(model = "U-LTE-US", names = linkedSetOf("UniFi Redundant WAN over LTE", "U-LTE-US"), type = Unifi.Networking.Unknown, isPublic = true),
    U2HSR(model = "U2HSR", names = linkedSetOf("UniFi AP Outdoor+"), type = Unifi.Networking.Ap, isPublic = true),
    U2IW(model = "U2IW", names = linkedSetOf("UniFi InWall AP", "UniFi AP In Wall"), type = Unifi.Networking.Ap, isPublic = true),
    U2L48(model = "U2L48", names = linkedSetOf("UniFi AP LR"), type = Unifi.Networking.Ap, isPublic = true),
    /**
     * The model of U2LV2 keeps a lower-case v, while the constant is upper case. The same holds
     * for U2SV2, U7EV2 and UALR6V2.
     */
    U2LV2(model = "U2Lv2", names = linkedSetOf("UniFi AP LR", "UniFi AP LR v2"), type = Unifi.Networking.Ap, isPublic = true),
    U2O(model = "U2O", names = linkedSetOf("UniFi AP Outdoor"), type = Unifi.Networking.Ap, isPublic = true),
    U2S48(model = "U2S48", names = linkedSetOf("UniFi AP"), type = Unifi.Networking.Ap, isPublic = true),
    U2SV2(model = "U2Sv2", names = linkedSetOf("UniFi AP", "UniFi AP v2"), type = Unifi.Networking.Ap, isPublic = true),
    U5O(model = "U5O", names = linkedSetOf("UniFi AP Outdoor5", "UniFi AP Outdoor 5G"), type = Unifi.Networking.Ap, isPublic = true),
    U7E(model = "U7E", names = linkedSetOf("UniFi AP AC"), type = Unifi.Networking.Ap, isPublic = true),
    U7EDU(model = "U7EDU", names = linkedSetOf("UniFi AP AC EDU"), type = Unifi.Networking.Ap, isPublic = true),
    U7EV2(model = "U7Ev2", names = linkedSetOf("UniFi AP AC", "UniFi AP AC v2"), type = Unifi.Networking.Ap, isPublic = true),
    U7HD(model = "U7HD", names = linkedSetOf("UniFi HD AP", "UniFi AP AC HD"), type = Unifi.Networking.Ap, isPublic = true),
    U7IW(model = "U7IW", names = linkedSetOf("UniFi AC InWall AP", "UniFi AP AC In Wall"), type = Unifi.Networking.Ap, isPublic = true),
    U7IWP(model = "U7IWP", names = linkedSetOf("UniFi AC InWall Pro AP", "UniFi AP-AC-In Wall Pro"), type = Unifi.Networking.Ap, isPublic = true),
    U7LR(model = "U7LR", names = linkedSetOf("UniFi AP AC LR"), type = Unifi.Networking.Ap, isPublic = true),
    U7LT(model = "U7LT", names = linkedSetOf("UniFi AP AC Lite"), type = Unifi.Networking.Ap, isPublic = true),
    U7MP(model = "U7MP", names = linkedSetOf("UniFi AP AC Mesh Pro"), type = Unifi.Networking.Ap, isPublic = true),
    U7MSH(model = "U7MSH", names = linkedSetOf("UniFi AP AC Mesh"), type = Unifi.Networking.Ap, isPublic = true),
    U7NHD(model = "U7NHD", names = linkedSetOf("UniFi nanoHD AP", "UniFi AP-NANO-HD"), type = Unifi.Networking.Ap, isPublic = true),
    U7O(model = "U7O", names = linkedSetOf("UniFi AP AC Outdoor"), type = Unifi.Networking.Ap, isPublic = true),
    U7P(model = "U7P", names = linkedSetOf("UniFi AP Pro"), type = Unifi.Networking.Ap, isPublic = true),
    U7PG2(model = "U7PG2", names = linkedSetOf("UniFi AP AC Pro"), type = Unifi.Networking.Ap, isPublic = true),
    U7SHD(model = "U7SHD", names = linkedSetOf("UniFi SHD AP", "UniFi AP-AC-SHD"), type = Unifi.Networking.Ap, isPublic = true),
    /**
     * The U6 entries each have one short name. UAP6 and UALR6V2 hold the identical string and
     * therefore share a primaryName.
     */
    UAE6(model = "UAE6", names = linkedSetOf("U6-Extender"), type = Unifi.Networking.Ap, isPublic = true),
    UAIW6(model = "UAIW6", names = linkedSetOf("U6-IW"), type = Unifi.Networking.Ap, isPublic = true),
    UAL6(model = "UAL6", names = linkedSetOf("U6-Lite"), type = Unifi.Networking.Ap, isPublic = true),
    UALR6(model = "UALR6", names = linkedSetOf("U6-LR-EA"), type = Unifi.Networking.Ap, isPublic = true),
    UALR6V2(model = "UALR6v2", names = linkedSetOf("U6-LR"), type = Unifi.Networking.Ap, isPublic = true),
    UAM6(model = "UAM6", names = linkedSetOf("U6-MESH"), type = Unifi.Networking.Ap, isPublic = true),
    /**
     * UAP_BEACONHD is typed Networking.Ap even though its model prefix differs from the other AP
     * entries. Type, not model prefix, is what places it in the AP group.
     */
    UAP_BEACONHD(model = "UAP-BeaconHD", names = linkedSetOf("UniFi Dream Machine Beacon", "UDM-B"), type = Unifi.Networking.Ap, isPublic = true),
    UAP6(model = "UAP6", names = linkedSetOf("U6-LR"), type = Unifi.Networking.Ap, isPublic = true),
    UAP6MP(model = "UAP6MP", names = linkedSetOf("U6-PRO"), type = Unifi.Networking.Ap, isPublic = true),
    /**
     * The model string of UAS appears as its second name, followed by one further alias.
     */
    UAS(model = "UAS", names = linkedSetOf("UniFi Application Server", "UAS", "UASXG"), type = Unifi.Networking.Server, isPublic = true),
    UBB(model = "UBB", names = linkedSetOf("UniFi Building-to-Building Bridge"), type = Unifi.Networking.Switch, isPublic = true),
    UBI(model = "UBI", names = linkedSetOf("Jaltator Installer"), type = AirMax.Installer, isPublic = true),
    UCK(model = "UCK", names = linkedSetOf("UniFi Cloud Key"), type = Unifi.Networking.CloudKey, isPublic = true),
    /**
     * UCK, UCK_V2 and UCK_V3 share their first name, and the version appears only in the second
     * name. UCKG2 and UCKP instead carry distinct first names.
     */
    UCK_V2(model = "UCK-v2", names = linkedSetOf("UniFi Cloud Key", "UniFi Cloud Key v2"), type = Unifi.Networking.CloudKey, isPublic = true),
    UCK_V3(model = "UCK-v3", names = linkedSetOf("UniFi Cloud Key", "UniFi Cloud Key v3"), type = Unifi.Networking.CloudKey, isPublic = true),
    UCKG2(model = "UCKG2", names = linkedSetOf("UniFi Cloud Key Gen2"), type = Unifi.Networking.CloudKey, isPublic = true),
    UCKP(model = "UCKP", names = linkedSetOf("UniFi Cloud Key Gen2 Plus", "UCK-G2-PLUS"), type = Unifi.Networking.CloudKey, isPublic = true),
    UCXG(model = "UCXG", names = linkedSetOf("UniFi XG AP", "UniFi AP-XG"), type = Unifi.Networking.Ap, isPublic = true),
    UDA_HUB(model = "UDA-HUB", names = linkedSetOf("UA Hub"), type = Unifi.Networking.Unknown, isPublic = true),
    UDA_LITE(model = "UDA-LITE", names = linkedSetOf("UA Lite"), type = Unifi.Networking.Unknown, isPublic = true),
    UDA_PRO(model = "UDA-PRO", names = linkedSetOf("UA Pro"), type = Unifi.Networking.Unknown, isPublic = true),
    /**
     * UDM, UDM_PRO and UDM_SE are the only entries typed Unifi.Networking.UDM.
     */
    UDM(model = "UDM", names = linkedSetOf("UniFi Dream Machine"), type = Unifi.Networking.UDM, isPublic = true),
    UDM_PRO(model = "UDM-Pro", names = linkedSetOf("UniFi Dream Machine Pro"), type = Unifi.Networking.UDM, isPublic = true),
    UDM_SE(model = "UDM-SE", names = linkedSetOf("UniFi Dream Machine SE"), type = Unifi.Networking.UDM, isPublic = true),
    /**
     * UFiber entries split into Onu.Basic, Onu.Wifi and Olt, and only UF_WIFI uses Onu.Wifi.
     */
    UF_AE(model = "UF-AE", names = linkedSetOf("UFiber ActiveEthernet"), type = UFiber.Onu.Basic, isPublic = true),
    UF_INSTANT(model = "UF-Instant", names = linkedSetOf("UFiber Instant"), type = UFiber.Onu.Basic, isPublic = true),
    UF_LOCO(model = "UF-LOCO", names = linkedSetOf("UFiber Loco", "UF-LO"), type = UFiber.Onu.Basic, isPublic = true),
    /**
     * UF_NANO has five names, and the last is a short code rather than its model. Only the first
     * feeds primaryName.
     */
    UF_NANO(model = "UF-Nano", names = linkedSetOf("UFiber NanoG", "UFiber Nano G", "U-Fiber Nano G", "UFiber Nano", "UF-NG"), type = UFiber.Onu.Basic, isPublic = true),
    UF_OLT(model = "UF-OLT", names = linkedSetOf("UFiber OLT"), type = UFiber.Olt, isPublic = true),
    UF_OLT4(model = "UF-OLT4", names = linkedSetOf("UFiber OLT 4"), type = UFiber.Olt, isPublic = true),
    UF_WIFI(model = "UF-WIFI", names = linkedSetOf("UFiber WiFi"), type = UFiber.Onu.Wifi, isPublic = true),
    UFLHD(model = "UFLHD", names = linkedSetOf("UniFi AP AC Flex HD"), type = Unifi.Networking.Ap, isPublic = true),
    /**
     * UGW4 and UGW8 share their first name and differ in the second. Both are typed GateWay, along
     * with UGW3, UGWXG and UXG_PRO.
     */
    UGW3(model = "UGW3", names = linkedSetOf("UniFi Security Gateway", "UniFi Security Gateway 3P"), type = Unifi.Networking.GateWay, isPublic = true),
    UGW4(model = "UGW4", names = linkedSetOf("UniFi Security Gateway Pro", "UniFi Security Gateway 4P"), type = Unifi.Networking.GateWay, isPublic = true),
    UGW8(model = "UGW8", names = linkedSetOf("UniFi Security Gateway Pro", "UniFi Security Gateway 8P"), type = Unifi.Networking.GateWay, isPublic = true),
    UGWXG(model = "UGWXG", names = linkedSetOf("UniFi XG Gateway", "UniFi Security Gateway XG-8"), type = Unifi.Networking.GateWay, isPublic = true),
    /**
     * The UISP_* entries use the UISP types Lte, Router and Switch. Several of their alias sets
     * contain a different prefix alongside the model string.
     */
    UISP_LTE(model = "UISP-LTE", names = linkedSetOf("UISP LTE", "UISP-LTE"), type = UISP.Lte, isPublic = true),
    UISP_R(model = "UISP-R", names = linkedSetOf("UISP Router", "UISP-R", "UISP-R-Micro"), type = UISP.Router, isPublic = true),
    UISP_R_LITE(model = "UISP-R-Lite", names = linkedSetOf("UISP Router Lite", "UNMS-R-Lite", "UISP-R-Lite"), type = UISP.Router, isPublic = true),
    UISP_R_PRO(model = "UISP-R-Pro", names = linkedSetOf("UISP Router Pro", "UNMS Router Pro", "UISP-R-Pro"), type = UISP.Router, isPublic = true),
    UISP_S_LITE(model = "UISP-S-Lite", names = linkedSetOf("UISP S Lite", "UISP-S-Lite", "UNMS-S-Lite"), type = UISP.Switch, isPublic = true),
    UISP_S_PRO(model = "UISP-S-Pro", names = linkedSetOf("UISP-S-Pro"), type = UISP.Switch, isPublic = true),
    /**
     * Every ULD* and ULP* entry, and ULS, is typed Unifi.Led.Unknown. ULDAC and ULDAC2 have
     * identical sets, and the ULP2AC entries all share their first name.
     */
    ULDAC(model = "ULDAC", names = linkedSetOf("UniFi LED Dimmer", "UniFi LED Dimmer AC"), type = Unifi.Led.Unknown, isPublic = true),
    ULDAC2(model = "ULDAC2", names = linkedSetOf("UniFi LED Dimmer", "UniFi LED Dimmer AC"), type = Unifi.Led.Unknown, isPublic = true),
    ULDPE(model = "ULDPE", names = linkedSetOf("UniFi LED Dimmer"), type = Unifi.Led.Unknown, isPublic = true),
    ULDPE2(model = "ULDPE2", names = linkedSetOf("UniFi LED Dimmer"), type = Unifi.Led.Unknown, isPublic = true),
    ULP2AC(model = "ULP2AC", names = linkedSetOf("UniFi LED Panel", "UniFi LED Panel AC"), type = Unifi.Led.Unknown, isPublic = true),
    ULP2AC2(model = "ULP2AC2", names = linkedSetOf("UniFi LED Panel", "UniFi LED Panel AC"), type = Unifi.Led.Unknown, isPublic = true),
    ULP2AC3(model = "ULP2AC3", names = linkedSetOf("UniFi LED Panel", "UniFi LED Panel AC"), type = Unifi.Led.Unknown, isPublic = true),
    /**
     * ULP2PE starts with the same first name as the ULP2AC entries, so primaryName alone does not
     * distinguish the AC and PE panels.
     */
    ULP2PE(model = "ULP2PE", names = linkedSetOf("UniFi LED Panel", "UniFi LED Panel AT"), type = Unifi.Led.Unknown, isPublic = true),
    ULP2PE2(model = "ULP2PE2", names = linkedSetOf("UniFi LED Panel"), type = Unifi.Led.Unknown, isPublic = true),
    ULS(model = "ULS", names = linkedSetOf("UniFi Motion Sensor", "UniFi LED Sensor"), type = Unifi.Led.Unknown, isPublic = true),
    /**
     * UNVR_4 and UNVR_PRO share the Video.Recorder type with NVR; no other entries use it.
     */
    UNVR_4(model = "UNVR-4", names = linkedSetOf("UniFi Protect Network Video Recorder", "UNVR", "UNVR4"), type = Unifi.Video.Recorder, isPublic = true),
    UNVR_PRO(model = "UNVR-Pro", names = linkedSetOf("UniFi Protect Network Video Recorder Pro", "UNVRPRO"), type = Unifi.Video.Recorder, isPublic = true),
    /**
     * The UP5/UP5C, UP5T/UP5TC and UP7/UP7C pairs have lower-case suffixes in their models and
     * equal first names, so each pair shares a primaryName.
     */
    UP5(model = "UP5", names = linkedSetOf("UniFi Phone"), type = Unifi.Networking.Phone, isPublic = true),
    UP5C(model = "UP5c", names = linkedSetOf("UniFi Phone"), type = Unifi.Networking.Phone, isPublic = true),
    UP5T(model = "UP5t", names = linkedSetOf("UniFi Phone Pro"), type = Unifi.Networking.Phone, isPublic = true),
    UP5TC(model = "UP5tc", names = linkedSetOf("UniFi Phone Pro"), type = Unifi.Networking.Phone, isPublic = true),
    UP7(model = "UP7", names = linkedSetOf("UniFi Phone Executive"), type = Unifi.Networking.Phone, isPublic = true),
    UP7C(model = "UP7c", names = linkedSetOf("UniFi Phone Executive", "Phone Executive"), type = Unifi.Networking.Phone, isPublic = true),
    US16P150(model = "US16P150", names = linkedSetOf("UniFi Switch 16 POE 150W"), type = Unifi.Networking.Switch, isPublic = true),
    US24(model = "US24", names = linkedSetOf("UniFi Switch 24"), type = Unifi.Networking.Switch, isPublic = true),
    US24P250(model = "US24P250", names = linkedSetOf("UniFi Switch 24 POE 250W"), type = Unifi.Networking.Switch, isPublic = true),
    US24P500(model = "US24P500", names = linkedSetOf("UniFi Switch 24 POE 500W"), type = Unifi.Networking.Switch, isPublic = true),
    US48(model = "US48", names = linkedSetOf("UniFi Switch 48"), type = Unifi.Networking.Switch, isPublic = true),
    US48P500(model = "US48P500", names = linkedSetOf("UniFi Switch 48 POE 500W"), type = Unifi.Networking.Switch, isPublic = true),
    US48P750(model = "US48P750", names = linkedSetOf("UniFi Switch 48 POE 750W"), type = Unifi.Networking.Switch, isPublic = true),
    US8(model = "US8", names = linkedSetOf("UniFi Switch 8"), type = Unifi.Networking.Switch, isPublic = true),
    US8P150(model = "US8P150", names = linkedSetOf("UniFi Switch 8 POE 150W"), type = Unifi.Networking.Switch, isPublic = true),
    US8P60(model = "US8P60", names = linkedSetOf("UniFi Switch 8 POE 60W"), type = Unifi.Networking.Switch, isPublic = true),
    /**
     * USP_RPS is typed Networking.Switch, so it falls in the same group as the switch entries
     * around it.
     */
    USP_RPS(model = "USP-RPS", names = linkedSetOf("UniFi SmartPower Redundant Power System"), type = Unifi.Networking.Switch, isPublic = true),
    USW_16_POE(model = "USW-16-PoE", names = linkedSetOf("UniFi Switch 16 PoE Gen2"), type = Unifi.Networking.Switch, isPublic = true),
    USW_24_POE(model = "USW-24-PoE", names = linkedSetOf("UniFi Switch 24 PoE Gen2"), type = Unifi.Networking.Switch, isPublic = true),
    USW_48_POE(model = "USW-48-PoE", names = linkedSetOf("UniFi Switch 48 PoE Gen2"), type = Unifi.Networking.Switch, isPublic = true),
    USW_ENTERPRISE_24_POE(model = "USW-Enterprise-24-PoE", names = linkedSetOf("UniFi Switch Enterprise 24 PoE"), type = Unifi.Networking.Switch, isPublic = true),
    USW_ENTERPRISE_48_POE(model = "USW-Enterprise-48-PoE", names = linkedSetOf("UniFi Switch Enterprise 48 PoE"), type = Unifi.Networking.Switch, isPublic = true),
    USW_ENTERPRISEXG_24(model = "USW-EnterpriseXG-24", names = linkedSetOf("UniFi Switch EnterpriseXG 24"), type = Unifi.Networking.Switch, isPublic = true),
    USW_FLEX_XG(model = "USW-Flex-XG", names = linkedSetOf("UniFi Switch Flex XG"), type = Unifi.Networking.Switch, isPublic = true),
    /**
     * The only name of USW_LEAF is its model string, so its primaryName is identical to its model.
     */
    USW_LEAF(model = "USW-Leaf", names = linkedSetOf("USW-Leaf"), type = Unifi.Networking.CloudKey, isPublic = true),
    USW_LITE_16_POE(model = "USW-Lite-16-PoE", names = linkedSetOf("UniFi Switch Lite 16 PoE"), type = Unifi.Networking.Switch, isPublic = true),
    USW_LITE_8_POE(model = "USW-Lite-8-PoE", names = linkedSetOf("UniFi Switch Lite 8 PoE"), type = Unifi.Networking.Switch, isPublic = true),
    USW_MINI(model = "USW-Mini", names = linkedSetOf("UniFi Switch Mini"), type = Unifi.Networking.Switch, isPublic = true),
    USW_PRO_24(model = "USW-Pro-24", names = linkedSetOf("UniFi Switch Pro 24 Gen2"), type = Unifi.Networking.Switch, isPublic = true),
    USW_PRO_24_POE(model = "USW-Pro-24-PoE", names = linkedSetOf("UniFi Switch Pro 24 PoE Gen2"), type = Unifi.Networking.Switch, isPublic = true),
    USW_PRO_48(model = "USW-Pro-48", names = linkedSetOf("UniFi Switch Pro 48 Gen2"), type = Unifi.Networking.Switch, isPublic = true),
    USW_PRO_48_POE(model = "USW-Pro-48-PoE", names = linkedSetOf("UniFi Switch Pro 48 PoE Gen2"), type = Unifi.Networking.Switch, isPublic = true),
    USW_PRO_AGGREGATION(model = "USW-Pro-Aggregation", names = linkedSetOf("UniFi Switch PROAggregation"), type = Unifi.Networking.Switch, isPublic = true),
    USXG(model = "USXG", names = linkedSetOf("UniFi Switch XG"), type = Unifi.Networking.Switch, isPublic = true),
    /**
     * These models contain spaces, and UVC_G3_INS sorts after them because a space has a lower
     * character code than a hyphen. Inserting new camera entries needs the same ordering to keep
     * the table sorted.
     */
    UVC(model = "UVC", names = linkedSetOf("UniFi Video Camera"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_DOME(model = "UVC Dome", names = linkedSetOf("UniFi Video Camera Dome"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_G3(model = "UVC G3", names = linkedSetOf("UniFi Video Camera G3"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_G3_DOME(model = "UVC G3 Dome", names = linkedSetOf("UniFi Video Camera G3 Dome"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_G3_FLEX(model = "UVC G3 Flex", names = linkedSetOf("UniFi Video Camera G3 Flex"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_G3_MICRO(model = "UVC G3 Micro", names = linkedSetOf("UniFi Video Camera G3 Micro"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_G3_PRO(model = "UVC G3 Pro", names = linkedSetOf("UniFi Video Camera G3 Pro"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_MICRO(model = "UVC Micro", names = linkedSetOf("UniFi Video Camera Micro"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_PRO(model = "UVC Pro", names = linkedSetOf("UniFi Video Camera PRO"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_G3_INS(model = "UVC-G3-INS", names = linkedSetOf("UniFi Protect G3 Instant Camera"), type = Unifi.Video.Unknown, isPublic = true),
    /**
     * UVC_G4_DOORBELL is the only entry typed Unifi.Video.Doorbell; the other cameras use
     * Video.Unknown.
     */
    UVC_G4_DOORBELL(model = "UVC-G4-DoorBell", names = linkedSetOf("UniFi Protect G4 Doorbell"), type = Unifi.Video.Doorbell, isPublic = true),
    UVC_G4_PRO(model = "UVC-G4-PRO", names = linkedSetOf("UniFi Video Camera G4 Pro"), type = Unifi.Video.Unknown, isPublic = true),
    UVC_G4_PTZ(model = "UVC-G4-PTZ", names = linkedSetOf("UniFi Protect G4 PTZ"), type = Unifi.Networking.Unknown, isPublic = true),
    /**
     * The UVP_* entries are typed Networking.Phone, so they group with the UP* phones on type.
     */
    UVP_FLEX(model = "UVP-FLEX", names = linkedSetOf("UVP Flex"), type = Unifi.Networking.Phone, isPublic = true),
    UVP_TOUCH(model = "UVP-TOUCH", names = linkedSetOf("UVP Touch"), type = Unifi.Networking.Phone, isPublic = true),
    UVP_TOUCHMAX(model = "UVP-TouchMax", names = linkedSetOf("UniFi VoIP Phone Touch MAX"), type = Unifi.Networking.Phone, isPublic = true),
    UXBSDM(model = "UXBSDM", names = linkedSetOf("UniFi WiFi BaseStation XG Black", "UniFi AP-BlackBaseStationXG"), type = Unifi.Networking.Ap, isPublic = true),
    /**
     * The only name of UXG_PRO is its model string, so its primaryName equals its model.
     */
    UXG_PRO(model = "UXG-PRO", names = linkedSetOf("UXG-PRO"), type = Unifi.Networking.GateWay, isPublic = true),
    UXSDM(model = "UXSDM", names = linkedSetOf("UniFi WiFi BaseStation XG", "UniFi AP-BaseStationXG"), type = Unifi.Networking.Ap, isPublic = true),
    /**
     * PS2_HP comes last because its model starts with a lower-case letter, which sorts after every
     * upper-case one. The semicolon closes the entry list, and the shared members follow it.
     */
    PS2_HP(model = "pS2-HP", names = linkedSetOf("PicoStation M2", "PicoStation2 HP"), type = AirMax.M.M2, isPublic = true);

    /**
     * The sets are built with linkedSetOf, so first() returns the first string written for the
     * entry. An empty set would make first() throw NoSuchElementException, and every entry here
     * has at least one name.
     */
    override val primaryName: String
        get() = names.first()

    /**
     * Looks up this constant in the UbntProductImages table on every read, with no caching. If the
     * lookup yields null, error throws IllegalStateException at the point of access, so a missing
     * image fails the caller, not enum initialisation.
     */
    override val image: Product.Image
        get() = UbntProductImages.images[this] ?: error("Product catalog generation failed, no images found")

    /**
     * Uses the same keyed lookup as image, but against UbntProductBoards. A constant with no
     * boards entry throws IllegalStateException when boards is read; an entry holding an empty set
     * is returned as-is.
     */
    override val boards: Set<ProductBoard>
        get() = UbntProductBoards.boards[this] ?: error("Product catalog generation failed, no boards found")

    /**
     * Resolved from UbntProductBleServices keyed by this constant. A missing key throws, while an
     * entry holding an empty set is a valid result.
     */
    override val bleServices: Set<BleService>
        get() = UbntProductBleServices.bleServices[this] ?: error("Product catalog generation failed, no ble services found")

    /**
     * Resolved from UbntProductLinks on each access. An absent entry raises IllegalStateException
     * with the no-link message, not a null or default value.
     */
    override val productLinks: Product.Links
        get() = UbntProductLinks.links[this] ?: error("Product catalog generation failed, no link found")

    /**
     * Reads this constant's entry from UbntProductStore. As with the other four table lookups, the
     * enum itself has no fallback, so every constant above must have a store entry before this
     * property is read.
     */
    override val storeInfo: Product.StoreInfo
        get() = UbntProductStore.storeInfo[this] ?: error("Product catalog generation failed, no store info found")

}
