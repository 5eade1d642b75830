/*
 * Edit text that applies the app's shared regular font from every constructor.
 */
package com.valdania.parentalcontrol.customViews.edittexts;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.valdania.parentalcontrol.utils.Constants;
import com.valdania.parentalcontrol.utils.Utils;

public class RegularEditText extends AppCompatEditText {

    public RegularEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public RegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

     /**
      * Reuses the Typeface cached in Constants.FONT_REGULAR; if it is still null,
      * Utils.loadAppfonts is asked to fill the cache and the field is read again. Running after
      * super means this font replaces any typeface set from XML attributes or style.
      */
     private void applyCustomFont(Context context) {
        if(Constants.FONT_REGULAR != null){
            setTypeface(Constants.FONT_REGULAR);
        }else{
            Utils.loadAppfonts(context);
            setTypeface(Constants.FONT_REGULAR);
            System.out.println("Oxigen ligh tnot loaded");
        }

    }
}
