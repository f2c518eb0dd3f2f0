/*
 * Maps the connect-enabled flag to the connect action button, with the same localized label each
 * time and the Boolean as its enabled state. The input must be non-null, since it is unboxed.
 */
package com.alvavia.usurvey.ui.wireless;

import com.alvavia.usurvey.R;
import com.alvavia.usurvey.design.button.model.ButtonState;
import com.alvavia.usurvey.design.common.Text;

import io.reactivex.functions.Function;

final class ConnectButtonMapper implements Function<Boolean, ButtonState> {
   public static final ConnectButtonMapper INSTANCE = new ConnectButtonMapper();

   @Override
   public final ButtonState apply(Boolean enabled) {
      return new ButtonState.ActionButton(new Text.ResourceText(R.string.wifi_connector_connect_button, false, 2, null), null, enabled.booleanValue(), 2, null);
   }
}
