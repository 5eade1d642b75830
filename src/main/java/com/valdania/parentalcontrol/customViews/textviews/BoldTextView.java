/*
 * Text view that applies the app's shared bold font from every constructor.
 */
package com.valdania.parentalcontrol.customViews.textviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.valdania.parentalcontrol.utils.Constants;
import com.valdania.parentalcontrol.utils.Utils;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);

    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);

    }


    /**
     * Reuses the Typeface cached in Constants.FONT_BOLD; if it is still null, Utils.loadAppfonts
     * is asked to fill the cache and the field is read again. Running after super means this font
     * replaces any typeface set from XML attributes or style.
     */
    private void applyCustomFont(Context context) {

        if(Constants.FONT_BOLD != null){
            setTypeface(Constants.FONT_BOLD);
        }else{
            Utils.loadAppfonts(context);
            setTypeface(Constants.FONT_BOLD);
            System.out.println("Oxigen ligh tnot loaded");
        }

    }

}
