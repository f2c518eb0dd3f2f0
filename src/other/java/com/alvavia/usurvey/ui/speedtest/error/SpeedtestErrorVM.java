/*
 * Exposes the image, title and subtitle of the speed test error screen as three streams, each
 * built in the constructor from its own c0 callback passed to z.j and then converted by P. The
 * image always comes from ImageOnSubscribe; the title is getError().getTitle() and the subtitle is
 * getError().getMessage(), or Text.Hidden when the message is null. getError() is called only
 * inside the title and subtitle callbacks, never directly in the constructor body. getState
 * returns the image stream, getRetryState the subtitle stream and getUpdates the title stream.
 */
package com.alvavia.usurvey.ui.speedtest.error;

import com.alvavia.usurvey.view.content.ConnectionIcon;
import com.alvavia.usurvey.view.content.Text;
import com.alvavia.usurvey.ui.app.speedtest.test.error.SpeedtestError;

import i.a.a0;
import i.a.c0;
import i.a.i_2;
import i.a.z;

public final class SpeedtestErrorVM extends SpeedtestError.VM {

    private final i_2<ConnectionIcon> image;
    private final i_2<Text> subtitle;
    private final i_2<Text> title;

    public SpeedtestErrorVM() {
        z<ConnectionIcon> imageSingle = z.j(new ImageOnSubscribe());

        l.i0.d.l_2.c(imageSingle, "Single.create<T> {\n     …or(error)\n        }\n    }");

        i_2<ConnectionIcon> imageFlowable = imageSingle.P();

        l.i0.d.l_2.e(imageFlowable, "single<Image> { Image.Re…speedtest) }.toFlowable()");
        this.image = imageFlowable;
        z<Text> titleSingle = z.j(new c0<Text>() {
            @Override
            public final void a(a0<Text> it) {
                l.i0.d.l_2.g(it, "it");
                try {
                    // Any exception from getError() or getTitle() is caught and passed to a on the
                    // receiver rather than thrown out of the callback.
                    it.c(new Text.Literal(SpeedtestErrorVM.this.getError().getTitle(), false, 2,
                            null));
                } catch (Throwable e) {
                    it.a(e);
                }
            }
        });

        l.i0.d.l_2.c(titleSingle, "Single.create<T> {\n     …or(error)\n        }\n    }");

        i_2<Text> titleFlowable = titleSingle.P();

        l.i0.d.l_2.e(titleFlowable, "single<Text> {\n        T…title)\n    }.toFlowable()");
        this.title = titleFlowable;
        z<Text> subtitleSingle = z.j(new c0<Text>() {
            @Override
            public final void a(a0<Text> it) {
                l.i0.d.l_2.g(it, "it");
                try {
                    String message = SpeedtestErrorVM.this.getError().getMessage();
                    it.c(message != null ? new Text.Literal(message, false, 2, null) : Text.Hidden.INSTANCE);
                } catch (Throwable e) {
                    it.a(e);
                }
            }
        });

        l.i0.d.l_2.c(subtitleSingle, "Single.create<T> {\n     …or(error)\n        }\n    }");

        i_2<Text> subtitleFlowable = subtitleSingle.P();

        l.i0.d.l_2.e(subtitleFlowable, "single<Text> {\n        p…Hidden\n    }.toFlowable()");
        this.subtitle = subtitleFlowable;
    }

    @Override
    public i_2<ConnectionIcon> getState() {
        return this.image;
    }

    @Override
    public i_2<Text> getRetryState() {
        // Returns the subtitle stream built from the error message, not a retry flag.
        return this.subtitle;
    }

    @Override
    public i_2<Text> getUpdates() {
        return this.title;
    }

    @Override
    public void releaseResources() {
    }
}
