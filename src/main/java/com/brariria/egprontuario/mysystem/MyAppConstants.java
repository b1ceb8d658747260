/*
 * Holds app-wide strings: the storage folder name, the list separators, backend and push settings,
 * and the lookup keys for server constants and status values.
 */
package com.brariria.egprontuario.mysystem;

public class MyAppConstants {

    public static final String APP_FOLDER_NAME = "ProntuarioEG";
    /**
     * A comma splits ID and link lists, while profession lists use a semicolon instead.
     */
    public static final String ARRAY_IDS_SEPARATOR = ",";
    public static final String ARRAY_LINKS_SEPARATOR = ",";
    public static final String ARRAY_PROFESSIONS_SEPARATOR = ";";

    /**
     * These backend and push settings are not final, so other code can reassign them at runtime,
     * unlike the final keys.
     */
    public static String BACKENDLESS_APP_ID = "YOUR_BACKENDLESS_APP_ID";
    public static String BACKENDLESS_SECRET_KEY = "YOUR_BACKENDLESS_SECRET_KEY";

    public static String BACKENDLESS_VERSION = "v1";
    public static String PUSH_PROJECT_ID = "YOUR_PUSH_PROJECT_ID";

    public static final String KEY_ROOT = "ROOT";

    public static final String BACKEND_AIFA_LABEL = "BACKEND_AIFA_LABEL";
    public static final String BACKEND_MAIL_BODY_SEND_RCP = "BACKEND_MAIL_BODY_SEND_RCP";
    public static final String BACKEND_MAIL_BODY_SEND_AREA_LISTINO = "BACKEND_MAIL_BODY_SEND_AREA_LISTINO";

    public static final String BACKEND_MEDIA_RCP_FOLDER_PATH = "MEDIA_RCP_FOLDER_PATH";
    public static final String BACKEND_MEDIA_IMAGE_FOLDER_PATH = "MEDIA_IMAGE_FOLDER_PATH";

    /**
     * These are the two status strings that records compare against.
     */
    public static final String STATUS_ENABLED = "ENABLED";
    public static final String STATUS_DISABLED = "DISABLED";
}
