/*
 * Stand-in for the union's web API, which can't be had here (see the class comment below).
 */
package com.briratec.localhub.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stands in for the union's web API, which can't be had here: ".../ibew{local}/api.php/..." (or
 * "union{local}") for every local in stubs/data/seed.json, the pages and images it hands out, and,
 * through CardProcessor, the card processor. It keeps an in-memory store per local (loaded from
 * "/seed.json" on the class path), checks card number and password on every call that carries
 * them, keeps what the app posts and serves it back. Empty lists answer 404, bad credentials 401.
 */
public class UnionServer implements HttpHandler {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern LOCAL_PATH = Pattern.compile("/(?:ibew|union)(\\d+)/(?:api\\.php/(.+)|pages/([\\w-]+)\\.html)");
    private static final Pattern NUMBER = Pattern.compile("/(\\d+)");
    private static final String[] PROFILE = {"first_name", "mi", "last_name", "name_suffix", "address_1", "address_2",
            "city", "state", "zip", "home_phone", "mobile_phone", "email"};

    private final HttpServer http;
    private final String origin;
    private final JsonObject locals;
    private final Map<String, byte[]> files = new HashMap<>();
    private final CardProcessor processor = new CardProcessor();
    private int fileCount;

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static UnionServer start() throws IOException {
        UnionServer server = new UnionServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        server.http.createContext("/", server);
        server.http.createContext("/scripts/tokenization/tokens", server.processor);
        server.http.start();
        return server;
    }

