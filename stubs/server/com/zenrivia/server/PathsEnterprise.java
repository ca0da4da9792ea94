// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zenrivia.server.Db.row;

/**
 * The enterprise app and a partner's consignors.
 * Enterprise: the car sources it books (table "entCars": carId, carImg = name of a served picture,
 * carType, carLoad, carLength, carVolume, carNum = cars of that kind on offer), its goods types
 * ("entGoodsTypes": name), the about-us text ("entAbout": content) and its orders ("entOrders":
 * orderId, user_mobile, status "1" in progress / "3" finished / "4" cancelled, viewtime, the places,
 * names and phones sent, gType, remark, cars = [{carId, carNum}]).
 * Consignors: the enterprise users a partner brought in ("entUserLinks": user_mobile of the partner,
 * eusermobile of the enterprise user) and their orders the partner earns on ("entUserOrders":
 * orderId, eusermobile, carType, amount, status text, orderTime; a seeded row may give daysAgo and
 * time instead of orderTime, so that the seed always has orders of today).
 */
public class PathsEnterprise {

    public static void register(final StubServer s) {
        final Db db = s.db;
        for (Map<String, Object> car : db.table("entCars")) {
            String img = (String) car.get("carImg");
            db.files.put(img, PathsHome.picture(img));
        }
        for (Map<String, Object> o : db.table("entUserOrders")) {
            if (o.containsKey("daysAgo")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt((String) o.remove("daysAgo")));
                o.put("orderTime", day(c.getTime()) + " " + o.remove("time"));
            }
        }

