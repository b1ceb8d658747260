package com.brariria.egprontuario.mymedia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A PDF on local storage, opened in the device's PDF viewer. The file is shared through the app's
 * FileProvider, since a file: URI is refused from SDK 24 on.
 */
public class MyPdf {

    private String localPath;

    public void setFromLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void showPdf(Context context) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(localPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
