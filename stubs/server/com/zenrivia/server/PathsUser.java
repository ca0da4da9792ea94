// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import java.util.Map;
import java.util.Random;

import static com.zenrivia.server.Db.row;

/** Login, tokens and the user's own data. */
class PathsUser {
    private static final Random RANDOM = new Random();

    static void register(final StubServer s) {
        final Db db = s.db;
        s.on("msgController/sendMsg.do", r -> {
            String phone = r.s("user_mobile");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Reply(0, "手机号码有误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.codes.put(phone, code);
            // The SMS gateway's stand-in: the code goes to the server's log.
            StubServer.LOG.info("code for " + phone + ": " + code);
            return null;
        });
        s.on("userController/registerAndLogin.do", r -> {
            String phone = r.s("user_mobile");
            if (r.s("code").isEmpty() || !r.s("code").equals(db.codes.get(phone))) {
                throw new StubServer.Reply(0, "验证码错误");
            }
            db.codes.remove(phone);
            Map<String, Object> u = db.find("users", "user_mobile", phone);
            if (u == null) {
                u = row("user_id", db.nextId(), "user_mobile", phone, "user_type", "0",
                        "nickName", "用户" + phone.substring(7), "user_img", "", "soltype", "0",
                        "balance", "0.00", "point", "0");
                db.table("users").add(u);
            }
            return login(db, u);
        });
        s.on("enterpriseController/doLogin.do", r -> {
            Map<String, Object> u = db.find("users", "user_mobile", r.s("user_mobile"));
            if (u == null || !"2".equals(u.get("user_type")) || !r.s("user_password").equals(u.get("password"))) {
                throw new StubServer.Reply(0, "账号或密码错误");
            }
            return login(db, u);
        });
        s.on("userController/refreshToken.do", r -> {
            Map<String, Object> u = r.user();
            db.tokens.remove(r.s("token"));
            return login(db, u);
        });
        s.on("userController/getUserInfo.do", r -> r.user());
        s.on("enterpriseController/getInfo.do", r -> {
            Map<String, Object> u = r.user();
            return row("user_id", u.get("user_id"), "user_mobile", u.get("user_mobile"),
                    "nick_name", u.get("nickName"), "user_img", u.get("user_img"), "user_type", u.get("user_type"));
        });
    }

    /** Issues a token for the user and answers with it. */
    static Map<String, Object> login(Db db, Map<String, Object> u) {
        String token = StubServer.newToken();
        db.tokens.put(token, u);
        return row("user_id", u.get("user_id"), "user_mobile", u.get("user_mobile"),
                "user_type", u.get("user_type"), "token", token);
    }
}
