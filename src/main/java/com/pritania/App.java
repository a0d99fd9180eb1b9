/*
 * Sets up the ad SDK as the process starts, before any activity can ask for it.
 */
package com.pritania;

import android.app.Application;

import com.pritania.config.TTAdManagerHolder;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TTAdManagerHolder.init(this);
    }
}
