/*
 * Shows the details of one discovered network device and passes the user's actions back to its
 * view model as events. Once the view model is connected, the fragment sets up the collapsing
 * toolbar and the info list, sets default visibilities, then subscribes each view to its own
 * view-model stream. Menu visibility comes from the latest cached toolbar model, which is
 * reapplied whenever that model changes. Taps on the name, brand logo, menu items and adapter rows
 * become Event objects, while the view model's ShowDeviceEditor action opens the editor dialog.
 */
package com.alvavia.usurvey.ui.discovery.detail

import android.os.Bundle
import android.support.design.chip.ChipGroup
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.viewModel
import com.alvavia.usurvey.R
import com.alvavia.usurvey.ui.arch.base.fragment.BaseWifimanStatefulFragment
import com.alvavia.usurvey.ui.device.DeviceInfoDialogFragment
import com.alvavia.usurvey.ui.discovery.bindDiscoveredDeviceImage
import com.alvavia.usurvey.ui.discovery.detail.adapter.DeviceInfoAdapter
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.ui.view.tags
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import io.reactivex.android.schedulers.AndroidSchedulers
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class DiscoveredDeviceDetailFragment : BaseWifimanStatefulFragment<DiscoveredDeviceDetailFragmentModel>() {

    companion object {
        /**
         * Fragment-manager tag for the editor dialog; handleDeviceInfoEditor looks it up to remove
         * any earlier editor before showing a new one.
         */
        private const val DIALOG_TAG_DEVICE_EDIT = "device"

        /**
         * The IP address is stored in the arguments Bundle under the key "ipAddress", so it is
         * kept when the system recreates the fragment.
         */
        fun newInstance(ipAddress: String): DiscoveredDeviceDetailFragment {
            return DiscoveredDeviceDetailFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("ipAddress", ipAddress)
                }
            }
        }
    }

    override val viewModel: DiscoveredDeviceDetailFragmentModel by viewModel()

    override val layoutResId: Int = R.layout.fragment_discovery_detail
    override val toolbarViewId: Int = R.id.vDiscoveredDeviceDetailToolbar
    override val toolbarMenuResId: Int = R.menu.discovery_detail

    private val deviceInfoAdapter = DeviceInfoAdapter()

    /**
     * The latest toolbar state from the view model; it stays null until the first emission, and
     * until then onPrepareOptionsMenu leaves the menu items as onMenuCreated set them.
     */
    private var toolbarModel: DiscoveredDeviceDetailFragmentModel.ToolbarModel? = null

    override fun onToolbarBoundToActivity() = withActionBar {

    }

    /**
     * All three items start hidden so no action shows before the view model says which ones apply.
     * mutate() gives each icon its own drawable state, so tinting it does not change other uses of
     * the same vector resource.
     */
    override fun onMenuCreated() = withMenu {
        val iconColorPrimary = requireContext().getColorFromAttr(R.attr.iconColorPrimary)
        val iconColorFavorite = requireContext().getColorFromAttr(R.attr.iconColorFavorite)

        it.findItem(R.id.mEdit)?.apply {
            val raw = requireContext().getVectorDrawable(R.drawable.ic_edit_black_24dp).mutate()
            icon = raw.tint(iconColorPrimary)
            isVisible = false
        }
        it.findItem(R.id.mAddToFavorites)?.apply {
            val raw = requireContext().getVectorDrawable(R.drawable.ic_star_border_black_24dp).mutate()
            icon = raw.tint(iconColorPrimary)
            isVisible = false
        }
        // The remove-from-favorites icon is the filled star in the favorite color, while the other
        // two use the primary icon color.
        it.findItem(R.id.mRemoveFromFavorites)?.apply {
            val raw = requireContext().getVectorDrawable(R.drawable.ic_star_black_24dp).mutate()
            icon = raw.tint(iconColorFavorite)
            isVisible = false
        }
    }

    /**
     * Runs after each invalidateOptionsMenu call made in bindValues. The toggles are applied only
     * when a toolbar model is cached.
     */
    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
        toolbarModel?.let {
            menu?.findItem(R.id.mEdit)?.isVisible = it.editVisible
            menu?.findItem(R.id.mAddToFavorites)?.isVisible = it.favoritesAddVisible
            menu?.findItem(R.id.mRemoveFromFavorites)?.isVisible = it.favoritesRemoveVisible
        }
    }

    /**
     * The three known items return true to mark them handled; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Tapping the device name dispatches this same event, so both paths lead to the same
            // editor flow.
            R.id.mEdit -> viewModel.dispatchToViewModel(DiscoveredDeviceDetailFragmentModel.Event.OpenDeviceEditor())
            R.id.mAddToFavorites -> viewModel.dispatchToViewModel(DiscoveredDeviceDetailFragmentModel.Event.Favorites.Add())
            R.id.mRemoveFromFavorites -> viewModel.dispatchToViewModel(DiscoveredDeviceDetailFragmentModel.Event.Favorites.Remove())
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Order matters: the views are configured first, then setupContentVisibility applies default
     * visibilities, and only then do bindValues and the click handlers subscribe to view-model
     * streams.
     */
    override fun onViewModelConnected(savedInstanceState: Bundle?) {
        super.onViewModelConnected(savedInstanceState)

        // With the title enabled on the collapsing layout, the title set through the action bar in
        // bindValues is drawn here, expanded at start-bottom and collapsed in the primary light
        // text color.
        view!!.findViewById<CollapsingToolbarLayout>(R.id.vDiscoveredDeviceDetailCollapsingLayout).apply {
            this.isTitleEnabled = true
        }

        view!!.findViewById<CollapsingToolbarLayout>(R.id.vDiscoveredDeviceDetailCollapsingLayout).apply {
            this.expandedTitleGravity = Gravity.START or Gravity.BOTTOM
        }

        view!!.findViewById<CollapsingToolbarLayout>(R.id.vDiscoveredDeviceDetailCollapsingLayout).apply {
            this.setExpandedTitleColor(ContextCompat.getColor(requireContext(), R.color.wifiman_transparent_white))
        }

        view!!.findViewById<CollapsingToolbarLayout>(R.id.vDiscoveredDeviceDetailCollapsingLayout).apply {
            this.setCollapsedTitleTextColor(requireContext().getColorFromAttr(R.attr.textColorPrimaryLight))
        }

        view!!.findViewById<RecyclerView>(R.id.vDiscoveredDeviceInfoRecyclerView).apply {
            this.layoutManager = LinearLayoutManager(requireContext())
        }

        // Nested scrolling is turned off so the list scrolls with the enclosing collapsing layout
        // instead of on its own.
        view!!.findViewById<RecyclerView>(R.id.vDiscoveredDeviceInfoRecyclerView).apply {
            this.adapter = deviceInfoAdapter
            this.isNestedScrollingEnabled = false
        }

        view!!.findViewById<View>(R.id.vDeviceNameContainer)
                .findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage).apply {
                    // Each brand-logo tap is first mapped to Unit, then to a new BrandClicked
                    // event for the view model.
                    RxView.clicks(this)
                            .map(VoidToUnit)
                            .map { DiscoveredDeviceDetailFragmentModel.Event.BrandClicked() }
                            .observeBy { viewModel.dispatchToViewModel(it) }
                }

        setupContentVisibility()
        bindValues()
        handleDeviceInfoEditor()
        handleManageByAppClicks()
        handleUbntProductCatalogClicks()
    }

    /**
     * Sets the loading state before any data arrives: progress and availability visible, while
     * image, tags, uptime and brand logo are hidden. Every emission of the visibility model then
     * overrides these defaults.
     */
    private fun setupContentVisibility() {
        view!!.findViewById<MaterialProgressBar>(R.id.vLoadingProgress).setVisible(true)
        view!!.findViewById<SimpleDraweeView>(R.id.vDiscoveredDeviceImage).setVisible(false)
        view!!.findViewById<ChipGroup>(R.id.vTagsContainer).setVisible(false)
        view!!.findViewById<LinearLayout>(R.id.vDiscoveredDeviceUptimeLayout).setVisible(false)
        view!!.findViewById<LinearLayout>(R.id.vAvailabilityViewContainer).setVisible(true)
        view!!.findViewById<View>(R.id.vDeviceNameContainer)
                .findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage)
                .setVisible(false)

        // The IPv6 container and model text get no default here, so they keep their layout
        // visibility until the first visibility model arrives.
        viewModel.visibilityModel().observeBy { visibilityModel ->
            view!!.findViewById<MaterialProgressBar>(R.id.vLoadingProgress).setVisibilityValue(visibilityModel.loadingProgress)
            view!!.findViewById<SimpleDraweeView>(R.id.vDiscoveredDeviceImage).setVisibilityValue(visibilityModel.image)
            view!!.findViewById<LinearLayout>(R.id.vIpv6Container).setVisibilityValue(visibilityModel.ipv6Address)
            view!!.findViewById<View>(R.id.vDeviceNameContainer).findViewById<TextView>(R.id.vModel).setVisibilityValue(visibilityModel.model)
            view!!.findViewById<View>(R.id.vDeviceNameContainer).findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage).setVisibilityValue(visibilityModel.brandLogo)
            view!!.findViewById<ChipGroup>(R.id.vTagsContainer).setVisibilityValue(visibilityModel.tags)
            // The outer availability view container and the inner availability container follow
            // the same flag, so they are always shown or hidden together.
            view!!.findViewById<LinearLayout>(R.id.vAvailabilityViewContainer).setVisibilityValue(visibilityModel.availability.container)
            view!!.findViewById<LinearLayout>(R.id.vDiscoveredDeviceAvailabilityContainer).setVisibilityValue(visibilityModel.availability.container)
            view!!.findViewById<LinearLayout>(R.id.vDiscoveredDeviceLatencyLayout).setVisibilityValue(visibilityModel.availability.ping)
            view!!.findViewById<LinearLayout>(R.id.vDiscoveredDevicePacketLossLayout).setVisibilityValue(visibilityModel.availability.packetLoss)
            view!!.findViewById<LinearLayout>(R.id.vDiscoveredDeviceUptimeLayout).setVisibilityValue(visibilityModel.availability.uptime)
        }
    }

    /**
     * Each stream writes to exactly one view. The name stream is the exception: it updates both
     * the name label and the action bar title.
     */
    private fun bindValues() {
        viewModel.image(requireContext()).observeBy {
            view!!.findViewById<SimpleDraweeView>(R.id.vDiscoveredDeviceImage).bindDiscoveredDeviceImage(it)
        }

        // Resource id 0 is not a valid Android resource, so those emissions are dropped and the
        // logo keeps its previous drawable.
        viewModel.brandImageRes(requireContext())
                .filter { it != 0 }
                .observeBy {
                    view!!.findViewById<View>(R.id.vDeviceNameContainer)
                            .findViewById<ImageView>(R.id.vDiscoveredDeviceBrandImage)
                            .apply {
                                this.setImageDrawable(requireContext().getVectorDrawable(it))
                            }
                }

        val tags = viewModel.tags(requireContext())
        // tags() returns a binder function for the chip group, built once and then called with
        // each emitted tag value.
        val bindTags = view!!.findViewById<ChipGroup>(R.id.vTagsContainer).tags()
        tags.observeBy { bindTags(it) }

        viewModel.name(requireContext()).observeBy { deviceName ->
            view!!.findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<TextView>(R.id.vName)
                    .apply {
                        this.text = deviceName
                    }

            requireActionBar().apply {
                this.title = deviceName
            }
        }

        viewModel.nameTypeface(requireContext())
                .observeBy { typeface ->
                    view!!
                            .findViewById<View>(R.id.vDeviceNameContainer)
                            .findViewById<TextView>(R.id.vName)
                            .apply { this.typeface = typeface }
                }

        viewModel.model().observeBy {
            view!!
                    .findViewById<View>(R.id.vDeviceNameContainer)
                    .findViewById<TextView>(R.id.vModel)
                    .text = it
        }

        viewModel.ipAddress(requireContext()).observeBy {
            view!!
                    .findViewById<TextView>(R.id.vIPAddress)
                    .text = it
        }

        viewModel.ipv6Address(requireContext()).observeBy {
            view!!
                    .findViewById<TextView>(R.id.vIPv6Address)
                    .text = it
        }

        viewModel.macAddress(requireContext()).observeBy {
            view!!
                    .findViewById<TextView>(R.id.vMAC)
                    .text = it
        }

        viewModel.latency(requireContext()).observeBy {
            view!!
                    .findViewById<TextView>(R.id.vDiscoveredDeviceLatencyValue)
                    .text = it
        }

        viewModel.packetLoss(requireContext()).observeBy {
            view!!
                    .findViewById<TextView>(R.id.vDiscoveredDevicePacketLossValue)
                    .text = it
        }

        viewModel.uptime(requireContext()).observeBy {
            view!!
                    .findViewById<TextView>(R.id.vDiscoveredDeviceOnlineDurationValue)
                    .text = it
        }

        // The adapter is filled with the extra info rows; its click streams are observed in
        // handleManageByAppClicks and handleUbntProductCatalogClicks.
        viewModel.moreInfoItems(requireContext()).observeBy {
            deviceInfoAdapter.update(it)
        }

        // The model is cached before the menu is invalidated, because onPrepareOptionsMenu reads
        // the cached field during that refresh.
        viewModel.toolbarModel(requireContext()).observeBy {
            toolbarModel = it
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * Opening the editor is a round trip. A name tap sends OpenDeviceEditor to the view model, and
     * the editor only opens when the view model emits ShowDeviceEditor, which is observed on the
     * main thread.
     */
    private fun handleDeviceInfoEditor() {
        view!!.findViewById<View>(R.id.vDeviceNameContainer).findViewById<TextView>(R.id.vName)
                .clicks()
                .map { DiscoveredDeviceDetailFragmentModel.Event.OpenDeviceEditor() }
                .observeBy { viewModel.dispatchToViewModel(it) }

        // The event's mac value selects which device the dialog edits.
        viewModel.observeEvent(DiscoveredDeviceDetailFragmentModel.Action.ShowDeviceEditor::class.java, AndroidSchedulers.mainThread())
                .observeBy { event ->

                    requireFragmentManager()
                            .beginTransaction()
                            .apply {
                                // An editor already present under the same tag is removed in the
                                // same transaction, so at most one editor dialog is tagged this
                                // way at a time.
                                val fragment = requireFragmentManager().findFragmentByTag(DIALOG_TAG_DEVICE_EDIT)
                                fragment?.let { this.remove(it) }
                            }
                            .apply {
                                // DialogFragment.show with a transaction adds the dialog under the
                                // tag and commits that transaction, including the removal above.
                                DeviceInfoDialogFragment.newInstance(event.mac).let { it.show(this, DIALOG_TAG_DEVICE_EDIT) }
                            }
                }
    }

    /**
     * Each manage-by-app click value from the adapter is wrapped unchanged in a ManageByAppClicks
     * event.
     */
    private fun handleManageByAppClicks() {
        deviceInfoAdapter.observeManageByAppClicks
                .map { DiscoveredDeviceDetailFragmentModel.Event.ManageByAppClicks(it) }
                .observeBy { viewModel.dispatchToViewModel(it) }
    }

    /**
     * Four adapter click streams each map to their own ProductLinks event type (quick start guide,
     * datasheet, store and product), each carrying the emitted value unchanged to the view model.
     */
    private fun handleUbntProductCatalogClicks() {
        deviceInfoAdapter.observeQuickStartGuideClicks()
                .map { DiscoveredDeviceDetailFragmentModel.Event.ProductLinks.QuickStartGuide(it) }
                .observeBy { viewModel.dispatchToViewModel(it) }

        deviceInfoAdapter.observeUbntDatasheetClicks()
                .map { DiscoveredDeviceDetailFragmentModel.Event.ProductLinks.Datasheet(it) }
                .observeBy { viewModel.dispatchToViewModel(it) }

        deviceInfoAdapter.observeUbntStoreClicks()
                .map { DiscoveredDeviceDetailFragmentModel.Event.ProductLinks.Store(it) }
                .observeBy { viewModel.dispatchToViewModel(it) }

        deviceInfoAdapter.observeProductClicks()
                .map { DiscoveredDeviceDetailFragmentModel.Event.ProductLinks.Product(it) }
                .observeBy { viewModel.dispatchToViewModel(it) }

        deviceInfoAdapter.observeMoreClicks().observeBy {
            Toast.makeText(requireContext(), "More is not implemented!", Toast.LENGTH_LONG).show()
        }
    }
}
