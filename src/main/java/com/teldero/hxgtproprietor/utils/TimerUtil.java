/*
 * Emits 0, 1, 2 and so on, first after four seconds and then every four seconds, delivered on the
 * main thread.
 */
package com.teldero.hxgtproprietor.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TimerUtil {
    /**
     * 每隔四秒在主线程通知一次
     */
    public static void subscribeInterval(Observer<Long> observer) {
        // The timer keeps running until the observer disposes the Disposable it receives in
        // onSubscribe.
        Observable.interval(4, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
