/*
 * The ship services' own operations of the backend stand-in (rows "ServiceOps.method" in
 * tables/ship-services.tsv), the ones the generic ops of Ops don't express: the ship quality
 * login and evaluation (a flat answer, the score computed from what the checker sent, the ship
 * and risk lists computed from the evaluations), the free ferry's timetable voyages of a day with
 * their booked seats and the booking of one, and the web pages (certificates, transhipment) and
 * the diversion system's call.
 * Everything is computed from the seed data (seed/ship-services.json) and what the app sent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ServiceOps {

    private ServiceOps() {
    }

    // ---- ship quality ----

    /**
     * QualityLogin: username and pas against qualityUsers; the answer is flat (code "1", userType,
     * cyxToken and the user beside code and msg), code "0" with a message when they don't match.
     */
    static Ops.Reply qualityLogin(Backend b, Ops.Route r, Ops.Req q) {
        JsonObject user = first(b.coll(r.coll), "loginname", q.params.get("username"));
        JsonObject o = new JsonObject();
        if (user == null || !str(user, "password").equals(q.params.get("pas"))) {
            o.addProperty("code", "0");
            o.addProperty("msg", "用户名或密码错误");
            return Ops.Reply.json(200, o);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        b.sessions.put(token, new Object[]{r.get("realm", r.coll), user});
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        shown.remove("userType");
        o.addProperty("code", "1");
        o.addProperty("msg", "登录成功");
        o.addProperty("userType", str(user, "userType"));
        o.addProperty("cyxToken", token);
        o.add("user", shown);
        return Ops.Reply.json(200, o);
    }

    /**
     * QualityHistorySubmit: the record (a one-element list), its check items (detail) and the
     * photos of the non-compliant ones (qualityfile, the files as fileName parts). The record gets
     * its crId, time and result: checkResult "1" when an item is 不合规, else "0"; totalScore 100
     * plus the runaway pre-deduction (preScore) plus the scores of the items marked 加分.
     */
    static Ops.Reply qualitySubmit(Backend b, Ops.Route r, Ops.Req q) {
        JsonArray records = array(q.params.get("record"));
        JsonArray details = array(q.params.get("detail"));
        if (records.size() == 0 || details.size() == 0) {
            return answer(b, r, 0, "提交失败：缺少评估记录", null, null);
        }
        JsonObject record = records.get(0).getAsJsonObject().deepCopy();
        String crId = String.valueOf(b.nextId("qualityRecords"));
        String now = now();
        boolean compliant = true;
        int score = 100 + num(str(record, "preScore"));
        JsonObject files = q.params.get("qualityfile") == null ? new JsonObject()
                : new JsonParser().parse(q.params.get("qualityfile")).getAsJsonObject();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            String result = str(d, "check_result");
            compliant &= !"不合规".equals(result);
            if ("加分".equals(result)) {
                score += num(str(d, "score"));
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("id", b.nextId("qualityDetails"));
            detail.addProperty("cdId", str(d, "cdId"));
            detail.addProperty("crId", crId);
            detail.addProperty("mcId", str(d, "mc_id"));
            detail.addProperty("checkCode", str(d, "check_code"));
            detail.addProperty("checkName", str(d, "check_name"));
            detail.addProperty("score", str(d, "score"));
            detail.addProperty("checkResult", result);
            detail.addProperty("createdBy", str(d, "createdBy"));
            detail.addProperty("createdTimr", now);
            JsonObject photos = files.has(str(d, "mc_id")) ? files.getAsJsonObject(str(d, "mc_id")) : null;
            if (photos != null) {
                detail.addProperty("reason", str(photos, "reason"));
                detail.add("locapath", photos.get("locapath"));
            }
            b.add("qualityDetails", detail);
        }
        for (Ops.Part p : q.files) {
            long id = b.nextId("files");
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("fileId", String.valueOf(id));
            f.addProperty("name", p.name);
            f.addProperty("contentType", p.type);
            f.addProperty("crId", crId);
            b.blobs.put("files/" + id, p.data);
            b.add("files", f);
        }
        record.addProperty("id", crId);
        record.addProperty("crId", crId);
        record.addProperty("createdTime", now);
        record.addProperty("checkResult", compliant ? "0" : "1");
        record.addProperty("totalScore", String.valueOf(score));
        b.add("qualityRecords", record);
        return answer(b, r, 1, "提交成功", null, null);
    }

    /**
     * QualityShipListHS: the ships whose Chinese name holds shipname, each with the result and
     * score of its latest evaluation (none when it has none).
     */
    static Ops.Reply qualityShips(Backend b, Ops.Route r, Ops.Req q) {
        String name = q.params.getOrDefault("shipname", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ship : b.coll(r.coll)) {
            if (str(ship, "shipnameCn").contains(name)) {
                JsonObject row = ship.deepCopy();
                JsonObject last = latest(b, str(ship, "mmsi"));
                if (last != null) {
                    row.addProperty("checkResult", str(last, "checkResult"));
                    row.addProperty("totalScore", num(str(last, "totalScore")));
                }
                rows.add(row);
            }
        }
        return page(b, r, q, rows);
    }

    /**
     * QualityDangerShip: the risk ships, those with non-compliant evaluations, whose name holds
     * name: their count (countNum), the latest time and result.
     */
    static Ops.Reply qualityDanger(Backend b, Ops.Route r, Ops.Req q) {
        return page(b, r, q, shipsOfRecords(b, q.params.getOrDefault("name", ""), true));
    }

    /**
     * QualityShipQuery: every evaluated ship whose name holds name, with its number of evaluations
     * and the grade of the latest one (等级B from 70 points, else 等级C) as its result.
     */
    static Ops.Reply qualityShipQuery(Backend b, Ops.Route r, Ops.Req q) {
        return page(b, r, q, shipsOfRecords(b, q.params.getOrDefault("name", ""), false));
    }

    private static List<JsonObject> shipsOfRecords(Backend b, String name, boolean risky) {
        Map<String, JsonObject> ships = new LinkedHashMap<>();
        for (JsonObject rec : b.coll("qualityRecords")) {
            boolean bad = !"0".equals(str(rec, "checkResult"));
            if (!str(rec, "cnShipName").contains(name) || risky && !bad) {
                continue;
            }
            JsonObject ship = ships.computeIfAbsent(str(rec, "mmsi"), k -> new JsonObject());
            ship.addProperty("mmsi", str(rec, "mmsi"));
            ship.addProperty("cnShipName", str(rec, "cnShipName"));
            ship.addProperty("createdTime", str(rec, "createdTime"));
            ship.addProperty("countNum", String.valueOf(num(str(ship, "countNum")) + 1));
            ship.addProperty("checkResult", risky ? str(rec, "checkResult")
                    : num(str(rec, "totalScore")) >= 70 ? "等级B" : "等级C");
        }
        return new ArrayList<>(ships.values());
    }

    /** The latest evaluation record of a ship, or null. */
    private static JsonObject latest(Backend b, String mmsi) {
        JsonObject last = null;
        for (JsonObject rec : b.coll("qualityRecords")) {
            if (mmsi.equals(str(rec, "mmsi"))) {
                last = rec;
            }
        }
        return last;
    }

    // ---- the free ferry ----

    /**
     * QueryAllVoyage: the voyages of the timetable (trafficTimetable) in a harbour on a day
     * (date yyyy-MM-dd), each numbered by its day and code and showing the seats booked on it.
     */
    static Ops.Reply voyages(Backend b, Ops.Route r, Ops.Req q) {
        String date = q.params.getOrDefault("date", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : b.coll("trafficTimetable")) {
            if (str(t, "harbour").equals(q.params.get("harbour"))
                    && (q.params.get("upper_place") == null || str(t, "upper_place").equals(q.params.get("upper_place")))) {
                rows.add(voyage(b, t, date));
            }
        }
        return list(b, r, rows);
    }

    /** QueryVoyageByVoyageNum: the voyage of that number (its day and timetable code). */
    static Ops.Reply voyageByNumber(Backend b, Ops.Route r, Ops.Req q) {
        JsonObject v = findVoyage(b, q.params.getOrDefault("voyage_number", ""));
        if (v == null) {
            return answer(b, r, 0, "航次不存在", null, null);
        }
        return list(b, r, new ArrayList<>(Arrays.asList(v)));
    }

    /**
     * ConfirmOrder: books a voyage (order_type 1) or a trip without one (2) for the user (phone)
     * and the partners whose ID card numbers are in cardno. A voyage is booked only while it has
     * seats for all of them, and once per user.
     */
    static Ops.Reply order(Backend b, Ops.Route r, Ops.Req q) {
        String phone = q.params.get("phone");
        String number = q.params.getOrDefault("voyage_number", "");
        if (phone == null || phone.isEmpty() || number.isEmpty()) {
            return answer(b, r, 0, "预约信息不完整", null, null);
        }
        String cards = q.params.getOrDefault("cardno", "");
        int people = 1 + (cards.isEmpty() ? 0 : cards.split(",").length);
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> p : q.params.entrySet()) {
            order.addProperty(p.getKey(), p.getValue());
        }
        if ("1".equals(q.params.get("order_type"))) {
            JsonObject v = findVoyage(b, number);
            if (v == null) {
                return answer(b, r, 0, "航次不存在", null, null);
            }
            for (JsonObject o : b.coll("trafficOrders")) {
                if (number.equals(str(o, "voyage_number")) && phone.equals(str(o, "phone")) && !"1000".equals(str(o, "voyage_status"))) {
                    return answer(b, r, 0, "您已预约该航次", null, null);
                }
            }
            int free = num(str(v, "total_number")) - num(str(v, "num"));
            if (people > free) {
                return answer(b, r, 0, "余座不足，仅剩" + free + "个客位", null, null);
            }
            order.addProperty("boat_name", str(v, "ship_name"));
            order.addProperty("boat_id", str(v, "ship_id"));
            order.addProperty("harbour", str(v, "harbour"));
            order.addProperty("harbour_location", str(v, "harbour_location"));
            order.addProperty("departure_time", str(v, "departure_time"));
            order.addProperty("sailing_time", str(v, "sailing_time"));
            order.addProperty("upper_place", str(v, "upper_place"));
            order.addProperty("down_place", str(v, "down_place"));
            order.addProperty("unit_name", str(v, "company"));
            order.addProperty("total_number", num(str(v, "total_number")));
        } else {
            String plan = q.params.getOrDefault("plan_time", "");
            order.addProperty("sailing_time", plan.length() >= 16 ? plan.substring(11, 16) : "");
            order.addProperty("harbour_location", q.params.getOrDefault("upper_place", ""));
        }
        long id = b.nextId("trafficOrders");
        order.addProperty("id", id);
        order.addProperty("order_id", String.valueOf(id));
        order.addProperty("number", String.valueOf(people));
        order.addProperty("voyage_status", "1003");
        order.addProperty("create_time", now());
        b.add("trafficOrders", order);
        return answer(b, r, 1, "预约成功", null, null);
    }

    /** The voyage of a number: its first 8 characters are the day, the rest the timetable code. */
    private static JsonObject findVoyage(Backend b, String number) {
        if (number.length() <= 8) {
            return null;
        }
        String day = number.substring(0, 4) + "-" + number.substring(4, 6) + "-" + number.substring(6, 8);
        for (JsonObject t : b.coll("trafficTimetable")) {
            if (number.substring(8).equals(str(t, "code"))) {
                return voyage(b, t, day);
            }
        }
        return null;
    }

    private static JsonObject voyage(Backend b, JsonObject timetable, String date) {
        JsonObject v = timetable.deepCopy();
        String number = date.replace("-", "") + str(timetable, "code");
        v.addProperty("id", number);
        v.addProperty("voyage_number", number);
        v.addProperty("date", date);
        int booked = 0;
        for (JsonObject o : b.coll("trafficOrders")) {
            if (number.equals(str(o, "voyage_number")) && !"1000".equals(str(o, "voyage_status"))) {
                booked += num(str(o, "number"));
            }
        }
        v.addProperty("num", booked);
        return v;
    }

    /**
     * AddPartner: adds a partner (name, ID card, mobile) to the user of phone; code 0 when the
     * user already has that ID card among the partners.
     */
    static Ops.Reply partnerAdd(Backend b, Ops.Route r, Ops.Req q) {
        String phone = q.params.get("phone");
        String card = q.params.get("cardno");
        if (phone == null || card == null || card.isEmpty()) {
            return answer(b, r, 2, "同伴信息不完整", null, null);
        }
        for (JsonObject p : b.coll(r.coll)) {
            if (phone.equals(str(p, "phone")) && card.equals(str(p, "cardno"))) {
                return answer(b, r, 0, "该同伴已添加", null, null);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(b.nextId(r.coll)));
        p.addProperty("phone", phone);
        p.addProperty("name", q.params.get("name"));
        p.addProperty("cardno", card);
        p.addProperty("mobile", q.params.get("mobile"));
        p.addProperty("status", "未登船");
        b.add(r.coll, p);
        return answer(b, r, 1, "添加成功", null, null);
    }

    // ---- web pages and the diversion system ----

    /**
     * A page of the records of the row's collection that match the request (match.F=P: the
     * record's F equals the request field P, unless P is empty), one table row a record, its
     * columns cols=F:Label,...; the title is title=, none= the text when nothing matches.
     */
    static Ops.Reply page(Backend b, Ops.Route r, Ops.Req q) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(r.get("title", ""))).append("</title></head><body><h3>")
                .append(esc(r.get("title", ""))).append("</h3><table border=\"1\"><tr>");
        String[] cols = r.get("cols", "").split(",");
        for (String c : cols) {
            html.append("<th>").append(esc(c.substring(c.indexOf(':') + 1))).append("</th>");
        }
        html.append("</tr>");
        int n = 0;
        for (JsonObject rec : b.coll(r.coll)) {
            boolean hit = true;
            for (Map.Entry<String, String> m : r.group("match.").entrySet()) {
                String want = q.params.get(m.getValue());
                hit &= want == null || want.isEmpty() || want.equals(str(rec, m.getKey()));
            }
            if (hit) {
                n++;
                html.append("<tr>");
                for (String c : cols) {
                    html.append("<td>").append(esc(str(rec, c.substring(0, c.indexOf(':'))))).append("</td>");
                }
                html.append("</tr>");
            }
        }
        html.append("</table>");
        if (n == 0) {
            html.append("<p>").append(esc(r.get("none", "没有记录"))).append("</p>");
        }
        html.append("</body></html>");
        Ops.Reply reply = new Ops.Reply();
        reply.type = "text/html;charset=UTF-8";
        reply.bytes = html.toString().getBytes(StandardCharsets.UTF_8);
        reply.summary = "200 page " + n;
        return reply;
    }

    /**
     * HMGB_GENER_RQ_URL: the address of the transhipment page of a ship (shipNameCn) for a
     * signed-in report user; data "-1" without the sign-in, code "0" for a ship without a code.
     */
    static Ops.Reply hmgbCode(Backend b, Ops.Route r, Ops.Req q) {
        if (!r.get("realm", "").equals(q.realm)) {
            return answer(b, r, "0", "请重新登录", new JsonPrimitive("-1"), null);
        }
        JsonObject ship = first(b.coll(r.coll), "ship_name", q.params.get("shipNameCn"));
        if (ship == null) {
            return answer(b, r, "0", "该船舶没有过驳信息", null, null);
        }
        return answer(b, r, "1", "成功", new JsonPrimitive(b.base + r.get("url", "") + "?ship_id=" + str(ship, "ship_id")), null);
    }

    /**
     * The diversion (分流) system's call: a JSON body {className, method, args}, args the AES
     * (key=, ECB) Base64 of {randomCode, orgId}. getInShipData answers the incoming ship of that
     * verification code with its diversions (listOutShip), of the office orgId if one is sent; state
     * "ok", else "error" and a msg.
     */
    static Ops.Reply diversion(Backend b, Ops.Route r, Ops.Req q) {
        JsonObject o = new JsonObject();
        JsonObject args;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(r.get("key", "").getBytes(StandardCharsets.UTF_8), 16), "AES"));
            args = new JsonParser().parse(new String(c.doFinal(Base64.getDecoder().decode(q.params.get("args"))), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            o.addProperty("state", "error");
            o.addProperty("msg", "参数解密失败");
            return Ops.Reply.json(200, o);
        }
        JsonObject ship = "getInShipData".equals(q.params.get("method"))
                ? first(b.coll(r.coll), "randomCode", str(args, "randomCode")) : null;
        if (ship == null || !str(ship, "orgId").isEmpty() && !str(args, "orgId").isEmpty()
                && !str(ship, "orgId").equals(str(args, "orgId"))) {
            o.addProperty("state", "error");
            o.addProperty("msg", "没有该核销随机码的来船");
            return Ops.Reply.json(200, o);
        }
        o.addProperty("state", "ok");
        o.addProperty("msg", "查询成功");
        o.add("data", ship.deepCopy());
        return Ops.Reply.json(200, o);
    }

    // ---- helpers ----

    private static Ops.Reply answer(Backend b, Ops.Route r, Object code, String msg, JsonElement data, Integer count) {
        return Ops.Reply.json(200, b.envelope(r, code, msg, data, count));
    }

    /** A page (page=, limit=) of rows as the list data with the count of all of them, code 1. */
    private static Ops.Reply page(Backend b, Ops.Route r, Ops.Req q, List<JsonObject> rows) {
        int page = Math.max(1, num(q.params.get("page")));
        int size = num(q.params.get("limit"));
        List<JsonObject> shown = size <= 0 ? rows
                : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        JsonArray data = new JsonArray();
        shown.forEach(data::add);
        return answer(b, r, 1, "成功", data, rows.size());
    }

    /** The rows as {list: [...], totalCount} data, code 1. */
    private static Ops.Reply list(Backend b, Ops.Route r, List<JsonObject> rows) {
        JsonArray items = new JsonArray();
        rows.forEach(items::add);
        JsonObject data = new JsonObject();
        data.add("list", items);
        data.addProperty("totalCount", rows.size());
        return answer(b, r, 1, "成功", data, rows.size());
    }

    private static JsonObject first(List<JsonObject> coll, String field, String value) {
        for (JsonObject o : coll) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray array(String text) {
        JsonElement e = text == null || text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String field) {
        String v = Ops.str(o.get(field));
        return v == null ? "" : v;
    }

    private static int num(String v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
