/*
 * Builds, with the Splitties view DSL, the view tree for a speedtest contest sign-up screen: a
 * transparent header over a scrolling column with an app icon, title, subtitle, a prize card over
 * a background image, a username/password form, a terms checkbox and link, two buttons and a
 * footer note. Each control is created as a property, then placed into `scrollableContent` with
 * ConstraintLayout constraints, and `root` stacks a NestedScrollView holding that content under
 * the header. Kotlin runs property initializers in declaration order, so every view must be
 * declared before the container that adds it. The texts of the title, subtitle, prize and form
 * headings are not set here and are left for outside code, which also reads the public fields.
 */
package com.alvavia.usurvey.ui.app.speedtest.contest

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.dsl.add
import com.alvavia.usurvey.ui.model.CommonColor
import com.alvavia.usurvey.ui.model.Dimension
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Backgrounds
import com.alvavia.usurvey.ui.resources.Dimens
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.resources.Typefaces
import com.alvavia.usurvey.ui.resources.binding.setImage
import com.alvavia.usurvey.ui.resources.binding.setText
import com.alvavia.usurvey.ui.resources.binding.setTextColor
import com.alvavia.usurvey.ui.resources.binding.setTextSize
import com.alvavia.usurvey.ui.resources.binding.setTypeface
import com.alvavia.usurvey.ui.resources.binding.setBackground
import com.alvavia.usurvey.ui.resources.binding.px
import com.alvavia.usurvey.ui.util.view.fitSystemWindowsInWrapperActivity
import com.alvavia.usurvey.ui.view.button.WMButton
import com.alvavia.usurvey.ui.view.button.buttonWmColored
import com.alvavia.usurvey.ui.view.button.buttonWmText
import com.alvavia.usurvey.ui.view.header.ScreenHeader
import com.alvavia.usurvey.ui.view.header.reactiveToolbar
import com.alvavia.usurvey.ui.view.header.screenHeaderUi
import com.alvavia.usurvey.ui.view.staticViewId
import splitties.dimensions.dip
import splitties.views.dsl.constraintlayout.constraintLayout
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.constraintlayout.matchConstraints
import splitties.views.dsl.constraintlayout.parentId
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.checkBox
import splitties.views.dsl.core.endMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.inflate
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.startMargin
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.existingOrNewId

/**
 * Implements Splitties `Ui`: `ctx` feeds every view factory below, and `root` is the single view
 * handed to whoever shows this screen.
 */
class SpeedtestContestUI(override val ctx: Context) : Ui {

    companion object {
        /**
         * Used both as the logo's width and height and as the card's inner start and end insets,
         * so the prize text sits as far from the left edge as the logo sits from the right; at
         * density 2, dip(24) gives 48px.
         */
        private const val CARD_LOGO_DIMENS_DP = 24
    }

    // HEADER
    val header: ScreenHeader<SpeedtestContest.Request> = screenHeaderUi(
        staticViewId("header"),
        toolbarFactory = {
            reactiveToolbar(staticViewId("toolbar")) {
                setNavigationIcon(Icons.NAVIGATION_CLOSE)
                setBackground(Backgrounds.TRANSPARENT)
            }
        }
    ) {
        // Both header and toolbar are transparent, so the scroll content beneath shows through;
        // the header is added to `root` after the scroll view and therefore draws over it.
        setBackground(Backgrounds.TRANSPARENT)
    }

    // CONTENT
    private val appIcon = imageView(staticViewId("appIcon")) {
        // CENTER_INSIDE only shrinks the launcher icon if needed and never enlarges it, so the
        // icon's wrapContent size stays its natural size.
        setImage(Image.Res(R.mipmap.ic_launcher))
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    val title = textView(staticViewId("title")) {
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimens.TEXT_SIZE_SUPER_TITLE)
        gravity = Gravity.CENTER
    }

    val subtitle = textView(staticViewId("subtitle")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        gravity = Gravity.CENTER
    }

