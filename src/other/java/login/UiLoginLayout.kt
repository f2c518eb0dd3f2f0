/*
 * Renders the sign-in screen for a LoginViewModel: an optional toolbar, a centered logo, an email
 * and password card, an error line, a forgot-password button, the login button and, when account
 * creation is shown, a create-account button with an optional extra button. Labels, enabled flags
 * and the error message are read from the view model's state flows through collectAsState, so the
 * screen recomposes whenever they change. Each user action launches the matching suspend
 * view-model call on a scope tied to the composition. A launched effect merges the two text-field
 * flows and reports every edit to the view model.
 */
package login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.component.button.UiButtonPlain
import ui.component.button.UiButtonPrimary
import com.ui.core.ui.sso.login.LoginViewModel
import font.AppFonts
import image.UiImage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import layout.UiColumnWithDividers
import model.ImageSource
import model.UiText
import modifiers.exposeTestTags
import modifiers.uiCard
import modifiers.uiTestTag
import resources.R
import ui.component.settings.UiSettingsPasswordTextField
import ui.component.settings.UiSettingsTextField2
import textinput.textAsFlow
import theme.AppTheme
import app.toolbar.ToolbarAction
import toolbar.UiToolbar
import uitext.resolve
import uitext.resolveAnnotated

/**
 * showCreateAccount does two things: it turns the toolbar action into Close instead of Back, and
 * it adds the create-account and extra buttons at the bottom. extraButtonLabel and
 * onExtraButtonClick take effect only when showCreateAccount is true.
 */
