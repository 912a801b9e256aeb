/*
 * Shows the weather for one place, either the device's own position when no city id is given or a
 * city chosen by id, and gets it from IndexHomePresenter. Results come back through the
 * IndexHomeView callbacks showWeather, complete and showNetError. The arguments from newInstance
 * decide the page type in onCreate, and onViewCreated then either starts locating or loads the
 * city at once. A position fix, pull-to-refresh, becoming visible, a city pick or a
 * cmd_position_success message all end in presenter.loadWeather with the current location,
 * coordinates and cityId fields. The located page also keeps its last result on disk and shows it
 * when its views are built.
 */
package com.ixlerel.weather.index.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.weather.app.AppContextHolder;
import lib.weather.app.city.callback.OnCitySelectListener;
import lib.weather.app.city.manager.CitySelectManager;
import lib.weather.app.config.manager.AppConfigManager;
import lib.weather.app.index.adapter.DailyAdapter;
import lib.weather.app.index.adapter.HourlyAdapter;
import lib.weather.app.index.mvp.presenter.IndexHomePresenter;
import lib.weather.app.index.mvp.view.IndexHomeView;
import lib.weather.app.message.MessageObservable;
import lib.weather.app.router.JumpRouter;
import lib.weather.app.util.DiskCache;
import lib.weather.app.util.ImageLoader;
import lib.weather.app.util.LogUtil;
import lib.weather.app.util.NumberUtil;

import com.umeng.analytics.MobclickAgent;
import com.ixlerel.weather.R;
import com.ixlerel.weather.WZApplication;
import com.ixlerel.weather.base.BaseFragment;
import com.ixlerel.weather.index.bean.IndexBannerItem;
import com.ixlerel.weather.index.bean.WeatherIndexBean;
import com.ixlerel.weather.index.ui.activity.WeatherInfoActivity;
import com.ixlerel.weather.index.view.HongBaoMiniView;
import com.ixlerel.weather.location.LocationInfo;
import com.ixlerel.weather.location.PositionHelp;
import com.ixlerel.weather.splash.bean.AppConfigBean;
import com.ixlerel.weather.view.widget.LinearLayoutManagerWithScrollTop;
import com.ixlerel.weather.view.widget.YYWeatherView;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Description:首页 首页碎片
 */
public class IndexHomeFragment extends BaseFragment<IndexHomePresenter> implements IndexHomeView, Observer {
    /**
     * Bundle keys written by newInstance and read back in onCreate. Renaming only one side would
     * leave cityId or area null.
     */
    private static final String KEY_CITYID = "cityId";
    private static final String KEY_AREA = "area";
    public TextView locationView;
    public YYWeatherView weatherView;
    public HourlyAdapter hourlyAdapter;
    public DailyAdapter dailyAdapter;
    /**
     * Admin code of the last position fix. It stays empty until the first fix, and onLocation,
     * onError and showWeather all branch on whether it is set.
     */
    public String adCode;
    public HongBaoMiniView hongBaoView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * 详细地址
     */
    public String location;
    /**
     * 经纬度
     */
    public String coordinates;
    /**
     * 城市编码
     */
    public String cityId;
    /**
     * 区域名称
     */
    public String area;

    /**
     * A null or empty cityId makes a located page that follows the device position. A non-empty
     * one pins the page to that city, with area as its label.
     */
    public static IndexHomeFragment newInstance(String cityId, String area) {
        IndexHomeFragment fragment = new IndexHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CITYID, cityId);
        bundle.putString(KEY_AREA, area);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void complete() {
        // Ends every loading state started by onVisible, showLoadingText or a pull-to-refresh,
        // whichever of them is active.
        hideLoadingText();
        stopLoading();
        if (this.refreshLayout != null) {
            // The reset is queued on the refresh layout's message queue instead of run in place,
            // so it runs on the UI thread after work already waiting there.
            this.refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so update can receive position messages
        // for the whole life of the fragment.
        MessageObservable.getInstance().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.cityId = bundle.getString(KEY_CITYID);
            this.area = bundle.getString(KEY_AREA);
        }
    }

