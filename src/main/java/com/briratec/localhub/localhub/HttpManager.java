/*
 * Wraps HttpURLConnection for the app's API calls. Each public method pairs a fixed list of form
 * field names with its own arguments and hands them to request. request builds and sends the body,
 * then passes the connection to answer, which reads the status and the response. Callers learn the
 * outcome only from the returned string or null. No state is shared between calls, and each call
 * opens its own connection.
 */
package com.briratec.localhub.localhub;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Every request the app makes to its union's web API and to the card processor. getData is a GET
 * without credentials; every other method POSTs its arguments as form fields. A 2xx answer gives
 * the body, any other status gives the status code as text ("401", "404", ...), and a failed
 * connection gives null. When the system property localhub.server is set (for example
 * "http://127.0.0.1:8123"), each request goes to that origin with the URL's own path and query.
 */
public class HttpManager {

    public static String getData(String uri) {
        // A GET sends no body, so anything this call needs must already be in the uri's query
        // string.
        return request("GET", uri);
    }

    public static String getPostData(String uri, String card_number, String password, String id) {
        // For example, card 123, password "a b" and id 7 give the body
        // "card_number=123&password=a+b&id=7".
        return request("POST", uri, "card_number", card_number, "password", password, "id", id);
    }

    public static String getPostData_ResignBook(String uri, String card_number, String password, String method) {
        // The caller chooses the HTTP method. Passing "GET" sends none of the fields, because
        // request writes a body only for other methods.
        return request(method, uri, "card_number", card_number, "password", password);
    }

    public static String getPostData_registerCourse(String uri, String card_number, String password, String event_id) {
        return request("POST", uri, "card_number", card_number, "password", password, "event_id", event_id);
    }

    public static String getPostData_Token(String uri, String card_number, String password, String number,
                                           String cvd, String expiry_month, String expiry_year, String method) {
        // method is passed through unchanged. With "GET", none of the card details or credentials
        // are written.
        return request(method, uri, "card_number", card_number, "password", password, "number", number,
                "cvd", cvd, "expiry_month", expiry_month, "expiry_year", expiry_year);
    }

    public static String getPostData_sendToServer(String uri, String card_number, String password, String invoice_id,
                                                  String name, String token, String method) {
        // Same rule as the other calls with a method argument: only a non-GET method sends these
        // fields.
        return request(method, uri, "card_number", card_number, "password", password, "invoice_id", invoice_id,
                "name", name, "token", token);
    }

    public static String getPostData_GetInvoice(String uri, String card_number, String password, String months, String method) {
        // months travels as text; the server receives whatever string the caller gives.
        return request(method, uri, "card_number", card_number, "password", password, "months", months);
    }

    public static String getPostData_MessageUpdate(String uri, String card_number, String password, String id, String processed) {
        return request("POST", uri, "card_number", card_number, "password", password, "id", id, "processed", processed);
    }

    public static String getPostData_MessageSender(String uri, String card_number, String password, String id) {
        return request("POST", uri, "card_number", card_number, "password", password, "id", id);
    }

    public static String postData_UploadCertificate(String uri, String card_number, String password, String image,
                                                    String title, String description, String certified_date,
                                                    String expiry_date, String renewal_date, String back_image) {
        // image and back_image are ordinary form values, so they go through URLEncoder. Characters
        // such as '+', '/' and '=' each become a three-character escape, which makes the body
        // larger.
        return request("POST", uri, "card_number", card_number, "password", password, "image", image,
                "title", title, "description", description, "certified_date", certified_date,
                "expiry_date", expiry_date, "renewal_date", renewal_date, "back_image", back_image);
    }

    public static String getPostRequest_UpdateUserInformationAndProfilePicture(String local_number, String uri,
            String card_number, String password, String image, String first_name, String mi, String last_name,
            String name_suffix, String address_1, String address_2, String city, String state, String zip,
            String home_phone, String mobile_phone, String email) {
        // local_number comes before uri in the signature, but it is still written as the first
        // field of the body.
        return request("POST", uri, "local_number", local_number, "card_number", card_number, "password", password,
                "image", image, "first_name", first_name, "mi", mi, "last_name", last_name,
                "name_suffix", name_suffix, "address_1", address_1, "address_2", address_2, "city", city,
                "state", state, "zip", zip, "home_phone", home_phone, "mobile_phone", mobile_phone, "email", email);
    }

