/*
 * Builds the view model parameters for the server-selection fragment. Each invoke wraps the stored
 * fragment as a ViewModelOwner.Fragment and pairs it with the fragment's current arguments.
 */
package com.alvavia.usurvey.ui.app.speedtest.internet.server;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.alvavia.lib.unimvvm2.kodein.ViewModelOwner;
import com.alvavia.lib.unimvvm2.kodein.ViewModelParams;

public final class ServerSelectionArgsProvider extends Lambda<ViewModelParams> implements Function0<ViewModelParams> {
   final Fragment fragment;

   @Override
   public final ViewModelParams invoke() {
      Fragment owner = this.fragment;
      ViewModelOwner.Fragment fragmentOwner = new ViewModelOwner.Fragment(owner);
      Bundle arguments = this.fragment.getArguments();
      // A fragment with no arguments gets Bundle.EMPTY rather than null, so ViewModelParams always
      // receives a Bundle.
      if (arguments == null) {
         arguments = Bundle.EMPTY;
      }

      return new ViewModelParams(fragmentOwner, arguments);
   }

   public ServerSelectionArgsProvider(Fragment fragment) {
      // Arity 0 matches Function0, since invoke takes no parameters.
      super(0);
      this.fragment = fragment;
   }
}