    @Override
    public void onVisible() {
        // Reloads each time the page becomes visible. On a located page before its first fix,
        // location and coordinates are still null and are passed as they are.
        super.onVisible();
        startLoading();
        if (this.presenter != null) {
            this.presenter.loadWeather(this.location, this.coordinates, this.cityId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        if (this.presenter != null) {
            this.presenter.loadWeather(this.location, this.coordinates, this.cityId);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only here. The null checks in onVisible, onFirstShow and the
        // refresh listener cover calls that arrive before this point.
        this.presenter = new IndexHomePresenter();
        this.presenter.attachView(this);
        // 定位
        if (TextUtils.isEmpty(this.cityId)) {
            locateDevice();
        } else {
            loadCityWeather();
        }
    }

    /**
     * Called on the located page at view creation and on each "cmd_position_success".
     */
    public final void locateDevice() {
        new PositionHelp().requestLocation(getContext(), new PositionHelp.OnLocationListener() {
            @Override
            public void onLocation(LocationInfo info) {
                // A fix in the same admin area as the last one is dropped, so repeated fixes do
                // not reload or reset the label.
                if (info.getAdCode().equals(adCode)) {
                    return;
                }
                adCode = info.getAdCode();
                locationView.setText(String.format(" %s %s", info.getDistrict(), info.getStreet()));
                showLoadingText("天气获取中…");
                // For example, a longitude of 116.4 and a latitude of 39.9 give coordinates
                // "116.4:39.9". Province, city and district are joined with commas.
                location = String.format("%s,%s,%s", info.getProvince(), info.getCity(), info.getDistrict());
                coordinates = String.format("%s:%s", info.getLongitude(), info.getLatitude());
                presenter.loadWeather(location, coordinates, cityId);
            }

            @Override
            public void onLoading() {
                showLoadingText("正在定位…");
            }

            @Override
            public void onError(int code, String message) {
                // Only a page that has never had a fix asks for weather with all-null arguments.
                // After one fix, an error leaves the shown data as it is.
                if (TextUtils.isEmpty(adCode)) {
                    presenter.loadWeather(null, null, null);
                }
            }
        });
    }

    /**
     * Empty strings, not nulls, are passed for location and coordinates, so the presenter gets
     * only the city id.
     */
    public final void loadCityWeather() {
        showLoadingText("天气获取中…");
        this.presenter.loadWeather("", "", this.cityId);
    }

    @Override
    public void showNetError(int code, String message) {
        showToast(message);
    }

    @Override
    public void onPauseState() {
        // Pauses the weather view while the page is paused. onResumeState resumes it and onDestroy
        // releases it.
        super.onPauseState();
        if (this.weatherView != null) {
            this.weatherView.pause();
        }
    }

    @Override
    public void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        this.refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.bar_btn_red));
        // A pull reloads with whatever location and cityId the page holds now. The spinner is
        // cleared only in complete.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.loadWeather(location, coordinates, cityId);
                }
            }
        });
        this.locationView = (TextView) findView(R.id.tv_location);
        this.weatherView = (YYWeatherView) findView(R.id.weather_view);
        this.locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a city turns even a located page into a city page. Once cityId is set,
                // update stops relocating and showWeather stops caching.
                CitySelectManager.getInstance().select(new OnCitySelectListener() {
                    @Override
                    public void onSelected(LocationInfo locationInfo) {
                        LogUtil.d("BaseFragment", "onSuccess-->");
                        if (locationInfo != null) {
                            LogUtil.d("BaseFragment", "onSuccess-->locationInfo:" + locationInfo);
                            cityId = locationInfo.getCityCode();
                            area = locationInfo.getCity();
                            locationView.setText(area);
                            loadCityWeather();
                        }
                    }
                });
            }
        });
        ImageView backBtn = (ImageView) findView(R.id.ub_back);
        // The located page shows a compass icon and hides the back button. A city page centres its
        // label, shows the area name and goes back on tap.
        if (TextUtils.isEmpty(this.cityId)) {
            // On the located page, show the last weather cached by showWeather under
            // "index_weather", with its cached weather code, until fresh data arrives.
            WeatherIndexBean bean = (WeatherIndexBean) DiskCache.get(WZApplication.getInstance().getApplicationContext()).getAsObject("index_weather");
            if (null != bean) {
                weatherView.setWeather(bean.getTemperature(), bean.getWeather_text(), bean.getWind_direction(), bean.getWind_scale(), bean.getHumidity(), bean.getWeather_code());
            }
            locationView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_zhinan), null, getResources().getDrawable(R.drawable.arrow_home), null);
            backBtn.setVisibility(View.GONE);
        } else {
            backBtn.setVisibility(View.VISIBLE);
            // Changes the label's existing layout params in place, so the rule takes effect at the
            // next layout pass.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locationView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            locationView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_home), null);
            locationView.setText(this.area);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
        RecyclerView rvHourly = (RecyclerView) findView(R.id.rv_hourly);
        rvHourly.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.hourlyAdapter = new HourlyAdapter(null);
        rvHourly.setAdapter(this.hourlyAdapter);
        RecyclerView rvDaily = (RecyclerView) findView(R.id.rv_daily);
        rvDaily.setLayoutManager(new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManager.VERTICAL, false));
        this.dailyAdapter = new DailyAdapter(null);
        rvDaily.setAdapter(this.dailyAdapter);
        /* ---------添加左上角角标开始--------------------------------------------------------------------------*/
        ImageView topLeftImg = (ImageView) findView(R.id.top_left_img);
        // The corner image is shown only when the config, its corner entry and a non-empty icon
        // URL all exist. In every other case it is hidden.
        if (AppConfigManager.getInstance().getConfig() != null && AppConfigManager.getInstance().getConfig().getLeft_upper_corner() != null) {
            final AppConfigBean.LeftUpperCornerBean corner =
                    AppConfigManager.getInstance().getConfig().getLeft_upper_corner();
            if (!TextUtils.isEmpty(corner.getIcon())) {
                topLeftImg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(getContext(), topLeftImg, corner.getIcon(), 0, 0);
                // 363 and 96 are the fallbacks passed to NumberUtil.parseInt, in dp.
                int dpWidth = NumberUtil.parseInt(corner.getWidth(), 363);
                int dpHeight = NumberUtil.parseInt(corner.getHeight(), 96);
                RelativeLayout.LayoutParams lp =
                        (RelativeLayout.LayoutParams) topLeftImg.getLayoutParams();
                // Config sizes are in dp and are turned into pixels. For example, the fallback
                // width of 363 dp at a density of 2.0 gives 726 px.
                float density = getResources().getDisplayMetrics().density;
                lp.width = (int) (dpWidth * density);
                lp.height = (int) (dpHeight * density);
                topLeftImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpRouter.jump(corner.getJump_url());
                        // 统计
                        Map<String, Object> params = new HashMap<>();
                        params.put("position", "index_B1");
                        MobclickAgent.onEventObject(AppContextHolder.get().getApplicationContext(), "index_statistics",
                                params);
                    }
                });
                /* ---------添加左上角角标结束---------------------------------------------------------------------*/
            } else {
                topLeftImg.setVisibility(View.GONE);
            }
        } else {
            topLeftImg.setVisibility(View.GONE);
        }
        // The mini view always gets the same locally built banner item with a drawable resource.
        // It does not come from the config.
        this.hongBaoView = (HongBaoMiniView) findView(R.id.iv_water_drop);
        IndexBannerItem item = new IndexBannerItem();
        item.setLocalRes(R.drawable.drop_bg);
        item.setId("1668");
        item.setJump_url("yyweather://jump?type=5");
        item.setImg_width("169");
        item.setImg_height("182");
        this.hongBaoView.setData(item);
        this.hongBaoView.setEnable(true);
    }

    @Override
    public void showWeather(final WeatherIndexBean bean) {
        // The located page's result is cached so initViews can show it at once when it is next built.
        if (TextUtils.isEmpty(this.cityId)) {
            DiskCache.get(WZApplication.getInstance().getApplicationContext()).put("index_weather", bean);
        }
        weatherView.setWeather(bean.getTemperature(), bean.getWeather_text(), bean.getWind_direction(), bean.getWind_scale(), bean.getHumidity(), bean.getWeather_code());
        // The listener is replaced on every result, so a tap opens the detail screen with the
        // values of the latest bean.
        weatherView.setOnClickLisenter(new YYWeatherView.OnWeatherClickListener() {
            @Override
            public void onWeatherClick() {
                WeatherInfoActivity.startActivity(cityId, area, bean.getTemperature(), bean.getWeather_text(), bean.getWind_direction(), bean.getWind_scale(), bean.getHumidity(), bean.getWeather_code());
            }
        });
        // A null hourly or daily list keeps what the adapter already shows. The forecast section
        // stays hidden until a daily list first arrives.
        if (null != bean.getHourly()) {
            this.hourlyAdapter.setData(bean.getHourly());
        }
        if (null != bean.getDaily()) {
            findView(R.id.ll_forecast).setVisibility(View.VISIBLE);
            this.dailyAdapter.setData(bean.getDaily());
        }
        // The bean's own location name is used only when nothing else names the place, for example
        // after onError's all-null request on a page that never got a fix.
        if (TextUtils.isEmpty(this.adCode) && TextUtils.isEmpty(this.cityId) && TextUtils.isEmpty(this.area)) {
            this.locationView.setText(bean.getLocation());
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only this exact string relocates the located page. Other messages are ignored.
        if (data instanceof String && "cmd_position_success".equals(data) && TextUtils.isEmpty(this.cityId)) {
            locateDevice();
        }
    }

    @Override
    public void onResumeState() {
        super.onResumeState();
        if (this.weatherView != null) {
            this.weatherView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the weather view and unregisters from MessageObservable, balancing the register
        // call in onCreate.
        super.onDestroy();
        if (this.weatherView != null) {
            this.weatherView.release();
        }
        MessageObservable.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_home_layout;
    }
}
