/*
 * Lazily parses the bundled JSON config once and caches it, so every caller shares one object.
 * Setting the config field back to null makes the next getConfig parse again.
 */
package lib.weather.app.config.manager;

import com.google.gson.*;
import com.ixlerel.weather.*;
import com.ixlerel.weather.splash.bean.*;

import java.io.*;

import lib.weather.app.*;

import lombok.*;

public class AppConfigManager {
    @Getter
    private static final AppConfigManager instance = new AppConfigManager();
    private AppConfigBean config;

    public AppConfigBean getConfig() {
        if (this.config == null) {
            this.config = new Gson().fromJson(new InputStreamReader(
                    AppContextHolder.get().getResources().openRawResource(R.raw.app_config)), AppConfigBean.class);
        }
        return this.config;
    }
}
