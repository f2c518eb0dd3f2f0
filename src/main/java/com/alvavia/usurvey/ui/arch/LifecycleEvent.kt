/*
 * Lifecycle and user-visibility events that the reactive helpers push into lifecycleEvents.
 */
package com.alvavia.usurvey.ui.arch

enum class LifecycleEvent {
    CREATE,
    VIEW_CREATED,
    START,
    RESUME,
    USER_VISIBLE,
    USER_INVISIBLE,
    PAUSE,
    STOP,
    VIEW_DESTROYED,
    DESTROY,
}
