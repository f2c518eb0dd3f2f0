package reflection

import kotlin.reflect.KClass

// Collects the leaf subclasses, descending into nested sealed hierarchies.
fun <T : Any> KClass<T>.recursiveSealedSubclasses(): List<KClass<out T>> {
    // Leaves are gathered in declaration order, depth first, so the result order follows the
    // nesting of the sealed hierarchy.
    val mutableList = mutableListOf<KClass<out T>>()
    this.sealedSubclasses.forEach {
        val callback = it.recursiveSealedSubclasses()
        // A subclass with no sealed subclasses of its own is a leaf and is kept itself; a sealed
        // intermediate is replaced by its leaves.
        mutableList.addAll(callback.ifEmpty { listOf(it) })
    }
    return mutableList
}
