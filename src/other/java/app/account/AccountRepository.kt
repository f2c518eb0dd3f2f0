/*
 * Contract for an account source that exposes the account list, title, subtitle, footer and edit
 * mode as flows, plus suspend operations to log out, refresh, save and remove accounts.
 */
package app.account

import kotlinx.coroutines.flow.Flow
import model.Label

interface AccountRepository {
    val accounts: Flow<List<Account>>
    val title: Flow<Label>
    val subtitle: Flow<Label>
    val footer: Flow<Label>
    val editMode: Flow<EditMode>
    suspend fun logout()
    suspend fun refresh()
    suspend fun saveAccount(account: Account)
    suspend fun removeAccount(account: Account)

}
