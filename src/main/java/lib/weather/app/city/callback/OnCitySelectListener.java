/*
 * Receives the city chosen in CitySelectManager's list, with only the city name and city code
 * filled in.
 */
package lib.weather.app.city.callback;

import com.ixlerel.weather.location.*;

public interface OnCitySelectListener {
    void onSelected(LocationInfo locationInfo);
}
