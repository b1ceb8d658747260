package com.brariria.egprontuario.interfaces;

/**
 * Result of an operation that gives back data: onDone with the data, or onDoneWithError with the
 * data (possibly null) and the error.
 */
public interface CompletionListenerWithDataAndError<T, E> {
    void onDone(T data);

    void onDoneWithError(T data, E error);
}
