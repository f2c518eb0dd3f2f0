/*
 * Extends DefaultRecyclerAdapter so list updates can come from an RxJava stream and events can be
 * observed as a Flowable. emitEvent calls the plain listener first, then publishes to events
 * subscribers.
 */
package com.alvavia.usurvey.ui.view.dataset

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

abstract class DefaultReactiveRecyclerAdapter<Item : DiffAwareModel<Item>, Event> : DefaultRecyclerAdapter<Item, Event>() {

    /**
     * Created once, so update() returns the same Consumer on every call.
     */
    private val updateConsumer = Consumer<List<Item>> { update(it) }
    fun update(): Consumer<List<Item>> = updateConsumer

    protected val eventProcessor: FlowableProcessor<Event> = PublishProcessor.create()
    val events: Flowable<Event>
        get() = eventProcessor

    override fun emitEvent(event: Event) {
        eventListener(event)
        eventProcessor.onNext(event)
    }

}
