/*
 * Builds a hard-coded catalogue of device descriptions as a list of UbntProduct objects, creating
 * them all again on every call to the one static method. Each entry comes from one constructor
 * call with the same nine positional slots: an id string; an array of name strings; two category
 * strings, the second of which is sometimes null; an array of short tag strings; a BleService
 * array or null; an image holder; a three-slot link holder; and a store holder. Entries are
 * appended in the order written. Calls share no state.
 */
package com.alvavia.catalog.generator;

import com.alvavia.catalog.product.BleService;
import com.alvavia.catalog.product.BleServiceMode;
import com.alvavia.catalog.product.ProductLinks;
import com.alvavia.catalog.product.UbntProduct;
import com.alvavia.catalog.product.UbntProductImage;
import com.alvavia.catalog.product.UbntStoreProductInfo;
import com.alvavia.usurvey.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields and keeps no state between calls; being final, it cannot be subclassed. To
 * add a device, add one more add call inside the builder below and keep the nine-argument order,
 * because every slot is positional and a misplaced null or string still compiles.
 */
public final class JaltatorProducts {
    /**
     * Returns a new ArrayList on each call, so a caller can sort or trim its copy without
     * affecting later calls. The cost is that every UbntProduct, BleService and holder object, and
     * every BleServiceMode.parse call, is built again each time, so callers that need the list
     * often should keep one result. The list is never null or empty. If any parse or constructor
     * call throws, the exception propagates and no partial list is returned.
     */
    public static List<UbntProduct> getSupportedProducts() {
        // Uses a default-capacity list that grows as the two-hundred-plus entries below are added;
        // iteration order equals the order of the add calls, so index positions shift whenever an
        // entry is inserted above another.
        List<UbntProduct> products = new ArrayList<>();
        // First entry, at index 0, and a template for the typical shape: one name, category pair
        // "unifi"/"ap", an empty tag array, null for the BleService slot, an image holder whose
        // two leading slots are null and whose third is a drawable id, three filled link slots,
        // and a store holder with a null URL, price 69f and a null third field.
        products.add(new UbntProduct("BZ2", new String[]{"UniFi AP"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.bz2_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap/"),
                new UbntStoreProductInfo(null, 69f, null)));
        // Shares its only name string and all three link URLs with BZ2 and differs only in id and
        // drawable id, so matching on that name string alone returns both entries and cannot tell
        // them apart.
        products.add(new UbntProduct("U2S48", new String[]{"UniFi AP"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u2s48_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap/"),
                new UbntStoreProductInfo(null, 69f, null)));
        // Lists two names; the first repeats the name used by the two previous entries and the
        // second is a variant, so either string matches this entry. Its links and 69f price are
        // the same as those of BZ2 and U2S48.
        products.add(new UbntProduct("U2Sv2", new String[]{"UniFi AP", "UniFi AP v2"}, "unifi", "ap", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.u2sv2_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap/"),
                new UbntStoreProductInfo(null, 69f, null)));
        // Starts a second group of three that repeats the guide, datasheet and product-page URLs
        // of the first three entries. Here the store holder carries a store URL as well as a
        // price, 89f.
        products.add(new UbntProduct("BZ2LR", new String[]{"UniFi AP LR"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.bz2lr_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ap-1", 89f,
                        null)));
        // Identical to BZ2LR apart from id and drawable id. The store URL literal is repeated, not
        // kept in a shared constant, so changing it means editing each entry that uses it.
        products.add(new UbntProduct("U2L48", new String[]{"UniFi AP LR"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u2l48_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ap-1", 89f,
                        null)));
        // Two-name variant of the previous pair, as U2Sv2 is of the first pair. The arguments wrap
        // over more lines, but the nine positional slots keep the same order.
        products.add(new UbntProduct("U2Lv2", new String[]{"UniFi AP LR", "UniFi AP LR v2"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u2lv2_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ap-1", 89f,
                        null)));
        // Uses its own guide URL but reuses the datasheet and product-page URLs of the earlier
        // "ap" entries. The store URL is null and the price is 229f, so a price can be present
        // without a store URL.
        products.add(new UbntProduct("U7P", new String[]{"UniFi AP Pro"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7p_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_Pro_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap/"),
                new UbntStoreProductInfo(null, 229f, null)));
        // All three store fields are null, as in many later entries, so code reading the store
        // holder must handle a null price and a null URL together rather than assume either one is
        // set.
        products.add(new UbntProduct("U2HSR", new String[]{"UniFi AP Outdoor+"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u2hsr_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_Outdoor+_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap-outdoor/"),
                new UbntStoreProductInfo(null, null, null)));
        // Passes null for the middle link slot, which elsewhere holds a datasheet-style URL, while
        // the guide and product-page slots are set. The three link slots are therefore
        // independent, and a consumer cannot infer one from another.
        products.add(new UbntProduct("U2O", new String[]{"UniFi AP Outdoor"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u2o_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP_Outdoor_QSG.pdf", null,
                        "https://products.example/unifi/unifi-ap-outdoor/"),
                new UbntStoreProductInfo(null, null, null)));
        // Has two names and the same product-page URL as U2HSR and U2O. Its store holder is all
        // null, like those two.
        products.add(new UbntProduct("U5O", new String[]{"UniFi AP Outdoor5", "UniFi AP Outdoor 5G"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u5o_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_UAP-Outdoor-5_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap-outdoor/"),
                new UbntStoreProductInfo(null, null, null)));
        // Here the third link slot is null while a store URL and price 59f are given, showing that
        // any of the three link positions can be missing independently of the store data.
        products.add(new UbntProduct("U2IW", new String[]{"UniFi InWall AP", "UniFi AP In Wall"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u2iw_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_UAP-IW_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AP_DS.pdf", null),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ap-in-wall", 59f,
                        null)));
        // Only the first link slot is set. The datasheet and product-page slots are both null, and
        // so is every store field.
        products.add(new UbntProduct("U7E", new String[]{"UniFi AP AC"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7e_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP-AC_QSG.pdf", null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Repeats U7E's guide URL and null slots and adds a second name. Its first name string is
        // the same as U7E's only name, so that string matches both entries.
        products.add(new UbntProduct("U7Ev2", new String[]{"UniFi AP AC", "UniFi AP AC v2"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7ev2_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP-AC_QSG.pdf", null, null),
                new UbntStoreProductInfo(null, null, null)));
        // A fully filled entry: three link URLs, a store URL and price 109f. Its datasheet URL is
        // a shared document that U7LT, U7EDU, U7PG2, U7IW and U7IWP also use.
        products.add(new UbntProduct("U7LR", new String[]{"UniFi AP AC LR"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7lr_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP-AC-LR_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                        "https://products.example/unifi/unifi-ap-ac-lr/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ac-lr", 109f,
                        null)));
        // Uses the same datasheet URL as U7LR, with its own guide, product page and store URL at
        // price 89f.
        products.add(new UbntProduct("U7LT", new String[]{"UniFi AP AC Lite"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7lt_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP-AC-Lite_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                        "https://products.example/unifi/unifi-ap-ac-lite/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ac-lite", 89f,
                        null)));
        // Price 399f with a store URL. As in every entry so far, the store holder's third slot is
        // null.
        products.add(new UbntProduct("U7EDU", new String[]{"UniFi AP AC EDU"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7edu_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP-AC-EDU_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                        "https://products.example/unifi/unifi-ap-ac-edu/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ac-edu", 399f,
                        null)));
        // Price 145f. The link layout matches the two previous entries: its own guide and product
        // page, plus the shared datasheet.
        products.add(new UbntProduct("U7PG2", new String[]{"UniFi AP AC Pro"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7pg2_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_AP-AC-Pro_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                        "https://products.example/unifi/unifi-ap-ac-pro/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ac-pro", 145f,
                        null)));
        // Has two names of different forms, so a lookup must try both strings to be sure of
        // finding this entry. Its product-page URL is on a host that no earlier entry uses.
        products.add(new UbntProduct("U7HD", new String[]{"UniFi HD AP", "UniFi AP AC HD"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7hd_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_UAP-AC-HD_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_UAP-AC-HD_DS.pdf", "https://hd.example/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-hd", 349f,
                        null)));
        // Price 549f. Has two names, and its own datasheet URL rather than the shared one used by
        // U7LR and its neighbours.
        products.add(new UbntProduct("U7SHD", new String[]{"UniFi SHD AP", "UniFi AP-AC-SHD"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7shd_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UAP-AC-SHD_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_UAP-AC-SHD_DS.pdf", "https://shd.example/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ap-ac-shd", 549f,
                        null)));
        // Price 179f with a store URL. Its second name string gives a second match key, which the
        // entries just before it also have.
        products.add(new UbntProduct("U7NHD", new String[]{"UniFi nanoHD AP", "UniFi AP-NANO-HD"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7nhd_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UAP-nanoHD_QSG.pdf",
                        "http://docs.example/datasheets/unifi/UniFi_nanoHD_AP_DS.pdf", "https://nanohd.example/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-nanohd-us", 179f,
                        null)));
        // The store URL argument sits on its own line because of its length. The price, 799f,
        // follows it in the same holder.
        products.add(new UbntProduct("UCXG", new String[]{"UniFi XG AP", "UniFi AP-XG"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.ucxg_nodpi),
                new ProductLinks("https://docs.example/qsg/uap-xg.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_XG_AP_DS.pdf",
                        "https://products.example/unifi/unifi-ap-xg/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/wireless/products/unifi-xg-access-point", 799f, null)));
        // Price 1499f. The float literal is boxed, because the same position also takes null and
        // so must have a reference type.
        products.add(new UbntProduct("UXSDM", new String[]{"UniFi WiFi BaseStation XG", "UniFi AP-BaseStationXG"},
                "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uxsdm_nodpi),
                new ProductLinks("https://docs.example/qsg/uwb-xg.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_WiFi_BaseStation_XG_DS.pdf",
                        "https://products.example/unifi/unifi-wifi-basestation-xg/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/wireless/products/unifi-wifi-basestation-xg", 1499f,
                        null)));
        // Shares its datasheet and product-page URLs with UXSDM but has its own guide URL. All
        // store fields are null, unlike UXSDM's.
        products.add(new UbntProduct("UXBSDM",
                new String[]{"UniFi WiFi BaseStation XG Black", "UniFi AP-BlackBaseStationXG"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uxbsdm_nodpi),
                new ProductLinks("https://docs.example/qsg/uwb-xg-bk.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_WiFi_BaseStation_XG_DS.pdf",
                        "https://products.example/unifi/unifi-wifi-basestation-xg/"),
                new UbntStoreProductInfo(null, null, null)));
        // Price 99f with a store URL and the shared datasheet used by U7LR. Has two names.
        products.add(new UbntProduct("U7IW", new String[]{"UniFi AC InWall AP", "UniFi AP AC In Wall"}, "unifi", "ap",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7iw_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_UAP-AC-IW_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf", "https://inwall.example/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/inwall-ap", 99f,
                        null)));
        // Passes null for the first link slot but sets the datasheet and product page. Its long
        // store URL takes its own line, and price 199f follows it.
        products.add(new UbntProduct("U7IWP", new String[]{"UniFi AC InWall Pro AP", "UniFi AP-AC-In Wall Pro"},
                "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7iwp_nodpi),
                new ProductLinks(null, "https://docs.example/datasheets/unifi/UniFi_AC_APs_DS.pdf",
                        "https://inwall.example/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/wireless/products/unifi-ac-in-wall-pro-wi-fi-access-point",
                        199f, null)));
        // Only a guide URL is given. The datasheet, product page and every store field are null.
        products.add(new UbntProduct("U7O", new String[]{"UniFi AP AC Outdoor"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7o_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi-AP-AC-Outdoor_QSG.pdf", null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Shares its datasheet and product-page URLs with U7MP, which follows, and keeps its own
        // guide and store URL at price 99f.
        products.add(new UbntProduct("U7MSH", new String[]{"UniFi AP AC Mesh"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7msh_nodpi),
                new ProductLinks("http://docs-origin.example/guides/UniFi/UniFi_AP-AC-M_QSG.pdf",
                        "http://docs-origin.example/datasheets/unifi/UniFi_AC_Mesh_DS.pdf", "https://mesh.example/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ac-mesh-ap", 99f,
                        null)));
        // Same datasheet and product page as U7MSH, with its own guide URL, store URL and price
        // 199f.
        products.add(new UbntProduct("U7MP", new String[]{"UniFi AP AC Mesh Pro"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.u7mp_nodpi),
                new ProductLinks("http://docs-origin.example/guides/UniFi/UniFi_AP-AC-M-PRO_QSG.pdf",
                        "http://docs-origin.example/datasheets/unifi/UniFi_AC_Mesh_DS.pdf", "https://mesh.example/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-ac-mesh-pro-ap",
                        199f, null)));
        // Last entry whose second category string is "ap". Price 179f, and its links use hosts
        // that the earlier entries do not.
        products.add(new UbntProduct("UFLHD", new String[]{"UniFi AP AC Flex HD"}, "unifi", "ap", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uflhd_nodpi),
                new ProductLinks("http://files.example/qsg/uap-flexhd.pdf",
                        "http://files.example/datasheets/unifi/UniFi_FlexHD_AP_DS.pdf", "https://flexhd.example/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-flexhd", 179f,
                        null)));
        // Begins the entries whose second category string is "cloudkey". This one still passes
        // null for the BleService array, as every earlier entry does.
        products.add(new UbntProduct("UCK", new String[]{"UniFi Cloud Key"}, "unifi", "cloudkey", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uck_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_Cloud_Key_UC-CK_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_DS.pdf",
                        "https://products.example/unifi/unifi-cloud-key/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-cloud-key", 79f,
                        null)));
        // Same links, store URL and 79f price as UCK, with a second name added. The first name
        // equals UCK's only name, so that string matches both.
        products.add(new UbntProduct("UCK-v2", new String[]{"UniFi Cloud Key", "UniFi Cloud Key v2"}, "unifi",
                "cloudkey", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uck_v2_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_Cloud_Key_UC-CK_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_DS.pdf",
                        "https://products.example/unifi/unifi-cloud-key/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-cloud-key", 79f,
                        null)));
        // First entry with a BleService array instead of null. It holds two records, each a
        // UUID-form string paired with the result of BleServiceMode.parse, first "factory" and
        // then "default". These parse calls run each time the list is built.
        products.add(new UbntProduct("UCK-v3", new String[]{"UniFi Cloud Key", "UniFi Cloud Key v3"}, "unifi",
                "cloudkey", new String[0],
                new BleService[]{
                        new BleService("bc3caa52-e57c-4eb3-a609-ed7310564517", BleServiceMode.parse("factory")),
                        new BleService("054e1ac8-1ad8-4c10-a0de-e55fc4f268e5", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.uck_v3_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_Cloud_Key_UC-CK_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_DS.pdf",
                        "https://products.example/unifi/unifi-cloud-key/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/unifi-cloud-key", 79f,
                        null)));
        // Follows the same two-record pattern, factory first and default second, with its own
        // UUID-form strings. Has a store URL and price 179f.
        products.add(new UbntProduct("UCKG2", new String[]{"UniFi Cloud Key Gen2"}, "unifi", "cloudkey",
                new String[0],
                new BleService[]{
                        new BleService("78c68045-eba1-40f3-bf5e-52bc7f9ed797", BleServiceMode.parse("factory")),
                        new BleService("45caadb4-6de8-4466-9680-313f1a692594", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.uckg2_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UCK-G2_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_G2_DS.pdf",
                        "https://protect.example/cloud-key-gen2"),
                new UbntStoreProductInfo("https://store.example/products/unifi-cloud-key-gen2", 179f, null)));
        // Has two names and two BleService records in factory-then-default order, at price 199f.
        // Its guide, datasheet and store URL differ from UCKG2's, but its product-page URL is the
        // same.
        products.add(new UbntProduct("UCKP", new String[]{"UniFi Cloud Key Gen2 Plus", "UCK-G2-PLUS"}, "unifi",
                "cloudkey", new String[0],
                new BleService[]{
                        new BleService("59352787-2e1d-4dcd-874d-d351b6a8938d", BleServiceMode.parse("factory")),
                        new BleService("9287211b-af83-4542-97fb-f9a845475309", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.uckp_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UCK-G2-PLUS_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Cloud_Key_G2_Plus_DS.pdf",
                        "https://protect.example/cloud-key-gen2"),
                new UbntStoreProductInfo("https://store.example/products/unifi-cloudkey-gen2-plus-1", 199f, null)));
        // Carries a BleService pair, but its link holder gets three nulls and so does its store
        // holder. BleService data can therefore be present on an entry that has no link or store
        // data at all.
        products.add(new UbntProduct("UDM", new String[]{"UniFi Dream Machine"}, "unifi", "cloudkey", new String[0],
                new BleService[]{
                        new BleService("59a52bba-e33b-4739-a82d-7e875c8ded0e", BleServiceMode.parse("factory")),
                        new BleService("d83b80e3-e81f-4f66-879b-779be5f6a693", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.udm_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same shape as UDM: a service pair, null-filled link and store holders, and its own
        // drawable id. Its two UUID-form strings differ from UDM's.
        products.add(new UbntProduct("UDM-SE", new String[]{"UniFi Dream Machine SE"}, "unifi", "cloudkey",
                new String[0],
                new BleService[]{
                        new BleService("f5a8e9b9-3e75-44e2-9126-c5b33d2578aa", BleServiceMode.parse("factory")),
                        new BleService("04a8878e-c929-4519-82e2-566e5d44bd57", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.udm_se_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same shape again. Each of these three consecutive entries carries its own distinct pair
        // of UUID-form strings, so they cannot be merged.
        products.add(new UbntProduct("UDM-Pro", new String[]{"UniFi Dream Machine Pro"}, "unifi", "cloudkey",
                new String[0],
                new BleService[]{
                        new BleService("afcad778-a44c-48d2-9b50-dbbaeff1e77a", BleServiceMode.parse("factory")),
                        new BleService("26816cf6-334b-4580-bc3f-f1b72ef5d93e", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.udm_pro_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Uses the "cloudkey" category pair but passes null for the BleService slot, and null in
        // every link and store field; it is kept apart by its own drawable id.
        products.add(new UbntProduct("UAP-BeaconHD", new String[]{"UniFi Dream Machine Beacon", "UDM-B"}, "unifi",
                "cloudkey", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uap_beaconhd_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Begins the "gateway" entries. Has two names, a store URL that takes its own line, and
        // price 119f.
        products.add(new UbntProduct("UGW3", new String[]{"UniFi Security Gateway", "UniFi Security Gateway 3P"},
                "unifi", "gateway", new String[0], null,
                new UbntProductImage(null, null, R.drawable.ugw3_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/USG_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Security_Gateway_DS.pdf",
                        "https://products.example/unifi-routing/usg/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-security-gateway", 119f,
                        null)));
        // Price 299f. Its first name string also begins UGW8's name array, so that string matches
        // both entries.
        products.add(new UbntProduct("UGW4", new String[]{"UniFi Security Gateway Pro", "UniFi Security Gateway 4P"},
                "unifi", "gateway", new String[0], null,
                new UbntProductImage(null, null, R.drawable.ugw4_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/USG-PRO-4_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Security_Gateway_DS.pdf",
                        "https://products.example/unifi-routing/unifi-security-gateway-pro-4/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-security-gateway-pro",
                        299f, null)));
        // Repeats UGW4's guide, datasheet, product page, store URL and 299f price; only the id,
        // second name and drawable id differ.
        products.add(new UbntProduct("UGW8", new String[]{"UniFi Security Gateway Pro", "UniFi Security Gateway 8P"},
                "unifi", "gateway", new String[0], null,
                new UbntProductImage(null, null, R.drawable.ugw8_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/USG-PRO-4_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Security_Gateway_DS.pdf",
                        "https://products.example/unifi-routing/unifi-security-gateway-pro-4/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-security-gateway-pro",
                        299f, null)));
        // All three link slots are filled while all three store fields are null.
        products.add(new UbntProduct("UGWXG", new String[]{"UniFi XG Gateway", "UniFi Security Gateway XG-8"},
                "unifi", "gateway", new String[0], null,
                new UbntProductImage(null, null, R.drawable.ugwxg_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/USG-XG-8_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_XG_Gateway_DS.pdf",
                        "https://xg.example/usg-xg-8"),
                new UbntStoreProductInfo(null, null, null)));
        // Starts the "switch" entries. All its links are null while a store URL and price 29f are
        // present, the reverse of UGWXG's pattern.
        products.add(new UbntProduct("USW-Mini", new String[]{"UniFi Switch Mini"}, "unifi", "switch", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.usw_mini_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/usw-mini-beta", 29f,
                        null)));
        // Carries a BleService pair and the "cloudkey" category pair, even though its neighbours
        // use "switch". Its name array holds a string equal to its id.
        products.add(new UbntProduct("USW-Leaf", new String[]{"USW-Leaf"}, "unifi", "cloudkey", new String[0],
                new BleService[]{
                        new BleService("f04efea7-faf0-4637-afd5-bee983444005", BleServiceMode.parse("factory")),
                        new BleService("f5f0fc99-0867-427c-a231-6a028a104efd", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.usw_leaf_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Its guide and datasheet URLs have no file extension, unlike the PDF-style paths before
        // it. Has a store URL and price 299f.
        products.add(new UbntProduct("USW-16-PoE", new String[]{"UniFi Switch 16 PoE Gen2"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.usw_16_poe_nodpi),
                new ProductLinks("https://docs.example/qsg/USW-16-POE", "https://docs.example/ds/usw_poe_ds",
                        "https://switch.example/gen2/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/usw-16-poe",
                        299f, null)));
        // Same datasheet and product-page URLs as USW-16-PoE. Own guide and store URL, price 379f.
        products.add(new UbntProduct("USW-24-PoE", new String[]{"UniFi Switch 24 PoE Gen2"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.usw_24_poe_nodpi),
                new ProductLinks("https://docs.example/qsg/USW-24-POE", "https://docs.example/ds/usw_poe_ds",
                        "https://switch.example/gen2/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/usw-24-poe",
                        379f, null)));
        // Only the product-page link slot is set, yet a store URL and price 589f are present.
        products.add(new UbntProduct("USW-48-PoE", new String[]{"UniFi Switch 48 PoE Gen2"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.usw_48_poe_nodpi),
                new ProductLinks(null, null, "https://switch.example/gen2/"),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/usw-48-poe-beta",
                        589f, null)));
        // No links at all, but a store URL and price 399f.
        products.add(new UbntProduct("USW-Pro-24", new String[]{"UniFi Switch Pro 24 Gen2"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.usw_pro_24_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/usw-pro-24-beta-1",
                        399f, null)));
        // Same pattern as USW-Pro-24: null links, its own store URL and price 599f.
        products.add(new UbntProduct("USW-Pro-48", new String[]{"UniFi Switch Pro 48 Gen2"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.usw_pro_48_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/usw-pro-48-beta-1",
                        599f, null)));
        // Its guide URL ends with a slash. The datasheet is shared with USW-Pro-48-PoE. Price
        // 379f.
        products.add(new UbntProduct("USW-Pro-24-PoE", new String[]{"UniFi Switch Pro 24 PoE Gen2"}, "unifi",
                "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.usw_pro_24_poe_nodpi),
                new ProductLinks("https://docs.example/qsg/USW-Pro-24-POE/",
                        "https://docs.example/ds/usw_pro_poe_ds", "https://switch.example/gen2/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/usw-pro-24-poe",
                        379f, null)));
        // Price 1099f. Same link layout as the previous entry, with its own guide and store URL.
        products.add(new UbntProduct("USW-Pro-48-PoE", new String[]{"UniFi Switch Pro 48 PoE Gen2"}, "unifi",
                "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.usw_pro_48_poe_nodpi),
                new ProductLinks("https://docs.example/qsg/USW-Pro-48-POE/",
                        "https://docs.example/ds/usw_pro_poe_ds", "https://switch.example/gen2/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/usw-pro-48-poe",
                        1099f, null)));
        // Listed among the "switch" entries with no links, a store URL and price 399f.
        products.add(new UbntProduct("USP-RPS", new String[]{"UniFi SmartPower Redundant Power System"}, "unifi",
                "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.usp_rps_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/usp-rps-beta", 399f,
                        null)));
        // Another "switch" entry with all-null links. Has a store URL and price 499f.
        products.add(new UbntProduct("UBB", new String[]{"UniFi Building-to-Building Bridge"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.ubb_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(
                        "https://store.example/collections/wireless/products/unifi-building-to-building-bridge", 499f,
                        null)));
        // Fully linked, with a store URL and price 99f.
        products.add(new UbntProduct("US8", new String[]{"UniFi Switch 8"}, "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.us8_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/US-8_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Switch_8_DS.pdf",
                        "https://products.example/unifi-switching/unifi-switch-8/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/unifi-switch-8",
                        99f, null)));
        // Shares its datasheet and product page with US8 but uses its own guide URL. Price 109f.
        products.add(new UbntProduct("US8P60", new String[]{"UniFi Switch 8 POE 60W"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.us8p60_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/US-8-60W_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Switch_8_DS.pdf",
                        "https://products.example/unifi-switching/unifi-switch-8/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-8-60w", 109f,
                        null)));
        // Has two names, the second a variant form, at price 199f. US8P150, which follows, repeats
        // this entry's first name, links and store details, making a pair.
        products.add(new UbntProduct("S28150", new String[]{"UniFi Switch 8 POE 150W", "UniFi Switch 8 AT-150W"},
                "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.s28150_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/US-8-150W_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-8-150w/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-8-150w", 199f,
                        null)));
        // Differs from S28150 only in id, drawable id and in listing one name. Both entries match
        // the same first name string.
        products.add(new UbntProduct("US8P150", new String[]{"UniFi Switch 8 POE 150W"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.us8p150_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/US-8-150W_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-8-150w/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-8-150w", 199f,
                        null)));
        // Follows S28150's pairing pattern: two names and price 299f, followed by a one-name entry
        // with the same data.
        products.add(new UbntProduct("S216150", new String[]{"UniFi Switch 16 POE 150W", "UniFi Switch 16 AT-150W"},
                "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.s216150_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/US-16-150W_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-16-150w/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-16-150w", 299f,
                        null)));
        // One-name partner of S216150, with the same guide, datasheet, product page, store URL and
        // 299f price.
        products.add(new UbntProduct("US16P150", new String[]{"UniFi Switch 16 POE 150W"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.us16p150_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/US-16-150W_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-16-150w/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-16-150w", 299f,
                        null)));
        // Its guide, datasheet and product-page URLs are the same three that US48 uses later.
        // Price 215f.
        products.add(new UbntProduct("US24", new String[]{"UniFi Switch 24"}, "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.us24_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_Switch_US-24_US-48_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Switch_US-24_US-48_DS.pdf",
                        "https://products.example/unifi-switching/unifi-switch-2448/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-24", 215f, null)));
        // Two-name entry at price 399f. Its store URL is repeated verbatim in US24P250.
        products.add(new UbntProduct("S224250", new String[]{"UniFi Switch 24 POE 250W", "UniFi Switch 24 AT-250W"},
                "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.s224250_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-24-250w", 399f,
                        null)));
        // One-name partner of S224250, with the same links and store data.
        products.add(new UbntProduct("US24P250", new String[]{"UniFi Switch 24 POE 250W"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.us24p250_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-24-250w", 399f,
                        null)));
        // Price 545f. Its guide and datasheet are the same as S224250's, and it has its own store
        // URL.
        products.add(new UbntProduct("S224500", new String[]{"UniFi Switch 24 POE 500W", "UniFi Switch 24 AT-500W"},
                "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.s224500_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-24-500w", 545f,
                        null)));
        // One-name partner of S224500, with identical links and store fields.
        products.add(new UbntProduct("US24P500", new String[]{"UniFi Switch 24 POE 500W"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.us24p500_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-24_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-24-500w", 545f,
                        null)));
        // Shares all three link URLs with US24. Price 415f with its own store URL.
        products.add(new UbntProduct("US48", new String[]{"UniFi Switch 48"}, "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.us48_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_Switch_US-24_US-48_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Switch_US-24_US-48_DS.pdf",
                        "https://products.example/unifi-switching/unifi-switch-2448/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-48", 415f, null)));
        // Uses a different guide URL from S224250 and S224500, but the same datasheet. Price 835f.
        products.add(new UbntProduct("S248500", new String[]{"UniFi Switch 48 POE 500W", "UniFi Switch 48 AT-500W"},
                "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.s248500_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-48-500w", 835f,
                        null)));
        // One-name partner of S248500.
        products.add(new UbntProduct("US48P500", new String[]{"UniFi Switch 48 POE 500W"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.us48p500_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-48-500w", 835f,
                        null)));
        // Price 1025f. Same three links as S248500.
        products.add(new UbntProduct("S248750", new String[]{"UniFi Switch 48 POE 750W", "UniFi Switch 48 AT-750W"},
                "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.s248750_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-48-750w", 1025f,
                        null)));
        // One-name partner of S248750, which closes the run of alternating two-name and one-name
        // "switch" entries.
        products.add(new UbntProduct("US48P750", new String[]{"UniFi Switch 48 POE 750W"}, "unifi", "switch",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.us48p750_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_PoE_Switch_US-48_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_PoE_Switch.pdf",
                        "https://products.example/unifi-switching/unifi-switch-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifiswitch-48-750w", 1025f,
                        null)));
        // Fully linked, with a store URL and price 599f.
        products.add(new UbntProduct("USXG", new String[]{"UniFi Switch XG"}, "unifi", "switch", new String[0], null,
                new UbntProductImage(null, null, R.drawable.usxg_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi_Switch/UniFi_Switch_US-16-XG_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Switch_US-16-XG_DS.pdf",
                        "https://products.example/unifi-switching/unifi-switch-16-xg/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/unifi-switch-16-xg", 599f,
                        null)));
        // The only entry whose second category is "server". It has three names, one equal to the
        // id, and a BleService pair. The store URL is null and the price is 1999f.
        products.add(new UbntProduct("UAS", new String[]{"UniFi Application Server", "UAS", "UASXG"}, "unifi",
                "server", new String[0],
                new BleService[]{
                        new BleService("6868ac9f-fb18-4f2c-9b01-50ab0743907d", BleServiceMode.parse("factory")),
                        new BleService("8eeb0dea-f4cd-4c8a-8e6e-5e385ca18dae", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.uas_nodpi),
                new ProductLinks("https://docs.example/guides/UniFi/UniFi_UAS_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_XG_Server_DS.pdf",
                        "https://products.example/unifi-routing/unifi-xg-server/"),
                new UbntStoreProductInfo(null, 1999f, null)));
        // Begins the "phone" entries. Store URL null, price 149f.
        products.add(new UbntProduct("UP5c", new String[]{"UniFi Phone"}, "unifi", "phone", new String[0], null,
                new UbntProductImage(null, null, R.drawable.up5c_nodpi),
                new ProductLinks("https://docs.example/guides/unifi_voip/UVP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                        "https://products.example/unifi-voip/uvp/"),
                new UbntStoreProductInfo(null, 149f, null)));
        // Same data as UP5c except for the id and drawable id.
        products.add(new UbntProduct("UP5", new String[]{"UniFi Phone"}, "unifi", "phone", new String[0], null,
                new UbntProductImage(null, null, R.drawable.up5_nodpi),
                new ProductLinks("https://docs.example/guides/unifi_voip/UVP_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                        "https://products.example/unifi-voip/uvp/"),
                new UbntStoreProductInfo(null, 149f, null)));
        // Price 229f. Shares its datasheet and product page with UP5c and UP5, and has its own
        // guide URL.
        products.add(new UbntProduct("UP5tc", new String[]{"UniFi Phone Pro"}, "unifi", "phone", new String[0], null,
                new UbntProductImage(null, null, R.drawable.up5tc_nodpi),
                new ProductLinks("https://docs.example/guides/unifi_voip/UVP-Pro_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                        "https://products.example/unifi-voip/uvp/"),
                new UbntStoreProductInfo(null, 229f, null)));
        // Same data as UP5tc apart from id and drawable id.
        products.add(new UbntProduct("UP5t", new String[]{"UniFi Phone Pro"}, "unifi", "phone", new String[0], null,
                new UbntProductImage(null, null, R.drawable.up5t_nodpi),
                new ProductLinks("https://docs.example/guides/unifi_voip/UVP-Pro_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                        "https://products.example/unifi-voip/uvp/"),
                new UbntStoreProductInfo(null, 229f, null)));
        // Has two names, its own guide and product page, and price 399f with a null store URL.
        products.add(new UbntProduct("UP7c", new String[]{"UniFi Phone Executive", "Phone Executive"}, "unifi",
                "phone", new String[0], null,
                new UbntProductImage(null, null, R.drawable.up7c_nodpi),
                new ProductLinks("https://docs.example/guides/unifi_voip/UVP-Executive_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                        "https://products.example/unifi-voip/uvp-executive/"),
                new UbntStoreProductInfo(null, 399f, null)));
        // One-name partner of UP7c with the same links and price. Its only name equals UP7c's
        // first name.
        products.add(new UbntProduct("UP7", new String[]{"UniFi Phone Executive"}, "unifi", "phone", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.up7_nodpi),
                new ProductLinks("https://docs.example/guides/unifi_voip/UVP-Executive_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_VoIP_Phone_DS.pdf",
                        "https://products.example/unifi-voip/uvp-executive/"),
                new UbntStoreProductInfo(null, 399f, null)));
        // First entry whose second category string is null, under "unifi_led". Has a store URL and
        // price 139f.
        products.add(new UbntProduct("ULP2PE2", new String[]{"UniFi LED Panel"}, "unifi_led", null, new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.ulp2pe2_nodpi),
                new ProductLinks("http://docs.example/qsg/uled-at", "http://docs.example/ds/unifi_led_ds.pdf",
                        "https://led.example/"),
                new UbntStoreProductInfo("https://store.example/collections/led/products/unifi-led-panel", 139f,
                        null)));
        // Same datasheet and product page as ULP2PE2. Its own guide and store URL, price 49f.
        products.add(new UbntProduct("ULDPE2", new String[]{"UniFi LED Dimmer"}, "unifi_led", null, new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.uldpe2_nodpi),
                new ProductLinks("http://docs.example/qsg/udim-at", "http://docs.example/ds/unifi_led_ds.pdf",
                        "https://led.example/"),
                new UbntStoreProductInfo("https://store.example/collections/led/products/unifi-led-dimmer", 49f,
                        null)));
        // Its third store field holds "UVC G3", the exact id string of a later entry, while the
        // store URL and price are null. The product-page slot is null too.
        products.add(new UbntProduct("UVC", new String[]{"UniFi Video Camera"}, "unifi_video", "uvc", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.uvc_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf", null),
                new UbntStoreProductInfo(null, null, "UVC G3")));
        // Its id contains a space, so ids are not limited to identifier-like strings. The third
        // store field, "UVC G3 Dome", equals the id of the entry after UVC G3.
        products.add(new UbntProduct("UVC Dome", new String[]{"UniFi Video Camera Dome"}, "unifi_video", "uvc",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_dome_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC_Dome_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf", null),
                new UbntStoreProductInfo(null, null, "UVC G3 Dome")));
        // Points to the "UVC G3 Pro" id through its third store field. Like its neighbours, it has
        // null product-page, store-URL and price slots.
        products.add(new UbntProduct("UVC Pro", new String[]{"UniFi Video Camera PRO"}, "unifi_video", "uvc",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_pro_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC-PRO_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf", null),
                new UbntStoreProductInfo(null, null, "UVC G3 Pro")));
        // Its third store field is "UVC G3 Flex", not a string built from its own id suffix. Each
        // cross-reference is written out explicitly per entry rather than derived from the id.
        products.add(new UbntProduct("UVC Micro", new String[]{"UniFi Video Camera Micro"}, "unifi_video", "uvc",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_micro_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC-Micro_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf", null),
                new UbntStoreProductInfo(null, null, "UVC G3 Flex")));
        // The target of UVC's third store field. Has its own store URL and price 149f, and a null
        // third field, so references go only one level deep.
        products.add(new UbntProduct("UVC G3", new String[]{"UniFi Video Camera G3"}, "unifi_video", "uvc",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_g3_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC-G3_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                        "https://products.example/unifi-video/unifi-video-camera-g3/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/surveillance/products/unifi-video-camera-g3", 149f, null)));
        // Target of UVC Dome's reference. Price 149f, sharing its datasheet with the other G3
        // entries.
        products.add(new UbntProduct("UVC G3 Dome", new String[]{"UniFi Video Camera G3 Dome"}, "unifi_video", "uvc",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_g3_dome_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC-G3-DOME_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                        "https://products.example/unifi-video/unifi-video-camera-g3-dome/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/surveillance/products/unifi-video-camera-g3-dome", 149f,
                        null)));
        // Price 199f. No entry's third store field names this id, unlike the G3 entries around it.
        products.add(new UbntProduct("UVC G3 Micro", new String[]{"UniFi Video Camera G3 Micro"}, "unifi_video",
                "uvc", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_g3_micro_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC-G3-Micro_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                        "https://products.example/unifi-video/unifi-video-camera-g3-micro/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/surveillance/products/unifi-video-g3-micro", 199f, null)));
        // Referenced by the UVC Pro entry. Price 299f with its own store URL.
        products.add(new UbntProduct("UVC G3 Pro", new String[]{"UniFi Video Camera G3 Pro"}, "unifi_video", "uvc",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_g3_pro_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UVC-G3-PRO_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                        "https://products.example/unifi-video/unifi-video-camera-g3-pro/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/surveillance/products/unifi-video-g3-pro-camera-1", 299f,
                        null)));
        // Referenced by UVC Micro. Price 79f, and its product page is on a separate host from its
        // siblings'.
        products.add(new UbntProduct("UVC G3 Flex", new String[]{"UniFi Video Camera G3 Flex"}, "unifi_video", "uvc",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.uvc_g3_flex_nodpi),
                new ProductLinks("http://docs.example/guides/unifivideo/UVC-G3_Flex_QSG.pdf",
                        "https://docs.example/datasheets/unifi/UniFi_Video_G3_DS.pdf",
                        "https://video.example/g3-flex"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/surveillance/products/unifi-video-g3-flex-camera", 79f,
                        null)));
        // Category pair "unifi_video"/"nvr". Has two names and three links, and every store field
        // is null.
        products.add(new UbntProduct("NVR", new String[]{"UniFi NVR", "UniFi NVR BT"}, "unifi_video", "nvr",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.nvr_nodpi),
                new ProductLinks("https://docs.example/guides/unifivideo/UniFi_NVR.pdf",
                        "https://docs.example/datasheets/unifi/UniFI_Video_DS.pdf",
                        "https://products.example/unifi-video/unifi-nvr/"),
                new UbntStoreProductInfo(null, null, null)));
        // First entry with a non-empty tag array, holding one string. Its third store field refers
        // to the ACB-AC id further down.
        products.add(new UbntProduct("AGW", new String[]{"airGateway", "AirGateway"}, "air_max", "air_gateway",
                new String[]{"AirGW"}, null,
                new UbntProductImage(null, null, R.drawable.agw_nodpi),
                new ProductLinks("https://docs.example/guides/airgateway/airGateway_QSG.pdf",
                        "https://docs.example/datasheets/airgateway/airGateway_DS.pdf",
                        "https://products.example/accessories/airgateway/"),
                new UbntStoreProductInfo(null, null, "ACB-AC")));
        // Has three names and the same tag and ACB-AC reference as AGW. Its guide URL is its own,
        // and it shares AGW's datasheet and product page.
        products.add(new UbntProduct("AGW-LR", new String[]{"airGateway LR", "AirGateway LR", "Air Gateway LR"},
                "air_max", "air_gateway", new String[]{"AirGW"}, null,
                new UbntProductImage(null, null, R.drawable.agw_lr_nodpi),
                new ProductLinks("https://docs.example/guides/airgateway/airGateway_LR_QSG.pdf",
                        "https://docs.example/datasheets/airgateway/airGateway_DS.pdf",
                        "https://products.example/accessories/airgateway/"),
                new UbntStoreProductInfo(null, null, "ACB-AC")));
        // Uses a different tag string from AGW and AGW-LR, and its name array repeats its id.
        // Keeps the ACB-AC reference.
        products.add(new UbntProduct("AGW-Pro", new String[]{"airGateway Pro", "AGW-Pro"}, "air_max", "air_gateway",
                new String[]{"AirGWP"}, null,
                new UbntProductImage(null, null, R.drawable.agw_pro_nodpi),
                new ProductLinks("https://docs.example/guides/airgateway/airGateway_PRO_QSG.pdf",
                        "https://docs.example/datasheets/airgateway/airGateway_DS.pdf",
                        "https://products.example/accessories/airgateway/"),
                new UbntStoreProductInfo(null, null, "ACB-AC")));
        // Same tag as AGW-Pro, but its third store field is null, so it does not refer to ACB-AC
        // as the three entries before it do.
        products.add(new UbntProduct("AGW-Installer",
                new String[]{"airGateway Pro Installer", "airGateway Installer", "AGW-Installer"}, "air_max",
                "air_gateway", new String[]{"AirGWP"}, null,
                new UbntProductImage(null, null, R.drawable.agw_installer_nodpi),
                new ProductLinks("https://docs.example/guides/airgateway/airGateway_AG-PRO-INS_QSG.pdf",
                        "https://docs.example/datasheets/airgateway/airGateway_Pro_Installer_DS.pdf",
                        "https://products.example/accessories/airgateway/"),
                new UbntStoreProductInfo(null, null, null)));
        // Starts the "air_max" entries with the "xm" tag. Its third name, "AG2-HP", is shared with
        // the next entry. Price 59f with a null store URL.
        products.add(new UbntProduct("AG-HP-2G16", new String[]{"AirGrid M2 HP 2G16", "AG-HP-2G16", "AG2-HP"},
                "air_max", "m2", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.ag_hp_2g16_nodpi),
                new ProductLinks("https://docs.example/guides/airgrid/airGrid_AG-HP-2G16_QSG.pdf",
                        "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                        "https://products.example/airmax/airgridm/"),
                new UbntStoreProductInfo(null, 59f, null)));
        // Shares the name "AG2-HP", the datasheet and the product page with AG-HP-2G16. Price 69f.
        products.add(new UbntProduct("AG-HP-2G20", new String[]{"AirGrid M2 HP 2G20", "AG-HP-2G20", "AG2-HP"},
                "air_max", "m2", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.ag_hp_2g20_nodpi),
                new ProductLinks("https://docs.example/guides/airgrid/airGrid_AG-HP-2G20_QSG.pdf",
                        "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                        "https://products.example/airmax/airgridm/"),
                new UbntStoreProductInfo(null, 69f, null)));
        // Only a product-page link is set. The store holder is all null.
        products.add(new UbntProduct("AG5", new String[]{"AirGrid M5"}, "air_max", "m5", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.ag5_nodpi),
                new ProductLinks(null, null, "https://products.example/airmax/airgridm/"),
                new UbntStoreProductInfo(null, null, null)));
        // Its third name, "AG5-HP", is shared with AG-HP-5G27. Has a store URL and price 59f.
        products.add(new UbntProduct("AG-HP-5G23", new String[]{"AirGrid M5 HP", "AG-HP-5G23", "AG5-HP"}, "air_max",
                "m5", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.ag_hp_5g23_nodpi),
                new ProductLinks("https://docs.example/guides/airgrid/airGrid_AG-HP-5G23_QSG.pdf",
                        "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                        "https://products.example/airmax/airgridm/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airgrid-m5-23dbi", 59f,
                        null)));
        // Mirrors AG-HP-5G23, with its own guide URL, store URL and price 69f.
        products.add(new UbntProduct("AG-HP-5G27", new String[]{"AirGrid M5 HP", "AG-HP-5G27", "AG5-HP"}, "air_max",
                "m5", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.ag_hp_5g27_nodpi),
                new ProductLinks("https://docs.example/guides/airgrid/airGrid_AG-HP-5G27_QSG.pdf",
                        "https://docs.example/datasheets/airgridm/airGrid_HP.pdf",
                        "https://products.example/airmax/airgridm/"),
                new UbntStoreProductInfo("https://shop.example/collections/wireless/products/airgrid-m5-27dbi", 69f,
                        null)));
        // Category "m2" with tag "xm". Its guide URL is shared with BS5-HP, B5N and pS2-HP. Store
        // URL and price 79f.
        products.add(new UbntProduct("B2N", new String[]{"Bullet M2 HP", "Bullet M2"}, "air_max", "m2",
                new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.b2n_nodpi),
                new ProductLinks("https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                        "https://docs.example/datasheets/bulletm/bm_ds_web.pdf",
                        "https://products.example/airmax/bulletm/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/bullet2", 79f, null)));
        // Links set, every store field null.
        products.add(new UbntProduct("B2T", new String[]{"Bullet M2 Titanium"}, "air_max", "m2", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.b2t_nodpi),
                new ProductLinks("https://docs.example/guides/bullet/Bullet-M-Ti_QSG.pdf",
                        "https://docs.example/datasheets/bulletm/BulletM_Ti_DS.pdf",
                        "https://products.example/airmax/bulletm/"),
                new UbntStoreProductInfo(null, null, null)));
        // Passes an empty tag array, while B5N, which has the same links and price, passes "xm".
        // Tag sets therefore differ between entries that otherwise match.
        products.add(new UbntProduct("BS5-HP", new String[]{"Bullet M5 HP", "Bullet5 HP"}, "air_max", "m5",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.bs5_hp_nodpi),
                new ProductLinks("https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                        "https://docs.example/datasheets/bulletm/bm_ds_web.pdf",
                        "https://products.example/airmax/bulletm/"),
                new UbntStoreProductInfo(null, 79f, null)));
        // Price 79f with a null store URL. Its first name string is also BS5-HP's first name.
        products.add(new UbntProduct("B5N", new String[]{"Bullet M5 HP", "Bullet M5"}, "air_max", "m5",
                new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.b5n_nodpi),
                new ProductLinks("https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                        "https://docs.example/datasheets/bulletm/bm_ds_web.pdf",
                        "https://products.example/airmax/bulletm/"),
                new UbntStoreProductInfo(null, 79f, null)));
        // Same guide and datasheet as B2T, under category "m5". No store data.
        products.add(new UbntProduct("B5T", new String[]{"Bullet M5 Titanium"}, "air_max", "m5", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.b5t_nodpi),
                new ProductLinks("https://docs.example/guides/bullet/Bullet-M-Ti_QSG.pdf",
                        "https://docs.example/datasheets/bulletm/BulletM_Ti_DS.pdf",
                        "https://products.example/airmax/bulletm/"),
                new UbntStoreProductInfo(null, null, null)));
        // Category "ac25" with tag "2wa". Its three names include the id itself.
        products.add(new UbntProduct("B-DB-AC", new String[]{"Bullet AC", "B-DB-AC", "BAC"}, "air_max", "ac25",
                new String[]{"2wa"}, null,
                new UbntProductImage(null, null, R.drawable.b_db_ac_nodpi),
                new ProductLinks("https://docs.example/guides/bullet_ac/Bullet-AC_QSG.pdf",
                        "https://docs.example/datasheets/bullet_ac/Bullet_AC_DS.pdf",
                        "https://products.example/airmax/bullet-ac/"),
                new UbntStoreProductInfo(null, null, null)));
        // Same category and tag as B-DB-AC but no links and no store data.
        products.add(new UbntProduct("BulletAC-IP67", new String[]{"Bullet AC-IP67", "Bullet AC IP67"}, "air_max",
                "ac25", new String[]{"2wa"}, null,
                new UbntProductImage(null, null, R.drawable.bulletac_ip67_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Null second category with an empty tag array. The product-page slot is null.
        products.add(new UbntProduct("CRM-P", new String[]{"CRM Point"}, "air_max", null, new String[0], null,
                new UbntProductImage(null, null, R.drawable.crm_p_nodpi),
                new ProductLinks("https://docs.example/guides/crmpoint/CRM_Point_CRM-P_QSG.pdf",
                        "https://docs.example/datasheets/crmpoint/CRM_Point_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Tag "xw" rather than "xm". Store fields all null.
        products.add(new UbntProduct("IS-M5", new String[]{"ISO Station M5"}, "air_max", "m5", new String[]{"xw"},
                null,
                new UbntProductImage(null, null, R.drawable.is_m5_nodpi),
                new ProductLinks("https://docs.example/guides/IsoStation/IsoStation_M5_QSG.pdf",
                        "https://docs.example/datasheets/IsoStation/IsoStation_M5_DS.pdf",
                        "https://products.example/airmax/isostation-m/"),
                new UbntStoreProductInfo(null, null, null)));
        // Category "ac5" with tag "wa". Its third name is a short alias; several later entries
        // share short aliases, so such a string can match more than one entry.
        products.add(new UbntProduct("IS-5AC", new String[]{"ISO Station 5AC", "IS-5AC", "I5C"}, "air_max", "ac5",
                new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.is_5ac_nodpi),
                new ProductLinks("https://docs.example/guides/IsoStation/IsoStation_5AC_QSG.pdf",
                        "https://docs.example/datasheets/IsoStation/IsoStation_5AC_DS.pdf",
                        "https://products.example/airmax/isostation-ac/"),
                new UbntStoreProductInfo(null, null, null)));
        // Tag "xw", with a store URL and price 49f.
        products.add(new UbntProduct("LB5", new String[]{"LiteBeam M5"}, "air_max", "m5", new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.lb5_nodpi),
                new ProductLinks("https://docs.example/guides/litebeam/LiteBeam_LBE-M5-23_QSG.pdf",
                        "https://docs.example/datasheets/LiteBeam/LiteBeam_ds.pdf",
                        "https://products.example/airmax/litebeam-m5/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/litebeam-m5", 49f,
                        null)));
        // Its last name, "L5C", also appears in LBE-5AC-Gen2 and LAP-120, so that alias matches
        // three entries.
        products.add(new UbntProduct("LBE-5AC-23", new String[]{"LiteBeam 5AC 23", "LBE-5AC-23", "L5C"}, "air_max",
                "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.lbe_5ac_23_nodpi),
                new ProductLinks("https://docs.example/guides/LiteBeam_ac/LBE-5AC-23_QSG.pdf",
                        "https://docs.example/datasheets/LiteBeam/LiteBeam_ds.pdf",
                        "https://products.example/airmax/litebeam-ac/"),
                new UbntStoreProductInfo(null, null, null)));
        // Price 65f with a store URL. Its datasheet is shared with LBE-5AC-LR.
        products.add(new UbntProduct("LBE-5AC-Gen2", new String[]{"LiteBeam 5AC Gen2", "LBE-5AC-Gen2", "L5C"},
                "air_max", "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.lbe_5ac_gen2_nodpi),
                new ProductLinks("https://docs.example/guides/LiteBeam_Gen2/LiteBeam_5AC-Gen2_QSG.pdf",
                        "https://docs.example/datasheets/LiteBeam/LiteBeam_AC_Gen2_DS.pdf",
                        "https://products.example/airmax/litebeam-ac-gen2/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/litebeam-5ac-gen2", 65f,
                        null)));
        // One name and an extensionless guide URL. Store fields all null.
        products.add(new UbntProduct("LBE-5AC-LR", new String[]{"LiteBeam 5AC LR"}, "air_max", "ac5",
                new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.lbe_5ac_lr_nodpi),
                new ProductLinks("https://docs.example/qsg/lbe-5ac-lr",
                        "https://docs.example/datasheets/LiteBeam/LiteBeam_AC_Gen2_DS.pdf",
                        "https://products.example/airmax/litebeam-ac-gen2/"),
                new UbntStoreProductInfo(null, null, null)));
        // Has five names, the most of any entry up to here, ending with the shared "L5C" alias.
        // Price 89f.
        products.add(new UbntProduct("LAP-120",
                new String[]{"LiteBeam 5AC-16-120", "LiteAP AC", "LiteBeam 5AC 16 120", "LBE-5AC-16-120", "L5C"},
                "air_max", "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.lap_120_nodpi),
                new ProductLinks("https://docs.example/guides/LiteBeam_ac/LiteBeam_LBE-5AC-16-120_QSG.pdf",
                        "https://docs.example/datasheets/LiteBeam/LiteBeam_DS.pdf",
                        "https://products.example/airmax/liteap-ac/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/litebeam-5ac-ap", 89f,
                        null)));
        // Store URL set but price null, so URL and price are present independently, the reverse of
        // the earlier null-URL priced entries.
        products.add(new UbntProduct("LAP-GPS", new String[]{"LiteAP GPS"}, "air_max", "ac5", new String[]{"wa"},
                null,
                new UbntProductImage(null, null, R.drawable.lap_gps_nodpi),
                new ProductLinks("https://docs.example/qsg/lap-gps",
                        "https://docs.example/datasheets/LiteAP_ac/LiteAP_AC_DS.pdf",
                        "https://www.products.example/airmax/liteap-ac/"),
                new UbntStoreProductInfo("https://store.example/products/lite-ap-gps", null, null)));
        // Has a store URL and price 89f, with tag "xw".
        products.add(new UbntProduct("N2B-13", new String[]{"NanoBeam M2 13"}, "air_max", "m2", new String[]{"xw"},
                null,
                new UbntProductImage(null, null, R.drawable.n2b_13_nodpi),
                new ProductLinks("https://docs.example/guides/nanobeam/NBE-M2-13_QSG.pdf",
                        "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                        "https://products.example/airmax/nanobeamm/"),
                new UbntStoreProductInfo("https://store.example/products/nanobeam-m2-13", 89f, null)));
        // Three names. Its first name is also N5B-16's first name, and both pass the same store
        // URL and price 67f.
        products.add(new UbntProduct("N5B", new String[]{"NanoBeam M5 16", "NanoBeam M5", "NanoBeamM5"}, "air_max",
                "m5", new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.n5b_nodpi),
                new ProductLinks("https://docs.example/guides/nanobeam/NBE_M5_16_QSG.pdf",
                        "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                        "https://products.example/airmax/nanobeamm/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/5-ghz-nanobeam-16-db",
                        67f, null)));
        // Shares its guide, datasheet, product page, store URL and price with N5B.
        products.add(new UbntProduct("N5B-16", new String[]{"NanoBeam M5 16", "NanoBeamM5 16"}, "air_max", "m5",
                new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.n5b_16_nodpi),
                new ProductLinks("https://docs.example/guides/nanobeam/NBE_M5_16_QSG.pdf",
                        "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                        "https://products.example/airmax/nanobeamm/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/5-ghz-nanobeam-16-db",
                        67f, null)));
        // Has its own guide and store URL, at price 89f.
        products.add(new UbntProduct("N5B-19", new String[]{"NanoBeam M5 19", "NanoBeamM5 19"}, "air_max", "m5",
                new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.n5b_19_nodpi),
                new ProductLinks("https://docs.example/guides/nanobeam/NBE_M5_19_QSG.pdf",
                        "https://docs.example/datasheets/nanobeam/NanoBeam_DS.pdf",
                        "https://products.example/airmax/nanobeamm/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/5-ghz-nanobeam-19-db",
                        89f, null)));
        // Category "ac2" with tag "2wa". Price 99f.
        products.add(new UbntProduct("NBE-2AC-13", new String[]{"NanoBeam 2AC 13", "NBE-2AC-13", "N2C"}, "air_max",
                "ac2", new String[]{"2wa"}, null,
                new UbntProductImage(null, null, R.drawable.nbe_2ac_13_nodpi),
                new ProductLinks("https://docs.example/guides/NanoBeam_Gen2/NanoBeam_2AC-13_QSG.pdf",
                        "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_2AC_DS.pdf",
                        "https://products.example/airmax/nanobeam-ac-gen2/"),
                new UbntStoreProductInfo("https://store.example/products/nanobeam-2ac-13", 99f, null)));
        // Product page null, and price 80f without a store URL. Its alias "N5C" is shared with
        // NBE-5AC-19, NBE-5AC-Gen2 and NS-5AC.
        products.add(new UbntProduct("NBE-5AC-16", new String[]{"NanoBeam 5AC 16", "NBE-5AC-16", "N5C"}, "air_max",
                "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.nbe_5ac_16_nodpi),
                new ProductLinks("https://docs.example/guides/NanoBeam_ac/NanoBeam_NBE-5AC-16_QSG.pdf",
                        "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_ac_DS.pdf", null),
                new UbntStoreProductInfo(null, 80f, null)));
        // Same links as NBE-5AC-16 but tag "xc" instead of "wa", and every store field null.
        products.add(new UbntProduct("NBE-5AC-19", new String[]{"NanoBeam 5AC 19", "NBE-5AC-19", "N5C"}, "air_max",
                "ac5", new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.nbe_5ac_19_nodpi),
                new ProductLinks("https://docs.example/guides/NanoBeam_ac/NanoBeam_NBE-5AC-19_QSG.pdf",
                        "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_ac_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Two tags, "xc" and "wa", combining those of the previous two entries. Price 99f.
        products.add(new UbntProduct("NBE-5AC-Gen2", new String[]{"NanoBeam 5AC Gen2", "NBE-5AC-Gen2", "N5C"},
                "air_max", "ac5", new String[]{"xc", "wa"}, null,
                new UbntProductImage(null, null, R.drawable.nbe_5ac_gen2_nodpi),
                new ProductLinks("https://docs.example/guides/NanoBeam_Gen2/NanoBeam_5AC-Gen2_QSG.pdf",
                        "https://docs.example/datasheets/NanoBeam_ac/NanoBeam_AC_Gen2_DS.pdf",
                        "https://products.example/airmax/nanobeam-ac-gen2/"),
                new UbntStoreProductInfo("https://store.example/products/nanobeam-5ac-gen2", 99f, null)));
        // Its guide URL is shared with NBM5. Store fields all null.
        products.add(new UbntProduct("NB2", new String[]{"NanoBridge M2"}, "air_max", "m2", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.nb2_nodpi),
                new ProductLinks("https://docs.example/guides/nanobridge/NanoBridge_M2_M5_QSG.pdf",
                        "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                        "https://products.example/airmax/nanobridgem/"),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m3". Its guide URL is shared with B36 and NB9.
        products.add(new UbntProduct("NB3", new String[]{"NanoBridge M3"}, "air_max", "m3", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.nb3_nodpi),
                new ProductLinks("https://docs.example/guides/nanobridge/NanoBridge_M3_M365_M9_QSG.pdf",
                        "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                        "https://products.example/airmax/nanobridgem/"),
                new UbntStoreProductInfo(null, null, null)));
        // Same guide and datasheet as NB2, with category "m5".
        products.add(new UbntProduct("NBM5", new String[]{"NanoBridge M5"}, "air_max", "m5", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.nbm5_nodpi),
                new ProductLinks("https://docs.example/guides/nanobridge/NanoBridge_M2_M5_QSG.pdf",
                        "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                        "https://products.example/airmax/nanobridgem/"),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m365", with the same guide as NB3.
        products.add(new UbntProduct("B36", new String[]{"NanoBridge M365"}, "air_max", "m365", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.b36_nodpi),
                new ProductLinks("https://docs.example/guides/nanobridge/NanoBridge_M3_M365_M9_QSG.pdf",
                        "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                        "https://products.example/airmax/nanobridgem/"),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m900". It is the last of five consecutive entries that share one datasheet
        // URL.
        products.add(new UbntProduct("NB9", new String[]{"NanoBridge M900"}, "air_max", "m900", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.nb9_nodpi),
                new ProductLinks("https://docs.example/guides/nanobridge/NanoBridge_M3_M365_M9_QSG.pdf",
                        "https://docs.example/datasheets/nanobridgem/nbm_ds_web.pdf",
                        "https://products.example/airmax/nanobridgem/"),
                new UbntStoreProductInfo(null, null, null)));
        // The link arguments start on a new line because the guide URL is long. That guide,
        // datasheet and product page are shared with the six entries that follow.
        products.add(new UbntProduct("LM2", new String[]{"NanoStation loco M2", "NanoStation Loco M2"}, "air_max",
                "m2", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.lm2_nodpi),
                new ProductLinks(
                        "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                        "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                        "https://products.example/airmax/nanostationm/"),
                new UbntStoreProductInfo("https://store.example/products/2-4-ghz-loco", 49f, null)));
        // Two tags, "xm" and "xw". Its store URL and 67f price equal N5N's.
        products.add(new UbntProduct("LM5", new String[]{"NanoStation loco M5", "NanoStation Loco M5"}, "air_max",
                "m5", new String[]{"xm", "xw"}, null,
                new UbntProductImage(null, null, R.drawable.lm5_nodpi),
                new ProductLinks(
                        "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                        "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                        "https://products.example/airmax/nanostationm/"),
                new UbntStoreProductInfo("https://store.example/products/nanolocom5", 67f, null)));
        // Price 129f with a null store URL.
        products.add(new UbntProduct("N9N", new String[]{"NanoStation loco M900", "NanoStation Loco M900"},
                "air_max", "m900", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.n9n_nodpi),
                new ProductLinks(
                        "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                        "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                        "https://products.example/airmax/nanostationm/"),
                new UbntStoreProductInfo(null, 129f, null)));
        // Store URL with price 89f.
        products.add(new UbntProduct("N2N", new String[]{"NanoStation M2"}, "air_max", "m2", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.n2n_nodpi),
                new ProductLinks(
                        "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                        "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                        "https://products.example/airmax/nanostationm/"),
                new UbntStoreProductInfo("https://store.example/products/nanostation2", 89f, null)));
        // Price 129f, no store URL.
        products.add(new UbntProduct("NS3", new String[]{"NanoStation M3"}, "air_max", "m3", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.ns3_nodpi),
                new ProductLinks(
                        "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                        "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                        "https://products.example/airmax/nanostationm/"),
                new UbntStoreProductInfo(null, 129f, null)));
        // Price 129f with a store URL, unlike NS3, which has the same price and none.
        products.add(new UbntProduct("N36", new String[]{"NanoStation M365"}, "air_max", "m365", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.n36_nodpi),
                new ProductLinks(
                        "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                        "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                        "https://products.example/airmax/nanostationm/"),
                new UbntStoreProductInfo("https://store.example/products/nanostation-m365", 129f, null)));
        // Same tags, store URL and 67f price as LM5. The two differ only in id, names and drawable
        // id.
        products.add(new UbntProduct("N5N", new String[]{"NanoStation M5"}, "air_max", "m5", new String[]{"xm", "xw"},
                null,
                new UbntProductImage(null, null, R.drawable.n5n_nodpi),
                new ProductLinks(
                        "https://docs.example/guides/NanoStation_M/NanoStation_M_Loco_M_multilingual_QSG.pdf",
                        "https://docs.example/datasheets/nanostationm/nsm_ds_web.pdf",
                        "https://products.example/airmax/nanostationm/"),
                new UbntStoreProductInfo("https://store.example/products/nanolocom5", 67f, null)));
        // Its names include two short aliases. Price 49f with a store URL.
        products.add(new UbntProduct("Loco5AC", new String[]{"NanoStation 5AC loco", "N5L", "NS-5ACL"}, "air_max",
                "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.loco5ac_nodpi),
                new ProductLinks("https://docs.example/guides/NanoStation_ac/NS-5ACL_QSG.pdf",
                        "https://docs.example/datasheets/NanoStation_AC/NanoStation_AC_DS.pdf",
                        "https://products.example/airmax/nanostation-ac/"),
                new UbntStoreProductInfo("https://store.example/products/nanostation-5ac", 49f, null)));
        // Shares its datasheet and product page with Loco5AC. Price 129f, and its second name is
        // the shared alias "N5C".
        products.add(new UbntProduct("NS-5AC", new String[]{"NanoStation 5AC", "N5C"}, "air_max", "ac5",
                new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.ns_5ac_nodpi),
                new ProductLinks("https://docs.example/guides/NanoStation_ac/NS-5AC_QSG.pdf",
                        "https://docs.example/datasheets/NanoStation_AC/NanoStation_AC_DS.pdf",
                        "https://products.example/airmax/nanostation-ac/"),
                new UbntStoreProductInfo("https://store.example/products/nanostation-ac", 129f, null)));
        // Product page null and store fields all null.
        products.add(new UbntProduct("pS2-HP", new String[]{"PicoStation M2", "PicoStation2 HP"}, "air_max", "m2",
                new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.ps2_hp_nodpi),
                new ProductLinks("https://docs.example/guides/Combo/Bullet_Pico_Loco_NS_QSG.pdf",
                        "https://docs.example/datasheets/picostationm/picom2hp_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Three names and tag "xw". Price 79f.
        products.add(new UbntProduct("P2B-400", new String[]{"PowerBeam M2 400", "PowerBeamM2 400", "PowerBeam M2"},
                "air_max", "m2", new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.p2b_400_nodpi),
                new ProductLinks("https://docs.example/guides/powerbeam/PowerBeam_PBE-M2-400_QSG.pdf",
                        "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                        "https://products.example/airmax/powerbeam/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-m2-400mm-us", 79f, null)));
        // Same datasheet and product page as P2B-400. Price 79f.
        products.add(new UbntProduct("P5B-300", new String[]{"PowerBeam M5 300", "PowerBeamM5 300", "PowerBeam M5"},
                "air_max", "m5", new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.p5b_300_nodpi),
                new ProductLinks("https://docs.example/guides/powerbeam/PowerBeam_M5-300_QSG.pdf",
                        "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                        "https://products.example/airmax/powerbeam/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-m5-300", 79f, null)));
        // Price 95f. Its datasheet and product page are shared with P5B-400-ISO.
        products.add(new UbntProduct("P5B-300-ISO", new String[]{"PowerBeam M5 300-ISO"}, "air_max", "m5",
                new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.p5b_300_iso_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ISO/PBE-M5-300-ISO_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ISO/PowerBeam_ISO_DS.pdf",
                        "https://products.example/airmax/powerbeam-m5-iso/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-m5-300mm-isolator-us", 95f,
                        null)));
        // Price 95f, the same as P5B-300-ISO.
        products.add(new UbntProduct("P5B-400", new String[]{"PowerBeam M5 400"}, "air_max", "m5", new String[]{"xw"},
                null,
                new UbntProductImage(null, null, R.drawable.p5b_400_nodpi),
                new ProductLinks("https://docs.example/guides/powerbeam/PowerBeam_PBE-M5-400_QSG.pdf",
                        "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                        "https://products.example/airmax/powerbeam/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-m5-400", 95f, null)));
        // Links set, store fields all null.
        products.add(new UbntProduct("P5B-400-ISO", new String[]{"PowerBeam M5 400-ISO"}, "air_max", "m5",
                new String[]{"xw"}, null,
                new UbntProductImage(null, null, R.drawable.p5b_400_iso_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ISO/PBE-M5-400-ISO_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ISO/PowerBeam_ISO_DS.pdf",
                        "https://products.example/airmax/powerbeam-m5-iso/"),
                new UbntStoreProductInfo(null, null, null)));
        // Price 199f with a store URL.
        products.add(new UbntProduct("P5B-620", new String[]{"PowerBeam M5 620"}, "air_max", "m5", new String[]{"xw"},
                null,
                new UbntProductImage(null, null, R.drawable.p5b_620_nodpi),
                new ProductLinks("https://docs.example/guides/powerbeam/PowerBeam_PBE-M5-620_QSG.pdf",
                        "https://docs.example/datasheets/powerbeam/PowerBeam_DS.pdf",
                        "https://products.example/airmax/powerbeam/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-m5-620", 199f, null)));
        // Category "ac2", tag "2wa", price 119f.
        products.add(new UbntProduct("PBE-2AC-400", new String[]{"PowerBeam 2AC 400", "PBE-2AC-400", "P2C"},
                "air_max", "ac2", new String[]{"2wa"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_2ac_400_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_Gen2/PowerBeam_2AC-400_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac/PowerBeam_PBE-2AC-400_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac-gen2/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-2ac-400mm-us-1", 119f, null)));
        // Starts the run of nine entries carrying the "P5C" alias. Product page null and store
        // fields all null.
        products.add(new UbntProduct("PBE-5AC-300", new String[]{"PowerBeam 5AC 300", "PBE-5AC-300", "P5C"},
                "air_max", "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_300_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-300_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // The name array starts on its own line. Store fields null.
        products.add(new UbntProduct("PBE-5AC-300-ISO",
                new String[]{"PowerBeam 5AC 300 ISO", "PBE-5AC-300-ISO", "P5C"}, "air_max", "ac5",
                new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_300_iso_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ac_ISO/PBE-5AC-300-ISO_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_ac_ISO_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac-iso/"),
                new UbntStoreProductInfo(null, null, null)));
        // Same datasheet as PBE-5AC-300, with a null product page.
        products.add(new UbntProduct("PBE-5AC-400", new String[]{"PowerBeam 5AC 400", "PBE-5AC-400", "P5C"},
                "air_max", "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_400_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-400_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Same datasheet and product page as PBE-5AC-300-ISO. Store all null.
        products.add(new UbntProduct("PBE-5AC-400-ISO",
                new String[]{"PowerBeam 5AC 400 ISO", "PBE-5AC-400-ISO", "P5C"}, "air_max", "ac5",
                new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_400_iso_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ac_ISO/PBE-5AC-400-ISO_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_ac_ISO_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac-iso/"),
                new UbntStoreProductInfo(null, null, null)));
        // Tag "xc" instead of "wa". Price 159f.
        products.add(new UbntProduct("PBE-5AC-500", new String[]{"PowerBeam 5AC 500", "PBE-5AC-500", "P5C"},
                "air_max", "ac5", new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_500_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-500_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-5ac-500mm-us", 159f, null)));
        // Tag "xc", price 185f.
        products.add(new UbntProduct("PBE-5AC-500-ISO",
                new String[]{"PowerBeam 5AC 500 ISO", "PBE-5AC-500-ISO", "P5C"}, "air_max", "ac5",
                new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_500_iso_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ac_ISO/PBE-5AC-500-ISO_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_ac_ISO_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac-iso/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-5ac-500mm-isolator", 185f,
                        null)));
        // Tag "xc", price 219f.
        products.add(new UbntProduct("PBE-5AC-620", new String[]{"PowerBeam 5AC 620", "PBE-5AC-620", "P5C"},
                "air_max", "ac5", new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_620_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_ac/PowerBeam_PBE-5AC-620_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac/PowerBeam5ac_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-5ac-620mm-us", 219f, null)));
        // Back to tag "wa". Price 119f.
        products.add(new UbntProduct("PBE-5AC-Gen2", new String[]{"PowerBeam 5AC Gen2", "PBE-5AC-Gen2", "P5C"},
                "air_max", "ac5", new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_gen2_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBeam_Gen2/PowerBeam_5AC-Gen2_QSG.pdf",
                        "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_AC_Gen2_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac-gen2/"),
                new UbntStoreProductInfo("https://store.example/products/powerbeam-5ac-gen2", 119f, null)));
        // Null guide URL. Ninth and last entry carrying the "P5C" alias.
        products.add(new UbntProduct("PBE-5AC-ISO-Gen2",
                new String[]{"PowerBeam 5AC ISO Gen2", "PBE-5AC-ISO-Gen2", "P5C"}, "air_max", "ac5",
                new String[]{"wa"}, null,
                new UbntProductImage(null, null, R.drawable.pbe_5ac_iso_gen2_nodpi),
                new ProductLinks(null, "https://docs.example/datasheets/PowerBeam_ac_ISO/PowerBeam_AC_Gen2_DS.pdf",
                        "https://products.example/airmax/powerbeam-ac-iso/"),
                new UbntStoreProductInfo(null, null, null)));
        // Its guide is shared with P36 and PB5. Product page null.
        products.add(new UbntProduct("PB3", new String[]{"PowerBridge M3"}, "air_max", "m3", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.pb3_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBridge_M/PowerBridge_Combo_QSG.pdf",
                        "https://docs.example/datasheets/powerbridgem/pbm3_datasheet.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Has its own datasheet URL, under category "m365".
        products.add(new UbntProduct("P36", new String[]{"PowerBridge M365"}, "air_max", "m365", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.p36_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBridge_M/PowerBridge_Combo_QSG.pdf",
                        "https://docs.example/datasheets/powerbridgem/pbm365_datasheet.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m5". Store fields all null.
        products.add(new UbntProduct("PB5", new String[]{"PowerBridge M5"}, "air_max", "m5", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.pb5_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBridge_M/PowerBridge_Combo_QSG.pdf",
                        "https://docs.example/pbm5_datasheet.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m10", which no other entry uses.
        products.add(new UbntProduct("PBM10", new String[]{"PowerBridge M10"}, "air_max", "m10", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.pbm10_nodpi),
                new ProductLinks("https://docs.example/guides/PowerBridge_M/PowerBridge_M10_QSG.pdf",
                        "https://docs.example/datasheets/powerbridgem/PowerBridge_M10_datasheet.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Tag "xc" with the short alias "P5G". No store data.
        products.add(new UbntProduct("PS-5AC", new String[]{"PrismStation 5AC", "PS-5AC", "P5G"}, "air_max", "ac5",
                new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.ps_5ac_nodpi),
                new ProductLinks("https://docs.example/guides/PrismStation/PrismStation_5AC__QSG.pdf",
                        "https://docs.example/datasheets/PrismStation/PrismStation_AC__DS.pdf",
                        "https://products.example/airmax/prismstation-ac/"),
                new UbntStoreProductInfo(null, null, null)));
        // Two names, the first equal to R2N's only name. Shares the store URL and 89f price with
        // R2N.
        products.add(new UbntProduct("R2N-GPS", new String[]{"Rocket M2", "Rocket M2 GPS"}, "air_max", "m2",
                new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.r2n_gps_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-m2", 89f, null)));
        // Shares all link and store data with R2N-GPS.
        products.add(new UbntProduct("R2N", new String[]{"Rocket M2"}, "air_max", "m2", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.r2n_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-m2", 89f, null)));
        // Tags "ti" and "xw". Product page null, store fields null.
        products.add(new UbntProduct("R2T", new String[]{"Rocket M2 Titanium"}, "air_max", "m2",
                new String[]{"ti", "xw"}, null,
                new UbntProductImage(null, null, R.drawable.r2t_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_TI/Rocket_M_Ti_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Price 179f without a store URL. It pairs with RM3.
        products.add(new UbntProduct("RM3-GPS", new String[]{"Rocket M3", "Rocket M3 GPS"}, "air_max", "m3",
                new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.rm3_gps_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo(null, 179f, null)));
        // Same data as RM3-GPS apart from id, single name and drawable id.
        products.add(new UbntProduct("RM3", new String[]{"Rocket M3"}, "air_max", "m3", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.rm3_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo(null, 179f, null)));
        // Category "m365". Two names, price 179f, null store URL.
        products.add(new UbntProduct("R36-GPS", new String[]{"Rocket M365", "Rocket M365 GPS"}, "air_max", "m365",
                new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.r36_gps_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo(null, 179f, null)));
        // One-name partner of R36-GPS with identical links and price.
        products.add(new UbntProduct("R36", new String[]{"Rocket M365"}, "air_max", "m365", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.r36_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo(null, 179f, null)));
        // Tags "xm" and "xw". Its store URL and 89f price are shared with R5N.
        products.add(new UbntProduct("R5N-GPS", new String[]{"Rocket M5", "Rocket M5 GPS"}, "air_max", "m5",
                new String[]{"xm", "xw"}, null,
                new UbntProductImage(null, null, R.drawable.r5n_gps_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-m5", 89f, null)));
        // Same data as R5N-GPS apart from id, names and drawable id.
        products.add(new UbntProduct("R5N", new String[]{"Rocket M5"}, "air_max", "m5", new String[]{"xm", "xw"},
                null,
                new UbntProductImage(null, null, R.drawable.r5n_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-m5", 89f, null)));
        // Two names and the tags "ti" and "xw", as R2T has. No store data.
        products.add(new UbntProduct("R5T-GPS", new String[]{"Rocket M5 Titanium", "Rocket M5 Titanium GPS"},
                "air_max", "m5", new String[]{"ti", "xw"}, null,
                new UbntProductImage(null, null, R.drawable.r5t_gps_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_TI/Rocket_M_Ti_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m6", which no other entry uses. Product page null.
        products.add(new UbntProduct("R6N", new String[]{"Rocket M6"}, "air_max", "m6", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.r6n_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf", null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m900", price 179f with a store URL.
        products.add(new UbntProduct("R9N-GPS", new String[]{"Rocket M900", "Rocket M900 GPS"}, "air_max", "m900",
                new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.r9n_gps_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-m900", 179f, null)));
        // Same data as R9N-GPS apart from id, names and drawable id.
        products.add(new UbntProduct("R9N", new String[]{"Rocket M900"}, "air_max", "m900", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.r9n_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_M/RocketM_Series_QSG.pdf",
                        "https://docs.example/datasheets/rocketm/RocketM_DS.pdf",
                        "https://products.example/airmax/rocketm/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-m900", 179f, null)));
        // Seven names, the most of any entry, spread over two lines. Tag "2xc", price 209f.
        products.add(new UbntProduct("R2AC",
                new String[]{"Rocket 2AC Prism", "Rocket 2AC", "Rocket 2AC Prism M", "R2AC-PRISM", "R2AC-PRISM-M",
                        "R2AC", "R2C"}, "air_max", "ac2", new String[]{"2xc"}, null,
                new UbntProductImage(null, null, R.drawable.r2ac_nodpi),
                new ProductLinks("https://docs.example/guides/Rocket_R2AC/Rocket_R2AC_QSG.pdf",
                        "https://docs.example/datasheets/RocketAC/Rocket_R2AC_DS.pdf",
                        "https://products.example/airmax/rocket-prism-ac/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-2ac-prism", 209f, null)));
        // Its alias "R5C" is shared with the four entries that follow. Price 135f.
        products.add(new UbntProduct("R5AC-Lite", new String[]{"Rocket 5AC Lite", "R5AC-Lite", "R5C"}, "air_max",
                "ac5", new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.r5ac_lite_nodpi),
                new ProductLinks("https://docs.example/guides/RocketAC/Rocket_R5AC-Lite_QSG.pdf",
                        "https://docs.example/datasheets/RocketAC/Rocket5ac_DS.pdf",
                        "https://products.example/airmax/rocket-ac/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-5ac-lite", 135f, null)));
        // Five names, with store fields all null.
        products.add(new UbntProduct("R5AC-PRISM-M",
                new String[]{"Rocket 5AC Prism", "Rocket 5AC Prism M", "R5AC-PRISM", "R5AC-PRISM-M", "R5C"},
                "air_max", "ac5", new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.r5ac_prism_m_nodpi),
                new ProductLinks("https://docs.example/guides/RocketAC/Rocket_R5AC-PRISM_QSG.pdf",
                        "https://docs.example/datasheets/RocketAC/Rocket_ac_Prism_DS.pdf",
                        "https://products.example/airmax/rocket-prism-ac/"),
                new UbntStoreProductInfo(null, null, null)));
        // Datasheet slot null. Its product page is shared with R5AC-Lite.
        products.add(new UbntProduct("R5AC-PTMP", new String[]{"Rocket 5AC PTMP", "R5AC-PTMP", "R5C"}, "air_max",
                "ac5", new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.r5ac_ptmp_nodpi),
                new ProductLinks("https://docs.example/guides/RocketAC/Rocket_R5AC-PTMP_QSG.pdf", null,
                        "https://products.example/airmax/rocket-ac/"),
                new UbntStoreProductInfo(null, null, null)));
        // Same layout as R5AC-PTMP: a null datasheet slot and null store fields.
        products.add(new UbntProduct("R5AC-PTP", new String[]{"Rocket 5AC PTP", "R5AC-PTP", "R5C"}, "air_max", "ac5",
                new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.r5ac_ptp_nodpi),
                new ProductLinks("https://docs.example/guides/RocketAC/Rocket_R5AC-PTP_QSG.pdf", null,
                        "https://products.example/airmax/rocket-ac/"),
                new UbntStoreProductInfo(null, null, null)));
        // Price 249f. It is the last entry with the "R5C" alias.
        products.add(new UbntProduct("RP-5AC-Gen2", new String[]{"Rocket Prism 5AC Gen2", "RP-5AC-Gen2", "R5C"},
                "air_max", "ac5", new String[]{"xc"}, null,
                new UbntProductImage(null, null, R.drawable.rp_5ac_gen2_nodpi),
                new ProductLinks("https://docs.example/guides/RocketPrism_Gen2/Rocket_Prism_5AC-Gen2_QSG.pdf",
                        "https://docs.example/datasheets/RocketAC/Rocket_Prism_AC_Gen2_DS.pdf",
                        "https://products.example/airmax/rocket-prism-ac/"),
                new UbntStoreProductInfo("https://store.example/products/rocket-5ac-prism-gen2", 249f, null)));
        // Category pair "air_max"/"installer". Its tag "UBI" equals its own id.
        products.add(new UbntProduct("UBI", new String[]{"Jaltator Installer"}, "air_max", "installer",
                new String[]{"UBI"}, null,
                new UbntProductImage(null, null, R.drawable.ubi_nodpi),
                new ProductLinks("https://docs.example/guides/uinstaller/U-Installer_QSG.pdf",
                        "https://docs.example/datasheets/uinstaller/U-Installer__DS.pdf",
                        "https://products.example/accessories/u-installer/"),
                new UbntStoreProductInfo(null, null, null)));
        // Category "m2", tag "xm", no links and no store data.
        products.add(new UbntProduct("LAP-HP", new String[]{"AirRouter HP"}, "air_max", "m2", new String[]{"xm"},
                null,
                new UbntProductImage(null, null, R.drawable.lap_hp_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same shape as LAP-HP, with its own id, name and drawable id.
        products.add(new UbntProduct("LAP", new String[]{"AirRouter"}, "air_max", "m2", new String[]{"xm"}, null,
                new UbntProductImage(null, null, R.drawable.lap_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "aircube" with a null second category and empty tags. No links or store data.
        products.add(new UbntProduct("ACB", new String[]{"airCube"}, "aircube", null, new String[0], null,
                new UbntProductImage(null, null, R.drawable.acb_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // The entry that the third store field of AGW, AGW-LR and AGW-Pro refers to. Its second
        // name is also used by ACB, ACB-ISP and ACB-LOCO.
        products.add(new UbntProduct("ACB-AC", new String[]{"airCube AC", "airCube"}, "aircube", "ac",
                new String[]{"acb"}, null,
                new UbntProductImage(null, null, R.drawable.acb_ac_nodpi),
                new ProductLinks("https://docs.example/guides/airCube/airCube_AC_QSG.pdf",
                        "https://docs.example/datasheets/aircube/airCube_DS.pdf",
                        "https://products.example/accessories/aircube/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/wireless/products/aircube-ac-wifi-router", 79f, null)));
        // Second category "isp". Price 29f with a store URL.
        products.add(new UbntProduct("ACB-ISP", new String[]{"airCube ISP", "airCube"}, "aircube", "isp",
                new String[]{"acb"}, null,
                new UbntProductImage(null, null, R.drawable.acb_isp_nodpi),
                new ProductLinks("https://docs.example/guides/airCube/airCube_ISP_QSG.pdf",
                        "https://docs.example/datasheets/aircube/airCube_DS.pdf",
                        "https://products.example/accessories/aircube/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/aircube-isp", 29f,
                        null)));
        // Same category pair and tag as ACB-AC, but no links or store data.
        products.add(new UbntProduct("ACB-LOCO", new String[]{"airCube LOCO", "airCube"}, "aircube", "ac",
                new String[]{"acb"}, null,
                new UbntProductImage(null, null, R.drawable.acb_loco_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Category pair "air_fiber"/"af" with empty tags. Price 499f.
        products.add(new UbntProduct("AF2X", new String[]{"airFiber 2X"}, "air_fiber", "af", new String[0], null,
                new UbntProductImage(null, null, R.drawable.af2x_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF-2X_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_X_DS.pdf",
                        "https://products.example/airfiber/airfiberx/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber-2x", 499f,
                        null)));
        // Price 799f. Same datasheet and product page as AF2X.
        products.add(new UbntProduct("AF3X", new String[]{"airFiber 3X"}, "air_fiber", "af", new String[0], null,
                new UbntProductImage(null, null, R.drawable.af3x_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF-3X_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_X_DS.pdf",
                        "https://products.example/airfiber/airfiberx/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber-3x", 799f,
                        null)));
        // Has its own datasheet URL. Price 399f.
        products.add(new UbntProduct("AF4X", new String[]{"airFiber 4X"}, "air_fiber", "af", new String[0], null,
                new UbntProductImage(null, null, R.drawable.af4x_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF-4X_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_AF-4X_DS.pdf",
                        "https://products.example/airfiber/airfiberx/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber-4x", 399f,
                        null)));
        // Price 399f with a null store URL.
        products.add(new UbntProduct("AF5X", new String[]{"airFiber 5X"}, "air_fiber", "af", new String[0], null,
                new UbntProductImage(null, null, R.drawable.af5x_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF-5X_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_X_DS.pdf",
                        "https://products.example/airfiber/airfiberx/"),
                new UbntStoreProductInfo(null, 399f, null)));
        // The only entry with four BleService records: factory and default first, then services
        // parsed from "factory_legacy" and "default_legacy". Category pair "ltu"/"ptp", tag
        // "af5xhd", price 429f.
        products.add(new UbntProduct("AF-5XHD", new String[]{"airFiber 5XHD"}, "ltu", "ptp", new String[]{"af5xhd"},
                new BleService[]{
                        new BleService("5f4587c3-4819-4979-974a-e19a1557b70e", BleServiceMode.parse("factory")),
                        new BleService("ac3e0973-cfee-4d5b-935a-ffca96959296", BleServiceMode.parse("default")),
                        new BleService("b80661db-965a-4cf1-997e-5dc9df7985bb",
                                BleServiceMode.parse("factory_legacy")),
                        new BleService("4898bbc2-1cfc-4b5a-aedc-5d9f228dbd2b",
                                BleServiceMode.parse("default_legacy"))
                },
                new UbntProductImage(null, null, R.drawable.af_5xhd_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF-5XHD_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_5XHD_DS.pdf",
                        "https://products.example/airfiber/airfiber5xhd/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber-5xhd-1", 429f,
                        null)));
        // Shares the "af5xhd" tag but uses the "air_fiber"/"af" pair and no BleService array.
        // Price 799f.
        products.add(new UbntProduct("AF-11FX", new String[]{"airFiber 11FX"}, "air_fiber", "af",
                new String[]{"af5xhd"}, null,
                new UbntProductImage(null, null, R.drawable.af_11fx_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF-11FX_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_AF-11FX_DS.pdf",
                        "https://products.example/airfiber/airfiber-11fx/"),
                new UbntStoreProductInfo(null, 799f, null)));
        // Price 1497.5f. A float stores this value exactly because the fraction is one half.
        products.add(new UbntProduct("AF24", new String[]{"airFiber 24", "airFiber 24G"}, "air_fiber", "af",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.af24_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF24_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                        "https://products.example/airfiber/airfiber24/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber", 1497.5f,
                        null)));
        // Shares its datasheet with AF24, with its own guide and product page.
        products.add(new UbntProduct("AF24HD", new String[]{"airFiber 24HD"}, "air_fiber", "af", new String[0], null,
                new UbntProductImage(null, null, R.drawable.af24hd_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF-24HD_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                        "https://products.example/airfiber/airfiber24-hd/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber-24hd", 3f,
                        null)));
        // Price 999f. Its guide URL is shared with AF5U.
        products.add(new UbntProduct("AF5", new String[]{"airFiber 5"}, "air_fiber", "af", new String[0], null,
                new UbntProductImage(null, null, R.drawable.af5_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF5_AF5U_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                        "https://products.example/airfiber/airfiber5/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber5", 999f,
                        null)));
        // Same guide, datasheet and product page as AF5, with its own store URL at 999f.
        products.add(new UbntProduct("AF5U", new String[]{"airFiber 5U"}, "air_fiber", "af", new String[0], null,
                new UbntProductImage(null, null, R.drawable.af5u_nodpi),
                new ProductLinks("https://docs.example/guides/airfiber/airFiber_AF5_AF5U_QSG.pdf",
                        "https://docs.example/datasheets/airfiber/airFiber_DS.pdf",
                        "https://products.example/airfiber/airfiber5/"),
                new UbntStoreProductInfo("https://store.example/collections/wireless/products/airfiber5u", 999f,
                        null)));
        // Category pair "ltu"/"ptmp_sta", tag "afltu", and a BleService pair. Links and store
        // fields null.
        products.add(new UbntProduct("AF-LTU", new String[]{"airFiber LTU"}, "ltu", "ptmp_sta", new String[]{"afltu"},
                new BleService[]{
                        new BleService("51325c92-eed6-449d-aa77-62b7d202a2ae", BleServiceMode.parse("factory")),
                        new BleService("2d8db27f-0047-4db6-af20-f39f3a947364", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.af_ltu_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Second category "ptmp_ap" with its own tag. Store URL with price 399f.
        products.add(new UbntProduct("LTU-ROCKET", new String[]{"LTU ROCKET", "LTU-ROCKET"}, "ltu", "ptmp_ap",
                new String[]{"aflturocket"},
                new BleService[]{
                        new BleService("a34b9c82-5366-45ca-b377-586591569de3", BleServiceMode.parse("factory")),
                        new BleService("7108b460-fe5b-4f7a-abd4-9153b8046e18", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.ltu_rocket_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/ltu-rocket-beta",
                        399f, null)));
        // Its second name equals LTU-LR's id, so that string appears in two entries, in different
        // fields. Store URL set, price null.
        products.add(new UbntProduct("LTU-Pro", new String[]{"LTU Pro", "LTU-LR"}, "ltu", "ptmp_sta",
                new String[]{"afltu"},
                new BleService[]{
                        new BleService("64bf0ee9-0cec-4571-a12c-87fc690309be", BleServiceMode.parse("factory")),
                        new BleService("be4804fd-abdb-438f-9b39-f4a6e5452ee0", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.ltu_pro_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/ltu-pro-beta", null,
                        null)));
        // Same category pair and tag as AF-LTU, with its own BleService pair. No links or store
        // data.
        products.add(new UbntProduct("LTU-Lite", new String[]{"LTU Lite"}, "ltu", "ptmp_sta", new String[]{"afltu"},
                new BleService[]{
                        new BleService("4ad53301-6364-40e8-be30-b50cddeda108", BleServiceMode.parse("factory")),
                        new BleService("c8fdaea6-e13d-4a21-a14d-59a816097cae", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.ltu_lite_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Its id string also appears as a name in LTU-Pro. BleService pair, with null links and
        // store data.
        products.add(new UbntProduct("LTU-LR", new String[]{"LTU LR"}, "ltu", "ptmp_sta", new String[]{"afltu"},
                new BleService[]{
                        new BleService("05ffeb2d-191a-4207-b9f0-75b3ae31f1d9", BleServiceMode.parse("factory")),
                        new BleService("8df8e1d4-b4f1-43c2-9556-4deb6675aa36", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.ltu_lr_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "ac60" with tag "gbe". Store URL and price 258f.
        products.add(new UbntProduct("GBE", new String[]{"GigaBEAM"}, "air_max", "ac60", new String[]{"gbe"}, null,
                new UbntProductImage(null, null, R.drawable.gbe_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/early-access/products/gbe-beta", 258f,
                        null)));
        // Same category and tag as GBE, but no links and no store data.
        products.add(new UbntProduct("GBE-LR", new String[]{"GigaBEAM LR"}, "air_max", "ac60", new String[]{"gbe"},
                null,
                new UbntProductImage(null, null, R.drawable.gbe_lr_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "af60", tag "gp" and a BleService pair. Its name array includes the id.
        products.add(new UbntProduct("AF60", new String[]{"airFiber 60", "AF60"}, "air_fiber", "af60",
                new String[]{"gp"},
                new BleService[]{
                        new BleService("0a81c6c1-f6cf-4295-8163-cdf62d8bee99", BleServiceMode.parse("factory")),
                        new BleService("b663fde6-36e5-47f9-a4fe-1ea3a3d5098f", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.af60_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Starts the "edge_max" entries. Tag "e50", price 125f.
        products.add(new UbntProduct("EP-R6", new String[]{"EdgePoint R6", "EdgePoint Router 6-Port"}, "edge_max",
                "edge_point", new String[]{"e50"}, null,
                new UbntProductImage(null, null, R.drawable.ep_r6_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgePoint_EP-R6_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgePoint_DS.pdf",
                        "https://products.example/edgemax/edgepoint/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/edgepoint-r6",
                        125f, null)));
        // Tag "e200", store fields null.
        products.add(new UbntProduct("EP-R8", new String[]{"EdgePoint R8", "EdgePoint Router 8-Port"}, "edge_max",
                "edge_point", new String[]{"e200"}, null,
                new UbntProductImage(null, null, R.drawable.ep_r8_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgePoint_EP-R8_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgePoint_DS.pdf",
                        "https://products.example/edgemax/edgepoint/"),
                new UbntStoreProductInfo(null, null, null)));
        // Empty tag array, unlike EP-R6 and EP-R8. Price 479f.
        products.add(new UbntProduct("EP-S16", new String[]{"EdgePoint S16"}, "edge_max", "edge_point",
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.ep_s16_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgePoint_EP-S16_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgePoint_DS.pdf",
                        "https://products.example/edgemax/edgepoint/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/edgepoint-s16",
                        479f, null)));
        // Second category "edge_router", tag "e300". Price 199f.
        products.add(new UbntProduct("ER-4", new String[]{"EdgeRouter 4"}, "edge_max", "edge_router",
                new String[]{"e300"}, null,
                new UbntProductImage(null, null, R.drawable.er_4_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ER-4__QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_ER-4_DS.pdf",
                        "https://products.example/edgemax/edgerouter-4/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/edgerouter-4",
                        199f, null)));
        // Tag "e300", price 239f, with a store URL on its own line.
        products.add(new UbntProduct("ER-6P", new String[]{"EdgeRouter 6P"}, "edge_max", "edge_router",
                new String[]{"e300"}, null,
                new UbntProductImage(null, null, R.drawable.er_6p_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ER-6P_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_ER-4_ER-6P_DS.pdf",
                        "https://products.example/edgemax/edgerouter-6p/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgerouter-6-port", 239f,
                        null)));
        // Two names, tag "e200", price 329f.
        products.add(new UbntProduct("ER-8", new String[]{"EdgeRouter 8", "EdgeRouter"}, "edge_max", "edge_router",
                new String[]{"e200"}, null,
                new UbntProductImage(null, null, R.drawable.er_8_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ER-8_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                        "https://products.example/edgemax/edgerouter/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/edgerouter-8",
                        329f, null)));
        // Tag "e1000", which no other entry uses. Price 1599f.
        products.add(new UbntProduct("ER-8-XG", new String[]{"EdgeRouter Infinity"}, "edge_max", "edge_router",
                new String[]{"e1000"}, null,
                new UbntProductImage(null, null, R.drawable.er_8_xg_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ER-8-XG_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_ER-8-XG_DS.pdf",
                        "https://products.example/edgemax/edgerouter-infinity/"),
                new UbntStoreProductInfo("https://store.example/products/edgerouter-8-xg", 1599f, null)));
        // The only "edge_router" entry with a BleService pair. Tag "e50", price 109f.
        products.add(new UbntProduct("ER-10X", new String[]{"EdgeRouter 10X"}, "edge_max", "edge_router",
                new String[]{"e50"},
                new BleService[]{
                        new BleService("0b3db31c-db2b-4811-bc2d-8c960f0319fd", BleServiceMode.parse("factory")),
                        new BleService("e6c39d85-3145-41e3-8c35-265bdc213981", BleServiceMode.parse("default"))
                },
                new UbntProductImage(null, null, R.drawable.er_10x_nodpi),
                new ProductLinks("https://www.products.example/downloads/qsg/er-10x",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                        "https://www.products.example/edgemax/edgerouter-10x/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgerouter-10x", 109f, null)));
        // Price 249f. Its product page is shared with ER-12P.
        products.add(new UbntProduct("ER-12", new String[]{"EdgeRouter 12"}, "edge_max", "edge_router",
                new String[]{"e300"}, null,
                new UbntProductImage(null, null, R.drawable.er_12_nodpi),
                new ProductLinks("https://www.products.example/downloads/qsg/er-12",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                        "https://www.products.example/edgemax/edgerouter-12/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/edgerouter-12",
                        249f, null)));
        // Price 299f, with its own guide URL.
        products.add(new UbntProduct("ER-12P", new String[]{"EdgeRouter 12P"}, "edge_max", "edge_router",
                new String[]{"e300"}, null,
                new UbntProductImage(null, null, R.drawable.er_12p_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ER-12P_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                        "https://www.products.example/edgemax/edgerouter-12/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgerouter-12p", 299f, null)));
        // Price 49f. Its datasheet is shared with ER-X-SFP.
        products.add(new UbntProduct("ER-X", new String[]{"EdgeRouter X"}, "edge_max", "edge_router",
                new String[]{"e50"}, null,
                new UbntProductImage(null, null, R.drawable.er_x_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ER-X_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_X_DS.pdf",
                        "https://products.example/edgemax/edgerouter-x/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/edgerouter-x",
                        49f, null)));
        // Price 79f with a store URL.
        products.add(new UbntProduct("ER-X-SFP", new String[]{"EdgeRouter X SFP"}, "edge_max", "edge_router",
                new String[]{"e50"}, null,
                new UbntProductImage(null, null, R.drawable.er_x_sfp_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ER-X-SFP_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_X_DS.pdf",
                        "https://products.example/edgemax/edgerouter-x-sfp/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgerouter-x-sfp", 79f, null)));
        // Tag "e100", two names, price 99f.
        products.add(new UbntProduct("ERLite-3", new String[]{"EdgeRouter Lite", "EdgeRouter Lite 3-Port"},
                "edge_max", "edge_router", new String[]{"e100"}, null,
                new UbntProductImage(null, null, R.drawable.erlite_3_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_Lite_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                        "https://products.example/edgemax/edgerouter-lite/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgerouter-lite", 99f, null)));
        // Three names, tag "e100", price 175f.
        products.add(new UbntProduct("ERPoe-5",
                new String[]{"EdgeRouter 5 PoE", "EdgeRouter PoE 5-Port", "EdgeRouter PoE"}, "edge_max",
                "edge_router", new String[]{"e100"}, null,
                new UbntProductImage(null, null, R.drawable.erpoe_5_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_PoE_5_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                        "https://products.example/edgemax/edgerouter-poe/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgerouter-poe", 175f, null)));
        // Three names, tag "e200", price 369f with a null store URL.
        products.add(new UbntProduct("ERPro-8",
                new String[]{"EdgeRouter 8 PRO", "EdgeRouter Pro 8-Port", "EdgeRouter Pro"}, "edge_max",
                "edge_router", new String[]{"e200"}, null,
                new UbntProductImage(null, null, R.drawable.erpro_8_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeRouter_ERPro-8_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeRouter_DS.pdf",
                        "https://products.example/edgemax/edgerouter-pro/"),
                new UbntStoreProductInfo(null, 369f, null)));
        // Second category "edge_switch" with tag "eswh". Price 199f.
        products.add(new UbntProduct("ES-8-150W", new String[]{"EdgeSwitch 8 150W", "EdgeSwitch 8-Port 150W"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_8_150w_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-8-150W_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-8-150w/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-8-150w", 199f,
                        null)));
        // Has its own datasheet. Price 219f.
        products.add(new UbntProduct("ES-12F", new String[]{"EdgeSwitch 12 Fiber"}, "edge_max", "edge_switch",
                new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_12f_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-12F_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_ES-12F_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-12f/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-12f", 219f, null)));
        // Price 299f, with the shared datasheet used by ES-8-150W.
        products.add(new UbntProduct("ES-16-150W", new String[]{"EdgeSwitch 16 150W", "EdgeSwitch 16-Port 150W"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_16_150w_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-16-150W_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                        "https://products.example/edgemax/edgeswitch/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-16-150w", 299f,
                        null)));
        // Tag "esgh", which no other entry uses. Price 599f.
        products.add(new UbntProduct("ES-16-XG", new String[]{"EdgeSwitch 16 XG", "EdgeSwitch 16-Port XG"},
                "edge_max", "edge_switch", new String[]{"esgh"}, null,
                new UbntProductImage(null, null, R.drawable.es_16_xg_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-16-XG_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_ES-16-XG_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-16-xg/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-16-xg", 599f,
                        null)));
        // Its guide URL is shared with ES-24-500W. Price 399f.
        products.add(new UbntProduct("ES-24-250W", new String[]{"EdgeSwitch 24 250W", "EdgeSwitch 24-Port 250W"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_24_250w_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-24_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                        "https://products.example/edgemax/edgeswitch/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-24-250w", 399f,
                        null)));
        // Price 545f, with links identical to ES-24-250W.
        products.add(new UbntProduct("ES-24-500W", new String[]{"EdgeSwitch 24 500W", "EdgeSwitch 24-Port 500W"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_24_500w_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-24_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                        "https://products.example/edgemax/edgeswitch/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-24-500w", 545f,
                        null)));
        // Its datasheet is shared with ES-48-Lite. Price 215f.
        products.add(new UbntProduct("ES-24-Lite", new String[]{"EdgeSwitch 24 Lite", "EdgeSwitch 24-Port Lite"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_24_lite_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-24-Lite_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_Lite_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-lite/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-24-lite", 215f,
                        null)));
        // Price 799f. Its guide is shared with ES-48-750W.
        products.add(new UbntProduct("ES-48-500W", new String[]{"EdgeSwitch 48 500W", "EdgeSwitch 48-Port 500W"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_48_500w_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-48_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                        "https://products.example/edgemax/edgeswitch/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-48-500w", 799f,
                        null)));
        // Price 999f, with the same links as ES-48-500W.
        products.add(new UbntProduct("ES-48-750W", new String[]{"EdgeSwitch 48 750W", "EdgeSwitch 48-Port 750W"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_48_750w_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-48_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_DS.pdf",
                        "https://products.example/edgemax/edgeswitch/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-48-750w", 999f,
                        null)));
        // Price 415f, with the datasheet shared with ES-24-Lite.
        products.add(new UbntProduct("ES-48-Lite", new String[]{"EdgeSwitch 48 Lite", "EdgeSwitch 48-Port Lite"},
                "edge_max", "edge_switch", new String[]{"eswh"}, null,
                new UbntProductImage(null, null, R.drawable.es_48_lite_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-48-Lite_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_Lite_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-lite/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-48-lite", 415f,
                        null)));
        // Second category "edge_switch_x" with tag "esx". Price 115f.
        products.add(new UbntProduct("ES-10X", new String[]{"EdgeSwitch 10X"}, "edge_max", "edge_switch_x",
                new String[]{"esx"}, null,
                new UbntProductImage(null, null, R.drawable.es_10x_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/ES-10X_QSG.pdf",
                        "https://docs.example/ds/edgeswitch_x_ds",
                        "https://www.products.example/edgemax/edgeswitch-10x"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-10x", 115f, null)));
        // Same tag and datasheet as ES-10X. Price 129f.
        products.add(new UbntProduct("ES-10XP", new String[]{"EdgeSwitch 10XP"}, "edge_max", "edge_switch_x",
                new String[]{"esx"}, null,
                new UbntProductImage(null, null, R.drawable.es_10xp_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/ES-10XP_QSG.pdf",
                        "https://docs.example/ds/edgeswitch_x_ds",
                        "https://www.products.example/edgemax/edgeswitch-10xp"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgeswitch-10xp-1", 129f,
                        null)));
        // Category "toughswitch" with tag "esxp". Its first name is shared with TSW-PoE. Store
        // fields null.
        products.add(new UbntProduct("TSW-5-POE", new String[]{"EdgeSwitch 5XP", "TOUGHSwitch 5 PoE"}, "edge_max",
                "toughswitch", new String[]{"esxp"}, null,
                new UbntProductImage(null, null, R.drawable.tsw_5_poe_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-5XP_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-xp/"),
                new UbntStoreProductInfo(null, null, null)));
        // Shares its first name and all links with TSW-5-POE.
        products.add(new UbntProduct("TSW-PoE", new String[]{"EdgeSwitch 5XP", "TOUGHSwitch PoE"}, "edge_max",
                "toughswitch", new String[]{"esxp"}, null,
                new UbntProductImage(null, null, R.drawable.tsw_poe_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-5XP_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-xp/"),
                new UbntStoreProductInfo(null, null, null)));
        // Its first name is shared with TSW-8 and TSW-PoE PRO.
        products.add(new UbntProduct("TSW-8-POE", new String[]{"EdgeSwitch 8XP", "TOUGHSwitch 8 PoE"}, "edge_max",
                "toughswitch", new String[]{"esxp"}, null,
                new UbntProductImage(null, null, R.drawable.tsw_8_poe_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-8XP_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-xp/"),
                new UbntStoreProductInfo(null, null, null)));
        // Same links as TSW-8-POE. Store fields null.
        products.add(new UbntProduct("TSW-8", new String[]{"EdgeSwitch 8XP", "TOUGHSwitch 8"}, "edge_max",
                "toughswitch", new String[]{"esxp"}, null,
                new UbntProductImage(null, null, R.drawable.tsw_8_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-8XP_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-xp/"),
                new UbntStoreProductInfo(null, null, null)));
        // Its id contains a space. Same links as TSW-8.
        products.add(new UbntProduct("TSW-PoE PRO", new String[]{"EdgeSwitch 8XP", "TOUGHSwitch PoE PRO"},
                "edge_max", "toughswitch", new String[]{"esxp"}, null,
                new UbntProductImage(null, null, R.drawable.tsw_poe_pro_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-8XP_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                        "https://products.example/edgemax/edgeswitch-xp/"),
                new UbntStoreProductInfo(null, null, null)));
        // The last of six "esxp" entries. Store fields null.
        products.add(new UbntProduct("ES-16XP", new String[]{"EdgeSwitch 16XP"}, "edge_max", "toughswitch",
                new String[]{"esxp"}, null,
                new UbntProductImage(null, null, R.drawable.es_16xp_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgeSwitch_ES-16XP_QSG.pdf",
                        "https://docs.example/datasheets/edgemax/EdgeSwitch_XP_DS.pdf",
                        "https://www.legacy.example/edgemax/edgeswitch-xp/"),
                new UbntStoreProductInfo(null, null, null)));
        // Category pair "ufiber"/"onu" with five names. Price 69f.
        products.add(new UbntProduct("UF-Nano",
                new String[]{"UFiber NanoG", "UFiber Nano G", "U-Fiber Nano G", "UFiber Nano", "UF-NG"}, "ufiber",
                "onu", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uf_nano_nodpi),
                new ProductLinks("https://docs.example/guides/ufiber/UF-Nano_QSG.pdf",
                        "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                        "https://products.example/ufiber/ufiber-nano-g/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/ufiber-nano-g",
                        69f, null)));
        // Two names, price 49f.
        products.add(new UbntProduct("UF-LOCO", new String[]{"UFiber Loco", "UF-LO"}, "ufiber", "onu", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.uf_loco_nodpi),
                new ProductLinks("https://docs.example/guides/ufiber/UF-LOCO_QSG.pdf",
                        "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                        "https://products.example/ufiber/ufiber-loco/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/ufiber-loco",
                        49f, null)));
        // No links and no store data.
        products.add(new UbntProduct("UF-AE", new String[]{"UFiber ActiveEthernet"}, "ufiber", "onu", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.uf_ae_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // No links, but a store URL and price 49f.
        products.add(new UbntProduct("UF-Instant", new String[]{"UFiber Instant"}, "ufiber", "onu", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.uf_instant_nodpi),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo("https://store.example/collections/accessories/products/uf-instant-beta", 49f,
                        null)));
        // Second category "onu_wifi". Price 69f.
        products.add(new UbntProduct("UF-WIFI", new String[]{"UFiber WiFi"}, "ufiber", "onu_wifi", new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.uf_wifi_nodpi),
                new ProductLinks("https://files.example/qsg/UF-WIFI", "https://docs.example/ds/uf_gpon",
                        "https://www.products.example/ufiber/ufiber-wifi"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/ufiber-wifi",
                        69f, null)));
        // Second category "olt". Price 999f.
        products.add(new UbntProduct("UF-OLT4", new String[]{"UFiber OLT 4"}, "ufiber", "olt", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uf_olt4_nodpi),
                new ProductLinks("https://docs.example/guides/ufiber/UF-OLT-4_QSG.pdf",
                        "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                        "https://products.example/ufiber/ufiber-olt-4/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/ufiber-4-olt",
                        999f, null)));
        // Price 1499f with a store URL.
        products.add(new UbntProduct("UF-OLT", new String[]{"UFiber OLT"}, "ufiber", "olt", new String[0], null,
                new UbntProductImage(null, null, R.drawable.uf_olt_nodpi),
                new ProductLinks("https://docs.example/guides/ufiber/UF-OLT_QSG.pdf",
                        "https://docs.example/datasheets/ufiber/UFiber_GPON_DS.pdf",
                        "https://products.example/ufiber/ufiber-olt/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/ufiber-olt",
                        1499f, null)));
        // The first of eleven "mfi" entries that also pass null for the drawable id, so every
        // image field is null. Links and store data are null too.
        products.add(new UbntProduct("M2M", new String[]{"mPort", "mFi mPort"}, "mfi", null, new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same null pattern as M2M, with its own id and names.
        products.add(new UbntProduct("M2S", new String[]{"mPort Serial", "mFi mPort Serial"}, "mfi", null,
                new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Shares both names with P6E.
        products.add(new UbntProduct("P8U", new String[]{"mPower Pro", "mFi mPower Pro"}, "mfi", null, new String[0],
                null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same names as P8U, with every holder slot null.
        products.add(new UbntProduct("P6E", new String[]{"mPower Pro", "mFi mPower Pro"}, "mfi", null, new String[0],
                null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Its names are shared with P3E.
        products.add(new UbntProduct("P3U", new String[]{"mPower", "mFi mPower"}, "mfi", null, new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same names as P3U.
        products.add(new UbntProduct("P3E", new String[]{"mPower", "mFi mPower"}, "mfi", null, new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Its names are shared with P1E.
        products.add(new UbntProduct("P1U", new String[]{"mPower mini", "mFi mPower mini"}, "mfi", null,
                new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same names as P1U.
        products.add(new UbntProduct("P1E", new String[]{"mPower mini", "mFi mPower mini"}, "mfi", null,
                new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Every holder slot is null, like the other "mfi" entries.
        products.add(new UbntProduct("IWO2U", new String[]{"In-Wall Outlet", "mFi In-Wall Outlet"}, "mfi", null,
                new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Same null pattern, with its own names.
        products.add(new UbntProduct("IWS1U", new String[]{"mSwitch", "mFi mSwitch"}, "mfi", null, new String[0],
                null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // The last "mfi" entry with every holder slot null.
        products.add(new UbntProduct("IWD1U", new String[]{"Dimmer Switch", "mFi Dimmer Switch"}, "mfi", null,
                new String[0], null,
                new UbntProductImage(null, null, null),
                new ProductLinks(null, null, null),
                new UbntStoreProductInfo(null, null, null)));
        // Category "amplifi" with a null second category. The 149.99f price is stored as the
        // nearest float, not exactly 149.99, so display code should round it.
        products.add(new UbntProduct("AFi-R", new String[]{"AmpliFi HD Router", "AmpliFi"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_r_nodpi),
                new ProductLinks("https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                        "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", 149.99f, null)));
        // Same links, store URL and 149.99f price as AFi-R.
        products.add(new UbntProduct("AFi-R-LR", new String[]{"AmpliFi HD Router", "AmpliFi LR"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_r_lr_nodpi),
                new ProductLinks("https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                        "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", 149.99f, null)));
        // Same as AFi-R apart from id, second name and drawable id.
        products.add(new UbntProduct("AFi-R-HD", new String[]{"AmpliFi HD Router", "AmpliFi HD"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_r_hd_nodpi),
                new ProductLinks("https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                        "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", 149.99f, null)));
        // Datasheet slot null. Price 379f with its own store URL.
        products.add(new UbntProduct("AFi-ALN-R", new String[]{"AmpliFi Alien Router"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_aln_r_nodpi),
                new ProductLinks("https://router.example/qsg/AFi-ALN-R/", null, "https://router.example/alien"),
                new UbntStoreProductInfo("https://store.router.example/products/amplifi-alien", 379f, null)));
        // One name, with the shared links and 149.99f price.
        products.add(new UbntProduct("AFi-R-BK", new String[]{"AmpliFi HD Router"}, "amplifi", null, new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.afi_r_bk_nodpi),
                new ProductLinks("https://router.example/docs/AmpliFi_AFi-R_QSG.pdf",
                        "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", 149.99f, null)));
        // Price 119f, with its own guide URL.
        products.add(new UbntProduct("AFi-R-G", new String[]{"AmpliFi HD Mesh Point"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_r_g_nodpi),
                new ProductLinks("https://router.example/docs/AFi-P-HD_QSG.pdf",
                        "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", 119f, null)));
        // Same links and price as AFi-R-G.
        products.add(new UbntProduct("AFi-P", new String[]{"AmpliFi HD Mesh Point"}, "amplifi", null, new String[0],
                null,
                new UbntProductImage(null, null, R.drawable.afi_p_nodpi),
                new ProductLinks("https://router.example/docs/AFi-P-HD_QSG.pdf",
                        "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", 119f, null)));
        // Same links and 119f price.
        products.add(new UbntProduct("AFi-P-LR", new String[]{"AmpliFi LR Mesh Point"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_p_lr_nodpi),
                new ProductLinks("https://router.example/docs/AFi-P-HD_QSG.pdf",
                        "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", 119f, null)));
        // Null guide URL. A store URL is set but the price is null.
        products.add(new UbntProduct("AFi-P-HD", new String[]{"AmpliFi HD Mesh Point"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_p_hd_nodpi),
                new ProductLinks(null, "https://router.example/docs/AmpliFi_Datasheet.pdf",
                        "https://www.router.example/explore.html"),
                new UbntStoreProductInfo("https://store.router.example/", null, null)));
        // Price 99f. Its guide and datasheet are shared with AFi-INS-P.
        products.add(new UbntProduct("AFi-INS-R", new String[]{"AmpliFi Instant Router"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_ins_r_nodpi),
                new ProductLinks("https://router.example/guides/AFi-INS",
                        "https://router.example/docs/AmpliFi_Instant_Datasheet.pdf",
                        "https://router.example/instant/"),
                new UbntStoreProductInfo("https://store.router.example/products/amplifi-instant-system", 99f,
                        null)));
        // Same data as AFi-INS-R apart from id, name and drawable id.
        products.add(new UbntProduct("AFi-INS-P", new String[]{"AmpliFi Instant Mesh Point"}, "amplifi", null,
                new String[0], null,
                new UbntProductImage(null, null, R.drawable.afi_ins_p_nodpi),
                new ProductLinks("https://router.example/guides/AFi-INS",
                        "https://router.example/docs/AmpliFi_Instant_Datasheet.pdf",
                        "https://router.example/instant/"),
                new UbntStoreProductInfo("https://store.router.example/products/amplifi-instant-system", 99f,
                        null)));
        // Category "edge_power" with the uppercase tag "EPX". Price 159f.
        products.add(new UbntProduct("EP-24V-72W", new String[]{"EdgePower 24V 72W", "EdgePower-24V-72W"},
                "edge_max", "edge_power", new String[]{"EPX"}, null,
                new UbntProductImage(null, null, R.drawable.ep_24v_72w_nodpi),
                new ProductLinks("https://docs.example/qsg/ep-24v-72w", "https://docs.example/ds/EdgePower",
                        "https://www.products.example/accessories/edgepower-24v/"),
                new UbntStoreProductInfo("https://store.example/products/ep-24v-72w", 159f, null)));
        // Tag "EPX", price 159f.
        products.add(new UbntProduct("EP-54V-72W", new String[]{"EdgePower 54V 72W"}, "edge_max", "edge_power",
                new String[]{"EPX"}, null,
                new UbntProductImage(null, null, R.drawable.ep_54v_72w_nodpi),
                new ProductLinks("https://docs.example/qsg/ep-54v-72w", "https://docs.example/ds/EdgePower",
                        "https://www.products.example/accessories/edgepower-54v/"),
                new UbntStoreProductInfo("https://store.example/collections/routing-switching/products/ep-54v-72w",
                        159f, null)));
        // Last entry. Its tag "EP" differs from "EPX". Price 195f.
        products.add(new UbntProduct("EP-54V-150W", new String[]{"EdgePower 54V 150W"}, "edge_max", "edge_power",
                new String[]{"EP"}, null,
                new UbntProductImage(null, null, R.drawable.ep_54v_150w_nodpi),
                new ProductLinks("https://docs.example/guides/edgemax/EdgePower_EP-54V-150W_QSG.pdf",
                        "https://docs.example/ds/EdgePower", "https://products.example/accessories/edgepower/"),
                new UbntStoreProductInfo(
                        "https://store.example/collections/routing-switching/products/edgepower-54v-150w", 195f,
                        null)));
        // Hands the locally built list straight to the caller; nothing here keeps a reference to
        // it after returning.
        return products;
    }
}
