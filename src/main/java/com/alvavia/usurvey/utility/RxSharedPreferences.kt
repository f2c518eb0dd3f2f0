/*
 * Exposes one private SharedPreferences file as reactive streams and as Completable writes. A
 * single shared stream pairs the preferences object with the key that changed. It opens with a
 * start marker and keeps one Android listener registered while anyone subscribes. Each typed
 * observe method narrows that stream to one key and reads the value, absent becoming null. It then
 * drops repeated values and hands out a Flowable that keeps the latest item. Writes take the first
 * item of the same stream to reach the preferences object, then commit synchronously.
 */
package com.alvavia.usurvey.utility

import android.content.Context
import android.content.SharedPreferences
import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.logging.Logging
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RxSharedPreferences(context: Context, file: Globals.SharedPreferences.File) {
    companion object {
        private const val INITIAL_KEY_EMISSION = ""
    }

    /**
     * replay(1) plus refCount makes every subscriber share one listener and receive the last pair
     * at once; when the last one disposes, the cancellable unregisters the listener.
     */
    private val prefsChangeStream: Observable<Pair<SharedPreferences, String>> = Observable
        .create<Pair<SharedPreferences, String>> { emitter ->
            val prefs = context.getSharedPreferences(file.id, Context.MODE_PRIVATE)
            // A null key is mapped to the start marker so every key filter lets it through and
            // observers re-read their value.
            val preferenceChangeStream = SharedPreferences.OnSharedPreferenceChangeListener { pref, key ->
                emitter.onNext(pref to (key ?: INITIAL_KEY_EMISSION))
            }
            emitter.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeStream) }
            // Emitting before registering gives each new connection the current preferences even
            // if nothing changes.
            emitter.onNext(prefs to INITIAL_KEY_EMISSION)

            prefs.registerOnSharedPreferenceChangeListener(preferenceChangeStream)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .replay(1)
        .refCount()

    /**
     * firstOrError subscribes to the shared stream only long enough to obtain the preferences
     * object; commit runs on an io thread, and a failed commit is logged but the Completable still
     * completes.
     */
    fun update(action: (SharedPreferences.Editor) -> Unit) = prefsChangeStream
        .firstOrError()
        .flatMapCompletable { (prefs, _) ->
            Completable.create { emitter ->
                val editor = prefs.edit()
                action(editor)
                if (!editor.commit()) {
                    Timber.e(IllegalStateException("failed to commit shared preferences"), Logging.withTreadPrefix("error"))
                }
                emitter.onComplete()
            }
        }

    private fun filterJustKeyChanges(stream: Observable<Pair<SharedPreferences, String>>, key: String): Observable<Pair<SharedPreferences, String>> {
        // Passes each observer's first item and the initial marker through so each observer starts
        // with a value, not just later changes.
        return Observable.defer {
            // defer creates a fresh flag per subscriber, so each observer gets its own first item.
            var first = true
            stream.filter { (_, keyChanged) ->
                val pass = first || keyChanged == key || keyChanged == INITIAL_KEY_EMISSION
                first = false
                pass
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // String
    ///////////////////////////////////////////////////////////////////////////

    fun observeString(key: String): Flowable<NullableValue<String>> {
        // With the first-item rule, subscribing yields the current value immediately, and
        // distinctUntilChanged suppresses re-emission when a write leaves it equal.
        return filterJustKeyChanges(prefsChangeStream, key)
            .map { (prefs, _) -> NullableValue(prefs.getString(key, null)) }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun update(key: String, value: String?): Completable {
        return update { it.putString(key, value) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Long
    ///////////////////////////////////////////////////////////////////////////

    fun observeLong(key: String): Flowable<NullableValue<Long>> {
        return filterJustKeyChanges(prefsChangeStream, key)
            .map { (prefs, _) -> NullableValue(if (prefs.contains(key)) prefs.getLong(key, -1L) else null) }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun update(key: String, value: Long?): Completable {
        // A null value removes the key, so observers of it then see null.
        return update { if (value != null) it.putLong(key, value) else it.remove(key) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Int
    ///////////////////////////////////////////////////////////////////////////

    fun observeInt(key: String): Flowable<NullableValue<Int>> {
        return filterJustKeyChanges(prefsChangeStream, key)
            .map { (prefs, _) -> NullableValue(if (prefs.contains(key)) prefs.getInt(key, -1) else null) }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun update(key: String, value: Int?): Completable {
        return update { if (value != null) it.putInt(key, value) else it.remove(key) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Bool
    ///////////////////////////////////////////////////////////////////////////

    fun observeBool(key: String): Flowable<NullableValue<Boolean>> {
        return filterJustKeyChanges(prefsChangeStream, key)
            .map { (prefs, _) -> NullableValue(if (prefs.contains(key)) prefs.getBoolean(key, false) else null) }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun update(key: String, value: Boolean?): Completable {
        return update { if (value != null) it.putBoolean(key, value) else it.remove(key) }
    }
}
