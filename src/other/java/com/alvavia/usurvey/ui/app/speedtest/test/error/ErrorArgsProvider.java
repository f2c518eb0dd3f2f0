/*
 * Builds the view model arguments for the speedtest error fragment. Each invoke wraps the stored
 * fragment as a ViewModelOwner.FragmentOwner and pairs it with the fragment's arguments, including
 * the "params" entry that SpeedtestError.intent puts there.
 */
package com.alvavia.usurvey.ui.app.speedtest.test.error;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lib.arch.viewmodel.android.fragment.ViewModelArgs;
import lib.arch.viewmodel.android.fragment.ViewModelOwner;

public final class ErrorArgsProvider extends Lambda<ViewModelArgs> implements Function0<ViewModelArgs> {
   final Fragment fragment;

   @Override
   public final ViewModelArgs invoke() {
      Fragment owner = this.fragment;
      ViewModelOwner.FragmentOwner fragmentOwner = new ViewModelOwner.FragmentOwner(owner);
      Bundle arguments = this.fragment.getArguments();
      if (arguments == null) {
         // With no arguments the Bundle is empty, and the view model's getParams will later throw
         // because "params" is absent.
         arguments = Bundle.EMPTY;
      }

      return new ViewModelArgs(fragmentOwner, arguments);
   }

   public ErrorArgsProvider(Fragment fragment) {
      // Arity 0 matches Function0, since invoke takes no parameters.
      super(0);
      this.fragment = fragment;
   }
}