        s.on("enterpriseController/getCarList.do", r -> {
            List<String> types = new ArrayList<>();
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> car : db.table("entCars")) {
                int i = types.indexOf((String) car.get("carType"));
                if (i < 0) {
                    types.add((String) car.get("carType"));
                    options.add(row("carLengthList", new ArrayList<String>(), "carLoadList", new ArrayList<String>()));
                    i = types.size() - 1;
                }
                addNew(options.get(i).get("carLengthList"), car.get("carLength"));
                addNew(options.get(i).get("carLoadList"), car.get("carLoad"));
            }
            return row("carTypeList", types, "list", options);
        });
        s.on("enterpriseController/searchCarList.do", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> car : db.table("entCars")) {
                if (matches(r.s("carType"), car.get("carType")) && matches(r.s("carLength"), car.get("carLength"))
                        && matches(r.s("carLoad"), car.get("carLoad"))) {
                    found.add(car(s, car, (String) car.get("carNum")));
                }
            }
            return Db.page(found, r.i("page", 1));
        });
        s.on("enterpriseController/getGTypeList.do", r -> {
            r.user();
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> t : db.table("entGoodsTypes")) {
                names.add(t.get("name"));
            }
            return names;
        });
        s.on("enterpriseController/aboutUs.do", r -> row("content", db.table("entAbout").get(0).get("content")));
        s.on("enterpriseController/addEntOrder.do", r -> {
            Map<String, Object> u = r.user();
            String[] ids = r.s("carIdStr").split(",");
            String[] nums = r.s("carNumStr").split(",");
            if (r.s("carIdStr").isEmpty() || ids.length != nums.length) {
                throw new StubServer.Reply(0, "请选择车辆");
            }
            List<Map<String, Object>> cars = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                int num;
                try {
                    num = Integer.parseInt(nums[i].trim());
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (db.find("entCars", "carId", ids[i]) == null || num <= 0) {
                    throw new StubServer.Reply(0, "所选车辆有误");
                }
                cars.add(row("carId", ids[i], "carNum", String.valueOf(num)));
            }
            if (r.s("cDistrict").isEmpty() || r.s("rDistrict").isEmpty()) {
                throw new StubServer.Reply(0, "请输入起点和终点");
            }
            if (r.s("cName").isEmpty() || r.s("rName").isEmpty() || !r.s("rPhone").matches("1\\d{10}")) {
                throw new StubServer.Reply(0, "请填写发货人和收货人");
            }
            if (r.s("gType").isEmpty() || r.s("viewtime").isEmpty()) {
                throw new StubServer.Reply(0, "请选择货物类型和用车时间");
            }
            db.table("entOrders").add(0, row("orderId", db.nextId(), "user_mobile", u.get("user_mobile"), "status", "1",
                    "viewtime", r.s("viewtime"), "cDistrict", r.s("cDistrict"), "cPlace", r.s("cPlace"),
                    "rDistrict", r.s("rDistrict"), "rPlace", r.s("rPlace"), "cName", r.s("cName"), "cPhone", r.s("cPhone"),
                    "rName", r.s("rName"), "rPhone", r.s("rPhone"), "gType", r.s("gType"), "remark", r.s("remark"),
                    "cars", cars));
            return null;
        });
        s.on("enterpriseController/getAllEntOrders.do", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : db.where("entOrders", "user_mobile", u.get("user_mobile"))) {
                if ("4".equals(o.get("status"))) {
                    continue;
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : cars(o)) {
                    list.add(row("carImg", img(s, db.find("entCars", "carId", c.get("carId"))), "carNum", c.get("carNum")));
                }
                out.add(row("orderId", o.get("orderId"), "viewtime", o.get("viewtime"), "status", o.get("status"), "list", list));
            }
            return Db.page(out, r.i("page", 1));
        });
        s.on("enterpriseController/getEntOrderDetail.do", r -> {
            Map<String, Object> o = order(db, r);
            List<Map<String, Object>> carList = new ArrayList<>();
            for (Map<String, Object> c : cars(o)) {
                carList.add(car(s, db.find("entCars", "carId", c.get("carId")), (String) c.get("carNum")));
            }
            return row("cName", o.get("cName"), "cPhone", o.get("cPhone"), "gType", o.get("gType"),
                    "viewtime", o.get("viewtime"), "cDistrict", o.get("cDistrict"), "cPlace", o.get("cPlace"),
                    "rDistrict", o.get("rDistrict"), "rPlace", o.get("rPlace"), "status", o.get("status"), "carList", carList);
        });
        s.on("enterpriseController/confirmEntOrder.do", r -> {
            Map<String, Object> o = order(db, r);
            if ("3".equals(o.get("status"))) {
                throw new StubServer.Reply(0, "订单已完成");
            }
            o.put("status", "3");
            return null;
        });
        s.on("enterpriseController/cancleEntOrder.do", r -> {
            Map<String, Object> o = order(db, r);
            if ("3".equals(o.get("status"))) {
                throw new StubServer.Reply(0, "订单已完成，不能取消");
            }
            o.put("status", "4");
            return null;
        });
        s.on("enterpriseController/deleteEntOrder.do", r -> {
            Map<String, Object> o = order(db, r);
            if (!"3".equals(o.get("status"))) {
                throw new StubServer.Reply(0, "订单未完成，不能删除");
            }
            db.table("entOrders").remove(o);
            return null;
        });

        s.on("partnerController/getMyEntUser.do", r -> {
            Map<String, Object> u = r.user();
            String today = day(new Date());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> link : db.where("entUserLinks", "user_mobile", u.get("user_mobile"))) {
                Map<String, Object> ent = db.find("users", "user_mobile", link.get("eusermobile"));
                int all = 0;
                int ofToday = 0;
                double amount = 0;
                for (Map<String, Object> o : db.where("entUserOrders", "eusermobile", link.get("eusermobile"))) {
                    all++;
                    if (((String) o.get("orderTime")).startsWith(today)) {
                        ofToday++;
                    }
                    amount += Double.parseDouble((String) o.get("amount"));
                }
                out.add(row("entimg", ent.get("user_img"), "entname", ent.get("nickName"), "eusermobile", ent.get("user_mobile"),
                        "ordernum", all, "daynum", ofToday, "orderamount", String.format(Locale.US, "%.2f", amount)));
            }
            return Db.page(out, r.i("page", 1));
        });
        s.on("partnerController/getEntUserReOrder.do", r -> {
            Map<String, Object> u = r.user();
            boolean linked = false;
            for (Map<String, Object> link : db.where("entUserLinks", "eusermobile", r.s("eusermobile"))) {
                linked |= link.get("user_mobile").equals(u.get("user_mobile"));
            }
            if (!linked) {
                throw new StubServer.Reply(0, "该货主不是您的货主");
            }
            // The app sends a whole date and time (or nothing): the day is its first ten characters.
            String date = r.s("searchdate").length() >= 10 ? r.s("searchdate").substring(0, 10) : "";
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> o : db.where("entUserOrders", "eusermobile", r.s("eusermobile"))) {
                if (((String) o.get("orderTime")).startsWith(date)) {
                    found.add(o);
                }
            }
            found.sort((a, b) -> ((String) b.get("orderTime")).compareTo((String) a.get("orderTime")));
            List<Map<String, Object>> orderList = new ArrayList<>();
            for (Map<String, Object> o : Db.page(found, r.i("page", 1))) {
                orderList.add(row("orderId", o.get("orderId"), "carType", o.get("carType"), "amount", o.get("amount"),
                        "status", o.get("status")));
            }
            return row("orderList", orderList);
        });
    }

    /** The user's own order of the id sent, not a cancelled one; code 0 when there is none. */
    private static Map<String, Object> order(Db db, StubServer.Req r) throws StubServer.Reply {
        Map<String, Object> u = r.user();
        Map<String, Object> o = db.find("entOrders", "orderId", r.s("id"));
        if (o == null || !o.get("user_mobile").equals(u.get("user_mobile")) || "4".equals(o.get("status"))) {
            throw new StubServer.Reply(0, "订单不存在");
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cars(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("cars");
    }

    /** A car source as CarVo reads it, with the given count. */
    private static Map<String, Object> car(StubServer s, Map<String, Object> car, String carNum) {
        return row("carId", car.get("carId"), "carImg", img(s, car), "carType", car.get("carType"),
                "carLoad", car.get("carLoad"), "carLength", car.get("carLength"), "carVolume", car.get("carVolume"),
                "carNum", carNum);
    }

    private static String img(StubServer s, Map<String, Object> car) {
        return s.url() + "files/" + car.get("carImg");
    }

    private static boolean matches(String filter, Object value) {
        return filter.isEmpty() || filter.equals(value);
    }

    @SuppressWarnings("unchecked")
    private static void addNew(Object list, Object value) {
        if (!((List<Object>) list).contains(value)) {
            ((List<Object>) list).add(value);
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
