// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static com.zenrivia.server.Db.row;

/** The user's profile (picture and nickname), balance, feedback and the share links. */
class PathsProfile {

    static void register(final StubServer s) {
        final Db db = s.db;
        s.on("userController/editUserInfo.do", r -> {
            Map<String, Object> u = r.user();
            if (r.s("nickName").trim().isEmpty()) {
                throw new StubServer.Reply(0, "昵称不能为空");
            }
            u.put("nickName", r.s("nickName"));
            byte[] img = r.files.get("user_img");
            if (img != null && img.length > 0) {
                String name = "user_" + u.get("user_id") + "_" + db.nextId() + ".png";
                db.files.put(name, img);
                u.put("user_img", s.url() + "files/" + name);
            }
            return u;
        });
        s.on("userController/getBalance.do", r -> {
            Map<String, Object> u = r.user();
            return row("balance", Double.parseDouble(String.valueOf(u.get("balance"))), "cashMoney", 0.0);
        });
        s.on("uFeedBackController/feekback.do", r -> {
            Map<String, Object> u = r.user();
            if (r.s("opinion").trim().isEmpty()) {
                throw new StubServer.Reply(0, "反馈内容不能为空");
            }
            db.table("feedback").add(row("id", db.nextId(), "user_id", u.get("user_id"), "user_mobile", r.s("user_mobile"),
                    "opinion", r.s("opinion"), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return null;
        });
        // Drivers register through the link a partner shares; the phone in it credits the partner.
        s.on("partnerController/shareRecommend.do", r -> {
            Map<String, Object> u = r.user();
            return row("title", "邀请您成为平台司机", "content", "注册成为平台司机，就近接单，收入看得见。扫码或点击链接立即注册。",
                    "registerUrl", s.url() + "register/duser.html?recommend=" + u.get("user_mobile"));
        });
        // Consignors (enterprise users) register through this one.
        s.on("partnerController/shareEntUser.do", r -> {
            Map<String, Object> u = r.user();
            return row("title", "邀请您入驻货运平台", "content", "企业货主注册后即可在线预约用车、跟踪订单、开具发票。",
                    "registerUrl", s.url() + "register/entuser.html?recommend=" + u.get("user_mobile"));
        });
    }
}
