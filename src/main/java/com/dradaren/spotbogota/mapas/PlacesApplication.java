/*
 * Application subclass whose onCreate only calls the platform default.
 */
package com.dradaren.spotbogota.mapas;

import android.app.Application;

public class PlacesApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
