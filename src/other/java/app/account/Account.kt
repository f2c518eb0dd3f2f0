/*
 * Value for one account row: an id, an avatar with its fallback placeholder, an optional name and
 * e-mail, and an optional trailing icon.
 */
package app.account

import model.Avatar
import model.AvatarContent.AvatarPlaceholder
import model.IconValue
import model.Label

data class Account(
    val id: Int,
    val avatar: Avatar,
    val avatarPlaceholder: AvatarPlaceholder,
    val name: Label?,
    val email: Label?,
    val trailingIcon: IconValue? = null,
)
