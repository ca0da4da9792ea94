// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zenrivia.server.Db.row;

/**
 * Following the user's orders: the order list by type, one order, the free drivers near its start
 * and its driver's position, the cancel reasons and free-cancel time (PathsPay answers the status
 * and the cancelling itself), rating the driver, and a partner's drivers. Drivers are the table
 * "drivers" (duserId, the fields the app shows, region, recommend = the partner's phone,
 * latitude/longitude = last position, orderamount, fare, vote = average rating over voteCount
 * votes); a driver is free unless an order of theirs is accepted or on its way. The reasons are
 * "cancelReasons", the ratings "votes". What a driver does is a public method here; each records in
 * the table "pushes" (alias, message, extras) the message the server would push to the user.
 * Order statuses: "1" waiting, "2" accepted, "7" picked up, "3" delivered, "4" rated, "5" refunding.
 */
public class PathsTrack {
    /** Free drivers farther than this from an order's start are not shown for it. */
    static final double FREE_KM = 5;
    /** An accepted order can be cancelled without fault for this long after the driver accepts. */
    static final int FREE_CANCEL_MINUTES = 5;

    public static void register(final StubServer s) {
        final Db db = s.db;
        // The warehouses row (000) of the home tabs is not an order type.
        s.on("ordersController/orderDistypeList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : db.table("distributions")) {
                if (!"000".equals(d.get("disid"))) {
                    out.add(d);
                }
            }
            return out;
        });
        s.on("ordersController/getAllOrder.do", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : db.where("orders", "user_mobile", u.get("user_mobile"))) {
                if (r.s("distype").equals(o.get("distype"))) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> String.valueOf(b.get("orderTime")).compareTo(String.valueOf(a.get("orderTime"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : Db.page(mine, r.i("page", 1))) {
                list.add(row("orderId", o.get("orderId"), "orderTime", o.get("orderTime"), "startplace", o.get("startplace"),
                        "endPlace", o.get("endPlace"), "cDistrict", o.get("cDistrict"), "rDistrict", o.get("rDistrict"),
                        "status", o.get("status"), "distype", o.get("distype")));
            }
            return row("ordersList", list);
        });
        s.on("ordersController/getOrder.do", r -> own(db, r));
        s.on("dLocationController/getFreeDuser.do", r -> {
            Map<String, Object> o = own(db, r);
            double lat = Double.parseDouble((String) o.get("latitude"));
            double lng = Double.parseDouble((String) o.get("longitude"));
            List<Map<String, Object>> free = new ArrayList<>();
            for (Map<String, Object> d : db.table("drivers")) {
                if (!busy(db, d.get("duserId")) && PathsHome.km(lat, lng, d) <= FREE_KM) {
                    free.add(position(d));
                }
            }
            return row("freeDuserList", free);
        });
        s.on("dLocationController/dlocation.do", r -> {
            Map<String, Object> d = db.find("drivers", "duserId", own(db, r).get("duserId"));
            if (d == null) {
                throw new StubServer.Reply(0, "司机尚未接单");
            }
            return position(d);
        });
        s.on("ordersController/getTimeAndReason.do", r -> {
            Map<String, Object> o = own(db, r);
            List<Object> reasons = new ArrayList<>();
            for (Map<String, Object> c : db.table("cancelReasons")) {
                reasons.add(c.get("reason"));
            }
            String status = (String) o.get("status");
            if ("1".equals(status)) {
                return row("status", "1", "timeout", "", "reasonList", reasons);
            }
            if (!"2".equals(status) && !"7".equals(status)) {
                throw new StubServer.Reply(0, "该订单不能取消");
            }
            long left = freeCancelEnd(o) - System.currentTimeMillis();
            return row("status", "0", "timeout", String.valueOf(Math.max(0, (left + 59999) / 60000)), "reasonList", reasons);
        });
        s.on("votesController/votes.do", r -> {
            Map<String, Object> o = own(db, r);
            if (!"3".equals(o.get("status"))) {
                throw new StubServer.Reply(0, "该订单不能评价");
            }
            int vote = r.i("vote", 0);
            if (vote < 1 || vote > 5) {
                throw new StubServer.Reply(0, "请给司机打分");
            }
            db.table("votes").add(row("orderId", o.get("orderId"), "user_mobile", o.get("user_mobile"),
                    "duserId", o.get("duserId"), "vote", String.valueOf(vote), "content", r.s("content"),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            o.put("vote", String.valueOf(vote));
            o.put("status", "4");
            Map<String, Object> d = db.find("drivers", "duserId", o.get("duserId"));
            int count = Integer.parseInt((String) d.get("voteCount"));
            double average = (Double.parseDouble((String) d.get("vote")) * count + vote) / (count + 1);
            d.put("voteCount", String.valueOf(count + 1));
            d.put("vote", String.format(Locale.US, "%.1f", average));
            return null;
        });
        // A partner's drivers are those who registered through the partner's share link.
        s.on("partnerController/getDuserAndCar.do", r -> {
            Map<String, Object> u = r.user();
            Map<Object, Map<String, Object>> regions = new LinkedHashMap<>();
            for (Map<String, Object> d : db.where("drivers", "recommend", u.get("user_mobile"))) {
                if (!regions.containsKey(d.get("region"))) {
                    regions.put(d.get("region"), row("region", d.get("region"), "duserList", new ArrayList<>()));
                }
                ((List<Object>) regions.get(d.get("region")).get("duserList")).add(row("duserImg", d.get("duserImg"),
                        "duserName", d.get("duserName"), "duserCarColor", d.get("duserCarColor"),
                        "duserCarNo", d.get("duserCarNo"), "duserCarType", d.get("duserCarType"), "region", d.get("region"),
                        "vote", d.get("vote"), "fare", d.get("fare"), "orderamount", d.get("orderamount")));
            }
            return new ArrayList<>(regions.values());
        });
    }

    /** A free driver takes a waiting order ("1" → "2"). */
    public static void driverAccept(StubServer s, String orderId, String duserId) {
        synchronized (s.db) {
            Map<String, Object> o = s.db.find("orders", "orderId", orderId);
            Map<String, Object> d = s.db.find("drivers", "duserId", duserId);
            if (!"1".equals(o.get("status")) || busy(s.db, duserId)) {
                throw new IllegalStateException("order " + orderId + " or driver " + duserId + " is not free");
            }
            o.put("status", "2");
            o.put("acceptTime", String.valueOf(System.currentTimeMillis()));
            o.put("duserId", duserId);
            for (String k : new String[]{"duserImg", "duserName", "duserMobile", "duserCarNo", "duserCarColor", "duserCarType", "orderamount"}) {
                o.put(k, d.get(k));
            }
            o.put("book", d.get("vote") + "分");
            push(s.db, o, "司机" + d.get("duserName") + "已接单，正在赶往装货地");
        }
    }

    /** A driver reports where it is. */
    public static void driverAt(StubServer s, String duserId, double latitude, double longitude) {
        synchronized (s.db) {
            Map<String, Object> d = s.db.find("drivers", "duserId", duserId);
            d.put("latitude", String.valueOf(latitude));
            d.put("longitude", String.valueOf(longitude));
        }
    }

    /** The driver has loaded the goods ("2" → "7"). */
    public static void driverPickUp(StubServer s, String orderId) {
        synchronized (s.db) {
            Map<String, Object> o = s.db.find("orders", "orderId", orderId);
            if (!"2".equals(o.get("status"))) {
                throw new IllegalStateException("order " + orderId + " is not accepted");
            }
            o.put("status", "7");
            push(s.db, o, "司机已装货，正在前往目的地");
        }
    }

    /** The driver has delivered the goods ("7" → "3"); the trip counts for the driver. */
    public static void driverDeliver(StubServer s, String orderId) {
        synchronized (s.db) {
            Map<String, Object> o = s.db.find("orders", "orderId", orderId);
            if (!"7".equals(o.get("status"))) {
                throw new IllegalStateException("order " + orderId + " is not on its way");
            }
            Map<String, Object> d = s.db.find("drivers", "duserId", o.get("duserId"));
            o.put("status", "3");
            d.put("orderamount", String.valueOf(Integer.parseInt((String) d.get("orderamount")) + 1));
            d.put("fare", String.format(Locale.US, "%.2f",
                    Double.parseDouble((String) d.get("fare")) + Double.parseDouble((String) o.get("amount"))));
            push(s.db, o, "货物已送达，请为司机评价");
        }
    }

    /** The order of the request's orderId, if it is the user's; code 0 otherwise. */
    private static Map<String, Object> own(Db db, StubServer.Req r) throws StubServer.Reply {
        Map<String, Object> u = r.user();
        Map<String, Object> o = db.find("orders", "orderId", r.s("orderId"));
        if (o == null || !String.valueOf(u.get("user_mobile")).equals(o.get("user_mobile"))) {
            throw new StubServer.Reply(0, "订单不存在");
        }
        return o;
    }

    private static Map<String, Object> position(Map<String, Object> d) {
        return row("duserId", d.get("duserId"), "latitude", d.get("latitude"), "longitude", d.get("longitude"));
    }

    /** A driver is busy while an order of theirs is accepted or on its way. */
    private static boolean busy(Db db, Object duserId) {
        for (Map<String, Object> o : db.where("orders", "duserId", duserId)) {
            if ("2".equals(o.get("status")) || "7".equals(o.get("status"))) {
                return true;
            }
        }
        return false;
    }

    /** Until then an accepted order can be cancelled without fault; later it can't be cancelled. */
    static long freeCancelEnd(Map<String, Object> o) {
        return Long.parseLong((String) o.get("acceptTime")) + FREE_CANCEL_MINUTES * 60000L;
    }

    /** Records the custom message the push service would deliver to the order's user. */
    private static void push(Db db, Map<String, Object> o, String message) {
        db.table("pushes").add(row("alias", o.get("user_mobile"), "message", message,
                "extras", new Gson().toJson(row("orderId", o.get("orderId"), "status", o.get("status")))));
    }
}
