/*
 * Initializes the DBFlow database layer once, when the app process starts, so that models can be
 * read and saved from then on.
 */
package com.valdania.parentalcontrol;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

public class ParentalControlApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }
}
