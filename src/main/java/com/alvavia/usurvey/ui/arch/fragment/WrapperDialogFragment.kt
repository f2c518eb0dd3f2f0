/*
 * Hosts any fragment class inside a dialog. withFragment stores the class name, the fragment's
 * arguments and the outside-touch flag in the dialog's arguments. onCreateView builds a
 * wrap-content FrameLayout and, on first creation only, instantiates the named fragment through
 * the child fragment factory and commits it into that frame. onStart sets the window width to a
 * fixed portion of the display width and wraps the height.
 */
package com.alvavia.usurvey.ui.arch.fragment

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.util.resources.getFloatCompat
import com.alvavia.usurvey.ui.view.staticViewId

class WrapperDialogFragment : DialogFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val args = requireArguments()
    requireDialog().setCanceledOnTouchOutside(args.getBoolean(EXTRA_CANCELLABLE_ON_TOUCH_OUTSIDE))

    // The same id serves as the frame's id and as the replace target below.
    val containerId = staticViewId("dialogFragmentRoot")
    val containerView = FrameLayout(requireContext()).apply {
      id = containerId
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // On recreation the child fragment manager restores the child itself, so adding it again would
    // duplicate it.
    if (savedInstanceState == null) { // if we have empty savedInstanceState
      val fragmentClassName = args.getString(EXTRA_FRAGMENT_NAME) // then arguments should be filled with name and args
      val fragmentArgs = args.getBundle(EXTRA_FRAGMENT_ARGS)
      // The !! relies on the arguments coming from withFragment, which always sets both keys.
      val targetFragment = newFragmentInstance(fragmentClassName!!, fragmentArgs!!)

      // commitNow attaches the child synchronously, before the container view is returned.
      childFragmentManager.beginTransaction()
        .replace(containerId, targetFragment, FRAGMENT_TAG)
        .commitNow()
    }

    return containerView
  }

  override fun onStart() {
    super.onStart()

    val size = Point().also {
      activity?.windowManager?.defaultDisplay?.getSize(it)
    }

    val portion = resources.getFloatCompat(R.dimen.dialog_width_screen_portion)
    // Example: a 1080-pixel-wide display with a portion of 0.9 gives a width of 972.
    val width = (size.x.toFloat() * portion).toInt()
    val height = WindowManager.LayoutParams.WRAP_CONTENT

    dialog!!.window?.setLayout(width, height)
  }

  private fun newFragmentInstance(fragmentClassName: String, fragmentArgs: Bundle): Fragment {
    return childFragmentManager.fragmentFactory
      .instantiate(
        requireContext().classLoader,
        fragmentClassName
      ).also {
        it.arguments = fragmentArgs
      }
  }

  companion object {

    private const val EXTRA_CANCELLABLE_ON_TOUCH_OUTSIDE = "cancellableOnTouchOutside"
    private const val EXTRA_FRAGMENT_NAME = "fragment_name"
    private const val EXTRA_FRAGMENT_ARGS = "fragment_args"
    private const val FRAGMENT_TAG = "dialog_root_fragment"

    fun <T : Fragment> withFragment(
      clazz: Class<T>,
      args: Bundle = Bundle(),
      cancellabeOnTouchOutside: Boolean = true
    ): DialogFragment {
      return WrapperDialogFragment().apply {
        arguments = Bundle().apply {
          putString(EXTRA_FRAGMENT_NAME, clazz.name)
          putBundle(EXTRA_FRAGMENT_ARGS, args)
          putBoolean(EXTRA_CANCELLABLE_ON_TOUCH_OUTSIDE, cancellabeOnTouchOutside)
        }
      }
    }

    /**
     * This reified overload lets callers write withFragment<SomeFragment>(args) instead of passing
     * the Class.
     */
    inline fun <reified T : Fragment> withFragment(
      args: Bundle = Bundle(),
      cancellabeOnTouchOutside: Boolean = true
    ): DialogFragment {
      return withFragment(
        clazz = T::class.java,
        args = args,
        cancellabeOnTouchOutside = cancellabeOnTouchOutside
      )
    }

  }

}
