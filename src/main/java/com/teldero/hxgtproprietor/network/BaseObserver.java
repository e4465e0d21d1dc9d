/*
 * Adapts RxJava's Observer to four callbacks for single-reply requests: onStart on subscribe,
 * onSuccess for the first item, onFailure for errors, and onFinally after either outcome. A
 * refused connection or an unknown host is replaced by a LocalException carrying the Excep.CONNECT
 * value.
 */
package com.teldero.hxgtproprietor.network;

import com.teldero.hxgtproprietor.constants.Excep;
import com.teldero.hxgtproprietor.exception.LocalException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;

public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable disposable = null;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        onStart();
    }

    @Override
    public void onNext(T t) {
        // onNext ends the exchange itself by calling onComplete, which disposes the subscription
        // and runs onFinally.
        onSuccess(t);
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onFailure(new LocalException(Excep.CONNECT.getValue()));
        } else {
            onFailure(e);
        }
        onFinally();
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        onFinally();
    }


    public abstract void onStart();

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);

    public abstract void onFinally();
}
