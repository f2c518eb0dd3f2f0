package com.alvavia.usurvey.model.rx

/**
 * Each constant selects one Scheduler binding, keyed by this value in the rx DI module.
 */
enum class AppScheduler {

    /**
     * Thread used for scheduling operations used to process results returned by Android OS singlethreaded subsystems
     */
    ANDROID_OS_RESULT_PROCESSING
}
