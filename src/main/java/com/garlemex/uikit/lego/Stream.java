package com.garlemex.uikit.lego;

import io.reactivex.rxjava3.core.Flowable;

/**
 * The Flowables of LegoAdapter's item pipeline (ItemSource.toStream and the unnamed *Stream steps).
 */
public abstract class Stream<T> extends Flowable<T> {
    /** The buffer each asynchronous step holds, Flowable.bufferSize(). */
    public static final int BUFFER_SIZE = Flowable.bufferSize();
}
