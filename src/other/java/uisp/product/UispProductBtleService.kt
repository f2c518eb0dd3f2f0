/*
 * Serializable BTLE service entry whose equality demands the exact class and matching id, state
 * and legacy flag.
 */
package uisp.product

import java.io.Serializable
import model.Id
import model.StateHolder

class UispProductBtleService(
	val id: Id,
	val state: StateHolder?,
	private val isLegacy: Boolean
) : Serializable {
	override fun equals(other: Any?): Boolean {
		if ( this === other ) return true
		if ( other?.javaClass != UispProductBtleService::class.java ) return false
		other as UispProductBtleService
		if ( id != other.id ) return false
		if ( state != other.state ) return false
		return isLegacy == other.isLegacy
	}

	/**
	 * Hashing id alone stays consistent with equals, because equal instances share ids.
	 */
	override fun hashCode(): Int {
		return id.hashCode()
	}
}
