package com.valdania.parentalcontrol.utils;

import android.graphics.Typeface;

public class Constants {
    /**
     * Set by Utils.loadAppfonts; the custom text views load them on first use.
     */
    public static Typeface FONT_REGULAR;
    public static Typeface FONT_MEDIUM;
    public static Typeface FONT_BOLD;
}
