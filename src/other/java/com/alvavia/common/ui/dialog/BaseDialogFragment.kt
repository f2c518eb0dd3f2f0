/*
 * Base for plain dialog fragments that report at most one result to a DialogResultListener,
 * together with a request code. It also gives each fragment its own Kodein container in onCreate
 * and disposes collected Rx subscriptions in onDestroy. A target fragment that implements the
 * listener, set through setTargetFragment, takes priority over a host context that implements it.
 * Every closing path except dismissWithoutResult calls deliverResult, whose flag keeps only the
 * first result.
 */
package com.alvavia.common.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.AndroidInjector
import com.github.salomonbrys.kodein.android.AndroidScope
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bind

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseDialogFragment : DialogFragment(),
    AndroidInjector<DialogFragment, AndroidScope<in DialogFragment>> {

    companion object {
        const val RESULT_NEGATIVE = 0
        const val RESULT_POSITIVE = 1
        const val RESULT_CANCELED = -1
    }

    private var resultListener: DialogResultListener? = null
    private var viewDisposable: CompositeDisposable? = null
    /**
     * Flipped on the first delivery and never reset for this instance.
     */
    private var deliveredResult = false
    /**
     * Defaults to -1 when neither setTargetFragment nor withRequestCode has supplied a code.
     */
    private var requestCode: Int = -1

    override val injector: KodeinInjector = KodeinInjector()
    override val kodeinScope: AndroidScope<DialogFragment>
        get() = androidDialogFragmentScope

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Only fills an empty slot, so an earlier target-fragment listener is kept.
        if (context is DialogResultListener && resultListener == null) {
            resultListener = context
        }
    }

    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        this.requestCode = requestCode
        // A target that is not a listener leaves any earlier listener in place.
        if (fragment is DialogResultListener) {
            resultListener = fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDisposable?.dispose()
        viewDisposable = null
        destroyInjector()
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Back press or an outside touch reaches the listener as RESULT_CANCELED through this
        // call.
        dismissWithResult(RESULT_CANCELED, null)
    }

    fun withRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    override fun dismiss() {
        // Delivers RESULT_CANCELED only when no other result went out first, then closes the
        // dialog.
        deliverResult(RESULT_CANCELED, null)
        super.dismiss()
    }

    protected fun dismissWithResult(
        result: Int,
        extras: Bundle? = null
    ) {
        deliverResult(result, extras)
        // The result is delivered before dismiss runs, so dismiss's own cancel report becomes a
        // no-op.
        dismiss()
    }

    fun dismissWithoutResult() {
        super.dismiss()
    }

    private fun deliverResult(result: Int,
                              extras: Bundle?) {
        if (!deliveredResult) {
            resultListener?.onDialogResult(requestCode, result, extras)
            deliveredResult = true
        }
    }

    /**
     * Disposes subscribe on [onDestroy].
     */
    protected fun disposeWithView(body: () -> Disposable) {
        (viewDisposable ?: CompositeDisposable())
            .apply { viewDisposable = this }
            .add(body())
    }

    /**
     * Extends the application Kodein, allowing overrides, adds a DialogFragment binding to
     * kodeinComponent, and injects the result.
     */
    override fun initializeInjector() {
        val fragmentModule = Kodein.Module(allowSilentOverride = false) {
            bind<DialogFragment>() with instance(kodeinComponent)
        }
        val kodein = Kodein(allowSilentOverride = false) {
            extend(kodeinComponent.appKodein.invoke(), true)
            import(fragmentModule, true)
        }
        injector.inject(kodein)
    }

}
