package com.alvavia.usurvey.product

import catalog.ProductInfo
import com.ui.uidb.UiDB
import component.ComponentEntry
import component.ComponentId
import component.ComponentType
import device.BuildInfo
import device.IdUtils
import java.util.HashMap
import java.util.UUID
import network.EthernetPort
import spec.ProductSpec

/**
 * Every model is registered once, during object initialisation, and the map is never written after
 * that in the code shown. Kotlin object initialisation runs once under the JVM's
 * class-initialisation lock, so the filled map is visible to every thread that reaches
 * ProductCatalog.
 */
internal object ProductCatalog {
    /**
     * A plain HashMap is keyed by ProductModel. Its iteration order has nothing to do with the
     * order of the assignments below. Assigning the same key twice keeps only the later entry and
     * raises no error, so every ProductModel must appear at most once in populateProducts.
     */
    private val products = HashMap<ProductModel, ProductInfo>()

    init {
        // The map is filled before any other member can run, so nothing ever sees an empty
        // catalog. A failure in any single entry, such as a malformed string passed to
        // UUID.fromString, makes the whole object fail to initialise.
        populateProducts()
    }

    // Registers one batch of static product definitions.
    private fun populateProducts() {
        // Each ProductModel key ends with the last three hex digits of the ProductId it maps to;
        // here 3ec comes from the id ending 403ec. That suffix alone is not unique: UVC_G3_PRO_0be
        // and UVC_PRO_0be end the same way and differ only in the prefix. The same ProductId
        // string is repeated inside every FirmwareRef of an entry and has to be kept identical
        // when it is edited. This entry passes BuildInfo.Talk where most entries pass a ChipKind
        // or Platform value. Its SysId set is empty, and its ProductSpec carries a switch label
        // and an fcc string that the plain PoE camera entries omit.
        products[ProductModel.UT_ATA_3ec] = ProductInfo(
            IdUtils.ProductId("e503bb73-0d80-43f0-b727-99216c7403ec"),
            emptySet(),
            "Talk Telephone Adapter",
            "UT ATA",
            "UT-ATA",
            BuildInfo.Talk,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("a9110a43c9788ade66c4e9198a8dca92"), IdUtils.ProductId("e503bb73-0d80-43f0-b727-99216c7403ec"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("3976d61d2e4ff5f859b423d2a0d89769"), IdUtils.ProductId("e503bb73-0d80-43f0-b727-99216c7403ec"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b4261bfcf1017d5ea9e9a5d9f1c55fa8"), IdUtils.ProductId("e503bb73-0d80-43f0-b727-99216c7403ec"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UT-ATA",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UTATA",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UTATA",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                        ProductSpec.RegulatoryInfo.Marking.Ices003B,
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UT-ATA", "UT-ATA", null)),
                setOf("UT-ATA"),
            ),
        )
        // The second argument is a set of extra UUIDs, and it is a Set, so listing the same UUID
        // twice would collapse into one element. The three FirmwareRefs differ only in hash and
        // ComponentKind. Each kind is meant to appear once per product, but the Set does not
        // enforce that, because the hashes differ. This entry passes null for ProductSpec and has
        // no CompatibilityEntry; it is matched only through its alias strings.
        products[ProductModel.UVC_6b6] = ProductInfo(
            IdUtils.ProductId("9d40ad12-aee0-4517-8af4-75bc003656b6"),
            setOf(UUID.fromString("2d6823f4-f2a9-4ee1-80df-57d14cd6644c")),
            "Camera G2 Bullet",
            "G2 Bullet",
            "UVC",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a524")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("dc5fcf46a00af17e3353688a93d6eb87"), IdUtils.ProductId("9d40ad12-aee0-4517-8af4-75bc003656b6"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("fb81eeab3f495548df64ff333eda32fe"), IdUtils.ProductId("9d40ad12-aee0-4517-8af4-75bc003656b6"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("93737102a743ce8528f366058e0a1e95"), IdUtils.ProductId("9d40ad12-aee0-4517-8af4-75bc003656b6"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC", "UVC-G2-Bullet", "UVC G2 Bullet", "a5s-55"),
            ),
        )
        // The SysId a5a0 given here is also given to UVC_AI_360_WHITE_d65, so anything searching
        // by SysId can find two products for that value. The CompatibilityEntry list names both
        // "UVC AI 360" and "UVC G4 AI360", and the alias set repeats them together with the
        // hyphenated form.
        products[ProductModel.UVC_AI_360_1fe] = ProductInfo(
            IdUtils.ProductId("14612913-3fb1-4524-97f9-edc40085d1fe"),
            emptySet(),
            "Camera AI 360",
            "AI 360",
            "UVC AI 360",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a0")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("ae619f12d7a41268db572298cc52d61e"), IdUtils.ProductId("14612913-3fb1-4524-97f9-edc40085d1fe"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("4a44ede88c72506cbd8c518cd49825be"), IdUtils.ProductId("14612913-3fb1-4524-97f9-edc40085d1fe"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("28ca921e3d1ea43b9d6bf8fa825c6ab6"), IdUtils.ProductId("14612913-3fb1-4524-97f9-edc40085d1fe"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-AI-360",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("UVC AI 360", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("UVC G4 AI360", null, null),
                ),
                setOf("UVC AI 360", "UVC-AI-360", "UVC G4 AI360"),
            ),
        )
        // This entry has the same display name, short name and SysId as UVC_AI_360_1fe. It differs
        // in ProductId, in its two extra UUIDs, in its model string "UVC AI 360 White", and in
        // passing null for ProductSpec. Its alias set holds only the White spellings, so an alias
        // lookup for "UVC AI 360" does not reach this entry.
        products[ProductModel.UVC_AI_360_WHITE_d65] = ProductInfo(
            IdUtils.ProductId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"),
            setOf(
                UUID.fromString("93cc9bab-12a9-98b4-488b-ba93a26eddba"),
                UUID.fromString("a04de54c-2bbc-0ff4-5a73-fac26b7065d2"),
            ),
            "Camera AI 360",
            "AI 360",
            "UVC AI 360 White",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a0")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("a3e3daf2967160f54d632b322e42c66a"), IdUtils.ProductId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("56ad1d970c396129621c30a0b8754762"), IdUtils.ProductId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("c7413e9a50eb9cd288df4a90153c563a"), IdUtils.ProductId("0dd94069-1ce5-c744-7d5b-3e33d8754d65"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC AI 360 White", "UVC-AI-360-White"),
            ),
        )
        // In the FirmwareRef set the Secondary ref is written first. Set equality ignores order,
        // so the written order of the three refs has no effect anywhere in this file.
        products[ProductModel.UVC_AI_BULLET_ed9] = ProductInfo(
            IdUtils.ProductId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"),
            setOf(UUID.fromString("e6fe8013-42fc-41c2-b254-577e88db0c06")),
            "Camera AI Bullet",
            "AI Bullet",
            "UVC AI Bullet",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a2")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("ded41bb2553b218da786e9321ba32adb"), IdUtils.ProductId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("d57823ae0bc7329710e68946d5504a96"), IdUtils.ProductId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("76acd9d6aaf0e6ea3d8014344daf115c"), IdUtils.ProductId("714844ad-1fa5-458b-9cbd-c838a8e94ed9"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-AI-Bullet",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC AI Bullet", null, null)),
                setOf("UVC AI Bullet", "UVC-AI-Bullet"),
            ),
        )
        // The alias set includes "UVC-AI-Pro-Dome", so that name resolves to this Dome entry and
        // not to UVC_AI_PRO_ece. ProductSpec is null, so any PoE or regulatory data for this model
        // comes only from whatever handles a missing spec.
        products[ProductModel.UVC_AI_DOME_19a] = ProductInfo(
            IdUtils.ProductId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"),
            setOf(UUID.fromString("1ea5a09b-8634-7df4-b313-7f9a29cd8c4d")),
            "Camera AI Dome",
            "AI Dome",
            "UVC-AI-Dome",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a5")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("d13d64fa03d49aa24c9a9745dd1da09e"), IdUtils.ProductId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("344193c12917b32818184ef367eaedc5"), IdUtils.ProductId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("021ab6e3997c2921b02429ac933407e6"), IdUtils.ProductId("7f80dcbe-8680-2854-98fb-7b0136b0c19a"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-AI-Dome", "UVC-AI-Pro-Dome", "UVC AI Dome"),
            ),
        )
        // This is one of two camera entries that fill the FirmwareInfo slot, and it sets only
        // releaseVersion. The CompatibilityEntry list and the alias set both include the older
        // "UVC-DSLR-Bullet" and "UVC DSLR BULLET" names, so those strings resolve to this AI DSLR
        // entry.
        products[ProductModel.UVC_AI_DSLR_9e1] = ProductInfo(
            IdUtils.ProductId("ae4194d1-451c-427c-9946-a390c19e09e1"),
            setOf(UUID.fromString("c1163ed7-3ce0-442b-9a6b-77a85bd88944")),
            "Camera AI DSLR",
            "AI DSLR",
            "UVC AI DSLR",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5b0")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("ae2c62bc4c16a57719d0939110c26ee8"), IdUtils.ProductId("ae4194d1-451c-427c-9946-a390c19e09e1"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("7f8b8d33edad5310dfe9bc2db44603d5"), IdUtils.ProductId("ae4194d1-451c-427c-9946-a390c19e09e1"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("e22d34dd812e9a689e27939d9d7d91d9"), IdUtils.ProductId("ae4194d1-451c-427c-9946-a390c19e09e1"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            ProductInfo.FirmwareInfo(releaseVersion = ProductInfo.FirmwareInfo.ReleaseVersion("2.7.18")),
            null,
            ProductSpec(
                mac = "UVC-AI-DSLR",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("UVC AI DSLR", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("UVC-DSLR-Bullet", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("UVC DSLR BULLET", null, null),
                ),
                setOf("UVC AI DSLR", "UVC-AI-DSLR", "UVC DSLR BULLET", "UVC-DSLR-Bullet"),
            ),
        )
        // The alias set maps both the Pro and non-Pro LPR spellings to this one entry, and
        // ProductSpec is null.
        products[ProductModel.UVC_AI_LPR_488] = ProductInfo(
            IdUtils.ProductId("b39d2b64-9d73-67c4-574b-47cb7ce11488"),
            setOf(UUID.fromString("4aa118a1-f512-a634-728b-effe7c6580d1")),
            "Camera AI LPR",
            "AI LPR",
            "UVC-AI-LPR",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a7")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("e0368b06c1b62d66a199cba6c1b31896"), IdUtils.ProductId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("4aa6a764a6c4071bb217c658c33b058c"), IdUtils.ProductId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b0da7921971a4018c2cc69b9ca7bd87b"), IdUtils.ProductId("b39d2b64-9d73-67c4-574b-47cb7ce11488"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-AI-Pro-LPR", "UVC AI Pro LPR", "UVC-AI-LPR", "UVC AI LPR"),
            ),
        )
        // This entry uses ChipKind.Beta and an empty SysId set, so it cannot be found through a
        // SysId. Its display and short names are the same as UVC_AI_PRO_ece; only the model
        // string, the aliases and the ProductId tell them apart.
        products[ProductModel.UVC_AI_PRO_WHITE_47f] = ProductInfo(
            IdUtils.ProductId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"),
            setOf(UUID.fromString("3cc11bba-9606-431d-ac10-970dd61acada")),
            "Camera AI Pro",
            "AI Pro",
            "UVC-AI-Pro-White",
            BuildInfo.ChipKind.Beta,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("96097ebc52c216556acfacc298101e69"), IdUtils.ProductId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("2ea6ed248176e525880d577f10ea8f41"), IdUtils.ProductId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b928cfb6de452732bce7a5753f68fbae"), IdUtils.ProductId("67e6e8bd-2b85-4b11-a4b2-d8327961547f"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-AI-Pro-White", "UVC AI Pro White"),
            ),
        )
        // The alias set holds both "UVC AI PRO" and "UVC AI Pro". String sets compare exactly,
        // including case, so each casing needs its own element to match.
        products[ProductModel.UVC_AI_PRO_ece] = ProductInfo(
            IdUtils.ProductId("7a81cc83-a481-4bb0-b564-f623cdb9aece"),
            setOf(UUID.fromString("b1dc5ee2-b486-41ac-851e-890b12c2b577")),
            "Camera AI Pro",
            "AI Pro",
            "UVC AI PRO",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a4")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("a5b7d4de5b523b143dc452742fbf2660"), IdUtils.ProductId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("344a79faaee23eea423e449f927bd5de"), IdUtils.ProductId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("26532f3eaaec9a055d6306b255f4fb17"), IdUtils.ProductId("7a81cc83-a481-4bb0-b564-f623cdb9aece"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-AI-Pro",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC AI PRO", null, null)),
                setOf("UVC AI PRO", "UVC AI Pro", "UVC-AI-Pro"),
            ),
        )
        // The PowerClass here is PoeOff, and the CE string is the class B text, while markingTypes
        // lists only Ices003A. Several AI camera entries above pair PoeAf with class A text. Each
        // field is written out separately per entry, so changing one field does not keep the
        // others in step.
        products[ProductModel.UVC_AI_THETA_d1b] = ProductInfo(
            IdUtils.ProductId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"),
            setOf(UUID.fromString("46fc4ed2-592f-45d7-8644-760b22d61da0")),
            "Camera AI Theta",
            "AI Theta",
            "UVC AI THETA",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a3")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("c83975c398627019e525226f3d9011c9"), IdUtils.ProductId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("d7cd63613b3baf0b239f0bf05aca161c"), IdUtils.ProductId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("f7b64fff7075f8b6a0b8be794fa28432"), IdUtils.ProductId("e20e3e46-8f07-42b4-88b7-e5a890578d1b"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-AI-Theta",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeOff),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("UVC AI Theta", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("UVC AI THETA", null, null),
                ),
                setOf("UVC AI THETA", "UVC AI Theta", "UVC-AI-Theta"),
            ),
        )
        // The alias set maps "UVC-AI-Pro-Turret" to this entry along with the plain Turret
        // spellings. ProductSpec is null.
        products[ProductModel.UVC_AI_TURRET_c7b] = ProductInfo(
            IdUtils.ProductId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"),
            setOf(UUID.fromString("10ee0377-c62a-4744-543b-fe77294277e5")),
            "Camera AI Turret",
            "AI Turret",
            "UVC-AI-Turret",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a5a6")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("10b506c313309ee149a883217505944b"), IdUtils.ProductId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("ed03c0ea3ea2031a9d397f1e2b6fdfb6"), IdUtils.ProductId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("f8ebaaa03398d5ca51c0d8b7408fc41e"), IdUtils.ProductId("a2c5915b-33fc-a164-10d3-43e9f27a0c7b"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-AI-Turret", "UVC-AI-Pro-Turret", "UVC AI Turret"),
            ),
        )
        // This entry has no extra UUIDs and no ProductSpec. Apart from the model string "UVC
        // Dome", the only aliases are the spaced and hyphenated forms.
        products[ProductModel.UVC_DOME_97f] = ProductInfo(
            IdUtils.ProductId("4803f566-2814-4abf-b6dc-296a4350897f"),
            emptySet(),
            "Camera G2 Dome",
            "G2 Dome",
            "UVC Dome",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a525")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("63580f03a1f9bba1dc15d9de8768ab99"), IdUtils.ProductId("4803f566-2814-4abf-b6dc-296a4350897f"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5cca18ab4d89c970c48bdbfeb6c0793c"), IdUtils.ProductId("4803f566-2814-4abf-b6dc-296a4350897f"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("ee5b396c314d52376001870f5df326c0"), IdUtils.ProductId("4803f566-2814-4abf-b6dc-296a4350897f"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC Dome", null, null)),
                setOf("UVC Dome", "UVC-Dome"),
            ),
        )
        // The CompatibilityEntry list includes the bare string "UVC", which UVC_6b6 also carries
        // in its alias set. Anything that matches across both lists can therefore reach two
        // products for "UVC". SysIds are empty here, so this entry can only be reached by
        // ProductId, model or alias.
        products[ProductModel.UVC_G3_587] = ProductInfo(
            IdUtils.ProductId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"),
            emptySet(),
            "Camera G3 Bullet",
            "G3 Bullet",
            "UVC G3",
            BuildInfo.ChipKind.Alpha,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5ea3f4926947e01a47083d1299cb8a99"), IdUtils.ProductId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("149a37cb776b6be167741e818c5ff799"), IdUtils.ProductId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("3e525dc73a7ab869541ccffea6aad4b8"), IdUtils.ProductId("1ebed7f4-dd78-4d2c-b5d0-6adfaa2a4587"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("UVC", null, null),
                    ProductInfo.Compatibility.CompatibilityEntry("UVC G3", null, null),
                ),
                setOf("UVC-G3-Bullet", "UVC G3", "UniFi Protect G3", "UniFi Protect G3 Bullet", "UVC G3 Bullet"),
            ),
        )
        // SysIds are empty and the CompatibilityEntry list is empty, so only the ProductId, the
        // model string and the three alias strings identify this entry.
        products[ProductModel.UVC_G3_AF_157] = ProductInfo(
            IdUtils.ProductId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"),
            emptySet(),
            "Camera G3 AF",
            "G3 AF",
            "UVC-G3-AF",
            BuildInfo.ChipKind.Alpha,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("f9d11a89c3bbdb1b8510d5989ebaed78"), IdUtils.ProductId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("be181b8d0333db64096014d4dfc191ff"), IdUtils.ProductId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("9ba9e16e63358d0f901963facc0f3598"), IdUtils.ProductId("38d3fc52-7bfb-4386-bde6-fc0f4c55b157"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-G3-AF", "UniFi Video Camera G3 AF", "UVC G3 AF"),
            ),
        )
        // The SwitchSpec and RegulatoryInfo here omit maxPower, unlike most entries that have a
        // ProductSpec. Whatever default ProductSpec gives that parameter applies to this entry.
        products[ProductModel.UVC_G3_DOME_ec2] = ProductInfo(
            IdUtils.ProductId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"),
            emptySet(),
            "Camera G3 Dome",
            "G3 Dome",
            "UVC G3 Dome",
            BuildInfo.ChipKind.Alpha,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b5fd4a541f4c6705dfcee6eaddb62a53"), IdUtils.ProductId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("f332b99bb57c40ace2c13365d72a6e9a"), IdUtils.ProductId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("d8594ad6c9cf32910b210da58ace5d25"), IdUtils.ProductId("e8006f66-1914-4159-b01d-a9a2fa8a4ec2"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G3-DOME",
                switchSpec = ProductSpec.SwitchSpec(
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G3 Dome", null, null)),
                setOf("UVC G3 Dome", "UVC-G3-Dome"),
            ),
        )
        // The spec here uses the uppercase mac "UVC-G3-FLEX", and the alias set has the same
        // uppercase spelling next to "UVC G3 Flex".
        products[ProductModel.UVC_G3_FLEX_719] = ProductInfo(
            IdUtils.ProductId("2e6d8087-3f80-482e-b690-cce969fc2719"),
            emptySet(),
            "Camera G3 Flex",
            "G3 Flex",
            "UVC G3 Flex",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a534")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("50ead37e82f2abbf5dbddd6c210eb1b5"), IdUtils.ProductId("2e6d8087-3f80-482e-b690-cce969fc2719"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("98fdeb969892cd4d0b78bfbdbfcd361e"), IdUtils.ProductId("2e6d8087-3f80-482e-b690-cce969fc2719"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("f90ebcab6ef4d9b893e80237c77b4db1"), IdUtils.ProductId("2e6d8087-3f80-482e-b690-cce969fc2719"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G3-FLEX",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G3 Flex", null, null)),
                setOf("UVC G3 Flex", "UVC-G3-FLEX"),
            ),
        )
        // The component map is built with associateBy on ComponentId. If two entries shared an id,
        // the later one would replace the earlier one without error. Both component UUIDs also
        // appear in the extra-UUID set above, and they must be kept in step when either side
        // changes. The spec uses the PoeOff plus PoeBudget(20) pair with a matching maxPower of
        // 20. Its marking list is Ices003A, Ices003Sized(20) and Ices003B. It is the only camera
        // spec here that also carries markingDetails, supportNumbers and a certificationCode.
        products[ProductModel.UVC_G3_INS_b8c] = ProductInfo(
            IdUtils.ProductId("588282eb-0b6e-4809-9e2f-329c2a536b8c"),
            setOf(
                UUID.fromString("7fd44273-4eb5-4724-8c61-ecea476f172a"),
                UUID.fromString("0c430d0c-00ef-4367-bc6f-ca7c51e6b61f"),
            ),
            "Camera G3 Instant",
            "G3 Instant",
            "UVC-G3-INS",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a590")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("7cd020bb420eee4de12a607c373ecf59"), IdUtils.ProductId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("771e6fab241349b754cef3219705da6a"), IdUtils.ProductId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("66e681215a9761f657e8a45cce68c26e"), IdUtils.ProductId("588282eb-0b6e-4809-9e2f-329c2a536b8c"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("0c430d0c-00ef-4367-bc6f-ca7c51e6b61f")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("7fd44273-4eb5-4724-8c61-ecea476f172a")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UVC-G3-INS",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UVCG3INS",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UVCG3INS",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                        ProductSpec.RegulatoryInfo.Marking.Ices003B,
                    ),
                ),
                markingDetails = ProductSpec.SerialNumber(serialNumber = "13322-21-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    en = listOf("201-210315"),
                    fr = listOf("201-210315"),
                    es = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAH20LPB300T3"),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G3 Instant", null, null)),
                setOf("UVC G3 Instant", "UVC-G3-INS"),
            ),
        )
        // The three FirmwareRef hashes are identical to those of UVC_MICRO_b96 and assigned to the
        // same kinds. Because each ref also carries its own ProductId, the refs are different
        // objects and both entries keep their own set. Changing a hash in one entry does not
        // change the other. ProductSpec is null even though a component map is present.
        products[ProductModel.UVC_G3_MICRO_d42] = ProductInfo(
            IdUtils.ProductId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"),
            setOf(
                UUID.fromString("79325618-9184-4039-a4f2-af8c202dd60d"),
                UUID.fromString("021470b2-cf86-40c7-9267-f1c16a1f23dc"),
            ),
            "Camera G3 Micro",
            "G3 Micro",
            "UVC G3 Micro",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a552")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("cc483a02974d1f28b8ac74a1e69551a4"), IdUtils.ProductId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("1c28312dea6d300b556643de73d8f718"), IdUtils.ProductId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("aa2e3e317050e98db002528037148319"), IdUtils.ProductId("921e4d7c-e479-4d44-8ddc-3b375fee1d42"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("021470b2-cf86-40c7-9267-f1c16a1f23dc")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("79325618-9184-4039-a4f2-af8c202dd60d")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            null,
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G3 Micro", null, null)),
                setOf("UVC G3 Micro", "UVC-G3-Micro"),
            ),
        )
        // This entry has no extra UUIDs, no SysIds and no ProductSpec; matching relies on the
        // ProductId, the model string and the two alias strings.
        products[ProductModel.UVC_G3_MINI_51f] = ProductInfo(
            IdUtils.ProductId("37bb2286-7272-470d-ae5a-8bad2b58551f"),
            emptySet(),
            "Camera G3 Mini",
            "G3 Mini",
            "UVC G3 Mini",
            BuildInfo.ChipKind.Alpha,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("39465eabf0136c244d2b74c98259ec1a"), IdUtils.ProductId("37bb2286-7272-470d-ae5a-8bad2b58551f"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("0bc92405450b67866605799061633064"), IdUtils.ProductId("37bb2286-7272-470d-ae5a-8bad2b58551f"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("22d9c2f4c9c54cf6762358c289b5206d"), IdUtils.ProductId("37bb2286-7272-470d-ae5a-8bad2b58551f"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G3 Mini", null, null)),
                setOf("UVC G3 Mini", "UVC-G3-Mini"),
            ),
        )
        // The key ends in 0be, the same suffix as UVC_PRO_0be. The full ProductIds differ, and the
        // keys differ only in the G3 prefix.
        products[ProductModel.UVC_G3_PRO_0be] = ProductInfo(
            IdUtils.ProductId("37b78600-c4ed-444a-af4e-5505435370be"),
            emptySet(),
            "Camera G3 Pro",
            "G3 Pro",
            "UVC G3 Pro",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a532")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("e3d2d8d483fd447764db0865ce09cea9"), IdUtils.ProductId("37b78600-c4ed-444a-af4e-5505435370be"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("988e5652c01bdc93afe08c3ac6a4d3fe"), IdUtils.ProductId("37b78600-c4ed-444a-af4e-5505435370be"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5271c2aea09262280ce232bf4ea43c2d"), IdUtils.ProductId("37b78600-c4ed-444a-af4e-5505435370be"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G3 Pro", null, null)),
                setOf("UVC G3 Pro", "UVC-G3-PRO"),
            ),
        )
        // The alias set carries "UVC-G4-BULLET" and "UVC-G4-Bullet" separately because set
        // membership is case-sensitive.
        products[ProductModel.UVC_G4_BULLET_498] = ProductInfo(
            IdUtils.ProductId("137d6537-f2d8-413b-8eb7-565abbb69498"),
            emptySet(),
            "Camera G4 Bullet",
            "G4 Bullet",
            "UVC G4 Bullet",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a572")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("9ccac6e35c09355b0675eb7dfbb48775"), IdUtils.ProductId("137d6537-f2d8-413b-8eb7-565abbb69498"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("3cbbecec6b719a2664ee7689946d4af5"), IdUtils.ProductId("137d6537-f2d8-413b-8eb7-565abbb69498"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("11155838b1baa04f3aa2864613795dca"), IdUtils.ProductId("137d6537-f2d8-413b-8eb7-565abbb69498"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G4-Bullet",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 Bullet", null, null)),
                setOf("UVC G4 Bullet", "UVC-G4-BULLET", "UVC-G4-Bullet"),
            ),
        )
        // This entry follows the same pattern as the G4 Bullet: a PoeAf spec with maxPower 20,
        // class A marking, and separate upper- and mixed-case hyphenated aliases.
        products[ProductModel.UVC_G4_DOME_bd8] = ProductInfo(
            IdUtils.ProductId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"),
            emptySet(),
            "Camera G4 Dome",
            "G4 Dome",
            "UVC G4 Dome",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a573")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("1a22bf823c2ee77951b21b88a14c39d5"), IdUtils.ProductId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("3f93b6df487d1596c449cf6ab0366c81"), IdUtils.ProductId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("96ac4afb124edb9e76e67650191dec9f"), IdUtils.ProductId("3e98a520-7ab4-4c22-b3f0-3eeca3449bd8"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G4-Dome",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 Dome", null, null)),
                setOf("UVC G4 Dome", "UVC-G4-DOME", "UVC-G4-Dome"),
            ),
        )
        // The display name and short name here are both "G4 Doorbell", without the "Camera" prefix
        // the other camera entries use. Both component UUIDs appear in the extra-UUID set, with
        // the FACTORY and CONFIGURED roles assigned in the list below. The alias set covers
        // "DoorBell" and "Doorbell" casings separately.
        products[ProductModel.UVC_G4_DOORBELL_025] = ProductInfo(
            IdUtils.ProductId("f56733df-4553-48ed-83bc-74abcaebd025"),
            setOf(
                UUID.fromString("738d9bad-9477-41c4-8d8d-60a40df0d302"),
                UUID.fromString("0f83bda7-0dd3-4448-a332-b7c37ad175be"),
            ),
            "G4 Doorbell",
            "G4 Doorbell",
            "UVC G4 Doorbell",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a571")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("100e702e209a9721d0937cabc1bf6461"), IdUtils.ProductId("f56733df-4553-48ed-83bc-74abcaebd025"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("99bdd541b6c2e363f89a349164c41760"), IdUtils.ProductId("f56733df-4553-48ed-83bc-74abcaebd025"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b091caf6411b40d0e22ab0100a547716"), IdUtils.ProductId("f56733df-4553-48ed-83bc-74abcaebd025"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("0f83bda7-0dd3-4448-a332-b7c37ad175be")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("738d9bad-9477-41c4-8d8d-60a40df0d302")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UVC-G4-Doorbell",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UVCG4DB",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UVCG4DB",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                        ProductSpec.RegulatoryInfo.Marking.Ices003B,
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                supportNumbers = ProductSpec.SupportNumbers(
                    en = listOf("201-210356"),
                    fr = listOf("201-210356"),
                    es = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAJ20LP2EB0T1"),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 Doorbell", null, null)),
                setOf("UVC G4 Doorbell", "UVC-G4-DoorBell", "UVC-G4-Doorbell"),
            ),
        )
        // Three extra UUIDs are listed, but only two appear in the component map. Nothing in the
        // code requires every extra UUID to have a component entry. The spec's mac string mixes a
        // hyphen and spaces ("UVC-G4 Doorbell Pro") and is stored exactly as written. This spec
        // omits isPowered, unlike the PoE Doorbell below.
        products[ProductModel.UVC_G4_DOORBELL_PRO_087] = ProductInfo(
            IdUtils.ProductId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"),
            setOf(
                UUID.fromString("048c75b4-af8a-4991-84b6-dc7fc3858d3f"),
                UUID.fromString("772479ec-60f4-4996-8860-48165e18ea55"),
                UUID.fromString("0b478f1a-7b25-4557-a692-2b25488f1985"),
            ),
            "G4 Doorbell Pro",
            "G4 Doorbell Pro",
            "UVC G4 Doorbell Pro",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a574")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("0638cb1f0d7890c9d6c906a76d98419f"), IdUtils.ProductId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("538d7c59add62cc88c4dd0409c56eeec"), IdUtils.ProductId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("7de6015c45da0bd41802e5ae8cd81a16"), IdUtils.ProductId("ae230ee8-d503-418b-b6cc-93c8ee6dc087"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("0b478f1a-7b25-4557-a692-2b25488f1985")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("772479ec-60f4-4996-8860-48165e18ea55")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UVC-G4 Doorbell Pro",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UVCG4DP",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UVCG4DP",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                        ProductSpec.RegulatoryInfo.Marking.Ices003B,
                    ),
                ),
                supportNumbers = ProductSpec.SupportNumbers(
                    en = listOf("201-220245"),
                    fr = listOf("201-220245"),
                    es = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAH22LP2840T2"),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 Doorbell Pro", null, null)),
                setOf("UVC G4 Doorbell Pro", "UVC-G4-Doorbell-PRO", "UVC-G4-Doorbell-Pro"),
            ),
        )
        // The marking list here has Ices003A and Ices003Sized(20) but no Ices003B, unlike the
        // non-PoE Doorbell Pro, even though both use the class B CE string. The mac string again
        // mixes a hyphen and spaces.
        products[ProductModel.UVC_G4_DOORBELL_PRO_POE_6b1] = ProductInfo(
            IdUtils.ProductId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"),
            setOf(UUID.fromString("3608354e-bf8b-4624-ba94-76197c144ae4")),
            "G4 Doorbell Pro PoE",
            "G4 Doorbell Pro PoE",
            "UVC G4 Doorbell Pro PoE",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a575")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("298d093c5dfc47b9831a21cbb7e95678"), IdUtils.ProductId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("cc1bff192a06a7484249ff12956a5377"), IdUtils.ProductId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("0039a7bb182a437b58e35ad209b3e0c5"), IdUtils.ProductId("ea1ad15d-c3eb-45c2-8a0d-ee63d17ba6b1"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G4 Doorbell Pro PoE",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UVCG4DPP",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UVCG4DPP",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAH23LPC630T1"),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 Doorbell Pro PoE", null, null)),
                setOf("UVC G4 Doorbell Pro PoE", "UVC-G4-Doorbell-Pro-PoE"),
            ),
        )
        // This is the White variant of the Doorbell Pro PoE. It uses ChipKind.Beta, no SysIds, a
        // null spec and only White aliases, so a plain "UVC G4 Doorbell Pro PoE" alias does not
        // match it.
        products[ProductModel.UVC_G4_DOORBELL_PRO_POE_WHITE_ebf] = ProductInfo(
            IdUtils.ProductId("56f0bda0-de83-4b93-a36c-2d62de443ebf"),
            setOf(UUID.fromString("b61c595f-60fa-43ec-8abe-7a4e281dc0e3")),
            "G4 Doorbell Pro PoE",
            "G4 Doorbell Pro PoE",
            "UVC-G4-Doorbell-Pro-PoE-White",
            BuildInfo.ChipKind.Beta,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5bfd75c351398353ddc12160f27daf54"), IdUtils.ProductId("56f0bda0-de83-4b93-a36c-2d62de443ebf"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("89bc462266d4ba7b5478ee1cdc31c03c"), IdUtils.ProductId("56f0bda0-de83-4b93-a36c-2d62de443ebf"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("1f9847ce927145353344c5a47e04fc55"), IdUtils.ProductId("56f0bda0-de83-4b93-a36c-2d62de443ebf"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-G4-Doorbell-Pro-PoE-White", "UVC G4 Doorbell Pro PoE White"),
            ),
        )
        // A component map is present while ProductSpec is null. The two UUIDs in the map are
        // exactly the two in the extra-UUID set.
        products[ProductModel.UVC_G4_DOORBELL_PRO_WHITE_961] = ProductInfo(
            IdUtils.ProductId("735b0130-c17e-4cbf-9261-c2293516a961"),
            setOf(
                UUID.fromString("cbb4914d-c748-47e6-bae2-dc2e847443fd"),
                UUID.fromString("79fdd0a1-30a4-48f3-9ad2-3fc155e2ba15"),
            ),
            "G4 Doorbell Pro",
            "G4 Doorbell Pro",
            "UVC-G4-Doorbell-Pro-White",
            BuildInfo.ChipKind.Beta,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("a48ccc8a51988a6f12a32d49202ed1b7"), IdUtils.ProductId("735b0130-c17e-4cbf-9261-c2293516a961"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("08930b423b99af4bd89538089a0c4cf9"), IdUtils.ProductId("735b0130-c17e-4cbf-9261-c2293516a961"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("7adeaa103347e15187c0b6945b6e443a"), IdUtils.ProductId("735b0130-c17e-4cbf-9261-c2293516a961"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("cbb4914d-c748-47e6-bae2-dc2e847443fd")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("79fdd0a1-30a4-48f3-9ad2-3fc155e2ba15")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-G4-Doorbell-Pro-White", "UVC G4 Doorbell Pro White"),
            ),
        )
        // Three extra UUIDs are listed, and two of them appear in the component map. The marking
        // details and support numbers follow the same layout as the G3 Instant entry, with
        // different values.
        products[ProductModel.UVC_G4_INS_889] = ProductInfo(
            IdUtils.ProductId("81bddd15-fe58-495c-b9c5-fd592c154889"),
            setOf(
                UUID.fromString("d3cb945e-60aa-4498-af28-f630263611b1"),
                UUID.fromString("799b84eb-1fa5-4f80-bb69-11d5acbf6f7c"),
                UUID.fromString("04313ed3-8c7e-4e2e-9771-a415cd2b4623"),
            ),
            "Camera G4 Instant",
            "G4 Instant",
            "UVC-G4-INS",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a595")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b7cdef30eb6b3592da0c2d910160854a"), IdUtils.ProductId("81bddd15-fe58-495c-b9c5-fd592c154889"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5a85f9dc82eb8fa4eed9d46e35b1bdb4"), IdUtils.ProductId("81bddd15-fe58-495c-b9c5-fd592c154889"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("bc53e18534385a6825830fdc29d66100"), IdUtils.ProductId("81bddd15-fe58-495c-b9c5-fd592c154889"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("04313ed3-8c7e-4e2e-9771-a415cd2b4623")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("799b84eb-1fa5-4f80-bb69-11d5acbf6f7c")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UVC-G4-INS",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UVCG4INS",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UVCG4INS",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                        ProductSpec.RegulatoryInfo.Marking.Ices003B,
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                markingDetails = ProductSpec.SerialNumber(serialNumber = "10585-22-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    en = listOf("201-220254"),
                    fr = listOf("201-220254"),
                    es = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAH22LP2810T3"),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 Instant", null, null)),
                setOf("UVC G4 Instant", "UVC-G4-INS"),
            ),
        )
        // This entry has the standard PoeAf camera spec with maxPower 20. The alias set uses
        // "UVC-G4-PRO" in uppercase to match the mac string.
        products[ProductModel.UVC_G4_PRO_2a8] = ProductInfo(
            IdUtils.ProductId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"),
            emptySet(),
            "Camera G4 Pro",
            "G4 Pro",
            "UVC G4 Pro",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a563")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("cd661048a838bc1ff60222a6a68cdb3f"), IdUtils.ProductId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("fb701075b3df41f1ee0d20b1e97ff554"), IdUtils.ProductId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("89a4a559e7cb92a9906023f8d78e519f"), IdUtils.ProductId("fc65bd1c-f4d3-4c81-a29e-708e184cf2a8"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G4-PRO",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 Pro", null, null)),
                setOf("UVC G4 Pro", "UVC-G4-PRO"),
            ),
        )
        // This entry has the same spec layout as the G4 Pro; only the mac string and the aliases
        // differ.
        products[ProductModel.UVC_G4_PTZ_48a] = ProductInfo(
            IdUtils.ProductId("e7365bb1-8bb9-4749-87d2-e842c992948a"),
            emptySet(),
            "Camera G4 PTZ",
            "G4 PTZ",
            "UVC G4 PTZ",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a564")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("e761c5081647ff9049fd33542ebcffb0"), IdUtils.ProductId("e7365bb1-8bb9-4749-87d2-e842c992948a"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("01731c4b6c0460fc48a8fdb68166b4a3"), IdUtils.ProductId("e7365bb1-8bb9-4749-87d2-e842c992948a"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("9f313e678c92ba3d3c265d762d799855"), IdUtils.ProductId("e7365bb1-8bb9-4749-87d2-e842c992948a"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G4-PTZ",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G4 PTZ", null, null)),
                setOf("UVC G4 PTZ", "UVC-G4-PTZ"),
            ),
        )
        // The G5 entries pair PoeOff with the class B CE text and a single Ices003A marking. The
        // G4 entries above use PoeAf with class A text instead.
        products[ProductModel.UVC_G5_BULLET_497] = ProductInfo(
            IdUtils.ProductId("65ea9a34-0f7d-41fd-ba66-d440716e6497"),
            setOf(UUID.fromString("afabdce0-f8eb-42d2-85fe-fc77f2c37bf6")),
            "Camera G5 Bullet",
            "G5 Bullet",
            "UVC G5 Bullet",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a591")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("c79d3316149464b441d337d2c576d249"), IdUtils.ProductId("65ea9a34-0f7d-41fd-ba66-d440716e6497"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5d52e123c1d67c374565da4647fada1a"), IdUtils.ProductId("65ea9a34-0f7d-41fd-ba66-d440716e6497"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("3d6a6c6e27eb961a12b6a685f789954b"), IdUtils.ProductId("65ea9a34-0f7d-41fd-ba66-d440716e6497"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G5-Bullet",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeOff),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G5 Bullet", null, null)),
                setOf("UVC G5 Bullet", "UVC-G5-Bullet"),
            ),
        )
        // Apart from the mac and ProductId, this entry has the same spec shape as the G5 Bullet.
        products[ProductModel.UVC_G5_DOME_494] = ProductInfo(
            IdUtils.ProductId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"),
            setOf(UUID.fromString("982a69fe-5163-408d-8285-5d13a302b1c1")),
            "Camera G5 Dome",
            "G5 Dome",
            "UVC G5 Dome",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a592")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("1d0ae2b338a82f05c4fcabbe60b93eed"), IdUtils.ProductId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("73031b2b0f8215524fbf8a67869cd086"), IdUtils.ProductId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("c969ca263d414ea10207b70f875a1353"), IdUtils.ProductId("9185f35a-f2c5-4ad4-987e-a9528ddb3494"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G5-Dome",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeOff),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G5 Dome", null, null)),
                setOf("UVC G5 Dome", "UVC-G5-Dome"),
            ),
        )
        // This entry has ChipKind.Beta and no SysIds, so it cannot be found by SysId. It is still
        // given a full ProductSpec, unlike the Beta Black variant below.
        products[ProductModel.UVC_G5_DOME_ULTRA_64e] = ProductInfo(
            IdUtils.ProductId("2417e07f-c992-44ce-9fa0-4935a346a64e"),
            setOf(UUID.fromString("976f1978-61d5-4f05-b6df-d763417023cc")),
            "Camera G5 Dome Ultra",
            "G5 Dome Ultra",
            "UVC-G5-Dome-Ultra",
            BuildInfo.ChipKind.Beta,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("6c77e6f224ec22e373b1b572e53e0fc1"), IdUtils.ProductId("2417e07f-c992-44ce-9fa0-4935a346a64e"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("19e7acfdf8dba28faebc5fc80c4ff64e"), IdUtils.ProductId("2417e07f-c992-44ce-9fa0-4935a346a64e"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("0eae5b7ed04390f41d36895010f1a51b"), IdUtils.ProductId("2417e07f-c992-44ce-9fa0-4935a346a64e"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G5-Dome-Ultra",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeOff),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-G5-Dome-Ultra", "UVC G5 Dome Ultra"),
            ),
        )
        // This Black variant has a SysId (a59d) while the non-Black Dome Ultra has none. Its spec
        // is null. The aliases spell out "Black" and also keep the short "-B" model string.
        products[ProductModel.UVC_G5_DOME_ULTRA_B_214] = ProductInfo(
            IdUtils.ProductId("55bb4883-bd13-b3f4-525b-9ea01698b214"),
            setOf(UUID.fromString("95e21b3b-9804-c9c4-93c3-77f50834d994")),
            "Camera G5 Dome Ultra",
            "G5 Dome Ultra",
            "UVC-G5-Dome-Ultra-B",
            BuildInfo.ChipKind.Beta,
            setOf(IdUtils.SysId("a59d")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("7a795c51348e288fd9ff0fed4abc1add"), IdUtils.ProductId("55bb4883-bd13-b3f4-525b-9ea01698b214"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5f09381ae2b006640acf0ea2d80e54e0"), IdUtils.ProductId("55bb4883-bd13-b3f4-525b-9ea01698b214"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("04f78d3a6f925890a943e40390e4f9dd"), IdUtils.ProductId("55bb4883-bd13-b3f4-525b-9ea01698b214"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-G5-Dome-Ultra-Black", "UVC G5 Dome Ultra Black", "UVC-G5-Dome-Ultra-B"),
            ),
        )
        // The ExtraUUID set and the SysId are each single-valued. The spec follows the G5 pattern.
        products[ProductModel.UVC_G5_FLEX_a9c] = ProductInfo(
            IdUtils.ProductId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"),
            setOf(UUID.fromString("27e00887-3892-461f-aab8-f93b668ae5f8")),
            "Camera G5 Flex",
            "G5 Flex",
            "UVC G5 Flex",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a593")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("31a256b2acdff02a3267aac40ec20e24"), IdUtils.ProductId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("35603df39ba58142416fe2712ab72d59"), IdUtils.ProductId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("ac8e919ac27799882e691ab4d746b1f7"), IdUtils.ProductId("b1f6f1bb-4a40-4e0e-ad3f-c5fea0da2a9c"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G5-Flex",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeOff),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G5 Flex", null, null)),
                setOf("UVC G5 Flex", "UVC-G5-Flex"),
            ),
        )
        // This entry fills FirmwareInfo with only a releaseVersion, as the AI DSLR does, and pairs
        // it with a PoeAf class A spec. The G5 entries next to it use PoeOff.
        products[ProductModel.UVC_G5_PRO_20e] = ProductInfo(
            IdUtils.ProductId("878073eb-6a16-48f9-be14-f32f0cbf320e"),
            setOf(UUID.fromString("929d92b5-c2c9-435e-be50-a6d6eea160ec")),
            "Camera G5 Pro",
            "G5 Pro",
            "UVC G5 Pro",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a598")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("55c6c9b365b9a49e9d33917405a3090b"), IdUtils.ProductId("878073eb-6a16-48f9-be14-f32f0cbf320e"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b4b3f031939b44f21c175bb316a7bd52"), IdUtils.ProductId("878073eb-6a16-48f9-be14-f32f0cbf320e"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5c204d5db6ea1ac770b8cf51d4f1d862"), IdUtils.ProductId("878073eb-6a16-48f9-be14-f32f0cbf320e"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            ProductInfo.FirmwareInfo(releaseVersion = ProductInfo.FirmwareInfo.ReleaseVersion("2.7.34")),
            null,
            ProductSpec(
                mac = "UVC-G5-Pro",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G5 Pro", null, null)),
                setOf("UVC G5 Pro", "UVC-G5-Pro"),
            ),
        )
        // The alias set maps "UVC-G5-PTZ-Flex" to this PTZ entry. The CompatibilityEntry uses the
        // spaced spelling, while the model string is hyphenated.
        products[ProductModel.UVC_G5_PTZ_f08] = ProductInfo(
            IdUtils.ProductId("670b4c22-d92e-4577-a582-f42a59a0ef08"),
            setOf(UUID.fromString("9b4f82a1-527b-4b52-b5dd-e0ac27577bd2")),
            "Camera G5 PTZ",
            "G5 PTZ",
            "UVC-G5-PTZ",
            BuildInfo.ChipKind.Beta,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b5aa29bd77f2df213c1305e92f52ef45"), IdUtils.ProductId("670b4c22-d92e-4577-a582-f42a59a0ef08"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5d4011429fb55b2e8d83d294b38c6a30"), IdUtils.ProductId("670b4c22-d92e-4577-a582-f42a59a0ef08"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("219f5b9ab3cf4b3a973e7fd4a3a2a407"), IdUtils.ProductId("670b4c22-d92e-4577-a582-f42a59a0ef08"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G5-PTZ",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeOff),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC G5 PTZ", null, null)),
                setOf("UVC-G5-PTZ", "UVC-G5-PTZ-Flex", "UVC G5 PTZ"),
            ),
        )
        // This entry is the Turret Ultra counterpart of the Dome Ultra Black: it has
        // ChipKind.Beta, a SysId, a null spec, and both "Black" and "-B" aliases.
        products[ProductModel.UVC_G5_TURRET_ULTRA_B_6ea] = ProductInfo(
            IdUtils.ProductId("0b84c85c-b44c-f584-d38b-6a078efe66ea"),
            setOf(UUID.fromString("343b7890-9b38-21f4-007b-b1fc76d8fbe3")),
            "Camera G5 Turret Ultra",
            "G5 Turret Ultra",
            "UVC-G5-Turret-Ultra-B",
            BuildInfo.ChipKind.Beta,
            setOf(IdUtils.SysId("a59c")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5843698651982aea4399769e465a0b2f"), IdUtils.ProductId("0b84c85c-b44c-f584-d38b-6a078efe66ea"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("e90951ef0488043e9dd11af371c2b35a"), IdUtils.ProductId("0b84c85c-b44c-f584-d38b-6a078efe66ea"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("74507e2dcdce07e532be5ae88b34c142"), IdUtils.ProductId("0b84c85c-b44c-f584-d38b-6a078efe66ea"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC-G5-Turret-Ultra-Black", "UVC G5 Turret Ultra Black", "UVC-G5-Turret-Ultra-B"),
            ),
        )
        // The CompatibilityEntry list is empty, so only the two alias strings, the model string
        // and the ProductId identify this entry.
        products[ProductModel.UVC_G5_TURRET_ULTRA_f40] = ProductInfo(
            IdUtils.ProductId("127e181e-8e08-4f85-9f9c-84d2c7285f40"),
            setOf(UUID.fromString("d3784320-1c25-43d1-b7a0-5b640bf2adff")),
            "Camera G5 Turret Ultra",
            "G5 Turret Ultra",
            "UVC G5 Turret Ultra",
            BuildInfo.ChipKind.Beta,
            emptySet(),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("77147d037bd99fe3ab35265aeb7a4512"), IdUtils.ProductId("127e181e-8e08-4f85-9f9c-84d2c7285f40"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("86e181a61833e6bafbc09d020eea84ab"), IdUtils.ProductId("127e181e-8e08-4f85-9f9c-84d2c7285f40"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("aa26f84044f300f3a0ace571d4d81639"), IdUtils.ProductId("127e181e-8e08-4f85-9f9c-84d2c7285f40"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            ProductSpec(
                mac = "UVC-G5-Turret-Ultra",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeOff),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UVC G5 Turret Ultra", "UVC-G5-Turret-Ultra"),
            ),
        )
        // The short name is "G2 Micro" while the display name is "Camera Micro". Its firmware
        // hashes are shared with UVC_G3_MICRO_d42, as noted at that entry.
        products[ProductModel.UVC_MICRO_b96] = ProductInfo(
            IdUtils.ProductId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"),
            emptySet(),
            "Camera Micro",
            "G2 Micro",
            "UVC Micro",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a526")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("1c28312dea6d300b556643de73d8f718"), IdUtils.ProductId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("cc483a02974d1f28b8ac74a1e69551a4"), IdUtils.ProductId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("aa2e3e317050e98db002528037148319"), IdUtils.ProductId("85035bdb-bf41-499f-ad8c-a7256fbb3b96"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC Micro", null, null)),
                setOf("UVC Micro", "UVC-Micro", "UniFi Video Camera Micro"),
            ),
        )
        // This is the entry whose key suffix 0be collides with UVC_G3_PRO_0be. Only the full key
        // and the ProductId tell them apart.
        products[ProductModel.UVC_PRO_0be] = ProductInfo(
            IdUtils.ProductId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"),
            emptySet(),
            "Camera G2 Pro",
            "G2 Pro",
            "UVC Pro",
            BuildInfo.ChipKind.Alpha,
            setOf(IdUtils.SysId("a521")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("d54025d62b6f5cffd2b306d7e7fdf21e"), IdUtils.ProductId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("d5a68b5b5bb2e2c643b951ea64f1fe11"), IdUtils.ProductId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("d299b246cfaef67237dd0422cb64ab9d"), IdUtils.ProductId("8e5283fa-55ed-4040-9835-e0d0fba5b0be"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            null,
            null,
            null,
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UVC Pro", null, null)),
                setOf("UVC Pro", "UVC-Pro"),
            ),
        )
        // This entry uses Platform.Legacy, so BuildInfo values come from different nested groups
        // across entries (Talk, ChipKind, Platform). Its CompatibilityEntry fills the third slot,
        // not the second, unlike UT-ATA. FirmwareInfo sets only the model, which equals the model
        // string of the entry.
        products[ProductModel.UXBSDM_d41] = ProductInfo(
            IdUtils.ProductId("345a2ec1-6f7f-4077-b1ee-09ba9c59ed41"),
            emptySet(),
            "WiFi BaseStation XG",
            "UWB XG",
            "UXBSDM",
            BuildInfo.Platform.Legacy,
            setOf(IdUtils.SysId("e585")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("c9dfd201ffe1fff62f46659edacae83f"), IdUtils.ProductId("345a2ec1-6f7f-4077-b1ee-09ba9c59ed41"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("a5d520f9062cb74845731d0322b135cc"), IdUtils.ProductId("345a2ec1-6f7f-4077-b1ee-09ba9c59ed41"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("8f2512c99f9e7200ae705dee82f1b83c"), IdUtils.ProductId("345a2ec1-6f7f-4077-b1ee-09ba9c59ed41"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            ProductInfo.FirmwareInfo(firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(model = "UXBSDM")),
            null,
            null,
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UXBSDM", null, "UAP-BlackBaseStationXG")),
                setOf("UWB-XG-BK", "UXBSDM"),
            ),
        )
        // Gateway entries add Custom ComponentKinds keyed by exact strings. A mistyped string
        // would make a distinct kind and not fail at build time. The AuxFirmwareRef set holds a
        // second group of Primary, Secondary and Tertiary refs with its own hashes. Three extra
        // UUIDs are listed, and the one not in the component map is the first.
        products[ProductModel.UXGA6AA_ebb] = ProductInfo(
            IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"),
            setOf(
                UUID.fromString("4f160644-ca4c-f484-8bbb-aaaa98adc98e"),
                UUID.fromString("3cc83114-538f-4289-ae89-87beb5b077cc"),
                UUID.fromString("0b1eba00-cc65-4eb8-94c6-aab05e0b423c"),
            ),
            "Gateway Fiber",
            "UXG Fiber",
            "UXGA6AA",
            BuildInfo.Platform.Modern,
            setOf(IdUtils.SysId("a6aa")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("07e24f20978ed99af53f038b00aedc35"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("2131ca0004b99221b7bc55d5d2ca24a3"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("919f8e7644f01e209c246a5969aeffb7"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-no-internet"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("332fedad66ad519a6de4d452e6563efd"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("85316e5c1b4d1ac37f6794582b2f49dd"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-connection"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("6dca8831fbe1e935332754ad657fc796"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            setOf(
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("8a2d4a0b6bcd298efd12a10de1451acc"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.AuxFirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("bb0f115ab17b213e1ee3b577d5807327"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.AuxFirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("48221eec60e798894330adfdd40bc9a6"), IdUtils.ProductId("8767809f-9c08-82e4-15f3-d189307d8ebb"), ProductInfo.AuxFirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            null,
            ProductInfo.FirmwareInfo(firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(model = "UXGA6AA")),
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("3cc83114-538f-4289-ae89-87beb5b077cc")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("0b1eba00-cc65-4eb8-94c6-aab05e0b423c")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            null,
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UXG-Fiber", "UXG-FIBER", "UXGA6AA"),
            ),
        )
        // The Custom kinds and Aux refs follow the same layout as the Gateway Fiber entry. Its
        // alias set contains only "UXGB", even though the spec mac is "UXG-Max", so "UXG-Max" is
        // not an alias here.
        products[ProductModel.UXGB_293] = ProductInfo(
            IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"),
            setOf(
                UUID.fromString("7dcc2890-2039-4dfa-8528-7f0a2253a54f"),
                UUID.fromString("bb7808f0-24ee-40ac-9e9f-ba227a47e8ad"),
                UUID.fromString("8d75e543-0e64-40b1-b243-87d15dacb4ca"),
            ),
            "Gateway Max",
            "UXG Max",
            "UXGB",
            BuildInfo.Platform.Modern,
            setOf(IdUtils.SysId("a690")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("ccef377e0faf1d69c5090bb79d0a5950"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-no-internet"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("7023b1f7e2d5b7835ba752b2d73786c7"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("88b840fbb548b263bac30e4d335d5f5a"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("5a3ce86efe3466e8166fdce51245c3bf"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("691842e0a3d15a472436e29c32bd22a1"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-connection"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("c16fe37daf64e77d759ec36d021f3b57"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
            ),
            setOf(
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("b86680d72adae26fbc94c504cc13cb58"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.AuxFirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("08dfbb23656693eb7f9ee70384649b09"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.AuxFirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("13d50410a07e729a28d0ad9b57b0ce5b"), IdUtils.ProductId("dac2c752-2b31-406f-96ed-36859261f293"), ProductInfo.AuxFirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            null,
            ProductInfo.FirmwareInfo(firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(model = "UXGB")),
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("bb7808f0-24ee-40ac-9e9f-ba227a47e8ad")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("8d75e543-0e64-40b1-b243-87d15dacb4ca")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UXG-Max",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UXGM",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UXGM",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                markingDetails = ProductSpec.SerialNumber(serialNumber = "06376-24-08356"),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAH24LP3060T7"),
            ),
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UXGB"),
            ),
        )
        // This entry lists two SysIds, so either one identifies it. FirmwareInfo passes
        // FirmwareVersion arguments by position here, not by name as elsewhere, so reordering that
        // constructor's parameters would silently change what these values mean. The EthernetPort
        // gives a link speed and a display label. The spec has no maxPower and pairs PoeAf with
        // class A text and an fcc string.
        products[ProductModel.UXGENT_6d9] = ProductInfo(
            IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"),
            setOf(
                UUID.fromString("28298ace-9ebe-4265-804f-c35b0ee82bbc"),
                UUID.fromString("d8fd5140-74d9-4727-8ead-8948c377b1a0"),
                UUID.fromString("7a3ea6ec-b22b-4290-b665-8bdaa8d237da"),
            ),
            "Gateway Enterprise",
            "UXG Enterprise",
            "UXGENT",
            BuildInfo.Platform.Modern,
            setOf(IdUtils.SysId("ea3e"), IdUtils.SysId("ea29")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("a2f25fb81ac3e6b08d369e450a1935a4"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("4760b4aa8540d9c44d45b2a9ade32080"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("1f3133ffae76aea2e738892a78879e2a"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("61ef40a96cd3a62445760dd00030f61c"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-connection"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("e33e842272eee1bb800e68b56c0a0fae"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-no-internet"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("e335855f02eb6d2f0da491f55a998cc8"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            setOf(
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("5d9d3ffb338f52156e7f7c8dc9ac4c1e"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.AuxFirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("f2561d1807fe1b264a2d0d0f42a02a8c"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.AuxFirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("9152006bf75f0848ace3e8c1c6fd27f0"), IdUtils.ProductId("e567a449-cfbe-4cdf-9aed-975fac5256d9"), ProductInfo.AuxFirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            null,
            ProductInfo.FirmwareInfo(
                firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(
                    "8.0.8",
                    "UXGENT",
                    true,
                    EthernetPort(
                        linkSpeed = 2,
                        displayLabel = "eth1",
                    ),
                ),
            ),
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("7a3ea6ec-b22b-4290-b665-8bdaa8d237da")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("28298ace-9ebe-4265-804f-c35b0ee82bbc")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UXG-Enterprise",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UXGEP",
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    fcc = "6545A-UXGEP",
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UXGENT", "UXGENT", null)),
                setOf("UXG-Enterprise", "UXGENT"),
            ),
        )
        // Two SysIds are given. FirmwareVersion sets enabled = true by name. The
        // CompatibilityEntry list holds two entries for the same model, one using the second slot
        // and one the third.
        products[ProductModel.UXGPRO_825] = ProductInfo(
            IdUtils.ProductId("c18d6e40-b775-4229-8f59-6ec875aa3825"),
            setOf(
                UUID.fromString("3d8bac06-22b2-4cf0-a974-bb256b4810f5"),
                UUID.fromString("ae1655d6-86ec-4d42-a92d-42cf6a219e76"),
            ),
            "Gateway Pro",
            "UXG Pro",
            "UXGPRO",
            BuildInfo.Platform.Modern,
            setOf(IdUtils.SysId("ea19"), IdUtils.SysId("b084")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("13adaf19390498b0c77c22bd29460893"), IdUtils.ProductId("c18d6e40-b775-4229-8f59-6ec875aa3825"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("2a5e9ed77af5c2c3baaf2f2ba4e16162"), IdUtils.ProductId("c18d6e40-b775-4229-8f59-6ec875aa3825"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("6b49141a30c342bdafc675e6ada4f168"), IdUtils.ProductId("c18d6e40-b775-4229-8f59-6ec875aa3825"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            ProductInfo.FirmwareInfo(
                firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(model = "UXGPRO", enabled = true),
            ),
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("ae1655d6-86ec-4d42-a92d-42cf6a219e76")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("3d8bac06-22b2-4cf0-a974-bb256b4810f5")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UXG-Pro",
                switchSpec = ProductSpec.SwitchSpec(
                    maxPower = 20,
                    classes = listOf(ProductSpec.SwitchSpec.PowerClass.PoeAf),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(A)/NMB-003(A)",
                    maxPower = 20,
                    markingTypes = listOf(ProductSpec.RegulatoryInfo.Marking.Ices003A),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                markingDetails = ProductSpec.SerialNumber(serialNumber = "19089-22-08356"),
            ),
            ProductInfo.Compatibility(
                listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("UXGPRO", "UXGPRO", null),
                    ProductInfo.Compatibility.CompatibilityEntry("UXGPRO", null, "Unifi NeXt-Gen Gateway Pro"),
                ),
                setOf("UXG-PRO", "UXG-Pro", "UXGPRO"),
            ),
        )
        // Three of this entry's Custom-kind hashes are identical to the UX entry's hashes for the
        // same kinds. Each ref carries its own ProductId, so they stay separate set elements.
        // FirmwareVersion gives version and model by name. supportNumbers omits es, so that field
        // takes whatever default SupportNumbers defines.
        products[ProductModel.UXG_c45] = ProductInfo(
            IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"),
            setOf(
                UUID.fromString("28a67baa-6dd5-4d4e-b6e7-9f28da21fa45"),
                UUID.fromString("dc6b2b9a-4563-42bc-a7c1-e0b4f600bd2a"),
                UUID.fromString("d778bd0f-7e04-4291-a6df-2c1fca78dd67"),
            ),
            "Gateway Lite",
            "UXG Lite",
            "UXG",
            BuildInfo.Platform.Modern,
            setOf(IdUtils.SysId("a677")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("6fe92eb9d1e1bf82c66b556d8c0dee29"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("3b06f348eeea65f3f91dd707dad09e33"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-connection"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b297dc93d0092c8891fcc9dcbddff424"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-no-internet"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("adabbe78a22c7660d3f9d44052aab4e9"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("1f398845321cf197c920c1bfbaf86a10"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("8ef136631ea566a6087704ae07725ec6"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            setOf(
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("e40136cf0c68f1e0f1ad6fc8bae6ddfe"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.AuxFirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("f8f728acc1c5cefba31fc21f3fa9ba92"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.AuxFirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("03284d9439146408b56663f52b3e65ef"), IdUtils.ProductId("06112bf7-eae4-4bf4-a55c-de007c76dc45"), ProductInfo.AuxFirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            null,
            ProductInfo.FirmwareInfo(
                firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(version = "8.0.7", model = "UXG"),
            ),
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("d778bd0f-7e04-4291-a6df-2c1fca78dd67")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("dc6b2b9a-4563-42bc-a7c1-e0b4f600bd2a")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UXG-Lite",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UXG",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UXG",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                markingDetails = ProductSpec.SerialNumber(serialNumber = "01874-24-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    en = listOf("020-230409"),
                    fr = listOf("020-230409"),
                ),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAH23LPC460T2"),
            ),
            ProductInfo.Compatibility(
                emptyList(),
                setOf("UXG", "UXG-Lite"),
            ),
        )
        // The switch label and the fcc string contain embedded newlines. Anything that renders
        // them gets several lines, not one. Both maxPower values and the PoeBudget are 24 here,
        // against 20 for every other entry that sets them, and the Ices003Sized marking is also
        // given 24, so those four numbers have to change together. The CompatibilityEntry list
        // covers the model with both the second-slot and the third-slot form.
        products[ProductModel.UXSDM_291] = ProductInfo(
            IdUtils.ProductId("f1b7c72f-afef-4a72-b1f2-be6dfb8ef291"),
            emptySet(),
            "WiFi BaseStation XG",
            "UWB XG",
            "UXSDM",
            BuildInfo.Platform.Legacy,
            setOf(IdUtils.SysId("e580")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("c94f818a86efe1648528ed0ceab70c0c"), IdUtils.ProductId("f1b7c72f-afef-4a72-b1f2-be6dfb8ef291"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("06e2de646dde3361bc102ba570f87bd1"), IdUtils.ProductId("f1b7c72f-afef-4a72-b1f2-be6dfb8ef291"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("55b7169bbb758a964e561ddc4736b8c8"), IdUtils.ProductId("f1b7c72f-afef-4a72-b1f2-be6dfb8ef291"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
            ),
            emptySet(),
            null,
            ProductInfo.FirmwareInfo(firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(model = "UXSDM")),
            null,
            ProductSpec(
                mac = "UWB-XG",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UAPSTMXG\nContains FCC ID: SWX-M445GL\nContains FCC ID: SWX-M445GH\nContains FCC ID: SWX-M11DB",
                    maxPower = 24,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 24),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UAPSTMXG\nContains IC: 6545A-M445GL\nContains IC: 6545A-M445GH\nContains IC: 6545A-M11DB",
                    maxPower = 24,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 24),
                        ProductSpec.RegulatoryInfo.Marking.Ices003B,
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                markingDetails = ProductSpec.SerialNumber(serialNumber = "08960-24-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    en = listOf("201-190663"),
                    fr = listOf("201-190663"),
                    es = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAF19LP2280T1"),
            ),
            ProductInfo.Compatibility(
                listOf(
                    ProductInfo.Compatibility.CompatibilityEntry("UXSDM", null, "UAP-BaseStationXG"),
                    ProductInfo.Compatibility.CompatibilityEntry("UXSDM", "UXSDM", null),
                ),
                setOf("UWB-XG", "UXSDM"),
            ),
        )
        // This is the only entry with BuildInfo.Platform.Gateway. It lists four extra UUIDs, of
        // which two are in the component map. Its mobile Custom-kind hashes match the UXG Lite
        // entry's. The aliases add "UEX" alongside the model string "UX".
        products[ProductModel.UX_0e1] = ProductInfo(
            IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"),
            setOf(
                UUID.fromString("9c2d4868-497f-4758-a5d5-d87a5b35b091"),
                UUID.fromString("73fff104-20bd-40a7-b1ad-0a67d332a37b"),
                UUID.fromString("3243e044-ad0b-4872-a6d4-ab457f1afdcf"),
                UUID.fromString("a63895cb-5406-4d81-b9b8-a220e61e017f"),
            ),
            "Express",
            "Express",
            "UX",
            BuildInfo.Platform.Gateway,
            setOf(IdUtils.SysId("a667")),
            setOf(
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("951d78505cf207fd3c8f68543777b00a"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.FirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("3b06f348eeea65f3f91dd707dad09e33"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-connection"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("dc486900b771c8399b258ad16736689a"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.FirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("adabbe78a22c7660d3f9d44052aab4e9"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-internet-connected"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("b297dc93d0092c8891fcc9dcbddff424"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.FirmwareRef.ComponentKind.Custom("mobile-no-internet"), UiDB.Environment.PRODUCTION),
                ProductInfo.FirmwareRef(ProductInfo.FirmwareRef.Hash("7a83d67835b486e3ac1820fc457c8e8a"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.FirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
            ),
            setOf(
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("8c71de82ebba0137135b7e08469e9e21"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.AuxFirmwareRef.ComponentKind.Primary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("b225dbf3ee01b6715d309213c9d312b8"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.AuxFirmwareRef.ComponentKind.Tertiary, UiDB.Environment.PRODUCTION),
                ProductInfo.AuxFirmwareRef(ProductInfo.AuxFirmwareRef.Hash("5effdded9ab596e1d42e7909e3addd13"), IdUtils.ProductId("30140cf8-0af4-4e3d-be26-87e41b8090e1"), ProductInfo.AuxFirmwareRef.ComponentKind.Secondary, UiDB.Environment.PRODUCTION),
            ),
            null,
            ProductInfo.FirmwareInfo(firmwareVersion = ProductInfo.FirmwareInfo.FirmwareVersion(model = "UX")),
            listOf(
                ComponentEntry(ComponentId(UUID.fromString("3243e044-ad0b-4872-a6d4-ab457f1afdcf")), ComponentType.FACTORY),
                ComponentEntry(ComponentId(UUID.fromString("73fff104-20bd-40a7-b1ad-0a67d332a37b")), ComponentType.CONFIGURED),
            ).associateBy { it.id },
            ProductSpec(
                mac = "UX",
                switchSpec = ProductSpec.SwitchSpec(
                    label = "SWX-UX",
                    maxPower = 20,
                    classes = listOf(
                        ProductSpec.SwitchSpec.PowerClass.PoeOff,
                        ProductSpec.SwitchSpec.PowerClass.PoeBudget(power = 20),
                    ),
                ),
                regulatoryInfo = ProductSpec.RegulatoryInfo(
                    ce = "CAN ICES-003(B)/NMB-003(B)",
                    fcc = "6545A-UX",
                    maxPower = 20,
                    markingTypes = listOf(
                        ProductSpec.RegulatoryInfo.Marking.Ices003A,
                        ProductSpec.RegulatoryInfo.Marking.Ices003Sized(power = 20),
                        ProductSpec.RegulatoryInfo.Marking.Ices003B,
                    ),
                ),
                isPowered = ProductSpec.PoweredFlag(isPowered = true),
                markingDetails = ProductSpec.SerialNumber(serialNumber = "21391-23-08356"),
                supportNumbers = ProductSpec.SupportNumbers(
                    en = listOf("201-230758"),
                    fr = listOf("201-230758"),
                    es = "5e",
                ),
                certificationCode = ProductSpec.CertificationCode(ic = "CCAH23LPC420T3"),
            ),
            ProductInfo.Compatibility(
                listOf(ProductInfo.Compatibility.CompatibilityEntry("UX", "UX", null)),
                setOf("UEX", "UX"),
            ),
        )
    }
}
