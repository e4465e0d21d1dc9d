/*
 * Base observer for network results that handles only the first emitted item. onNext passes the
 * item to handleResult, then disposes the subscription through onComplete. Errors go to
 * handleError; connection and host-lookup failures are first replaced by a LocalException carrying
 * the CONNECT message.
 */
package com.teldero.hxgtproprietor.network;

import com.teldero.hxgtproprietor.constants.Excep;
import com.teldero.hxgtproprietor.exception.LocalException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * 网络请求返回结果处理的基类
 */

public abstract class ResponseObserver<T> implements Observer<T> {
    /**
     * Set in onSubscribe and null until then.
     */
    private Disposable d = null;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(T response) {
        handleResult(response);
        // Calling onComplete here disposes the subscription, so no further items reach
        // handleResult.
        onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            handleError(new LocalException(Excep.CONNECT.getValue()));
        } else {
            handleError(e);
        }
    }

    @Override
    public void onComplete() {
        // The check matters because onComplete can run twice, once from onNext and once from the
        // source.
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /**
     * 返回结果
     */
    public abstract void handleResult(T response);

    /**
     * 错误处理
     */
    public abstract void handleError(Throwable e);
}
