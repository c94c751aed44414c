package com.elsadex.shoppingguide.net;

import com.elsadex.shoppingguide.model.response.BaseResponse;
import com.elsadex.shoppingguide.util.log.LogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A request's answer on the main thread: onSuccess with the data of a status 0 answer, onFailure
 * for any other status or a failed request.
 */
public abstract class ApiSubscriber<T> extends Subscriber<BaseResponse<T>> {

    public static <T> void request(Observable<BaseResponse<T>> observable, ApiSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getStatus() == 0) {
            onSuccess(response.getData());
        } else {
            onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.debug("request failed: " + e);
        onFailure();
    }

    @Override
    public void onCompleted() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailure();
}
