/*
 * Holds one shared PublishSubject wrapped in a SerializedSubject; post pushes an event into it,
 * and toObserverable returns a view filtered by class, so a subscriber gets only events of that
 * type posted after it subscribed.
 */
package com.torroro.nernjet.RxBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: post an event, and every subscriber of its class receives it.
 */
public class RxBus {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RxBus instance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
