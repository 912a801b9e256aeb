/*
 * Callbacks that IndexHomePresenter invokes on the main thread; complete follows either result.
 */
package lib.weather.app.index.mvp.view;

import com.ixlerel.weather.index.bean.*;

public interface IndexHomeView {
    void complete();

    void showWeather(WeatherIndexBean bean);

    void showNetError(int code, String message);
}