@Composable
fun UiLoginLayout(
    vm: LoginViewModel,
    showToolbar: Boolean,
    extraButtonLabel: String? = null,
    onExtraButtonClick: (() -> Unit)? = null,
    showCreateAccount: Boolean
) {
    // Coroutines launched from this scope are cancelled when the layout leaves the composition, so
    // an in-flight view-model call does not outlive the screen.
    val scope = rememberCoroutineScope()
    // The controller can be null, so every hide() call below goes through a safe call.
    val keyboard = LocalSoftwareKeyboardController.current

    val cardPadding = AppTheme.dimens.layout.screen.cardPadding
    val buttonPadding = AppTheme.dimens.layout.screen.buttonPadding(32.dp)

    val spacingPadding = 16.dp
    val regularSpacing = 8.dp

    // systemBarsPadding is applied before imePadding, so the content stays clear of both the
    // system bars and the open keyboard.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.base)
            .systemBarsPadding()
            .imePadding()
            .fillMaxSize()
            .exposeTestTags(),
    ) {

        if (showToolbar) {
            UiToolbar(
                modifier = Modifier.fillMaxWidth(),
                action = when {
                    // With account creation shown the toolbar offers Close, otherwise Back; either
                    // way the click calls the same onScreenStart.
                    showCreateAccount -> ToolbarAction.Close
                    else -> ToolbarAction.Back
                },
                onClick = {
                    scope.launch {
                        vm.onScreenStart()
                    }
                }
            )
        }

        // The inner column scrolls, so the form stays reachable when the keyboard's padding
        // shrinks the visible height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(Modifier.weight(0.5f))

            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                UiTextLogo()
            }

            Spacer(Modifier.weight(0.5f))

            UiColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = cardPadding)
                    .uiCard()
            ) {
                // ImeAction.Next sends focus on to the password field, and the Username autofill
                // hint lets the platform fill in a saved account.
                UiSettingsTextField2(
                    modifier = Modifier.uiTestTag("sign_in_email"),
                    label = stringResource(R.string.login_email),
                    state = vm.emailState,
                    autofillTypes = persistentListOf(AutofillType.Username),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next,
                    ),
                )

                // The keyboard action submits without waiting: the launch returns at once, so the
                // keyboard hides while onPasswordSubmit is still running.
                UiSettingsPasswordTextField(
                    modifier = Modifier.uiTestTag("sign_in_password"),
                    label = stringResource(R.string.login_password),
                    state = vm.passwordState,
                    autofillTypes = persistentListOf(AutofillType.Password),
                    onKeyboardAction = {
                        scope.launch { vm.onPasswordSubmit() }
                        keyboard?.hide()
                    }
                )

                // Notifies the view model whenever either credential field changes
                LaunchedEffect("credentials") {
                    // The constant key starts this effect once when it enters the composition and
                    // does not restart it on recomposition. launchIn(this) ties collection to the
                    // effect's scope. Any edit to either field, for example typing one character
                    // of the email, triggers exactly one onCredentialsChanged call.
                    merge(vm.emailState.textAsFlow(), vm.passwordState.textAsFlow())
                        .onEach { vm.onCredentialsChanged() }
                        .launchIn(this)
                }
            }

            // When the error state is null nothing is drawn, so the line takes no space until the
            // view model sets an error.
            vm.errorFlow.collectAsState().value?.resolveAnnotated()?.let { error ->
                Text(
                    text = error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacingPadding, vertical = regularSpacing)
                        .uiTestTag("sign_in_error"),
                    color = AppTheme.colors.content.danger.primary,
                    style = AppTheme.typography.body.small,
                )
            }

            // The label and the enabled flag come from the view model, which can change the text
            // or disable the button, for example while a reset is pending.
            val forgotLabel = vm.forgotPasswordLabel.collectAsState().value.resolve()
            val forgotEnabled = vm.forgotPasswordEnabled.collectAsState().value

            UiButtonPlain(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = buttonPadding)
                    .uiTestTag("sign_in_forgot_password"),
                enabled = forgotEnabled,
                text = forgotLabel,
                onClick = {
                    scope.launch {
                        vm.onForgotPassword()
                    }
                }
            )

            Spacer(Modifier.weight(0.8f))

            val loginLabel = vm.loginLabel.collectAsState().value.resolve()
            val loginEnabled = vm.loginEnabled.collectAsState().value

            // The keyboard is hidden synchronously in the click handler before onLoginSubmit is
            // launched, so it closes even when the submit suspends.
            UiButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = buttonPadding)
                    .uiTestTag("sign_in_button"),
                enabled = loginEnabled,
                text = loginLabel,
                onClick = {
                    keyboard?.hide()

                    scope.launch {
                        vm.onLoginSubmit()
                    }
                }
            )

            // The create-account label is a fixed string resource, but whether the button is
            // enabled still comes from the view model.
            if (showCreateAccount) {
                val createAccountLabel = stringResource(R.string.login_create_account)
                val createAccountEnabled = vm.createAccountEnabled.collectAsState().value

                UiButtonPlain(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = buttonPadding)
                        .uiTestTag("sign_in_create_account"),
                    enabled = createAccountEnabled,
                    text = createAccountLabel,
                    onClick = {
                        scope.launch {
                            vm.onCreateAccount()
                        }
                    }
                )

                // The extra button appears only when the label is non-null and not blank, for
                // example "Help" but not "  ". It has no enabled flag, and if onExtraButtonClick
                // is null a click does nothing.
                extraButtonLabel?.let { label ->
                    if (label.isNotBlank()) {
                        UiButtonPlain(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = buttonPadding)
                                .uiTestTag("sign_in_extra_button"),
                            text = label,
                            onClick = { onExtraButtonClick?.invoke() }
                        )
                    }
                }
            }

            // A fixed gap keeps the last button off the bottom edge when the content scrolls.
            Spacer(Modifier.height(20.dp))
        }
    }
}


/**
 * Draws the logo image and its caption stacked in a column and centered horizontally. Both are
 * tinted with the same strong neutral content color.
 */
@Composable
private fun UiTextLogo() {

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // heightIn caps the image at 60dp and fillMaxHeight then takes that full allowance. With
        // ContentScale.FillHeight the drawable scales to the height, and wrapContentWidth sizes
        // its width to match.
        UiImage(
            source = ImageSource.Drawable(R.drawable.login_logo),
            modifier = Modifier
                .wrapContentWidth()
                .heightIn(max = 60.dp)
                .fillMaxHeight(),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(AppTheme.colors.content.neutral.strong),
        )
        // The caption is resolved as annotated text, so any styling in the resource survives. It
        // spans the full width with centered alignment, 24dp below the image.
        Text(
            text = UiText.Resource(R.string.login_logo_text).resolveAnnotated(),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            color = AppTheme.colors.content.neutral.strong,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.regular,
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
            ),
        )
    }
}