    /**
     * FIT_XY stretches the image to whatever box the constraints give it (below the subtitle down
     * to the bottom), ignoring its aspect ratio.
     */
    private val bg = imageView(staticViewId("niceBackground")) {
        setImage(Image.Res(R.drawable.bg_contest))
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Public so the caller can put the prize amount in; at 44dp bold it is the largest text on the
     * card.
     */
    val cardContainerPrize = textView(staticViewId("prize")) {
        setTextColor(CommonColor.Res(R.color.default_text_primary_inverse))
        setTextSize(Dimension.Dp(44))
        setTypeface(Typefaces.BOLD)
    }
    /**
     * The fixed caption under the prize, using the same inverse text color as the prize and logo
     * so all three read against the card image.
     */
    private val cardContainerInfo = textView(staticViewId("info")) {
        setText(Text.Resource(R.string.contest_store_credit), false)
        setTextColor(CommonColor.Res(R.color.default_text_primary_inverse))
        setTypeface(Typefaces.BOLD)
        setTextSize(Dimension.Dp(12))
    }
    private val cardContainerLogo = imageView(staticViewId("logo")) {
        // The icon is tinted with the same inverse color as the card texts instead of keeping its
        // own colors.
        setImage(Icons.UBNT_U.tinted(CommonColor.Res(R.color.default_text_primary_inverse)))
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Card drawn from the `img_card` drawable; the 3px elevation casts a shadow and keeps it
     * visually above `bg`, which is added to the parent earlier.
     */
    private val cardContainer = constraintLayout(staticViewId("cardContainer")) {
        setBackground(Image.Res(R.drawable.img_card))
        elevation = 3f

        // Prize runs from the card's start to the logo's start; horizontalBias 0 keeps it
        // left-aligned, and constrainedWidth makes long text wrap before the logo instead of
        // running under it.
        add(cardContainerPrize, lParams(wrapContent, wrapContent) {
            topToTop = parentId
            topMargin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)

            startToStart = parentId
            endToStart = cardContainerLogo.existingOrNewId
            startMargin = dip(CARD_LOGO_DIMENS_DP)
            endMargin = px(Dimens.CONTENT_ITEM_HORIZONTAL)
            horizontalBias = 0F

            constrainedWidth = true
        })
        add(cardContainerLogo, lParams(dip(CARD_LOGO_DIMENS_DP), dip(CARD_LOGO_DIMENS_DP)) {
            endToEnd = parentId
            endMargin = dip(CARD_LOGO_DIMENS_DP)

            // The logo's top follows the prize text's top, not the card's, so the two line up
            // however tall the prize text is.
            topToTop = cardContainerPrize.existingOrNewId
        })
        // Spans from the prize's start to the logo's end; horizontalBias 1 right-aligns the
        // caption so it ends under the logo at the card's bottom.
        add(cardContainerInfo, lParams(wrapContent, wrapContent) {
            bottomToBottom = parentId
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL_LARGE)

            startToStart = cardContainerPrize.existingOrNewId
            endToEnd = cardContainerLogo.existingOrNewId
            horizontalBias = 1F
        })
    }

    val formTitle = textView(staticViewId("formTitle")) {
        setTextSize(Dimens.TEXT_SIZE_TITLE)
        gravity = Gravity.CENTER
    }

    val formSubtitle = textView(staticViewId("formSubtitle")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        gravity = Gravity.CENTER
    }

    /**
     * Assigned inside `fieldUsernameLayout`'s init block, which runs during construction, so it is
     * set by the time the constructor returns.
     */
    lateinit var fieldUsername: TextInputEditText

