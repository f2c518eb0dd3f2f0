/*
 * Sealed hierarchy that groups radio access technologies by generation, so a `when` can match a
 * whole generation or a single technology exhaustively. Each technology is a data object, so it is
 * a singleton with structural equality. Its default toString is the object's simple name, and some
 * objects override it with a different label.
 */
package app.telephony

sealed class NetworkType {

    /**
     * Sits directly under NetworkType rather than in the 2G group, so matching NetworkType2G does
     * not catch it.
     */
    data object GsmNetwork : NetworkType() {
        /**
         * Without this override, the data object would print "GsmNetwork".
         */
        override fun toString() = "GSM"
    }

    /**
     * Without overrides, these objects print their plain names, for example "Edge" or "Rttx1".
     */
    sealed class NetworkType2G : NetworkType() {

        data object Edge : NetworkType2G()
        data object Gprs : NetworkType2G()
        data object Cdma : NetworkType2G()
        data object Iden : NetworkType2G()
        data object Rttx1 : NetworkType2G()
    }

    sealed class NetworkType3G : NetworkType() {

        data object Umts : NetworkType3G()

        // 3.5G
        data object Hspa : NetworkType3G()
        data object Hsdpa : NetworkType3G()
        data object Hsupa : NetworkType3G()
        data object Hspap : NetworkType3G()
        /**
         * Overrides replace the object name with an underscore-separated label, such as "TD_Scma"
         * here.
         */
        data object TdScma : NetworkType3G() {
            override fun toString() = "TD_Scma"
        }

        data object Evdo0 : NetworkType3G() {
            override fun toString() = "Evdo_0"
        }

        data object EvdoA : NetworkType3G() {
            override fun toString() = "Evdo_A"
        }

        data object EvdoB : NetworkType3G() {
            override fun toString() = "Evdo_B"
        }
    }

    sealed class NetworkType4G : NetworkType() {

        data object Lte : NetworkType4G()

        data object LteCa : NetworkType4G() {
            override fun toString() = "Lte_CA"
        }

        data object LteAdvanced : NetworkType4G() {
            override fun toString() = "Lte_Advanced"
        }

        data object Ehrpd : NetworkType4G() {
            override fun toString() = "EHRPD"
        }
    }

    sealed class NetworkTypeModern : NetworkType() {

        // 5G
        data object NewRadio : NetworkTypeModern() {
            override fun toString() = "NR"
        }

        // 5G advanced
        data object NewRadioAdvanced : NetworkTypeModern() {
            override fun toString() = "NR_ADVANCED"
        }

        /**
         * Grouped with the 5G entries, so it falls outside NetworkType4G and the older generation
         * groups.
         */
        data object Iwlan : NetworkTypeModern() {
            override fun toString() = "IWLAN"
        }
    }
}
