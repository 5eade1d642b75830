package com.valdania.parentalcontrol.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.valdania.parentalcontrol.R;

public class Utils {

    /**
     * Shows the message in a toast of its own on the given background drawable.
     */
    public static void showCustomToast(Context context, String message, int backgroundDrawable) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        view.setText(message);
        view.setBackgroundResource(backgroundDrawable);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * The app's fonts are the platform's sans-serif family.
     */
    public static void loadAppfonts(Context context) {
        Constants.FONT_REGULAR = Typeface.create("sans-serif", Typeface.NORMAL);
        Constants.FONT_MEDIUM = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        Constants.FONT_BOLD = Typeface.create("sans-serif", Typeface.BOLD);
    }

    /**
     * Whole hours of a limit stored in seconds: 5400 gives 1.
     */
    public static int getHour(int seconds) {
        return seconds / 3600;
    }

    /**
     * Minutes left over after the whole hours: 5400 gives 30.
     */
    public static int getMinutes(int seconds) {
        return seconds % 3600 / 60;
    }

    /**
     * 5400 gives "1h 30m".
     */
    public static String formatTime(int seconds) {
        return getHour(seconds) + "h " + getMinutes(seconds) + "m";
    }
}
