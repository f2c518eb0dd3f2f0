/*
 * Serializable contract exposing a read-only map from Id to BTLE service.
 */
package uisp.product

import java.io.Serializable
import model.Id

interface UispProductRegistry : Serializable {
	val productMap: Map<Id, UispProductBtleService>
}
