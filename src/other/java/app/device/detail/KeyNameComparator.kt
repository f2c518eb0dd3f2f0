/*
 * Orders map entries by the name of their attribute key, ignoring the values entirely.
 */
package app.device.detail

import attributes.Attribute
import java.util.Comparator
import java.util.Map

class KeyNameComparator : Comparator<Map.Entry<Attribute, *>> {
    override fun compare(o1: Map.Entry<Attribute, *>, o2: Map.Entry<Attribute, *>) =
        compareValues(o1.key.name, o2.key.name)
}
