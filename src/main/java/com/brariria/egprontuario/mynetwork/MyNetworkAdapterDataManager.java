/*
 * Contract for a backend adapter: three counter operations and one base-data sync, each reporting
 * its result through a completion listener.
 */
package com.brariria.egprontuario.mynetwork;

import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.interfaces.CompletionListenerWithDataAndError;

/**
 * MyNetworkDataManager calls through this type, so a different backend needs only another
 * subclass.
 */
abstract public class MyNetworkAdapterDataManager {

    /* Counter */
    public abstract void counterIncrement(String key, final CompletionListenerWithDataAndError<Integer, String> completion);
    /**
     * Implementations pass the counter's value to the completion or report the error.
     */
    public abstract void counterDecrement(String key, final CompletionListenerWithDataAndError<Integer, String> completion);
    public abstract void counterGet(String key, final CompletionListenerWithDataAndError<Integer, String> completion);

    /* Synch Base Data*/
    public abstract void synchBaseDataWithCompletion(final CompletionListener completion);
}
