/*
 * Nests Ptp and Ptmp (AP, Sta) singletons under LTU5. parse maps three exact, case-sensitive
 * strings onto them and sends anything else, null included, to Unknown.
 */
package com.alvavia.catalog.product

sealed class LTU : ProductType() {

    sealed class LTU5 : LTU() {
        object Ptp : LTU5()

        sealed class Ptmp : LTU5() {
            object AP : Ptmp()
            object Sta : Ptmp()
        }
    }

    object Unknown : LTU()

    companion object {

        fun parse(subcategory: String?): LTU {
            return when (subcategory) {
                "ltu5_ptp" -> LTU5.Ptp
                "ltu5_ptmp_ap" -> LTU5.Ptmp.AP
                "ltu5_ptmp_sta" -> LTU5.Ptmp.Sta
                else -> Unknown
            }
        }

    }

}
