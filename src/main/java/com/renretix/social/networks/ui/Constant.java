/*
 * Groups string keys and one request code shared across the package. As static final compile-time
 * constants, their values are inlined into the classes that use them, so a changed value takes
 * effect only once those classes are recompiled.
 */
package com.renretix.social.networks.ui;

public class Constant {

    public final static String PREFS_NAME = "PingBusPrefs";
    public final static String CLEAR_CACHE = "CLEAR_CACHE";
    public final static String CLEAR_COOCKIES = "CLEAR_COOCKIES";
    public final static String SWITCH_IMAGES = "SWITCH_IMAGES";
    public final static String SWITCH_JS = "SWITCH_JS";
    public final static String SWITCH_LOCATION = "SWITCH_LOCATION";
    public final static String SWITCH_HISTORY = "SWITCH_HISTORY";
    public final static String SWITCH_COOKIES = "SWITCH_COOKIES";
    public final static int INPUT_FILE_REQUEST_CODE = 1;
}