    private UnionServer(HttpServer http) throws IOException {
        this.http = http;
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject seed;
        try (Reader in = new InputStreamReader(UnionServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        locals = seed.getAsJsonObject("locals");
        for (Map.Entry<String, JsonElement> local : locals.entrySet()) {
            JsonObject l = local.getValue().getAsJsonObject();
            for (String name : new String[]{"pages", "contacts", "links", "news", "cbas", "events", "registrations",
                    "certificate_presets", "organizer_roles", "members", "charges", "payments", "certificates",
                    "employment_records", "steward_messages", "organizer_messages", "invoices", "resigns", "devices", "receipts"})
                if (!l.has(name)) l.add(name, name.equals("pages") ? new JsonObject() : new JsonArray());
            for (JsonElement m : l.getAsJsonArray("members"))
                for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("member_defaults").entrySet())
                    if (!m.getAsJsonObject().has(d.getKey())) m.getAsJsonObject().add(d.getKey(), copy(d.getValue()));
            resolve(l, local.getKey());
        }
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
    }

    /** The live store of one local (as in seed.json, plus what the app has posted), or null. */
    public JsonObject local(String number) {
        return locals.getAsJsonObject(number);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher m = LOCAL_PATH.matcher(path);
        Object answer;
        try {
            if (files.containsKey(path)) answer = files.get(path);
            else if (!m.matches() || !locals.has(m.group(1))) answer = 404;
            else if (m.group(3) != null) answer = page(local(m.group(1)), m.group(3));
            else answer = api(local(m.group(1)), m.group(1), m.group(2), form(ex));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = 400;
        }
        send(ex, answer);
    }

    private Object api(JsonObject l, String local, String route, Map<String, String> f) {
        Matcher n = NUMBER.matcher(route);
        String num = n.find() ? n.group(1) : "";
        String key = route.replaceAll("/\\d+", "/#");
        switch (key) {   // the calls that carry no credentials
            case "get/union-info": return l.get("union_info");
            case "get/union-info/contacts": return list("contact_data", l.getAsJsonArray("contacts"));
            case "get/events": return list("event_data", events(l));
            case "get/certificate-title-presets": return list("certificate_title_preset_data", l.getAsJsonArray("certificate_presets"));
            case "get/links": return list("link_data", l.getAsJsonArray("links"));
            case "post/password-reset": return resetPassword(l, f.get("card_number"));
        }
        JsonObject me = find(l.getAsJsonArray("members"), "card_number", f.get("card_number"));
        if (me == null || !s(me, "password").equals(f.get("password")))
            return key.equals("authenticate") ? success(0) : 401;
        String id = s(me, "id");
        JsonArray members = l.getAsJsonArray("members");
        JsonArray stewardMessages = l.getAsJsonArray("steward_messages");
        JsonArray organizerMessages = l.getAsJsonArray("organizer_messages");
        JsonObject found;
        JsonArray out = new JsonArray();
        switch (key) {
            case "authenticate": return success(1);
            case "get/member":
                JsonObject member = copy(me).getAsJsonObject();
                member.remove("password");
                return wrap("member_data", member);
            case "put/member":
                for (JsonElement other : members)
                    if (!s(other.getAsJsonObject(), "id").equals(id) && !f.getOrDefault("email", "").isEmpty()
                            && s(other.getAsJsonObject(), "email").equalsIgnoreCase(f.get("email")))
                        return failure("This email address is already used by another member.");
                for (String field : PROFILE)
                    if (f.containsKey(field)) me.addProperty(field, f.get(field));
                if (!f.getOrDefault("image", "").isEmpty()) me.addProperty("profile_photo_url", image(local, f.get("image")));
                return success(1);
            case "post/device2":
                found = null;
                for (JsonElement d : mine(l, "devices", id))
                    if (s(d.getAsJsonObject(), "token").equals(f.get("token"))) found = d.getAsJsonObject();
                if (found == null) {
                    found = record(l, "devices", id);
                    found.addProperty("device_id", s(found, "id"));
                }
                for (String field : new String[]{"token", "os", "model", "language", "app_version"})
                    found.addProperty(field, f.get(field));
                JsonObject registered = success(1);
                registered.addProperty("device_id", s(found, "device_id"));
                return registered;
            case "post/notification-receipt":
                record(l, "receipts", id).addProperty("notifmessage_id", f.get("notifmessage_id"));
                return success(1);
            case "get/news/list": return list("newslist_data", l.getAsJsonArray("news"));
            case "get/news/#":
                found = find(l.getAsJsonArray("news"), "id", num);
                if (found == null) return 404;
                JsonObject news = copy(found).getAsJsonObject();
                news.addProperty("url", origin + "/ibew" + local + "/pages/news-" + num + ".html");
                return wrap("news_data", news);
            case "get/cbas": return s(me, "is_cba_viewer").equals("1") ? list("cba_data", l.getAsJsonArray("cbas")) : 401;
            case "get/registrations":
                for (JsonElement r : mine(l, "registrations", id)) {
                    JsonObject view = copy(find(events(l), "id", s(r.getAsJsonObject(), "event_id"))).getAsJsonObject();
                    view.addProperty("event_id", s(view, "id"));
                    view.addProperty("id", s(r.getAsJsonObject(), "id"));
                    out.add(view);
                }
                return list("registration_data", out);
            case "post/registrations":
                found = find(events(l), "id", f.get("event_id"));
                if (found == null) return 404;
                int mineTaken = 0;
                for (JsonElement r : mine(l, "registrations", id))
                    if (s(r.getAsJsonObject(), "event_id").equals(s(found, "id"))) mineTaken++;
                if (s(found, "require_registration").equals("0")) return failure("No registration is needed for this event.");
                if (s(found, "full").equals("1")) return failure("Class full.");
                if (mineTaken >= Integer.parseInt(s(found, "max_registrant_per_member"))) return failure("You are already registered.");
                JsonObject registration = record(l, "registrations", id);
                registration.addProperty("event_id", s(found, "id"));
                return with(success(1), "registration", registration);
            case "delete/registrations/#": return remove(mine(l, "registrations", id), l.getAsJsonArray("registrations"), num);
            case "get/certificates": return list("certificate_data", mine(l, "certificates", id));
            case "post/certificates":
                JsonObject certificate = record(l, "certificates", id);
                for (String field : new String[]{"title", "description", "certified_date", "expiry_date", "renewal_date"})
                    certificate.addProperty(field, f.get(field));
                certificate.addProperty("url_front", image(local, f.get("image")));
                certificate.addProperty("url_back", image(local, f.get("back_image")));
                return with(success(1), "certificate", certificate);
            case "delete/certificates/#": return remove(mine(l, "certificates", id), l.getAsJsonArray("certificates"), num);
            case "get/payments": return list("payment_data", mine(l, "payments", id));
            case "get/invoice": return invoice(l, id, f.get("months"));
            case "post/payments": return pay(l, id, f);
            case "get/employment-records": return list("employment_data", mine(l, "employment_records", id));
            case "post/employment-records":
                String month = YearMonth.now().toString();
                for (JsonElement r : mine(l, "resigns", id))
                    if (s(r.getAsJsonObject(), "month").equals(month)) return failure("The book has already been re-signed this month.");
                record(l, "resigns", id).addProperty("month", month);
                return success(1);
            case "get/stewards":
                for (JsonElement m : members)
                    if (s(m.getAsJsonObject(), "is_steward").equals("1")) {
                        JsonObject steward = new JsonObject();
                        for (String field : new String[]{"id", "home_phone", "mobile_phone", "email", "profile_photo_url", "app_support", "steward_of"})
                            steward.add(field, m.getAsJsonObject().get(field));
                        steward.addProperty("name", name(m.getAsJsonObject()));
                        out.add(steward);
                    }
                return list("steward_data", out);
            case "post/messages/steward/#":
                found = find(members, "id", num);
                if (found == null || !s(found, "is_steward").equals("1")) return 404;
                JsonObject toSteward = message(l, "steward_messages", id, f);
                toSteward.addProperty("steward_id", num);
                toSteward.addProperty("processed_time", "");
                return with(success(1), "message", toSteward);
            case "get/messages/steward/sent":
                for (JsonElement m : stewardMessages)
                    if (s(m.getAsJsonObject(), "sender_id").equals(id)) {
                        JsonObject view = copy(m).getAsJsonObject();
                        JsonObject steward = find(members, "id", s(view, "steward_id"));
                        view.addProperty("receiver", name(steward));
                        view.addProperty("receiver_profile_photo_url", s(steward, "profile_photo_url"));
                        out.add(view);
                    }
                return list("message_data", out);
            case "get/messages/steward":
                if (!s(me, "is_steward").equals("1")) return 401;
                for (JsonElement m : stewardMessages)
                    if (s(m.getAsJsonObject(), "steward_id").equals(id))
                        out.add(withSender(m, find(members, "id", s(m.getAsJsonObject(), "sender_id"))));
                return list("message_data", out);
            case "put/messages/steward/#":
                if (!s(me, "is_steward").equals("1")) return 401;
                found = find(stewardMessages, "id", num);
                if (found == null || !s(found, "steward_id").equals(id)) return 404;
                found.addProperty("response", f.get("content"));
                found.addProperty("processed", "1");
                found.addProperty("processed_time", now());
                return success(1);
            case "get/roles/organizer": return list("role_data", l.getAsJsonArray("organizer_roles"));
            case "post/messages/organizer":
                JsonObject toOrganizer = message(l, "organizer_messages", id, f);
                toOrganizer.addProperty("category", f.get("category"));
                toOrganizer.addProperty("photo_url", image(local, f.get("image")));
                toOrganizer.addProperty("latitude", f.get("latitude"));
                toOrganizer.addProperty("longitude", f.get("longitude"));
                return with(success(1), "message", toOrganizer);
        }
        if (!s(me, "is_organizer").equals("1")) return key.contains("messages/organizer") ? 401 : 404;
        switch (key) {
            case "get/messages/organizer":
                for (JsonElement m : organizerMessages)
                    out.add(withSender(m, find(members, "id", s(m.getAsJsonObject(), "sender_id"))));
                return list("message_data", out);
            case "put/messages/organizer/#":
                found = find(organizerMessages, "id", num);
                if (found == null) return 404;
                // The app sends the state the organizer saw; the tap turns it over.
                found.addProperty("processed", "0".equals(f.get("processed")) ? "1" : "0");
                return success(1);
            case "get/messages/organizer/#/sender":
                found = find(organizerMessages, "id", num);
                if (found == null) return 404;
                JsonObject sender = new JsonObject();
                for (String field : new String[]{"first_name", "last_name", "home_phone", "mobile_phone", "email",
                        "profile_photo_url", "job_class_code", "contractor_name"})
                    sender.add(field, find(members, "id", s(found, "sender_id")).get(field));
                return wrap("sender_data", sender);
        }
        return 404;
    }

    private Object resetPassword(JsonObject l, String cardNumber) {
        JsonObject member = find(l.getAsJsonArray("members"), "card_number", cardNumber);
        if (member == null) return 400;
        if (s(member, "email").isEmpty()) return 403;
        member.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
        JsonObject sent = new JsonObject();
        sent.addProperty("email", s(member, "email"));
        return with(success(1), "member_data", sent);
    }

    /** The events with "full" counted from the registrations. */
    private static JsonArray events(JsonObject l) {
        JsonArray events = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("events")) {
            JsonObject event = copy(e).getAsJsonObject();
            int taken = 0;
            for (JsonElement r : l.getAsJsonArray("registrations"))
                if (s(r.getAsJsonObject(), "event_id").equals(s(event, "id"))) taken++;
            event.addProperty("full", s(event, "require_registration").equals("1") && taken >= event.get("capacity").getAsInt() ? "1" : "0");
            events.add(event);
        }
        return events;
    }

