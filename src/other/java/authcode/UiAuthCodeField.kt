/*
 * Renders a code entry as a row of bordered boxes, one per entry in params.tokens, with optional
 * separator text between them and an optional error message below. An invisible BasicTextField
 * laid over the row takes the typed and autofilled input. The shared fieldValue state is the
 * single source: each composition slices its text into consecutive chunks of the token lengths to
 * fill the boxes. Every edit goes through setFieldValue, which filters, truncates, stores and
 * reports the text. Pressing the done action passes the current text to onImeAction.
 */
package authcode

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.H
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.z
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import autofill.autofill

import colors.AppColors

import fonts.AppFonts

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import theme.AppTheme

@Composable
fun UiAuthCodeField(
    modifier: Modifier = Modifier,
    params: SpeedtestFeedbackParams,
    fieldValue: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue("")) },
    errorText: String? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardType: S0.y_2 = S0.y_2.b.h(),
    autofillTypes: ImmutableList<AutofillType> = persistentListOf(),
    onValueChangeFilter: (String) -> String = { value -> value },
    onValueChange: (String) -> Unit = { },
    onImeAction: (String) -> Unit = { },
) {
    val themeColors = AppTheme.colors
    // Keyed on themeColors, so the colors are rebuilt only when the theme object changes; the
    // third argument depends on whether the theme is Light or Dark.
    val authColors = remember(themeColors) {
        AuthCodeFieldColors(
            themeColors.text.error,
            themeColors.palette.neutral.medium,
            when (themeColors) {
                is AppColors.Light -> themeColors.palette.gray.dark
                is AppColors.Dark -> themeColors.palette.gray.medium
            },
        )
    }

    ConstraintLayout(modifier = modifier) {
        // errorRef is only given constraints when an error message is composed, but it is still
        // referenced conditionally by the row and the overlay.
        val (textFieldRef, rowRef, errorRef) = createRefs()

        Row(
            modifier = Modifier.constrainAs(rowRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // The row ends above the error message when one is shown, otherwise at the
                // parent's bottom.
                bottom.linkTo(if (!errorText.isNullOrBlank()) errorRef.top else parent.bottom)
                width = d1.t_2.a_6.b()
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a non-blank separator each box is drawn as a separate rounded box; with a blank
            // one the boxes form a single joined strip.
            val separatorIsBlank = params.separator.isBlank()
            // The text is consumed token by token: for token lengths [3, 3] and text "12345", the
            // first box gets "123", the second "45", and a shorter text leaves later boxes empty.
            var remainingText = fieldValue.value.text
            params.tokens.forEachIndexed { index, token ->
                if (!separatorIsBlank && index != 0) {
                    // Only drawn before boxes after the first, so n tokens get n - 1 separators.
                    Text(
                        text = params.separator,
                        modifier = Modifier
                            .H()
                            .padding(horizontal = 8.dp)
                            .focusProperties { canFocus = false },
                        color = AppTheme.colors.text.primary,
                        fontSize = 18.sp,
                        lineHeight = 24.sp,
                    )
                }

                // Without a separator the boxes are shifted left so that neighbouring borders overlap
                val letterModifier = Modifier
                    .offset(x = if (separatorIsBlank) (if (index == 0) 0 else -index).dp else 0.dp)
                    .focusProperties { canFocus = false }
                // take and drop tolerate a remainder shorter than the token, so partial input
                // never throws.
                val letterText = remainingText.take(token.length)
                remainingText = remainingText.drop(token.length)

                // Without a separator only the first box gets rounded start corners and only the
                // last gets rounded end corners. Borders turn to the error color whenever
                // errorText is non-null, even if it is blank and no message is shown.
                AuthLetterField(
                    letterModifier,
                    letterText,
                    token.length,
                    isFirst = !separatorIsBlank || index == 0,
                    isLast = !separatorIsBlank || index == params.tokens.size - 1,
                    letterSpacing = if (token.length > 1) 0.3.sp else 0.sp,
                    textAlign = if (token.length > 1) X0.j_2.b.f() else X0.j_2.b.a(),
                    isError = errorText != null,
                    authColors
                )
            }
        }

        // Uses isNullOrBlank, unlike the isError check above, so a blank message colors the
        // borders but adds no text.
        if (!errorText.isNullOrBlank()) {
            val errorSpacing = 12.dp
            Text(
                text = errorText,
                modifier = Modifier.constrainAs(errorRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The 12dp margins above and below separate the message from the boxes and the
                    // parent edge.
                    top.linkTo(rowRef.bottom, margin = errorSpacing)
                    bottom.linkTo(parent.bottom, margin = errorSpacing)
                    width = d1.t_2.a_6.a()
                },
                color = authColors.error,
                style = AppTheme.typography.body.small,
            )
        }

        // Both selection colors get the same value inside the invisible field.
        CompositionLocalProvider(
            LocalTextSelectionColors provides TextSelectionColors(n0.v0_2.b.d(), n0.v0_2.b.d())
        ) {
            // Invisible field laid over the letter boxes that receives the actual input
            BasicTextField(
                value = fieldValue.value,
                onValueChange = { newValue ->
                    setFieldValue(fieldValue, onValueChangeFilter, params, onValueChange, newValue)
                },
                modifier = Modifier
                    .constrainAs(textFieldRef) {
                        // The overlay spans the row horizontally and reaches down to the bottom of
                        // the error message when one is shown.
                        start.linkTo(rowRef.start)
                        end.linkTo(rowRef.end)
                        top.linkTo(rowRef.top)
                        if (!errorText.isNullOrBlank()) {
                            bottom.linkTo(errorRef.bottom)
                        } else {
                            bottom.linkTo(rowRef.bottom)
                        }
                        height = d1.t_2.a_6.a()
                        width = d1.t_2.a_6.a()
                    }
                    .alpha(0f)
                    .autofill(autofillTypes) {
                        // Autofilled text is wrapped with the cursor at its end and then takes the
                        // same path as typed input.
                        setFieldValue(fieldValue, onValueChangeFilter, params, onValueChange, newFieldValue(it))
                    }
                    .focusRequester(focusRequester),
                textStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp),
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = keyboardType,
                    imeAction = S0.r_2.b.b(),
                ),
                keyboardActions = KeyboardActions(onDone = {
                    onImeAction(fieldValue.value.text)
                }),
                singleLine = true,
            )
        }
    }
}

