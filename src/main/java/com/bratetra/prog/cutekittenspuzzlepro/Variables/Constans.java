/*
 * Holds app-wide constants: a log tag, a save folder name, request codes, publishing identifiers,
 * and a default puzzle grid size with the keys for columns and rows.
 */
package com.bratetra.prog.cutekittenspuzzlepro.Variables;

public class Constans {
    public static final String LOG_TAG = "Debug";
    public static final String SAVE_FOLDER = "Puzzle";

    /**
     * Distinct values so each request can be recognized when its result returns.
     */
    public static final int LOAD_IMAGES_URLS = 1001;
    public static final int PUZZLE_REQUEST = 2001;
    public static final int REQUEST_CODE_CROP_IMAGE = 3001;

    //Publish info
    public static final String PACKAGE = "com.bratetra.prog.sexypuzzletbest";
    public static final String AppID = "YOUR_APP_ID";
    public static final String DeveloperID = "YOUR_DEVELOPER_ID";

    /**
     * Default grid is 1 column by 1 row.
     */
    public static final int DEFAULT_COLS = 1;
    public static final int DEFAULT_ROWS = 1;
    public static final String COLS = "cols";
    public static final String ROWS = "rows";
}
