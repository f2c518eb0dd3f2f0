/*
 * Binds the single AppUIStateManager for the app. The implementation is built from a Context, one
 * persistent store per screen state, an ObsaTix DAO and the SettingsManager, all resolved from the
 * same container.
 */
package com.alvavia.usurvey.model.ui.state

import android.content.Context
import com.alvavia.usurvey.model.db.obsatix.ObsaTixUiStatePersistentDao
import com.alvavia.usurvey.model.db.ui.bluetooth.BluetoothListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.channels.ChannelsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.discovery.DiscoveryListUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.permission.PermissionsUiStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wireless.WirelessHomeStatePersistentDB
import com.alvavia.usurvey.model.db.ui.wlist.SignalListUiStatePersistentDB
import com.alvavia.usurvey.model.settings.SettingsManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val modelUiStateModule = DI.Module("model.ui.state") {

    // As a Kodein singleton, it is built lazily on the first retrieval and then shared by every
    // caller of this container.
    bind<AppUIStateManager>() with singleton {
        // Arguments are passed by position, so their order must match the implementation's
        // constructor. Each type must be bound elsewhere in the container, or resolution fails
        // when the manager is first retrieved.
        AppUIStateManagerImpl(
            instance<Context>(),
            instance<SignalListUiStatePersistentDB>(),
            instance<BluetoothListUiStatePersistentDB>(),
            instance<DiscoveryListUiStatePersistentDB>(),
            instance<PermissionsUiStatePersistentDB>(),
            instance<ChannelsUiStatePersistentDB>(),
            instance<WirelessHomeStatePersistentDB>(),
            instance<ObsaTixUiStatePersistentDao>(),
            instance<SettingsManager>()
        )
    }
}
