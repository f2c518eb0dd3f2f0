package com.alvavia.usurvey.ui.speedtest.server;

import com.alvavia.usurvey.common.Availability;
import com.alvavia.usurvey.logic.speedtest.server.SpeedtestServerModels;
import com.alvavia.usurvey.view.model.ConnectionIcon;
import com.alvavia.usurvey.view.model.Text;
import com.alvavia.usurvey.view.widget.state.ContentState;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

final class ServerContentStateMapper<T, R> implements Function<Availability<List<SpeedtestServerModels.Server>>, ContentState> {
    public static final ServerContentStateMapper INSTANCE = new ServerContentStateMapper<>();

    @Override
    public final ContentState apply(Availability<List<SpeedtestServerModels.Server>> it) {
        ContentState contentState;

        // Loading, Error and Ready are the only handled states; any other subtype throws.
        if (it instanceof Availability.AvailabilityLoading) {
            contentState = new ContentState.Loading(new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_server_selection_loading_title, false, 2, null), null, 2, null);
        } else if(it instanceof Availability.AvailabilityResult.AvailabilityError) {
            ConnectionIcon icon = (new ConnectionIcon.DrawableImage(com.alvavia.usurvey.R.drawable.img_speedtest, false, null, 6, null));
            Text title = new Text.ResourceText(com.alvavia.usurvey.R.string.speedtest_server_selection_error_title, false, 2, null);
            Availability.AvailabilityResult.AvailabilityError error = (Availability.AvailabilityResult.AvailabilityError) it;
            // The cause's message is preferred and the error's own message is the fallback. If
            // both are null, the message line is hidden.
            Throwable cause = error.getError().getCause();
            String messageValue;
            if (cause == null || (messageValue = cause.getMessage()) == null) {
                messageValue = error.getError().getMessage();
            }
            Text message = messageValue != null ? new Text.Literal(messageValue, false, 2, null) : Text.Hidden.INSTANCE;

            ContentState errorState = new ContentState.Error(icon, title, message);
            contentState = errorState;
        } else if(it instanceof Availability.AvailabilityResult.AvailabilityReady) {
            contentState = ContentState.Content.INSTANCE;
        }
        else{
            throw new NoWhenBranchMatchedException();
        }
        return contentState;

    }
}
