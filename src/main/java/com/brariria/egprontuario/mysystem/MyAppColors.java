/*
 * Resolves the app's thirteen UI colors from server constants held by MyDataManager, falling back
 * to fixed defaults. A lazily created single instance caches the results in public int fields,
 * which views read directly. updateColors fills those fields by calling one private getter per
 * color. Each getter passes its key and default to getColorFromConstantsWithID. Because the fields
 * are a snapshot, the colors reflect the constants only as of the most recent updateColors call.
 */
package com.brariria.egprontuario.mysystem;

import android.graphics.Color;

import com.brariria.egprontuario.dao.MyConstants;
import com.brariria.egprontuario.dao.core.MyDataManager;

import org.apache.commons.lang3.StringUtils;

public class MyAppColors {

    /**
     * The key names used to look up constants in MyDataManager; each string equals its constant's
     * name, so the server must use these exact texts.
     */
    private static final String KEY_SERVER_COLOR_MAIN_THEME                 = "KEY_SERVER_COLOR_MAIN_THEME";
    private static final String KEY_SERVER_COLOR_TOPBAR_BACKGROUND          = "KEY_SERVER_COLOR_TOPBAR_BACKGROUND";
    private static final String KEY_SERVER_COLOR_TOPBAR_TEXT                = "KEY_SERVER_COLOR_TOPBAR_TEXT";
    private static final String KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND    = "KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND";
    private static final String KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT          = "KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT";
    private static final String KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND   = "KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND";
    private static final String KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT         = "KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT";
    private static final String KEY_SERVER_COLOR_PROGRESS_BAR               = "KEY_SERVER_COLOR_PROGRESS_BAR";
    private static final String KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND   = "KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND";
    private static final String KEY_SERVER_COLOR_PAGES_BACKGROUND           = "KEY_SERVER_COLOR_PAGES_BACKGROUND";
    private static final String KEY_SERVER_COLOR_PAGES_TEXT                 = "KEY_SERVER_COLOR_PAGES_TEXT";
    private static final String KEY_SERVER_COLOR_NEWSLIST_BACKGROUND        = "KEY_SERVER_COLOR_NEWSLIST_BACKGROUND";
    private static final String KEY_SERVER_COLOR_NEWS_BACKGROUND            = "KEY_SERVER_COLOR_NEWS_BACKGROUND";

    /**
     * This stays null until the first getInstance call, which builds and fills the instance.
     */
    private        static MyAppColors instance = null;
    /**
     * These hold ARGB ints that were current at the last updateColors call; later changes to the
     * server constants stay invisible until updateColors runs again.
     */
    public               int           colorMainTheme;                // azzurro light
    public               int           colorTopBarBackground;         // arancio
    public               int           colorTopBarText;               // bianco
    public               int           colorButtonDownloadBackground; // giallo
    public               int           colorButtonDownloadText;       // bianco
    public               int           colorButtonOpenMediaBackground;// azzurro
    public               int           colorButtonOpenMediaText;      // bianco
    public               int           colorProgressBar;              // azzurro light
    public               int           colorPagesManagerBackground;   // azzurro light
    public               int           colorPagesBackground;          // bianco
    public               int           colorPagesText;                // Blu
    public               int           colorNewsListBackground;       // Azzurro pallido
    public               int           colorNewsBackground;           // Azzurro pallido

    private MyAppColors() {
    }

    public static MyAppColors getInstance() {
        // The first call reads every color from MyDataManager at once, so constants loaded after
        // this point only appear once updateColors is called again.
        if (instance == null) {
            instance = new MyAppColors();
            instance.updateColors();
        }
        return instance;
    }

    /**
     * Re-reads all thirteen keys and overwrites every cached field, so callers can refresh the
     * colors after new constants arrive.
     */
    public void updateColors() {

        colorMainTheme                  = getColorMainTheme();
        colorTopBarBackground           = getColorTopBarBackground();
        colorTopBarText                 = getColorTopBarText();
        colorButtonDownloadBackground   = getColorButtonDownloadBackground();
        colorButtonDownloadText         = getColorButtonDownloadText();
        colorButtonOpenMediaBackground  = getColorButtonOpenMediaBackground();
        colorButtonOpenMediaText        = getColorButtonOpenMediaText();
        colorProgressBar                = getColorProgressBar();
        colorPagesManagerBackground     = getColorPagesManagerBackground();
        colorPagesBackground            = getColorPagesBackground();
        colorPagesText                  = getColorPagesText();
        colorNewsListBackground         = getColorNewsListBackground();
        colorNewsBackground             = getColorNewsBackground();
    }

    // Server-configured color for the key, or the default when missing or blank
    public static int getColorFromConstantsWithID(String keyParse, int colorDefaultIfNotFound) {

        // A missing constant and a blank value both leave the caller's default in place.
        int colorRetVal = colorDefaultIfNotFound;
        MyConstants constants = MyDataManager.getInstance().getConstants(keyParse);
        // StringUtils.isBlank is true for null, empty and whitespace-only values, so "  " also
        // falls back to the default.
        if (constants != null && !StringUtils.isBlank(constants.getValueString())) {
            // Color.parseColor turns "#FF0000" into 0xFFFF0000 by adding full alpha; it throws
            // IllegalArgumentException for text it cannot parse, and nothing here catches it.
            colorRetVal = Color.parseColor(constants.getValueString());
        }
        return colorRetVal;
    }

    /**
     * Each private getter below pairs one key with its fallback color, and several of them share
     * the same default value.
     */
    private int getColorMainTheme() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_MAIN_THEME, Color.parseColor("#63b5e5"));
    }

    private int getColorTopBarBackground() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_TOPBAR_BACKGROUND, Color.parseColor("#f39200"));
    }

    private int getColorTopBarText() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_TOPBAR_TEXT, Color.WHITE);
    }

    private int getColorButtonDownloadBackground() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_DOWNLOAD_BACKGROUND, Color.parseColor("#f9b000"));
    }

    private int getColorButtonDownloadText() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_DOWNLOAD_TEXT, Color.WHITE);
    }

    private int getColorButtonOpenMediaBackground() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_OPENMEDIA_BACKGROUND, Color.parseColor("#63b5e5"));
    }

    private int getColorButtonOpenMediaText() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_BTN_OPENMEDIA_TEXT, Color.WHITE);
    }

    private int getColorProgressBar() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PROGRESS_BAR, Color.parseColor("#63b5e5"));
    }

    private int getColorPagesManagerBackground() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_MANAGER_BACKGROUND, Color.parseColor("#bee4f9"));
    }

    private int getColorPagesBackground() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_BACKGROUND, Color.WHITE);
    }

    private int getColorPagesText() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_PAGES_TEXT, Color.parseColor("#1a9ae3"));
    }

    private int getColorNewsListBackground() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_NEWSLIST_BACKGROUND, Color.parseColor("#bee4f9"));
    }

    private int getColorNewsBackground() {
        return getColorFromConstantsWithID(KEY_SERVER_COLOR_NEWS_BACKGROUND, Color.parseColor("#bee4f9"));
    }
}
