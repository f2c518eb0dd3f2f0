/*
 * Base scanner that owns an NIO Selector and one non-blocking broadcast DatagramChannel, which
 * subclasses use to send and receive discovery packets. keepScannerPrepared ties setup and
 * teardown to a subscription: subscribing runs prepareScanner on the given scheduler, and
 * disposing runs cleanupScanner there. Setup must go in this order: open the selector, bind the
 * NetworkObserver, call onSelectorAvailable, create and register the channel (reported through
 * onChannelsUpdated), then start the Wi-Fi watcher. On a Wi-Fi switch the channel is rebuilt for
 * the new network and observeNetworkChanged subscribers are told. isPrepared makes a second
 * prepare, or a cleanup without a prepare, throw.
 */
package com.alvavia.lib.discovery.net.scanner

import android.annotation.SuppressLint
import android.support.annotation.WorkerThread
import com.alvavia.lib.discovery.DeviceDiscovery
import com.alvavia.lib.discovery.net.scanner.observer.NetworkObserver
import com.alvavia.lib.discovery.net.wifi.TargetNetwork
import com.alvavia.lib.discovery.net.wifi.WifiNetworkManager
import com.alvavia.lib.discovery.util.logv
import com.alvavia.lib.discovery.util.logw
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector

internal abstract class UbntProtocolPacketScanner : UbntDeviceScanner {
  
  /**
   * Set to true only after every step of prepareScanner has run. currentSelector and
   * cleanupScanner require it to be true, and prepareScanner requires it to be false.
   */
  private var isPrepared = false
  protected val networkObserver = NetworkObserver()
  private var selector: Selector? = null
  /**
   * Holds at most one channel, because updateChannels empties the list before adding. After
   * notifyOffendingChannel it can be empty until the next network update.
   */
  private val channelList = ArrayList<DatagramChannel>()
  private var disposable: CompositeDisposable? = null
  private var wifiManager: WifiNetworkManager = WifiNetworkManager()
  /**
   * Subscribers to this PublishSubject only get switches that happen after they subscribe.
   */
  private val networkSwitchSubject = PublishSubject.create<Unit>()
  
  protected fun currentSelector(): Selector {
    if (selector == null || !isPrepared) {
      throw IllegalStateException("selector = null or not prepared, did you call prepareScanner()?")
    } else {
      return checkNotNull(selector)
    }
  }

  /**
   * Emits a single Unit once preparation is done and never completes. unsubscribeOn makes cleanup
   * run on the same scheduler as preparation.
   */
  protected fun keepScannerPrepared(scheduler: Scheduler): Observable<Unit> {
    return Observable.create<Unit> {
      prepareScanner()
      it.onNext(Unit)
      it.setCancellable { cleanupScanner() }
    }.subscribeOn(scheduler).unsubscribeOn(scheduler)
  }
  
  @WorkerThread
  protected fun prepareScanner() {
    logv("prepareScanner")
    if (isPrepared) {
      throw IllegalStateException("Scanner already prepared")
    }
    // This must exist before setupNetworkWatcher, which adds its subscription to it.
    disposable = CompositeDisposable()
    logv("opening selector")
    selector = Selector.open()
    // The observer gets the selector before any channel is registered with it.
    networkObserver.bindSelector(selector!!)
    onSelectorAvailable(selector!!)
    // Passing null leaves the first channel unbound to any specific network.
    updateChannels(null)
    setupNetworkWatcher()
    isPrepared = true
  }

  protected open fun onSelectorAvailable(selector: Selector) {
    // Nothing
  }
  
  @SuppressLint("CheckResult")
  private fun setupNetworkWatcher() {
    logv("configuring network interface (WiFi)")
    val context = DeviceDiscovery.applicationContext
    val requestAvailable = wifiManager.isNetworkSelectionAvailable(context)
    if (requestAvailable) {
      // The subscription is stored in disposable so that cleanupScanner stops it. Each emission
      // rebuilds the channel first and then notifies listeners.
      disposable?.add(wifiManager.observeWifiNetwork(context).subscribe {
        updateChannels(it.network)
        notifyNetworkSwitch()
      })
    }
  }
  
  @WorkerThread
  protected fun cleanupScanner() {
    logv("cleanupScanner")
    if (!isPrepared) {
      throw IllegalStateException("Scanner not prepared")
    }
    // The observer and subclass hooks are detached before the channels and the selector close
    // underneath them.
    networkObserver.unbindSelector()
    onSelectorDisposed()
    disposable?.dispose()
    disposable = null
    // Channels and the selector are closed and dropped here.
    for (ch in channelList) {
      try {
        ch.close()
      } catch (e: IOException) {
        logw("Unable to close DatagramChannel (${e.message})")
      }
    }
    channelList.clear()
    try {
      selector?.close()
    } catch (e: IOException) {
      logw("Unable to close Selector (${e.message})")
    }
    selector = null
    isPrepared = false
  }

  protected open fun onSelectorDisposed() {
    // Nothing
  }
  
  override fun observeNetworkChanged(): Observable<Unit> = networkSwitchSubject
  
  private fun notifyNetworkSwitch() {
    networkSwitchSubject.onNext(Unit)
  }
  
  /**
   * Closes any existing channels, then opens one new channel. It binds the channel, enables
   * broadcast, optionally binds it to the network, sets the receive buffer and registers it for
   * reads. The selector must already be open.
   */
  private fun updateChannels(network: TargetNetwork?) {
    logv("updateChannels(network = $network)")
    if (channelList.size > 0) {
      logw("updateChannels(...) called but channelList.size is not empty")
      for (ch in channelList) {
        try {
          ch.close()
        } catch (e: IOException) {
          logw("Unable to close DatagramChannel (${e.message})")
        }
      }
      channelList.clear()
    }
    val ch = DatagramChannel.open()
    ch.configureBlocking(false)
    val so = ch.socket()
    // Port 0 lets the OS pick a free local port on every interface.
    so.bind(InetSocketAddress("0.0.0.0", 0))
    so.broadcast = true
    if (network != null) {
      network.bindSocket(so)
    }
    // 1024 * 128 = 131072 bytes of receive buffer.
    so.receiveBufferSize = 1024 * 128
    ch.register(selector, SelectionKey.OP_READ)
    channelList.add(ch)
    onChannelsUpdated(channelList)
  }
  
  protected open fun onChannelsUpdated(list: List<DatagramChannel>) {
    // Nothing
  }
  
  /**
   * Lets package code drop a failing channel. No replacement is opened until the next Wi-Fi
   * network emission.
   */
  internal fun notifyOffendingChannel(channel: DatagramChannel) {
    logv("notifyOffendingChannel($channel)")
    removeChannel(channelList, channel)
  }
  
  private fun removeChannel(receiver: ArrayList<DatagramChannel>, channel: DatagramChannel) {
    // keyFor returns null if the channel was never registered. Otherwise the key is cancelled and
    // its attachment cleared so the selector stops reporting it.
    val k = channel.keyFor(selector)
    if (k != null) {
      k.attach(null)
      k.cancel()
    }
    synchronized(receiver) {
      try {
        channel.socket().close()
        channel.close()
      } catch (ignored: IOException) {
        // Ignored
      }
      receiver.remove(channel)
    }
  }
}
