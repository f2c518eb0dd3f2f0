/*
 * Wraps a session id; equality depends only on the id.
 */
package com.alvavia.usurvey.model.session

data class Session(val id: String) {
    override fun toString(): String = "Session ID = $id"
}
