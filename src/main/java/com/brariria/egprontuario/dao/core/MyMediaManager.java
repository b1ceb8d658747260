package com.brariria.egprontuario.dao.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the media downloads that are running, so that one id is downloaded once at a
 * time.
 */
public class MyMediaManager {

    private static MyMediaManager instance = null;

    private final Set<String> downloading = new HashSet<>();

    public static synchronized MyMediaManager getInstance() {
        if (instance == null) {
            instance = new MyMediaManager();
        }
        return instance;
    }

    // false while a download with this id runs
    public synchronized boolean startDownloadingMediaData(String mediaID) {
        return downloading.add(mediaID);
    }

    public synchronized void endDownloadingMediaData(String mediaID) {
        downloading.remove(mediaID);
    }
}
