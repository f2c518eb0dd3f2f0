/*
 * Draws one account row as a ConstraintLayout with a 40dp avatar pinned to the start, a column of
 * name and e-mail filling the middle, and an optional 24dp icon at the end. Each part links its
 * top and bottom to the parent, so all three are vertically centered. The text column's end anchor
 * depends on whether a trailing icon is given, so with no icon the text stretches to the parent
 * end.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import components.ShowIconValue
import model.Avatar
import model.AvatarContent.AvatarPlaceholder
import model.IconValue
import theme.AppTheme

@Composable
fun UiAccountStrip(
    modifier: Modifier = Modifier,
    avatar: Avatar,
    avatarPlaceholder: AvatarPlaceholder,
    name: String?,
    email: String?,
    trailingIcon: IconValue?
) {
    // The row is at least 72dp tall even when name and email are both null and only the 40dp
    // avatar is drawn.
    ConstraintLayout(
        modifier = modifier
            .defaultMinSize(minHeight = 72.dp)
    ) {
        // All three refs are created every time, but trailingRef is only bound to a composable
        // when trailingIcon is non-null.
        val (avatarRef, textRef, trailingRef) = createRefs()

        AccountAvatar(
            modifier = Modifier
                .constrainAs(avatarRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            avatar = avatar,
            avatarPlaceholder = avatarPlaceholder,
            size = 40.dp
        )

        // Name and e-mail stacked between the avatar and the optional trailing icon
        Column(
            modifier = Modifier
                .constrainAs(textRef) {
                    start.linkTo(avatarRef.end, 4.dp)
                    // The end is linked to trailingRef only when the icon is composed; otherwise
                    // the text would be anchored to an unplaced ref, so it uses the parent end
                    // instead.
                    if (trailingIcon != null) {
                        end.linkTo(trailingRef.start)
                    } else {
                        end.linkTo(parent.end)
                    }
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The column's width is the gap between its anchors, so a long name or e-mail
                    // is cut with an ellipsis rather than overlapping the icon.
                    width = Dimension.fillToConstraints
                }
        ) {
            // A null line is skipped rather than drawn empty, so the column shrinks and stays
            // centered.
            name?.let {
                Text(
                    text = name,
                    modifier = Modifier
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title.medium
                )
            }
            email?.let {
                Text(
                    text = email,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body.small
                )
            }
        }

        trailingIcon?.let {
            ShowIconValue(
                iconValue = trailingIcon,
                Modifier
                    .size(24.dp)
                    .constrainAs(trailingRef) {
                        // The icon supplies the 16dp gap to the text and a 4dp end margin, because
                        // the text side adds no margin of its own.
                        start.linkTo(textRef.end, 16.dp)
                        end.linkTo(parent.end, 4.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )
        }
    }
}
