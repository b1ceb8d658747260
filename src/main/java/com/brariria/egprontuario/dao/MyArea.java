/*
 * Area record persisted by greenDAO that can also download and show a listino PDF.
 * downloadAndSaveListino asks MyMediaManager for a download slot keyed by this area, takes the URL
 * from MyProductManager by area code, and downloads into the app's writable folder. On success it
 * stores the local file path in listinoData and passes the entity to DaoCore.updateEntity.
 * isListinoAvailable and showListino depend on that stored path pointing to a file that still
 * exists.
 */
package com.brariria.egprontuario.dao;

import android.content.Context;
import android.os.RecoverySystem;

import com.brariria.egprontuario.dao.core.Entity;
import com.brariria.egprontuario.dao.core.MyMediaManager;
import com.brariria.egprontuario.dao.core.MyProductManager;
import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.mycolor.utils.MyAsynchDownloader;
import com.brariria.egprontuario.mycolor.utils.MyUtils;
import com.brariria.egprontuario.mymedia.MyPdf;
import com.brariria.egprontuario.mysystem.MyAppConstants;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * Area entity, persisted by MyAreaDao.
 */
public class MyArea extends Entity {

    /**
     * Lock around every MyMediaManager start and end call made by this object. Each instance has
     * its own lock, so it only orders calls made through this MyArea.
     */
    private Object synchObject = new Object();

    private Long id;
    private String entityID;
    private String status;
    private java.util.Date updated;
    private java.util.Date created;
    private String name;
    private String code;
    private String listinoUrl;
    /**
     * Holds the absolute local path of the downloaded listino file, not its contents.
     * downloadAndSaveListino fills it in after a successful download.
     */
    private String listinoData;

    public MyArea() {
    }

    public MyArea(Long id) {
        this.id = id;
    }

    public MyArea(Long id, String entityID, String status, java.util.Date updated, java.util.Date created, String name, String code, String listinoUrl, String listinoData) {
        this.id = id;
        this.entityID = entityID;
        this.status = status;
        this.updated = updated;
        this.created = created;
        this.name = name;
        this.code = code;
        this.listinoUrl = listinoUrl;
        this.listinoData = listinoData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.Date getUpdated() {
        return updated;
    }

    public void setUpdated(java.util.Date updated) {
        this.updated = updated;
    }

    public java.util.Date getCreated() {
        return created;
    }

    public void setCreated(java.util.Date created) {
        this.created = created;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getListinoUrl() {
        return listinoUrl;
    }

    public void setListinoUrl(String listinoUrl) {
        this.listinoUrl = listinoUrl;
    }

    public String getListinoData() {
        return listinoData;
    }

    public void setListinoData(String listinoData) {
        this.listinoData = listinoData;
    }

    // KEEP METHODS - put your custom methods here
    public void showListino(Context context) {
        // When no local file exists this does nothing, and the caller gets no signal.
        if(isListinoAvailable()) {
            MyPdf myPdf = new MyPdf();
            myPdf.setFromLocalPath(listinoData);
            myPdf.showPdf(context);
        }
    }

    public boolean isListinoAvailable() {
        // A blank path and a path whose file is gone both count as unavailable, so a stale
        // listinoData value is harmless here.
        if(StringUtils.isBlank(listinoData)) return false;

        File f = new File(listinoData);
        if(f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the name from the optional name plus entityID. For example, name "Nord" with entityID
     * "A7" gives "Nord_A7.pdf", and a blank name gives "A7.pdf". The caller passes the result
     * through MyUtils.fixFileName.
     */
    private String getFileNameListino() {
        String fileExtension = ".pdf";
        String fileName = "";
        if (!StringUtils.isBlank(getName())) fileName = fileName + getName() + "_";
        fileName = fileName + getEntityID();
        // add file extension
        fileName = fileName + fileExtension;

        return fileName;
    }


    public void downloadAndSaveListino(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener) {

        // Key for this download in MyMediaManager. The same area always yields the same key, so
        // repeated calls can be matched against a download already in progress.
        final String mediaID = this.entityID + "RCP";
        try {
            synchronized (this.synchObject) {
                // When startDownloadingMediaData refuses the key, the method returns at once and
                // neither listener is called.
                boolean downloadAllowed = MyMediaManager.getInstance().startDownloadingMediaData(mediaID);
                if (!downloadAllowed) return;
            }

            // The URL comes from MyProductManager by area code, not from the listinoUrl field.
            String url = MyProductManager.getInstance().getAreaListinoUrl(this.getCode());

            if (StringUtils.isBlank(url)) {
                // The key is released on this early exit, in both downloader callbacks and in the
                // catch block, so a later call can start again.
                synchronized (synchObject) {
                    MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
                }
                if (completionListener != null) completionListener.onDoneWithError("No Rcp available");
                return;
            }

            File directory = MyUtils.getAvailableWritingDirectory(MyAppConstants.APP_FOLDER_NAME);

            final String outputUrl = new File(directory.getAbsolutePath(), MyUtils.fixFileName(getFileNameListino())).getAbsolutePath();

            // Captures this entity for the completion callback, which saves it after storing the
            // path.
            final MyArea toSave = this;

            final MyAsynchDownloader downloader = new MyAsynchDownloader(url, outputUrl, new RecoverySystem.ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    if (progressListener != null) progressListener.onProgress(progress);
                }
            }, new CompletionListener() {
                @Override
                public void onDone() {
                    synchronized (synchObject) {
                        MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
                    }
                    // Records the downloaded file's absolute path before the entity is persisted,
                    // so isListinoAvailable returns true for as long as the file exists.
                    setListinoData(outputUrl);
                    DaoCore.updateEntity(toSave);

                    if (completionListener != null) completionListener.onDone();
                }

                @Override
                public void onDoneWithError(final String errorMessage) {
                    synchronized (synchObject) {
                        MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
                    }
                    if (completionListener != null) completionListener.onDoneWithError(errorMessage);
                }
            });

            // Starts the download. Progress and completion come back through the wrapping
            // listeners above.
            downloader.execute();
        } catch (Exception e) {
            // Catches failures thrown before or while the download is set up. The key is released
            // and the exception text goes to the error listener.
            e.printStackTrace();
            synchronized (synchObject) {
                MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
            }
            if (completionListener != null) completionListener.onDoneWithError(e.toString());
        }
    }

}
