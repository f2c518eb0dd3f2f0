/*
 * Empty marker interface. UNIDENTIFIED is one shared anonymous instance of it.
 */
package com.alvavia.usurvey.common

interface Identity {

    companion object {
        val UNIDENTIFIED: Identity = object : Identity {}
    }

}
