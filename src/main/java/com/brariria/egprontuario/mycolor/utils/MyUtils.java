package com.brariria.egprontuario.mycolor.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brariria.egprontuario.mysystem.MySystem;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * Small helpers: the app's writing folder, safe file names, typed reads of server rows, colours.
 */
public class MyUtils {

    // the app's folder of that name on external storage, created when missing
    public static File getAvailableWritingDirectory(String name) {
        File directory = new File(MySystem.context.getExternalFilesDir(null), name);
        directory.mkdirs();
        return directory;
    }

    // every character but letters, digits, '.', '_' and '-' becomes '_': "Nord/Est 1.pdf" gives "Nord_Est_1.pdf"
    public static String fixFileName(String fileName) {
        return fileName.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * The row's value for the key when it has the asked type; null when it is absent or of another
     * type.
     */
    private static <T> T getMapValue(Map map, String key, Class<T> type) {
        Object value = map.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static String getMapString(Map map, String key) {
        return getMapValue(map, key, String.class);
    }

    public static Date getMapDate(Map map, String key) {
        return getMapValue(map, key, Date.class);
    }

    // any number is read as an Integer
    public static Integer getMapNumber(Map map, String key) {
        Number number = getMapValue(map, key, Number.class);
        return number == null ? null : number.intValue();
    }

    public static Boolean getMapBoolean(Map map, String key) {
        return getMapValue(map, key, Boolean.class);
    }

    public static int getColor(Context context, int colorID) {
        return ContextCompat.getColor(context, colorID);
    }
}
