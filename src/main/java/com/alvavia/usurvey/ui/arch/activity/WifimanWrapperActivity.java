package com.alvavia.usurvey.ui.arch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvavia.usurvey.ui.arch.vm.DumbVM;

import g.f.e.a.b.g_2;
import g.f.e.a.b.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Hosts any Fragment named in its launch intent; build that intent through Companion.createIntent.
 */
public final class WifimanWrapperActivity extends BaseViewModelActivity<DumbVM> {

	public static final WifimanWrapperActivity.Companion companion = new WifimanWrapperActivity.Companion(null);
	static final KProperty[] delegates;
	private final g.f.e.a.b.e_2 viewModelDelegate;

	static {
		// property reference handed to the view model delegate
		PropertyReference1Impl primaryViewModel = new PropertyReference1Impl(WifimanWrapperActivity.class,
			"primaryViewModel",
			"getPrimaryViewModel()Lcom/alvavia/usurvey/ui/arch/vm/DumbVM;",
			0);
		// delegates[0] is the key getPrimaryViewModel passes to the view model delegate.
		Reflection.property1(primaryViewModel);
		delegates = new KProperty[]{primaryViewModel};
	}

	public WifimanWrapperActivity() {
		super();
		// pairs this activity with the launching intent's extras, or an empty bundle
		Function0<h_2> extrasFactory = new Function0<h_2>() {
			@Override
			public final h_2 invoke() {
				g_2.a builder = new g_2.a(WifimanWrapperActivity.this);
				Intent intent = WifimanWrapperActivity.this.getIntent();
				Bundle extras;
				// Falls back to Bundle.EMPTY when either the intent or its extras are null.
				if (intent == null || (extras = intent.getExtras()) == null) {
					extras = Bundle.EMPTY;
				}

				Intrinsics.e(extras, "intent?.extras ?: Bundle.EMPTY");
				return new h_2(builder, extras);
			}
		};
		Function0 storeProducer = g.f.e.a.b.a.b(this, null, 1, null);
		this.viewModelDelegate = new g.f.e.a.b.e_2<>(DumbVM.class, storeProducer, null, extrasFactory, false, 16, null);
	}

	/**
	 * Creates the fragment from its class name with this activity's class loader, so the name must
	 * be a fully qualified Fragment class.
	 */
	private final Fragment createFragment(String fragmentName, Bundle args) {
		FragmentManager fragmentManager = this.z();
		Intrinsics.e(fragmentManager, "supportFragmentManager");
		Fragment fragment = fragmentManager.q0().a(this.getClassLoader(), fragmentName);
		Intrinsics.e(fragment, "supportFragmentManager.f…lassLoader, fragmentName)");
		fragment.h2(args);
		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the existing root fragment, so adding it
		// again would create a duplicate.
		if (savedInstanceState == null) {
			String fragmentName = this.getIntent().getStringExtra("fragment_name");
			Bundle args = this.getIntent().getBundleExtra("fragment_args");
			// Both extras are required and checkNotNull throws if either is missing; createIntent
			// always sets both.
			Intrinsics.checkNotNull(fragmentName);
			Intrinsics.checkNotNull(args);
			Fragment fragment = this.createFragment(fragmentName, args);
			FragmentManager supportFragmentManager = this.z();
			Intrinsics.e(supportFragmentManager, "supportFragmentManager");
			FragmentTransaction transaction = supportFragmentManager.l();
			// The fragment fills the window content under the tag "root_fragment".
			transaction.q(android.R.id.content, fragment, "root_fragment");
			Intrinsics.c(transaction, "beginTransaction().apply(body)");
			transaction.j();
		}

	}

	@Override
	public DumbVM getPrimaryViewModel() {
		return (DumbVM) this.viewModelDelegate.a(this, delegates[0]);
	}

	public static final class Companion {
		// builds an intent that hosts the given fragment class with its arguments
		public final <T extends Fragment> Function1<Context, Intent> createIntent(Class<T> clazz, Bundle args) {
			Intrinsics.f(clazz, "clazz");
			Intrinsics.f(args, "args");
			return new Function1<Context, Intent>() {
				@Override
				public final Intent invoke(Context context) {
					Intrinsics.f(context, "context");
					Intent intent = new Intent(context, WifimanWrapperActivity.class);
					intent.putExtra("fragment_name", clazz.getName());
					intent.putExtra("fragment_args", args);
					return intent;
				}
			};
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
