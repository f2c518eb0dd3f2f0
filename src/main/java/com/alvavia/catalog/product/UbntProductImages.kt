/*
 * Maps product constants to the drawable resources that picture them, with each value carrying a
 * normal image reference and a large one. The single table is built once when the object is first
 * accessed and is then read through the read-only Map type, so callers look an image up by product
 * rather than holding resource ids themselves. A product with no key in the table gives null from
 * get, so callers must handle products that are absent. Most entries name their drawables after
 * the lowercased constant: UbntProduct.ACB gives acb_nodpi for resId and acb_nodpi_large for
 * resIdLarge.
 */
package com.alvavia.catalog.product

import com.alvavia.common.product.R

/**
 * Builds the table with hashMapOf, so iterating the map does not follow the order the pairs are
 * written in, and if the same key appeared twice the later pair would replace the earlier one. A
 * few entries, such as IWD1U, M2M, P1E and UISP_S_PRO, call Product.Image() with no arguments and
 * so get whatever defaults Product.Image declares instead of a named drawable. To add a product,
 * add one pair that keeps the same naming: a drawable for resId and one with a _large suffix for
 * resIdLarge, both of which must exist in the imported R class or the code will not compile.
 */
object UbntProductImages {

    /**
     * Map of product -> image
     */
    val images: Map<UbntProduct, Product.Image> =
        hashMapOf(
                UbntProduct.ACB to Product.Image(
                    resId = R.drawable.acb_nodpi,
                    resIdLarge = R.drawable.acb_nodpi_large
                ),
                UbntProduct.ACB_AC to Product.Image(
                    resId = R.drawable.acb_ac_nodpi,
                    resIdLarge = R.drawable.acb_ac_nodpi_large
                ),
                UbntProduct.ACB_ISP to Product.Image(
                    resId = R.drawable.acb_isp_nodpi,
                    resIdLarge = R.drawable.acb_isp_nodpi_large
                ),
                UbntProduct.AF_11FX to Product.Image(
                    resId = R.drawable.af_11fx_nodpi,
                    resIdLarge = R.drawable.af_11fx_nodpi_large
                ),
                UbntProduct.AF_5XHD to Product.Image(
                    resId = R.drawable.af_5xhd_nodpi,
                    resIdLarge = R.drawable.af_5xhd_nodpi_large
                ),
                UbntProduct.AF_LTU to Product.Image(
                    resId = R.drawable.af_ltu_nodpi,
                    resIdLarge = R.drawable.af_ltu_nodpi_large
                ),
                UbntProduct.AF24 to Product.Image(
                    resId = R.drawable.af24_nodpi,
                    resIdLarge = R.drawable.af24_nodpi_large
                ),
                UbntProduct.AF24HD to Product.Image(
                    resId = R.drawable.af24hd_nodpi,
                    resIdLarge = R.drawable.af24hd_nodpi_large
                ),
                UbntProduct.AF2X to Product.Image(
                    resId = R.drawable.af2x_nodpi,
                    resIdLarge = R.drawable.af2x_nodpi_large
                ),
                UbntProduct.AF3X to Product.Image(
                    resId = R.drawable.af3x_nodpi,
                    resIdLarge = R.drawable.af3x_nodpi_large
                ),
                UbntProduct.AF4X to Product.Image(
                    resId = R.drawable.af4x_nodpi,
                    resIdLarge = R.drawable.af4x_nodpi_large
                ),
                UbntProduct.AF5 to Product.Image(
                    resId = R.drawable.af5_nodpi,
                    resIdLarge = R.drawable.af5_nodpi_large
                ),
                UbntProduct.AF5U to Product.Image(
                    resId = R.drawable.af5u_nodpi,
                    resIdLarge = R.drawable.af5u_nodpi_large
                ),
                UbntProduct.AF5X to Product.Image(
                    resId = R.drawable.af5x_nodpi,
                    resIdLarge = R.drawable.af5x_nodpi_large
                ),
                UbntProduct.AF60 to Product.Image(
                    resId = R.drawable.af60_nodpi,
                    resIdLarge = R.drawable.af60_nodpi_large
                ),
                UbntProduct.AF60_LR to Product.Image(
                    resId = R.drawable.af60_lr_nodpi,
                    resIdLarge = R.drawable.af60_lr_nodpi_large
                ),
                UbntProduct.AF60_XG to Product.Image(
                    resId = R.drawable.af60_xg_nodpi,
                    resIdLarge = R.drawable.af60_xg_nodpi_large
                ),
                UbntProduct.AFI_ALN_P to Product.Image(
                    resId = R.drawable.afi_aln_p_nodpi,
                    resIdLarge = R.drawable.afi_aln_p_nodpi_large
                ),
                UbntProduct.AFI_ALN_R to Product.Image(
                    resId = R.drawable.afi_aln_r_nodpi,
                    resIdLarge = R.drawable.afi_aln_r_nodpi_large
                ),
                UbntProduct.AFI_INS_P to Product.Image(
                    resId = R.drawable.afi_ins_p_nodpi,
                    resIdLarge = R.drawable.afi_ins_p_nodpi_large
                ),
                UbntProduct.AFI_INS_R to Product.Image(
                    resId = R.drawable.afi_ins_r_nodpi,
                    resIdLarge = R.drawable.afi_ins_r_nodpi_large
                ),
                UbntProduct.AFI_P to Product.Image(
                    resId = R.drawable.afi_p_nodpi,
                    resIdLarge = R.drawable.afi_p_nodpi_large
                ),
                UbntProduct.AFI_P_HD to Product.Image(
                    resId = R.drawable.afi_p_hd_nodpi,
                    resIdLarge = R.drawable.afi_p_hd_nodpi_large
                ),
                UbntProduct.AFI_P_LR to Product.Image(
                    resId = R.drawable.afi_p_lr_nodpi,
                    resIdLarge = R.drawable.afi_p_lr_nodpi_large
                ),
                UbntProduct.AFI_R to Product.Image(
                    resId = R.drawable.afi_r_nodpi,
                    resIdLarge = R.drawable.afi_r_nodpi_large
                ),
                UbntProduct.AFI_R_BK to Product.Image(
                    resId = R.drawable.afi_r_bk_nodpi,
                    resIdLarge = R.drawable.afi_r_bk_nodpi_large
                ),
                UbntProduct.AFI_R_G to Product.Image(
                    resId = R.drawable.afi_r_g_nodpi,
                    resIdLarge = R.drawable.afi_r_g_nodpi_large
                ),
                UbntProduct.AFI_R_HD to Product.Image(
                    resId = R.drawable.afi_r_hd_nodpi,
                    resIdLarge = R.drawable.afi_r_hd_nodpi_large
                ),
                UbntProduct.AFI_R_LR to Product.Image(
                    resId = R.drawable.afi_r_lr_nodpi,
                    resIdLarge = R.drawable.afi_r_lr_nodpi_large
                ),
                UbntProduct.AG_HP_2G16 to Product.Image(
                    resId = R.drawable.ag_hp_2g16_nodpi,
                    resIdLarge = R.drawable.ag_hp_2g16_nodpi_large
                ),
                UbntProduct.AG_HP_2G20 to Product.Image(
                    resId = R.drawable.ag_hp_2g20_nodpi,
                    resIdLarge = R.drawable.ag_hp_2g20_nodpi_large
                ),
                UbntProduct.AG_HP_5G23 to Product.Image(
                    resId = R.drawable.ag_hp_5g23_nodpi,
                    resIdLarge = R.drawable.ag_hp_5g23_nodpi_large
                ),
                UbntProduct.AG_HP_5G27 to Product.Image(
                    resId = R.drawable.ag_hp_5g27_nodpi,
                    resIdLarge = R.drawable.ag_hp_5g27_nodpi_large
                ),
                UbntProduct.AG5 to Product.Image(
                    resId = R.drawable.ag5_nodpi,
                    resIdLarge = R.drawable.ag5_nodpi_large
                ),
                UbntProduct.AGW to Product.Image(
                    resId = R.drawable.agw_nodpi,
                    resIdLarge = R.drawable.agw_nodpi_large
                ),
                UbntProduct.AGW_INSTALLER to Product.Image(
                    resId = R.drawable.agw_installer_nodpi,
                    resIdLarge = R.drawable.agw_installer_nodpi_large
                ),
                UbntProduct.AGW_LR to Product.Image(
                    resId = R.drawable.agw_lr_nodpi,
                    resIdLarge = R.drawable.agw_lr_nodpi_large
                ),
                UbntProduct.AGW_PRO to Product.Image(
                    resId = R.drawable.agw_pro_nodpi,
                    resIdLarge = R.drawable.agw_pro_nodpi_large
                ),
                UbntProduct.B_DB_AC to Product.Image(
                    resId = R.drawable.b_db_ac_nodpi,
                    resIdLarge = R.drawable.b_db_ac_nodpi_large
                ),
                UbntProduct.B2N to Product.Image(
                    resId = R.drawable.b2n_nodpi,
                    resIdLarge = R.drawable.b2n_nodpi_large
                ),
                UbntProduct.B2T to Product.Image(
                    resId = R.drawable.b2t_nodpi,
                    resIdLarge = R.drawable.b2t_nodpi_large
                ),
                UbntProduct.B36 to Product.Image(
                    resId = R.drawable.b36_nodpi,
                    resIdLarge = R.drawable.b36_nodpi_large
                ),
                UbntProduct.B5N to Product.Image(
                    resId = R.drawable.b5n_nodpi,
                    resIdLarge = R.drawable.b5n_nodpi_large
                ),
                UbntProduct.B5T to Product.Image(
                    resId = R.drawable.b5t_nodpi,
                    resIdLarge = R.drawable.b5t_nodpi_large
                ),
                UbntProduct.BS5_HP to Product.Image(
                    resId = R.drawable.bs5_hp_nodpi,
                    resIdLarge = R.drawable.bs5_hp_nodpi_large
                ),
                UbntProduct.BZ2 to Product.Image(
                    resId = R.drawable.bz2_nodpi,
                    resIdLarge = R.drawable.bz2_nodpi_large
                ),
                UbntProduct.BZ2LR to Product.Image(
                    resId = R.drawable.bz2lr_nodpi,
                    resIdLarge = R.drawable.bz2lr_nodpi_large
                ),
                UbntProduct.BULLETAC_IP67 to Product.Image(
                    resId = R.drawable.bulletac_ip67_nodpi,
                    resIdLarge = R.drawable.bulletac_ip67_nodpi_large
                ),
                UbntProduct.CRM_P to Product.Image(
                    resId = R.drawable.crm_p_nodpi,
                    resIdLarge = R.drawable.crm_p_nodpi_large
                ),
                UbntProduct.EP_24V_72W to Product.Image(
                    resId = R.drawable.ep_24v_72w_nodpi,
                    resIdLarge = R.drawable.ep_24v_72w_nodpi_large
                ),
                UbntProduct.EP_54V_150W to Product.Image(
                    resId = R.drawable.ep_54v_150w_nodpi,
                    resIdLarge = R.drawable.ep_54v_150w_nodpi_large
                ),
                UbntProduct.EP_54V_72W to Product.Image(
                    resId = R.drawable.ep_54v_72w_nodpi,
                    resIdLarge = R.drawable.ep_54v_72w_nodpi_large
                ),
                UbntProduct.EP_R6 to Product.Image(
                    resId = R.drawable.ep_r6_nodpi,
                    resIdLarge = R.drawable.ep_r6_nodpi_large
                ),
                UbntProduct.EP_R8 to Product.Image(
                    resId = R.drawable.ep_r8_nodpi,
                    resIdLarge = R.drawable.ep_r8_nodpi_large
                ),
                UbntProduct.EP_S16 to Product.Image(
                    resId = R.drawable.ep_s16_nodpi,
                    resIdLarge = R.drawable.ep_s16_nodpi_large
                ),
                UbntProduct.ER_10X to Product.Image(
                    resId = R.drawable.er_10x_nodpi,
                    resIdLarge = R.drawable.er_10x_nodpi_large
                ),
                UbntProduct.ER_12 to Product.Image(
                    resId = R.drawable.er_12_nodpi,
                    resIdLarge = R.drawable.er_12_nodpi_large
                ),
                UbntProduct.ER_12P to Product.Image(
                    resId = R.drawable.er_12p_nodpi,
                    resIdLarge = R.drawable.er_12p_nodpi_large
                ),
                UbntProduct.ER_4 to Product.Image(
                    resId = R.drawable.er_4_nodpi,
                    resIdLarge = R.drawable.er_4_nodpi_large
                ),
                UbntProduct.ER_6P to Product.Image(
                    resId = R.drawable.er_6p_nodpi,
                    resIdLarge = R.drawable.er_6p_nodpi_large
                ),
                UbntProduct.ER_8 to Product.Image(
                    resId = R.drawable.er_8_nodpi,
                    resIdLarge = R.drawable.er_8_nodpi_large
                ),
                UbntProduct.ER_8_XG to Product.Image(
                    resId = R.drawable.er_8_xg_nodpi,
                    resIdLarge = R.drawable.er_8_xg_nodpi_large
                ),
                UbntProduct.ER_X to Product.Image(
                    resId = R.drawable.er_x_nodpi,
                    resIdLarge = R.drawable.er_x_nodpi_large
                ),
                UbntProduct.ER_X_SFP to Product.Image(
                    resId = R.drawable.er_x_sfp_nodpi,
                    resIdLarge = R.drawable.er_x_sfp_nodpi_large
                ),
                UbntProduct.ERLITE_3 to Product.Image(
                    resId = R.drawable.erlite_3_nodpi,
                    resIdLarge = R.drawable.erlite_3_nodpi_large
                ),
                UbntProduct.ERPOE_5 to Product.Image(
                    resId = R.drawable.erpoe_5_nodpi,
                    resIdLarge = R.drawable.erpoe_5_nodpi_large
                ),
                UbntProduct.ERPRO_8 to Product.Image(
                    resId = R.drawable.erpro_8_nodpi,
                    resIdLarge = R.drawable.erpro_8_nodpi_large
                ),
                UbntProduct.ES_10X to Product.Image(
                    resId = R.drawable.es_10x_nodpi,
                    resIdLarge = R.drawable.es_10x_nodpi_large
                ),
                UbntProduct.ES_10XP to Product.Image(
                    resId = R.drawable.es_10xp_nodpi,
                    resIdLarge = R.drawable.es_10xp_nodpi_large
                ),
                UbntProduct.ES_12F to Product.Image(
                    resId = R.drawable.es_12f_nodpi,
                    resIdLarge = R.drawable.es_12f_nodpi_large
                ),
                UbntProduct.ES_16_150W to Product.Image(
                    resId = R.drawable.es_16_150w_nodpi,
                    resIdLarge = R.drawable.es_16_150w_nodpi_large
                ),
                UbntProduct.ES_16_XG to Product.Image(
                    resId = R.drawable.es_16_xg_nodpi,
                    resIdLarge = R.drawable.es_16_xg_nodpi_large
                ),
                UbntProduct.ES_16XP to Product.Image(
                    resId = R.drawable.es_16xp_nodpi,
                    resIdLarge = R.drawable.es_16xp_nodpi_large
                ),
                UbntProduct.ES_18X to Product.Image(
                    resId = R.drawable.es_18x_nodpi,
                    resIdLarge = R.drawable.es_18x_nodpi_large
                ),
                UbntProduct.ES_24_250W to Product.Image(
                    resId = R.drawable.es_24_250w_nodpi,
                    resIdLarge = R.drawable.es_24_250w_nodpi_large
                ),
                UbntProduct.ES_24_500W to Product.Image(
                    resId = R.drawable.es_24_500w_nodpi,
                    resIdLarge = R.drawable.es_24_500w_nodpi_large
                ),
                UbntProduct.ES_24_LITE to Product.Image(
                    resId = R.drawable.es_24_lite_nodpi,
                    resIdLarge = R.drawable.es_24_lite_nodpi_large
                ),
                UbntProduct.ES_48_500W to Product.Image(
                    resId = R.drawable.es_48_500w_nodpi,
                    resIdLarge = R.drawable.es_48_500w_nodpi_large
                ),
                UbntProduct.ES_48_750W to Product.Image(
                    resId = R.drawable.es_48_750w_nodpi,
                    resIdLarge = R.drawable.es_48_750w_nodpi_large
                ),
                UbntProduct.ES_48_LITE to Product.Image(
                    resId = R.drawable.es_48_lite_nodpi,
                    resIdLarge = R.drawable.es_48_lite_nodpi_large
                ),
                UbntProduct.ES_8_150W to Product.Image(
                    resId = R.drawable.es_8_150w_nodpi,
                    resIdLarge = R.drawable.es_8_150w_nodpi_large
                ),
                UbntProduct.GBE to Product.Image(
                    resId = R.drawable.gbe_nodpi,
                    resIdLarge = R.drawable.gbe_nodpi_large
                ),
                UbntProduct.GBE_LR to Product.Image(
                    resId = R.drawable.gbe_lr_nodpi,
                    resIdLarge = R.drawable.gbe_lr_nodpi_large
                ),
                UbntProduct.GBE_PLUS to Product.Image(
                    resId = R.drawable.gbe_plus_nodpi,
                    resIdLarge = R.drawable.gbe_plus_nodpi_large
                ),
                UbntProduct.IS_5AC to Product.Image(
                    resId = R.drawable.is_5ac_nodpi,
                    resIdLarge = R.drawable.is_5ac_nodpi_large
                ),
                UbntProduct.IS_M5 to Product.Image(
                    resId = R.drawable.is_m5_nodpi,
                    resIdLarge = R.drawable.is_m5_nodpi_large
                ),
                UbntProduct.IWD1U to Product.Image(
                ),
                UbntProduct.IWO2U to Product.Image(
                ),
                UbntProduct.IWS1U to Product.Image(
                ),
                UbntProduct.LAP to Product.Image(
                    resId = R.drawable.lap_nodpi,
                    resIdLarge = R.drawable.lap_nodpi_large
                ),
                UbntProduct.LAP_120 to Product.Image(
                    resId = R.drawable.lap_120_nodpi,
                    resIdLarge = R.drawable.lap_120_nodpi_large
                ),
                UbntProduct.LAP_GPS to Product.Image(
                    resId = R.drawable.lap_gps_nodpi,
                    resIdLarge = R.drawable.lap_gps_nodpi_large
                ),
                UbntProduct.LAP_HP to Product.Image(
                    resId = R.drawable.lap_hp_nodpi,
                    resIdLarge = R.drawable.lap_hp_nodpi_large
                ),
                UbntProduct.LB5 to Product.Image(
                    resId = R.drawable.lb5_nodpi,
                    resIdLarge = R.drawable.lb5_nodpi_large
                ),
                UbntProduct.LBE_5AC_23 to Product.Image(
                    resId = R.drawable.lbe_5ac_23_nodpi,
                    resIdLarge = R.drawable.lbe_5ac_23_nodpi_large
                ),
                UbntProduct.LBE_5AC_GEN2 to Product.Image(
                    resId = R.drawable.lbe_5ac_gen2_nodpi,
                    resIdLarge = R.drawable.lbe_5ac_gen2_nodpi_large
                ),
                UbntProduct.LBE_5AC_LR to Product.Image(
                    resId = R.drawable.lbe_5ac_lr_nodpi,
                    resIdLarge = R.drawable.lbe_5ac_lr_nodpi_large
                ),
                UbntProduct.LM2 to Product.Image(
                    resId = R.drawable.lm2_nodpi,
                    resIdLarge = R.drawable.lm2_nodpi_large
                ),
                UbntProduct.LM5 to Product.Image(
                    resId = R.drawable.lm5_nodpi,
                    resIdLarge = R.drawable.lm5_nodpi_large
                ),
                UbntProduct.LTU_LR to Product.Image(
                    resId = R.drawable.ltu_lr_nodpi,
                    resIdLarge = R.drawable.ltu_lr_nodpi_large
                ),
                UbntProduct.LTU_LITE to Product.Image(
                    resId = R.drawable.ltu_lite_nodpi,
                    resIdLarge = R.drawable.ltu_lite_nodpi_large
                ),
                UbntProduct.LTU_PRO to Product.Image(
                    resId = R.drawable.ltu_pro_nodpi,
                    resIdLarge = R.drawable.ltu_pro_nodpi_large
                ),
                UbntProduct.LTU_ROCKET to Product.Image(
                    resId = R.drawable.ltu_rocket_nodpi,
                    resIdLarge = R.drawable.ltu_rocket_nodpi_large
                ),
                UbntProduct.LOCO5AC to Product.Image(
                    resId = R.drawable.loco5ac_nodpi,
                    resIdLarge = R.drawable.loco5ac_nodpi_large
                ),
                UbntProduct.M2M to Product.Image(
                ),
                UbntProduct.M2S to Product.Image(
                ),
                UbntProduct.N2B_13 to Product.Image(
                    resId = R.drawable.n2b_13_nodpi,
                    resIdLarge = R.drawable.n2b_13_nodpi_large
                ),
                UbntProduct.N2N to Product.Image(
                    resId = R.drawable.n2n_nodpi,
                    resIdLarge = R.drawable.n2n_nodpi_large
                ),
                UbntProduct.N36 to Product.Image(
                    resId = R.drawable.n36_nodpi,
                    resIdLarge = R.drawable.n36_nodpi_large
                ),
                UbntProduct.N5B to Product.Image(
                    resId = R.drawable.n5b_nodpi,
                    resIdLarge = R.drawable.n5b_nodpi_large
                ),
                UbntProduct.N5B_16 to Product.Image(
                    resId = R.drawable.n5b_16_nodpi,
                    resIdLarge = R.drawable.n5b_16_nodpi_large
                ),
                UbntProduct.N5B_19 to Product.Image(
                    resId = R.drawable.n5b_19_nodpi,
                    resIdLarge = R.drawable.n5b_19_nodpi_large
                ),
                UbntProduct.N5N to Product.Image(
                    resId = R.drawable.n5n_nodpi,
                    resIdLarge = R.drawable.n5n_nodpi_large
                ),
                UbntProduct.N9N to Product.Image(
                    resId = R.drawable.n9n_nodpi,
                    resIdLarge = R.drawable.n9n_nodpi_large
                ),
                UbntProduct.NB2 to Product.Image(
                    resId = R.drawable.nb2_nodpi,
                    resIdLarge = R.drawable.nb2_nodpi_large
                ),
                UbntProduct.NB3 to Product.Image(
                    resId = R.drawable.nb3_nodpi,
                    resIdLarge = R.drawable.nb3_nodpi_large
                ),
                UbntProduct.NB9 to Product.Image(
                    resId = R.drawable.nb9_nodpi,
                    resIdLarge = R.drawable.nb9_nodpi_large
                ),
                UbntProduct.NBE_2AC_13 to Product.Image(
                    resId = R.drawable.nbe_2ac_13_nodpi,
                    resIdLarge = R.drawable.nbe_2ac_13_nodpi_large
                ),
                UbntProduct.NBE_5AC_16 to Product.Image(
                    resId = R.drawable.nbe_5ac_16_nodpi,
                    resIdLarge = R.drawable.nbe_5ac_16_nodpi_large
                ),
                UbntProduct.NBE_5AC_19 to Product.Image(
                    resId = R.drawable.nbe_5ac_19_nodpi,
                    resIdLarge = R.drawable.nbe_5ac_19_nodpi_large
                ),
                UbntProduct.NBE_5AC_GEN2 to Product.Image(
                    resId = R.drawable.nbe_5ac_gen2_nodpi,
                    resIdLarge = R.drawable.nbe_5ac_gen2_nodpi_large
                ),
                UbntProduct.NBM5 to Product.Image(
                    resId = R.drawable.nbm5_nodpi,
                    resIdLarge = R.drawable.nbm5_nodpi_large
                ),
                UbntProduct.NS_5AC to Product.Image(
                    resId = R.drawable.ns_5ac_nodpi,
                    resIdLarge = R.drawable.ns_5ac_nodpi_large
                ),
                UbntProduct.NS3 to Product.Image(
                    resId = R.drawable.ns3_nodpi,
                    resIdLarge = R.drawable.ns3_nodpi_large
                ),
                UbntProduct.NVR to Product.Image(
                    resId = R.drawable.nvr_nodpi,
                    resIdLarge = R.drawable.nvr_nodpi_large
                ),
                UbntProduct.P1E to Product.Image(
                ),
                UbntProduct.P1U to Product.Image(
                ),
                UbntProduct.P2B_400 to Product.Image(
                    resId = R.drawable.p2b_400_nodpi,
                    resIdLarge = R.drawable.p2b_400_nodpi_large
                ),
                UbntProduct.P36 to Product.Image(
                    resId = R.drawable.p36_nodpi,
                    resIdLarge = R.drawable.p36_nodpi_large
                ),
                UbntProduct.P3E to Product.Image(
                ),
                UbntProduct.P3U to Product.Image(
                ),
                UbntProduct.P5B_300 to Product.Image(
                    resId = R.drawable.p5b_300_nodpi,
                    resIdLarge = R.drawable.p5b_300_nodpi_large
                ),
                UbntProduct.P5B_300_ISO to Product.Image(
                    resId = R.drawable.p5b_300_iso_nodpi,
                    resIdLarge = R.drawable.p5b_300_iso_nodpi_large
                ),
                UbntProduct.P5B_400 to Product.Image(
                    resId = R.drawable.p5b_400_nodpi,
                    resIdLarge = R.drawable.p5b_400_nodpi_large
                ),
                UbntProduct.P5B_400_ISO to Product.Image(
                    resId = R.drawable.p5b_400_iso_nodpi,
                    resIdLarge = R.drawable.p5b_400_iso_nodpi_large
                ),
                UbntProduct.P5B_620 to Product.Image(
                    resId = R.drawable.p5b_620_nodpi,
                    resIdLarge = R.drawable.p5b_620_nodpi_large
                ),
                UbntProduct.P6E to Product.Image(
                ),
                UbntProduct.P8U to Product.Image(
                ),
                UbntProduct.PB3 to Product.Image(
                    resId = R.drawable.pb3_nodpi,
                    resIdLarge = R.drawable.pb3_nodpi_large
                ),
                UbntProduct.PB5 to Product.Image(
                    resId = R.drawable.pb5_nodpi,
                    resIdLarge = R.drawable.pb5_nodpi_large
                ),
                UbntProduct.PBE_2AC_400 to Product.Image(
                    resId = R.drawable.pbe_2ac_400_nodpi,
                    resIdLarge = R.drawable.pbe_2ac_400_nodpi_large
                ),
                UbntProduct.PBE_5AC_300 to Product.Image(
                    resId = R.drawable.pbe_5ac_300_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_300_nodpi_large
                ),
                UbntProduct.PBE_5AC_300_ISO to Product.Image(
                    resId = R.drawable.pbe_5ac_300_iso_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_300_iso_nodpi_large
                ),
                UbntProduct.PBE_5AC_400 to Product.Image(
                    resId = R.drawable.pbe_5ac_400_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_400_nodpi_large
                ),
                UbntProduct.PBE_5AC_400_ISO to Product.Image(
                    resId = R.drawable.pbe_5ac_400_iso_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_400_iso_nodpi_large
                ),
                UbntProduct.PBE_5AC_500 to Product.Image(
                    resId = R.drawable.pbe_5ac_500_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_500_nodpi_large
                ),
                UbntProduct.PBE_5AC_500_ISO to Product.Image(
                    resId = R.drawable.pbe_5ac_500_iso_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_500_iso_nodpi_large
                ),
                UbntProduct.PBE_5AC_620 to Product.Image(
                    resId = R.drawable.pbe_5ac_620_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_620_nodpi_large
                ),
                UbntProduct.PBE_5AC_GEN2 to Product.Image(
                    resId = R.drawable.pbe_5ac_gen2_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_gen2_nodpi_large
                ),
                UbntProduct.PBE_5AC_ISO_GEN2 to Product.Image(
                    resId = R.drawable.pbe_5ac_iso_gen2_nodpi,
                    resIdLarge = R.drawable.pbe_5ac_iso_gen2_nodpi_large
                ),
                UbntProduct.PBM10 to Product.Image(
                    resId = R.drawable.pbm10_nodpi,
                    resIdLarge = R.drawable.pbm10_nodpi_large
                ),
                UbntProduct.PS_5AC to Product.Image(
                    resId = R.drawable.ps_5ac_nodpi,
                    resIdLarge = R.drawable.ps_5ac_nodpi_large
                ),
                UbntProduct.R2AC to Product.Image(
                    resId = R.drawable.r2ac_nodpi,
                    resIdLarge = R.drawable.r2ac_nodpi_large
                ),
                UbntProduct.R2N to Product.Image(
                    resId = R.drawable.r2n_nodpi,
                    resIdLarge = R.drawable.r2n_nodpi_large
                ),
                UbntProduct.R2N_GPS to Product.Image(
                    resId = R.drawable.r2n_gps_nodpi,
                    resIdLarge = R.drawable.r2n_gps_nodpi_large
                ),
                UbntProduct.R2T to Product.Image(
                    resId = R.drawable.r2t_nodpi,
                    resIdLarge = R.drawable.r2t_nodpi_large
                ),
                UbntProduct.R36 to Product.Image(
                    resId = R.drawable.r36_nodpi,
                    resIdLarge = R.drawable.r36_nodpi_large
                ),
                UbntProduct.R36_GPS to Product.Image(
                    resId = R.drawable.r36_gps_nodpi,
                    resIdLarge = R.drawable.r36_gps_nodpi_large
                ),
                UbntProduct.R5AC_LITE to Product.Image(
                    resId = R.drawable.r5ac_lite_nodpi,
                    resIdLarge = R.drawable.r5ac_lite_nodpi_large
                ),
                UbntProduct.R5AC_PRISM_M to Product.Image(
                    resId = R.drawable.r5ac_prism_m_nodpi,
                    resIdLarge = R.drawable.r5ac_prism_m_nodpi_large
                ),
                UbntProduct.R5AC_PTMP to Product.Image(
                    resId = R.drawable.r5ac_ptmp_nodpi,
                    resIdLarge = R.drawable.r5ac_ptmp_nodpi_large
                ),
                UbntProduct.R5AC_PTP to Product.Image(
                    resId = R.drawable.r5ac_ptp_nodpi,
                    resIdLarge = R.drawable.r5ac_ptp_nodpi_large
                ),
                UbntProduct.R5N to Product.Image(
                    resId = R.drawable.r5n_nodpi,
                    resIdLarge = R.drawable.r5n_nodpi_large
                ),
                UbntProduct.R5N_GPS to Product.Image(
                    resId = R.drawable.r5n_gps_nodpi,
                    resIdLarge = R.drawable.r5n_gps_nodpi_large
                ),
                UbntProduct.R5T_GPS to Product.Image(
                    resId = R.drawable.r5t_gps_nodpi,
                    resIdLarge = R.drawable.r5t_gps_nodpi_large
                ),
                UbntProduct.R6N to Product.Image(
                    resId = R.drawable.r6n_nodpi,
                    resIdLarge = R.drawable.r6n_nodpi_large
                ),
                UbntProduct.R9N to Product.Image(
                    resId = R.drawable.r9n_nodpi,
                    resIdLarge = R.drawable.r9n_nodpi_large
                ),
                UbntProduct.R9N_GPS to Product.Image(
                    resId = R.drawable.r9n_gps_nodpi,
                    resIdLarge = R.drawable.r9n_gps_nodpi_large
                ),
                UbntProduct.RM3 to Product.Image(
                    resId = R.drawable.rm3_nodpi,
                    resIdLarge = R.drawable.rm3_nodpi_large
                ),
                UbntProduct.RM3_GPS to Product.Image(
                    resId = R.drawable.rm3_gps_nodpi,
                    resIdLarge = R.drawable.rm3_gps_nodpi_large
                ),
                UbntProduct.RP_5AC_GEN2 to Product.Image(
                    resId = R.drawable.rp_5ac_gen2_nodpi,
                    resIdLarge = R.drawable.rp_5ac_gen2_nodpi_large
                ),
                UbntProduct.S216150 to Product.Image(
                    resId = R.drawable.s216150_nodpi,
                    resIdLarge = R.drawable.s216150_nodpi_large
                ),
                UbntProduct.S224250 to Product.Image(
                    resId = R.drawable.s224250_nodpi,
                    resIdLarge = R.drawable.s224250_nodpi_large
                ),
                UbntProduct.S224500 to Product.Image(
                    resId = R.drawable.s224500_nodpi,
                    resIdLarge = R.drawable.s224500_nodpi_large
                ),
                UbntProduct.S248500 to Product.Image(
                    resId = R.drawable.s248500_nodpi,
                    resIdLarge = R.drawable.s248500_nodpi_large
                ),
                UbntProduct.S248750 to Product.Image(
                    resId = R.drawable.s248750_nodpi,
                    resIdLarge = R.drawable.s248750_nodpi_large
                ),
                UbntProduct.S28150 to Product.Image(
                    resId = R.drawable.s28150_nodpi,
                    resIdLarge = R.drawable.s28150_nodpi_large
                ),
                UbntProduct.TSW_5_POE to Product.Image(
                    resId = R.drawable.tsw_5_poe_nodpi,
                    resIdLarge = R.drawable.tsw_5_poe_nodpi_large
                ),
                UbntProduct.TSW_8 to Product.Image(
                    resId = R.drawable.tsw_8_nodpi,
                    resIdLarge = R.drawable.tsw_8_nodpi_large
                ),
                UbntProduct.TSW_8_POE to Product.Image(
                    resId = R.drawable.tsw_8_poe_nodpi,
                    resIdLarge = R.drawable.tsw_8_poe_nodpi_large
                ),
                UbntProduct.TSW_POE to Product.Image(
                    resId = R.drawable.tsw_poe_nodpi,
                    resIdLarge = R.drawable.tsw_poe_nodpi_large
                ),
                UbntProduct.TSW_POE_PRO to Product.Image(
                    resId = R.drawable.tsw_poe_pro_nodpi,
                    resIdLarge = R.drawable.tsw_poe_pro_nodpi_large
                ),
                UbntProduct.U_LTE_PRO_EU to Product.Image(
                    resId = R.drawable.u_lte_pro_eu_nodpi,
                    resIdLarge = R.drawable.u_lte_pro_eu_nodpi_large
                ),
                UbntProduct.U_LTE_US to Product.Image(
                    resId = R.drawable.u_lte_us_nodpi,
                    resIdLarge = R.drawable.u_lte_us_nodpi_large
                ),
                UbntProduct.U2HSR to Product.Image(
                    resId = R.drawable.u2hsr_nodpi,
                    resIdLarge = R.drawable.u2hsr_nodpi_large
                ),
                UbntProduct.U2IW to Product.Image(
                    resId = R.drawable.u2iw_nodpi,
                    resIdLarge = R.drawable.u2iw_nodpi_large
                ),
                UbntProduct.U2L48 to Product.Image(
                    resId = R.drawable.u2l48_nodpi,
                    resIdLarge = R.drawable.u2l48_nodpi_large
                ),
                UbntProduct.U2LV2 to Product.Image(
                    resId = R.drawable.u2lv2_nodpi,
                    resIdLarge = R.drawable.u2lv2_nodpi_large
                ),
                UbntProduct.U2O to Product.Image(
                    resId = R.drawable.u2o_nodpi,
                    resIdLarge = R.drawable.u2o_nodpi_large
                ),
                UbntProduct.U2S48 to Product.Image(
                    resId = R.drawable.u2s48_nodpi,
                    resIdLarge = R.drawable.u2s48_nodpi_large
                ),
                UbntProduct.U2SV2 to Product.Image(
                    resId = R.drawable.u2sv2_nodpi,
                    resIdLarge = R.drawable.u2sv2_nodpi_large
                ),
                UbntProduct.U5O to Product.Image(
                    resId = R.drawable.u5o_nodpi,
                    resIdLarge = R.drawable.u5o_nodpi_large
                ),
                UbntProduct.U7E to Product.Image(
                    resId = R.drawable.u7e_nodpi,
                    resIdLarge = R.drawable.u7e_nodpi_large
                ),
                UbntProduct.U7EDU to Product.Image(
                    resId = R.drawable.u7edu_nodpi,
                    resIdLarge = R.drawable.u7edu_nodpi_large
                ),
                UbntProduct.U7EV2 to Product.Image(
                    resId = R.drawable.u7ev2_nodpi,
                    resIdLarge = R.drawable.u7ev2_nodpi_large
                ),
                UbntProduct.U7HD to Product.Image(
                    resId = R.drawable.u7hd_nodpi,
                    resIdLarge = R.drawable.u7hd_nodpi_large
                ),
                UbntProduct.U7IW to Product.Image(
                    resId = R.drawable.u7iw_nodpi,
                    resIdLarge = R.drawable.u7iw_nodpi_large
                ),
                UbntProduct.U7IWP to Product.Image(
                    resId = R.drawable.u7iwp_nodpi,
                    resIdLarge = R.drawable.u7iwp_nodpi_large
                ),
                UbntProduct.U7LR to Product.Image(
                    resId = R.drawable.u7lr_nodpi,
                    resIdLarge = R.drawable.u7lr_nodpi_large
                ),
                UbntProduct.U7LT to Product.Image(
                    resId = R.drawable.u7lt_nodpi,
                    resIdLarge = R.drawable.u7lt_nodpi_large
                ),
                UbntProduct.U7MP to Product.Image(
                    resId = R.drawable.u7mp_nodpi,
                    resIdLarge = R.drawable.u7mp_nodpi_large
                ),
                UbntProduct.U7MSH to Product.Image(
                    resId = R.drawable.u7msh_nodpi,
                    resIdLarge = R.drawable.u7msh_nodpi_large
                ),
                UbntProduct.U7NHD to Product.Image(
                    resId = R.drawable.u7nhd_nodpi,
                    resIdLarge = R.drawable.u7nhd_nodpi_large
                ),
                UbntProduct.U7O to Product.Image(
                    resId = R.drawable.u7o_nodpi,
                    resIdLarge = R.drawable.u7o_nodpi_large
                ),
                UbntProduct.U7P to Product.Image(
                    resId = R.drawable.u7p_nodpi,
                    resIdLarge = R.drawable.u7p_nodpi_large
                ),
                UbntProduct.U7PG2 to Product.Image(
                    resId = R.drawable.u7pg2_nodpi,
                    resIdLarge = R.drawable.u7pg2_nodpi_large
                ),
                UbntProduct.U7SHD to Product.Image(
                    resId = R.drawable.u7shd_nodpi,
                    resIdLarge = R.drawable.u7shd_nodpi_large
                ),
                UbntProduct.UAE6 to Product.Image(
                    resId = R.drawable.uae6_nodpi,
                    resIdLarge = R.drawable.uae6_nodpi_large
                ),
                UbntProduct.UAIW6 to Product.Image(
                    resId = R.drawable.uaiw6_nodpi,
                    resIdLarge = R.drawable.uaiw6_nodpi_large
                ),
                UbntProduct.UAL6 to Product.Image(
                    resId = R.drawable.ual6_nodpi,
                    resIdLarge = R.drawable.ual6_nodpi_large
                ),
                UbntProduct.UALR6 to Product.Image(
                    resId = R.drawable.ualr6_nodpi,
                    resIdLarge = R.drawable.ualr6_nodpi_large
                ),
                UbntProduct.UALR6V2 to Product.Image(
                    resId = R.drawable.ualr6v2_nodpi,
                    resIdLarge = R.drawable.ualr6v2_nodpi_large
                ),
                UbntProduct.UAM6 to Product.Image(
                    resId = R.drawable.uam6_nodpi,
                    resIdLarge = R.drawable.uam6_nodpi_large
                ),
                UbntProduct.UAP_BEACONHD to Product.Image(
                    resId = R.drawable.uap_beaconhd_nodpi,
                    resIdLarge = R.drawable.uap_beaconhd_nodpi_large
                ),
                UbntProduct.UAP6 to Product.Image(
                    resId = R.drawable.uap6_nodpi,
                    resIdLarge = R.drawable.uap6_nodpi_large
                ),
                UbntProduct.UAP6MP to Product.Image(
                    resId = R.drawable.uap6mp_nodpi,
                    resIdLarge = R.drawable.uap6mp_nodpi_large
                ),
                UbntProduct.UAS to Product.Image(
                    resId = R.drawable.uas_nodpi,
                    resIdLarge = R.drawable.uas_nodpi_large
                ),
                UbntProduct.UBB to Product.Image(
                    resId = R.drawable.ubb_nodpi,
                    resIdLarge = R.drawable.ubb_nodpi_large
                ),
                UbntProduct.UBI to Product.Image(
                    resId = R.drawable.ubi_nodpi,
                    resIdLarge = R.drawable.ubi_nodpi_large
                ),
                UbntProduct.UCK to Product.Image(
                    resId = R.drawable.uck_nodpi,
                    resIdLarge = R.drawable.uck_nodpi_large
                ),
                UbntProduct.UCK_V2 to Product.Image(
                    resId = R.drawable.uck_v2_nodpi,
                    resIdLarge = R.drawable.uck_v2_nodpi_large
                ),
                UbntProduct.UCK_V3 to Product.Image(
                    resId = R.drawable.uck_v3_nodpi,
                    resIdLarge = R.drawable.uck_v3_nodpi_large
                ),
                UbntProduct.UCKG2 to Product.Image(
                    resId = R.drawable.uckg2_nodpi,
                    resIdLarge = R.drawable.uckg2_nodpi_large
                ),
                UbntProduct.UCKP to Product.Image(
                    resId = R.drawable.uckp_nodpi,
                    resIdLarge = R.drawable.uckp_nodpi_large
                ),
                UbntProduct.UCXG to Product.Image(
                    resId = R.drawable.ucxg_nodpi,
                    resIdLarge = R.drawable.ucxg_nodpi_large
                ),
                UbntProduct.UDA_HUB to Product.Image(
                    resId = R.drawable.uda_hub_nodpi,
                    resIdLarge = R.drawable.uda_hub_nodpi_large
                ),
                UbntProduct.UDA_LITE to Product.Image(
                    resId = R.drawable.uda_lite_nodpi,
                    resIdLarge = R.drawable.uda_lite_nodpi_large
                ),
                UbntProduct.UDA_PRO to Product.Image(
                    resId = R.drawable.uda_pro_nodpi,
                    resIdLarge = R.drawable.uda_pro_nodpi_large
                ),
                UbntProduct.UDM to Product.Image(
                    resId = R.drawable.udm_nodpi,
                    resIdLarge = R.drawable.udm_nodpi_large
                ),
                UbntProduct.UDM_PRO to Product.Image(
                    resId = R.drawable.udm_pro_nodpi,
                    resIdLarge = R.drawable.udm_pro_nodpi_large
                ),
                UbntProduct.UDM_SE to Product.Image(
                    resId = R.drawable.udm_se_nodpi,
                    resIdLarge = R.drawable.udm_se_nodpi_large
                ),
                UbntProduct.UF_AE to Product.Image(
                    resId = R.drawable.uf_ae_nodpi,
                    resIdLarge = R.drawable.uf_ae_nodpi_large
                ),
                UbntProduct.UF_INSTANT to Product.Image(
                    resId = R.drawable.uf_instant_nodpi,
                    resIdLarge = R.drawable.uf_instant_nodpi_large
                ),
                UbntProduct.UF_LOCO to Product.Image(
                    resId = R.drawable.uf_loco_nodpi,
                    resIdLarge = R.drawable.uf_loco_nodpi_large
                ),
                UbntProduct.UF_NANO to Product.Image(
                    resId = R.drawable.uf_nano_nodpi,
                    resIdLarge = R.drawable.uf_nano_nodpi_large
                ),
                UbntProduct.UF_OLT to Product.Image(
                    resId = R.drawable.uf_olt_nodpi,
                    resIdLarge = R.drawable.uf_olt_nodpi_large
                ),
                UbntProduct.UF_OLT4 to Product.Image(
                    resId = R.drawable.uf_olt4_nodpi,
                    resIdLarge = R.drawable.uf_olt4_nodpi_large
                ),
                UbntProduct.UF_WIFI to Product.Image(
                    resId = R.drawable.uf_wifi_nodpi,
                    resIdLarge = R.drawable.uf_wifi_nodpi_large
                ),
                UbntProduct.UFLHD to Product.Image(
                    resId = R.drawable.uflhd_nodpi,
                    resIdLarge = R.drawable.uflhd_nodpi_large
                ),
                UbntProduct.UGW3 to Product.Image(
                    resId = R.drawable.ugw3_nodpi,
                    resIdLarge = R.drawable.ugw3_nodpi_large
                ),
                UbntProduct.UGW4 to Product.Image(
                    resId = R.drawable.ugw4_nodpi,
                    resIdLarge = R.drawable.ugw4_nodpi_large
                ),
                UbntProduct.UGW8 to Product.Image(
                    resId = R.drawable.ugw8_nodpi,
                    resIdLarge = R.drawable.ugw8_nodpi_large
                ),
                UbntProduct.UGWXG to Product.Image(
                    resId = R.drawable.ugwxg_nodpi,
                    resIdLarge = R.drawable.ugwxg_nodpi_large
                ),
                UbntProduct.UISP_LTE to Product.Image(
                    resId = R.drawable.uisp_lte_nodpi,
                    resIdLarge = R.drawable.uisp_lte_nodpi_large
                ),
                UbntProduct.UISP_R to Product.Image(
                    resId = R.drawable.uisp_r_nodpi,
                    resIdLarge = R.drawable.uisp_r_nodpi_large
                ),
                UbntProduct.UISP_R_LITE to Product.Image(
                    resId = R.drawable.uisp_r_lite_nodpi,
                    resIdLarge = R.drawable.uisp_r_lite_nodpi_large
                ),
                UbntProduct.UISP_R_PRO to Product.Image(
                    resId = R.drawable.uisp_r_pro_nodpi,
                    resIdLarge = R.drawable.uisp_r_pro_nodpi_large
                ),
                UbntProduct.UISP_S_LITE to Product.Image(
                    resId = R.drawable.uisp_s_lite_nodpi,
                    resIdLarge = R.drawable.uisp_s_lite_nodpi_large
                ),
                UbntProduct.UISP_S_PRO to Product.Image(
                ),
                UbntProduct.ULDAC to Product.Image(
                    resId = R.drawable.uldac_nodpi,
                    resIdLarge = R.drawable.uldac_nodpi_large
                ),
                UbntProduct.ULDAC2 to Product.Image(
                    resId = R.drawable.uldac2_nodpi,
                    resIdLarge = R.drawable.uldac2_nodpi_large
                ),
                UbntProduct.ULDPE to Product.Image(
                    resId = R.drawable.uldpe_nodpi,
                    resIdLarge = R.drawable.uldpe_nodpi_large
                ),
                UbntProduct.ULDPE2 to Product.Image(
                    resId = R.drawable.uldpe2_nodpi,
                    resIdLarge = R.drawable.uldpe2_nodpi_large
                ),
                UbntProduct.ULP2AC to Product.Image(
                    resId = R.drawable.ulp2ac_nodpi,
                    resIdLarge = R.drawable.ulp2ac_nodpi_large
                ),
                UbntProduct.ULP2AC2 to Product.Image(
                    resId = R.drawable.ulp2ac2_nodpi,
                    resIdLarge = R.drawable.ulp2ac2_nodpi_large
                ),
                UbntProduct.ULP2AC3 to Product.Image(
                    resId = R.drawable.ulp2ac3_nodpi,
                    resIdLarge = R.drawable.ulp2ac3_nodpi_large
                ),
                UbntProduct.ULP2PE to Product.Image(
                    resId = R.drawable.ulp2pe_nodpi,
                    resIdLarge = R.drawable.ulp2pe_nodpi_large
                ),
                UbntProduct.ULP2PE2 to Product.Image(
                    resId = R.drawable.ulp2pe2_nodpi,
                    resIdLarge = R.drawable.ulp2pe2_nodpi_large
                ),
                UbntProduct.ULS to Product.Image(
                    resId = R.drawable.uls_nodpi,
                    resIdLarge = R.drawable.uls_nodpi_large
                ),
                UbntProduct.UNVR_4 to Product.Image(
                    resId = R.drawable.unvr_4_nodpi,
                    resIdLarge = R.drawable.unvr_4_nodpi_large
                ),
                UbntProduct.UNVR_PRO to Product.Image(
                    resId = R.drawable.unvr_pro_nodpi,
                    resIdLarge = R.drawable.unvr_pro_nodpi_large
                ),
                UbntProduct.UP5 to Product.Image(
                    resId = R.drawable.up5_nodpi,
                    resIdLarge = R.drawable.up5_nodpi_large
                ),
                UbntProduct.UP5C to Product.Image(
                    resId = R.drawable.up5c_nodpi,
                    resIdLarge = R.drawable.up5c_nodpi_large
                ),
                UbntProduct.UP5T to Product.Image(
                    resId = R.drawable.up5t_nodpi,
                    resIdLarge = R.drawable.up5t_nodpi_large
                ),
                UbntProduct.UP5TC to Product.Image(
                    resId = R.drawable.up5tc_nodpi,
                    resIdLarge = R.drawable.up5tc_nodpi_large
                ),
                UbntProduct.UP7 to Product.Image(
                    resId = R.drawable.up7_nodpi,
                    resIdLarge = R.drawable.up7_nodpi_large
                ),
                UbntProduct.UP7C to Product.Image(
                    resId = R.drawable.up7c_nodpi,
                    resIdLarge = R.drawable.up7c_nodpi_large
                ),
                UbntProduct.US16P150 to Product.Image(
                    resId = R.drawable.us16p150_nodpi,
                    resIdLarge = R.drawable.us16p150_nodpi_large
                ),
                UbntProduct.US24 to Product.Image(
                    resId = R.drawable.us24_nodpi,
                    resIdLarge = R.drawable.us24_nodpi_large
                ),
                UbntProduct.US24P250 to Product.Image(
                    resId = R.drawable.us24p250_nodpi,
                    resIdLarge = R.drawable.us24p250_nodpi_large
                ),
                UbntProduct.US24P500 to Product.Image(
                    resId = R.drawable.us24p500_nodpi,
                    resIdLarge = R.drawable.us24p500_nodpi_large
                ),
                UbntProduct.US48 to Product.Image(
                    resId = R.drawable.us48_nodpi,
                    resIdLarge = R.drawable.us48_nodpi_large
                ),
                UbntProduct.US48P500 to Product.Image(
                    resId = R.drawable.us48p500_nodpi,
                    resIdLarge = R.drawable.us48p500_nodpi_large
                ),
                UbntProduct.US48P750 to Product.Image(
                    resId = R.drawable.us48p750_nodpi,
                    resIdLarge = R.drawable.us48p750_nodpi_large
                ),
                UbntProduct.US8 to Product.Image(
                    resId = R.drawable.us8_nodpi,
                    resIdLarge = R.drawable.us8_nodpi_large
                ),
                UbntProduct.US8P150 to Product.Image(
                    resId = R.drawable.us8p150_nodpi,
                    resIdLarge = R.drawable.us8p150_nodpi_large
                ),
                UbntProduct.US8P60 to Product.Image(
                    resId = R.drawable.us8p60_nodpi,
                    resIdLarge = R.drawable.us8p60_nodpi_large
                ),
                UbntProduct.USP_RPS to Product.Image(
                    resId = R.drawable.usp_rps_nodpi,
                    resIdLarge = R.drawable.usp_rps_nodpi_large
                ),
                UbntProduct.USW_16_POE to Product.Image(
                    resId = R.drawable.usw_16_poe_nodpi,
                    resIdLarge = R.drawable.usw_16_poe_nodpi_large
                ),
                UbntProduct.USW_24_POE to Product.Image(
                    resId = R.drawable.usw_24_poe_nodpi,
                    resIdLarge = R.drawable.usw_24_poe_nodpi_large
                ),
                UbntProduct.USW_48_POE to Product.Image(
                    resId = R.drawable.usw_48_poe_nodpi,
                    resIdLarge = R.drawable.usw_48_poe_nodpi_large
                ),
                UbntProduct.USW_ENTERPRISE_24_POE to Product.Image(
                    resId = R.drawable.usw_enterprise_24_poe_nodpi,
                    resIdLarge = R.drawable.usw_enterprise_24_poe_nodpi_large
                ),
                UbntProduct.USW_ENTERPRISE_48_POE to Product.Image(
                    resId = R.drawable.usw_enterprise_48_poe_nodpi,
                    resIdLarge = R.drawable.usw_enterprise_48_poe_nodpi_large
                ),
                UbntProduct.USW_ENTERPRISEXG_24 to Product.Image(
                    resId = R.drawable.usw_enterprisexg_24_nodpi,
                    resIdLarge = R.drawable.usw_enterprisexg_24_nodpi_large
                ),
                UbntProduct.USW_FLEX_XG to Product.Image(
                    resId = R.drawable.usw_flex_xg_nodpi,
                    resIdLarge = R.drawable.usw_flex_xg_nodpi_large
                ),
                UbntProduct.USW_LEAF to Product.Image(
                    resId = R.drawable.usw_leaf_nodpi,
                    resIdLarge = R.drawable.usw_leaf_nodpi_large
                ),
                UbntProduct.USW_LITE_16_POE to Product.Image(
                    resId = R.drawable.usw_lite_16_poe_nodpi,
                    resIdLarge = R.drawable.usw_lite_16_poe_nodpi_large
                ),
                UbntProduct.USW_LITE_8_POE to Product.Image(
                    resId = R.drawable.usw_lite_8_poe_nodpi,
                    resIdLarge = R.drawable.usw_lite_8_poe_nodpi_large
                ),
                UbntProduct.USW_MINI to Product.Image(
                    resId = R.drawable.usw_mini_nodpi,
                    resIdLarge = R.drawable.usw_mini_nodpi_large
                ),
                UbntProduct.USW_PRO_24 to Product.Image(
                    resId = R.drawable.usw_pro_24_nodpi,
                    resIdLarge = R.drawable.usw_pro_24_nodpi_large
                ),
                UbntProduct.USW_PRO_24_POE to Product.Image(
                    resId = R.drawable.usw_pro_24_poe_nodpi,
                    resIdLarge = R.drawable.usw_pro_24_poe_nodpi_large
                ),
                UbntProduct.USW_PRO_48 to Product.Image(
                    resId = R.drawable.usw_pro_48_nodpi,
                    resIdLarge = R.drawable.usw_pro_48_nodpi_large
                ),
                UbntProduct.USW_PRO_48_POE to Product.Image(
                    resId = R.drawable.usw_pro_48_poe_nodpi,
                    resIdLarge = R.drawable.usw_pro_48_poe_nodpi_large
                ),
                UbntProduct.USW_PRO_AGGREGATION to Product.Image(
                    resId = R.drawable.usw_pro_aggregation_nodpi,
                    resIdLarge = R.drawable.usw_pro_aggregation_nodpi_large
                ),
                UbntProduct.USXG to Product.Image(
                    resId = R.drawable.usxg_nodpi,
                    resIdLarge = R.drawable.usxg_nodpi_large
                ),
                UbntProduct.UVC to Product.Image(
                    resId = R.drawable.uvc_nodpi,
                    resIdLarge = R.drawable.uvc_nodpi_large
                ),
                UbntProduct.UVC_DOME to Product.Image(
                    resId = R.drawable.uvc_dome_nodpi,
                    resIdLarge = R.drawable.uvc_dome_nodpi_large
                ),
                UbntProduct.UVC_G3 to Product.Image(
                    resId = R.drawable.uvc_g3_nodpi,
                    resIdLarge = R.drawable.uvc_g3_nodpi_large
                ),
                UbntProduct.UVC_G3_DOME to Product.Image(
                    resId = R.drawable.uvc_g3_dome_nodpi,
                    resIdLarge = R.drawable.uvc_g3_dome_nodpi_large
                ),
                UbntProduct.UVC_G3_FLEX to Product.Image(
                    resId = R.drawable.uvc_g3_flex_nodpi,
                    resIdLarge = R.drawable.uvc_g3_flex_nodpi_large
                ),
                UbntProduct.UVC_G3_MICRO to Product.Image(
                    resId = R.drawable.uvc_g3_micro_nodpi,
                    resIdLarge = R.drawable.uvc_g3_micro_nodpi_large
                ),
                UbntProduct.UVC_G3_PRO to Product.Image(
                    resId = R.drawable.uvc_g3_pro_nodpi,
                    resIdLarge = R.drawable.uvc_g3_pro_nodpi_large
                ),
                UbntProduct.UVC_MICRO to Product.Image(
                    resId = R.drawable.uvc_micro_nodpi,
                    resIdLarge = R.drawable.uvc_micro_nodpi_large
                ),
                UbntProduct.UVC_PRO to Product.Image(
                    resId = R.drawable.uvc_pro_nodpi,
                    resIdLarge = R.drawable.uvc_pro_nodpi_large
                ),
                UbntProduct.UVC_G3_INS to Product.Image(
                        resId = R.drawable.uvc_g3_ins_nodpi,
                        resIdLarge = R.drawable.uvc_g3_ins_nodpi_large
                ),
                UbntProduct.UVC_G4_DOORBELL to Product.Image(
                        resId = R.drawable.uvc_g4_doorbell_nodpi,
                        resIdLarge = R.drawable.uvc_g4_doorbell_nodpi_large
                ),
                UbntProduct.UVC_G4_PRO to Product.Image(
                        resId = R.drawable.uvc_g4_pro_nodpi,
                        resIdLarge = R.drawable.uvc_g4_pro_nodpi_large
                ),
                UbntProduct.UVC_G4_PTZ to Product.Image(
                        resId = R.drawable.uvc_g4_ptz_nodpi,
                        resIdLarge = R.drawable.uvc_g4_ptz_nodpi_large
                ),
                UbntProduct.UVP_FLEX to Product.Image(
                    resId = R.drawable.uvp_flex_nodpi,
                    resIdLarge = R.drawable.uvp_flex_nodpi_large
                ),
                UbntProduct.UVP_TOUCH to Product.Image(
                    resId = R.drawable.uvp_touch_nodpi,
                    resIdLarge = R.drawable.uvp_touch_nodpi_large
                ),
                UbntProduct.UVP_TOUCHMAX to Product.Image(
                    resId = R.drawable.uvp_touchmax_nodpi,
                    resIdLarge = R.drawable.uvp_touchmax_nodpi_large
                ),
                UbntProduct.UXBSDM to Product.Image(
                    resId = R.drawable.uxbsdm_nodpi,
                    resIdLarge = R.drawable.uxbsdm_nodpi_large
                ),
                UbntProduct.UXG_PRO to Product.Image(
                        resId = R.drawable.uxg_pro_nodpi,
                        resIdLarge = R.drawable.uxg_pro_nodpi_large
                ),
                UbntProduct.UXSDM to Product.Image(
                    resId = R.drawable.uxsdm_nodpi,
                    resIdLarge = R.drawable.uxsdm_nodpi_large
                ),
                UbntProduct.PS2_HP to Product.Image(
                    resId = R.drawable.ps2_hp_nodpi,
                    resIdLarge = R.drawable.ps2_hp_nodpi_large
                )
        )
}
