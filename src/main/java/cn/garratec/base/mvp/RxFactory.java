/*
 * Owns one CompositeSubscription per presenter and offers a transformer for threading. Passing
 * applySchedulers() to compose makes the subscription work run on Schedulers.io and delivers
 * results and terminal events on the Android main thread.
 */
package cn.garratec.base.mvp;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a presenter's subscriptions so they can be dropped together.
 */
public class RxFactory {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribes everything added so far; later add calls still work.
     */
    public void clear() {
        // CompositeSubscription.clear unsubscribes and removes the current members without marking
        // the composite itself unsubscribed.
        subscriptions.clear();
    }

    /**
     * Runs the work on the io scheduler and delivers the results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Each call returns a new transformer. It holds no state, so any number can be in use at
        // once.
        return new SchedulersTransformer<T>();
    }

    private static final class SchedulersTransformer<T> implements Observable.Transformer<T, T> {
        @Override
        public Observable<T> call(Observable<T> observable) {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
