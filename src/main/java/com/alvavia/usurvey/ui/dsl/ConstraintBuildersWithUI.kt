/*
 * Extension functions on ConstraintLayout.LayoutParams that attach one edge of a child to an edge
 * of another Ui's root view, which is found by its id. Each edge has a pair of functions. The
 * one-argument form keeps the margins already set, and the margin form replaces only the visible
 * margin. Both forms keep the gone margin. The start and end functions use RTL-aware margins or
 * left and right margins depending on the API level.
 */
package com.alvavia.usurvey.ui.dsl

import android.os.Build

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

import splitties.views.dsl.core.Ui
import splitties.views.existingOrNewId

/**
 * Reads topMargin and goneTopMargin first and writes them back after the link, so only the
 * constraint changes. existingOrNewId gives the root view an id if it has none, because the
 * constraint needs an id to point at.
 */
fun LayoutParams.topToTopOf(view: Ui): Unit {
    val topMargin = topMargin
    val goneTopMargin = goneTopMargin
    topToTop = view.root.existingOrNewId
    this.topMargin = topMargin
    this.goneTopMargin = goneTopMargin
}

/**
 * Only the visible margin is replaced, and the gone margin (used when the target is GONE) is
 * carried over. For example, margin = 8 with goneTopMargin = 0 ends with topMargin 8 and
 * goneTopMargin 0.
 */
fun LayoutParams.topToTopOf(view: Ui, margin: Int) {
    val goneTopMargin = goneTopMargin
    topToTop = view.root.existingOrNewId
    this.topMargin = margin
    this.goneTopMargin = goneTopMargin
}

/**
 * Uses the same save-and-restore as topToTopOf, but pins this view's top to the target's bottom,
 * which places the view below the target.
 */
fun LayoutParams.topToBottomOf(view: Ui): Unit {
    val topMargin = topMargin
    val goneTopMargin = goneTopMargin
    topToBottom = view.root.existingOrNewId
    this.topMargin = topMargin
    this.goneTopMargin = goneTopMargin
}

fun LayoutParams.topToBottomOf(view: Ui, margin: Int) {
    val goneTopMargin = goneTopMargin
    topToBottom = view.root.existingOrNewId
    this.topMargin = margin
    this.goneTopMargin = goneTopMargin
}

/**
 * Pins this view's bottom to the target's top, which places it above the target. Both bottom
 * margins are kept as they were.
 */
fun LayoutParams.bottomToTopOf(view: Ui): Unit {
    val bottomMargin = bottomMargin
    val goneBottomMargin = goneBottomMargin
    bottomToTop = view.root.existingOrNewId
    this.bottomMargin = bottomMargin
    this.goneBottomMargin = goneBottomMargin
}

fun LayoutParams.bottomToTopOf(view: Ui, margin: Int) {
    val goneBottomMargin = goneBottomMargin
    bottomToTop = view.root.existingOrNewId
    this.bottomMargin = margin
    this.goneBottomMargin = goneBottomMargin
}

fun LayoutParams.bottomToBottomOf(view: Ui): Unit {
    val bottomMargin = bottomMargin
    val goneBottomMargin = goneBottomMargin
    bottomToBottom = view.root.existingOrNewId
    this.bottomMargin = bottomMargin
    this.goneBottomMargin = goneBottomMargin
}

fun LayoutParams.bottomToBottomOf(view: Ui, margin: Int) {
    val goneBottomMargin = goneBottomMargin
    bottomToBottom = view.root.existingOrNewId
    this.bottomMargin = margin
    this.goneBottomMargin = goneBottomMargin
}

fun LayoutParams.startToStartOf(view: Ui) {
    // marginStart exists only from API 17 (JELLY_BEAN_MR1). Below that level, the start margin is
    // read from leftMargin, so older devices treat start as left.
    val startMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginStart else leftMargin
    val goneStartMargin = goneStartMargin
    startToStart = view.root.existingOrNewId
    // Writes the value back to the same field it was read from, so the saved margin returns to its
    // own field on either API level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginStart = startMargin
    else leftMargin = startMargin
    this.goneStartMargin = goneStartMargin
}

fun LayoutParams.startToStartOf(view: Ui, margin: Int) {
    val goneStartMargin = goneStartMargin
    startToStart = view.root.existingOrNewId
    // With margin = 16, API 17 and up sets marginStart to 16, which follows the layout direction.
    // Older releases set leftMargin to 16.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginStart = margin
    else leftMargin = margin
    this.goneStartMargin = goneStartMargin
}

fun LayoutParams.startToEndOf(view: Ui) {
    val startMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginStart else leftMargin
    val goneStartMargin = goneStartMargin
    startToEnd = view.root.existingOrNewId
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginStart = startMargin
    else leftMargin = startMargin
    this.goneStartMargin = goneStartMargin
}

fun LayoutParams.startToEndOf(view: Ui, margin: Int) {
    val goneStartMargin = goneStartMargin
    startToEnd = view.root.existingOrNewId
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginStart = margin
    else leftMargin = margin
    this.goneStartMargin = goneStartMargin
}

