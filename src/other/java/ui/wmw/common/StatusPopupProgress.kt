/*
 * Builds the progress popup body: a product badge image, an optional title and subtitle, then an
 * inner column holding a progress bar with an optional caption under it. The outer column spaces
 * its items 16 dp apart, while the inner one keeps the bar and caption only 4 dp apart so the
 * caption sits close to the bar. progress is passed to CompletePrimary unchanged, with no clamping
 * in this function. Unlike the error popup, it has no action button and even the title can be
 * omitted.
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
import com.alvavia.usurvey.product.ProductModel
import com.alvavia.usurvey.product.productInfo
import content.FeedbackReason
import content.ImageSource
import images.OnLogoAction
import indicators.CompletePrimary
import resolver.resolveAnnotated
import theme.AppTheme

/**
 * Progress popup content: device image, optional title and subtitle, a progress bar and optional detail text.
 */
@Composable
fun StatusPopupProgress(
    modifier: Modifier,
    progress: Float,
    title: FeedbackReason?,
    subtitle: FeedbackReason?,
    detail: FeedbackReason?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This uses the same force-unwrapped badge lookup as the error popup, so a null
        // productInfo result throws here too.
        OnLogoAction(
            painter = ImageSource.Res(productInfo(ProductModel.WM_W_d64)!!.badgeIcon()),
            description = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimens.layout.spacing.medium)
                .height(StringResolver.resolve(ErrorText.FW_UPDATE_PROGRESS)),
        )
        // The title is skipped when null and uses the small headline style, where the error popup
        // uses medium.
        title?.let {
            Text(
                text = resolveAnnotated(it),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline.small,
            )
        }
        // The subtitle uses the secondary text color, where the error popup's subtitle uses
        // tertiary.
        subtitle?.let {
            Text(
                text = resolveAnnotated(it),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.regular,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            CompletePrimary(
                modifier = Modifier.fillMaxWidth(),
                progress = progress,
            )
            // The caption is start-aligned in caption style, unlike the centered texts above, and
            // appears only when detail is non-null.
            detail?.let {
                Text(
                    text = resolveAnnotated(it),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.text.secondary,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.body.caption,
                )
            }
        }
    }
}
