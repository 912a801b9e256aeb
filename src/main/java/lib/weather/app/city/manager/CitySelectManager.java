/*
 * City picker: select saves the listener in the singleton and opens CityListActivity. A click on a
 * list item reports the picked city and closes the list. Because the listener lives in the
 * singleton, select must run before any click, and a newer select replaces the older listener.
 */
package lib.weather.app.city.manager;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.ixlerel.weather.*;
import com.ixlerel.weather.location.*;

import lib.weather.app.*;
import lib.weather.app.city.callback.*;

import lombok.*;

public class CitySelectManager {
    @Getter
    private static final CitySelectManager instance = new CitySelectManager();
    private OnCitySelectListener listener;

    public void select(OnCitySelectListener listener) {
        this.listener = listener;
        Context context = AppContextHolder.get();
        context.startActivity(new Intent(context, CityListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class CityListActivity extends ListActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Names come from R.array.city_names, and each city's code sits at the same index in
            // R.array.city_codes, so the two arrays must stay parallel.
            setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.city_names)));
        }

        @Override
        protected void onListItemClick(ListView l, View v, int position, long id) {
            // Only city and cityCode are set; both coordinates are 0.
            instance.listener.onSelected(new LocationInfo(null, (String) l.getItemAtPosition(position), null, null, null,
                    getResources().getStringArray(R.array.city_codes)[position], 0, 0));
            finish();
        }
    }
}
