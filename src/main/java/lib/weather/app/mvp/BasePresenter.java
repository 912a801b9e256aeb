/*
 * Holds the view a presenter reports to; attachView must be called before any results arrive.
 */
package lib.weather.app.mvp;

public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
