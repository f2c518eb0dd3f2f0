/*
 * Serves as the source of a Single that emits one always-enabled action button labelled for
 * connecting to an existing network. Anything thrown while building the button goes to onError
 * instead of escaping subscribe.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.design.button.model.ButtonState;
import com.alvavia.usurvey.design.common.Text;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ExistingNetworkButtonSource implements SingleOnSubscribe<ButtonState> {
   @Override
   public final void subscribe(SingleEmitter<ButtonState> it) {
      try {
         it.onSuccess(new ButtonState.ActionButton(new Text.ResourceText(R.string.wifi_connector_connect_to_existing_network_button, false, 2, null), null, true, 2, null));
      } catch (Throwable error) {
         it.onError(error);
      }
   }
}
