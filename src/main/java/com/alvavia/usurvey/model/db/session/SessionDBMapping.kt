/*
 * Maps a Session to its one stored row, always at ID_DEFAULT, and back.
 */
package com.alvavia.usurvey.model.db.session

import com.alvavia.usurvey.model.session.Session

fun Session.toPersistent() = SessionPersistent(
    id = SessionPersistent.ID_DEFAULT,
    sessionID = this.id
)

fun SessionPersistent.toSession() = Session(
    id = this.sessionID,
)
