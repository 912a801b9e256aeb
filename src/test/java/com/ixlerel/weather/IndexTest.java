/*
 * Robolectric tests that drive the index activity, home weather page, stream and web tabs, city
 * picker and ad flow against a local WeatherServer. ShanghaiGeocoder replaces the platform
 * geocoder, so any fix resolves to one fixed address. The tests share singletons such as
 * AppConfigManager's config, MessageObservable and AdPreloadManager, so tests that change the
 * config put it back. Asynchronous work posts its results to the main looper, and await idles that
 * looper while it polls.
 */
package com.ixlerel.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.location.*;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.google.gson.Gson;
import com.ixlerel.weather.index.ui.activity.*;
import com.ixlerel.weather.index.ui.fragment.*;
import com.ixlerel.weather.splash.bean.AppConfigBean;
import java.util.*;
import java.util.function.BooleanSupplier;
import lib.weather.app.ad.manager.AdPreloadManager;
import lib.weather.app.city.manager.CitySelectManager;
import lib.weather.app.config.manager.AppConfigManager;
import lib.weather.app.message.MessageObservable;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = IndexTest.ShanghaiGeocoder.class)
public class IndexTest {
    /**
     * Page served by the local test server; the configured news and web URLs are expected to point
     * here.
     */
    private static final String NEWS = "http://localhost:8976/news.html";
    /**
     * Shadow of the test application, used to grant permissions and to read the activities started
     * through it.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Starts the local server once, before any test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Ignores coordinates and max and returns one address with no admin area, so
         * LocationInfo.province ends up null.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海");
            address.setSubLocality("浦东");
            address.setThoroughfare("大道");
            address.setPostalCode("200120");
            return List.of(address);
        }
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in total. Each round idles the main
     * looper so AsyncTask results and posted messages get delivered, and the condition is asserted
     * at the end.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * getItem returns the instance stored in the adapter's list, the same fragment the pager
     * shows.
     */
    private static Fragment page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Adds a home page for cityId, labelled 广州, to a fresh activity; commitNow makes its views
     * exist on return.
     */
    private static IndexHomeFragment home(String cityId) {
        IndexHomeFragment home = IndexHomeFragment.newInstance(cityId, "广州");
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void indexOpensAPagePerTabLoadsTheWebPageOnceAndTheStreamPageShowsItsTabsAndAnInterstitialWhileShown() {
        List<AppConfigBean.TabBean> tabs = AppConfigManager.getInstance().getConfig().getTabs();
        // An unknown tab type is appended before the activity reads the shared tab list, so page 3
        // becomes an empty page. Removing index 3 right after restores the list for other tests.
        tabs.add(new Gson().fromJson("{type:'video'}", AppConfigBean.TabBean.class));
        ViewPager pager = Robolectric.setupActivity(IndexActivity.class).findViewById(R.id.view_pager_home);
        tabs.remove(3);
        assertEquals("资讯", pager.getAdapter().getPageTitle(2));
        assertTrue(page(pager, 0) instanceof IndexHomeFragment && page(pager, 3) instanceof IndexEmptyFragment);
        IndexWebViewFragment web = (IndexWebViewFragment) page(pager, 2);
        // Showing the web page, leaving it and returning must load it only once and show no
        // dialog, as the single WebView child check shows.
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, web.container.getChildCount());
        assertEquals(NEWS, shadowOf((WebView) web.container.getChildAt(0)).getLastLoadedUrl());
        // Showing the stream page brings up an interstitial dialog; after it is dismissed, no
        // preloaded ad may remain.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdPreloadManager.getInstance().isEmpty());
        IndexStreamFragment stream = (IndexStreamFragment) page(pager, 1);
        ViewPager streamPager = (ViewPager) stream.findView(R.id.view_pager_home);
        TabLayout streamTabs = (TabLayout) stream.findView(R.id.view_pager_tabs);
        // Selecting the second inner tab must move the inner pager to 1; both tab titles and the
        // position are checked in one string.
        streamTabs.getTabAt(1).select();
        assertEquals("今日热点热点视频1", "" + streamTabs.getTabAt(0).getText() + streamTabs.getTabAt(1).getText() + streamPager.getCurrentItem());
        // The first inner page of the stream is a web page on the same news URL.
        assertEquals(NEWS, shadowOf((WebView) ((IndexWebViewFragment) page(streamPager, 0)).container.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void homeLoadsTheFirstCityWithoutAFixRelocatesWhenGrantedAndShowsTheCacheWhenRebuilt() throws Exception {
        // Drops observers left by earlier tests' fragments, so the position message reaches only
        // this test's pages.
        MessageObservable.getInstance().deleteObservers();
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        IndexHomeFragment home = (IndexHomeFragment) page(activity.findViewById(R.id.view_pager_home), 0);
        // Without permission or a fix, the home page settles on 北京.
        await(() -> text(home.locationView).equals("北京"));
        // A second home page with a fixed city id must keep 广州 when the position message arrives.
        TextView city = home("101280101").locationView;
        this.app.grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(new Location("gps"));
        // A one-element zero array means PERMISSION_GRANTED, which is 0, so the activity posts
        // cmd_position_success.
        activity.onRequestPermissionsResult(1, new String[0], new int[1]);
        await(() -> text(home.weatherView).startsWith("9°") && text(home.locationView).equals(" 浦东 大道") && text(city).equals("广州"));
        // Two item counts and a visibility constant are summed into one value, checked in a single
        // assert.
        assertEquals(3, home.hourlyAdapter.getItemCount() + home.dailyAdapter.getItemCount() + home.findView(R.id.ll_forecast).getVisibility());
        // A fresh page with no city id must show the same text and background color as the page
        // that just loaded.
        IndexHomeFragment rebuilt = home(null);
        assertEquals(text(home.weatherView), text(rebuilt.weatherView));
        assertEquals(((ColorDrawable) home.weatherView.getBackground()).getColor(), ((ColorDrawable) rebuilt.weatherView.getBackground()).getColor());
    }

    @Test
    public void cityPageLoadsItsCityAPickedOneAndTheServersErrorOnRefreshAndItsTapsOpenTheInfoBadgeAndDropLinks() throws Exception {
        IndexHomeFragment home = home("101280101");
        await(() -> text(home.weatherView).startsWith("21°") && text(home.locationView).equals("广州") && home.findView(R.id.ub_back).isShown());
        // Tapping the location starts the city picker. The test opens CityListActivity itself and
        // clicks the second entry, which reaches the listener that select stored.
        home.locationView.performClick();
        Robolectric.setupActivity(CitySelectManager.CityListActivity.class).getListView().performItemClick(null, 1, 1);
        await(() -> text(home.weatherView).startsWith("9°") && text(home.locationView).equals("上海"));
        // Tapping the weather starts WeatherInfoActivity, built here from the captured intent. It
        // must show the picked city as its title and the same weather text.
        home.weatherView.performClick();
        WeatherInfoActivity info = Robolectric.buildActivity(WeatherInfoActivity.class, this.app.getNextStartedActivity()).setup().get();
        assertEquals("上海" + text(home.weatherView), info.getTitle() + text(((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0)));
        // City id 404 makes the server fail. The refresh listener is read from
        // SwipeRefreshLayout's private field to reload without a gesture, and the error must
        // appear as a toast.
        home.cityId = "404";
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.refreshLayout, "mListener")).onRefresh();
        await(() -> "未知城市: 404".equals(ShadowToast.getTextOfLatestToast()));
        ImageView badge = (ImageView) home.findView(R.id.top_left_img);
        await(() -> badge.getDrawable() != null && badge.getLayoutParams().width == 180);
        // Started activities are read in order: the badge's link first, then the banner's news
        // URL.
        badge.performClick();
        home.hongBaoView.performClick();
        assertEquals("yyweather://jump?type=5", this.app.getNextStartedActivity().getDataString());
        assertEquals(NEWS, this.app.getNextStartedActivity().getDataString());
        assertEquals("index_statistics {position=index_B1}", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        // An empty config has no left_upper_corner, so a new page hides the badge. Setting the
        // field back to null makes the next getConfig reload the raw JSON for later tests.
        ReflectionHelpers.setField(AppConfigManager.getInstance(), "config", new AppConfigBean());
        assertEquals(View.GONE, home(null).findView(R.id.top_left_img).getVisibility());
        ReflectionHelpers.setField(AppConfigManager.getInstance(), "config", null);
    }
}
