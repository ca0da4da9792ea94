// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.zenrivia.server.Db.row;

/**
 * Paying for an order and what goes with an unpaid one: the order's details, the Alipay order
 * string and the WeChat prepay fields (for the whole order, or for a short trip's markup), the
 * query that confirms a payment, deleting an unpaid order, cancelling a paid one (it goes to "5",
 * refunding), the long trip's price state and the order status. Orders are rows of "orders" (keys
 * orderId, user_mobile, distype, status, amount ...); each payment asked for is a row of
 * "payments" (payId, orderId, kind "order" or "markup", channel, amount, status "0" waiting /
 * "1" paid), a paid markup a row of "markups" (orderId, times, price, time), a cancellation a row
 * of "refunds". A payment counts only once the provider reports it (providerReportsPaid); a long
 * trip can be paid once the operator has priced it (operatorPrices).
 */
public class PathsPay {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER_ID = "1900000109";
    private static final String ALIPAY_APP_ID = "2021000000000000";

    public static void register(final StubServer s) {
        final Db db = s.db;
        s.on("ordersController/getOrderDetial.do", r -> {
            Map<String, Object> o = order(db, r);
            Map<String, Object> detail = new LinkedHashMap<>(o);
            List<Map<String, Object>> plus = new ArrayList<>();
            for (Map<String, Object> m : db.where("markups", "orderId", o.get("orderId"))) {
                plus.add(row("times", m.get("times"), "price", m.get("price")));
            }
            detail.put("plusprice", plus);
            return detail;
        });
        s.on("alipayController/alipay.do", r -> {
            Map<String, Object> o = payable(db, r);
            Map<String, Object> p = payment(db, o, "order", "alipay", (String) o.get("amount"));
            return row("orderStr", orderStr(p, "货运订单" + o.get("orderId")));
        });
        s.on("alipayController/alipayByShort.do", r -> {
            Map<String, Object> p = payment(db, markupOrder(db, r), "markup", "alipay", money(r.d("amount")));
            return row("orderStr", orderStr(p, "订单" + r.s("orderId") + "加价"));
        });
        s.on("wxPayController/wxPrePay.do", r -> {
            Map<String, Object> o = payable(db, r);
            return prepay(payment(db, o, "order", "wxpay", (String) o.get("amount")));
        });
        s.on("wxPayController/wxPrePayByShort.do", r ->
                prepay(payment(db, markupOrder(db, r), "markup", "wxpay", money(r.d("amount")))));
        s.on("queryController/query.do", r -> {
            Map<String, Object> p = lastPayment(db, (String) order(db, r).get("orderId"));
            if (p == null || !"1".equals(p.get("status"))) {
                throw new StubServer.Reply(0, "未查询到支付结果");
            }
            return null;
        });
        s.on("ordersController/deleteOrder.do", r -> {
            Map<String, Object> o = order(db, r);
            if (!"0".equals(o.get("status"))) {
                throw new StubServer.Reply(0, "只能删除未付款的订单");
            }
            db.table("orders").remove(o);
            db.table("payments").removeAll(db.where("payments", "orderId", o.get("orderId")));
            return null;
        });
        s.on("ordersController/cancleOrder.do", r -> {
            Map<String, Object> o = order(db, r);
            String status = (String) o.get("status");
            if ("0".equals(status)) {
                throw new StubServer.Reply(0, "订单未付款，请直接删除");
            }
            if (!"1".equals(status) && !"2".equals(status) && !"7".equals(status)) {
                throw new StubServer.Reply(0, "该订单不能取消");
            }
            o.put("status", "5");
            db.table("refunds").add(row("orderId", o.get("orderId"), "amount", o.get("amount"),
                    "refund_reason", r.s("refund_reason"), "time", now()));
            return null;
        });
        s.on("ordersController/getLongOrderPayStatus.do", r -> {
            if (!priced(order(db, r))) {
                throw new StubServer.Reply(0, "订单价格生成中");
            }
            return null;
        });
        s.on("ordersController/getOrderStatus.do", r -> row("status", order(db, r).get("status")));
    }

