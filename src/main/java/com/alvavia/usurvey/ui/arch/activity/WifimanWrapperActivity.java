/*
 * Hosts any fragment, named by class in the launching intent, as the whole content of this
 * activity. Companion.createIntent returns a function that builds the intent with the fragment's
 * class name and its argument bundle. On a fresh start, onCreate reads both extras, creates the
 * fragment through the fragment manager's factory and puts it in android.R.id.content under the
 * tag "root_fragment". The screen's view model is a DumbVM, fetched on demand from a delegate that
 * is keyed on the primaryViewModel property and given this activity and its intent extras.
 */
package com.alvavia.usurvey.ui.arch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvavia.lib.unimvvm2.kodein.KodeinAwareUtilKt;
import com.alvavia.lib.unimvvm2.kodein.ViewModelDelegate;
import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;
import com.alvavia.usurvey.ui.arch.vm.DumbVM;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WifimanWrapperActivity extends WifimanActivity<DumbVM> {

	public static final WifimanWrapperActivity.Companion companion = new WifimanWrapperActivity.Companion(null);
	/**
	 * Holds one property reference, primaryViewModel at index 0, which getPrimaryViewModel passes
	 * as the key to the delegate's getValue.
	 */
	static final KProperty[] delegates;
	private final ViewModelDelegate<DumbVM> viewModelDelegate;

	static {
		// property reference handed to the view model delegate
		PropertyReference1Impl primaryViewModel = new PropertyReference1Impl(WifimanWrapperActivity.class,
			"primaryViewModel",
			"getPrimaryViewModel()Lcom/alvavia/usurvey/ui/arch/vm/DumbVM;",
			0);
		// The value returned here is dropped; the array below keeps the reference built above.
		Reflection.property1(primaryViewModel);
		delegates = new KProperty[]{primaryViewModel};
	}

	public WifimanWrapperActivity() {
		super();
		// pairs this activity with the launching intent's extras, or an empty bundle
		Function0<ViewModelParams> extrasFactory = new Function0<ViewModelParams>() {
			@Override
			public final ViewModelParams invoke() {
				ViewModelOwner.Activity builder = new ViewModelOwner.Activity(WifimanWrapperActivity.this);
				Intent intent = WifimanWrapperActivity.this.getIntent();
				Bundle extras;
				// With no intent or no extras, the parameters get Bundle.EMPTY, so they never
				// carry a null bundle.
				if (intent == null || (extras = intent.getExtras()) == null) {
					extras = Bundle.EMPTY;
				}

				Intrinsics.checkNotNullExpressionValue(extras, "intent?.extras ?: Bundle.EMPTY");
				return new ViewModelParams(builder, extras);
			}
		};
		// Dependencies come from a lazy Kodein source taken from this activity, which goes to the
		// delegate as its second argument.
		Function0 storeProducer = KodeinAwareUtilKt.obtainLazyKodeinFromThis(this);
		// extrasFactory is only passed as a function here, so getIntent runs when the delegate
		// calls it, not while the constructor runs.
		this.viewModelDelegate = new ViewModelDelegate<>(DumbVM.class, storeProducer, null, extrasFactory, false);
	}

	private final Fragment createFragment(String fragmentName, Bundle args) {
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
		// The name is a fully qualified class name (createIntent stores clazz.getName()), resolved
		// with this activity's class loader; the arguments are set before the fragment is added.
		Fragment fragment = fragmentManager.getFragmentFactory().instantiate(this.getClassLoader(), fragmentName);
		Intrinsics.checkNotNullExpressionValue(fragment, "supportFragmentManager.f…lassLoader, fragmentName)");
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only on a fresh start; after recreation the fragment manager restores
		// "root_fragment" by itself, and replacing it again would throw away that restored state.
		if (savedInstanceState == null) {
			String fragmentName = this.getIntent().getStringExtra("fragment_name");
			Bundle args = this.getIntent().getBundleExtra("fragment_args");
			// Both extras must be present, which holds for intents from createIntent; any other
			// launch intent fails here with a NullPointerException.
			Intrinsics.checkNotNull(fragmentName);
			Intrinsics.checkNotNull(args);
			Fragment fragment = this.createFragment(fragmentName, args);
			FragmentManager supportFragmentManager = this.getSupportFragmentManager();
			Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
			FragmentTransaction transaction = supportFragmentManager.beginTransaction();
			// android.R.id.content is the window's content container, so the fragment fills the
			// screen without a layout file of its own.
			transaction.replace(android.R.id.content, fragment, "root_fragment");
			Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction().apply(body)");
			transaction.commit();
		}

	}

	@Override
	public DumbVM getPrimaryViewModel() {
		return this.viewModelDelegate.getValue(this, delegates[0]);
	}

	public static final class Companion {
		// builds an intent that hosts the given fragment class with its arguments
		public final <T extends Fragment> Function1<Context, Intent> createIntent(Class<T> clazz, Bundle args) {
			Intrinsics.checkNotNullParameter(clazz, "clazz");
			Intrinsics.checkNotNullParameter(args, "args");
			return new Function1<Context, Intent>() {
				@Override
				public final Intent invoke(Context context) {
					Intrinsics.checkNotNullParameter(context, "context");
					Intent intent = new Intent(context, WifimanWrapperActivity.class);
					intent.putExtra("fragment_name", clazz.getName());
					intent.putExtra("fragment_args", args);
					return intent;
				}
			};
		}

		private Companion() {
		}

		/**
		 * Only the static field at the top calls this, passing null; the marker is ignored.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
