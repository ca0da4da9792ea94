// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.zenrivia.server.Db.row;

/**
 * Trips to invoice and invoices: a trip is one of the user's orders (table "orders", newest first,
 * by user_mobile) that was paid and travelled (status "3" not rated yet, "4" finished) and has no
 * invoice yet; an invoice (table "invoices", by user_id) is stored as "1" (to be issued) and issued
 * by the operator (issue).
 */
public class PathsInvoice {
    static final String CONTENT = "运输服务费";

    public static void register(final StubServer s) {
        final Db db = s.db;
        s.on("traController/getTravelItinerary.do", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> trips = new ArrayList<>();
            for (Map<String, Object> o : db.where("orders", "user_mobile", u.get("user_mobile"))) {
                if (isTrip(db, o)) {
                    trips.add(row("orderId", o.get("orderId"), "orderTime", o.get("orderTime"), "carType", o.get("carType"),
                            "startPlace", o.get("startPlace"), "endPlace", o.get("endPlace"), "amount", o.get("amount")));
                }
            }
            return Db.page(trips, r.i("page", 1));
        });
        s.on("traController/getInvoiceInfo.do", r -> {
            List<Map<String, Object>> mine = db.where("invoices", "user_id", r.user().get("user_id"));
            if (mine.isEmpty()) {
                return row("type", "", "ttype", "", "title", "", "taxno", "", "content", CONTENT);
            }
            Map<String, Object> last = mine.get(mine.size() - 1);
            return row("type", last.get("type"), "ttype", last.get("ttype"), "title", last.get("title"),
                    "taxno", last.get("taxno"), "content", last.get("content"));
        });
        s.on("traController/submitInvoice.do", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> o = db.find("orders", "orderId", r.s("orderId"));
            if (o == null || !String.valueOf(u.get("user_mobile")).equals(String.valueOf(o.get("user_mobile")))
                    || !isTrip(db, o)) {
                throw new StubServer.Reply(0, "该行程单不能开票");
            }
            Date now = new Date();
            db.table("invoices").add(row("invId", db.nextId(), "user_id", u.get("user_id"), "orderId", o.get("orderId"),
                    "invStatus", "1", "type", r.s("type"), "ttype", r.s("ttype"), "title", r.s("title"),
                    "taxno", r.s("taxno"), "remark", r.s("remark"), "email", r.s("email"), "receiver", r.s("receiver"),
                    "mobile", r.s("mobile"), "area", r.s("area"), "address", r.s("address"), "content", CONTENT,
                    "carType", o.get("carType"), "amount", o.get("amount"), "orderFinishTime", o.get("orderTime"),
                    "invDate", new SimpleDateFormat("yyyy-MM-dd").format(now),
                    "invTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now)));
            return null;
        });
        s.on("traController/getInvoiceList.do", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : db.where("invoices", "user_id", r.user().get("user_id"))) {
                rows.add(0, row("invId", i.get("invId"), "invDate", i.get("invDate"), "invStatus", i.get("invStatus"),
                        "type", "1".equals(i.get("type")) ? "电子发票" : "纸质发票", "carType", i.get("carType"),
                        "amount", i.get("amount")));
            }
            return Db.page(rows, r.i("page", 1));
        });
        s.on("traController/getInvoiceDetail.do", r -> {
            Map<String, Object> i = db.find("invoices", "invId", r.s("invId"));
            if (i == null || !String.valueOf(r.user().get("user_id")).equals(String.valueOf(i.get("user_id")))) {
                throw new StubServer.Reply(0, "发票不存在");
            }
            return i;
        });
    }

    /** Paid and travelled, and not invoiced yet. */
    static boolean isTrip(Db db, Map<String, Object> order) {
        return ("3".equals(order.get("status")) || "4".equals(order.get("status")))
                && db.find("invoices", "orderId", order.get("orderId")) == null;
    }

    /** The operator issues the invoice. */
    public static void issue(StubServer s, String invId) {
        synchronized (s.db) {
            s.db.find("invoices", "invId", invId).put("invStatus", "2");
        }
    }
}
