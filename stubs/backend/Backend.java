/*
 * backend.Backend: stand-in of the app's business backend: the servers behind utils.common URLUtil ("/u/NAME"),
 * URLUtilP ("/p/NAME"), Constants ("/c/NAME") and the literal addresses ("/lit/<their path>"), which
 * can't be had. A com.sun.net.httpserver server on 127.0.0.1 that answers from an in-memory store:
 * no canned answers, everything is computed from the seed data and what the app sent.
 *
 *   Backend.start()              one server per JVM on a free port, returns "http://127.0.0.1:PORT"
 *   java backend.Backend 8080    the same by hand (needs gson, Paho and Moquette on the class path), prints the URL
 *   Backend.lastSmsCode(phone)   the last SMS code issued to that phone (also printed)
 *   Backend.mqtt()               the MQTT broker (Moquette) that start() runs beside it on a free
 *                                port, "tcp://127.0.0.1:PORT", with the MEXA devices on it (MexaDevice)
 *
 * Each group of screens has its routes in stubs/backend/tables/NAME.tsv and its records in
 * stubs/backend/seed/NAME.json, named by what they hold (both read from the class path as
 * backend/...; hub.tsv and start.json hold the start, the hub and what all share). A table row
 * is one route, tab-separated (a path with no row answers 404):
 *   path  op  collection  params
 * path is matched exactly or as a prefix (the rest of the request path is $tail). op is one of
 * list, get, count, add, update, delete, upload, download, face, login, register, sms, route (see Ops). params are
 * space-separated key=value pairs, values URL-decoded (Bearer%20); the usual ones:
 *   auth=REALM       needs a token issued by a login row with realm=REALM (else deny=401)
 *   ok=200           the success code ('1 for a string); keys=code,msg,data,count renames them
 *   f.F=SRC  in.F=SRC  like.F=SRC  not.F=SRC   filters (equal / in SRC, a comma list / contains /
 *                    not in SRC; an empty entry of the list, as in "2,", stands for no value;
 *                    SRC may also be a JSON array)
 *   also=PATH,PATH   after the op, the rows of those paths run on the same request (their answers
 *                    are dropped; the first row's answer is sent)
 *   set.F=SRC        fields written by add, update, register; merge=1 also copies the request
 *   require.F=SRC    update only when the record holds that value (else fail=500)
 *   id=SRC           the "id" value(s), a comma list, that get/update/delete pick (update and
 *                    delete default to $id when the row has no filter)
 *   shape=array|page|raw|bare (bare: the rows as a JSON array alone)  list=list total=totalCount
 *                    order=desc  page=P size=S
 *   join.K=coll:theirField=myField   adds the matching records of coll under K
 *   ret=id|none  hide=F,G  miss=CODE  from=P (add the JSON held in param P)  url=PATH (upload)
 *   ret=count        list, update and delete answer the number of records as data
 *   count.K=F=SRC,G=SRC   count: data is an object whose K is the number of records with those values
 *   msg=TEXT msg.none=TEXT   the success message, and the one when nothing was found
 *   copy.K=SRC       the answer also carries K: the value of its key SRC, or a 'literal
 *   dec.P=b64|aes    the request field P is decoded first (aes with key=), for any op
 *   field=F          get answers the record's field F alone;  none=SRC  get's data when none matches
 *   from.F=SRC  to.F=SRC   range filters (text order: dates as "yyyy-MM-dd HH:mm:ss")
 *   empty=CODE       list answers CODE when nothing matches;  pages=A.B  the page count at A.B
 *   upsert=1         update adds the record when none matches (and the f. filters have values)
 *   img=P pic=F      face: the record whose picture (file id in F) shows the face sent in P
 *   each.P=coll:F    add: each element of the array in P becomes a record of coll, F = parent id,
 *                    with c.coll.F=SRC written into it (.F: the element's own field); each..G
 *                    takes the array in the added record's own field G
 *   each=P           update: runs once for every element of the array in P ($.F its field F);
 *                    each=P.a.0.b an array inside the JSON of P;  when.SRC=V  only while SRC is V
 *   minus.F=SRC  plus.F=SRC   update: F less SRC (not below 0) / F and SRC, as numbers
 *   wrap.F=K         add/update: an array of plain values in F (or a comma list) becomes
 *                    [{K: value}, ...]; wrap.F=K:PREFIX puts PREFIX before each value
 *   ret=F            add: answers the new record's field F
 *   near=SRC,SRC at=SRC,SRC dist=F,G   list: the records' distance in metres from the sent
 *                    position (lon,lat, or one WKT point; at= the record's, .F its fields) in F,G,
 *                    nearest first;  route: start=SRC,SRC end=SRC,SRC  the direct leg between them
 *   push.K=coll:field=SRC   the answer also carries K: the records of coll whose field is SRC,
 *                    each once;  by.P=PATH  a request carrying the field P goes to the row at PATH
 *   Class.method     a row's own op: the static backend.Class.method(Backend, Route, Req)
 *   login: user=account pass=password match=phone enc=b64|aes (key=, encUser=) sms=1 realm=R
 *          tokenType= tokenKey=accessToken out=F,G unknown=999 bad=500 incomplete=F:CODE (a user
 *          without F gets CODE and its record, no token); passField=F (the record's field that pass
 *          is checked against, default password) join=1 (an unknown account is added with its pass);
 *          sms/register: phone= code=
 * SRC is $param (a request field; $tail the rest of the path), @field (the token's user), #now,
 * #date, #millis, #id (the new record's id), #base, ^coll.field/match=SRC (a field of another
 * collection's record), $P.a.0.b (a value inside the JSON held in request field P), or a literal;
 * A|B takes the first that has a value, A&B joins their texts; a trailing ? makes a filter
 * optional (skipped when the value is absent).
 * Seeds: backend/seed/*.json, each {"collection": [ {record}, ... ], ...}, read in the order of
 * their file names (a collection that several seeds fill holds their records in that order, and
 * the ids given are counted in it); records keep the field names of the app's beans; records
 * without "id" get one; a "files" record may carry its bytes in "data" (Base64); "{today}" in a
 * seed is the day the stand-in starts (yyyy-MM-dd). "{base}" in any answer becomes the URL.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** Kept in the system properties, so that every class loader (Robolectric's too) sees one. */
    private static final String URL_KEY = "backend.url", SMS_KEY = "backend.sms", MQTT_KEY = "backend.mqtt";

    final String base;
    final Map<String, Ops.Route> routes = new TreeMap<>();
    final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    final Map<String, byte[]> blobs = new HashMap<>();
    /** token -> {realm, user record} */
    final Map<String, Object[]> sessions = new HashMap<>();

    private Backend(String base) {
        this.base = base;
    }

    public static synchronized String start() {
        String url = System.getProperty(URL_KEY);
        if (url != null) {
            return url;
        }
        final String[] result = new String[1];
        // the server's dispatcher thread takes the daemon flag of the thread that starts it
        Thread t = new Thread(() -> result[0] = serve(0));
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (result[0] == null) {
            throw new IllegalStateException("backend did not start");
        }
        return result[0];
    }

    public static void main(String[] args) {
        String url = serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(url);
    }

    /** The address of the MQTT broker that start() runs, or null before. */
    public static String mqtt() {
        return System.getProperty(MQTT_KEY);
    }

    /** The last code that the stand-in sent to this phone, or null. */
    public static String lastSmsCode(String phone) {
        return phone == null ? null : smsCodes().get(phone);
    }

    @SuppressWarnings("unchecked")
    static synchronized Map<String, String> smsCodes() {
        Object m = System.getProperties().get(SMS_KEY);
        if (m == null) {
            m = new ConcurrentHashMap<String, String>();
            System.getProperties().put(SMS_KEY, m);
        }
        return (Map<String, String>) m;
    }

    private static String serve(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Backend b = new Backend("http://127.0.0.1:" + server.getAddress().getPort());
            b.load();
            server.createContext("/", b::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread th = new Thread(r, "backend");
                th.setDaemon(true);
                return th;
            }));
            server.start();
            System.setProperty(MQTT_KEY, MexaDevice.start(b, broker()));
            System.setProperty(URL_KEY, b.base);
            System.out.println("[backend] " + b.base + ": " + b.routes.size() + " routes, "
                    + b.store.size() + " collections");
            return b.base;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The MQTT broker (the served Moquette) on a free port of 127.0.0.1; its address. */
    private static String broker() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("netty.epoll", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        return "tcp://127.0.0.1:" + port;
    }

    // ---- tables and seeds ----

    private void load() throws IOException {
        for (Map.Entry<String, byte[]> f : resources("backend/tables", ".tsv").entrySet()) {
            String[] lines = new String(f.getValue(), StandardCharsets.UTF_8).split("\r?\n");
            for (String line : lines) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                Ops.Route r = new Ops.Route(line);
                if (routes.put(r.path, r) != null) {
                    System.out.println("[backend] " + f.getKey() + ": " + r.path + " routed twice, the later row wins");
                }
            }
        }
        for (byte[] seed : resources("backend/seed", ".json").values()) {
            String text = new String(seed, StandardCharsets.UTF_8)
                    .replace("{today}", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            JsonObject o = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                for (JsonElement rec : c.getValue().getAsJsonArray()) {
                    add(c.getKey(), rec.getAsJsonObject());
                }
            }
        }
    }

    /** The files of a class path folder, by name (in a directory or a jar). */
    private static Map<String, byte[]> resources(String dir, String suffix) throws IOException {
        Map<String, byte[]> out = new TreeMap<>();
        Enumeration<URL> urls = Backend.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL u = urls.nextElement();
            if ("file".equals(u.getProtocol())) {
                File[] files = new File(URLDecoder.decode(u.getPath(), "UTF-8")).listFiles();
                for (File f : files == null ? new File[0] : files) {
                    if (f.getName().endsWith(suffix)) {
                        out.put(f.getName(), java.nio.file.Files.readAllBytes(f.toPath()));
                    }
                }
            } else if ("jar".equals(u.getProtocol())) {
                JarURLConnection c = (JarURLConnection) u.openConnection();
                for (JarEntry e : Collections.list(c.getJarFile().entries())) {
                    String n = e.getName();
                    if (n.startsWith(dir + "/") && n.endsWith(suffix) && n.indexOf('/', dir.length() + 1) < 0) {
                        try (InputStream in = c.getJarFile().getInputStream(e)) {
                            out.put(n.substring(dir.length() + 1), in.readAllBytes());
                        }
                    }
                }
            }
        }
        return out;
    }

    // ---- the store ----

    List<JsonObject> coll(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores a record, giving it the next numeric id when it has none. */
    JsonObject add(String name, JsonObject rec) {
        if (!rec.has("id") || rec.get("id").isJsonNull()) {
            rec.addProperty("id", nextId(name));
        }
        coll(name).add(rec);
        return rec;
    }

    long nextId(String name) {
        long max = 0;
        for (JsonObject r : coll(name)) {
            try {
                max = Math.max(max, Long.parseLong(Ops.str(r.get("id"))));
            } catch (RuntimeException e) {
                // ids that are not numbers don't count
            }
        }
        return max + 1;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Ops.Route route = null;
        for (String p = path; !p.isEmpty() && route == null; p = p.substring(0, Math.max(0, p.lastIndexOf('/')))) {
            route = routes.get(p);
        }
        Ops.Reply reply;
        try {
            if (route == null) {
                reply = Ops.Reply.json(404, envelope(null, 404, "no route for " + path, null, null));
            } else {
                Ops.Req req = parse(ex, path.substring(route.path.length()).replaceFirst("^/", ""));
                synchronized (this) {
                    reply = new Ops(this, route, req).run();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Ops.Reply.json(500, envelope(route, 500, String.valueOf(e), null, null));
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + reply.summary);
        byte[] body = reply.bytes != null ? reply.bytes
                : GSON.toJson(reply.json).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The answer every caller reads: code, msg, data, count (renamed by the row's keys=). */
    JsonObject envelope(Ops.Route r, Object code, String msg, JsonElement data, Integer count) {
        String[] k = (r == null ? "code,msg,data,count" : r.get("keys", "code,msg,data,count")).split(",");
        JsonObject o = new JsonObject();
        o.add(k[0], GSON.toJsonTree(code));
        o.addProperty(k[1], msg);
        o.add(k[2], data);
        if (count != null) {
            o.addProperty(k[3], count);
        }
        if (r != null) {
            for (Map.Entry<String, String> c : r.group("copy.").entrySet()) {
                String src = c.getValue();
                o.add(c.getKey(), src.startsWith("'") ? new com.google.gson.JsonPrimitive(src.substring(1))
                        : o.has(src) && o.get(src) != null ? o.get(src).deepCopy() : com.google.gson.JsonNull.INSTANCE);
            }
        }
        return o;
    }

    private static Ops.Req parse(HttpExchange ex, String tail) throws IOException {
        Ops.Req req = new Ops.Req();
        req.tail = URLDecoder.decode(tail, "UTF-8");
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headerValues.addAll(h.getValue());
        }
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), req);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) {
                req.body = new JsonParser().parse(text);
                if (req.body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : req.body.getAsJsonObject().entrySet()) {
                        req.params.put(e.getKey(), Ops.str(e.getValue()));
                    }
                }
            }
        } else {
            form(text, req.params);
        }
        return req;
    }

    private static void form(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into fields and files. */
    private static void multipart(byte[] body, String boundary, Ops.Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                String ct = head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                req.files.add(new Ops.Part(name, filename, ct.equals(head) ? "application/octet-stream" : ct.trim(), data));
            } else if (name != null) {
                req.params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
