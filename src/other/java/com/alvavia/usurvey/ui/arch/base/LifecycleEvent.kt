package com.alvavia.usurvey.ui.arch.base

/**
 * VIEW_CREATED, USER_VISIBLE, USER_INVISIBLE and VIEW_DESTROYED only come from a fragment helper.
 */
enum class LifecycleEvent {

    CREATE,         // fragment: onCreate(), activity: onCreate()
    VIEW_CREATED,   // fragment: onViewCreated()
    START,          // fragment: onStart(), activity: onStart()
    RESUME,         // fragment: onResume(), activity: onResume()
    USER_VISIBLE,   // fragment: setUserVisibleHint true
    USER_INVISIBLE, // fragment: setUserVisibleHint false
    PAUSE,          // fragment: onPause(), activity: onPause()
    STOP,           // fragment: onStop(), activity: onStop()
    VIEW_DESTROYED, // fragment: onDestroyView()
    DESTROY         // fragment: onDestroy(), activity: onDestroy()
}
