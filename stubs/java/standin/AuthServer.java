// Stand-in for the app's sign-in server (https://service.example, /api/ca_v1/*.php): a small
// HttpServer on 127.0.0.1 with in-memory accounts and session tokens. Point the app at it with the
// system property "auth.baseUrl" (see auth/AuthConfig), e.g. System.setProperty("auth.baseUrl", server.baseUrl()).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class AuthServer {

    /** One user: e-mail or provider identity, password hash (e-mail accounts only) and profile. */
    public static final class Account {
        public final int id;
        public final String login;
        public final String passwordHash;
        public final String name;

        Account(int id, String login, String passwordHash, String name) {
            this.id = id;
            this.login = login;
            this.passwordHash = passwordHash;
            this.name = name;
        }
    }

    private final HttpServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    /** Live session token to the account it was issued to. */
    private final Map<String, Account> sessions = new HashMap<>();
    private int nextId = 1;
    private int nextDevice = 1;
    private int requests;

    private AuthServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static AuthServer start() throws IOException {
        AuthServer auth = new AuthServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        auth.server.createContext("/api/ca_v1/", auth::handle);
        auth.server.start();
        return auth;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many /api/ca_v1 requests arrived. */
    public synchronized int requestCount() {
        return requests;
    }

    /** The account a session token belongs to, or null once it is logged out or never issued. */
    public synchronized Account accountForToken(String token) {
        return sessions.get(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(exchange);
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply;
        synchronized (this) {
            requests++;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "auth_email.php":
                    reply = authEmail(form.get("email"), form.get("password"));
                    break;
                case "auth_firebase.php":
                    reply = authProvider("firebase", form.get("token"), form.get("token"));
                    break;
                case "auth_huawei.php":
                    reply = authProvider("huawei", form.get("uid"), form.get("token"));
                    break;
                case "logout.php":
                    reply = logout(form.get("token"));
                    break;
                default:
                    send(exchange, 404, "{\"error\":\"not found\",\"code\":404}");
                    return;
            }
        }
        send(exchange, 200, new Gson().toJson(reply));
    }

    private Map<String, Object> authEmail(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return error("E-mail and password are required", 1);
        }
        String login = email.trim().toLowerCase();
        String hash = sha256(password);
        Account account = accounts.get("email:" + login);
        if (account == null) {
            // A new address registers with the password it first signs in with.
            account = new Account(nextId++, login, hash, login.substring(0, Math.max(login.indexOf('@'), 0)));
            accounts.put("email:" + login, account);
        } else if (!account.passwordHash.equals(hash)) {
            return error("Wrong password", 2);
        }
        return session(account);
    }

    private Map<String, Object> authProvider(String provider, String identity, String token) {
        if (identity == null || identity.isEmpty() || token == null || token.isEmpty()) {
            return error("Token is required", 1);
        }
        Account account = accounts.get(provider + ":" + identity);
        if (account == null) {
            account = new Account(nextId++, provider + "_" + nextId, null, "");
            accounts.put(provider + ":" + identity, account);
        }
        return session(account);
    }

    private Map<String, Object> logout(String token) {
        if (token == null || sessions.remove(token) == null) {
            return error("Unknown token", 3);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", "");
        return reply;
    }

    private Map<String, Object> session(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("id_device", nextDevice++);
        device.put("token", token);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id_user", account.id);
        reply.put("login", account.login);
        reply.put("my_name", account.name);
        reply.put("is_auth", 1);
        reply.put("url_profile", baseUrl() + "/profile/" + account.id);
        reply.put("device", device);
        return reply;
    }

    private static Map<String, Object> error(String message, int code) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", message);
        reply.put("code", code);
        return reply;
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            body = body.isEmpty() ? query : body + "&" + query;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
