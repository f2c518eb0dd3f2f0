/*
 * Pairs a set of firmware boards with a platform as a serializable value whose equality, hash and
 * string form all derive from both fields.
 */
package uisp.product

import com.ui.product.firmware.UiFirmwareBoard
import com.ui.product.firmware.UiFirmwarePlatform
import java.io.Serializable

class UispProductFirmware(
	private val board: Set<UiFirmwareBoard>,
	private val platform: UiFirmwarePlatform
) : Serializable {
	override fun equals(other: Any?): Boolean {
		if ( this === other ) return true
		if ( other !is UispProductFirmware ) return false
		// Set equality ignores order, so the same boards in any order compare equal.
		if ( this.board != other.board ) return false
		if ( this.platform != other.platform ) return false
		return true
	}

	override fun hashCode(): Int {
		var result = board.hashCode()
		result = 31 * result + platform.hashCode()
		return result
	}

	override fun toString(): String {
		return "UispProductFirmware(board=$board, platform=$platform)"
	}

}
