/*
 * Builds three composable preview lambdas. The first draws a catalog icon tinted with the theme's
 * primary colour. The other two render AccountPickerScreen against in-memory AccountRepository
 * implementations. Each fake exposes MutableStateFlow values for the title, account list, edit
 * mode, subtitle and footer, so the screen reads fixed data without any loading.
 */
package app.account

import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.Catalog
import kotlinx.coroutines.flow.MutableStateFlow
import model.Label
import theme.AppTheme
import visuals.IconImage

internal object AccountPickerComposables {

    /**
     * Previews only: an icon and the picker screen in default and edit modes.
     */
    val firstPreview: @Composable () -> Unit = {
        Catalog.keyV1.IconImage(Modifier.v(20.dp), AppTheme.colors.palette.primary.regular)
    }

    /**
     * Passes an empty onDone lambda, so finishing in the preview triggers nothing.
     */
    val secondPreview: @Composable () -> Unit = {
        AccountPickerScreen(
            state = FakeAccountPickerState(),
            onDone = { },
        )
    }

    val thirdPreview: @Composable () -> Unit = {
        AccountPickerScreen(
            state = FakeAccountPickerEditState(),
            onDone = { },
        )
    }

    /**
     * Each instance builds its own flows, so this fake shares no state with the edit-mode fake.
     */
    private class FakeAccountPickerState : AccountRepository {
        override val title = MutableStateFlow(Label.TextLabel("Your Accounts"))
        /**
         * The list comes from previewAccounts(), which is called again for every new instance.
         */
        override val accounts = MutableStateFlow(previewAccounts())
        /**
         * DEFAULT here is the only field that differs from the edit-mode fake.
         */
        override val editMode = MutableStateFlow(EditMode.DEFAULT)
        override val subtitle = MutableStateFlow(Label.TextLabel("Done"))
        override val footer = MutableStateFlow(Label.TextLabel("Add Account"))
        /**
         * Refresh, logout, save and remove do nothing, so previews stay fixed.
         */
        override suspend fun refresh() { }
        override suspend fun logout() { }
        override suspend fun saveAccount(account: Account) { }
        override suspend fun removeAccount(account: Account) { }
    }

    /**
     * Same as the default state except editMode is EDIT, to preview the editing layout.
     */
    private class FakeAccountPickerEditState : AccountRepository {
        override val title = MutableStateFlow(Label.TextLabel("Your Accounts"))
        override val accounts = MutableStateFlow(previewAccounts())
        /**
         * EDIT starts the screen in editing mode, with the same title, accounts and labels as the
         * default fake.
         */
        override val editMode = MutableStateFlow(EditMode.EDIT)
        override val subtitle = MutableStateFlow(Label.TextLabel("Done"))
        override val footer = MutableStateFlow(Label.TextLabel("Add Account"))
        override suspend fun refresh() { }
        override suspend fun logout() { }
        override suspend fun saveAccount(account: Account) { }
        override suspend fun removeAccount(account: Account) { }
    }
}
