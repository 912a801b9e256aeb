/*
 * Main screen that builds one pager page per configured tab, in config order, and asks for
 * location permission. onCreate reads the tabs from AppConfigManager and maps each one through
 * createPage. It hands the fragments and titles to AppFragmentPagerAdapter and ties the tab strip
 * to the pager. When the permission result comes back granted, the activity broadcasts
 * cmd_position_success through MessageObservable for the pages listening for a location.
 */
package com.ixlerel.weather.index.ui.activity;

import android.Manifest;
import android.content.pm.*;
import android.os.*;
import android.support.v4.app.*;
import android.support.v4.view.*;

import com.androidkun.xtablayout.*;
import com.ixlerel.weather.*;
import com.ixlerel.weather.index.adapter.*;
import com.ixlerel.weather.index.ui.fragment.*;
import com.ixlerel.weather.splash.bean.*;

import java.util.*;

import lib.weather.app.config.manager.*;
import lib.weather.app.message.*;

public class IndexActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (AppConfigBean.TabBean tab : AppConfigManager.getInstance().getConfig().getTabs()) {
            titles.add(tab.getTitle());
            fragments.add(createPage(tab));
        }
        setContentView(R.layout.index_stream_fragment);
        ViewPager viewPager = findViewById(R.id.view_pager_home);
        viewPager.setAdapter(new AppFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeping every page alive stops the pager from destroying and recreating off-screen
        // fragments, so each page keeps its state across tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((XTabLayout) findViewById(R.id.view_pager_tabs)).setupWithViewPager(viewPager);
        // Only fine location is checked. Request code 1 is the only one sent, and
        // onRequestPermissionsResult does not look at it.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    private Fragment createPage(AppConfigBean.TabBean tab) {
        // Unknown types, such as video, fall back to an empty page; web tabs pass their url and
        // title as fragment arguments.
        switch (tab.getType()) {
            case "weather":
                return IndexHomeFragment.newInstance(null, null);
            case "stream":
                return new IndexStreamFragment();
            case "web":
                Bundle bundle = new Bundle();
                bundle.putString("url", tab.getUrl());
                bundle.putString("title", tab.getTitle());
                Fragment fragment = new IndexWebViewFragment();
                fragment.setArguments(bundle);
                return fragment;
            default:
                return new IndexEmptyFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; an empty result array, as on a
        // cancelled request, posts nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MessageObservable.getInstance().post("cmd_position_success");
        }
    }
}
