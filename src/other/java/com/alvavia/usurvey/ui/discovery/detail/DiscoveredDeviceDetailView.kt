/*
 * Shows the details of one discovered device and links the screen's views to the view model, which
 * supplies one observable stream per field. On view creation, a fixed set of default visibilities
 * is applied first. Each view-model stream is then subscribed until the view is destroyed, and
 * each emission writes into a view or the adapter. User input goes the other way: menu items, taps
 * on the name and brand image, clicks from adapter cells and picks in a links popup are each
 * mapped to an Event and dispatched to the view model. The toolbar model is cached in a field and
 * applied when the options menu is prepared. The view model's ShowDeviceEditor action opens the
 * device editor dialog.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.ChipGroup
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.text
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.DisposalState
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.device.DeviceInfoDialogFragment
import com.alvavia.usurvey.ui.discovery.bindDiscoveredDeviceImage
import com.alvavia.usurvey.ui.discovery.detail.adapter.DeviceInfoAdapter
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.ui.view.tags
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.analytics.AppScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class DiscoveredDeviceDetailView : BaseWifimanStatefulFragment<DiscoveredDeviceDetail.VM>() {

    /**
     * The view model is created lazily on first access. It receives this fragment as its owner and
     * the fragment arguments, or an empty Bundle when there are none, so it never gets null
     * params.
     */
    override val primaryViewModel: DiscoveredDeviceDetail.VM by ViewModelDelegate(
        DiscoveredDeviceDetail.VM::class.java,
        obtainLazyKodeinFromThis(),
        null,
        { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
        false
    )
    override val layoutResId: Int = R.layout.fragment_discovery_detail
    override val toolbarViewId: Int = R.id.toolbar
    override val toolbarMenuResId: Int = R.menu.discovery_detail

    /**
     * The adapter belongs to the fragment instance, not the view, so it outlives a destroyed view.
     * onViewCreated attaches it to each new RecyclerView.
     */
    private val deviceInfoAdapter = DeviceInfoAdapter()

    override val analyticsScreen: AppScreen = AppScreen.DICCOVERY_DEVICE_DETAIL

    // Fields
    private var toolbarModel: DiscoveredDeviceDetail.ToolbarModel? = null

    /**
     * The title starts empty. It only gets text when the name stream in bindValues writes
     * requireActionBar().title.
     */
    override fun onToolbarBoundToActivity() = withActionBar {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(true)
        title = ""
    }

    /**
     * Each icon is mutated before tinting so the tint does not spread to other drawables loaded
     * from the same resource. Edit and the two favorites items start hidden, and only the toolbar
     * model can make them visible.
     */
    override fun onMenuCreated() = withMenu {
        val iconColorPrimary = requireContext().getColorFromAttr(R.attr.iconColorPrimary)
        val iconColorFavorite = requireContext().getColorFromAttr(R.attr.iconColorFavorite)

        findItem(R.id.mEdit)?.let { item ->
            item.icon = requireContext().getVectorDrawable(R.drawable.ic_edit_black_24dp)
                .mutate()
                .tint(color = iconColorPrimary)
            item.isVisible = false
        }
        findItem(R.id.mAddToFavorites)?.let { item ->
            item.icon = requireContext().getVectorDrawable(R.drawable.ic_star_border_black_24dp)
                .mutate()
                .tint(color = iconColorPrimary)
            item.isVisible = false
        }
        findItem(R.id.mRemoveFromFavorites)?.let { item ->
            item.icon = requireContext().getVectorDrawable(R.drawable.ic_star_black_24dp)
                .mutate()
                .tint(color = iconColorFavorite)
            item.isVisible = false
        }
    }

    /**
     * Runs again after every invalidateOptionsMenu call from the toolbar model subscription and
     * copies the cached visibility flags onto the items. With no model cached yet, nothing
     * changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        toolbarModel?.let { model ->
            with(menu) {
                findItem(R.id.mEdit)?.isVisible = model.editVisible
                findItem(R.id.mAddToFavorites)?.isVisible = model.favoritesAddVisible
                findItem(R.id.mRemoveFromFavorites)?.isVisible = model.favoritesRemoveVisible
            }
        }
    }

    /**
     * Each of the three toolbar actions becomes a new Event instance for the view model and is
     * consumed by returning true. All other items, including home or up, are left to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.mEdit -> {
            primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.OpenDeviceEditor())
            true
        }
        R.id.mAddToFavorites -> {
            primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.Favorites.Add())
            true
        }
        R.id.mRemoveFromFavorites -> {
            primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.Favorites.Remove())
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collapsing layout
        with(requireView().findViewById<CollapsingToolbarLayout>(R.id.vDiscoveredDeviceDetailCollapsingLayout)) {
            isTitleEnabled = true
            setExpandedTitleGravity(Gravity.BOTTOM or Gravity.START)
            setExpandedTitleColor(ContextCompat.getColor(requireContext(), R.color.wifiman_transparent_white))
            setCollapsedTitleTextColor(requireContext().getColorFromAttr(R.attr.textColorPrimaryLight))
        }

        // Device information
        requireView().findViewById<RecyclerView>(R.id.vDiscoveredDeviceInfoRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = deviceInfoAdapter
            isNestedScrollingEnabled = false
        }

        // DeviceNameContainer
        requireView().findViewById<View>(R.id.vDeviceNameContainer)
            .findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage)
            .clicks()
            .map { DiscoveredDeviceDetail.Event.BrandClicked() }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        // Prepare views
        setupContentVisibility()

        // Bind values
        bindValues()

        // Setup features
        handleDeviceInfoEditor()
        handleManageByAppClicks()
        handleUbntProductCatalogClicks()
    }

    /**
     * Sets the start state before any data arrives: the progress bar and availability container
     * are shown, while the image, tags, uptime row and brand logo are hidden. The IPv6 container,
     * model text, latency and packet loss rows get no default here and keep whatever the layout
     * gives them until the visibility model emits.
     */
    private fun setupContentVisibility() {
        requireView().findViewById<MaterialProgressBar>(R.id.vLoadingProgress).setVisible(true)
        requireView().findViewById<SimpleDraweeView>(R.id.vDiscoveredDeviceImage).setVisible(false)
        requireView().findViewById<ChipGroup>(R.id.vTagsContainer).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.vDiscoveredDeviceUptimeLayout).setVisible(false)
        requireView().findViewById<LinearLayout>(R.id.vAvailabilityViewContainer).setVisible(true)
        requireView().findViewById<View>(R.id.vDeviceNameContainer)
            .findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage).setVisible(false)

        // Each emission of the visibility model resets every tracked view at once, overriding the
        // defaults above.
        primaryViewModel.visibilityModel()
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                requireView().findViewById<MaterialProgressBar>(R.id.vLoadingProgress).setVisibilityValue(it.loadingProgress)
                requireView().findViewById<SimpleDraweeView>(R.id.vDiscoveredDeviceImage).setVisibilityValue(it.image)
                requireView().findViewById<LinearLayout>(R.id.vIpv6Container).setVisibilityValue(it.ipv6Address)
                requireView().findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<TextView>(R.id.vModel).setVisibilityValue(it.model)
                requireView().findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage).setVisibilityValue(it.brandLogo)
                requireView().findViewById<ChipGroup>(R.id.vTagsContainer).setVisibilityValue(it.tags)
                requireView().findViewById<LinearLayout>(R.id.vAvailabilityViewContainer).setVisibilityValue(it.availability.container)
                // The same availability.container value controls both availability containers, so
                // they are always shown or hidden together.
                requireView().findViewById<LinearLayout>(R.id.vDiscoveredDeviceAvailabilityContainer).setVisibilityValue(it.availability.container)
                requireView().findViewById<LinearLayout>(R.id.vDiscoveredDeviceLatencyLayout).setVisibilityValue(it.availability.ping)
                requireView().findViewById<LinearLayout>(R.id.vDiscoveredDevicePacketLossLayout).setVisibilityValue(it.availability.packetLoss)
                requireView().findViewById<LinearLayout>(R.id.vDiscoveredDeviceUptimeLayout).setVisibilityValue(it.availability.uptime)
            }
    }

    /**
     * Subscribes every display stream until the view is destroyed. Streams with a lambda look up
     * their view on each emission. Streams given a consumer such as text() or tags() bind to the
     * view found once, at subscription time. That is why this must run after the layout exists,
     * inside onViewCreated.
     */
    private fun bindValues() {
        primaryViewModel.image(context = requireContext())
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                requireView().findViewById<SimpleDraweeView>(R.id.vDiscoveredDeviceImage).apply {
                    bindDiscoveredDeviceImage(deviceImageView = this, imageLayers = it)
                }
            }

        // Zero is dropped because Android never gives a real resource that id. When the stream
        // emits 0, the brand image keeps its previous drawable and visibility is left to the
        // visibility model.
        primaryViewModel.brandImageRes(context = requireContext())
            .filter { it != 0 }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                requireView().findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage).apply {
                        setImageDrawable(requireContext().getVectorDrawable(it))
                    }
            }

        primaryViewModel.tags(context = requireContext())
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, consumer = requireView().findViewById<ChipGroup>(R.id.vTagsContainer).tags())

        // One name value feeds both the name TextView and the action bar title, so the two stay in
        // step.
        primaryViewModel.name(context = requireContext())
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                requireView().findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<TextView>(R.id.vName)
                    .text = it
                requireActionBar().title = it
            }

        primaryViewModel.nameTypeface(context = requireContext())
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                requireView().findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<TextView>(R.id.vName)
                    .typeface = it
            }

        primaryViewModel.model()
            .subscribeUntil(
                untilEvent = DisposalState.VIEW_DESTROYED,
                consumer = requireView().findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<TextView>(R.id.vModel)
                    .text()
            )

        primaryViewModel.ipAddress(context = requireContext())
            .subscribeUntil(
                untilEvent = DisposalState.VIEW_DESTROYED,
                consumer = requireView().findViewById<TextView>(R.id.vIPAddress).text()
            )

        primaryViewModel.ipv6Address(context = requireContext())
            .subscribeUntil(
                untilEvent = DisposalState.VIEW_DESTROYED,
                consumer = requireView().findViewById<TextView>(R.id.vIPv6Address).text()
            )

        primaryViewModel.macAddress(context = requireContext())
            .subscribeUntil(
                untilEvent = DisposalState.VIEW_DESTROYED,
                consumer = requireView().findViewById<TextView>(R.id.vMAC).text()
            )

        primaryViewModel.latency(context = requireContext())
            .subscribeUntil(
                untilEvent = DisposalState.VIEW_DESTROYED,
                consumer = requireView().findViewById<TextView>(R.id.vDiscoveredDeviceLatencyValue).text()
            )

        primaryViewModel.packetLoss(context = requireContext())
            .subscribeUntil(
                untilEvent = DisposalState.VIEW_DESTROYED,
                consumer = requireView().findViewById<TextView>(R.id.vDiscoveredDevicePacketLossValue).text()
            )

        primaryViewModel.uptime(context = requireContext())
            .subscribeUntil(
                untilEvent = DisposalState.VIEW_DESTROYED,
                consumer = requireView().findViewById<TextView>(R.id.vDiscoveredDeviceOnlineDurationValue).text()
            )

        // Every list of more-info items emitted by the view model is handed to the adapter's
        // update.
        primaryViewModel.moreInfoItems(context = requireContext())
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                deviceInfoAdapter.update(it)
            }

        // Toolbar model
        primaryViewModel.toolbarModel(requireContext())
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                // The model must be stored before the menu is invalidated, because invalidation
                // makes onPrepareOptionsMenu read this field.
                toolbarModel = it
                requireActivity().invalidateOptionsMenu()
            }
    }

    private fun handleDeviceInfoEditor() {
        // A tap on the device name sends the same OpenDeviceEditor event as the toolbar edit item.
        // The view model then answers with the ShowDeviceEditor action observed below.
        requireView().findViewById<View>(R.id.vDeviceNameContainer)
            .findViewById<TextView>(R.id.vName)
            .clicks()
            .map { DiscoveredDeviceDetail.Event.OpenDeviceEditor() }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        // Actions are received on the Android main thread, so the fragment transaction runs on the
        // UI thread.
        primaryViewModel.observeEvent(DiscoveredDeviceDetail.Action.ShowDeviceEditor::class.java, AndroidSchedulers.mainThread())
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) {
                val tag = DIALOG_TAG_DEVICE_EDIT
                val transaction = requireFragmentManager().beginTransaction()
                val dialog = requireFragmentManager().findFragmentByTag(tag)
                // Any editor dialog still attached under the same tag is removed in the same
                // transaction that adds the new one, so repeated requests leave only one editor
                // open.
                if (dialog != null) {
                    transaction.remove(dialog)
                }
                // show(transaction, tag) adds the dialog to the transaction and commits it. The
                // dialog gets the MAC address carried by the action.
                DeviceInfoDialogFragment.newInstance(mac = it.mac).show(transaction, tag)
            }
    }

    private fun handleManageByAppClicks() {
        // Each manage-by-app click carries a tag from the adapter, which is forwarded unchanged in
        // the event.
        deviceInfoAdapter.observeManageByAppClicks
            .map { DiscoveredDeviceDetail.Event.ManageByAppClicks(tag = it) }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)
    }

    private fun handleUbntProductCatalogClicks() {
        // Direct clicks on the quick start guide, datasheet, store and product links each become
        // their matching ProductLinks event, carrying the adapter's tag.
        deviceInfoAdapter.observeQuickStartGuideClicks()
            .map { DiscoveredDeviceDetail.Event.ProductLinks.QuickStartGuide(tag = it) }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        deviceInfoAdapter.observeUbntDatasheetClicks()
            .map { DiscoveredDeviceDetail.Event.ProductLinks.Datasheet(tag = it) }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        deviceInfoAdapter.observeUbntStoreClicks()
            .map { DiscoveredDeviceDetail.Event.ProductLinks.Store(tag = it) }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        deviceInfoAdapter.observeProductClicks()
            .map { DiscoveredDeviceDetail.Event.ProductLinks.Product(tag = it) }
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED, onNext = primaryViewModel::dispatchToViewModel)

        // A more click supplies the clicked view and its links object. The popup is anchored to
        // that view, and each pick dispatches the event for that entry with the whole links object
        // as its tag.
        deviceInfoAdapter.observeMoreClicks()
            .subscribeUntil(untilEvent = DisposalState.VIEW_DESTROYED) { (v, links) ->
                PopupMenu(v.context, v).apply {
                    setOnMenuItemClickListener { item ->
                        when (item?.itemId) {
                            R.id.mQuickStartGuide -> {
                                primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.ProductLinks.QuickStartGuide(tag = links))
                            }
                            R.id.mDatasheet -> {
                                primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.ProductLinks.Datasheet(tag = links))
                            }
                            R.id.mProduct -> {
                                primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.ProductLinks.Product(tag = links))
                            }
                            R.id.mReplace -> {
                                primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.ProductLinks.Replace(tag = links))
                            }
                            R.id.mStore -> {
                                primaryViewModel.dispatchToViewModel(DiscoveredDeviceDetail.Event.ProductLinks.Store(tag = links))
                            }
                        }
                        // The listener returns true for every item, including ids not matched
                        // above, so the popup treats every pick as handled.
                        true
                    }
                    // The popup is shown only after inflation and the visibility pass, so it opens
                    // with its final set of entries.
                    inflate(R.menu.discovery_detail_links)
                    menu.apply {
                        // Only entry types present in the links list have their visibility
                        // changed. Any other entry keeps the visibility defined in the menu
                        // resource. If a type appears more than once, the last occurrence wins.
                        links.links.forEach {
                            when (it.type) {
                                DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.REPLACE -> findItem(R.id.mReplace)?.isVisible = it.visibleInMoreMenu
                                DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.PRODUCT -> findItem(R.id.mProduct)?.isVisible = it.visibleInMoreMenu
                                DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.QUICK_START_GUIDE -> findItem(R.id.mQuickStartGuide)?.isVisible = it.visibleInMoreMenu
                                DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.DATASHEET -> findItem(R.id.mDatasheet)?.isVisible = it.visibleInMoreMenu
                                DiscoveredDeviceDetail.InfoCellModel.ProductLinks.LinkType.STORE -> findItem(R.id.mStore)?.isVisible = it.visibleInMoreMenu
                            }
                        }
                    }
                }.show()
            }
    }

    // Companion
    companion object {
        /**
         * Fragment manager tag used both to find a previous editor dialog and to register the new
         * one.
         */
        private const val DIALOG_TAG_DEVICE_EDIT = "device"
    }
}
