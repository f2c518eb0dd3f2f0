/*
 * Gives every UbntProduct the same black logo drawable as its default icon.
 */
package com.alvavia.usurvey.utility

import com.alvavia.catalog.product.UbntProduct
import com.alvavia.usurvey.R

val UbntProduct.defaultVectorResource get() = R.drawable.logo_ubnt_black
