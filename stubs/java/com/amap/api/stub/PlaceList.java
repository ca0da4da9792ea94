// Part of the AMap SDK stand-ins (no counterpart in the real SDK): the small place list that the
// location, reverse-geocode and POI-search stand-ins answer from instead of AMap's servers. It is
// read once from amap-places.json on the class path.
package com.amap.api.stub;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlaceList {
    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            try (Reader reader = new InputStreamReader(
                    PlaceList.class.getClassLoader().getResourceAsStream("amap-places.json"),
                    Charset.forName("UTF-8"))) {
                places = Collections.unmodifiableList(Arrays.asList(new Gson().fromJson(reader, Place[].class)));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    public static Place nearest(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        Place best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Place place : all()) {
            float distance = AMapUtils.calculateLineDistance(point, new LatLng(place.latitude, place.longitude));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    public static class Place {
        private String name;
        private String address;
        private String street;
        private String number;
        private String province;
        private String city;
        private String district;
        private String citycode;
        private String adcode;
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getStreet() {
            return street;
        }

        public String getNumber() {
            return number;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getCityCode() {
            return citycode;
        }

        public String getAdCode() {
            return adcode;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Province, city (left out when it repeats the province, as for 上海市), district and
         * address, e.g. 浙江省杭州市西湖区南山路15号.
         */
        public String getFormatAddress() {
            return province + (city.equals(province) ? "" : city) + district + address;
        }
    }
}
