// Part of the stand-in for the app's own server (see StubServer.java).
package com.zenrivia.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's state, in memory: every array of seed.json becomes a table of rows (maps that
 * are sent back as they are), plus the tokens, login codes and uploaded files.
 */
public class Db {
    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    public final Map<String, Map<String, Object>> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;

    static Db load() {
        Db db = new Db();
        JsonObject seed = StubServer.readSeed();
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<Map<String, Object>> rows = gson.fromJson(e.getValue(),
                    new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
            for (Map<String, Object> row : rows) {
                // Gson reads every number as a double; whole numbers are kept as whole strings.
                for (Map.Entry<String, Object> f : row.entrySet()) {
                    if (f.getValue() instanceof Double && ((Double) f.getValue()) % 1 == 0) {
                        f.setValue(String.valueOf(((Double) f.getValue()).longValue()));
                    }
                }
            }
            db.tables.put(e.getKey(), rows);
        }
        return db;
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** The first row of the table whose field equals the value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** Rows of one page (1-based, ten a page). */
    public static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * 10);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())));
    }

    /** A new row with the given key/value pairs. */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }
}
