package com.alvavia.usurvey.ui.speedtest.progress;

import com.alvavia.usurvey.logic.speedtest.internet.InternetSpeedtest;
import com.alvavia.usurvey.logic.speedtest.internet.SpeedtestState;
import com.alvavia.usurvey.logic.speedtest.internet.SpeedtestStateMapper;
import com.alvavia.usurvey.ui.app.speedtest.test.progress.SpeedtestProgress;
import com.alvavia.usurvey.util.SsidNormalizer;
import com.alvavia.usurvey.view.model.ConnectionIcon;
import com.alvavia.usurvey.view.model.Text;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Emits one view state for the server chosen in the captured speedtest state. A state with no
 * server gives Unavailable.
 */
public final class ServerProgressSource<T> implements SingleOnSubscribe<T> {

    final SpeedtestState speedtestState;

    public ServerProgressSource(SpeedtestState speedtestState) {
        this.speedtestState = speedtestState;
    }

    @Override
    public final void subscribe(SingleEmitter<T> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Everything, including the throw for an unknown server type, runs inside the try, so any
        // failure goes to the emitter instead of escaping subscribe.
        try {
            final InternetSpeedtest.Server server = SpeedtestStateMapper.toServer(speedtestState);
            final SpeedtestProgress.ViewState viewState;
            if (server != null) {
                if (server instanceof InternetSpeedtest.Server.HostFailure) {
                    // A host failure keeps the server's own icon and shows only its label as the
                    // subtitle, with no title.
                    viewState = new SpeedtestProgress.ViewState.Available(((InternetSpeedtest.Server.HostFailure) server).getIcon(), Text.Hidden.INSTANCE, new Text.Literal(CollectionsKt.joinToString$default(CollectionsKt.N(CollectionsKt.b(server.getLabel())), ", ", null, null, 0, null, null, 62, null), false, 2, null));
                } else if (server instanceof InternetSpeedtest.Server.ResolvedFailure) {
                    // A resolved failure always uses the generic server icon. Its subtitle joins
                    // the label and the normalized primary and secondary info with ", ".
                    viewState = new SpeedtestProgress.ViewState.Available(ConnectionIcon.ProgressIcons.SERVER, Text.Hidden.INSTANCE, new Text.Literal(CollectionsKt.joinToString$default(CollectionsKt.N(CollectionsKt.j(new String[]{((InternetSpeedtest.Server.ResolvedFailure) server).getLabel(), SsidNormalizer.normalize(((InternetSpeedtest.Server.ResolvedFailure) server).getPrimaryInfo()), SsidNormalizer.normalize(((InternetSpeedtest.Server.ResolvedFailure) server).getSecondaryInfo())})), ", ", null, null, 0, null, null, 62, null), false, 2, null));
                } else {
                    // Any other Server subtype ends here, and the catch below hands the resulting
                    // exception to the emitter.
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                viewState = SpeedtestProgress.ViewState.Unavailable.INSTANCE;
            }
            it.onSuccess((T) viewState);
        } catch (Throwable e) {
            it.a(e);
        }
    }
}
