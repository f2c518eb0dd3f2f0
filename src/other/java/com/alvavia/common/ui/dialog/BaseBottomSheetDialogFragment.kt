/*
 * Base bottom-sheet dialog that reports at most one result per instance to a DialogResultListener,
 * tagged with a request code. It also sets up per-fragment Kodein injection in onCreate and
 * collects Rx subscriptions for disposal in onDestroy. The listener comes from the host context in
 * onAttach, unless setTargetFragment supplies a target fragment that is a listener. Cancel,
 * dismiss and dismissWithResult all pass through deliverResult, where the first delivered result
 * wins. dismissWithoutResult skips delivery entirely.
 */
package com.alvavia.common.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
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

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(),
    AndroidInjector<DialogFragment, AndroidScope<in DialogFragment>> {

    companion object {
        const val RESULT_NEGATIVE = 0
        const val RESULT_POSITIVE = 1
        const val RESULT_CANCELED = -1
    }

    private var resultListener: DialogResultListener? = null
    private var viewDisposable: CompositeDisposable? = null
    /**
     * Set by the first deliverResult call and never cleared, so this instance reports at most
     * once.
     */
    private var deliveredResult = false
    /**
     * Stays -1 unless setTargetFragment or withRequestCode supplies a code; it is passed unchanged
     * to the listener.
     */
    private var requestCode = -1

    override val injector: KodeinInjector = KodeinInjector()
    override val kodeinScope: AndroidScope<DialogFragment>
        get() = androidDialogFragmentScope

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The null check keeps a target fragment set before attach ahead of the host activity.
        if (context is DialogResultListener && resultListener == null) {
            resultListener = context
        }
    }

    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        this.requestCode = requestCode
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
        // Reports the cancel first; the dismiss that follows finds the flag already set and adds
        // nothing.
        dismissWithResult(RESULT_CANCELED, null)
    }

    fun withRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    override fun dismiss() {
        // A plain dismiss reports RESULT_CANCELED only if nothing was delivered yet, so after
        // dismissWithResult(RESULT_POSITIVE) the listener sees only POSITIVE.
        deliverResult(RESULT_CANCELED, null)
        super.dismiss()
    }

    protected fun dismissWithResult(
        result: Int,
        extras: Bundle? = null
    ) {
        deliverResult(result, extras)
        dismiss()
    }

    fun dismissWithoutResult() {
        // Calls the superclass directly, bypassing the overridden dismiss, so the listener hears
        // nothing.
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
     * Builds a container that extends the application Kodein with overrides allowed and imports a
     * module binding DialogFragment to kodeinComponent, then injects it; onDestroy undoes this
     * through destroyInjector.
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
