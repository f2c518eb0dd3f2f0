/*
 * Draws a selection screen with a back toolbar, a header, a scrolling list of rows, an optional
 * go-back button and a bottom subtitle button, all fed by state flows on vm. Each flow is read
 * with collectAsState, so any new value recomposes only what depends on it. Every click launches a
 * suspend call on vm from one composition-scoped coroutine scope. The layout stacks from the
 * bottom: subtitle button on the parent bottom, go-back button above it, and the list filling the
 * space between the header and whichever button is highest.
 */
package Z9

import K9.ToolbarAction
import K9.ToolbarDefaults
import K9.UiToolbar
import L9.screenContainer
import Y9.ButtonRow
import Y9.TitleText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ja.UiTheme
import kotlinx.coroutines.launch
import qa.resolveAnnotatedString
import qa.resolveString
import ui.component.button.UiButtonPlain

@Composable
fun UiMFAMethodPickerLayout(vm: FeedbackReason) {
    // Remembered across recompositions and cancelled when this composable leaves composition, so
    // any vm call still running at that point is cancelled too.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            UiToolbar(
                title = resolveString(vm.title.collectAsState().value),
                elevation = ToolbarDefaults.elevation,
                navigationAction = ToolbarAction.Back,
                onNavigationClick = {
                    coroutineScope.launch { vm.onNavigationClick() }
                }
            )
        },
        content = { scaffoldPadding ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .screenContainer()
                    .padding(scaffoldPadding)
            ) {
                // The goBackButton reference is created on every pass even when that button is not
                // composed. Only the list's conditional link and the if below decide whether it is
                // used.
                val (header, methodList, goBackButton, subtitleButton) = createRefs()
                val horizontalMargin = UiTheme.dimens.spacing.horizontal.margin
                val verticalMargin = UiTheme.dimens.spacing.vertical.margin
                // Both buttons share this inset, taken from the horizontal margin together with
                // 32.dp, instead of the plain horizontalMargin used by the header and list.
                val buttonMargin = UiTheme.dimens.spacing.horizontal.marginPlus(32.dp)

                TitleText(
                    modifier = Modifier.constrainAs(header) {
                        // 親の左右端に合わせ、水平方向のマージンを適用
                        start.linkTo(parent.start, horizontalMargin)
                        end.linkTo(parent.end, horizontalMargin)
                        top.linkTo(parent.top, verticalMargin)
                        // The width spans exactly the space between the start and end anchors,
                        // less the margins on each side.
                        width = Dimension.fillToConstraints
                    },
                    text = resolveAnnotatedString(vm.header.collectAsState().value).toString()
                )

                // Read once and used both in the list's constraints and in the button's if, so the
                // anchor and the button appear or vanish in the same recomposition.
                val goBackVisible = vm.goBackVisible.collectAsState().value
                val methods = vm.methods.collectAsState().value

                LazyColumn(
                    modifier = Modifier.constrainAs(methodList) {
                        // The list spans the full parent width, and its margins are applied as
                        // contentPadding instead, so rows scroll inside that padded area.
                        centerHorizontallyTo(parent)
                        top.linkTo(header.bottom)
                        // 戻るボタン表示中はその上端まで、非表示ならサブタイトルボタンの上端までリストを伸ばす
                        if (goBackVisible) {
                            bottom.linkTo(goBackButton.top)
                        } else {
                            bottom.linkTo(subtitleButton.top)
                        }
                        width = Dimension.fillToConstraints
                        // The height is bounded by the header bottom and the button top, so the
                        // list scrolls within that gap instead of pushing the buttons off screen.
                        height = Dimension.fillToConstraints
                    },
                    contentPadding = PaddingValues(horizontal = horizontalMargin, vertical = verticalMargin),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Rows are keyed by id so they keep their identity when the list changes.
                    // LazyColumn throws if two methods share an id.
                    items(methods, key = { it.id }) { method ->
                        ButtonRow(
                            onItemClick = {
                                // クリックされたらそのメソッドを選択する
                                coroutineScope.launch { vm.selectMethod(it.id) }
                            },
                            item = method
                        )
                    }
                }

                if (goBackVisible) {
                    UiButtonPlain(
                        modifier = Modifier.constrainAs(goBackButton) {
                            start.linkTo(parent.start, buttonMargin)
                            end.linkTo(parent.end, buttonMargin)
                            // Sits verticalMargin above the subtitle button, which is why the list
                            // stops at this button's top while it is shown.
                            bottom.linkTo(subtitleButton.top, verticalMargin)
                            width = Dimension.fillToConstraints
                        },
                        text = resolveString(vm.goBackText.collectAsState().value),
                        onClick = {
                            coroutineScope.launch { vm.goBack() }
                        }
                    )
                }

                // Always composed and pinned to the parent bottom, so it is the base the other
                // anchors build on.
                UiButtonPlain(
                    modifier = Modifier.constrainAs(subtitleButton) {
                        start.linkTo(parent.start, buttonMargin)
                        end.linkTo(parent.end, buttonMargin)
                        bottom.linkTo(parent.bottom, verticalMargin)
                        width = Dimension.fillToConstraints
                    },
                    text = resolveString(vm.subtitleText.collectAsState().value),
                    enabled = vm.subtitleEnabled.collectAsState().value,
                    onClick = {
                        coroutineScope.launch { vm.onSubtitleClick() }
                    }
                )
            }
        }
    )
}
