/*
 * Declares only an empty class with no members or views.
 */
package com.alvavia.usurvey.ui.app.wireless.wifi.list.adapter

class WifiNetworkItemUiLandscape
