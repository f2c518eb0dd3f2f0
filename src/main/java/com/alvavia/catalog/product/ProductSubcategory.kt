/*
 * Maps subcategory string keys to enum constants and groups the constants into families through
 * boolean predicates. Unlike ProductCategory.parse, parse here returns null when no key matches
 * rather than a fallback constant. Each predicate compares this against a fixed set of constants,
 * so a new constant belongs to no family until it is added to one.
 */
package com.alvavia.catalog.product

@Deprecated(message = "Replaced by ProductType")
enum class ProductSubcategory(val key: String) {

    AirMax_M2(SubKey.m2),
    AirMax_M3(SubKey.m3),
    AirMax_M5(SubKey.m5),
    AirMax_M6(SubKey.m6),
    AirMax_M10(SubKey.m10),
    AirMax_M25(SubKey.m25),
    AirMax_M365(SubKey.m365),
    AirMax_M900(SubKey.m900),
    AirMax_AC25(SubKey.ac25),
    AirMax_AC2(SubKey.ac2),
    AirMax_AC5(SubKey.ac5),
    AirMax_AirGateway(SubKey.air_gateway),
    AirMax_Installer(SubKey.installer),

    AirFiber(SubKey.af),
    AirFiber_LTU(SubKey.af_ltu),

    EdgeMax_EdgeRouter(SubKey.edge_router),
    EdgeMax_EdgeSwitch(SubKey.edge_switch),
    EdgeMax_EdgePoint(SubKey.edge_point),

    AirCube_Ac(SubKey.ac),
    AirCube_Isp(SubKey.isp),

    UFiber_OLT(SubKey.ufiber_olt),
    UFiber_NanoG(SubKey.ufiber_nano_g);

    /**
     * True only for the eight AirMax_M* constants; AirMax_AirGateway, AirMax_Installer and the AC
     * constants return false.
     */
    fun isAirMaxM(): Boolean {
        return this == AirMax_M2 ||
                this == AirMax_M3 ||
                this == AirMax_M5 ||
                this == AirMax_M6 ||
                this == AirMax_M10 ||
                this == AirMax_M25 ||
                this == AirMax_M365 ||
                this == AirMax_M900
    }

    fun isAirMaxAirGW(): Boolean {
        return this == AirMax_AirGateway
    }

    /**
     * AirMax_Installer and the three EdgeMax_* constants appear in no predicate, so every
     * predicate returns false for them.
     */
    fun isAirMaxAC(): Boolean {
        return this == AirMax_AC2 || this == AirMax_AC5 || this == AirMax_AC25
    }

    fun isAirFiber(): Boolean {
        return (this == AirFiber || this == AirFiber_LTU)
    }

    fun isAirCube():Boolean {
        return (this == AirCube_Ac || this == AirCube_Isp)
    }

    fun isUFiber():Boolean {
        return (this == UFiber_OLT || this == UFiber_NanoG)
    }

    /**
     * The key strings must stay distinct, because find in parse returns the first constant in
     * declaration order whose key matches.
     */
    private object SubKey {
        const val m2 = "m2"
        const val m3 = "m3"
        const val m5 = "m5"
        const val m6 = "m6"
        const val m10 = "m10"
        const val m25 = "m25"
        const val m365 = "m365"
        const val m900 = "m900"
        const val ac25 = "ac25"
        const val ac2 = "ac2"
        const val ac5 = "ac5"
        const val air_gateway = "air_gateway"
        const val installer = "installer"

        const val af = "af"
        const val af_ltu = "af_ltu"

        const val edge_router = "edge_router"
        const val edge_switch = "edge_switch"
        const val edge_point = "edge_point"

        const val ac = "ac"
        const val isp = "isp"

        const val ufiber_olt = "ufiber_olt"
        const val ufiber_nano_g = "ufiber_nano_g"
    }

    companion object {
        /**
         * Comparison is exact and case-sensitive: parse("ac") returns AirCube_Ac, while
         * parse("AC") returns null.
         */
        fun parse(key: String): ProductSubcategory? {
            return ProductSubcategory.values().find { it.key == key }
        }
    }
}
