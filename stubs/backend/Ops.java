/*
 * The operations of the backend stand-in (see Backend for the table format): generic ones over
 * named collections (list, get, add, update, delete, upload, download) and the sign-in ones
 * (login, register, sms) that the business backend's token and SMS services did.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class Ops {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One row of a table: path, op, collection, params. */
    static class Route {
        final String path, op, coll;
        final Map<String, String> params = new LinkedHashMap<>();

        Route(String line) {
            String[] cols = line.split("\t");
            if (cols.length < 3) {
                throw new IllegalArgumentException("backend table row needs path, op, collection: " + line);
            }
            path = cols[0].trim();
            op = cols[1].trim();
            coll = cols[2].trim();
            if (cols.length > 3) {
                for (String kv : cols[3].trim().split("\\s+")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) {
                        params.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
        }

        String get(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }

        /** The params whose key starts with prefix, by the rest of the key. */
        Map<String, String> group(String prefix) {
            Map<String, String> out = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    out.put(e.getKey().substring(prefix.length()), e.getValue());
                }
            }
            return out;
        }
    }

    static class Req {
        String tail;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<String> headerValues = new ArrayList<>();
        final List<Part> files = new ArrayList<>();
        JsonElement body;
        JsonObject user;
        String realm;
    }

    static class Part {
        final String field, name, type;
        final byte[] data;

        Part(String field, String name, String type, byte[] data) {
            this.field = field;
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    static class Reply {
        int status = 200;
        String type = "application/json;charset=UTF-8", summary;
        JsonObject json;
        byte[] bytes;

        static Reply json(int status, JsonObject json) {
            Reply r = new Reply();
            r.status = status;
            r.json = json;
            r.summary = status + " " + (json.size() == 0 ? "{}" : json.entrySet().iterator().next().getValue());
            return r;
        }
    }

    private final Backend b;
    private final Route r;
    private final Req q;

    Ops(Backend b, Route r, Req q) {
        this.b = b;
        this.r = r;
        this.q = q;
    }

    Reply run() {
        // by.P=PATH: a request that carries the field P is answered by the row at PATH
        for (Map.Entry<String, String> e : r.group("by.").entrySet()) {
            if (q.params.containsKey(e.getKey())) {
                return new Ops(b, b.routes.get(e.getValue()), q).run();
            }
        }
        session();
        for (Map.Entry<String, String> e : r.group("dec.").entrySet()) {
            q.params.computeIfPresent(e.getKey(), (k, v) -> decode(v, e.getValue()));
        }
        String realm = r.params.get("auth");
        if (realm != null && !realm.equals(q.realm)) {
            return answer(code(r.get("deny", "401")), "请求未授权", null, null);
        }
        Reply reply = op();
        for (String path : r.get("also", "").split(",")) {
            if (!path.isEmpty()) {
                new Ops(b, b.routes.get(path), q).op();
            }
        }
        push(reply);
        return reply;
    }

    private Reply op() {
        switch (r.op) {
            case "list": return list();
            case "get": return get();
            case "count": return count();
            case "add": return add();
            case "update": return update(false);
            case "delete": return update(true);
            case "upload": return upload();
            case "download": return download();
            case "face": return face();
            case "login": return login();
            case "register": return register();
            case "sms": return sms();
            case "route": return route();
            default: return ownOp();
        }
    }

    /**
     * An op "Class.method" is a row's own operation, one that the generic ones don't express:
     * the static backend.Class.method(Backend, Route, Req) answers it.
     */
    private Reply ownOp() {
        int dot = r.op.indexOf('.');
        if (dot < 0) {
            throw new IllegalArgumentException("unknown op " + r.op + " for " + r.path);
        }
        try {
            return (Reply) Class.forName("backend." + r.op.substring(0, dot))
                    .getDeclaredMethod(r.op.substring(dot + 1), Backend.class, Route.class, Req.class)
                    .invoke(null, b, r, q);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown op " + r.op + " for " + r.path, e);
        }
    }

    // ---- generic operations ----

    private Reply list() {
        List<JsonObject> rows = near(find());
        if ("desc".equals(r.params.get("order"))) {
            Collections.reverse(rows);
        }
        int total = rows.size();
        if ("count".equals(r.params.get("ret"))) {
            return ok(new JsonPrimitive(total), null);
        }
        int page = num(first(r.get("page", "page,pageNum,pageNo,current,pageIndex")), 0);
        int size = num(first(r.get("size", "rows,pageSize,limit,size")), page > 0 ? 10 : 0);
        if (size > 0) {
            int from = Math.min(total, (Math.max(page, 1) - 1) * size);
            rows = rows.subList(from, Math.min(total, from + size));
        }
        if (total == 0 && r.params.containsKey("empty")) {
            return answer(code(r.get("empty", "")), "没有数据", null, null);
        }
        JsonArray items = new JsonArray();
        for (JsonObject row : rows) {
            items.add(out(row));
        }
        String shape = r.get("shape", "array");
        if ("bare".equals(shape)) {
            // the rows alone, a JSON array with no envelope
            Reply reply = new Reply();
            reply.bytes = items.toString().getBytes(StandardCharsets.UTF_8);
            reply.summary = "200 " + items.size() + " rows";
            return reply;
        }
        if ("raw".equals(shape)) {
            JsonObject o = new JsonObject();
            o.add(r.get("list", "list"), items);
            return raw(o);
        }
        if ("page".equals(shape)) {
            JsonObject o = new JsonObject();
            o.add(r.get("list", "list"), items);
            o.addProperty(r.get("total", "totalCount"), total);
            if (r.params.containsKey("pages")) {
                // the number of pages at a dotted path, e.g. pages=pageUtil.pageTotal
                String[] path = r.get("pages", "").split("\\.");
                JsonObject at = o;
                for (int i = 0; i < path.length - 1; i++) {
                    if (!at.has(path[i])) {
                        at.add(path[i], new JsonObject());
                    }
                    at = at.getAsJsonObject(path[i]);
                }
                at.addProperty(path[path.length - 1], size > 0 ? (total + size - 1) / size : (total > 0 ? 1 : 0));
            }
            return ok(o, total);
        }
        return ok(items, total);
    }

    /**
     * near=SRC,SRC at=SRC,SRC dist=F,G: the sent position (longitude and latitude, or one source
     * holding a WKT point) and the record's (.F for its fields); each record located gets its
     * distance in metres in the fields dist (as text where the field is text), and the records
     * are ordered by it. Without a sent position the rows stay as they are.
     */
    private List<JsonObject> near(List<JsonObject> rows) {
        double[] from = r.params.containsKey("near") ? position(r.get("near", ""), null) : null;
        if (from == null) {
            return rows;
        }
        String[] dist = r.get("dist", "distance").split(",");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            double[] at = position(r.get("at", ".lon,.lat"), row);
            if (at != null) {
                JsonObject o = row.deepCopy();
                double d = Math.round(metres(from, at) * 10) / 10.0;
                for (String f : dist) {
                    boolean text = o.has(f) && o.get(f).isJsonPrimitive() && o.getAsJsonPrimitive(f).isString();
                    o.add(f, text ? new JsonPrimitive(String.valueOf(d)) : new JsonPrimitive(d));
                }
                out.add(o);
            }
        }
        out.sort(java.util.Comparator.comparingDouble(o -> number(str(o.get(dist[0])))));
        return out;
    }

    private static final java.util.regex.Pattern POINT = java.util.regex.Pattern.compile("(-?[0-9.]+)\\s+(-?[0-9.]+)");

    /** [longitude, latitude] of two sources, or of one holding "POINT (lon lat)"; null when none. */
    private double[] position(String spec, JsonObject rec) {
        String[] src = spec.split(",");
        String text = src.length > 1 ? source(src[0], rec) + " " + source(src[1], rec) : source(src[0], rec);
        java.util.regex.Matcher m = POINT.matcher(String.valueOf(text));
        return m.find() ? new double[]{number(m.group(1)), number(m.group(2))} : null;
    }

    /** The great-circle distance in metres between two [longitude, latitude] points. */
    private static double metres(double[] a, double[] b) {
        double rad = Math.PI / 180, dLat = (b[1] - a[1]) * rad, dLon = (b[0] - a[0]) * rad;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a[1] * rad) * Math.cos(b[1] * rad) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /**
     * route: start=SRC,SRC end=SRC,SRC (longitude, latitude): the direct leg between the sent
     * points, as the route service answers it: start (s), its point on the route (sc), the line
     * (l) with its length in metres as mark, the end's point on the route (tc) and the end (t).
     */
    private Reply route() {
        double[] s = position(r.get("start", ""), null), t = position(r.get("end", ""), null);
        JsonArray list = new JsonArray();
        if (s != null && t != null) {
            String from = s[0] + " " + s[1], to = t[0] + " " + t[1];
            String[][] parts = {{"s", "POINT (" + from + ")"}, {"sc", "POINT (" + from + ")"},
                    {"l", "LINESTRING (" + from + ", " + to + ")"}, {"tc", "POINT (" + to + ")"}, {"t", "POINT (" + to + ")"}};
            for (String[] p : parts) {
                JsonObject o = new JsonObject();
                o.addProperty("geomtype", p[0]);
                if (p[0].equals("l")) {
                    o.addProperty("mark", String.valueOf(Math.round(metres(s, t))));
                }
                o.addProperty("st_astext", p[1]);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return raw(o);
    }

    /**
     * push.K=coll:field=SRC: the answer also carries K, the records of coll whose field is SRC
     * that no answer has carried yet (each is handed on once, as messages are).
     */
    private void push(Reply reply) {
        for (Map.Entry<String, String> e : r.group("push.").entrySet()) {
            String[] spec = e.getValue().split("[:=]", 3);
            String want = source(spec[2], null);
            JsonArray list = new JsonArray();
            for (JsonObject rec : b.coll(spec[0])) {
                if (want != null && want.equals(str(rec.get(spec[1]))) && !rec.has("pushed")) {
                    list.add(rec.deepCopy());
                    rec.addProperty("pushed", source("#now", null));
                }
            }
            reply.json.add(e.getKey(), list);
        }
    }

    private Reply get() {
        List<JsonObject> rows = find();
        JsonObject row = rows.isEmpty() ? null : out(rows.get(0));
        if ("raw".equals(r.params.get("shape"))) {
            return row == null ? Reply.json(404, b.envelope(r, 404, "记录不存在", null, null)) : raw(row);
        }
        if (row == null && r.params.containsKey("none")) {
            // none=SRC: what data is when nothing matches (a rating not given yet reads as "")
            return ok(new JsonPrimitive(String.valueOf(source(r.get("none", ""), null))), null);
        }
        if (row == null && r.params.containsKey("miss")) {
            return answer(code(r.get("miss", "")), "记录不存在", null, null);
        }
        if (row != null && r.params.containsKey("field")) {
            return ok(row.has(r.get("field", "")) ? row.get(r.get("field", "")) : JsonNull.INSTANCE, null);
        }
        return ok(row == null ? JsonNull.INSTANCE : row, null);
    }

    /**
     * count: data is an object whose field K (count.K=F=SRC,G=SRC) is the number of the records
     * the filters pick that hold those values.
     */
    private Reply count() {
        List<JsonObject> rows = find();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.group("count.").entrySet()) {
            String[] conds = e.getValue().split(",");
            o.addProperty(e.getKey(), rows.stream().filter(row -> Arrays.stream(conds).allMatch(c -> String.valueOf(
                    source(c.substring(c.indexOf('=') + 1), null)).equals(str(row.get(c.substring(0, c.indexOf('='))))))).count());
        }
        return ok(o, null);
    }

    private Reply add() {
        List<JsonObject> recs = new ArrayList<>();
        JsonElement src = r.params.containsKey("from") ? new JsonParser().parse(q.params.getOrDefault(r.get("from", ""), "{}")) : q.body;
        if (src != null && src.isJsonArray()) {
            for (JsonElement e : src.getAsJsonArray()) {
                recs.add(e.getAsJsonObject().deepCopy());
            }
        } else if (src != null && src.isJsonObject()) {
            recs.add(src.getAsJsonObject().deepCopy());
        } else {
            JsonObject rec = new JsonObject();
            q.params.forEach(rec::addProperty);
            recs.add(rec);
        }
        JsonArray added = new JsonArray();
        for (JsonObject rec : recs) {
            rec.remove("id");
            rec.addProperty("id", b.nextId(r.coll));
            assign(rec);
            wrap(rec);
            b.add(r.coll, rec);
            addChildren(rec);
            added.add(out(rec));
        }
        JsonElement data = added.size() == 1 ? added.get(0) : added;
        if ("id".equals(r.params.get("ret"))) {
            data = added.size() == 1 ? added.get(0).getAsJsonObject().get("id") : Backend.GSON.toJsonTree(ids(added));
        } else if (r.params.containsKey("ret") && !"none".equals(r.params.get("ret")) && added.size() == 1) {
            data = added.get(0).getAsJsonObject().get(r.get("ret", ""));
        }
        return ok("none".equals(r.params.get("ret")) ? JsonNull.INSTANCE : data, null);
    }

    /**
     * each.P=coll:field: every element of the JSON array in request field P becomes a record of
     * coll whose field holds the parent's id; c.coll.F=SRC are written into each (.F is the
     * element's own field).
     */
    private void addChildren(JsonObject parent) {
        for (Map.Entry<String, String> e : r.group("each.").entrySet()) {
            String[] spec = e.getValue().split(":");
            // each..F: the array in the added record's own field F (a record of from=P)
            String text = e.getKey().startsWith(".") ? str(parent.get(e.getKey().substring(1))) : q.params.get(e.getKey());
            JsonElement arr = text == null ? null : new JsonParser().parse(text);
            if (arr == null || !arr.isJsonArray()) {
                continue;
            }
            for (JsonElement el : arr.getAsJsonArray()) {
                JsonObject child = el.getAsJsonObject().deepCopy();
                child.addProperty("id", b.nextId(spec[0]));
                child.add(spec[1], parent.get("id"));
                for (Map.Entry<String, String> c : r.group("c." + spec[0] + ".").entrySet()) {
                    String v = source(c.getValue(), child);
                    child.add(c.getKey(), v == null ? JsonNull.INSTANCE : new JsonPrimitive(v));
                }
                b.add(spec[0], child);
            }
        }
    }

    /**
     * update (and delete): the records that the id and filters pick, checked against require.*.
     * each=P runs it once for every element of the JSON array in request field P ($.F is the
     * element's field F); minus.F=SRC takes SRC from the number in F (not below 0), plus.F=SRC
     * adds it.
     */
    private Reply update(boolean delete) {
        if (r.params.containsKey("each") && element == null) {
            // each=P, or each=P.a.0.b for an array inside the JSON of request field P
            String each = r.get("each", "");
            JsonElement arr = json(each.contains(".") ? path("$" + each) : q.params.get(each));
            Reply last = answer(code(r.get("miss", r.get("fail", "500"))), "记录不存在", null, null);
            for (JsonElement el : arr != null && arr.isJsonArray() ? arr.getAsJsonArray() : new JsonArray()) {
                element = el;
                last = update(delete);
                element = null;
            }
            return last;
        }
        return updateRows(delete);
    }

    private Reply updateRows(boolean delete) {
        // when.SRC=V: the update runs only while SRC has the value V (each= elements of one kind)
        for (Map.Entry<String, String> e : r.group("when.").entrySet()) {
            if (!e.getValue().equals(source(e.getKey(), null))) {
                return answer(code(r.get("miss", r.get("fail", "500"))), "记录不存在", null, null);
            }
        }
        List<JsonObject> rows = find();
        // upsert adds only a record that the filters name (each has its value)
        if (rows.isEmpty() && !delete && "1".equals(r.params.get("upsert"))
                && r.group("f.").values().stream().allMatch(v -> source(v, null) != null)) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", b.nextId(r.coll));
            rows.add(b.add(r.coll, rec));
        }
        if (rows.isEmpty()) {
            return answer(code(r.get("miss", r.get("fail", "500"))), "记录不存在", null, null);
        }
        for (Map.Entry<String, String> e : r.group("require.").entrySet()) {
            String want = source(e.getValue(), null);
            for (JsonObject row : rows) {
                if (!String.valueOf(want).equals(str(row.get(e.getKey())))) {
                    return answer(code(r.get("fail", "500")), "当前状态不能进行此操作", null, null);
                }
            }
        }
        JsonArray done = new JsonArray();
        for (JsonObject row : rows) {
            if (delete) {
                b.coll(r.coll).remove(row);
            } else {
                if ("1".equals(r.params.get("merge"))) {
                    JsonObject src = q.body != null && q.body.isJsonObject() ? q.body.getAsJsonObject() : null;
                    for (Map.Entry<String, String> p : q.params.entrySet()) {
                        if (!p.getKey().equals("id")) {
                            row.add(p.getKey(), src != null && src.has(p.getKey()) ? src.get(p.getKey()).deepCopy() : new JsonPrimitive(p.getValue()));
                        }
                    }
                }
                assign(row);
                for (Map.Entry<String, String> e : r.group("minus.").entrySet()) {
                    BigDecimal have = decimal(str(row.get(e.getKey()))), take = decimal(source(e.getValue(), row));
                    row.addProperty(e.getKey(), have.subtract(take).max(BigDecimal.ZERO).doubleValue());
                }
                for (Map.Entry<String, String> e : r.group("plus.").entrySet()) {
                    BigDecimal have = decimal(str(row.get(e.getKey()))), add = decimal(source(e.getValue(), row));
                    row.addProperty(e.getKey(), have.add(add).doubleValue());
                }
                wrap(row);
            }
            done.add(out(row));
        }
        JsonElement data = "none".equals(r.params.get("ret")) || delete ? JsonNull.INSTANCE : done.size() == 1 ? done.get(0) : done;
        if ("count".equals(r.params.get("ret"))) {
            data = new JsonPrimitive(rows.size());
        }
        return ok(data, null);
    }

    /** Stores each file of a multipart request; its id comes back as fileId (and data). */
    private Reply upload() {
        if (q.files.isEmpty()) {
            return answer(code(r.get("fail", "500")), "没有上传文件", null, null);
        }
        JsonArray recs = new JsonArray();
        for (Part p : q.files) {
            JsonObject rec = new JsonObject();
            long id = b.nextId(r.coll);
            rec.addProperty("id", id);
            rec.addProperty("fileId", String.valueOf(id));
            rec.addProperty("name", p.name);
            rec.addProperty("field", p.field);
            rec.addProperty("contentType", p.type);
            rec.addProperty("size", p.data.length);
            if (r.params.containsKey("url")) {
                rec.addProperty("url", "{base}" + r.get("url", "") + "/" + id);
            }
            assign(rec);
            b.add(r.coll, rec);
            b.blobs.put(r.coll + "/" + id, p.data);
            recs.add(out(rec));
        }
        Reply reply = ok(recs.size() == 1 ? recs.get(0) : recs, null);
        reply.json.addProperty("fileId", String.join(",", ids(recs)));
        return reply;
    }

    private Reply download() {
        String id = r.params.containsKey("id") ? source(r.get("id", ""), null) : q.tail.isEmpty() ? q.params.get("id") : q.tail;
        byte[] data = null;
        String type = "application/octet-stream";
        for (JsonObject rec : b.coll(r.coll)) {
            if (str(rec.get("id")).equals(id) || str(rec.get("fileId")).equals(id)) {
                data = bytes(r.coll, rec);
                type = rec.has("contentType") ? str(rec.get("contentType")) : type;
            }
        }
        if (data == null) {
            return Reply.json(404, b.envelope(r, 404, "文件不存在", null, null));
        }
        Reply reply = new Reply();
        reply.bytes = data;
        reply.type = type;
        reply.summary = "200 " + data.length + " bytes";
        return reply;
    }

    // ---- face match ----

    /** The cells of a picture's look (GRID by GRID), and how far apart in colour a face may look. */
    private static final int GRID = 4, FACE_TOLERANCE = 5;

    /**
     * face: get's answer for the face in the picture sent (img=P: the file part P or the Base64
     * picture in field P; A|B the first sent): of the records the filters pick, the one whose
     * registered picture (pic=F: the id of a file of files) looks nearest to it, within
     * FACE_TOLERANCE; miss= when none does. For the also= rows, $face is then 1 or 0.
     */
    private Reply face() {
        int[] sent = look(picture());
        JsonObject best = null;
        int nearest = FACE_TOLERANCE + 1;
        for (JsonObject row : find()) {
            int d = apart(sent, look(file("files", str(row.get(r.get("pic", "picture"))))));
            if (d < nearest) {
                nearest = d;
                best = row;
            }
        }
        q.params.put("face", best == null ? "0" : "1");
        return best == null ? answer(code(r.get("miss", "500")), "人脸比对未通过", null, null) : ok(out(best), null);
    }

    /** The picture that img= names: a file part, or the Base64 text of a field (A|B: the first sent). */
    private byte[] picture() {
        for (String p : r.get("img", "file").split("\\|")) {
            for (Part f : q.files) {
                if (p.equals(f.field)) {
                    return f.data;
                }
            }
            if (q.params.get(p) != null && !q.params.get(p).isEmpty()) {
                try {
                    return Base64.getMimeDecoder().decode(q.params.get(p).trim());
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The bytes of a file of coll by its id. */
    private byte[] file(String coll, String id) {
        for (JsonObject rec : b.coll(coll)) {
            if (id != null && id.equals(str(rec.get("id")))) {
                return bytes(coll, rec);
            }
        }
        return null;
    }

    /** The bytes of a file record of coll: its upload, or the Base64 "data" of a seed's record. */
    private byte[] bytes(String coll, JsonObject rec) {
        byte[] data = b.blobs.get(coll + "/" + str(rec.get("id")));
        return data != null || !rec.has("data") ? data : Base64.getDecoder().decode(str(rec.get("data")));
    }

    /** A picture's look: the average colour (r, g, b) of each cell of its decoded pixels; null if it is none. */
    private static int[] look(byte[] data) {
        BufferedImage img;
        try {
            img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) {
            return null;
        }
        long[] sum = new long[GRID * GRID * 4];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y), c = (y * GRID / img.getHeight() * GRID + x * GRID / img.getWidth()) * 4;
                sum[c] += rgb >> 16 & 255;
                sum[c + 1] += rgb >> 8 & 255;
                sum[c + 2] += rgb & 255;
                sum[c + 3]++;
            }
        }
        int[] look = new int[GRID * GRID * 3];
        for (int i = 0; i < look.length; i++) {
            look[i] = (int) (sum[i / 3 * 4 + i % 3] / Math.max(1, sum[i / 3 * 4 + 3]));
        }
        return look;
    }

    /**
     * How far apart two looks are: the largest difference of a colour in a cell, with the second
     * turned by the quarter turn that fits best (a camera's picture may come turned).
     */
    private static int apart(int[] a, int[] b) {
        int best = Integer.MAX_VALUE;
        for (int turn = 0; a != null && b != null && turn < 4; turn++) {
            int worst = 0;
            for (int y = 0; y < GRID; y++) {
                for (int x = 0; x < GRID; x++) {
                    int tx = x, ty = y;
                    for (int t = 0; t < turn; t++) {
                        int s = tx;
                        tx = GRID - 1 - ty;
                        ty = s;
                    }
                    for (int k = 0; k < 3; k++) {
                        worst = Math.max(worst, Math.abs(a[(y * GRID + x) * 3 + k] - b[(ty * GRID + tx) * 3 + k]));
                    }
                }
            }
            best = Math.min(best, worst);
        }
        return best;
    }

    // ---- sign-in ----

    /** Checks account and password against the collection and issues a token of realm=. */
    private Reply login() {
        String account = decode(q.params.get(r.get("user", "account")), r.get("encUser", r.get("enc", "")));
        String password = decode(q.params.get(r.get("pass", "password")), r.get("enc", ""));
        JsonObject user = null;
        for (JsonObject u : b.coll(r.coll)) {
            if (account != null && account.equals(str(u.get(r.get("match", "phone"))))) {
                user = u;
            }
        }
        String passField = r.get("passField", "password");
        if (user == null && "1".equals(r.params.get("join")) && account != null && !account.isEmpty()
                && password != null && !password.isEmpty()) {
            user = new JsonObject();
            user.addProperty(r.get("match", "phone"), account);
            user.addProperty(passField, password);
            b.add(r.coll, user);
        }
        if (user == null) {
            return answer(code(r.get("unknown", "999")), "需注册", null, null);
        }
        boolean pass = password != null && (password.equals(str(user.get(passField)))
                || "1".equals(r.params.get("sms")) && password.equals(Backend.lastSmsCode(account)));
        if (!pass) {
            return answer(code(r.get("bad", "500")), "账号或密码错误", null, null);
        }
        String[] incomplete = r.get("incomplete", "").split(":");
        if (incomplete.length == 2 && str(user.get(incomplete[0])) == null) {
            return answer(code(incomplete[1]), "请完善信息", out(user), null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String type = r.get("tokenType", "");
        Object[] session = {r.get("realm", r.coll), user};
        b.sessions.put(type + token, session);
        b.sessions.put(token, session);
        JsonObject data = new JsonObject();
        if (r.params.containsKey("out")) {
            for (String f : r.get("out", "").split(",")) {
                data.add(f, user.has(f) ? user.get(f).deepCopy() : JsonNull.INSTANCE);
            }
        } else {
            data = out(user);
        }
        if (r.params.containsKey("tokenType")) {
            data.addProperty("tokenType", type);
        }
        data.addProperty(r.get("tokenKey", "accessToken"), token);
        return ok(data, null);
    }

    /** Adds the user of a phone whose SMS code matches (set.* gives its other fields). */
    private Reply register() {
        String phone = q.params.get(r.get("phone", "phone"));
        String code = q.params.get(r.get("code", "code"));
        if (phone == null || phone.isEmpty() || code == null || !code.equals(Backend.lastSmsCode(phone))) {
            return answer(code(r.get("bad", "666")), "验证码错误", null, null);
        }
        String match = r.get("match", "phone");
        for (JsonObject u : b.coll(r.coll)) {
            if (phone.equals(str(u.get(match)))) {
                return ok(out(u), null);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty(match, phone);
        user.addProperty("id", b.nextId(r.coll));
        assign(user);
        return ok(out(b.add(r.coll, user)), null);
    }

    /** Issues a random 6-digit code to the phone; only that code passes login/register. */
    private Reply sms() {
        String phone = q.params.get(r.get("phone", "phone"));
        if (phone == null || phone.isEmpty()) {
            return answer(code(r.get("fail", "500")), "手机号不能为空", null, null);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Backend.smsCodes().put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return ok(JsonNull.INSTANCE, null);
    }

    // ---- helpers ----

    /** The user of a token sent in any header (or a token/accessToken param). */
    private void session() {
        List<String> candidates = new ArrayList<>(q.headerValues);
        candidates.add(q.params.get("token"));
        candidates.add(q.params.get("accessToken"));
        for (String c : candidates) {
            Object[] s = c == null ? null : b.sessions.get(c);
            if (s != null) {
                q.realm = (String) s[0];
                q.user = (JsonObject) s[1];
                return;
            }
        }
    }

    /** The records of the collection that the id= and the f./in./like. filters pick. */
    private List<JsonObject> find() {
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        String idSrc = r.params.get("id");
        if (idSrc == null && (r.op.equals("update") || r.op.equals("delete")) && !hasFilters()) {
            idSrc = "$id";
        }
        if (idSrc != null) {
            String ids = source(idSrc, null);
            List<String> want = ids == null ? Collections.emptyList() : Arrays.asList(ids.split(","));
            tests.add(row -> want.contains(str(row.get("id"))));
        }
        for (String kind : new String[]{"f.", "in.", "like.", "not."}) {
            for (Map.Entry<String, String> e : r.group(kind).entrySet()) {
                boolean optional = e.getValue().endsWith("?");
                String v = source(optional ? e.getValue().substring(0, e.getValue().length() - 1) : e.getValue(), null);
                if (v == null || v.isEmpty()) {
                    if (optional) {
                        continue;
                    }
                    return new ArrayList<>();
                }
                String field = e.getKey();
                // an empty entry of a list (as in "2,") also takes records without the field
                List<String> set = new ArrayList<>(Arrays.asList(v.split(",", -1)));
                JsonElement list = v.startsWith("[") ? json(v) : null;
                if (list != null && list.isJsonArray()) {
                    // a JSON array of values, as a JSON body sends a list
                    set.clear();
                    list.getAsJsonArray().forEach(x -> set.add(str(x)));
                }
                tests.add(row -> {
                    JsonElement have = row.get(field);
                    List<String> values = new ArrayList<>();
                    if (have != null && have.isJsonArray()) {
                        have.getAsJsonArray().forEach(x -> values.add(str(x)));
                    } else {
                        values.add(str(have));
                    }
                    boolean hit = false;
                    for (String h : values) {
                        hit |= kind.equals("f.") ? v.equals(h) : kind.equals("like.") ? h != null && h.contains(v) : set.contains(h == null ? "" : h);
                    }
                    return kind.equals("not.") != hit;
                });
            }
        }
        for (String kind : new String[]{"from.", "to."}) {
            for (Map.Entry<String, String> e : r.group(kind).entrySet()) {
                boolean optional = e.getValue().endsWith("?");
                String v = source(optional ? e.getValue().substring(0, e.getValue().length() - 1) : e.getValue(), null);
                if (v == null || v.isEmpty()) {
                    if (optional) {
                        continue;
                    }
                    return new ArrayList<>();
                }
                String field = e.getKey();
                // text order, which is time order for "yyyy-MM-dd HH:mm[:ss]"
                tests.add(row -> {
                    String h = str(row.get(field));
                    return h != null && (kind.equals("from.") ? h.compareTo(v) >= 0 : h.compareTo(v) <= 0
                            || h.startsWith(v));
                });
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : b.coll(r.coll)) {
            if (tests.stream().allMatch(t -> t.test(row))) {
                out.add(row);
            }
        }
        return out;
    }

    private boolean hasFilters() {
        return !r.group("f.").isEmpty() || !r.group("in.").isEmpty() || !r.group("like.").isEmpty() || !r.group("not.").isEmpty();
    }

    /** The element of the array that each= is at, or null. */
    private JsonElement element;

    /**
     * wrap.F=K: an array of plain values in F (or a comma list) becomes an array of {K: value};
     * wrap.F=K:PREFIX puts PREFIX before each value (as {base}/p/POLLUTE_Download_URL/ makes file
     * ids into their addresses).
     */
    private void wrap(JsonObject rec) {
        for (Map.Entry<String, String> e : r.group("wrap.").entrySet()) {
            JsonElement v = rec.get(e.getKey());
            int colon = e.getValue().indexOf(':');
            String key = colon < 0 ? e.getValue() : e.getValue().substring(0, colon);
            String prefix = colon < 0 ? "" : e.getValue().substring(colon + 1);
            if (v != null && v.isJsonPrimitive()) {
                String text = v.getAsString();
                v = json(text);
                if (v == null || !v.isJsonArray()) {
                    v = new JsonArray();
                    for (String one : text.split(",")) {
                        if (!one.trim().isEmpty()) {
                            v.getAsJsonArray().add(one.trim());
                        }
                    }
                }
            }
            if (v == null || !v.isJsonArray()) {
                continue;
            }
            JsonArray out = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    out.add(x);
                } else {
                    JsonObject o = new JsonObject();
                    o.add(key, prefix.isEmpty() ? x : new JsonPrimitive(prefix + str(x)));
                    out.add(o);
                }
            }
            rec.add(e.getKey(), out);
        }
    }

    /** The JSON in a text, or null when it is none. */
    private static JsonElement json(String text) {
        try {
            return text == null ? null : new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double number(String v) {
        return decimal(v).doubleValue();
    }

    private static BigDecimal decimal(String v) {
        try {
            return v == null ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** $P.a.0.b: a value inside the JSON held in request field P ($.F: the each= element's F). */
    private String path(String src) {
        String[] parts = src.substring(1).split("\\.");
        JsonElement at = parts[0].isEmpty() ? element : json(q.params.get(parts[0]));
        for (int i = 1; i < parts.length && at != null; i++) {
            if (at.isJsonArray()) {
                int n = (int) number(parts[i]);
                at = n < at.getAsJsonArray().size() ? at.getAsJsonArray().get(n) : null;
            } else if (at.isJsonObject()) {
                at = at.getAsJsonObject().get(parts[i]);
            } else {
                at = null;
            }
        }
        return str(at);
    }

    /** Writes the set.* fields of the row into rec. */
    private void assign(JsonObject rec) {
        for (Map.Entry<String, String> e : r.group("set.").entrySet()) {
            String v = source(e.getValue(), rec);
            rec.add(e.getKey(), v == null ? JsonNull.INSTANCE : new JsonPrimitive(v));
        }
    }

    /** The value of a source: $param, $tail, @userField, #now, #date, #millis, #id, #base, literal. */
    private String source(String src, JsonObject rec) {
        if (src.contains("|")) {
            for (String alt : src.split("\\|")) {
                String v = source(alt, rec);
                if (v != null) {
                    return v;
                }
            }
            return null;
        }
        if (src.contains("&")) {
            // A&B: the texts of A and B joined (a part without a value adds nothing)
            StringBuilder joined = new StringBuilder();
            for (String part : src.split("&")) {
                String v = source(part, rec);
                joined.append(v == null ? "" : v);
            }
            return joined.toString();
        }
        if (src.startsWith("$") && src.indexOf('.') > 0) {
            return path(src);
        }
        if (src.startsWith(".") && rec != null) {
            return str(rec.get(src.substring(1)));
        }
        if (src.startsWith("^")) {
            // ^coll.field/match=SRC: the field of the first record of coll whose match equals SRC
            String[] m = src.substring(1).split("[./=]", 4);
            String want = source(m[3], rec);
            for (JsonObject o : b.coll(m[0])) {
                if (want != null && want.equals(str(o.get(m[2])))) {
                    return str(o.get(m[1]));
                }
            }
            return null;
        }
        if (src.startsWith("$")) {
            return src.equals("$tail") ? q.tail : q.params.get(src.substring(1));
        }
        if (src.startsWith("@")) {
            return q.user == null ? null : str(q.user.get(src.substring(1)));
        }
        switch (src) {
            case "#now": return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            case "#date": return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            case "#millis": return String.valueOf(System.currentTimeMillis());
            case "#id": return rec == null ? null : str(rec.get("id"));
            case "#base": return b.base;
            default: return src.startsWith("'") ? src.substring(1) : src;
        }
    }

    /** A copy of a record for an answer: joins added, hide= fields and passwords left out. */
    private JsonObject out(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("password");
        for (String h : r.get("hide", "").split(",")) {
            o.remove(h);
        }
        for (Map.Entry<String, String> j : r.group("join.").entrySet()) {
            String[] spec = j.getValue().split("[:=]");
            JsonArray list = new JsonArray();
            for (JsonObject other : b.coll(spec[0])) {
                if (str(other.get(spec[1])) != null && str(other.get(spec[1])).equals(str(row.get(spec[2])))) {
                    list.add(other.deepCopy());
                }
            }
            o.add(j.getKey(), list);
        }
        return o;
    }

    private Reply ok(JsonElement data, Integer count) {
        boolean none = data == null || data.isJsonNull() || data.isJsonArray() && data.getAsJsonArray().size() == 0
                || data.isJsonPrimitive() && data.getAsJsonPrimitive().isNumber() && data.getAsInt() == 0;
        String msg = none && r.params.containsKey("msg.none") ? r.get("msg.none", "") : r.get("msg", "成功");
        return answer(code(r.get("ok", "200")), msg, data, count);
    }

    private Reply raw(JsonObject o) {
        Reply reply = Reply.json(200, o);
        reply.summary = "200 raw";
        return reply;
    }

    private Reply answer(Object code, String msg, JsonElement data, Integer count) {
        return Reply.json(200, b.envelope(r, code, msg, data, count));
    }

    /** A code as written in the table: 200 is a number, true a boolean, '1 a string. */
    private static Object code(String v) {
        if (v.startsWith("'")) {
            return v.substring(1);
        }
        if (v.equals("true") || v.equals("false")) {
            return Boolean.valueOf(v);
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return v;
        }
    }

    /** Undoes enc= (encUser= for the account): b64 (Base64 of UTF-8) or aes (AES/ECB, key=). */
    private String decode(String v, String enc) {
        if (v == null || enc.isEmpty() || enc.equals("none")) {
            return v;
        }
        try {
            byte[] raw = Base64.getDecoder().decode(v.trim());
            if (enc.equals("aes")) {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(r.get("key", "").getBytes(StandardCharsets.UTF_8), "AES"));
                raw = c.doFinal(raw);
            }
            return new String(raw, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String first(String names) {
        for (String n : names.split(",")) {
            if (q.params.get(n) != null && !q.params.get(n).isEmpty()) {
                return q.params.get(n);
            }
        }
        return null;
    }

    private static int num(String v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<String> ids(JsonArray recs) {
        List<String> ids = new ArrayList<>();
        recs.forEach(x -> ids.add(str(x.getAsJsonObject().get("id"))));
        return ids;
    }

    /** A field's text: strings as they are, numbers and booleans as written, objects as JSON. */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
