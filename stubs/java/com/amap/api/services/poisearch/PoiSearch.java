// Stand-in for the AMap SDK's PoiSearch: searches the stand-in place list for places in the query's
// city whose name or address contains the keyword, and answers one page of them on the main looper
// with code 1000. Pages are numbered from 0. An empty keyword is refused: the listener gets no
// result and code 1901 (invalid parameters).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.stub.PlaceList;

import java.util.ArrayList;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result;
        final int code;
        if (query.keyword == null || query.keyword.isEmpty()) {
            result = null;
            code = 1901;
        } else {
            ArrayList<PlaceList.Place> matches = new ArrayList<>();
            for (PlaceList.Place place : PlaceList.all()) {
                if (inCity(place) && (place.getName().contains(query.keyword) || place.getAddress().contains(query.keyword))) {
                    matches.add(place);
                }
            }
            ArrayList<PoiItem> page = new ArrayList<>();
            int from = query.pageNum * query.pageSize;
            for (int i = from; i < matches.size() && i < from + query.pageSize; i++) {
                PlaceList.Place place = matches.get(i);
                PoiItem item = new PoiItem(new LatLonPoint(place.getLatitude(), place.getLongitude()),
                        place.getName(), place.getAddress());
                item.setProvinceName(place.getProvince());
                item.setCityName(place.getCity());
                item.setAdName(place.getDistrict());
                page.add(item);
            }
            result = new PoiResult(page);
            code = 1000;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    /**
     * A null or empty city searches everywhere. "杭州" and "杭州市" name the same city.
     */
    private boolean inCity(PlaceList.Place place) {
        return query.city == null || query.city.isEmpty()
                || place.getCity().contains(query.city) || query.city.contains(place.getCity());
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        /**
         * @param type POI category; the stand-in place list has none, so it is not used
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
