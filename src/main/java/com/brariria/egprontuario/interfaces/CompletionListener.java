package com.brariria.egprontuario.interfaces;

/**
 * Result of an operation that gives back no data: onDone on success, onDoneWithError with a message
 * otherwise.
 */
public interface CompletionListener {
    void onDone();

    void onDoneWithError(String errorMessage);
}
