/*
 * Builds the list of MAC vendor prefixes. Every app/oui table fills one shared map from prefix to
 * vendor name, and each entry then becomes a VendorMacItem. Since all tables write into the same
 * map, each prefix appears only once in the result. The list follows the HashMap's iteration
 * order, which is not fixed.
 */
package com.alvavia.usurvey.model.vendor

import app.oui.*

/**
 * Loads the MAC vendor tables (app/oui): every prefix of 24, 28 or 36 bits with its vendor name.
 * A 28- or 36-bit prefix is marked "/28" or "/36", as VendorManagerImpl reads it.
 */
class VendorLibLoader {

    internal fun getVendorList(): List<VendorMacItem> {
        val vendors = HashMap<String, String>()
        // Every call below adds to this same map. When a prefix appears in more than one table,
        // the name it keeps depends on how each table inserts and on the order of these calls.
        addVendors(vendors)
        CompanyIdRegistry.populateCompanyNouns(vendors)
        CompanyIdTable.fillCompanyNames(vendors)
        fillVendors2(vendors)
        loadVendorTable(vendors)
        MacVendors.loadVendors(vendors)
        MacVendorTable.fillVendors(vendors)
        MacVendorTable2.fillVendors(vendors)
        MacVendorTable3.populateVendors(vendors)
        MacVendorTable4.populateVendors(vendors)
        MacVendorTable5.fillVendorMap(vendors)
        MacVendorTable6.loadVendors(vendors)
        MacVendorTable7.loadVendors(vendors)
        OuiVendors.addVendors(vendors)
        OuiVendors4.fillVendors(vendors)
        OuiVendors5.populateVendors(vendors)
        OuiVendors6.populateVendors(vendors)
        OuiVendors7.fillVendors(vendors)
        OuiVendorsKt.loadVendors(vendors)
        OuiVendorTable.fillVendors(vendors)
        OuiVendorTable10.populateVendors(vendors)
        OuiVendorTable11.populateVendors(vendors)
        OuiVendorTable12.fillVendors(vendors)
        OuiVendorTable13.loadVendors(vendors)
        OuiVendorTable14.populateVendors(vendors)
        OuiVendorTable15.populateVendors(vendors)
        OuiVendorTable16.fillVendors(vendors)
        OuiVendorTable17.fillVendors(vendors)
        OuiVendorTable18.fillVendors(vendors)
        OuiVendorTable19.loadVendors(vendors)
        OuiVendorTable2.fillVendors(vendors)
        OuiVendorTable21.populateVendors(vendors)
        OuiVendorTable22.populateVendors(vendors)
        OuiVendorTable23.populateVendors(vendors)
        OuiVendorTable24.fillVendorMap(vendors)
        OuiVendorTable25.fillVendorMap(vendors)
        OuiVendorTable26.populateVendors(vendors)
        OuiVendorTable3.populateVendors(vendors)
        OuiVendorTable4.fillVendors(vendors)
        OuiVendorTable5.loadVendors(vendors)
        OuiVendorTable6.loadVendors(vendors)
        OuiVendorTable7.loadVendors(vendors)
        OuiVendorTable8.loadVendors(vendors)
        OuiVendorTable9.fillVendorMap(vendors)
        putVendorNames(vendors)
        VendorNames.fillVendorNames(vendors)
        VendorNamesKt2.fillVendorNames(vendors)
        VendorNameTable.fillVendorNames(vendors)
        VendorTable.populateVendors(vendors)
        VendorTable2.populateVendors(vendors)
        // Each character of a prefix counts as four bits. A 6-character prefix gives 24 bits and
        // is kept bare, a 7-character one becomes prefix/28, and a 9-character one becomes
        // prefix/36; any other length gets its own bit count as the suffix in the same way.
        return vendors.map { (prefix, name) ->
            val bits = prefix.length * 4
            VendorMacItem(mac = if (bits == 24) prefix else "$prefix/$bits", vendor = name)
        }
    }
}