    /** The payment provider reports the order's latest payment paid (the whole order when none was asked for). */
    public static void providerReportsPaid(StubServer s, String orderId) {
        synchronized (s.db) {
            Map<String, Object> o = s.db.find("orders", "orderId", orderId);
            Map<String, Object> p = lastPayment(s.db, orderId);
            if (p == null || "1".equals(p.get("status"))) {
                if (!"0".equals(o.get("status"))) {
                    throw new IllegalStateException("no payment of order " + orderId + " is waiting");
                }
                p = payment(s.db, o, "order", "alipay", (String) o.get("amount"));
            }
            p.put("status", "1");
            if ("markup".equals(p.get("kind"))) {
                List<Map<String, Object>> markups = s.db.where("markups", "orderId", orderId);
                s.db.table("markups").add(row("orderId", orderId, "times", "第" + (markups.size() + 1) + "次加价",
                        "price", p.get("amount"), "time", now()));
                o.put("amount", money(Double.parseDouble((String) o.get("amount")) + Double.parseDouble((String) p.get("amount"))));
            } else {
                o.put("status", "1");
            }
        }
    }

    /** The operator sets a long trip's price; from then on it can be paid. */
    public static void operatorPrices(StubServer s, String orderId, String price) {
        synchronized (s.db) {
            s.db.find("orders", "orderId", orderId).put("amount", money(Double.parseDouble(price)));
        }
    }

    /** The user's own order named by the request's orderId. */
    private static Map<String, Object> order(Db db, StubServer.Req r) throws StubServer.Reply {
        Map<String, Object> u = r.user();
        Map<String, Object> o = db.find("orders", "orderId", r.s("orderId"));
        if (o == null || !String.valueOf(u.get("user_mobile")).equals(o.get("user_mobile"))) {
            throw new StubServer.Reply(0, "订单不存在");
        }
        return o;
    }

    /** An unpaid order with a price. */
    private static Map<String, Object> payable(Db db, StubServer.Req r) throws StubServer.Reply {
        Map<String, Object> o = order(db, r);
        if (!"0".equals(o.get("status"))) {
            throw new StubServer.Reply(0, "订单已支付");
        }
        if (!priced(o)) {
            throw new StubServer.Reply(0, "订单价格生成中，请稍后付款");
        }
        return o;
    }

    /** A paid short trip still waiting for a driver, and a markup above zero. */
    private static Map<String, Object> markupOrder(Db db, StubServer.Req r) throws StubServer.Reply {
        Map<String, Object> o = order(db, r);
        if (!"102".equals(o.get("distype")) || !"1".equals(o.get("status"))) {
            throw new StubServer.Reply(0, "该订单不能加价");
        }
        if (r.d("amount") <= 0) {
            throw new StubServer.Reply(0, "加价不能为0");
        }
        return o;
    }

    private static boolean priced(Map<String, Object> o) {
        String amount = String.valueOf(o.get("amount")).trim();
        return !amount.isEmpty() && !"null".equals(amount) && Double.parseDouble(amount) > 0;
    }

    private static Map<String, Object> payment(Db db, Map<String, Object> o, String kind, String channel, String amount) {
        Map<String, Object> p = row("payId", db.nextId(), "orderId", o.get("orderId"), "kind", kind,
                "channel", channel, "amount", amount, "status", "0", "time", now());
        db.table("payments").add(p);
        return p;
    }

    private static Map<String, Object> lastPayment(Db db, String orderId) {
        List<Map<String, Object>> ps = db.where("payments", "orderId", orderId);
        return ps.isEmpty() ? null : ps.get(ps.size() - 1);
    }

    /** The order string the app hands to Alipay: the trade number is the payment's id. */
    private static String orderStr(Map<String, Object> p, String subject) {
        return "app_id=" + ALIPAY_APP_ID + "&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                + "&timestamp=" + now() + "&biz_content={\"out_trade_no\":\"" + p.get("payId")
                + "\",\"total_amount\":\"" + p.get("amount") + "\",\"subject\":\"" + subject + "\"}";
    }

    /** The fields of WeChat's PayReq, signed over the sorted fields as WeChat's API does. */
    private static Map<String, Object> prepay(Map<String, Object> p) {
        String prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + p.get("payId");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp;
        return row("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID, "prepayid", prepayId, "packageValue", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", md5(signed));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(double yuan) {
        return String.format(Locale.US, "%.2f", yuan);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
