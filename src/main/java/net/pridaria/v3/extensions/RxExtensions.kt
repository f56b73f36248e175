package net.pridaria.v3.extensions

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the request on io and delivers its result on the main thread. */
fun <T> Single<T>.onMainThread(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.onMainThread(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
