// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zenrivia.server.Db.row;

/**
 * Placing a customer order: the car types and prices of a city (table "carPrices": city, carType,
 * carImg, startPrice, superPrice = price per km, carLoad, carVolume, carSize), the goods types
 * (table "goodsTypes": name), prices from the straight-line distance, and the three add paths.
 * Each stores an unpaid order (status "0") in the table "orders" with the keys the order screens
 * read; distype is the order type ("101" priced by distance, "102" short trip with the amount the
 * user offers, "103" long trip). A long trip has amount "" until the operator prices it
 * (PathsPay.operatorPrices).
 */
public class PathsOrder {
    private static final double EARTH_RADIUS = 6371000;

    public static void register(final StubServer s) {
        final Db db = s.db;
        s.on("carController/getCarAndPrice.do", r -> {
            List<Map<String, Object>> cars = db.where("carPrices", "city", r.s("selectCity"));
            if (cars.isEmpty()) {
                throw new StubServer.Reply(0, "该城市暂未开通服务");
            }
            return cars;
        });
        s.on("ordersController/getGoodsType.do", r -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> t : db.table("goodsTypes")) {
                names.add(t.get("name"));
            }
            return names;
        });
        s.on("ordersController/getPrice.do", r -> {
            r.user();
            Map<String, Object> car = car(db, r.s("selectCity"), r.s("carType"));
            return row("amount", money(price(car, km(r))));
        });
        // Sent without a city, so the car type's first row gives the rates.
        s.on("ordersController/getLongDistancePrice.do", r -> {
            Map<String, Object> car = car(db, null, r.s("catType"));
            return row("amount", money(price(car, km(r))));
        });
        s.on("ordersController/addOrder.do", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> car = car(db, r.s("selectCity"), r.s("carType"));
            double km = km(r);
            Map<String, Object> o = order(db, u, r, r.s("service").isEmpty() ? "101" : r.s("service"), km, money(price(car, km)));
            place(o, "c", r.s("cDistrict"), r.s("address"));
            place(o, "r", r.s("rDistrict"), r.s("eaddress"));
            return row("orderId", o.get("orderId"));
        });
        s.on("ordersController/addShortOrder.do", r -> {
            Map<String, Object> u = r.user();
            car(db, r.s("selectCity"), r.s("carType"));
            if (r.d("amount") <= 0) {
                throw new StubServer.Reply(0, "请输入您的出价");
            }
            Map<String, Object> o = order(db, u, r, "102", km(r), money(r.d("amount")));
            nearest(o, "c", r.d("latitude"), r.d("longitude"));
            nearest(o, "r", r.d("elatitude"), r.d("elongitude"));
            return row("orderId", o.get("orderId"));
        });
        s.on("ordersController/addLongOrder.do", r -> {
            Map<String, Object> u = r.user();
            car(db, r.s("selectCity"), r.s("carType"));
            Map<String, Object> o = order(db, u, r, "103", km(r), "");
            nearest(o, "c", r.d("latitude"), r.d("longitude"));
            nearest(o, "r", r.d("elatitude"), r.d("elongitude"));
            return row("orderId", o.get("orderId"));
        });
    }

    /** The car type's row in the city (in any city when city is null); code 0 when there is none. */
    private static Map<String, Object> car(Db db, String city, String carType) throws StubServer.Reply {
        for (Map<String, Object> car : db.where("carPrices", "carType", carType)) {
            if (city == null || city.equals(car.get("city"))) {
                return car;
            }
        }
        throw new StubServer.Reply(0, "请选择车型");
    }

    /** Straight-line distance in km between the start and end points sent (haversine). */
    private static double km(StubServer.Req r) {
        double lat1 = Math.toRadians(r.d("latitude"));
        double lat2 = Math.toRadians(r.d("elatitude"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(r.d("elongitude") - r.d("longitude"));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))) / 1000;
    }

    /** Start price plus the price per km over the whole distance. */
    private static double price(Map<String, Object> car, double km) {
        return Double.parseDouble((String) car.get("startPrice")) + Double.parseDouble((String) car.get("superPrice")) * km;
    }

    private static String money(double yuan) {
        return String.format(Locale.US, "%.2f", yuan);
    }

    /** A new unpaid order of the user with the fields all three add paths send. */
    private static Map<String, Object> order(Db db, Map<String, Object> u, StubServer.Req r, String distype, double km, String amount) {
        Map<String, Object> o = row("orderId", db.nextId(),
                "orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "user_mobile", u.get("user_mobile"), "distype", distype, "status", "0",
                "carType", r.s("carType"), "selectCity", r.s("selectCity"), "service", r.s("service"),
                "cname", r.s("cname"), "cphone", r.s("cphone"), "rname", r.s("rname"), "rphone", r.s("rphone"),
                "goodsType", r.s("goodsType"), "goodsName", r.s("goodsName"), "goodsWeight", r.s("goodsWeight"),
                "goodsNum", r.s("goodsNum"), "goodsVolume", r.s("goodsVolume"),
                "latitude", r.s("latitude"), "longitude", r.s("longitude"),
                "elatitude", r.s("elatitude"), "elongitude", r.s("elongitude"),
                "distance", money(km), "amount", amount, "plusprice", new ArrayList<>(),
                "duserImg", "", "duserName", "", "duserMobile", "", "duserCarNo", "", "duserCarColor", "",
                "duserCarType", "", "book", "", "orderamount", "", "vote", "0");
        db.table("orders").add(0, o);
        return o;
    }

    /** Sets the start ("c") or end ("r") place: its title and its detailed address. */
    private static void place(Map<String, Object> o, String side, String title, String address) {
        o.put(side + "District", title);
        o.put(side + "Address", address);
        if (side.equals("c")) {
            o.put("startPlace", address);
            o.put("startplace", address);
        } else {
            o.put("endPlace", address);
        }
    }

    /**
     * The short and long trip paths send only coordinates: the place is the nearest one the map
     * service (the AMap stand-in's place list, when it is on the class path) knows.
     */
    private static void nearest(Map<String, Object> o, String side, double latitude, double longitude) {
        Map<String, Object> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, Object> p : places()) {
            double d = Math.hypot(((Double) p.get("latitude")) - latitude, ((Double) p.get("longitude")) - longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        place(o, side, best == null ? "" : (String) best.get("name"), best == null ? "" : (String) best.get("address"));
    }

    private static List<Map<String, Object>> places;

    private static synchronized List<Map<String, Object>> places() {
        if (places == null) {
            InputStream in = PathsOrder.class.getClassLoader().getResourceAsStream("amap-places.json");
            places = in == null ? Collections.<Map<String, Object>>emptyList()
                    : new Gson().<List<Map<String, Object>>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
        }
        return places;
    }
}
