/*
 * Represents one product row, holding descriptive text, a remote URL for the image and another for
 * the RCP document, and the local paths of those files once fetched. Beyond the accessors,
 * downloadAndSave fetches either file through MyAsynchDownloader into the app's writing directory.
 * It registers the transfer with MyMediaManager under a per-entity key, so a second request for
 * the same file returns early, and on success it records the local path and persists the entity
 * with DaoCore.updateEntity. The availability checks, the image helpers and showRcp then read
 * those stored paths.
 */
package com.brariria.egprontuario.dao;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RecoverySystem;
import android.widget.ImageView;

import com.brariria.egprontuario.dao.core.Entity;
import com.brariria.egprontuario.dao.core.MyMediaManager;
import com.brariria.egprontuario.interfaces.CompletionListener;
import com.brariria.egprontuario.mycolor.utils.MyAsynchDownloader;
import com.brariria.egprontuario.mycolor.utils.MyUtils;
import com.brariria.egprontuario.mymedia.MyPdf;
import com.brariria.egprontuario.mysystem.MyAppConstants;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * Product entity of the three product tables, persisted by MyProductDao.
 */
public class MyProduct extends Entity {

    /**
     * Per-instance lock around MyMediaManager start and end calls, as in MyArea.
     */
    private Object synchObject = new Object();

    /**
     * Null until inserted, then set by MyProductDao.updateKeyAfterInsert.
     */
    private Long id;
    private String entityID;
    private String status;
    private java.util.Date updated;
    private java.util.Date created;
    private String category;
    private String name;
    private String nameDetails;
    private String rcpUrl;
    private String desc;
    private String imageUrl;
    /**
     * imageData and rcpData hold local file paths, not file contents: downloadAndSave writes
     * outputUrl into them and the availability checks test them with File.exists.
     */
    private String imageData;
    private String rcpData;

    /**
     * Needed by DaoCore.fetchOrCreateEntityWithEntityID, which creates entities by reflection.
     */
    public MyProduct() {
    }

    public MyProduct(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows MY_PRODUCT's column order, which MyProductDao.readEntity relies on.
     */
    public MyProduct(Long id, String entityID, String status, java.util.Date updated, java.util.Date created, String category, String name, String nameDetails, String rcpUrl, String desc, String imageUrl, String imageData, String rcpData) {
        this.id = id;
        this.entityID = entityID;
        this.status = status;
        this.updated = updated;
        this.created = created;
        this.category = category;
        this.name = name;
        this.nameDetails = nameDetails;
        this.rcpUrl = rcpUrl;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.imageData = imageData;
        this.rcpData = rcpData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameDetails() {
        return nameDetails;
    }

    public void setNameDetails(String nameDetails) {
        this.nameDetails = nameDetails;
    }

    public String getRcpUrl() {
        return rcpUrl;
    }

    public void setRcpUrl(String rcpUrl) {
        this.rcpUrl = rcpUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getRcpData() {
        return rcpData;
    }

    public void setRcpData(String rcpData) {
        this.rcpData = rcpData;
    }

    // KEEP METHODS - put your custom methods here
    public boolean isImageAvailable() {
        // False when imageData is blank or its file was removed, even if imageUrl is set.
        return isFileAvailable(imageData);
    }

    public boolean isRcpAvailable() {
        return isFileAvailable(rcpData);
    }

    /**
     * True only when the path names an existing file; a blank or stale path gives false.
     */
    private static boolean isFileAvailable(String path) {
        return !StringUtils.isBlank(path) && new File(path).exists();
    }

    public Bitmap getProductImage() {
        // Decodes the whole file at full size; BitmapFactory returns null when it cannot decode
        // it.
        return BitmapFactory.decodeFile(imageData);
    }

    // shows the downloaded image full size in a dialog
    public void showImage(Context context, ImageView imageView) {
        ImageView fullImage = new ImageView(context);
        fullImage.setImageBitmap(getProductImage());
        // The dialog is built on the given Context, so that Context must be able to show windows.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(fullImage);
        dialog.show();
    }

    public void showRcp(Context context) {
        // Does nothing when no local RCP file exists; it does not start a download.
        if (isRcpAvailable()) {
            MyPdf myPdf = new MyPdf();
            myPdf.setFromLocalPath(rcpData);
            myPdf.showPdf(context);
        }
    }

    public void downloadAndSaveImage(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener) {
        // true selects the image URL and imageData; downloadAndSaveRcp passes false to use the RCP
        // fields.
        downloadAndSave(true, progressListener, completionListener);
    }

    public void downloadAndSaveRcp(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener) {
        downloadAndSave(false, progressListener, completionListener);
    }

    /**
     * Downloads the image or the RCP and, on success, stores its local path in imageData or rcpData
     * and persists this entity, as MyArea does for its listino. Either listener may be null.
     */
    private void downloadAndSave(final boolean image, final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener) {

        // Image and RCP get different keys, e.g. entityID "A1" gives "A1IMAGE" and "A1RCP", so
        // both can download at once but neither can run twice.
        final String mediaID = this.entityID + (image ? "IMAGE" : "RCP");
        try {
            synchronized (this.synchObject) {
                // A download with this key is already running; neither listener is called.
                if (!MyMediaManager.getInstance().startDownloadingMediaData(mediaID)) return;
            }

            // Every exit after a successful start calls endDownloadingMediaData, as in the
            // blank-URL branch, both callbacks and the catch; a new exit path needs the same call.
            String url = image ? imageUrl : rcpUrl;
            if (StringUtils.isBlank(url)) {
                synchronized (synchObject) {
                    MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
                }
                if (completionListener != null) completionListener.onDoneWithError(image ? "No image available" : "No Rcp available");
                return;
            }

            // Any exception here or while starting the download, such as a null directory, lands
            // in the catch, which releases the key and reports e.toString().
            File directory = MyUtils.getAvailableWritingDirectory(MyAppConstants.APP_FOLDER_NAME);
            // name_entityID plus the extension, e.g. "Aspirina_A1.pdf"
            String fileName = (StringUtils.isBlank(getName()) ? "" : getName() + "_") + getEntityID() + (image ? ".img" : ".pdf");
            final String outputUrl = new File(directory.getAbsolutePath(), MyUtils.fixFileName(fileName)).getAbsolutePath();

            // Inside the anonymous listener this would refer to the listener, so the product is
            // captured here for DaoCore.updateEntity.
            final MyProduct toSave = this;

            // progressListener goes straight to the downloader; completionListener is wrapped so
            // the key is released before the caller hears of the result.
            new MyAsynchDownloader(url, outputUrl, progressListener, new CompletionListener() {
                @Override
                public void onDone() {
                    synchronized (synchObject) {
                        MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
                    }
                    if (image) {
                        setImageData(outputUrl);
                    } else {
                        setRcpData(outputUrl);
                    }
                    // Persists the new path through insertOrReplace, so with an id it replaces the
                    // existing row and without one it adds a row.
                    DaoCore.updateEntity(toSave);

                    if (completionListener != null) completionListener.onDone();
                }

                @Override
                public void onDoneWithError(final String errorMessage) {
                    synchronized (synchObject) {
                        MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
                    }
                    // On failure the stored paths are left as they were.
                    if (completionListener != null) completionListener.onDoneWithError(errorMessage);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
            synchronized (synchObject) {
                MyMediaManager.getInstance().endDownloadingMediaData(mediaID);
            }
            if (completionListener != null) completionListener.onDoneWithError(e.toString());
        }
    }

}
