/*
 * Keeps one tunnel's connection state in a replaying processor, alongside a reconnecting flag. It
 * supplies small function and emitter objects that serve as steps in Rx chains. A connect runs
 * from a STUN local peer description, through a cloud connect request, into a WireGuard tunnel
 * mapped to a Connected state. Interface and peer changes raise the reconnecting flag, and
 * ReconnectingStateMapper uses that flag to show a Failed state as Reconnecting. RetryHandler
 * repeats tunnel errors until its limit and then emits ReconnectionFailed.
 * ReconnectionFailedMapper turns that error into a Failed state, clears the flag and disposes the
 * held reconnect subscription.
 */
package app.teleport.tunnel

import com.alvavia.teleport.TeleportTunnel
import com.alvavia.teleport.unifi.UnifiTeleportTunnel
import com.alvavia.teleport.unifi.UnifiTeleportTunnelConnectionManager
import com.alvavia.teleport.unifi.cloud.TeleportCloud
import com.alvavia.teleport.unifi.stun.TeleportStun
import com.wireguard.android.backend.Tunnel
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyPair
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.TunnelLogger
import org.reactivestreams.Publisher
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class TeleportTunnel2(
    val config: Config2,
    private val tunnelConfig: UnifiTeleportTunnel.TunnelConfig?,
    private val connectionManager: UnifiTeleportTunnelConnectionManager,
    private val stun: TeleportStun,
    private val stateFetcher: TunnelStateFetcher
    // config is tunnel's config
) {
    /**
     * Created with no initial value, so subscribers receive nothing until setState first runs;
     * after that, each new subscriber gets the latest state replayed.
     */
    private val state = BehaviorProcessor.create<UnifiTeleportTunnel.TunnelState>()
    /**
     * Starts false, so subscribers get a value at once. ConnectionStateMapper sets it true and
     * ReconnectionFailedMapper sets it back to false.
     */
    private val reconnectingFlag = BehaviorProcessor.createDefault(false)
    /**
     * Disposed through a null-safe call by ReconnectionFailedMapper once retries are exhausted, so
     * a null value is skipped there.
     */
    private var reconnectSubscription: Disposable? = null

    /**
     * StateUpdateAction and ReconnectionFailedMapper both push their states through here.
     */
    private fun setState(newState: UnifiTeleportTunnel.TunnelState) {
        state.onNext(newState)
    }

    enum class InterfaceDirection {
        UP,
        DOWN
    }

    /**
     * The message is built only when invoked, so the id is formatted only if the logger actually
     * calls it.
     */
    class OpenConnectionErrorMessage(private val tunnel: TeleportTunnel2) : () -> String {
        override fun invoke(): String = "TUNNEL Open Connection ${TeleportTunnel.Formatter.format(tunnel.config.id)} ERROR"
    }

    /**
     * First step of a connect: turns a cloud server peer into this side's peer description, using
     * the peer's address and the local key, and the result is meant to feed
     * PeerDescriptionRequest.
     */
    class LocalPeerDescriptionCreator(
        private val tunnel: TeleportTunnel2,
        private val localKey: String
    ) : (TeleportCloud.ServerPeer) -> SingleSource<out String> {
        override fun invoke(peer: TeleportCloud.ServerPeer): SingleSource<out String> =
            tunnel.stun.createLocalPeerDescription(TeleportStun.StunRequest(peer.address(), localKey))
    }

    class PeerDescriptionRequest(
        private val cloudApi: TeleportCloud.CloudApi,
        private val key: Key,
        private val deviceName: String
    ) : (String) -> SingleSource<out TeleportCloud.CloudConnectionInfo> {
        /**
         * Sends the public key as base64 together with the STUN description and device name; the
         * cloud reply carries the connection info for the next step.
         */
        override fun invoke(localPeerDescription: String): SingleSource<out TeleportCloud.CloudConnectionInfo> =
            cloudApi.connect(
                TeleportCloud.ConnectRequest(
                    publicKey = key.toBase64(),
                    localPeerDescription = localPeerDescription,
                    deviceName = deviceName
                )
            )
    }

    object ReconnectStartedMessage : () -> String {
        override fun invoke(): String = "Teleport connection reconnect() subscribed"
    }

    /**
     * Intended for a subscribe hook: the disposable is ignored and only a fixed message is logged.
     */
    object ReconnectStartedLogger : (Disposable) -> Unit {
        override fun invoke(p1: Disposable) {
            logStarted(p1)
        }

        private fun logStarted(disposable: Disposable) {
            TunnelLogger.log(ReconnectStartedMessage)
        }
    }

    object ReconnectFinishedMessage : () -> String {
        override fun invoke(): String = "Teleport connection reconnect() finished"
    }

    /**
     * Adapts a Kotlin function to an Rx Consumer, and the function's return value is dropped.
     */
    class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
        override fun accept(t: Any?) {
            function(t)
        }
    }

    /**
     * Generates the UUID inside subscribe, so each subscription gets a fresh value rather than a
     * shared one.
     */
    class RandomUuidSource<T> : SingleOnSubscribe<Any?> {
        override fun subscribe(emitter: SingleEmitter<Any?>) {
            try {
                val s = UUID.randomUUID().toString()
                emitter.onSuccess(s)
            } catch (e:Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Each subscription creates a new key pair; a failure during generation is delivered as
     * onError instead of being thrown.
     */
    class KeyPairSource<T> : SingleOnSubscribe<Any?> {
        override fun subscribe(emitter: SingleEmitter<Any?>) {
            try {
                emitter.onSuccess( KeyPair())
            } catch (e:Throwable) {
                emitter.onError(e)
            }
        }
    }

    // A failed state is reported as reconnecting while a reconnect is in progress.
    object ReconnectingStateMapper : (Pair<Boolean, UnifiTeleportTunnel.TunnelState>) -> UnifiTeleportTunnel.TunnelState {
        override fun invoke(s: Pair<Boolean, UnifiTeleportTunnel.TunnelState>): UnifiTeleportTunnel.TunnelState {
            val (reconnecting, state) =  s
            var tunnelState = state
            // For example, (true, Failed.WithError) becomes Reconnecting and (false,
            // Failed.WithError) stays Failed; any non-Failed state passes through whatever the
            // flag is.
            if (tunnelState is UnifiTeleportTunnel.TunnelState.Failed) {
                if (reconnecting) {
                    tunnelState = UnifiTeleportTunnel.TunnelState.ConnectionState.Reconnecting
                }
            }
            return tunnelState
        }
    }

    class TunnelStateLogMessage(
        private val tunnel: TeleportTunnel2,
        private val state: UnifiTeleportTunnel.TunnelState
    ) : () -> String {

        /**
         * The identity hash tells tunnel instances apart in logs without depending on config
         * contents.
         */
        override fun invoke(): String =
            "Teleport tunnel ${System.identityHashCode(tunnel)} state - $state"
    }

    /**
     * Shaped for repeat-style operators: each signal is delayed 500 ms on the computation
     * scheduler, so the next resubscription happens half a second later.
     */
    object DelayByHalfSecond : (Flowable<Any>) -> Publisher<*> {
        override fun invoke(f: Flowable<Any>): Publisher<*> =
            f.delay(500, TimeUnit.MILLISECONDS, Schedulers.computation())
    }

    class TunnelConnectMapper(
        private val tunnel: TeleportTunnel2,
    ) : (Tunnel) -> MaybeSource<out UnifiTeleportTunnel.TunnelState.Connected> {
        /**
         * Completes empty without calling connect when tunnelConfig is null; otherwise it emits
         * Connected with the manager's result, and anything connect throws becomes onError.
         */
        override fun invoke(wgTunnel: Tunnel): MaybeSource<out UnifiTeleportTunnel.TunnelState.Connected> =
            Maybe.create<UnifiTeleportTunnel.TunnelState.Connected> { e ->
                try {
                    val config = tunnel.tunnelConfig
                    val connectedState =
                        if (config != null) UnifiTeleportTunnel.TunnelState.Connected(
                            config,
                            tunnel.connectionManager.connect(wgTunnel)
                        ) else null
                    if (connectedState != null) {
                        e.onSuccess(connectedState)
                    } else {
                        e.onComplete()
                    }
                } catch (thowable: Throwable) {
                    e.onError(thowable)
                }
            }
    }

    class StateFetchSource(
        private val tunnel: TeleportTunnel2
    ) : SingleOnSubscribe<Any> {
        override fun subscribe(emitter: SingleEmitter<Any>) {
            try {
                // Runs the fetch synchronously at subscription time, so every subscriber triggers
                // its own fetch.
                emitter.onSuccess(tunnel.stateFetcher.fetch(tunnel))
            } catch (e:Throwable) {
                emitter.onError(e)
            }
        }
    }

    class StateUpdateAction(
        private val tunnel: TeleportTunnel2,
        private val state: UnifiTeleportTunnel.TunnelState.Connected
    ) : CompletableOnSubscribe {
        /**
         * Publishes the Connected state first and only then completes, so downstream steps run
         * after observers have seen the new state.
         */
        override fun subscribe(emitter: CompletableEmitter) {
            try {
                tunnel.setState(state)
                emitter.onComplete()
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
    }

    object InterruptedByUserMapper : (Unit) -> Publisher<out Unit> {
        /**
         * Turns any signal into an InterruptedByUser error, which RetryHandler passes straight
         * through without retrying.
         */
        override fun invoke(u: Unit): Publisher<out Unit> =
            Flowable.error<Unit>(UnifiTeleportTunnel.Error.InterruptedByUser)
    }

    object ReconnectingStateLogger : (Boolean) -> Unit {
        override fun invoke(state: Boolean) {
            logReconnectingState(state)
        }

        private fun logReconnectingState(b: Boolean) {
            TunnelLogger.log { "Reconnecting state $b" }
        }
    }

    class ReconnectionFlagMessage(
        private val flag: Boolean
    ) : () -> String {
        override fun invoke(): String = "Reconnection flag is $flag"
    }

    // Retries tunnel errors with the policy's delay until the retry limit is reached,
    // then fails with ReconnectionFailed.
    class RetryHandler(private val params: UnifiTeleportTunnel.TunnelParams) : (Flowable<Throwable>) -> Publisher<*> {
        /**
         * The policy must be Retry; any other policy throws as soon as the handler is invoked. The
         * counter lives for one invoke call, so it is shared by all errors of that retry stream.
         */
        override fun invoke(errors: Flowable<Throwable>): Publisher<*> {
            val retryParams: UnifiTeleportTunnel.TunnelParams.ConnectPolicy.Retry =
                params.policy as? UnifiTeleportTunnel.TunnelParams.ConnectPolicy.Retry ?: throw NoWhenBranchMatchedException()
            val retryCount = AtomicInteger()

            return errors.flatMap { e: Throwable ->
                when (e) {
                    is UnifiTeleportTunnel.Error.InterruptedByUser -> Flowable.error<Long>(e)
                    is UnifiTeleportTunnel.Error -> {
                        // With maxRetries 3, getAndIncrement returns 0, 1 and 2 on the first three
                        // tunnel errors, so those are retried and logged as 1/3, 2/3 and 3/3. The
                        // fourth error sees 3 and fails with ReconnectionFailed, which wraps that
                        // error.
                        if (retryCount.getAndIncrement() < retryParams.maxRetries) {
                            TunnelLogger.log {
                                "Retrying to establish tunnel connection. Try num ${retryCount}/${retryParams.maxRetries}"
                            }
                            // The timer's single emission tells the retry operator to resubscribe
                            // after delayMillis.
                            Flowable.timer(retryParams.delayMillis, TimeUnit.MILLISECONDS)
                        } else {
                            TunnelLogger.log { "Retry count exceeded max retry count ${retryCount}/${retryParams.maxRetries}" }
                            Flowable.error<Long>(UnifiTeleportTunnel.Error.ReconnectionFailed(e))
                        }
                    }
                    else -> Flowable.error<Long>(e)
                }
            }
        }
    }

    object ReconnectionFailedMessage : () -> String {
        override fun invoke(): String = "Reconnection failed"
    }

    class ReconnectionFailedMapper(
        private val tunnel: TeleportTunnel2
    ) : (Throwable) -> CompletableSource {

        /**
         * ReconnectionFailed becomes a normal completion after cleanup, and every other error is
         * re-emitted as is.
         */
        override fun invoke(t: Throwable): CompletableSource =
            when (t) {
                is UnifiTeleportTunnel.Error.ReconnectionFailed ->
                    Completable.create { emmiter ->
                        try {
                            TunnelLogger.log(ReconnectionFailedMessage)
                            // The state is set while the flag is still true, so
                            // ReconnectingStateMapper would still show Reconnecting until the next
                            // line clears the flag and the Failed state shows through.
                            tunnel.setState(UnifiTeleportTunnel.TunnelState.Failed.WithError(t))
                            tunnel.reconnectingFlag.onNext(false)
                            tunnel.reconnectSubscription?.dispose()
                            emmiter.onComplete()
                        } catch (thowable: Throwable) {
                            emmiter.onError(thowable)
                        }
                    }

                else -> Completable.error(t)
            }
    }

    object ReconnectSubscribedMessage : () -> String {
        override fun invoke(): String = "Reconnect subscribed"
    }

    /**
     * Only logs; the given disposable is not used.
     */
    object ReconnectSubscribeLogger : (Disposable) -> Unit {
        override fun invoke(p1: Disposable) {
            logSubscribed(p1)
        }

        private fun logSubscribed(disposable: Disposable) {
            TunnelLogger.log(ReconnectSubscribedMessage)
        }
    }

    // Raises the reconnecting flag when the interface goes down or the peer is lost.
    class ConnectionStateMapper(
        private val tunnel: TeleportTunnel2,
    ) : (Pair<InterfaceDirection, PeerState>) -> CompletableSource {
        /**
         * With the interface UP, CONNECTED and LOOSING complete with no change and only LOST
         * raises the flag. DOWN raises it whatever the peer state is, and no branch here lowers
         * it.
         */
        override fun invoke(s: Pair<InterfaceDirection, PeerState>): CompletableSource {
            val (direction,peerState) =  s
            return when (direction) {
                InterfaceDirection.UP ->
                    when (peerState) {
                        PeerState.CONNECTED, PeerState.LOOSING -> Completable.complete()
                        PeerState.LOST ->
                            Completable.create { emitter ->
                                try {
                                    tunnel.reconnectingFlag.onNext(true)
                                    emitter.onComplete()
                                } catch (thowable: Throwable) {
                                    emitter.onError(thowable)
                                }
                            }
                    }
                InterfaceDirection.DOWN ->
                    Completable.create { emitter ->
                        try {
                            tunnel.reconnectingFlag.onNext(true)
                            emitter.onComplete()
                        } catch (thowable: Throwable) {
                            emitter.onError(thowable)
                        }
                    }
            }
        }
    }
}