fun LayoutParams.endToStartOf(view: Ui) {
    // End mirrors start: it uses marginEnd from API 17 and rightMargin before that.
    val endMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginEnd else rightMargin
    val goneEndMargin = goneEndMargin
    endToStart = view.root.existingOrNewId
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginEnd = endMargin
    else rightMargin = endMargin
    this.goneEndMargin = goneEndMargin
}

fun LayoutParams.endToStartOf(view: Ui, margin: Int) {
    val goneEndMargin = goneEndMargin
    endToStart = view.root.existingOrNewId
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginEnd = margin
    else rightMargin = margin
    this.goneEndMargin = goneEndMargin
}

fun LayoutParams.endToEndOf(view: Ui) {
    val endMargin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginEnd else rightMargin
    val goneEndMargin = goneEndMargin
    endToEnd = view.root.existingOrNewId
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginEnd = endMargin
    else rightMargin = endMargin
    this.goneEndMargin = goneEndMargin
}

fun LayoutParams.endToEndOf(view: Ui, margin: Int) {
    val goneEndMargin = goneEndMargin
    endToEnd = view.root.existingOrNewId
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) marginEnd = margin
    else rightMargin = margin
    this.goneEndMargin = goneEndMargin
}

/**
 * The left and right functions use the absolute leftMargin and rightMargin fields with no API
 * check, so these margins do not follow RTL direction.
 */
fun LayoutParams.leftToLeftOf(view: Ui) {
    val leftMargin = leftMargin
    val goneLeftMargin = goneLeftMargin
    leftToLeft = view.root.existingOrNewId
    this.leftMargin = leftMargin
    this.goneLeftMargin = goneLeftMargin
}

fun LayoutParams.leftToLeftOf(view: Ui, margin: Int) {
    val goneLeftMargin = goneLeftMargin
    leftToLeft = view.root.existingOrNewId
    this.leftMargin = margin
    this.goneLeftMargin = goneLeftMargin
}

fun LayoutParams.leftToRightOf(view: Ui) {
    val leftMargin = leftMargin
    val goneLeftMargin = goneLeftMargin
    leftToRight = view.root.existingOrNewId
    this.leftMargin = leftMargin
    this.goneLeftMargin = goneLeftMargin
}

fun LayoutParams.leftToRightOf(view: Ui, margin: Int) {
    val goneLeftMargin = goneLeftMargin
    leftToRight = view.root.existingOrNewId
    this.leftMargin = margin
    this.goneLeftMargin = goneLeftMargin
}

fun LayoutParams.rightToRightOf(view: Ui) {
    val rightMargin = rightMargin
    val goneRightMargin = goneRightMargin
    rightToRight = view.root.existingOrNewId
    this.rightMargin = rightMargin
    this.goneRightMargin = goneRightMargin
}

fun LayoutParams.rightToRightOf(view: Ui, margin: Int) {
    val goneRightMargin = goneRightMargin
    rightToRight = view.root.existingOrNewId
    this.rightMargin = margin
    this.goneRightMargin = goneRightMargin
}

fun LayoutParams.rightToLeftOf(view: Ui) {
    val rightMargin = rightMargin
    val goneRightMargin = goneRightMargin
    rightToLeft = view.root.existingOrNewId
    this.rightMargin = rightMargin
    this.goneRightMargin = goneRightMargin
}

fun LayoutParams.rightToLeftOf(view: Ui, margin: Int) {
    val goneRightMargin = goneRightMargin
    rightToLeft = view.root.existingOrNewId
    this.rightMargin = margin
    this.goneRightMargin = goneRightMargin
}

/**
 * Constrains both top and bottom to the same target, which places the view between the target's
 * top and bottom edges (centred at ConstraintLayout's default bias). Unlike the single-edge
 * functions, this one does not read or write any margin.
 */
fun LayoutParams.alignVerticallyOn(view: Ui) {
    val id = view.root.existingOrNewId
    topToTop = id
    bottomToBottom = id
}

/**
 * Puts the same margin on both sides so that the view stays centred. For example, margin 4 gives
 * topMargin 4 and bottomMargin 4. Gone margins are left as they were.
 */
fun LayoutParams.alignVerticallyOn(view: Ui, margin: Int) {
    val id = view.root.existingOrNewId
    topToTop = id
    bottomToBottom = id
    topMargin = margin
    bottomMargin = margin
}

/**
 * The horizontal counterpart of alignVerticallyOn uses left and right, so it ignores RTL direction
 * and leaves margins unchanged.
 */
fun LayoutParams.alignHorizontallyOn(view: Ui) {
    val id = view.root.existingOrNewId
    leftToLeft = id
    rightToRight = id
}

/**
 * Equal left and right margins keep the horizontal centring even.
 */
fun LayoutParams.alignHorizontallyOn(view: Ui, margin: Int) {
    val id = view.root.existingOrNewId
    leftToLeft = id
    rightToRight = id
    leftMargin = margin
    rightMargin = margin
}
