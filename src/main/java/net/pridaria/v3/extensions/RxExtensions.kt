/*
 * Gives Single and Completable one call that puts the work on the io scheduler and the result on
 * the main thread, plus a Single variant bound to a lifecycle.
 */
package net.pridaria.v3.extensions

import com.trello.rxlifecycle2.LifecycleTransformer

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the request on io and delivers its result on the main thread. */
fun <T> Single<T>.onMainThread(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** As onMainThread, until the lifecycle event: then the request is dropped and nothing reaches the view. */
fun <T> Single<T>.onMainThread(until: LifecycleTransformer<T>): Maybe<T> = onMainThread().toMaybe().compose(until)

/**
 * Same thread switch for a request that only completes or fails.
 */
fun Completable.onMainThread(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
