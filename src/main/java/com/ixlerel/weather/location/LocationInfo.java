/*
 * Immutable location record; Lombok generates getters and a constructor taking the fields in
 * declared order.
 */
package com.ixlerel.weather.location;

import lombok.*;

@Value
public class LocationInfo {
    String province;
    String city;
    String district;
    String street;
    String adCode;
    String cityCode;
    double longitude;
    double latitude;
}
