/*
 * Declares an Images holder object that has no members yet.
 */
package com.alvavia.usurvey.ui.resources

object Images
