package auth.session

import hg.c_2

// The same event arriving again within one second counts as a duplicate.
internal object DuplicateEventFilter : c_2<SessionState.TimedEvent, SessionState.TimedEvent> {
    override fun a(
        prev: SessionState.TimedEvent,
        current: SessionState.TimedEvent
    ): Boolean {
        // Strict less-than: an equal event exactly 1000 ms later passes; an equal event 999 ms
        // later is dropped.
        return current.event == prev.event && current.timestamp < prev.timestamp + 1000
    }
}
