/*
 * Callback interface that receives updated constraints packed into a single Long value.
 */
package app.layout

interface ConstraintListener {

    fun onConstraintsChanged(constraints: Long)
}