    /** "0" months: the member's other charges; otherwise that many months of the local's dues. */
    private static Object invoice(JsonObject l, String memberId, String months) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("id", nextId(l.getAsJsonArray("invoices")));
        invoice.addProperty("member_id", memberId);
        invoice.addProperty("months", months);
        JsonArray lines = new JsonArray();
        JsonArray charges = months.equals("0") ? mine(l, "charges", memberId) : new JsonArray();
        if (!months.equals("0")) {
            JsonObject dues = new JsonObject();
            dues.addProperty("charge_code", "D");
            double monthly = Double.parseDouble(s(l.getAsJsonObject("union_info").getAsJsonArray("union_dues").get(0).getAsJsonObject(), "value"));
            dues.addProperty("amount", String.format("%.2f", monthly * Integer.parseInt(months)));
            dues.addProperty("comment", months + " months");
            charges.add(dues);
        }
        for (JsonElement c : charges) {
            JsonObject line = copy(c).getAsJsonObject();
            line.remove("member_id");
            line.addProperty("invoice_id", s(invoice, "id"));
            lines.add(line);
        }
        invoice.add("lines", lines);
        invoice.add("charges", charges);
        if (lines.size() > 0) l.getAsJsonArray("invoices").add(invoice);
        return wrap("invoice_data", lines);
    }

    /** Charges the card token for the invoice; only an approved charge is recorded. */
    private Object pay(JsonObject l, String memberId, Map<String, String> f) {
        JsonObject invoice = find(l.getAsJsonArray("invoices"), "id", f.get("invoice_id"));
        if (invoice == null || !s(invoice, "member_id").equals(memberId) || invoice.has("auth_code")) return 404;
        double total = 0;
        for (JsonElement line : invoice.getAsJsonArray("lines")) total += Double.parseDouble(s(line.getAsJsonObject(), "amount"));
        String auth = processor.charge(f.get("token"), total);
        if (auth == null) return failure("The card was declined.");
        invoice.addProperty("auth_code", auth);
        LocalDate paidThrough = LocalDate.now().withDayOfMonth(1).minusDays(1);
        for (JsonElement p : mine(l, "payments", memberId)) {
            String date = s(p.getAsJsonObject(), "paid_through_date");
            if (!date.isEmpty() && LocalDate.parse(date).isAfter(paidThrough)) paidThrough = LocalDate.parse(date);
        }
        for (JsonElement line : invoice.getAsJsonArray("lines")) {
            JsonObject payment = record(l, "payments", memberId);
            payment.addProperty("payment_date", LocalDate.now().toString());
            payment.addProperty("amount", s(line.getAsJsonObject(), "amount"));
            String code = s(line.getAsJsonObject(), "charge_code");
            LocalDate through = paidThrough.plusMonths(Integer.parseInt(s(invoice, "months")));
            payment.addProperty("paid_through_date", code.equals("D") ? through.withDayOfMonth(through.lengthOfMonth()).toString() : "");
            payment.addProperty("charge_code", code);
            payment.addProperty("auth_code", auth);
            payment.addProperty("card_holder", f.get("name"));
        }
        for (JsonElement c : invoice.getAsJsonArray("charges")) l.getAsJsonArray("charges").remove(c);
        JsonObject paid = success(1);
        paid.addProperty("auth_code", auth);
        return paid;
    }

    private Object page(JsonObject l, String name) {
        String html = null;
        if (name.startsWith("news-")) {
            JsonObject news = find(l.getAsJsonArray("news"), "id", name.substring(5));
            if (news != null) html = "<h1>" + s(news, "title") + "</h1><p>" + s(news, "date") + "</p><p>" + s(news, "body") + "</p>";
        } else if (l.getAsJsonObject("pages").has(name)) {
            html = s(l.getAsJsonObject("pages"), name);
        }
        if (html == null) return 404;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
    }

    // ---- store helpers ----

    /** Seed strings "png:RRGGBB" become a served solid PNG, "page:NAME" the URL of that page. */
    private JsonElement resolve(JsonElement e, String local) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(resolve(x.getValue(), local));
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, resolve(e.getAsJsonArray().get(i), local));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("png:")) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(Integer.parseInt(e.getAsString().substring(4), 16)));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new JsonPrimitive(file(local, "png", png.toByteArray()));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("page:")) {
            return new JsonPrimitive(origin + "/ibew" + local + "/pages/" + e.getAsString().substring(5) + ".html");
        }
        return e;
    }

    private String file(String local, String extension, byte[] bytes) {
        String path = "/files/" + local + "/" + (++fileCount) + "." + extension;
        files.put(path, bytes);
        return origin + path;
    }

    /** Stores an image the app uploaded as hex and answers its URL ("" when none was sent). */
    private String image(String local, String hex) {
        return hex == null || hex.isEmpty() ? "" : file(local, "jpg", HexFormat.of().parseHex(hex));
    }

    private static JsonObject record(JsonObject l, String list, String memberId) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId(l.getAsJsonArray(list)));
        item.addProperty("member_id", memberId);
        item.addProperty("created", now());
        l.getAsJsonArray(list).add(item);
        return item;
    }

    private static JsonObject message(JsonObject l, String list, String memberId, Map<String, String> f) {
        JsonObject message = record(l, list, memberId);
        message.remove("member_id");
        message.addProperty("sender_id", memberId);
        message.addProperty("content", f.get("content"));
        message.addProperty("response", "");
        message.addProperty("photo_url", "");
        message.addProperty("processed", "0");
        message.addProperty("latitude", "0");
        message.addProperty("longitude", "0");
        return message;
    }

    private static JsonObject withSender(JsonElement message, JsonObject sender) {
        JsonObject view = copy(message).getAsJsonObject();
        view.addProperty("sender_name", name(sender));
        view.addProperty("sender_home_phone", s(sender, "home_phone"));
        view.addProperty("sender_job_class_code", s(sender, "job_class_code"));
        view.addProperty("sender_profile_photo_url", s(sender, "profile_photo_url"));
        return view;
    }

    private static Object remove(JsonArray mine, JsonArray all, String id) {
        JsonObject item = find(mine, "id", id);
        if (item == null) return 404;
        all.remove(item);
        return success(1);
    }

    private static JsonArray mine(JsonObject l, String list, String memberId) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : l.getAsJsonArray(list))
            if (s(e.getAsJsonObject(), "member_id").equals(memberId)) mine.add(e);
        return mine;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list)
            if (s(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list)
            if (!s(e.getAsJsonObject(), "id").isEmpty()) max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), "id")));
        return String.valueOf(max + 1);
    }

    private static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String name(JsonObject member) {
        return s(member, "first_name") + " " + s(member, "last_name");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonElement copy(JsonElement e) {
        return new JsonParser().parse(e.toString());
    }

    private static Object list(String key, JsonArray items) {
        return items.size() == 0 ? (Object) 404 : wrap(key, items);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        return with(new JsonObject(), key, value);
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject success(int value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", value);
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "0");
        o.addProperty("error_message", message);
        return o;
    }

    // ---- HTTP helpers, shared with CardProcessor ----

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A status code answers with no body; bytes are an image, a String a page, anything else JSON. */
    static void send(HttpExchange ex, Object answer) throws IOException {
        if (answer instanceof Integer) {
            ex.sendResponseHeaders((Integer) answer, -1);
            ex.close();
            return;
        }
        byte[] body;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", body.length > 0 && body[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            body = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
