/*
 * Renders the registration screen as a Compose layout driven by a RegisterViewModel. Text fields
 * bind directly to the view model's field states. StateFlows for errors, status, checkbox values,
 * loading and canRegister are collected as Compose state, so each emission recomposes the parts
 * that read them. User actions go back to the view model, and the suspending ones run in a
 * coroutine scope tied to this composition. The private CheckboxComponent reports clicks on
 * "URL"-tagged spans of its description through a callback, which the terms row routes to the view
 * model.
 */
package ui.sso.register

import A.k0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.component.button.UiButtonPlain
import ui.component.button.UiButtonPrimary
import inputs.UiPasswordField
import inputs.UiTextField
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import layouts.UiColumnWithDividers
import modifiers.screenDefaults
import modifiers.sectionBackground
import modifiers.testId
import res.R
import textmodel.TextResource
import textui.annotatedTextResource
import textui.textResource
import theme.AppTheme
import app.toolbar.ToolbarAction
import toolbar.UiToolbar

/**
 * Builds the whole form from the view model's state. showTerms switches between two variants: with
 * it, the toolbar closes and the secondary and extra buttons appear; without it, the toolbar goes
 * back and those buttons are hidden.
 */
@Composable
fun UiRegisterLayout(
    vm: RegisterViewModel,
    showAnnouncements: Boolean,
    extraButtonText: String? = null,
    onExtraButtonClick: (() -> Unit)? = null,
    showTerms: Boolean
) {
    // Register and secondary actions are launched here, so they are cancelled when this layout
    // leaves the composition.
    val scope = rememberCoroutineScope()
    // Shared by the title, field sections and checkbox sections so their edges line up.
    val horizontalPadding = AppTheme.dimensions.spacing.horizontal.large
    Column(
        modifier = k0_2.a(k0_2.d(Modifier.background(AppTheme.colors.background.primary)))
            .fillMaxSize()
            .screenDefaults()
    ) {
        // With showTerms false the toolbar always shows Back. With showTerms true it shows Close
        // only when showAnnouncements is true, and otherwise no toolbar is drawn.
        if (showAnnouncements || !showTerms) {
            UiToolbar(
                modifier = Modifier.fillMaxWidth(),
                action = if (showTerms) ToolbarAction.Close else ToolbarAction.Back,
                onClick = { vm.onDismiss() }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = horizontalPadding,
                        top = AppTheme.dimensions.spacing.vertical.scaled(24.dp),
                        end = horizontalPadding,
                        bottom = AppTheme.dimensions.spacing.vertical.scaled(32.dp)
                    ),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading.large,
                text = annotatedTextResource(TextResource.Id(R.string.register_title))
            )
            UiColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .sectionBackground()
            ) {
                // Autofill may offer an email address or a new username here. ImeAction.Next moves
                // focus on to the password field, and a null error flow value means no error text
                // is shown.
                UiTextField(
                    label = stringResource(R.string.register_email),
                    state = vm.emailState,
                    autofillTypes = persistentListOf(AutofillType.EmailAddress, AutofillType.NewUsername),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    errorText = vm.emailError.collectAsState().value?.let { textResource(it) }
                )
                // The NewPassword autofill hint marks this as creating a credential, not signing
                // in, so password managers can offer to generate and save one.
                UiPasswordField(
                    label = stringResource(R.string.register_password),
                    state = vm.passwordState,
                    autofillTypes = persistentListOf(AutofillType.NewPassword)
                )
            }
            // Each of the three flows is collected separately, so a change to one of them
            // recomposes the panel with the latest values of all three; statusDetails is passed
            // through uncollected.
            RegisterStatusPanel(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 32.dp, vertical = 10.dp),
                status = vm.status.collectAsState().value,
                items = vm.statusItems.collectAsState().value,
                onClick = { vm.onStatusClick() },
                details = vm.statusDetails
            )
            Spacer(Modifier.height(AppTheme.dimensions.spacing.vertical.medium))
            UiColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = 40.dp)
                    .sectionBackground()
            ) {
                // Last text field on the screen, so the keyboard action is Done rather than Next.
                UiTextField(
                    label = stringResource(R.string.register_name),
                    state = vm.nameState,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    errorText = vm.nameError.collectAsState().value?.let { textResource(it) }
                )
            }
            // Takes up the remaining height between the name section and the checkboxes, pushing
            // the consent rows and buttons toward the bottom.
            Spacer(Modifier.weight(1f))
            UiColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, end = horizontalPadding, bottom = 40.dp)
                    .sectionBackground()
            ) {
                // The announcements row has no onUrlClick, so the default no-op callback ignores
                // any tagged span in its description.
                CheckboxComponent(
                    title = textResource(TextResource.Id(R.string.register_announcements_title)),
                    description = annotatedTextResource(TextResource.Id(R.string.register_announcements_description)),
                    checked = vm.announcementsChecked.collectAsState().value,
                    onCheckedChange = vm::onAnnouncementsCheckedChanged
                )
                // The terms subtitle is built at runtime because both link labels are formatted
                // into one localized sentence, and their positions depend on the translation.
                CheckboxComponent(
                    title = textResource(TextResource.Id(R.string.register_terms_title)),
                    description = annotatedTextResource(
                        TextResource.Custom("terms-and-conditions-subtitle") {
                            // Runs inside the Custom resource's lambda, so the three strings are
                            // resolved from resources when the description is produced.
                            buildAnnotatedString {
                                val termsOfService = textResource(TextResource.Id(R.string.register_terms_of_service))
                                val eula = textResource(TextResource.Id(R.string.register_eula))
                                val subtitle = textResource(
                                    TextResource.Id(R.string.register_terms_subtitle, listOf(termsOfService, eula))
                                )
                                // The subtitle is appended before any ranges are added, because
                                // the annotation and style offsets index into this appended text.
                                append(subtitle)
                                // Both links are tagged as "URL" so the checkbox text can open them on click
                                val eulaStart = subtitle.indexOf(eula)
                                val eulaEnd = eulaStart + eula.length
                                addStringAnnotation("URL", "https://www.vendor.example/eula/", eulaStart, eulaEnd)
                                addStyle(SpanStyle(color = AppTheme.colors.base.accent.main), eulaStart, eulaEnd)
                                // Located separately from the EULA, so the two links can appear in
                                // either order in a translation.
                                val termsStart = subtitle.indexOf(termsOfService)
                                val termsEnd = termsStart + termsOfService.length
                                addStringAnnotation(
                                    "URL",
                                    "https://www.vendor.example/legal/termsofservice/",
                                    termsStart,
                                    termsEnd
                                )
                                addStyle(SpanStyle(color = AppTheme.colors.base.accent.main), termsStart, termsEnd)
                            }
                        }
                    ),
                    checked = vm.termsChecked.collectAsState().value,
                    onCheckedChange = vm::onTermsCheckedChanged,
                    onUrlClick = vm::onUrlClicked
                )
            }
            // Read once per recomposition and used both to blank the button label and to show the
            // spinner over it.
            val isLoading = vm.isLoading.collectAsState().value
            Column(
                modifier = Modifier
                    .padding(bottom = AppTheme.dimensions.spacing.vertical.scaled(20.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box centers the spinner on top of the button, so the button keeps its size
                // while loading.
                Box(contentAlignment = Alignment.Center) {
                    // Enabled state follows canRegister alone; loading does not disable the button
                    // in this code.
                    UiButtonPrimary(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        text = if (isLoading) "" else stringResource(R.string.register_button),
                        enabled = vm.canRegister.collectAsState().value
                    ) {
                        // register is launched in the composition scope; each click starts a new
                        // coroutine.
                        scope.launch {
                            vm.register()
                        }
                    }
                    // The 20 dp spinner with a 2 dp round stroke replaces the label while the view
                    // model reports loading.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = AppTheme.colors.base.accent.main,
                            strokeWidth = 2.dp,
                            strokeCap = StrokeCap.Round
                        )
                    }
                }
                // Both plain buttons exist only in the showTerms variant, so the extra button
                // needs showTerms and a non-null extraButtonText.
                if (showTerms) {
                    UiButtonPlain(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        text = stringResource(R.string.register_secondary_button),
                        action = {
                            scope.launch {
                                vm.onSecondaryClick()
                            }
                        }
                    )
                    // The button is shown whenever a label is given. If onExtraButtonClick is
                    // null, the safe call makes a tap do nothing.
                    if (extraButtonText != null) {
                        UiButtonPlain(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp)
                                .testId("register_extra_button"),
                            action = { onExtraButtonClick?.invoke() },
                            text = extraButtonText
                        )
                    }
                }
            }
        }
    }
}

/**
 * A checkbox row whose description text is clickable. Only ranges tagged "URL" produce a callback,
 * and tapping the text never toggles the checkbox.
 */
@Composable
private fun CheckboxComponent(
    modifier: Modifier = Modifier,
    title: String,
    description: AnnotatedString,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onUrlClick: (String) -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Fixed at 24 dp and then scaled by 1.2, so it draws larger without changing the space it
        // takes in the row.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .size(24.dp)
                .scale(1.2f),
            colors = CheckboxDefaults.colors(uncheckedColor = AppTheme.colors.base.outline.strong)
        )
        // Weight makes the text column fill the width the checkbox leaves, so long descriptions
        // wrap instead of pushing past the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = AppTheme.dimensions.spacing.horizontal.scaled(12.dp))
        ) {
            Text(
                text = title,
                style = AppTheme.typography.body.medium,
                color = AppTheme.colors.text.primary
            )
            // ClickableText reports the character offset of each tap.
            ClickableText(
                text = description,
                style = AppTheme.typography.body.small.copy(color = AppTheme.colors.text.secondary),
                onClick = { offset ->
                    description.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                        onUrlClick(it.item)
                    }
                }
            )
        }
    }
}