    public static String getPostRequest_UpdateUserInformation(String local_number, String uri,
            String card_number, String password, String first_name, String mi, String last_name,
            String name_suffix, String address_1, String address_2, String city, String state, String zip,
            String home_phone, String mobile_phone, String email) {
        // Identical to the call above, except that no image field is sent.
        return request("POST", uri, "local_number", local_number, "card_number", card_number, "password", password,
                "first_name", first_name, "mi", mi, "last_name", last_name,
                "name_suffix", name_suffix, "address_1", address_1, "address_2", address_2, "city", city,
                "state", state, "zip", zip, "home_phone", home_phone, "mobile_phone", mobile_phone, "email", email);
    }

    public static String send_notification_confirmation(String uri, String card_number, String password, String notifmessage_id) {
        return request("POST", uri, "card_number", card_number, "password", password, "notifmessage_id", notifmessage_id);
    }

    public static String postData_sendResponseToStewardMessage(String uri, String card_number, String password, String content) {
        return request("POST", uri, "card_number", card_number, "password", password, "content", content);
    }

    public static String postData_sendLoactionToOrganizer(String uri, String card_number, String password, String image,
                                                          String latitude, String longitude, String content, String category) {
        return request("POST", uri, "card_number", card_number, "password", password, "image", image,
                "latitude", latitude, "longitude", longitude, "content", content, "category", category);
    }

    public static String getPostRequest_LinksInformation(String uri) {
        // Takes no fields, so it sends a POST with an empty body that is still marked as a form.
        return request("POST", uri);
    }

    public static String getPostDataRegisterToken(String uri, String card_number, String password, String token,
                                                  String os, String model, String method, String language,
                                                  String app_version) {
        return request(method, uri, "card_number", card_number, "password", password, "token", token,
                "os", os, "model", model, "language", language, "app_version", app_version);
    }

    public static String getPostRequest_forgetPassword(String uri, String card_number) throws IOException {
        // Declares IOException, but request catches that and returns null, so callers get null
        // rather than an exception.
        return request("POST", uri, "card_number", card_number);
    }

    /**
     * Sends one request; fields are name, value pairs written as a form body (none for a GET).
     */
    private static String request(String method, String uri, String... fields) {
        try {
            // Parsed even when a server override is set, because the override keeps this URL's
            // path and query.
            URL url = new URL(uri);
            String server = System.getProperty("localhub.server");
            // getFile is the path plus the query. With an origin O and a uri ending in
            // "/api.php/x?y=1", the request goes to O + "/api.php/x?y=1", and the uri's own scheme
            // and host are dropped.
            if (server != null && !server.isEmpty())
                url = new URL(server + url.getFile());

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // An unsupported method name makes this throw ProtocolException, an IOException, so
            // the call returns null.
            con.setRequestMethod(method);

            // Only GET skips the body; every other method writes the fields.
            if (!method.equals("GET")) {
                StringBuilder body = new StringBuilder();
                // fields must hold an even count. An odd count reads past the end of the array and
                // throws an unchecked exception, which is not caught here.
                for (int i = 0; i < fields.length; i += 2) {
                    if (i > 0) body.append('&');
                    // Only values are encoded; names are written as given. A null value is sent
                    // empty, so "id" with null gives "id=".
                    body.append(fields[i]).append('=')
                            .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
                }
                // Output must be enabled before getOutputStream is called. The content type tells
                // the server to parse the body as form fields.
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = con.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            return answer(con);
        } catch (IOException e) {
            // Connection, write and read failures all end here, so callers see null rather than an
            // exception.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The body of a 2xx answer, or the status code as text.
     */
    private static String answer(HttpURLConnection con) throws IOException {
        // This can itself throw IOException, which request turns into null.
        int status = con.getResponseCode();
        if (status < 200 || status > 299) {
            con.disconnect();
            // Error bodies are never read. For example, a 404 answer returns the text "404".
            return String.valueOf(status);
        }
        // Decoded as UTF-8 whatever charset the response headers name.
        Reader in = new InputStreamReader(con.getInputStream(), "UTF-8");
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        // Reads in 4096-char chunks until end of stream, so an empty 2xx body gives "".
        while ((n = in.read(buffer)) != -1)
            sb.append(buffer, 0, n);
        in.close();
        return sb.toString();
    }
}
