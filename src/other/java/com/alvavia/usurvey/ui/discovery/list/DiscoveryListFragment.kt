/*
 * Shows the list of discovered devices, sends user input to DiscoveryListFragmentModel as events
 * and draws the model streams that the view model exposes. onViewCreated sets up the toolbar,
 * network info bar, device recycler, release-to-refresh header, scan progress bar and warning bar.
 * Each of these subscribes through subscribeUntil to a view-model observable and sends its clicks
 * back through dispatchToViewModel. The latest toolbar state is kept in toolbarModel so the menu
 * can be redrawn whenever it is prepared. The refresh header animation loops between onResume and
 * onPause, and back press first collapses an open search.
 */
package com.alvavia.usurvey.ui.discovery.list

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.jakewharton.rxbinding2.support.v7.widget.itemClicks
import com.jakewharton.rxbinding2.view.clicks
import com.alvavia.common.ui.extensions.setVisible
import com.alvavia.common.utility.tint
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams
import com.alvavia.lib.unimvvm2.kodein.obtainLazyKodeinFromThis
import com.alvavia.lib.utils.view.setVisible
import com.alvavia.usurvey.R
import com.alvavia.usurvey.model.ui.state.DiscoveryListPersistentState
import com.alvavia.usurvey.ui.arch.BackPressAware
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListFragmentModel.Action
import com.alvavia.usurvey.ui.discovery.list.DiscoveryListFragmentModel.Event
import com.alvavia.usurvey.ui.discovery.list.adapter.DiscoveryListAdapter
import com.alvavia.usurvey.ui.home.BaseHomeActivityFragment
import com.alvavia.usurvey.ui.view.setVisibilityValue
import com.alvavia.usurvey.utility.analytics.AppScreen
import com.alvavia.usurvey.utility.getColorFromAttr
import com.alvavia.usurvey.utility.getVectorDrawable
import com.alvavia.usurvey.utility.startWifiSettings
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_discovery.*

class DiscoveryListFragment : BaseHomeActivityFragment<DiscoveryListFragmentModel>(), BackPressAware {

    companion object {
        fun newInstance(): DiscoveryListFragment = DiscoveryListFragment()
    }

    // The view model comes from ViewModelDelegate using this fragment's lazy Kodein, with the
    // fragment as owner and the arguments bundle, or Bundle.EMPTY when arguments is null.
    override val primaryViewModel: DiscoveryListFragmentModel by ViewModelDelegate(
            DiscoveryListFragmentModel::class.java,
            obtainLazyKodeinFromThis(),
            null,
            { ViewModelParams(ViewModelOwner.Fragment(this), arguments ?: Bundle.EMPTY) },
            false)

    override val layoutResId: Int
        get() = R.layout.fragment_discovery
    override val toolbarViewId: Int
        get() = R.id.vToolbar
    override val toolbarMenuResId: Int
        get() = R.menu.discovery_list

    override fun onToolbarBoundToActivity(): (ActionBar) -> Any = withActionBar {
        it.setDisplayShowTitleEnabled(true)
        it.setDisplayHomeAsUpEnabled(true)
        it.title = getString(R.string.fragment_discovery_list_title)
    }

    // Both icons get the iconColorSecondary tint, and a missing item is skipped by the safe call.
    // The search action is then wired through setupToolbarSearch.
    override fun onMenuCreated(): (Menu) -> Any = withMenu {
        it.findItem(R.id.aSearch)?.apply {
            icon = tint(requireContext().getVectorDrawable(R.drawable.ic_search_black_24dp),
                    requireContext().getColorFromAttr(R.attr.iconColorSecondary))
        }
        it.findItem(R.id.mSort)?.apply {
            icon = tint(requireContext().getVectorDrawable(R.drawable.ic_sort_black_24dp),
                    requireContext().getColorFromAttr(R.attr.iconColorSecondary))
        }

        setupToolbarSearch(it)
    }

