// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static com.zenrivia.server.Db.row;

/**
 * The points mall: the user's points and their ledger, the mall's banners, categories and goods,
 * exchanging points for a voucher, the user's vouchers and redeeming one by its code.
 * Tables: mall_pictures (name, color), mall_banners, mall_categories, mall_goods, mall_points
 * (the ledger, "i" in, "o" out), mall_vouchers (uotStatus "0" exchanged, "1" used, "2" expired).
 */
public class PathsMall {
    private static final Random RANDOM = new Random();

    public static void register(final StubServer s) {
        final Db db = s.db;
        for (Map<String, Object> p : db.table("mall_pictures")) {
            db.files.put((String) p.get("name"), png(Color.decode((String) p.get("color"))));
        }
        s.on("mallController/getMyPoint.do", r -> row("myPoint", r.user().get("point")));
        s.on("mallController/getMyPointList.do", r -> {
            List<Map<String, Object>> rows = db.where("mall_points", "user_id", r.user().get("user_id"));
            rows.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("upTime")).reversed());
            return row("uPointList", Db.page(rows, r.i("page", 1)));
        });
        s.on("mallController/getHomePage.do", r -> {
            List<String> banners = new ArrayList<>();
            for (Map<String, Object> b : db.table("mall_banners")) {
                banners.add(picture(s, b.get("bImg")));
            }
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : db.table("mall_categories")) {
                categories.add(row("cId", c.get("cId"), "cName", c.get("cName"), "cImg", picture(s, c.get("cImg"))));
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : db.where("mall_goods", "hot", "1")) {
                goods.add(shopVo(s, g));
            }
            return row("titleImgList", banners, "categoryList", categories, "goodList", goods);
        });
        s.on("mallController/getGoodIntroduce.do", r -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : Db.page(db.where("mall_goods", "cId", r.s("cId")), r.i("page", 1))) {
                goods.add(shopVo(s, g));
            }
            return row("goodList", goods);
        });
        s.on("mallController/getGoodDetail.do", r -> {
            Map<String, Object> g = goods(db, r.s("gId"));
            return row("goods", row("gId", g.get("gId"), "gName", g.get("gName"), "gPoint", g.get("gPoint"),
                    "gVoucher", g.get("gVoucher"), "gDetail", g.get("gDetail"), "gTitleimg", picture(s, g.get("gTitleimg")),
                    "time", g.get("time"), "gImg", picture(s, g.get("gImg")), "gInfo", g.get("gInfo"), "sName", g.get("sName")));
        });
        s.on("mallController/buy.do", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> g = goods(db, r.s("gId"));
            int have = Integer.parseInt(String.valueOf(u.get("point")));
            int cost = Integer.parseInt((String) g.get("gPoint"));
            if (have < cost) {
                throw new StubServer.Reply(0, "积分不足");
            }
            u.put("point", String.valueOf(have - cost));
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            db.table("mall_points").add(row("upId", db.nextId(), "upType", "o", "upPoints", String.valueOf(cost),
                    "upTime", now, "user_id", u.get("user_id")));
            String code;
            do {
                code = String.format("%06d%06d", RANDOM.nextInt(1000000), RANDOM.nextInt(1000000));
            } while (db.find("mall_vouchers", "uotNumber", code) != null);
            db.table("mall_vouchers").add(row("uotId", db.nextId(), "uotNumber", code, "user_id", u.get("user_id"),
                    "gId", g.get("gId"), "uotStatus", "0", "time", now));
            return null;
        });
        s.on("mallController/getUporder.do", r -> {
            List<Map<String, Object>> mine = db.where("mall_vouchers", "user_id", r.user().get("user_id"));
            mine.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("time")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : Db.page(mine, r.i("page", 1))) {
                out.add(voucher(s, v));
            }
            return row("uporderList", out);
        });
        s.on("mallController/selectUporderDetail.do", r -> {
            Map<String, Object> v = db.find("mall_vouchers", "uotNumber", r.s("uotNumber"));
            if (v == null) {
                throw new StubServer.Reply(0, "兑换码不存在");
            }
            return voucher(s, v);
        });
        s.on("mallController/useUotNumber.do", r -> {
            r.user();
            Map<String, Object> v = db.find("mall_vouchers", "uotNumber", r.s("uotNumber"));
            if (v == null) {
                throw new StubServer.Reply(0, "兑换码不存在");
            }
            if ("1".equals(v.get("uotStatus"))) {
                throw new StubServer.Reply(8, "该兑换券已使用");
            }
            if ("2".equals(v.get("uotStatus"))) {
                throw new StubServer.Reply(0, "该兑换券已失效");
            }
            v.put("uotStatus", "1");
            v.put("useTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return null;
        });
    }

    private static Map<String, Object> goods(Db db, String gId) throws StubServer.Reply {
        Map<String, Object> g = db.find("mall_goods", "gId", gId);
        if (g == null) {
            throw new StubServer.Reply(0, "商品不存在");
        }
        return g;
    }

    private static Map<String, Object> shopVo(StubServer s, Map<String, Object> g) {
        return row("gId", g.get("gId"), "gName", g.get("gName"), "gImg", picture(s, g.get("gImg")),
                "gPoint", g.get("gPoint"), "gVoucher", g.get("gVoucher"));
    }

    /** A voucher as the app reads it, with its goods and the goods' category. */
    private static Map<String, Object> voucher(StubServer s, Map<String, Object> v) {
        Map<String, Object> g = s.db.find("mall_goods", "gId", v.get("gId"));
        Map<String, Object> c = s.db.find("mall_categories", "cId", g.get("cId"));
        return row("gId", g.get("gId"), "gName", g.get("gName"), "gPoint", g.get("gPoint"), "gImg", picture(s, g.get("gImg")),
                "gVoucher", g.get("gVoucher"), "uotId", v.get("uotId"), "cName", c.get("cName"),
                "uotNumber", v.get("uotNumber"), "uotStatus", v.get("uotStatus"));
    }

    private static String picture(StubServer s, Object name) {
        return s.url() + "files/" + name;
    }

    /** A small PNG of one colour. */
    static byte[] png(Color color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
