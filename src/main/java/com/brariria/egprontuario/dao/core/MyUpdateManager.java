/*
 * Stores one sync timestamp per server table in the app's SharedPreferences, as milliseconds since
 * the epoch, under KEY_LAST_UPDATE_ followed by the table name. The public getters and setters
 * only fix that name and delegate to the two private helpers, so another table needs just another
 * pair.
 */
package com.brariria.egprontuario.dao.core;

import android.content.SharedPreferences;

import com.brariria.egprontuario.mysystem.MySystem;

import java.util.Date;

/**
 * The sync watermark of each server table: the latest created or updated date already stored, kept
 * in the app's preferences. A null removes it, so the next sync reads the whole table.
 */
public class MyUpdateManager {

    private static final String KEY_LAST_UPDATE = "KEY_LAST_UPDATE_";

    private static MyUpdateManager instance = null;

    public static MyUpdateManager getInstance() {
        if (instance == null) {
            instance = new MyUpdateManager();
        }
        return instance;
    }

    private Date getLastUpdate(String table) {
        SharedPreferences preferences = MySystem.getSharedPreferences();
        // contains is checked first so that an absent key gives null rather than the default 0,
        // which would read as the epoch; saving new Date(1000) gives back new Date(1000).
        return preferences.contains(KEY_LAST_UPDATE + table) ? new Date(preferences.getLong(KEY_LAST_UPDATE + table, 0)) : null;
    }

    private void saveLastUpdate(String table, Date date) {
        SharedPreferences.Editor editor = MySystem.getSharedPreferences().edit();
        if (date == null) {
            editor.remove(KEY_LAST_UPDATE + table);
        } else {
            editor.putLong(KEY_LAST_UPDATE + table, date.getTime());
        }
        // commit writes synchronously, so the watermark is stored before the caller goes on.
        editor.commit();
    }

    public Date getLastUpdate_Constants() {
        return getLastUpdate("Constants");
    }

    public void saveLastUpdate_Constants(Date date) {
        saveLastUpdate("Constants", date);
    }

    public Date getLastUpdate_Area() {
        return getLastUpdate("Area");
    }

    public void saveLastUpdate_Area(Date date) {
        saveLastUpdate("Area", date);
    }

    public Date getLastUpdate_Product_01() {
        return getLastUpdate("Product_01");
    }

    public void saveLastUpdate_Product_01(Date date) {
        saveLastUpdate("Product_01", date);
    }

    public Date getLastUpdate_Product_02() {
        return getLastUpdate("Product_02");
    }

    public void saveLastUpdate_Product_02(Date date) {
        saveLastUpdate("Product_02", date);
    }

    public Date getLastUpdate_Product_03() {
        return getLastUpdate("Product_03");
    }

    public void saveLastUpdate_Product_03(Date date) {
        saveLastUpdate("Product_03", date);
    }
}
