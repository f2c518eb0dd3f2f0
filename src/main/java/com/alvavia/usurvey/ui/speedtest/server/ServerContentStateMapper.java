/*
 * Turns the latest server fetch into the screen's content state. A fetch in progress becomes a
 * Loading screen with a title. A failure becomes an Empty screen with an image, a title and an
 * error message. A success becomes Loaded, and any other Fetch subtype throws.
 */
package com.alvavia.usurvey.ui.speedtest.server;

import com.alvavia.usurvey.datamodel.Fetch;
import com.alvavia.usurvey.model.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.ui.model.Image;
import com.alvavia.usurvey.ui.model.Text;
import com.alvavia.usurvey.ui.view.content.ScreenContent;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

final class ServerContentStateMapper<T, R> implements Function<Fetch<List<InternetSpeedtest.Server>>, ScreenContent.State> {
    public static final ServerContentStateMapper INSTANCE = new ServerContentStateMapper<>();

    @Override
    public final ScreenContent.State apply(Fetch<List<InternetSpeedtest.Server>> it) {
        ScreenContent.State contentState;

        if (it instanceof Fetch.InProgress) {
            contentState = new ScreenContent.State.Loading(new Text.Resource(com.alvavia.usurvey.R.string.speedtest_server_selection_loading_title, false), Text.Hidden.INSTANCE);
        } else if(it instanceof Fetch.Finished.Error) {
            Image icon = (new Image.Res(com.alvavia.usurvey.R.drawable.img_speedtest, false, null, false, null));
            Text title = new Text.Resource(com.alvavia.usurvey.R.string.speedtest_server_selection_error_title, false);
            Fetch.Finished.Error error = (Fetch.Finished.Error) it;
            Throwable cause = error.getError().getCause();
            String messageValue;
            // Uses the cause's message first and falls back to the error's own message; the text
            // is hidden if both are null. Example: an error with message "fetch failed" wrapping a
            // cause with message "timeout" shows "timeout".
            if (cause == null || (messageValue = cause.getMessage()) == null) {
                messageValue = error.getError().getMessage();
            }
            Text message = messageValue != null ? new Text.String(messageValue, false) : Text.Hidden.INSTANCE;

            ScreenContent.State errorState = new ScreenContent.State.Empty(icon, title, message);
            contentState = errorState;
        } else if(it instanceof Fetch.Finished.Success) {
            contentState = ScreenContent.State.Loaded.INSTANCE;
        }
        else{
            throw new NoWhenBranchMatchedException();
        }
        return contentState;

    }
}
