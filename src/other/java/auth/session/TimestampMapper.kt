package auth.session

import auth.session.AuthModel.AuthEvent
import dg.v_2
import hg.n_2
import xg.c_2

// Stamps each incoming event with the time it was received.
internal object TimestampMapper : n_2<List<AuthEvent>, v_2<SessionState.TimedEvent>> {
    /**
     * All events in one list get separate clock reads, so their timestamps may differ by a
     * millisecond or more.
     */
    override fun apply(events: List<AuthEvent>): v_2<SessionState.TimedEvent> {
        return c_2.a(events.map { event ->
            SessionState.TimedEvent(System.currentTimeMillis(), event)
        })
    }
}