    // The cached toolbarModel is applied again on every prepare, so visibility and checked states
    // come back when the menu is rebuilt.
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        refreshToolbarMenu()
    }

    private var toolbarModel: DiscoveryListFragmentModel.ToolbarModel? = null

    // While toolbarModel is null, or its fields are null, the sort and favourites items are hidden
    // and favourites is unchecked. For example, sortType VENDOR shows the sort item and checks
    // mSortVendor.
    private fun refreshToolbarMenu() = toolbar?.menu?.apply {
        findItem(R.id.mSort)?.isVisible = (toolbarModel?.sortType != null)
        toolbarModel?.sortType?.let {
            val id = when (it) {
                DiscoveryListPersistentState.SortType.IP -> R.id.mSortIP
                DiscoveryListPersistentState.SortType.MAC -> R.id.mSortMac
                DiscoveryListPersistentState.SortType.VENDOR -> R.id.mSortVendor
                DiscoveryListPersistentState.SortType.NAME -> R.id.mSortName
            }
            findItem(id)?.isChecked = true
        }

        findItem(R.id.mFavoriteOnTop)?.apply {
            isVisible = (toolbarModel?.favoritesOnTop != null)
            isChecked = toolbarModel?.favoritesOnTop ?: false
        }
    }

    //region Search
    private var searchView: SearchView? = null

    // The reference is kept so submit can clear focus and back press can test whether the search
    // is open.
    override fun setupSearchView(view: SearchView) {
        super.setupSearchView(view)
        searchView = view
    }

    // Clearing focus ends editing after a submit, and returning true marks the submit as handled.
    override fun onSearchQuerySubmitted(query: String): Boolean {
        primaryViewModel.dispatchToViewModel(Event.FilterQueryChanged(query))
        searchView?.clearFocus()
        return true
    }

    private var queryText: String = ""

    // Every change dispatches the filter, including an empty string when the field is emptied.
    // Returning false leaves the default handling to SearchView.
    override fun onSearchQueryChanged(newText: String): Boolean {
        queryText = if (newText.isNotEmpty()) newText else ""
        primaryViewModel.dispatchToViewModel(Event.FilterQueryChanged(queryText))
        return false
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs here, before onResume, so the refresh drawable and header already exist when
        // onResume restarts the animation.
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupTopBar()
        setupDevicesAdapter()
        setupReleaseToRefresh()
        setupProgressBar()
        setupWarningBar()
    }

    // refreshComplete resets the header in case a refresh was still showing when the fragment left
    // the screen.
    override fun onResume() {
        super.onResume()
        startReleaseToRefreshAnimation()
        vDiscoveryListSwipeRefresh.refreshComplete()
    }

    // Removing the callbacks stops the loop from restarting, so the animation halts after its
    // current cycle.
    override fun onPause() {
        super.onPause()
        stopReleaseTorefreshAnimation()
    }

    private fun setupToolbar() {
        toolbar?.let {
            // For mFavoriteOnTop the inverse of the current check state is dispatched. The check
            // mark is then set only when a new toolbarModel arrives, and other item ids are
            // ignored.
            subscribeUntil(it.itemClicks(),
                    onNext = { menu ->
                        when (menu.itemId) {
                            R.id.mSortIP -> primaryViewModel.dispatchToViewModel(Event.SortTypeChanged(DiscoveryListPersistentState.SortType.IP))
                            R.id.mSortMac -> primaryViewModel.dispatchToViewModel(Event.SortTypeChanged(DiscoveryListPersistentState.SortType.MAC))
                            R.id.mSortVendor -> primaryViewModel.dispatchToViewModel(Event.SortTypeChanged(DiscoveryListPersistentState.SortType.VENDOR))
                            R.id.mSortName -> primaryViewModel.dispatchToViewModel(Event.SortTypeChanged(DiscoveryListPersistentState.SortType.NAME))
                            R.id.mFavoriteOnTop -> {
                                primaryViewModel.dispatchToViewModel(Event.ShowFavoritesOnTopChanges(!menu.isChecked))
                            }
                        }
                    })
        }

        // Each emission replaces the cached toolbar state and redraws the menu at once.
        subscribeUntil(primaryViewModel.toolbarModel(requireContext()),
                onNext = {
                    toolbarModel = it
                    refreshToolbarMenu()
                })
    }

    private fun setupWarningBar() {
        // The bar stays hidden until the first warning model says otherwise.
        vWarningBar.setVisible(false)
        subscribeUntil(primaryViewModel.bottomWarning(requireContext()),
                onNext = { model ->
                    vWarningBar.setVisible(model.visible)
                    vWarningBar.setBackgroundColor(model.color)
                    vWarningMessage.text = model.message
                    vWarningMessage.setTextColor(model.textColor)
                    vWarningClose.setImageDrawable(
                            tint(requireContext().getVectorDrawable(R.drawable.ic_close_black_24dp), model.textColor)
                    )
                })

        vWarningClose.setVisible()
        // A tap on the close button becomes HideWarningClicked, and hiding the bar waits for the
        // view model to emit a model with visible false.
        subscribeUntil(vWarningClose.clicks().map { Event.HideWarningClicked() },
                onNext = primaryViewModel::dispatchToViewModel)
    }

    private fun setupTopBar() {
        // The icon gets a tinted default until networkInfoBarModel emits its own drawable.
        vDiscoveryInfoNetworkIcon.setImageDrawable(
                tint(requireContext().getVectorDrawable(R.drawable.ic_wifi_16dp_black),
                        requireContext().getColorFromAttr(R.attr.iconColorPrimary))
        )

        subscribeUntil(primaryViewModel.networkInfoBarModel(requireContext()), onNext = {
            vDiscoveryInfoNetworkIcon.setImageDrawable(it.networkDrawable)
            vDiscoveryInfoSSID.text = it.networkInfo
            vDiscoveryInfoDeviceCount.text = it.deviceCountInfo
        })

        // Tapping anywhere on the info bar opens the system Wi-Fi settings.
        subscribeUntil(vDiscoveryInfoBarContainer.clicks(),
                onNext = { requireContext().startWifiSettings() })
    }

    private fun setupProgressBar() {
        // Message, container visibility and progress value all come from one model per emission.
        subscribeUntil(primaryViewModel.subnetScanInfoModel(requireContext()),
                onNext = {
                    vDiscoveryProgressInfo.text = it.subnetScanMessage
                    vDiscoveryProgressBarContainer.setVisibilityValue(it.subnetScanStatusVisibility)
                    vDiscoveryProgressBar.progress = it.subnetScanProgress
                })

        // The stop button sends Scanner.Stop on each click.
        subscribeUntil(vDiscoveryStopButton.clicks().map { Event.Scanner.Stop() },
                onNext = primaryViewModel::dispatchToViewModel)
    }

    /**
     * Release to refresh header
     */
    private var relaseTorefreshHeaderView: View? = null

    private var releaseToRefreshAnimatedDrawable: AnimatedVectorDrawableCompat? = null

    // This flag gates the pull gesture in checkCanDoRefresh. It starts true and is then set by
    // releaseToRefreshModel.
    private var discoveryRestartEnabled: Boolean = true

    private fun setupReleaseToRefresh() {
        // The header is inflated without a parent because PtrFrameLayout attaches it when it is
        // assigned as headerView below.
        relaseTorefreshHeaderView = layoutInflater.inflate(R.layout.fragment_discovery_refresh_header, null)
        relaseTorefreshHeaderView
                ?.findViewById<View>(R.id.vDiscoveryRefreshHeaderBackground)
                ?.background = tint(requireContext().getVectorDrawable(R.drawable.bg_swipe_refresh),
                requireContext().getColorFromAttr(R.attr.bgReleaseToRefresh))


        releaseToRefreshAnimatedDrawable = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.ani_discovery_refresh)
        relaseTorefreshHeaderView?.findViewById<ImageView>(R.id.vDiscoveryRefreshHeaderIcon)?.setImageDrawable(
                releaseToRefreshAnimatedDrawable
        )

        startReleaseToRefreshAnimation()

        with(vDiscoveryListSwipeRefresh) {
            // With pull-to-refresh off, a refresh starts only on release, and the header stays
            // shown while refreshing. A resistance of 1.4 slows the drag, and the content must be
            // pulled 1.1 times the header height to trigger. Closing takes 50 ms, and closing the
            // header after a refresh takes 350 ms.
            setPullToRefresh(false)
            setKeepHeaderWhenRefresh(true)
            setResistance(1.4f)
            setRatioOfHeaderHeightToRefresh(1.1f)
            setDurationToClose(50)
            setDurationToCloseHeader(350)
            headerView = relaseTorefreshHeaderView
            disableWhenHorizontalMove(true)
            setPtrHandler(object : PtrHandler {
                // A refresh is allowed only while restarts are enabled and the content is scrolled
                // to its top.
                override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                    return discoveryRestartEnabled && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                }

                // Releasing past the threshold asks the view model to restart the scan. The header
                // stays open until CompleteReleaseToRefresh arrives.
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    primaryViewModel.dispatchToViewModel(Event.Scanner.Restart())
                }
            })
        }

        // The header closes only on this action, which is observed on the main thread because it
        // touches views.
        subscribeUntil(primaryViewModel.observeEvent(Action.CompleteReleaseToRefresh::class.java, AndroidSchedulers.mainThread()),
                onNext = { vDiscoveryListSwipeRefresh.refreshComplete() })

        // Each model both enables or disables the gesture and sets the header title text.
        subscribeUntil(primaryViewModel.releaseToRefreshModel(requireContext()),
                onNext = {
                    discoveryRestartEnabled = it.enabled
                    relaseTorefreshHeaderView
                            ?.findViewById<TextView>(R.id.vDiscoveryRefreshHeaderTitle)
                            ?.apply { text = it.message }
                })
    }

    /**
     * Devices adapter
     */
    private val adapter: DiscoveryListAdapter = DiscoveryListAdapter()

    private fun setupDevicesAdapter() {

        vDiscoveryListRecycler.layoutManager = LinearLayoutManager(context)
        vDiscoveryListRecycler.adapter = adapter

        // throttleFirst passes the first click in each one-second window. For example, taps at 0,
        // 400 and 1200 ms dispatch only the ones at 0 and 1200.
        subscribeUntil(
                adapter.observeDeviceClicks
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .map { Event.DeviceClicked(it) },
                onNext = primaryViewModel::dispatchToViewModel)
        // Each emitted list model is handed whole to adapter.update.
        subscribeUntil(primaryViewModel.devicesListModel(requireContext()),
                onNext = {
                    adapter.update(it)
                })
    }

    // The loop works by starting the drawable again from its end callback. The restart is posted
    // to the icon view, so it runs after the callback returns, and it stops if the header or icon
    // is missing.
    private fun startReleaseToRefreshAnimation() {
        releaseToRefreshAnimatedDrawable?.registerAnimationCallback(
                object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        relaseTorefreshHeaderView
                                ?.findViewById<ImageView>(R.id.vDiscoveryRefreshHeaderIcon)
                                ?.post { releaseToRefreshAnimatedDrawable?.start() }

                    }
                })
        releaseToRefreshAnimatedDrawable?.start()
    }

    // Only the callbacks are cleared, so the running cycle finishes and no new one starts.
    private fun stopReleaseTorefreshAnimation() {
        releaseToRefreshAnimatedDrawable?.clearAnimationCallbacks()
    }

    // The analytics screen is recorded only when the fragment becomes visible and is attached to
    // an activity.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            activity?.let { analytics.setScreen(it, AppScreen.HOME_DISCOVERY) }
        }
    }

    // `!= false` treats a null searchView as iconified, so back press goes to the host. An
    // expanded search is collapsed through its menu item instead, and the press is consumed.
    override fun handleBackPressed(): Boolean = if (searchView?.isIconified != false) {
        false
    } else {
        toolbar?.menu?.findItem(menuItemId)?.collapseActionView()
        true
    }
}
