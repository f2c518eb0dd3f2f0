package com.alvavia.usurvey.product

import catalog.ProductDefinition
import com.ui.uidb.UiDB
import compliance.Compliance
import device.Category
import device.Identifiers
import java.util.HashMap
import java.util.UUID

internal class ProductCatalog {

    // Registers the switch, power and phone product definitions.
    private fun populateProducts4() {
        // This model and USL24 share all three image hashes, each with the same variant. Only the
        // product id inside each Image differs, so the two sets stay distinct per product.
        products[ProductModel.USL24B_987] = ProductDefinition(
            Identifiers.ProductId("2444596d-37ea-4399-88b6-500464bcb987"),
            emptySet(),
            "Switch 24",
            "USW 24",
            "USL24B",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed51")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("63ceca38e4449e6c1a468364626312f6"), Identifiers.ProductId("2444596d-37ea-4399-88b6-500464bcb987"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("d511b11dbe76eb93b32c379d47c1f73f"), Identifiers.ProductId("2444596d-37ea-4399-88b6-500464bcb987"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("46f34d662832ca8b9299bbcb735e1d47"), Identifiers.ProductId("2444596d-37ea-4399-88b6-500464bcb987"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL24B", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL24B", "USL24B", null)), setOf("USL24B"))
        )
        // Uses the same image hashes and variants as USL24P. Only the product id in each Image
        // differs.
        products[ProductModel.USL24PB_3c0] = ProductDefinition(
            Identifiers.ProductId("981eeb6e-08dd-4fe2-916b-7b0cdd8583c0"),
            emptySet(),
            "Switch 24 PoE",
            "USW 24 PoE",
            "USL24PB",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed50")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("7c6641b1e09bd6060bbc563e98a6714c"), Identifiers.ProductId("981eeb6e-08dd-4fe2-916b-7b0cdd8583c0"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("136e2ec22f0fb3dc9defe09c680239d1"), Identifiers.ProductId("981eeb6e-08dd-4fe2-916b-7b0cdd8583c0"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("6bb4e055070b4f99c116a9a8c03c3587"), Identifiers.ProductId("981eeb6e-08dd-4fe2-916b-7b0cdd8583c0"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL24PB", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL24PB", "USL24PB", null)), setOf("USL24PB"))
        )
        // The first rule matches on the third field "USW-24-PoE". The second matches the model
        // code.
        products[ProductModel.USL24P_71d] = ProductDefinition(
            Identifiers.ProductId("6c244018-abdf-4185-a77b-9f496052971d"),
            emptySet(),
            "Switch 24 PoE",
            "USW 24 PoE",
            "USL24P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed21")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("7c6641b1e09bd6060bbc563e98a6714c"), Identifiers.ProductId("6c244018-abdf-4185-a77b-9f496052971d"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("136e2ec22f0fb3dc9defe09c680239d1"), Identifiers.ProductId("6c244018-abdf-4185-a77b-9f496052971d"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("6bb4e055070b4f99c116a9a8c03c3587"), Identifiers.ProductId("6c244018-abdf-4185-a77b-9f496052971d"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL24P", enabled = true)),
            null,
            Compliance(model = "USW-24-PoE", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("00593-21-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL24P", null, "USW-24-PoE"), ProductDefinition.Matcher.Rule("USL24P", "USL24P", null)), setOf("USL24P", "USW-24-PoE", "UniFi Switch PoE 24"))
        )
        // The compliance model string starts with a space, unlike the other entries, and the first
        // rule's third field is "USW-24-G2", while the name set lists "USW-24".
        products[ProductModel.USL24_a7e] = ProductDefinition(
            Identifiers.ProductId("f8988ed4-6ebf-432d-be99-ffca32acba7e"),
            emptySet(),
            "Switch 24",
            "USW 24",
            "USL24",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed24")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("46f34d662832ca8b9299bbcb735e1d47"), Identifiers.ProductId("f8988ed4-6ebf-432d-be99-ffca32acba7e"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("d511b11dbe76eb93b32c379d47c1f73f"), Identifiers.ProductId("f8988ed4-6ebf-432d-be99-ffca32acba7e"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("63ceca38e4449e6c1a468364626312f6"), Identifiers.ProductId("f8988ed4-6ebf-432d-be99-ffca32acba7e"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL24", enabled = true)),
            null,
            Compliance(model = " USW-24", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("17193-20-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL24", null, "USW-24-G2"), ProductDefinition.Matcher.Rule("USL24", "USL24", null)), setOf("USL24", "USW-24"))
        )
        // This model and USL48 share all three image hashes and variants.
        products[ProductModel.USL48B_ee1] = ProductDefinition(
            Identifiers.ProductId("304ff3f6-a5c0-46ba-be07-aaf9a537dee1"),
            emptySet(),
            "Switch 48",
            "USW 48",
            "USL48B",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed53")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("49c49f8872df0f8b17434451ad7b6477"), Identifiers.ProductId("304ff3f6-a5c0-46ba-be07-aaf9a537dee1"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("ed60a74a9956d1ab8ae9afbac2eaadbc"), Identifiers.ProductId("304ff3f6-a5c0-46ba-be07-aaf9a537dee1"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("321b8899bd359601b6d3cfa07e41717d"), Identifiers.ProductId("304ff3f6-a5c0-46ba-be07-aaf9a537dee1"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL48B", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL48B", "USL48B", null)), setOf("USL48B"))
        )
        // Primary and Tertiary use the same hash. Each Image still carries its own variant, so
        // both remain in the set.
        products[ProductModel.USL48PB_023] = ProductDefinition(
            Identifiers.ProductId("51bc007d-c9a0-48d2-87a9-9f36336cc023"),
            emptySet(),
            "Switch 48 PoE",
            "USW 48 PoE",
            "USL48PB",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed52")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("deb28fbb37e5d674831948800b248990"), Identifiers.ProductId("51bc007d-c9a0-48d2-87a9-9f36336cc023"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("deb28fbb37e5d674831948800b248990"), Identifiers.ProductId("51bc007d-c9a0-48d2-87a9-9f36336cc023"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("30f5d24404cca9e1c87d6fe3143ea3bb"), Identifiers.ProductId("51bc007d-c9a0-48d2-87a9-9f36336cc023"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL48PB", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL48PB", "USL48PB", null)), setOf("USL48PB"))
        )
        // Shares the USL48PB hash pair, arranged so Primary and Tertiary use the same hash and
        // Secondary uses the other one.
        products[ProductModel.USL48P_ce5] = ProductDefinition(
            Identifiers.ProductId("27447c8b-5c26-44cf-b25f-f58b5cce0ce5"),
            emptySet(),
            "Switch 48 PoE",
            "USW 48 PoE",
            "USL48P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed22")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("30f5d24404cca9e1c87d6fe3143ea3bb"), Identifiers.ProductId("27447c8b-5c26-44cf-b25f-f58b5cce0ce5"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("deb28fbb37e5d674831948800b248990"), Identifiers.ProductId("27447c8b-5c26-44cf-b25f-f58b5cce0ce5"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("deb28fbb37e5d674831948800b248990"), Identifiers.ProductId("27447c8b-5c26-44cf-b25f-f58b5cce0ce5"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL48P", enabled = true)),
            null,
            Compliance(model = "USW-48-PoE", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("00593-21-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL48P", null, "USW-48-PoE"), ProductDefinition.Matcher.Rule("USL48P", "USL48P", null)), setOf("USL48P", "USW-48-PoE", "UniFi Switch PoE 48"))
        )
        // The rule's third field is "USW-48-G2", while the name set lists "USW-48".
        products[ProductModel.USL48_f9a] = ProductDefinition(
            Identifiers.ProductId("1d98afcd-27e3-4b13-850b-33197fea8f9a"),
            emptySet(),
            "Switch 48",
            "USW 48",
            "USL48",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed25")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("49c49f8872df0f8b17434451ad7b6477"), Identifiers.ProductId("1d98afcd-27e3-4b13-850b-33197fea8f9a"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("321b8899bd359601b6d3cfa07e41717d"), Identifiers.ProductId("1d98afcd-27e3-4b13-850b-33197fea8f9a"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("ed60a74a9956d1ab8ae9afbac2eaadbc"), Identifiers.ProductId("1d98afcd-27e3-4b13-850b-33197fea8f9a"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL48", enabled = true)),
            null,
            Compliance(model = "USW-48", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("17193-20-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL48", null, "USW-48-G2"), ProductDefinition.Matcher.Rule("USL48", "USL48", null)), setOf("USL48", "USW-48"))
        )
        // The compliance entry uses class A rules and the "(A)" ISED label, matching each other.
        products[ProductModel.USL8A_4d5] = ProductDefinition(
            Identifiers.ProductId("d1a8d7d9-533b-4269-b3a8-9c4602ac74d5"),
            emptySet(),
            "Switch Aggregation",
            "USW Aggregation",
            "USL8A",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed2d")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("68d1dfe7b7c555b75da3c004ea3a8331"), Identifiers.ProductId("d1a8d7d9-533b-4269-b3a8-9c4602ac74d5"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("948c0964a438b0108e0edf128d6e4610"), Identifiers.ProductId("d1a8d7d9-533b-4269-b3a8-9c4602ac74d5"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("4c8e726df3e015d42024804eb4e39d68"), Identifiers.ProductId("d1a8d7d9-533b-4269-b3a8-9c4602ac74d5"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL8A", enabled = true)),
            null,
            Compliance(model = "USW-Aggregation", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("20756-22-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL8A", null, "USW-Aggregation"), ProductDefinition.Matcher.Rule("USL8A", "USL8A", null)), setOf("USL8A", "USW-Aggregation"))
        )
        // No enabled flag on management, unlike most other USL switches.
        products[ProductModel.USL8LPB_42a] = ProductDefinition(
            Identifiers.ProductId("7a776f5a-b03b-4530-ad49-688f8c19342a"),
            emptySet(),
            "Switch Lite 8 PoE",
            "USW Lite 8 PoE",
            "USL8LPB",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed55")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("e949b1092dc5ef48507eeadf2cbf54f9"), Identifiers.ProductId("7a776f5a-b03b-4530-ad49-688f8c19342a"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("46351a4e28941c0f17caf96515e94921"), Identifiers.ProductId("7a776f5a-b03b-4530-ad49-688f8c19342a"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("1ed05326d26c963560c53bcd6fb1b2ae"), Identifiers.ProductId("7a776f5a-b03b-4530-ad49-688f8c19342a"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL8LPB")),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL8LPB", "USL8LPB", null)), setOf("USL8LPB"))
        )
        // Shares all image hashes with USL8LPB. This one also carries compliance and a second
        // rule.
        products[ProductModel.USL8LP_f3b] = ProductDefinition(
            Identifiers.ProductId("b6a7f692-39e2-4942-989e-874e5166ef3b"),
            emptySet(),
            "Switch Lite 8 PoE",
            "USW Lite 8 PoE",
            "USL8LP",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed2a")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("e949b1092dc5ef48507eeadf2cbf54f9"), Identifiers.ProductId("b6a7f692-39e2-4942-989e-874e5166ef3b"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("46351a4e28941c0f17caf96515e94921"), Identifiers.ProductId("b6a7f692-39e2-4942-989e-874e5166ef3b"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("1ed05326d26c963560c53bcd6fb1b2ae"), Identifiers.ProductId("b6a7f692-39e2-4942-989e-874e5166ef3b"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL8LP")),
            null,
            Compliance(model = "USW-Lite-8-PoE", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("04479-21-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL8LP", null, "USW-Lite-8-PoE"), ProductDefinition.Matcher.Rule("USL8LP", "USL8LP", null)), setOf("USL8LP", "USW-Lite-8-PoE"))
        )
        // The FCC and ISED identifier strings contain an embedded "\n", so they span two lines
        // wherever they are shown. The RfExposure rules carry 20, the same value as the distance
        // argument.
        products[ProductModel.USL8MP_40c] = ProductDefinition(
            Identifiers.ProductId("da39c065-41f2-46c5-8463-fc08c948240c"),
            emptySet(),
            "Switch Mission Critical",
            "USW Mission Critical",
            "USL8MP",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed2c")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("b576619bbcd4abdb2bff212a656416d3"), Identifiers.ProductId("da39c065-41f2-46c5-8463-fc08c948240c"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("11cd0e32b06a07bbd801e12e9b50b271"), Identifiers.ProductId("da39c065-41f2-46c5-8463-fc08c948240c"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("81729d314a531ee2be45299013a9533a"), Identifiers.ProductId("da39c065-41f2-46c5-8463-fc08c948240c"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USL8MP", enabled = true)),
            null,
            Compliance(model = "USW-Mission-Critical", fcc = Compliance.Fcc("SWX-USWMC\nContains FCC ID: SWX-HL7800", 20, listOf(Compliance.Fcc.Rule.ClassA, Compliance.Fcc.Rule.RfExposure(20))), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", "6545A-USWMC\nContains IC: 6545A-HL7800", 20, listOf(Compliance.Ised.Rule.Digital, Compliance.Ised.Rule.RfExposure(20))), conformity = Compliance.Conformity(true), ncc = Compliance.Ncc("CCAH22NB0060T0")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USL8MP", null, "USW-Mission-Critical"), ProductDefinition.Matcher.Rule("USL8MP", "USL8MP", null)), setOf("USL8MP", "USW-Mission-Critical"))
        )
        // The model string here ("US24PRO") differs from the one passed to management ("USLP24P").
        // Both names, plus "USW-Pro-24-PoE", appear in the matcher, so a device reporting either
        // code resolves to this entry. Two SystemIds map to the same definition.
        products[ProductModel.USLP24P_7f6] = ProductDefinition(
            Identifiers.ProductId("95b82866-f941-4cb0-aa79-58392dbcb7f6"),
            emptySet(),
            "Switch Pro 24 PoE",
            "USW Pro 24 PoE",
            "US24PRO",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed56"), Identifiers.SystemId("eb36")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("b1cd82277458c19e297cd2d9155b32c7"), Identifiers.ProductId("95b82866-f941-4cb0-aa79-58392dbcb7f6"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("61340cc158b3b9a1e6208f254749b5e7"), Identifiers.ProductId("95b82866-f941-4cb0-aa79-58392dbcb7f6"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("d63e8b9562026c12b4b50223cfc93170"), Identifiers.ProductId("95b82866-f941-4cb0-aa79-58392dbcb7f6"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USLP24P", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("US24PRO", null, "USW-Pro-24-PoE"), ProductDefinition.Matcher.Rule("US24PRO", "US24PRO", null), ProductDefinition.Matcher.Rule("USLP24P", "USLP24P", null)), setOf("US24PRO", "USW-Pro-24-PoE", "USLP24P"))
        )
        // Follows the same pattern as the Pro 24 PoE: "US48PRO" is the model, "USLP48P" is the
        // management model, and both system ids ed58 and eb67 point here.
        products[ProductModel.USLP48P_4a6] = ProductDefinition(
            Identifiers.ProductId("4dd6c574-8137-4acc-9b1a-64f15aac54a6"),
            emptySet(),
            "Switch Pro 48 PoE",
            "USW Pro 48 PoE",
            "US48PRO",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed58"), Identifiers.SystemId("eb67")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("90e45f6f071c263b41f999d63f82310e"), Identifiers.ProductId("4dd6c574-8137-4acc-9b1a-64f15aac54a6"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("6a7df16521d9aff8cf2225358a98aac2"), Identifiers.ProductId("4dd6c574-8137-4acc-9b1a-64f15aac54a6"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("9a579dff8dccaa7d1afccd2059c70258"), Identifiers.ProductId("4dd6c574-8137-4acc-9b1a-64f15aac54a6"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USLP48P", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("US48PRO", null, "USW-Pro-48-PoE"), ProductDefinition.Matcher.Rule("US48PRO", "US48PRO", null), ProductDefinition.Matcher.Rule("USLP48P", "USLP48P", null)), setOf("US48PRO", "USW-Pro-48-PoE", "USLP48P"))
        )
        // The first matcher rule passes null for both of its last two fields, unlike the other
        // rules in this method, which set exactly one of them. The name set includes
        // "USW-Pro-8-PoE" even though no rule names it.
        products[ProductModel.USLP8P_097] = ProductDefinition(
            Identifiers.ProductId("b5a1a302-35fe-4605-92ef-6a4f66222097"),
            setOf(UUID.fromString("31d47f9d-142d-45cf-9778-c1d480c46746")),
            "Switch Pro 8 PoE",
            "USW Pro 8 PoE",
            "USLP8P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed5a")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("73f9d3a4696f0b054c2e3b54a649222e"), Identifiers.ProductId("b5a1a302-35fe-4605-92ef-6a4f66222097"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("597b0990c410ded0bcc9069d6f308312"), Identifiers.ProductId("b5a1a302-35fe-4605-92ef-6a4f66222097"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("567137edae9f99ecf99958560aad1b0e"), Identifiers.ProductId("b5a1a302-35fe-4605-92ef-6a4f66222097"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USLP8P", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USLP8P", null, null), ProductDefinition.Matcher.Rule("USLP8P", "USLP8P", null)), setOf("USLP8P", "USW-Pro-8-PoE"))
        )
        // The version string is the first positional argument of Network, and no enabled flag is
        // passed. The matcher has no rules, so matching relies only on the name set.
        products[ProductModel.USM8P210_6e6] = ProductDefinition(
            Identifiers.ProductId("738ad5ea-9620-46ac-ab0d-53df36fb26e6"),
            setOf(UUID.fromString("912cfe5d-5ad3-4941-907f-d1a532eab2e4")),
            "Switch Ultra 210W",
            "USW Ultra 210W",
            "USM8P210",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed34")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("388151503a26be4f07d384f877fc6fcc"), Identifiers.ProductId("738ad5ea-9620-46ac-ab0d-53df36fb26e6"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("07e90091972d38d56bbd99373c3f4545"), Identifiers.ProductId("738ad5ea-9620-46ac-ab0d-53df36fb26e6"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("217b27428066be0ce1d28fe4de10fda3"), Identifiers.ProductId("738ad5ea-9620-46ac-ab0d-53df36fb26e6"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.0.7", "USM8P210")),
            null,
            Compliance(model = "USW-Ultra-210W", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("06367-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USM8P210", "USW-Ultra-210W"))
        )
        // Uses the same Network version and Compliance values as the other Ultra models. Only the
        // model strings differ.
        products[ProductModel.USM8P60_b8e] = ProductDefinition(
            Identifiers.ProductId("e90c8ce3-1726-4794-a1cc-a6ee69e46b8e"),
            setOf(UUID.fromString("4a4b235c-e892-4109-887f-97f715723517")),
            "Switch Ultra 60W",
            "USW Ultra 60W",
            "USM8P60",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed33")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("fa52f9e748f224542b3afb5dcf7951d6"), Identifiers.ProductId("e90c8ce3-1726-4794-a1cc-a6ee69e46b8e"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("ad7bc8b65d5ee0aff6f725d7e386ad31"), Identifiers.ProductId("e90c8ce3-1726-4794-a1cc-a6ee69e46b8e"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("41267f02544ac22240ecb0f7828a3b83"), Identifiers.ProductId("e90c8ce3-1726-4794-a1cc-a6ee69e46b8e"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.0.7", "USM8P60")),
            null,
            Compliance(model = "USW-Ultra-60W", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("06367-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USM8P60", "USW-Ultra-60W"))
        )
        // Matching relies only on the name set because the rule list is empty.
        products[ProductModel.USM8P_165] = ProductDefinition(
            Identifiers.ProductId("7be33fc1-0a8f-4243-89aa-ae34c916a165"),
            setOf(UUID.fromString("a77c4ff8-6ab3-428b-9ca1-e686f694a6f0")),
            "Switch Ultra",
            "USW Ultra",
            "USM8P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed32")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("8e23709c23f8b775e2c07248513dff36"), Identifiers.ProductId("7be33fc1-0a8f-4243-89aa-ae34c916a165"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("a04330cc6a0869dc838ac0e9fd85af18"), Identifiers.ProductId("7be33fc1-0a8f-4243-89aa-ae34c916a165"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("8cf263168ed1e0d44ee2d455949172f2"), Identifiers.ProductId("7be33fc1-0a8f-4243-89aa-ae34c916a165"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.0.7", "USM8P")),
            null,
            Compliance(model = "USW-Ultra", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("06367-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USM8P", "USW-Ultra"))
        )
        // Shares image hashes with USMINI. It has no rules and only one name.
        products[ProductModel.USMINI2_f8f] = ProductDefinition(
            Identifiers.ProductId("e52b69d3-9477-4f57-a373-b8795550cf8f"),
            emptySet(),
            "Switch Flex Mini",
            "USW Flex Mini",
            "USMINI2",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed31")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("e3fbf220c145f4301929576039d52d19"), Identifiers.ProductId("e52b69d3-9477-4f57-a373-b8795550cf8f"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("4608b98cfbc13adfb538490b117db81a"), Identifiers.ProductId("e52b69d3-9477-4f57-a373-b8795550cf8f"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("96c7cd1cb0ba8f00200d7a771136d05f"), Identifiers.ProductId("e52b69d3-9477-4f57-a373-b8795550cf8f"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USMINI2")),
            null,
            null,
            ProductDefinition.Matcher(emptyList(), setOf("USMINI2"))
        )
        // Three names map to this model, including "USW-Mini".
        products[ProductModel.USMINI_401] = ProductDefinition(
            Identifiers.ProductId("b13610ef-7e73-4a14-985a-53bb75a62401"),
            emptySet(),
            "Switch Flex Mini",
            "USW Flex Mini",
            "USMINI",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed30")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("e3fbf220c145f4301929576039d52d19"), Identifiers.ProductId("b13610ef-7e73-4a14-985a-53bb75a62401"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("4608b98cfbc13adfb538490b117db81a"), Identifiers.ProductId("b13610ef-7e73-4a14-985a-53bb75a62401"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("96c7cd1cb0ba8f00200d7a771136d05f"), Identifiers.ProductId("b13610ef-7e73-4a14-985a-53bb75a62401"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USMINI")),
            null,
            Compliance(model = "USW-Flex-Mini", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("14501-20-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USMINI", "USMINI", null)), setOf("USMINI", "USW-Flex-Mini", "USW-Mini"))
        )
        // Matching relies on the name set alone.
        products[ProductModel.USPM16P_5c6] = ProductDefinition(
            Identifiers.ProductId("0e0b18c7-ddb8-4089-93f4-7d0da59a55c6"),
            setOf(UUID.fromString("58146977-f76f-4a97-9f4d-c2fecc14de78")),
            "Switch Pro Max 16 PoE",
            "USW Pro Max 16 PoE",
            "USPM16P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed70")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("b031779e6192839d3e5a36e7b00d88b6"), Identifiers.ProductId("0e0b18c7-ddb8-4089-93f4-7d0da59a55c6"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("00f5698e79008e124bd8e45b1c895a7c"), Identifiers.ProductId("0e0b18c7-ddb8-4089-93f4-7d0da59a55c6"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("98104d12f23a9bfd9c89dfe23804ee36"), Identifiers.ProductId("0e0b18c7-ddb8-4089-93f4-7d0da59a55c6"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USPM16P", enabled = true)),
            null,
            Compliance(model = "USW-Pro-Max-16-PoE", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("08953-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USPM16P", "USW-Pro-Max-16-PoE"))
        )
        // Same compliance structure as the PoE sibling.
        products[ProductModel.USPM16_741] = ProductDefinition(
            Identifiers.ProductId("f5a6cec3-272a-4e9d-8a03-b8b3eb28e741"),
            setOf(UUID.fromString("8acc3856-7fcd-4b03-bd8a-f6fd1cf7304f")),
            "Switch Pro Max 16",
            "USW Pro Max 16",
            "USPM16",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed71")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("320e62cc8e2d7b4b4212c1e4ad2edb4a"), Identifiers.ProductId("f5a6cec3-272a-4e9d-8a03-b8b3eb28e741"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("8bcff21cdaa7ad169a0373eaf9e38811"), Identifiers.ProductId("f5a6cec3-272a-4e9d-8a03-b8b3eb28e741"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("fe65337fc75429c6945a424212e3cd11"), Identifiers.ProductId("f5a6cec3-272a-4e9d-8a03-b8b3eb28e741"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USPM16", enabled = true)),
            null,
            Compliance(model = "USW-Pro-Max-16", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("08953-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USPM16", "USW-Pro-Max-16"))
        )
        // Fcc and Ised are built without a distance argument, unlike most entries here, so they
        // use the constructor's own defaults. Network gets a version, a model and a positional
        // true.
        products[ProductModel.USPM24P_6f6] = ProductDefinition(
            Identifiers.ProductId("c460c6a3-bc23-43c5-8bae-80257b15d6f6"),
            setOf(UUID.fromString("4a5ee13a-94f7-415d-ba16-22cb87bca755")),
            "Switch Pro Max 24 PoE",
            "USW Pro Max 24 PoE",
            "USPM24P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed5b")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("e6817f5dfcdb97f30d205800d0b3182f"), Identifiers.ProductId("c460c6a3-bc23-43c5-8bae-80257b15d6f6"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("4fa0ddd426de932fae6eb6be14566ef8"), Identifiers.ProductId("c460c6a3-bc23-43c5-8bae-80257b15d6f6"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("1403a964069b976ef84c6018c552d159"), Identifiers.ProductId("c460c6a3-bc23-43c5-8bae-80257b15d6f6"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.0.8", "USPM24P", true)),
            null,
            Compliance(model = "USW-Pro-Max-24-PoE", fcc = Compliance.Fcc(rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("06374-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USPM24P", "USW-Pro-Max-24-PoE"))
        )
        // Compliance has no anatel field, so it is left at the constructor default.
        products[ProductModel.USPM24_e7b] = ProductDefinition(
            Identifiers.ProductId("103f79fc-234d-4104-a1a6-2e557988ee7b"),
            setOf(UUID.fromString("e2373114-b11a-4728-997d-8e63ce27da6d")),
            "Switch Pro Max 24",
            "USW Pro Max 24",
            "USPM24",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed5c")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("94b80f4cfae5bfbfa11428c97d15390b"), Identifiers.ProductId("103f79fc-234d-4104-a1a6-2e557988ee7b"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("c4439e9e213ebc5fab758cc5f5fb7bc0"), Identifiers.ProductId("103f79fc-234d-4104-a1a6-2e557988ee7b"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("a0db3bf6a45e2da9ee194e6e06a5515e"), Identifiers.ProductId("103f79fc-234d-4104-a1a6-2e557988ee7b"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.0.8", "USPM24", true)),
            null,
            Compliance(model = "USW-Pro-Max-24", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true)),
            ProductDefinition.Matcher(emptyList(), setOf("USPM24", "USW-Pro-Max-24"))
        )
        // Network is given a version and a positional true.
        products[ProductModel.USPM48P_b0d] = ProductDefinition(
            Identifiers.ProductId("6a66abd4-b102-4998-8934-adadb38a4b0d"),
            setOf(UUID.fromString("cefee052-9856-4820-b483-5fc1bee97716")),
            "Switch Pro Max 48 PoE",
            "USW Pro Max 48 PoE",
            "USPM48P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed5d")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("347e4886a1155876faa8a4bf4b901c56"), Identifiers.ProductId("6a66abd4-b102-4998-8934-adadb38a4b0d"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("d401ef4118fbac687fa6b13ff42f89bc"), Identifiers.ProductId("6a66abd4-b102-4998-8934-adadb38a4b0d"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("017d0c6c94b71c5f9b6913702bbd16ef"), Identifiers.ProductId("6a66abd4-b102-4998-8934-adadb38a4b0d"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.0.8", "USPM48P", true)),
            null,
            Compliance(model = "USW-Pro-Max-48-PoE", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("06373-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USPM48P", "USW-Pro-Max-48-PoE"))
        )
        // No anatel value in compliance.
        products[ProductModel.USPM48_329] = ProductDefinition(
            Identifiers.ProductId("e037e69e-8323-4d6a-b8dc-ea2c0923c329"),
            setOf(UUID.fromString("d3784858-4dad-45a4-9747-ca00e543f9ff")),
            "Switch Pro Max 48",
            "USW Pro Max 48",
            "USPM48",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed5e")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("958cfcf2f6474e3a1315c746ee04fd47"), Identifiers.ProductId("e037e69e-8323-4d6a-b8dc-ea2c0923c329"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("8c92f48fb38e3378c442231f3e754056"), Identifiers.ProductId("e037e69e-8323-4d6a-b8dc-ea2c0923c329"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("76875cc5c4df3a5f473caeb8f69a36b9"), Identifiers.ProductId("e037e69e-8323-4d6a-b8dc-ea2c0923c329"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.0.8", "USPM48", true)),
            null,
            Compliance(model = "USW-Pro-Max-48", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true)),
            ProductDefinition.Matcher(emptyList(), setOf("USPM48", "USW-Pro-Max-48"))
        )
        // The Network version is given as the first positional argument, with no enabled flag.
        products[ProductModel.USPPDUHD_0aa] = ProductDefinition(
            Identifiers.ProductId("3d59ef70-bc5e-4536-92cd-37ff842250aa"),
            setOf(UUID.fromString("d8ce6cfc-1b77-4400-92ab-bdb01c7937d7")),
            "Power Distribution Hi-Density",
            "USP PDU HD",
            "USPPDUHD",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed15")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("8077f63166872799e850e95fe258781f"), Identifiers.ProductId("3d59ef70-bc5e-4536-92cd-37ff842250aa"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("e8f72d7f50511570481e45e8ab637812"), Identifiers.ProductId("3d59ef70-bc5e-4536-92cd-37ff842250aa"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("8a9090b6dfd2ef805297c1568c1a82fc"), Identifiers.ProductId("3d59ef70-bc5e-4536-92cd-37ff842250aa"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("7.3.83", "USPPDUHD")),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USPPDUHD", null, "USP-PDU-HD"), ProductDefinition.Matcher.Rule("USPPDUHD", "USPPDUHD", null)), setOf("USP-PDU-HD", "USPPDUHD"))
        )
        // The matcher lists three rules under "USPPDUP", two of them matching alternate
        // third-field names, yet only two names appear in the set.
        products[ProductModel.USPPDUP_c4f] = ProductDefinition(
            Identifiers.ProductId("79e1c24d-7fca-462a-b1d7-3abc78181c4f"),
            emptySet(),
            "Power Distribution Pro",
            "USP PDU Pro",
            "USPPDUP",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed12")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("c6bee121489f56e5c8bef851dd331283"), Identifiers.ProductId("79e1c24d-7fca-462a-b1d7-3abc78181c4f"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("722fbccb9269211b66b79605fa052ef9"), Identifiers.ProductId("79e1c24d-7fca-462a-b1d7-3abc78181c4f"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("a7dbcf9a52361a56f5768e793925a431"), Identifiers.ProductId("79e1c24d-7fca-462a-b1d7-3abc78181c4f"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USPPDUP", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USPPDUP", "USPPDUP", null), ProductDefinition.Matcher.Rule("USPPDUP", null, "USP-PDU-Pro"), ProductDefinition.Matcher.Rule("USPPDUP", null, "USP-Pro-PDU")), setOf("USP-PDU-Pro", "USPPDUP"))
        )
        // The version string is passed positionally and enabled is not set.
        products[ProductModel.USPRPSP_46b] = ProductDefinition(
            Identifiers.ProductId("c1e64a8b-9524-47e7-aed8-ea235c16a46b"),
            setOf(UUID.fromString("8dcba984-8aa9-423c-8063-13fda5eb654e")),
            "Power Backup Pro",
            "USP RPS Pro",
            "USPRPSP",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed13")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("9104eb52e328dc557a8e6b2736b3af8d"), Identifiers.ProductId("c1e64a8b-9524-47e7-aed8-ea235c16a46b"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("e4e411638af9513e0b95b979c1c521c4"), Identifiers.ProductId("c1e64a8b-9524-47e7-aed8-ea235c16a46b"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("a2b1bcf1f3349c7217b9a72a80d67234"), Identifiers.ProductId("c1e64a8b-9524-47e7-aed8-ea235c16a46b"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("7.0.23", "USPRPSP")),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USPRPSP", null, "USP-RPS-Pro"), ProductDefinition.Matcher.Rule("USPRPSP", "USPRPSP", null)), setOf("USP-RPS-Pro", "USPRPSP"))
        )
        // The rule order differs from most entries: the exact-model rule comes before the
        // alternate-name rule.
        products[ProductModel.USPRPS_29d] = ProductDefinition(
            Identifiers.ProductId("1d905584-35b7-4ad1-9e48-0c1c4822629d"),
            emptySet(),
            "Power Backup",
            "USP RPS",
            "USPRPS",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed11")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("1eee0db520634497f613281e4a4276cc"), Identifiers.ProductId("1d905584-35b7-4ad1-9e48-0c1c4822629d"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("f778e9180866425774bb88b88b7270af"), Identifiers.ProductId("1d905584-35b7-4ad1-9e48-0c1c4822629d"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("b78760cee2f5e7750a95f6fb0b439cc1"), Identifiers.ProductId("1d905584-35b7-4ad1-9e48-0c1c4822629d"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USPRPS", enabled = true)),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USPRPS", "USPRPS", null), ProductDefinition.Matcher.Rule("USPRPS", null, "USP-RPS")), setOf("USP-RPS", "USPRPS"))
        )
        // The ProductModel key (USWED05) and the management model differ from the display model
        // "USI8P". The matcher name set contains only "USI8P".
        products[ProductModel.USWED05_010] = ProductDefinition(
            Identifiers.ProductId("5e1f6779-2d48-0c14-e82b-1835c0519010"),
            setOf(UUID.fromString("78a41297-a440-a1e4-adfb-3c795ed5b0ec")),
            "Switch Industrial",
            "USW Industrial",
            "USI8P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed05")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("c666cd85b825fca046027a1acdd186d2"), Identifiers.ProductId("5e1f6779-2d48-0c14-e82b-1835c0519010"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("17f63517a131473ff1f14cf88e91202d"), Identifiers.ProductId("5e1f6779-2d48-0c14-e82b-1835c0519010"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("5a2288a6ac57eb176da9951198bdbcbc"), Identifiers.ProductId("5e1f6779-2d48-0c14-e82b-1835c0519010"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWED05")),
            null,
            Compliance(model = "USW-Industrial", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true)),
            ProductDefinition.Matcher(emptyList(), setOf("USI8P"))
        )
        // The key and management model use "USWED35", while the display and matcher names use
        // "USM25G5".
        products[ProductModel.USWED35_250] = ProductDefinition(
            Identifiers.ProductId("d3077372-7692-bdc4-a493-a2ffa3055250"),
            setOf(UUID.fromString("2e742a95-af95-89e4-bc53-60f32bd25b66")),
            "Switch Flex 2.5G 5",
            "USW Flex 2.5G 5",
            "USM25G5",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed35")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("ce668c3c45171d948414c44176752b9b"), Identifiers.ProductId("d3077372-7692-bdc4-a493-a2ffa3055250"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("b12269c07b83a10d82e9cf5a7906b059"), Identifiers.ProductId("d3077372-7692-bdc4-a493-a2ffa3055250"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("a3bcd70667e4a01ce8136941d3a76663"), Identifiers.ProductId("d3077372-7692-bdc4-a493-a2ffa3055250"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWED35")),
            null,
            Compliance(model = "USW-Flex-2.5G-5", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("09000-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USM25G5"))
        )
        // The key and management model use "USWED36", while the matcher uses "USM25G8".
        products[ProductModel.USWED36_f75] = ProductDefinition(
            Identifiers.ProductId("20320111-927f-4854-eacb-4c7cc6320f75"),
            setOf(UUID.fromString("7145e55b-0453-8644-0e8b-a01cf9a01e69")),
            "Switch Flex 2.5G 8",
            "USW Flex 2.5G 8",
            "USM25G8",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed36")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("ea7bcecc6a8fba386af9b72ec7aab668"), Identifiers.ProductId("20320111-927f-4854-eacb-4c7cc6320f75"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("6d13c2b0866f5e032ae8a33d8ac78737"), Identifiers.ProductId("20320111-927f-4854-eacb-4c7cc6320f75"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("59c07308900c0e4c66ce6a91e47b0cfc"), Identifiers.ProductId("20320111-927f-4854-eacb-4c7cc6320f75"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWED36")),
            null,
            Compliance(model = "USW-Flex-2.5G-8", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("09000-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USM25G8"))
        )
        // The key and management model use "USWED37", while the matcher uses "USM25G8P".
        products[ProductModel.USWED37_99b] = ProductDefinition(
            Identifiers.ProductId("241ff85d-4ab1-3f14-a1ab-f4ba1244499b"),
            setOf(UUID.fromString("75537f4d-1f16-0364-a16b-ebae52d4c4f3")),
            "Switch Flex 2.5G 8 PoE",
            "USW Flex 2.5G 8 PoE",
            "USM25G8P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed37")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("f95329733ec27c2ba322b2307d896576"), Identifiers.ProductId("241ff85d-4ab1-3f14-a1ab-f4ba1244499b"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("3df02caba2272d72af15b56b09bec7bc"), Identifiers.ProductId("241ff85d-4ab1-3f14-a1ab-f4ba1244499b"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("a2a3f9b7f0f599dddd96e1b07be6864e"), Identifiers.ProductId("241ff85d-4ab1-3f14-a1ab-f4ba1244499b"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWED37")),
            null,
            Compliance(model = "USW-Flex-2.5G-8-PoE", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassB)), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true), anatel = Compliance.Anatel("09000-24-08356")),
            ProductDefinition.Matcher(emptyList(), setOf("USM25G8P"))
        )
        // Network carries version "8.4.59" with the management model "USWED72". The display and
        // matcher name is "USPH24P".
        products[ProductModel.USWED72_d15] = ProductDefinition(
            Identifiers.ProductId("6a903417-d0f2-6fd4-fd83-145a46794d15"),
            setOf(UUID.fromString("b1b19d17-462d-e284-de73-2671591e4015")),
            "Switch Pro HD 24 PoE",
            "USW Pro HD 24 PoE",
            "USPH24P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed72")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("cec26a79685308285a75f9ae627f6a94"), Identifiers.ProductId("6a903417-d0f2-6fd4-fd83-145a46794d15"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("9face0cec0c8f0459bc4bba5c5be11bc"), Identifiers.ProductId("6a903417-d0f2-6fd4-fd83-145a46794d15"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("ce880e29b049efcaba1c4688ff6ab847"), Identifiers.ProductId("6a903417-d0f2-6fd4-fd83-145a46794d15"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network("8.4.59", "USWED72")),
            null,
            Compliance(model = "USW-Pro-HD-24-PoE", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true)),
            ProductDefinition.Matcher(emptyList(), setOf("USPH24P"))
        )
        // Unlike the PoE sibling, no version is given.
        products[ProductModel.USWED73_b5b] = ProductDefinition(
            Identifiers.ProductId("36b3a33b-7a8c-ba74-510b-ec379f93ab5b"),
            setOf(UUID.fromString("78710702-99e8-28a4-47fb-e5641c8ca1f6")),
            "Switch Pro HD 24",
            "USW Pro HD 24",
            "USPH24",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("ed73")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("e04617c79bd1fa4cdbcd3ad062f38844"), Identifiers.ProductId("36b3a33b-7a8c-ba74-510b-ec379f93ab5b"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("bef1733fb9f6bd41aaa84bdd1b0ac3b6"), Identifiers.ProductId("36b3a33b-7a8c-ba74-510b-ec379f93ab5b"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("bfef87baa6e3c5b0b804c028fbf73a8b"), Identifiers.ProductId("36b3a33b-7a8c-ba74-510b-ec379f93ab5b"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWED73")),
            null,
            Compliance(model = "USW-Pro-HD-24", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true)),
            ProductDefinition.Matcher(emptyList(), setOf("USPH24"))
        )
        // The system id starts with "f0" rather than "ed"/"eb". The management model "USWF066"
        // differs from the display model "ECSAGG".
        products[ProductModel.USWF066_c94] = ProductDefinition(
            Identifiers.ProductId("ba23322a-c416-da74-3103-85357ca33c94"),
            setOf(UUID.fromString("f7e32a13-a4e9-8c14-8003-9bceab46cf90")),
            "Switch Enterprise Campus Aggregation",
            "ECS Aggregation",
            "ECSAGG",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("f066")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("28f0424e8d7028c86dc46a74e7e6dc71"), Identifiers.ProductId("ba23322a-c416-da74-3103-85357ca33c94"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("fdc59a39cbd1b92273206095621dce29"), Identifiers.ProductId("ba23322a-c416-da74-3103-85357ca33c94"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("3d2487bf3bfd44932bf7c47b83441e04"), Identifiers.ProductId("ba23322a-c416-da74-3103-85357ca33c94"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWF066")),
            null,
            Compliance(model = "ECS-Aggregation", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true)),
            ProductDefinition.Matcher(emptyList(), setOf("ECSAGG"))
        )
        // Compliance is null here, while the Aggregation entry has one.
        products[ProductModel.USWF067_842] = ProductDefinition(
            Identifiers.ProductId("0b89137d-406a-4bf9-a0e6-ba2c0db7b842"),
            setOf(UUID.fromString("0021820d-e651-51d4-da33-41789cce9fd4")),
            "Switch Enterprise Campus 24 PoE",
            "ECS 24 PoE",
            "EAS24P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("f067")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("4f7a6d5efa5ab88b3a61a9fdabf600a8"), Identifiers.ProductId("0b89137d-406a-4bf9-a0e6-ba2c0db7b842"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("fac461830c2dfd0c5b177e7bedda8a88"), Identifiers.ProductId("0b89137d-406a-4bf9-a0e6-ba2c0db7b842"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("e130670d95521a3b582f3ec5ddb0ae55"), Identifiers.ProductId("0b89137d-406a-4bf9-a0e6-ba2c0db7b842"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWF067")),
            null,
            null,
            ProductDefinition.Matcher(emptyList(), setOf("EAS24P"))
        )
        // Compliance is null, and matching relies only on "EAS48P".
        products[ProductModel.USWF069_9a6] = ProductDefinition(
            Identifiers.ProductId("a503171e-a44c-4efa-bdf2-280d6cca19a6"),
            setOf(UUID.fromString("3fc96dd6-b858-a324-147b-9c886069eb83")),
            "Switch Enterprise Campus 48 PoE",
            "ECS 48 PoE",
            "EAS48P",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("f069")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("bf363b2418a37e150617a0d2c6100e5f"), Identifiers.ProductId("a503171e-a44c-4efa-bdf2-280d6cca19a6"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("c28577b6a7d88ba2e5446d50d0e7f35f"), Identifiers.ProductId("a503171e-a44c-4efa-bdf2-280d6cca19a6"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("fa70d9534851a50f8c8a253a936e9064"), Identifiers.ProductId("a503171e-a44c-4efa-bdf2-280d6cca19a6"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USWF069")),
            null,
            null,
            ProductDefinition.Matcher(emptyList(), setOf("EAS48P"))
        )
        // One rule, but four accepted names, including "US-24-XG" and a long display form.
        products[ProductModel.USXG24_168] = ProductDefinition(
            Identifiers.ProductId("572c2e1f-a8ed-40b8-a449-ac32778b0168"),
            emptySet(),
            "Switch EnterpriseXG 24",
            "USW EnterpriseXG 24",
            "USXG24",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("eb29")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("92d5a8b30d93f6ec4b9e71e660ec2d05"), Identifiers.ProductId("572c2e1f-a8ed-40b8-a449-ac32778b0168"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("2bc976fbbd769868c176141b264e8d0b"), Identifiers.ProductId("572c2e1f-a8ed-40b8-a449-ac32778b0168"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("e30883fa786989070ae8cef0b17a3b2c"), Identifiers.ProductId("572c2e1f-a8ed-40b8-a449-ac32778b0168"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USXG24", enabled = true)),
            null,
            Compliance(model = "USW-EnterpriseXG-24", fcc = Compliance.Fcc(distance = 20, rules = listOf(Compliance.Fcc.Rule.ClassA)), ised = Compliance.Ised("CAN ICES-003(A)/NMB-003(A)", distance = 20, rules = listOf(Compliance.Ised.Rule.Digital)), conformity = Compliance.Conformity(true)),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USXG24", "USXG24", null)), setOf("US-24-XG", "USW-EnterpriseXG-24", "USXG24", "UniFi Enterprise Switch XG 24"))
        )
        // The management Network has no enabled flag, unlike USXG24.
        products[ProductModel.USXG_9c6] = ProductDefinition(
            Identifiers.ProductId("c0563b69-fcc4-47c7-be11-4dbc676ec9c6"),
            emptySet(),
            "Switch XG 16",
            "US XG 16",
            "USXG",
            Category.Switching.Standard,
            setOf(Identifiers.SystemId("eb20")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("319f39b8515abea97c34fcc127a7261d"), Identifiers.ProductId("c0563b69-fcc4-47c7-be11-4dbc676ec9c6"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("8d2ff2fcc3c39753a565d1b402714c3b"), Identifiers.ProductId("c0563b69-fcc4-47c7-be11-4dbc676ec9c6"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("3b664333dbddcdba35973bfea700dc01"), Identifiers.ProductId("c0563b69-fcc4-47c7-be11-4dbc676ec9c6"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            ProductDefinition.Management(network = ProductDefinition.Management.Network(model = "USXG")),
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("USXG", null, "US-16-XG"), ProductDefinition.Matcher.Rule("USXG", "USXG", null)), setOf("US-16-XG", "USXG"))
        )
        // This is the only entry in this method categorized as Legacy. It has no system ids, and
        // management and compliance are null, so it can be matched only by the two names.
        products[ProductModel.US_16_65a] = ProductDefinition(
            Identifiers.ProductId("e377dbcb-7da8-4c2c-b0bf-ee42be72665a"),
            emptySet(),
            "Switch 16",
            "US 16",
            "US-16",
            Category.Switching.Legacy,
            emptySet(),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("511fa9d6437601dcecf1fa3145cfc36f"), Identifiers.ProductId("e377dbcb-7da8-4c2c-b0bf-ee42be72665a"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("5aa02efa4eb1aebe0b60118a16cf10ee"), Identifiers.ProductId("e377dbcb-7da8-4c2c-b0bf-ee42be72665a"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("4bd7f20e963ddb1d2c7e5fb39c02c620"), Identifiers.ProductId("e377dbcb-7da8-4c2c-b0bf-ee42be72665a"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductDefinition.Matcher(emptyList(), setOf("US-16", "UniFi Switch 16"))
        )
        // The matcher rule uses "UVP-FLEX" while the model is "UTP-Flex". Both strings are in the
        // name set.
        products[ProductModel.UTP_FLEX_ac7] = ProductDefinition(
            Identifiers.ProductId("0908bf26-7764-413a-ab17-05eaf458aac7"),
            emptySet(),
            "Phone Flex",
            "UTP Flex",
            "UTP-Flex",
            Category.Phone,
            emptySet(),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("dbb1272c23efba1566fb8542349679d8"), Identifiers.ProductId("0908bf26-7764-413a-ab17-05eaf458aac7"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("0d2d9a6612cbba335cb62b6de9166a11"), Identifiers.ProductId("0908bf26-7764-413a-ab17-05eaf458aac7"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("7dcc9e03b124ff0669e219cb78f0410a"), Identifiers.ProductId("0908bf26-7764-413a-ab17-05eaf458aac7"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("UVP-FLEX", "UVP-FLEX", null)), setOf("UTP-Flex", "UVP-FLEX"))
        )
        // Phone entries pass null management. Three names, including two display forms, resolve
        // here.
        products[ProductModel.UTP_G3_PRO_MAX_c67] = ProductDefinition(
            Identifiers.ProductId("1cf7f568-1b14-43dc-8cae-d56d78b92c67"),
            setOf(UUID.fromString("7bbc37e7-a1e3-4158-badf-66192cc1ffed")),
            "Phone G3 Touch Enterprise",
            "UTP G3 Touch Enterprise",
            "UTP-G3-PRO-MAX",
            Category.Phone,
            setOf(Identifiers.SystemId("efbc")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("85c78d1fec9f3f6bf7f1a219ac95299c"), Identifiers.ProductId("1cf7f568-1b14-43dc-8cae-d56d78b92c67"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("aa9ca7a3b39339e30ef5789b474c71a0"), Identifiers.ProductId("1cf7f568-1b14-43dc-8cae-d56d78b92c67"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("e448fa9c0dd9180c19daf084d7251579"), Identifiers.ProductId("1cf7f568-1b14-43dc-8cae-d56d78b92c67"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("UTP-G3-PRO-MAX", "UTP-G3-PRO-MAX", null)), setOf("UTP-G3-PRO-MAX", "UTP-G3-Touch-Pro-Max", "UTP-G3-Touch-Enterprise"))
        )
        // This phone is found through system id efbb or the rule and name set.
        products[ProductModel.UTP_G3_PRO_b6f] = ProductDefinition(
            Identifiers.ProductId("455e8d94-66d0-4e07-8456-020b2fbcfb6f"),
            setOf(UUID.fromString("433c98c1-a8f1-48cc-a193-d6cc21bcc45f")),
            "Phone G3 Touch Pro",
            "UTP G3 Touch Pro",
            "UTP-G3-PRO",
            Category.Phone,
            setOf(Identifiers.SystemId("efbb")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("1bfe09251a9eeda57b7b3e3d4b124191"), Identifiers.ProductId("455e8d94-66d0-4e07-8456-020b2fbcfb6f"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("bec2b73e3ed86d10d017171e15afada4"), Identifiers.ProductId("455e8d94-66d0-4e07-8456-020b2fbcfb6f"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("472c892b2d035a96101a4ae8be600a6b"), Identifiers.ProductId("455e8d94-66d0-4e07-8456-020b2fbcfb6f"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("UTP-G3-PRO", "UTP-G3-PRO", null)), setOf("UTP-G3-PRO", "UTP-G3-Touch-Pro"))
        )
        // The name set holds both upper- and mixed-case forms of the wall model.
        products[ProductModel.UTP_G3_WALL_288] = ProductDefinition(
            Identifiers.ProductId("b77224d4-1ef5-4bbb-b119-359ed68fc288"),
            setOf(UUID.fromString("88536084-2f6c-4100-890e-1a2b1ad233de")),
            "Phone G3 Touch Wall",
            "UTP G3 Touch Wall",
            "UTP-G3-WALL",
            Category.Phone,
            setOf(Identifiers.SystemId("efba")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("ba5a200b81346f259678168d5b9d94dd"), Identifiers.ProductId("b77224d4-1ef5-4bbb-b119-359ed68fc288"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("eab9d37dc0b5e03ee7d75a749617014d"), Identifiers.ProductId("b77224d4-1ef5-4bbb-b119-359ed68fc288"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("c8d91db0b3e87058c94277973ba1d983"), Identifiers.ProductId("b77224d4-1ef5-4bbb-b119-359ed68fc288"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("UTP-G3-WALL", "UTP-G3-WALL", null)), setOf("UTP-G3-WALL", "UTP-G3-Wall"))
        )
        // No rules; matches rely only on the three names, including a "UVP" form.
        products[ProductModel.UTP_TOUCHMAX_W_343] = ProductDefinition(
            Identifiers.ProductId("a5e6abcc-4d26-4fcc-9363-2fec7e7a7343"),
            emptySet(),
            "Phone Touch Max White",
            "UTP Touch Max W",
            "UTP-TouchMax-W",
            Category.Phone,
            setOf(Identifiers.SystemId("ef14")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("76ef376db403a27ddbadd1acc83154a5"), Identifiers.ProductId("a5e6abcc-4d26-4fcc-9363-2fec7e7a7343"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("4371ddaea2467228f4c5ed8cb15483da"), Identifiers.ProductId("a5e6abcc-4d26-4fcc-9363-2fec7e7a7343"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("e89d9e92e161e77224decdfb4fc69af2"), Identifiers.ProductId("a5e6abcc-4d26-4fcc-9363-2fec7e7a7343"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductDefinition.Matcher(emptyList(), setOf("UTP-TouchMax-W", "UVP-TouchMax-W", "UTP-TouchMax-White"))
        )
        // The ISED rules add Radio, which the switch entries do not have. Conformity is not
        // passed.
        products[ProductModel.UTP_TOUCHMAX_a7a] = ProductDefinition(
            Identifiers.ProductId("345312ac-ecda-45c3-9650-888630b9da7a"),
            emptySet(),
            "Phone Touch Max",
            "UTP Touch Max",
            "UTP-TouchMax",
            Category.Phone,
            setOf(Identifiers.SystemId("ef0e")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("ee72c6c7d5adf88347a424a1dcd8d5b0"), Identifiers.ProductId("345312ac-ecda-45c3-9650-888630b9da7a"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("bebab923dd04358529373e03dacd76f4"), Identifiers.ProductId("345312ac-ecda-45c3-9650-888630b9da7a"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("4837b8c11cbdd3e17b7d7b14da239413"), Identifiers.ProductId("345312ac-ecda-45c3-9650-888630b9da7a"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            Compliance(model = "UTP-TouchMax", fcc = Compliance.Fcc("SWX-UTPTM", 20, listOf(Compliance.Fcc.Rule.ClassB, Compliance.Fcc.Rule.RfExposure(20))), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", "6545A-UTPTM", 20, listOf(Compliance.Ised.Rule.Digital, Compliance.Ised.Rule.RfExposure(20), Compliance.Ised.Rule.Radio)), anatel = Compliance.Anatel("06851-21-08356")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("UVP-TOUCH-MAX", "UVP-TOUCH-MAX", null)), setOf("UTP-Touch-Max", "UTP-TouchMax", "UVP-TOUCH-MAX", "UVP-TouchMax"))
        )
        // Compliance adds an Ncc value alongside Anatel.
        products[ProductModel.UTP_TOUCH_69e] = ProductDefinition(
            Identifiers.ProductId("bbd99e34-f105-4f85-a66e-2a10ab7cc69e"),
            emptySet(),
            "Phone Touch",
            "UTP Touch",
            "UTP-Touch",
            Category.Phone,
            setOf(Identifiers.SystemId("ef82")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("a45d3a78f832ed21e06b74e82286dc6d"), Identifiers.ProductId("bbd99e34-f105-4f85-a66e-2a10ab7cc69e"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("e208433ccf45f9f5167ab79a807ca9ba"), Identifiers.ProductId("bbd99e34-f105-4f85-a66e-2a10ab7cc69e"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("bfbdcd12b7609bc73eeb099179419b26"), Identifiers.ProductId("bbd99e34-f105-4f85-a66e-2a10ab7cc69e"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            Compliance(model = "UTP-Touch", fcc = Compliance.Fcc("SWX-UTPT", 20, listOf(Compliance.Fcc.Rule.ClassB, Compliance.Fcc.Rule.RfExposure(20))), ised = Compliance.Ised("CAN ICES-003(B)/NMB-003(B)", "6545A-UTPT", 20, listOf(Compliance.Ised.Rule.Digital, Compliance.Ised.Rule.RfExposure(20), Compliance.Ised.Rule.Radio)), anatel = Compliance.Anatel("07747-22-08356"), ncc = Compliance.Ncc("CCAF19LP2930T1")),
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("UVP-TOUCH", "UVP-TOUCH", null)), setOf("UTP-Touch", "UVP-TOUCH", "UVP-Touch"))
        )
        // The rule's first field is "UVP-TOUCH", the same as in the UTP-Touch entry, but the
        // second field is "UVP-TOUCH-W". Keep this in mind if rules are looked up by the first
        // field.
        products[ProductModel.UTP_TOUCH_W_f35] = ProductDefinition(
            Identifiers.ProductId("13e34d04-579d-4170-b4df-644c3e600f35"),
            emptySet(),
            "Phone Touch White",
            "UTP Touch W",
            "UTP-Touch-W",
            Category.Phone,
            setOf(Identifiers.SystemId("ef13")),
            setOf(ProductDefinition.Image(ProductDefinition.Image.Hash("2749444d5ae52fb3f23601ff2e184312"), Identifiers.ProductId("13e34d04-579d-4170-b4df-644c3e600f35"), ProductDefinition.Image.Variant.Secondary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("52e5701229503b2b91f99e9acfc87e50"), Identifiers.ProductId("13e34d04-579d-4170-b4df-644c3e600f35"), ProductDefinition.Image.Variant.Tertiary, UiDB.Environment.PRODUCTION), ProductDefinition.Image(ProductDefinition.Image.Hash("101111bd798acb81745571faabc559f4"), Identifiers.ProductId("13e34d04-579d-4170-b4df-644c3e600f35"), ProductDefinition.Image.Variant.Primary, UiDB.Environment.PRODUCTION)),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductDefinition.Matcher(listOf(ProductDefinition.Matcher.Rule("UVP-TOUCH", "UVP-TOUCH-W", null)), setOf("UTP-Touch-W", "UVP-TOUCH-W", "UVP-Touch-W", "UTP-Touch-White"))
        )
    }

    /**
     * Returns the shared companion map itself, not a copy. Any change a caller makes to it is seen
     * by every ProductCatalog instance and by later lookups.
     */
    fun getProducts(): HashMap<ProductModel, ProductDefinition> = products

    /**
     * Because the map lives in the companion object, every instance reads and fills the same
     * entries. Each key is assigned once per run of a populate method, so running one again
     * overwrites entries rather than adding duplicates.
     */
    companion object {
        // Product definitions keyed by model, shared by all instances.
        private val products = HashMap<ProductModel, ProductDefinition>()
    }
}
