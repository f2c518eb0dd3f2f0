/*
 * Declares an empty library Glide module that registers no components.
 */
package com.alvavia.usurvey.ui.util.imageloader.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

@GlideModule
class CustomGlideModule : LibraryGlideModule()
