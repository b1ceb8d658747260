/*
 * Finishes as soon as it is created, so starting it returns straight to the calling screen with
 * nothing shown. The three static keys name intent extras for a PDF's URL, file name and SD-card
 * name.
 */
package com.brariria.egprontuario.activities.media;

import android.app.Activity;
import android.os.Bundle;

public class PdfActivity extends Activity {
    public static String KEY_PDF_FILE_URL = "KEY_PDF_FILE_URL";
    public static String KEY_PDF_FILE_NAME = "KEY_PDF_FILE_NAME";
    public static String KEY_PDF_FILE_SD_NAME = "KEY_PDF_FILE_SD_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void openPdfOnSD(String pitchHotSpotName) {
    }

    private void openPdfFromUrl(String pitchHotSpotName) {
    }

    private void openPdf(String pitchHotSpotName) {
    }
}
