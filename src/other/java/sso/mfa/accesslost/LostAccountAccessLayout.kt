/*
 * Shows the lost-account-access screen as one full-width column: a toolbar with a close action, a
 * fixed-size illustration, a centred description, a primary create-account button and a plain
 * secondary button. Every tap starts the matching suspend handler of the given view model in a
 * coroutine scope owned by this composition. This is needed because click callbacks cannot call
 * suspend functions directly.
 */
package sso.mfa.accesslost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import app.toolbar.Toolbar
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarDefaults
import ui.theme.AppTheme
import ui.component.button.UiButtonPlain
import ui.component.button.UiButtonPrimary
import ui.component.image.UiImage
import ui.model.ImageSource
import ui.model.TextSource
import ui.text.annotatedStringOf
import res.Drawables
import res.Strings

@Composable
fun LostAccountAccessLayout(vm: LostAccountAccessViewModel) {
    // The scope survives recomposition and is cancelled when the composable leaves composition,
    // which also cancels any handler still running.
    val scope = rememberCoroutineScope()
    // The status-bar and navigation-bar insets keep the content clear of the system bars. The
    // theme adds extra bottom spacing, computed from 20.dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(bottom = AppTheme.dimensions.spacing.screen.bottomPadding(20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Closing from the toolbar calls onPrimaryAction, not onCreateAccount, even though the
        // primary-styled button further down is the one that calls onCreateAccount.
        Toolbar(
            title = stringResource(Strings.lostAccessTitle),
            action = ToolbarAction.Close,
            onActionClick = { scope.launch { vm.onPrimaryAction() } },
            size = ToolbarDefaults.toolbarHeight,
        )

        // Fit scales the illustration to lie wholly inside the fixed 200 by 200 dp box and keeps
        // its aspect ratio.
        UiImage(
            image = ImageSource.Resource(Drawables.lostAccessIllustration),
            modifier = Modifier
                .height(200.dp)
                .width(200.dp),
            contentScale = ContentScale.Fit,
        )

        // The side padding equals the buttons' side padding, so the text edges and the button
        // edges line up. Only the font size of the theme's body style is overridden, to 16sp.
        Text(
            text = annotatedStringOf(TextSource.Resource(Strings.lostAccessDescription)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimensions.spacing.content.horizontal,
                    top = 24.dp,
                    end = AppTheme.dimensions.spacing.content.horizontal,
                ),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.regular.copy(fontSize = 16.sp),
        )

        // The 40.dp top gap sets the buttons apart from the description.
        UiButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimensions.spacing.content.horizontal,
                    top = 40.dp,
                    end = AppTheme.dimensions.spacing.content.horizontal,
                ),
            onClick = { scope.launch { vm.onCreateAccount() } },
            text = stringResource(Strings.lostAccessCreateAccount),
        )

        // There is no top padding, so this button sits directly under the primary button. Its tap
        // goes to onSecondaryAction.
        UiButtonPlain(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.spacing.content.horizontal),
            onClick = { scope.launch { vm.onSecondaryAction() } },
            text = stringResource(Strings.lostAccessSecondaryAction),
        )
    }
}
