/*
 * One-shot location lookup that reports through a listener: onLoading first, then exactly one of
 * onLocation or onError. It reverse-geocodes the last passive fix and does not request a fresh
 * one.
 */
package com.ixlerel.weather.location;

import android.Manifest;
import android.content.*;
import android.content.pm.*;
import android.location.*;

import java.io.*;
import java.util.*;

public class PositionHelp {
    public interface OnLocationListener {
        void onLocation(LocationInfo info);

        void onLoading();

        void onError(int code, String message);
    }

    public void requestLocation(Context context, OnLocationListener listener) {
        listener.onLoading();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onError(1, "no location permission");
            return;
        }
        // Returns only a fix that is already cached, so it is null when there is none, which ends
        // in error code 2.
        Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        List<Address> addresses = null;
        try {
            // A geocoder IOException is treated like finding no address.
            addresses = fix == null ? null : new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
        } catch (IOException e) {
            // no address
        }
        if (addresses == null || addresses.isEmpty()) {
            listener.onError(2, "no fix or no address");
            return;
        }
        Address a = addresses.get(0);
        // The address fields go to province, city, district, street and adCode in that order;
        // cityCode stays null.
        listener.onLocation(new LocationInfo(a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getPostalCode(), null,
                fix.getLongitude(), fix.getLatitude()));
    }
}
