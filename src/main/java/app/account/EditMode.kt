/*
 * Two states, DEFAULT and EDIT, published through AccountRepository's editMode flow.
 */
package app.account

enum class EditMode {
    DEFAULT,
    EDIT
}
