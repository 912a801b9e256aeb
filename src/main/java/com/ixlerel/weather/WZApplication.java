/*
 * Stores the running Application in a static field and in AppContextHolder, so code without a
 * Context can reach it.
 */
package com.ixlerel.weather;

import android.app.*;

import lib.weather.app.*;
import lombok.*;

public class WZApplication extends Application {
    @Getter
    private static WZApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.set(this);
    }
}
