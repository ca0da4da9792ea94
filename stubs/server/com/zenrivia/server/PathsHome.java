// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.zenrivia.server.Db.row;

/**
 * The customer's home screen: order types, warehouses near a point, the city list and search, and
 * the newest app version. Warehouse pictures and APKs are files the server serves under files/.
 */
public class PathsHome {
    /** Warehouses farther than this from the point are not "nearby". */
    static final double NEARBY_KM = 50;

    public static void register(final StubServer s) {
        final Db db = s.db;
        for (Map<String, Object> w : db.table("warehouses")) {
            for (Object name : (List<?>) w.get("imgList")) {
                db.files.put((String) name, picture((String) name));
            }
        }
        for (Map<String, Object> v : db.table("app_versions")) {
            String apk = (String) v.get("apkName");
            db.files.put(apk, ("APK " + apk).getBytes(StandardCharsets.UTF_8));
        }
        s.on("userController/distributionList.do", r -> db.table("distributions"));
        s.on("sharedWareHouseController/getNearbyWareHouse.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : nearby(db, r.d("latitude"), r.d("longitude"))) {
                out.add(row("latitude", w.get("latitude"), "longitude", w.get("longitude")));
            }
            return out;
        });
        s.on("sharedWareHouseController/searchNearbyWareHouse.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : Db.page(nearby(db, r.d("latitude"), r.d("longitude")), r.i("page", 1))) {
                out.add(warehouse(s, w));
            }
            return out;
        });
        s.on("sharedWareHouseController/wareHouseDetail.do", r -> {
            Map<String, Object> w = db.find("warehouses", "wid", r.s("wid"));
            if (w == null) {
                throw new StubServer.Reply(0, "仓库不存在");
            }
            return warehouse(s, w);
        });
        s.on("cityController/selectCity.do", r -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            List<Map<String, Object>> cities = new ArrayList<>(db.table("cities"));
            cities.sort(Comparator.comparing(c -> (String) c.get("pinyin")));
            for (Map<String, Object> c : cities) {
                String letter = ((String) c.get("pinyin")).substring(0, 1);
                if (!groups.containsKey(letter)) {
                    groups.put(letter, row("letter", letter, "list", new ArrayList<>()));
                }
                ((List<Object>) groups.get(letter).get("list")).add(row("city", c.get("city")));
            }
            return row("cityList", new ArrayList<>(groups.values()), "mhcity", new ArrayList<>());
        });
        s.on("cityController/searchCity.do", r -> {
            String key = r.s("keyword").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : db.table("cities")) {
                if (!key.isEmpty() && (((String) c.get("city")).contains(key) || ((String) c.get("pinyin")).startsWith(key))) {
                    found.add(row("city", c.get("city")));
                }
            }
            return row("cityList", new ArrayList<>(), "mhcity", found);
        });
        s.on("versionController/updateAppVersion.do", r -> {
            Map<String, Object> v = db.find("app_versions", "packageName", r.s("packageName"));
            if (v == null) {
                throw new StubServer.Reply(0, "未知的应用");
            }
            return row("versionCode", v.get("versionCode"), "apkUrl", s.url() + "files/" + v.get("apkName"));
        });
    }

    /** The operator publishes a new version of the app: its code and the APK served under its name. */
    public static void releaseVersion(StubServer s, String versionCode, String apkName, byte[] apk) {
        synchronized (s.db) {
            Map<String, Object> v = s.db.table("app_versions").get(0);
            v.put("versionCode", versionCode);
            v.put("apkName", apkName);
            s.db.files.put(apkName, apk);
        }
    }

    /** Warehouses within NEARBY_KM of the point, nearest first. */
    static List<Map<String, Object>> nearby(Db db, double lat, double lng) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : db.table("warehouses")) {
            if (km(lat, lng, w) <= NEARBY_KM) {
                out.add(w);
            }
        }
        out.sort(Comparator.comparingDouble(w -> km(lat, lng, w)));
        return out;
    }

    /** Great-circle distance in km from the point to the row's latitude/longitude. */
    static double km(double lat, double lng, Map<String, Object> w) {
        double lat2 = Double.parseDouble((String) w.get("latitude"));
        double lng2 = Double.parseDouble((String) w.get("longitude"));
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A warehouse as StorageVo reads it, its pictures as URLs of the served files. */
    static Map<String, Object> warehouse(StubServer s, Map<String, Object> w) {
        List<String> imgs = new ArrayList<>();
        for (Object name : (List<?>) w.get("imgList")) {
            imgs.add(s.url() + "files/" + name);
        }
        return row("wid", w.get("wid"), "logo1", s.url() + "files/" + w.get("logo1"), "wname", w.get("wname"),
                "wspace", w.get("wspace"), "freespace", w.get("freespace"), "address", w.get("address"),
                "telphone", w.get("telphone"), "imgList", imgs);
    }

    /** A small one-colour PNG standing in for a photo of the warehouse. */
    static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x808080 + (name.hashCode() & 0x7F7F7F));
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
