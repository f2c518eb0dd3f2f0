/*
 * Base view model that works with two immutable value types. ProcessResult carries a request code,
 * a result code and an optional data intent from a finished activity. StartForResult carries a
 * request code and an intent for the view to start for a result. Both compare by all their fields
 * and hash with the same fields, so equal values behave the same in sets and maps.
 * ActivityResultVM reads ProcessResult from view requests and sends StartForResult to the view as
 * events.
 */
package com.alvavia.usurvey.ui.arch.activity;

import android.content.Intent;

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResult$VM extends SealedViewModel<ActivityResult$VM.ProcessResult, ActivityResult$VM.StartForResult> {

	public static final class ProcessResult {
		private final int requestCode;
		private final int resultCode;
		/**
		 * May be null; equals, hashCode and toString all accept a null value.
		 */
		private final Intent data;

		public ProcessResult(int requestCode, int resultCode, Intent data) {
			this.requestCode = requestCode;
			this.resultCode = resultCode;
			this.data = data;
		}

		public final Intent getData() {
			return data;
		}

		public final int getRequestCode() {
			return requestCode;
		}

		public final int getResultCode() {
			return resultCode;
		}

		@Override
		public boolean equals(Object o) {
			if (this != o) {
				if (o instanceof ActivityResult$VM.ProcessResult) {
					ActivityResult$VM.ProcessResult other = (ActivityResult$VM.ProcessResult) o;
					if (this.requestCode == other.requestCode) {
						if (this.resultCode == other.resultCode) {
							// areEqual accepts nulls, but Intent does not override Object.equals,
							// so two separate Intent objects with the same content compare
							// unequal.
							return Intrinsics.areEqual(this.data, other.data);
						}
					}
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// For example, requestCode 1 and resultCode -1 give (31 - 1) * 31 = 930, to which the
			// data hash is added, or 0 when data is null.
			int result = (this.requestCode * 31 + this.resultCode) * 31;
			Intent data = this.data;
			return result + (data != null ? data.hashCode() : 0);
		}

		@Override
		public String toString() {
			return "ProcessResult(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
		}
	}

	public static final class StartForResult {
		private final int requestCode;
		private final Intent intent;

		public StartForResult(int requestCode, Intent intent) {
			Intrinsics.f(intent, "intent");
			this.requestCode = requestCode;
			this.intent = intent;
		}

		public final Intent getIntent() {
			return intent;
		}

		public final int getRequestCode() {
			return requestCode;
		}

		@Override
		public boolean equals(Object o) {
			if (this != o) {
				if (o instanceof ActivityResult$VM.StartForResult) {
					ActivityResult$VM.StartForResult other = (ActivityResult$VM.StartForResult) o;
					if (this.requestCode == other.requestCode)
						return Intrinsics.areEqual(this.intent, other.intent);
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// For example, requestCode 2 gives 62, to which the intent's hash is added.
			int result = this.requestCode * 31;
			Intent intent = this.intent;
			return result + (intent != null ? intent.hashCode() : 0);
		}

		@Override
		public String toString() {
			return "StartForResult(requestCode=" + this.requestCode + ", intent=" + this.intent + ")";
		}
	}
}
