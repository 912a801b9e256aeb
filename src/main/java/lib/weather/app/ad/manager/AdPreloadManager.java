/*
 * Process-wide map of loaded ads keyed by ad code string, filled by InsertAdManager.load.
 */
package lib.weather.app.ad.manager;

import java.util.*;

import lombok.*;

public class AdPreloadManager extends HashMap<String, Object> {
    @Getter
    private static final AdPreloadManager instance = new AdPreloadManager();
}
