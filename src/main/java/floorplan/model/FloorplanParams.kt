/*
 * Holds a single numeric id as floorplan parameters; equality, hashing and the text form all
 * depend on that id alone.
 */
package floorplan.model

class FloorplanParams(
    val id: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FloorplanParams) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Params(id=$id)"
    }
}