@Composable
private fun AuthLetterField(
    modifier: Modifier,
    text: String,
    length: Int,
    isFirst: Boolean,
    isLast: Boolean,
    letterSpacing: TextUnit,
    textAlign: X0.j_2,
    isError: Boolean,
    colors: AuthCodeFieldColors,
) {
    // The transition animates the border color between the normal and error colors when isError
    // flips, instead of switching instantly.
    val transition = updateTransition(isError, label = "errorTransition")
    val borderColor by transition.animateColor(label = "errorColor") { error ->
        if (error) colors.error else colors.border
    }
    val textStyle = TextStyle(
        color = colors.text,
        fontSize = 24.sp,
        fontWeight = R0.B_2.b.b(),
        fontFamily = AppFonts.regular,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = 56.sp,
    )
    // The box size is derived from the measured text width: for a 3-character token, the measured
    // width of "000" plus 10dp of padding on each side, never below 56dp.
    val textWidth = measureTokenTextWidth(length, textStyle)
    val padding = 10.dp

    // This field is display only: it is disabled and ignores changes, because input arrives
    // through the overlay field.
    BasicTextField(
        value = text,
        onValueChange = { },
        modifier = modifier
            .z((textWidth + 2 * padding).coerceAtLeast(56.dp))
            .border(
                1.dp,
                borderColor,
                remember(isFirst, isLast) {
                    // Corners on the sides that join a neighbouring box stay square so the joined
                    // strip looks continuous.
                    val radius = 8.dp
                    RoundedCornerShape(
                        topStart = if (isFirst) radius else 0.dp,
                        topEnd = if (isLast) radius else 0.dp,
                        bottomEnd = if (isLast) radius else 0.dp,
                        bottomStart = if (isFirst) radius else 0.dp,
                    )
                }
            )
            .padding(horizontal = padding, vertical = padding),
        enabled = false,
        textStyle = textStyle,
        singleLine = true,
    )
}

/**
 * Places a collapsed cursor after the last character, for example TextRange(4, 4) for "1234".
 */
private fun newFieldValue(text: String): TextFieldValue =
    TextFieldValue(text, TextRange(text.length, text.length))

/**
 * The single path for both keyboard and autofill edits.
 */
private fun setFieldValue(
    fieldValue: MutableState<TextFieldValue>,
    onValueChangeFilter: (String) -> String,
    params: SpeedtestFeedbackParams,
    onValueChange: (String) -> Unit,
    newValue: TextFieldValue,
) {
    // TextFieldValue equality also compares the selection, so cursor-only moves still pass this
    // check, while identical values are skipped and do not call onValueChange again.
    if (newValue != fieldValue.value) {
        // The filter runs before truncation: with maxLength 6 and a filter that keeps digits,
        // "12a3456789" becomes "123456789" and then "123456".
        val text = onValueChangeFilter(newValue.text).take(params.maxLength)
        // The selection and composition come from the new value; only the text is replaced by the
        // filtered one.
        fieldValue.value = newValue.copy(text = text)
        // Callers receive the filtered, truncated text, not the raw input.
        onValueChange(text)
    }
}

// Width of a token made of `length` zero digits in the given style
@Composable
private fun measureTokenTextWidth(length: Int, style: TextStyle): Dp {
    val textMeasurer = rememberTextMeasurer()
    // The measurement is cached per length, style and measurer, so it reruns only when one of them
    // changes.
    val widthPx = remember(length, style, textMeasurer) {
        textMeasurer.measure("0".repeat(length), style).size.width
    }
    // The measurer returns pixels, so the current density converts the width to Dp.
    return with(LocalDensity.current) { widthPx.toDp() }
}
