/*
 * Builds the view state for an internet-info panel and turns its menu clicks into routing events.
 * ISP info from the UISP controller feeds two flows: a menu list, and a panel model that also
 * combines public IP status, connection state and internet availability. The model is built on top
 * of the menu flow, using only whether the menu is empty. Both flows use replay(1).refCount(), so
 * one upstream subscription is shared and late subscribers get the last value at once.
 * processMenuEvent reads the ISP info once and posts a dial, email or browser event for the
 * clicked item.
 */
package com.alvavia.usurvey.ui.view.network

import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.publicip.PublicIP
import com.alvavia.usurvey.model.uisp.UispController
import com.alvavia.usurvey.network.InternetAvailability
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.arch.routing.ViewRouter
import com.alvavia.usurvey.ui.arch.routing.ViewRouting
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.resources.Icons
import com.alvavia.usurvey.ui.view.header.MenuItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

class InternetInfoOperatorImpl(
    private val publicIPService: PublicIP.Service,
    private val networkConnection: NetworkConnectionManager,
    private val uispController: UispController,
    private val viewRouter: ViewRouter
) : InternetInfoOperator,
    NetworkConnectionUIMixin {

    /**
     * Each ISP info emission builds a new list with one action per non-null contact field, always
     * ordered phone, mail, website. Example: phone and website set, email null gives two items. A
     * state without data gives an empty list.
     */
    override val menuItems: Flowable<List<MenuItem<InternetInfo.Event.MenuItemClicked>>> =
        uispController.ispInfo
            .map { contentState ->
                val content = mutableListOf<MenuItem<InternetInfo.Event.MenuItemClicked>>()

                contentState.dataOrNull()?.let { data ->
                    val ispName = data.name ?: ""

                    if (data.contactPhone != null) {
                        content += MenuItem.Action(
                            title = Text.Factory(ISPMenuItem.PHONE.name) { it.getString(R.string.isp_support_contact_phone, ispName) },
                            icon = Image.Res(R.drawable.ic_outline_call_24).tinted(AppTheme.Color.ICON_SECONDARY),
                            value = InternetInfo.Event.MenuItemClicked(ISPMenuItem.PHONE)
                        )
                    }

                    if (data.contactEmail != null) {
                        content += MenuItem.Action(
                            title = Text.Factory(ISPMenuItem.MAIL.name) { it.getString(R.string.isp_support_contact_email, ispName) },
                            icon = Image.Res(R.drawable.ic_outline_mail_outline_24).tinted(AppTheme.Color.ICON_SECONDARY),
                            value = InternetInfo.Event.MenuItemClicked(ISPMenuItem.MAIL)
                        )
                    }

                    if (data.websiteUrl != null) {
                        content += MenuItem.Action(
                            title = Text.Factory(ISPMenuItem.WEBSITE.name) { it.getString(R.string.isp_support_website, ispName) },
                            icon = Icons.NETWORK.tinted(AppTheme.Color.ICON_SECONDARY),
                            value = InternetInfo.Event.MenuItemClicked(ISPMenuItem.WEBSITE)
                        )
                    }
                }

                return@map content.toList()
            }
            .replay(1)
            .refCount()

    /**
     * combineLatest emits only after all five sources have emitted at least once, then again on
     * any change. distinctUntilChanged drops models equal to the previous one.
     */
    override val internetInfo: Flowable<InternetInfo.Model> =
        Flowables.combineLatest(
            publicIPService.status,
            networkConnection.state,
            networkConnection.internet,
            uispController.ispInfo,
            menuItems.map { it.isNotEmpty() }
        ) { ipStatus, connectionState, internetAvailability, controllerState, hasMenuItems ->

            val color = when (connectionState.state) {
                // While connected, the colour comes from internet availability, so a connected
                // link with no internet shows the availability colour instead of the connection
                // colour.
                NetworkConnection.State.CONNECTED -> internetAvailability.color
                else -> connectionState.state.color
            }

            // The ISP logo is used only when data is available and the logo is not Image.None.
            // Otherwise the network icon is tinted with the colour chosen above.
            val iconModel = when (controllerState) {
                is ApiDataState.Available -> if (controllerState.data.logo !is Image.None) {
                    controllerState.data.logo
                } else {
                    Icons.NETWORK.tinted(color)
                }

                else -> Icons.NETWORK.tinted(color)
            }

            // The when covers all three availability subtypes without an else branch.
            val title = Text.Resource(
                when (internetAvailability) {
                    is InternetAvailability.Available -> R.string.internet_connection_available
                    is InternetAvailability.Unavailable -> R.string.internet_connection_unavailable
                    is InternetAvailability.InProgress -> R.string.internet_connection_check_in_progress
                }
            )

            // The subtitle tries the controller's ISP name first, then the ISP name from the
            // public IP status, and otherwise hides the subtitle.
            val subtitle = when {
                // requireData() and !! run only after the same state passed the non-null name
                // check.
                controllerState.dataOrNull()?.name != null -> Text.String(controllerState.requireData().name!!)

                ipStatus is ApiDataState.Available -> ipStatus.data.ispName?.let { ispName -> Text.String(ispName) }
                    ?: Text.Hidden

                else -> Text.Hidden
            }

            InternetInfo.Model(
                icon = iconModel,
                internetAvailability = title,
                internetAvailabilityColor = color,
                provider = subtitle,
                menuAvailable = hasMenuItems
            )
        }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * The ISP info is read with firstOrError, so the action uses whatever value the flow emits
     * first. If the clicked field is null, the Completable finishes without routing.
     */
    override fun processMenuEvent(event: InternetInfo.Event.MenuItemClicked): Completable =
        uispController.ispInfo
            .firstOrError()
            .flatMapCompletable { ispControllerState ->
                when (event.id as? ISPMenuItem ?: return@flatMapCompletable Completable.complete()) {
                    ISPMenuItem.PHONE -> ispControllerState.dataOrNull()?.contactPhone
                        ?.let { phoneNumber ->
                            viewRouter.postRouterEvent(ViewRouting.Event.System.CallDial(phoneNumber))
                        }
                        ?: Completable.complete()

                    ISPMenuItem.MAIL -> ispControllerState.dataOrNull()?.contactEmail
                        ?.let { email ->
                            viewRouter.postRouterEvent(
                                ViewRouting.Event.System.EmailComposer(Text.String(email), Text.Hidden, Text.Hidden)
                            )
                        }
                        ?: Completable.complete()

                    ISPMenuItem.WEBSITE -> ispControllerState.dataOrNull()?.websiteUrl
                        ?.let { websiteUrl ->
                            viewRouter.postRouterEvent(ViewRouting.Event.OpenBrowser(websiteUrl))
                        }
                        ?: Completable.complete()
                }
            }

    /**
     * The constant names serve as the Text.Factory keys for the titles, and the constants are the
     * ids carried by click events.
     */
    private enum class ISPMenuItem { PHONE, MAIL, WEBSITE }
}
