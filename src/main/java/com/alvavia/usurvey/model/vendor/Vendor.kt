/*
 * Identifies device makers. A vendor name either maps to a Record, whose first spelling is its
 * display name, or is kept as Unknown. Directory looks up a MAC address and may find no vendor.
 * Manager turns a name into a Vendor and supplies the directory as a Single.
 */
package com.alvavia.usurvey.model.vendor

import com.alvavia.usurvey.mac.HwAddress
import io.reactivex.Single

/**
 * A device maker: one of the recognised records (shown with its logo), or any other name as it
 * stands in the vendor tables.
 */
sealed class Vendor : java.io.Serializable {

    abstract val name: String

    data class Recognized(val record: Record) : Vendor() {
        /**
         * Every Record lists at least one name, so first() cannot throw; BOSCH shows as Bosch.
         */
        override val name: String get() = record.names.first()
    }

    data class Unknown(override val name: String) : Vendor()

    /**
     * The makers the app recognises, each with the spellings that the MAC (app/oui) and Bluetooth
     * vendor tables give it; the first one is shown.
     */
    enum class Record(vararg names: String) {
        JALTATOR("Jaltator"),
        ACER("Acer"),
        AMAZON("Amazon", "Amazon.com Services LLC"),
        APPLE("Apple", "Apple, Inc."),
        ARUBA("Aruba"),
        ASUS("Asus", "ASUSTek COMPUTER INC"),
        BENQ("BenQ"),
        BLACKBERRY("BlackBerry", "BlackBerry Limited"),
        BOSCH("Bosch", "Robert Bosch", "Robert Bosch GmbH"),
        CANON("Canon", "Canon Inc."),
        DLINK("D-Link", "D-Link Corp."),
        EPSON("Epson", "Seiko Epson", "Seiko Epson Corporation"),
        GE("GE", "Ge", "General Electric Company"),
        GOOGLE("Google", "Google LLC"),
        GOPRO("GoPro", "GoPro, Inc."),
        HONEYWELL("Honeywell", "Honeywell International Inc."),
        HTC("HTC", "HTC Corporation"),
        HUAWEI("Huawei", "HUAWEI Technologies Co., Ltd."),
        LENOVO("Lenovo", "Lenovo Mobile", "Lenovo (Singapore) Pte Ltd."),
        LG("LG", "LG Electronics"),
        MICROSOFT("Microsoft"),
        MIKROTIK("MikroTik", "Routerboardcom"),
        MOTOROLA("Motorola", "Motorola a Lenovo"),
        NOKIA("Nokia", "Nokia Mobile Phones"),
        ONEPLUS("OnePlus", "OnePlus Electronics (Shenzhen) Co., Ltd."),
        OPPO("Oppo", "Oppo Mobile", "GuangDong Oppo Mobile Telecommunications Corp., Ltd."),
        PANASONIC("Panasonic", "Panasonic Holdings Corporation"),
        PHILIPS("Philips", "Koninklijke Philips N.V."),
        SAMSUNG("Samsung", "Samsung Electronics Co. Ltd."),
        SONOS("Sonos", "Sonos Inc"),
        SONY("Sony", "Sony Corporation"),
        TESLA("Tesla", "Tesla, Inc."),
        TPLINK("TP-Link"),
        VIVO("vivo", "vivo Mobile", "vivo Mobile Communication Co., Ltd."),
        VODAFONE("Vodafone"),
        XIAOMI("Xiaomi", "Xiaomi Mobile", "Xiaomi Inc.");

        /**
         * Keeps the constructor's vararg spellings as a list in the order written; for example,
         * EPSON gives Epson, Seiko Epson and Seiko Epson Corporation.
         */
        val names: List<String> = names.toList()
    }

    interface Directory {
        /**
         * The result is nullable, so callers must handle a MAC address that has no vendor.
         */
        fun getVendor(mac: HwAddress): Vendor?
    }

    interface Manager {
        /**
         * Always returns a vendor and never null, whatever name is passed.
         */
        fun identifyVendor(vendor: String): Vendor

        val directory: Single<Directory>
    }
}
