/*
 * Lets a SealedViewModel declare a stream property by handing itself, the cacheLastValue flag
 * (true by default) and the stream factory to ViewModelStreamDelegate.
 */
package com.alvavia.lib.unimvvm2.viewmodel.streams

import com.alvavia.lib.unimvvm2.viewmodel.SealedViewModel
import io.reactivex.Observable

inline fun <T : Any> SealedViewModel<*, *>.viewModelAwareStream(
	cacheLastValue: Boolean = true,
	noinline observableStreamFactory: () -> Observable<T>
) = ViewModelStreamDelegate(
	this,
	cacheLastValue,
	observableStreamFactory
)
