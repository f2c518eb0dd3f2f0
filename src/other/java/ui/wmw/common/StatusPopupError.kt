/*
 * Builds the error popup body as a column spaced 16 dp apart: a product badge image, a centered
 * title, and a subtitle and text button that each appear only when their argument is non-null. The
 * button's label comes from detail while its click runs action, so action can only be triggered
 * when detail is non-null. The default action does nothing.
 */
package ui.wmw.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import assets.ErrorText
import assets.StringResolver
import buttons.TextAction
import com.alvavia.usurvey.product.ProductModel
import com.alvavia.usurvey.product.productInfo
import content.FeedbackReason
import content.ImageSource
import images.OnLogoAction
import resolver.resolveAnnotated
import resolver.resolveText
import theme.AppTheme

/**
 * Error popup content: device image, title, optional subtitle and an optional action button.
 */
@Composable
fun StatusPopupError(
    modifier: Modifier,
    title: FeedbackReason,
    subtitle: FeedbackReason?,
    detail: FeedbackReason?,
    action: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // productInfo's result is force-unwrapped, so a null entry for this model throws during
        // composition.
        OnLogoAction(
            painter = ImageSource.Res(productInfo(ProductModel.WM_W_d64)!!.badgeIcon()),
            description = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimens.layout.spacing.medium)
                .height(StringResolver.resolve(ErrorText.ADOPTION_FAILED)),
        )
        // The title is always shown, in primary color with medium headline style; the subtitle
        // below uses the tertiary color and regular body style.
        Text(
            text = resolveAnnotated(title),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline.medium,
        )
        subtitle?.let {
            Text(
                text = resolveAnnotated(it),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.tertiary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.regular,
            )
        }
        // The label is resolved with resolveText, while the other texts here use resolveAnnotated.
        detail?.let {
            TextAction(
                modifier = Modifier.fillMaxWidth(),
                onClick = action,
                label = resolveText(it),
            )
        }
    }
}