    @Suppress("EXPERIMENTAL_API_USAGE")
    val fieldUsernameLayout = inflate<TextInputLayout>(R.layout.view_input_layout, staticViewId("usernameLayout")) {
        // The inflated layout must provide a TextInputEditText as the layout's edit text;
        // otherwise this cast throws and construction fails.
        fieldUsername = editText as TextInputEditText
        fieldUsername.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        fieldUsername.isSingleLine = true
        // IME_ACTION_NEXT makes the keyboard action key move focus on to the next field instead of
        // closing the keyboard.
        fieldUsername.imeOptions = EditorInfo.IME_ACTION_NEXT
        hint = Text.Resource(R.string.contest_form_username).asString(context)
        setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE)
    }

    lateinit var fieldPassword: TextInputEditText

    @Suppress("EXPERIMENTAL_API_USAGE")
    val fieldPasswordLayout = inflate<TextInputLayout>(R.layout.view_input_layout, staticViewId("passwordLayout")) {
        fieldPassword = editText as TextInputEditText
        // The password variation masks the typed characters; the end icon mode below adds a toggle
        // that lets the user reveal them.
        fieldPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        fieldPassword.maxLines = 1
        // IME_ACTION_DONE marks this as the last field, so the keyboard action key reads Done.
        fieldPassword.imeOptions = EditorInfo.IME_ACTION_DONE
        hint = Text.Resource(R.string.contest_form_password).asString(context)
        setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE)
        setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
    }

    val termsCheckBox = checkBox(staticViewId("terms")) {
        // The label goes through `toCharSequence`, while the input hints use `asString`.
        text = Text.Resource(R.string.contest_form_terms_title).toCharSequence(context)
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
    }
    val termsButton = textView(staticViewId("termsButton")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_HIGHLIGHT)
        setText(Text.Resource(R.string.contest_form_terms_and_conditions), false)
    }

    /**
     * Both buttons start in the Loaded state with their fixed labels.
     */
    val btnSubmit = buttonWmColored(staticViewId("submit")) {
        update(WMButton.State.Available.Loaded(Text.Resource(R.string.contest_form_btn_submit), true))
    }
    val btnLearnMore = buttonWmText(staticViewId("learnMore")) {
        update(WMButton.State.Available.Loaded(Text.Resource(R.string.contest_form_btn_learn_more), true))
    }

    val bottomInfo = textView(staticViewId("bottomInfo")) {
        setTextSize(Dimens.TEXT_SIZE_CAPTION)
        setTextColor(AppTheme.Color.TEXT_SECONDARY)
        setText(Text.Resource(R.string.contest_availability_info), true)
        gravity = Gravity.CENTER
    }

    /**
     * Vertical chain: every view from `appIcon` down to `bottomInfo` is constrained to the one
     * above and the one below, the first to the parent top and the last to the parent bottom, so
     * they lay out as one group; `bg` is outside the chain.
     */
    private val scrollableContent = constraintLayout(staticViewId("scrollableContent")) {
        add(appIcon, lParams(wrapContent, wrapContent) {
            topToTop = parentId
            // Pushes the icon below the overlaying header: for example, with a 48px status bar and
            // a 112px action bar, the margin is 48 + 112 / 2 = 104px.
            topMargin = (px(Dimens.STATUS_BAR_HEIGHT) + (px(Dimens.ACTION_BAR_SIZE) / 2))
            bottomToTop = title.existingOrNewId
            startToStart = parentId
            endToEnd = parentId
            leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            // The chain style is read only from the chain's first view, so setting it here packs
            // the whole column with no stretched gaps between items.
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        add(title, lParams(matchConstraints, wrapContent) {
            topToBottom = appIcon.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
            bottomToTop = subtitle.existingOrNewId
            startToStart = parentId
            endToEnd = parentId
            leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            constrainedWidth = true
        })
        add(subtitle, lParams(matchConstraints, wrapContent) {
            topToBottom = title.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
            bottomToTop = cardContainer.existingOrNewId
            startToStart = parentId
            endToEnd = parentId
            leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)
            rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL)

            constrainedWidth = true
        })
        // Fills from just below the subtitle to the bottom of the content at full width; being
        // added before the card and form, it draws behind them.
        add(bg, lParams(matchConstraints, matchConstraints) {
            topToBottom = subtitle.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_LARGE)
            bottomToBottom = parentId
            startToStart = parentId
            endToEnd = parentId
        })
        // Width comes from a dimen resource and the height from the ratio: "H,100:59" gives height
        // = width × 59 / 100, so a 300px-wide card is 177px tall. constrainedWidth keeps the card
        // within the large side margins on narrow screens.
        add(cardContainer, lParams(px(Dimension.Res(R.dimen.speedtest_contest_card_width)), matchConstraints) {
            topToBottom = subtitle.existingOrNewId
            topMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
            bottomToTop = formTitle.existingOrNewId
            bottomMargin = px(Dimens.CONTENT_EDGE_VERTICAL_EXTRA_LARGE)
            startToStart = parentId
            endToEnd = parentId
            leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            dimensionRatio = "H,100:59"
            constrainedWidth = true
        })
        // horizontalBias 0 left-aligns the form heading, while constrainedWidth wraps it inside
        // the large edge margins.
        add(formTitle, lParams(wrapContent, wrapContent) {
            bottomToTop = formSubtitle.existingOrNewId
            topToBottom = cardContainer.existingOrNewId
            verticalBias = 1F
            startToStart = parentId
            endToEnd = parentId
            leftMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            rightMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            constrainedWidth = true
            horizontalBias = 0F
        })
        add(formSubtitle, lParams(wrapContent, wrapContent) {
            topToBottom = formTitle.existingOrNewId
            topMargin = dip(4)
            bottomToTop = fieldUsernameLayout.existingOrNewId
            // The subtitle starts where the form title starts, so both headings share one left
            // edge 4dp apart vertically.
            startToStart = formTitle.existingOrNewId
            endToEnd = parentId
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            verticalBias = 1F
            constrainedWidth = true
            horizontalBias = 0F
        })
        add(fieldUsernameLayout, lParams(matchConstraints, wrapContent) {
            topToBottom = formSubtitle.existingOrNewId
            bottomToTop = fieldPasswordLayout.existingOrNewId
            startToStart = parentId
            endToEnd = parentId
            // The input rows sit 4dp further out than the other form rows: with a 64px edge margin
            // at density 2 the margin is 64 - 8 = 56px.
            val horizontalMargins = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE) - dip(4)
            leftMargin = horizontalMargins
            rightMargin = horizontalMargins
            verticalBias = 1F
        })
        add(fieldPasswordLayout, lParams(matchConstraints, wrapContent) {
            topToBottom = fieldUsernameLayout.existingOrNewId
            bottomToTop = termsCheckBox.existingOrNewId
            startToStart = parentId
            endToEnd = parentId
            val horizontalMargins = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE) - dip(4)
            leftMargin = horizontalMargins
            rightMargin = horizontalMargins
            verticalBias = 1F
        })
        // Checkbox and `termsButton` form a horizontal packed chain headed by the checkbox;
        // horizontalBias 0 pushes the pair to the start, and constrainedWidth lets the checkbox
        // label wrap so the link stays on screen.
        add(termsCheckBox, lParams(wrapContent, wrapContent) {
            topToBottom = fieldPasswordLayout.existingOrNewId
            // The button objects are positioned through their `root` views, whose ids are what the
            // neighbouring constraints refer to.
            bottomToTop = btnSubmit.root.existingOrNewId
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            startToStart = parentId
            startMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            endToStart = termsButton.existingOrNewId
            // re-applies the current end margin as a relative margin
            endMargin = endMargin
            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            verticalBias = 1F
            horizontalBias = 0F

            constrainedWidth = true
        })
        add(termsButton, lParams(wrapContent, wrapContent) {
            // Baseline alignment puts the link's text on the same line as the checkbox label, 2dp
            // after the checkbox ends.
            baselineToBaseline = termsCheckBox.existingOrNewId

            startToEnd = termsCheckBox.existingOrNewId
            startMargin = dip(2)
            endToEnd = parentId
            endMargin = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            verticalBias = 1F
        })
        // Submit spans the full width between the large edge margins, with `CONTENT_ITEM_VERTICAL`
        // spacing before the learn-more button.
        add(btnSubmit, lParams(matchConstraints, wrapContent) {
            topToBottom = termsCheckBox.existingOrNewId
            bottomToTop = btnLearnMore.root.existingOrNewId
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            startToStart = parentId
            endToEnd = parentId
            val horizontalMargins = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            leftMargin = horizontalMargins
            rightMargin = horizontalMargins
            verticalBias = 1F
        })
        add(btnLearnMore, lParams(matchConstraints, wrapContent) {
            topToBottom = btnSubmit.root.existingOrNewId
            bottomToTop = bottomInfo.existingOrNewId
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            startToStart = parentId
            endToEnd = parentId
            val horizontalMargins = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            leftMargin = horizontalMargins
            rightMargin = horizontalMargins
            verticalBias = 1F
        })
        // Last link of the vertical chain: its bottom is tied to the parent bottom, closing the
        // chain that starts at `appIcon`.
        add(bottomInfo, lParams(matchConstraints, wrapContent) {
            topToBottom = btnLearnMore.root.existingOrNewId
            bottomToBottom = parentId
            bottomMargin = px(Dimens.CONTENT_ITEM_VERTICAL)
            startToStart = parentId
            endToEnd = parentId
            val horizontalMargins = px(Dimens.CONTENT_EDGE_HORIZONTAL_LARGE)
            leftMargin = horizontalMargins
            rightMargin = horizontalMargins
            verticalBias = 1F
        })
    }

    // OVERALL LAYOUT
    override val root: View = constraintLayout(staticViewId("wizardLocationStepContainer")) {
        fitSystemWindowsInWrapperActivity = true

        // The scroll view fills the space between the parent's top and bottom and holds the whole
        // content column, which therefore scrolls under the header.
        add(view(::NestedScrollView, staticViewId("scrollview")) {
            add(scrollableContent, lParams(matchParent, wrapContent))
            // isFillViewport stretches the content to at least the viewport height when it is
            // shorter, so the chain and `bg` still reach the bottom of the screen.
            isFillViewport = true
        }, lParams(matchConstraints, wrapContent) {
            startToStart = parentId
            endToEnd = parentId
            topToTop = parentId
            bottomToBottom = parentId
            constrainedWidth = true
        })
        // Added last so it draws over the top of the scroll view; the content's top margin on
        // `appIcon` keeps the icon clear of it.
        add(header, lParams(matchConstraints, wrapContent) {
            topToTop = parentId
            startToStart = parentId
            endToEnd = parentId
        })
    }
}
