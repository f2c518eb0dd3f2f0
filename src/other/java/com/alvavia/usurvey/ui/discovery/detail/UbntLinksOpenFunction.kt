/*
 * Finds the web link that matches a product link click and asks the router to open it in a
 * browser, completing without action when no link can be found. The link comes from the Jaltator
 * product data on the discovery result: product, datasheet and quick-start links come from
 * productLinks, while store and replace links come from storeInfo. For Replace, the view model's
 * getRecommendedProductToReplace supplies the product whose store link is used.
 */
package com.alvavia.usurvey.ui.discovery.detail

import com.alvavia.usurvey.model.android.apps.AndroidAppsManager
import com.alvavia.usurvey.model.discovery.result.DiscoveryResult
import com.alvavia.usurvey.ui.arch.routing.OpenLinkInBrowser
import com.alvavia.usurvey.ui.discovery.detail.DiscoveredDeviceDetail.Event
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal class UbntLinksOpenFunction(
        val handler: UbntLinksClicksHandler,
        val event: Event.ProductLinks
) : Function<DiscoveryResult, CompletableSource> {

    override fun apply(it: DiscoveryResult): CompletableSource {
        // If there is no Jaltator result or no product info, the link is null and nothing is
        // opened.
        val targetLink = it.resultUbnt
                ?.ubntProduct
                ?.let { ubntProduct ->
                    when (event) {
                        is Event.ProductLinks.Product -> {
                            ubntProduct.productLinks.product
                        }
                        is Event.ProductLinks.Datasheet -> {
                            ubntProduct.productLinks.datasheet
                        }
                        is Event.ProductLinks.QuickStartGuide -> {
                            ubntProduct.productLinks.quickStartGuide
                        }
                        is Event.ProductLinks.Store -> {
                            ubntProduct.storeInfo.storeLink
                        }
                        is Event.ProductLinks.Replace -> {
                            // With no recommended product or store link, this branch gives an
                            // empty string rather than null. So, unlike the other branches, it
                            // still posts an open event.
                            handler.vm.getRecommendedProductToReplace(ubntProduct.storeInfo)?.storeInfo?.storeLink
                                    ?: ""
                        }
                    }
                }

        // Only a null link skips routing; any non-null value, including an empty one, is posted.
        return if (targetLink != null) {
            try {
                // An AndroidAppsManager.Error thrown while posting is caught and turned into
                // completion, in the same way as in ManageByAppResultHandler.
                handler.vm.router.postRouterEvent(OpenLinkInBrowser(targetLink))
            } catch (ignore: AndroidAppsManager.Error) {
                Completable.complete()
            }
        } else {
            Completable.complete()
        }
    }
}
