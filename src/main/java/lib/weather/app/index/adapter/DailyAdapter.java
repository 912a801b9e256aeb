/*
 * Same rendering as HourlyAdapter: one TextView per item showing its toString.
 */
package lib.weather.app.index.adapter;

import java.util.*;

public class DailyAdapter extends HourlyAdapter {
    public DailyAdapter(List<?> data) {
        super(data);
    }
}
