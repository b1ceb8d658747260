/*
 * Static front door for network data: once initialize has installed the Backendless adapter, it
 * forwards counter and sync calls to it.
 */
package com.brariria.egprontuario.mynetwork;

import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.interfaces.CompletionListenerWithDataAndError;

public class MyNetworkDataManager {

    /**
     * Stays null until initialize runs.
     */
    public static MyNetworkAdapterDataManager adapter;

    /**
     * Must run before any other call here; it installs the Backendless singleton.
     */
    public static void initialize() {
        adapter = BackendLessDataManager.getInstance();
    }

    /* Counter */
    public static void counterIncrement(String key, CompletionListenerWithDataAndError<Integer, String> completion) {
        // Before initialize, the call is dropped and the completion is never called, so callers
        // waiting on it get no answer.
        if (null == adapter) {
            return;
        }
        adapter.counterIncrement(key, completion);
    }
    public static void counterDecrement(String key, CompletionListenerWithDataAndError<Integer, String> completion) {
        if (null == adapter) {
            return;
        }
        adapter.counterDecrement(key, completion);
    }
    public static void counterGet(String key, CompletionListenerWithDataAndError<Integer, String> completion) {
        if (null == adapter) {
            return;
        }
        adapter.counterGet(key, completion);
    }

    /* Synch Base Data*/
    public static void synchBaseDataWithCompletion(final CompletionListener completion) {
        // The same guard applies here: without an adapter no sync starts and no completion fires.
        if (null == adapter) {
            return;
        }
        adapter.synchBaseDataWithCompletion(completion);
    }
}
