package backend.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, whose servers are not reachable here: a small HTTP server on
 * this machine (JDK only: com.sun.net.httpserver, javax.crypto, javax.imageio) that serves the
 * endpoints under {@code /prod/api/...} (the {@code *_PATH} constants below).
 *
 * <p>Transport, as the app's network client (dalnelin.BaseHttpConfig) speaks it: every API call is
 * a POST; a body the client encrypted is Base64(AES/CBC/PKCS5Padding(cipher key, iv, json)) with
 * iv = the request's {@code X-Yolo-Auth} header (16 characters) and {@code Authorization} =
 * hex HmacMD5(body text, sign key). The server checks the HMAC (401 when it is missing or wrong),
 * decrypts, and answers plain JSON {@code {"code":0,"message":"","data":...}} without an
 * {@code X-Yolo-Auth} header; with {@link #setEncryptAnswers(boolean)} it answers encrypted
 * instead, with its own iv in {@code X-Yolo-Auth}. A plain JSON body without {@code Authorization}
 * is read as it is, unless {@link #setRequireEncryption(boolean)} is on. The caller is the
 * {@code x-token} header.
 *
 * <p>It keeps what it is sent in memory: verified orders (which the VIP status reads), feedback chats (each
 * user message gets an "assistant" reply), submitted products (found again by the product lookup), uploads
 * (the upload-URL call issues {@code /files/<name>}, which takes PUT (or POST) and serves GET; the bytes go to a
 * temporary folder). Lookups (paywall config, store, recommendations, guide, product) come from its product data file,
 * {@code backend-data.json} beside this class (or a file given to {@link #main}). Image addresses
 * there that start with {@code /img/} are served by the server itself as small generated PNGs
 * ({@code /img/barcode-<EAN-13>.png} is a scannable EAN-13). The object-count endpoint counts blobs in an uploaded image
 * ({@link ObjectCounter}).
 *
 * <p>Keys: the values of the app's {@code src/main/res/values/network.xml} ({@code api_cipher_key},
 * {@code api_sign_key}) when that file is found (working folder = the project, or the system
 * property {@code backend.stub.settings}), else {@link #DEFAULT_CIPHER_KEY} and
 * {@link #DEFAULT_SIGN_KEY}; or given to the constructor.
 *
 * <p>Run: {@code java -cp target/classes backend.stub.StubBackendServer [port [data-file]]}
 * (port 8686 by default, the app's default {@code api_base_url}). In a test:
 * {@code new StubBackendServer().start(0)}, then point the app at {@link #url()}, and
 * {@link #stop()} at the end.
 */
public final class StubBackendServer {

    public static final int DEFAULT_PORT = 8686;
    public static final String DEFAULT_CIPHER_KEY = "local-test-key16";
    public static final String DEFAULT_SIGN_KEY = "local-sign-key";

    // Paths of the endpoints.
    public static final String PAYWALL_CONFIG_PATH = "/prod/api/subscription/cfg";
    public static final String VERIFY_PATH = "/prod/api/subscription/verify";
    public static final String VIP_STATUS_PATH = "/prod/api/vip/status";
    public static final String FEEDBACK_LIST_PATH = "/prod/api/feedback/list";
    public static final String FEEDBACK_ADD_PATH = "/prod/api/feedback/add";
    public static final String CATEGORIES_PATH = "/prod/api/product/categories";
    public static final String CATEGORY_PRODUCTS_PATH = "/prod/api/product/category/list";
    public static final String OBJECT_COUNT_PATH = "/prod/api/scan/object/count";
    public static final String RECOMMEND_PATH = "/prod/api/scan/recommend";
    public static final String GUIDE_PATH = "/prod/api/scan/guide";
    public static final String PRODUCT_PATH = "/prod/api/scan/product";
    public static final String PRODUCT_SUBMIT_PATH = "/prod/api/scan/product/submit";
    public static final String UPLOAD_URL_PATH = "/prod/api/upload/photo-url";

    // Answer codes besides 0 (ok); 81 and 82 are the ones the app's order verification reads.
    static final int CODE_BAD_REQUEST = 400;
    static final int CODE_NOT_FOUND = 404;
    static final int CODE_UNREADABLE = 415;
    static final int CODE_TOKEN_INVALID = 81;
    static final int CODE_ALREADY_VERIFIED = 82;

    private static final String DATA_RESOURCE = "backend-data.json";
    private static final String DATA_SOURCE_FILE = "stubs/backend/stub/backend-data.json";
    private static final String SETTINGS_FILE = "src/main/res/values/network.xml";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final long MAX_UPLOAD = 2L * 1024 * 1024;
    private static final int MAX_RECOMMENDATIONS = 10;
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** One API call the server answered, for tests to read. */
    public static final class Exchange {
        public final String path;
        /** The caller's {@code x-token} header ("" when absent). */
        public final String token;
        /** Whether the body came encrypted (and signed). */
        public final boolean encrypted;
        /** The request body as JSON text, decrypted. */
        public final String body;
        public final int code;

        Exchange(String path, String token, boolean encrypted, String body, int code) {
            this.path = path;
            this.token = token;
            this.encrypted = encrypted;
            this.body = body;
            this.code = code;
        }

        @Override
        public String toString() {
            return path + " code=" + code + (encrypted ? " (encrypted) " : " ") + body;
        }
    }

    private interface Endpoint {
        Answer handle(Map<String, Object> request, String token, String base) throws IOException;
    }

    private static final class Answer {
        final int code;
        final String message;
        final Object data;

        Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Answer ok(Object data) {
            return new Answer(0, "", data);
        }

        static Answer fail(int code, String message) {
            return new Answer(code, message, null);
        }
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final byte[] cipherKey;
    private final byte[] signKey;
    private final Map<String, Object> data;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    // What the server was sent.
    private final Map<String, Map<String, Object>> ordersByToken = new LinkedHashMap<>();
    private final Map<String, Set<String>> purchaseTokensByCaller = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> chats = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> submitted = new LinkedHashMap<>();
    private final Set<String> issuedUploads = ConcurrentHashMap.newKeySet();
    private final Map<String, Path> uploads = new ConcurrentHashMap<>();
    private final List<Exchange> exchanges = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> generatedImages = new ConcurrentHashMap<>();

    private volatile boolean encryptAnswers;
    private volatile boolean requireEncryption;
    private HttpServer server;
    private ExecutorService executor;
    private Path uploadDir;

    /** Keys from the app's network.xml when found, else the defaults; the bundled data file. */
    public StubBackendServer() {
        this(setting("api_cipher_key", DEFAULT_CIPHER_KEY), setting("api_sign_key", DEFAULT_SIGN_KEY));
    }

    public StubBackendServer(String cipherKey, String signKey) {
        this(cipherKey, signKey, null);
    }

    /** @param dataFile the product data file; null for the bundled one */
    public StubBackendServer(String cipherKey, String signKey, Path dataFile) {
        this.cipherKey = cipherKey.getBytes(StandardCharsets.UTF_8);
        if (this.cipherKey.length != 16 && this.cipherKey.length != 24 && this.cipherKey.length != 32) {
            throw new IllegalArgumentException("the cipher key must be 16, 24 or 32 bytes for AES");
        }
        this.signKey = signKey.getBytes(StandardCharsets.UTF_8);
        this.data = loadData(dataFile);
        endpoints.put(PAYWALL_CONFIG_PATH, (r, t, b) -> Answer.ok(withBase(data.get("paywall_config"), b)));
        endpoints.put(VERIFY_PATH, this::verifyOrder);
        endpoints.put(VIP_STATUS_PATH, (r, t, b) -> Answer.ok(vipData(isVip(t))));
        endpoints.put(FEEDBACK_LIST_PATH, this::feedbackList);
        endpoints.put(FEEDBACK_ADD_PATH, this::feedbackAdd);
        endpoints.put(CATEGORIES_PATH, (r, t, b) -> Answer.ok(withBase(data.get("categories"), b)));
        endpoints.put(CATEGORY_PRODUCTS_PATH, this::categoryProducts);
        endpoints.put(OBJECT_COUNT_PATH, this::objectCount);
        endpoints.put(RECOMMEND_PATH, this::recommend);
        endpoints.put(GUIDE_PATH, this::guide);
        endpoints.put(PRODUCT_PATH, this::productInfo);
        endpoints.put(PRODUCT_SUBMIT_PATH, this::submitProduct);
        endpoints.put(UPLOAD_URL_PATH, this::uploadUrl);
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts on 127.0.0.1:{@code port}; 0 takes a free port. Returns this server. */
    public synchronized StubBackendServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        System.setProperty("java.awt.headless", "true");
        uploadDir = Files.createTempDirectory("stub-backend-uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread th = new Thread(r, "stub-backend");
            th.setDaemon(true);
            return th;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The base URL, with a trailing "/", e.g. {@code http://127.0.0.1:8686/}. */
    public synchronized String url() {
        if (server == null) throw new IllegalStateException("not started");
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** Stops the server and removes the uploaded files. */
    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        try (var files = Files.list(uploadDir)) {
            for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
            // a left-over temporary folder does no harm
        }
    }

    /** Answer encrypted (X-Yolo-Auth: iv, Base64(AES/CBC(key, iv, json))) instead of plain JSON. */
    public void setEncryptAnswers(boolean encrypt) {
        this.encryptAnswers = encrypt;
    }

    /** Refuse (401) API calls whose body is not encrypted and signed. */
    public void setRequireEncryption(boolean require) {
        this.requireEncryption = require;
    }

    // ---------------------------------------------------------------- what it received

    /** Every API call answered so far, oldest first. */
    public List<Exchange> exchanges() {
        return new ArrayList<>(exchanges);
    }

    /** The API calls answered on one path, oldest first. */
    public List<Exchange> exchanges(String path) {
        List<Exchange> l = new ArrayList<>();
        for (Exchange e : exchanges) if (e.path.equals(path)) l.add(e);
        return l;
    }

    /** The verified orders as recorded, oldest first. */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(ordersByToken.values());
    }

    /** The chat of one conversation (the user's messages and the server's replies), oldest first. */
    public synchronized List<Map<String, Object>> chat(String conversationId) {
        return new ArrayList<>(chats.getOrDefault(conversationId, Collections.emptyList()));
    }

    /** The products submitted, by barcode. */
    public synchronized Map<String, Map<String, Object>> submittedProducts() {
        return new LinkedHashMap<>(submitted);
    }

    /** The bytes stored under an uploaded file's name ({@code /files/<name>}), or null. */
    public byte[] uploadedFile(String name) throws IOException {
        Path p = uploads.get(name);
        return p == null ? null : Files.readAllBytes(p);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                handleFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/img/")) {
                handleImage(ex, path.substring("/img/".length()));
            } else if (endpoints.containsKey(path)) {
                handleApi(ex, path);
            } else {
                sendPlain(ex, 404, "no such path: " + path);
            }
        } catch (RuntimeException e) {
            sendPlain(ex, 500, "stand-in backend error: " + e);
        } finally {
            ex.close();
        }
    }

    private void handleApi(HttpExchange ex, String path) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Allow", "POST");
            sendPlain(ex, 405, "POST only");
            return;
        }
        Headers h = ex.getRequestHeaders();
        String token = header(h, "x-token");
        String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String json;
        boolean encrypted;
        Map<String, Object> request;
        try {
            String signature = header(h, "Authorization");
            String trimmed = raw.trim();
            encrypted = !signature.isEmpty() || !(trimmed.isEmpty() || trimmed.startsWith("{") || trimmed.startsWith("["));
            if (encrypted) {
                json = decryptRequest(raw, signature, header(h, "X-Yolo-Auth"));
            } else if (requireEncryption) {
                throw new HttpError(401, "the body must be encrypted and signed");
            } else {
                json = raw;
            }
            Object parsed = json.trim().isEmpty() ? new LinkedHashMap<String, Object>() : Json.parse(json);
            if (!(parsed instanceof Map)) throw new HttpError(400, "the body must be a JSON object");
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) parsed;
            request = m;
        } catch (HttpError e) {
            exchanges.add(new Exchange(path, token, false, raw, -e.status));
            sendPlain(ex, e.status, e.getMessage());
            return;
        } catch (IllegalArgumentException e) {
            exchanges.add(new Exchange(path, token, false, raw, -400));
            sendPlain(ex, 400, e.getMessage());
            return;
        }
        Answer answer = endpoints.get(path).handle(request, token, baseOf(ex));
        exchanges.add(new Exchange(path, token, encrypted, json, answer.code));
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", answer.code);
        envelope.put("message", answer.message);
        envelope.put("data", answer.data);
        String text = Json.write(envelope);
        byte[] out;
        if (encryptAnswers) {
            String iv = randomString(16);
            ex.getResponseHeaders().set("X-Yolo-Auth", iv);
            out = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, iv, text.getBytes(StandardCharsets.UTF_8)));
        } else {
            out = text.getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, JSON_TYPE, out);
    }

    /** Checks the signature of an encrypted body and returns its plain JSON text. */
    private String decryptRequest(String raw, String signature, String iv) throws HttpError {
        if (signature.isEmpty()) throw new HttpError(401, "Authorization (the body's signature) missing");
        byte[] expected = hmacMd5Hex(raw).getBytes(StandardCharsets.US_ASCII);
        byte[] given = signature.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII);
        if (!MessageDigest.isEqual(expected, given)) throw new HttpError(401, "wrong signature");
        if (iv.getBytes(StandardCharsets.UTF_8).length != 16) {
            throw new HttpError(400, "X-Yolo-Auth must hold the 16-character iv");
        }
        try {
            byte[] cipherText = Base64.getMimeDecoder().decode(raw);
            return new String(aes(Cipher.DECRYPT_MODE, iv, cipherText), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            throw new HttpError(400, "the body could not be decrypted");
        }
    }

    private String hmacMd5Hex(String text) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(signKey, "HmacMD5"));
            byte[] d = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] aes(int mode, String iv, byte[] input) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(cipherKey, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return c.doFinal(input);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("AES failed: " + e.getMessage(), e);
        }
    }

    private void handleFile(HttpExchange ex, String name) throws IOException {
        String method = ex.getRequestMethod();
        if ("PUT".equals(method) || "POST".equals(method)) {
            if (!issuedUploads.contains(name)) {
                sendPlain(ex, 404, "no upload address issued under this name");
                return;
            }
            long[] range = {1, MAX_UPLOAD};
            String limit = header(ex.getRequestHeaders(), "X-Goog-Content-Length-Range");
            Matcher m = Pattern.compile("\\s*(\\d+)\\s*,\\s*(\\d+)\\s*").matcher(limit);
            if (m.matches()) {
                range[0] = Long.parseLong(m.group(1));
                range[1] = Math.min(MAX_UPLOAD, Long.parseLong(m.group(2)));
            }
            byte[] body = readAll(ex.getRequestBody());
            if (body.length < range[0] || body.length > range[1]) {
                sendPlain(ex, 400, "size " + body.length + " outside " + range[0] + "-" + range[1]);
                return;
            }
            Path p = uploadDir.resolve(name);
            Files.write(p, body);
            uploads.put(name, p);
            send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
        } else if ("GET".equals(method)) {
            Path p = uploads.get(name);
            if (p == null) {
                sendPlain(ex, 404, "nothing uploaded under this name");
                return;
            }
            send(ex, 200, contentTypeOf(name), Files.readAllBytes(p));
        } else {
            ex.getResponseHeaders().set("Allow", "GET, PUT, POST");
            sendPlain(ex, 405, "GET, PUT or POST");
        }
    }

    private void handleImage(HttpExchange ex, String name) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            sendPlain(ex, 405, "GET only");
            return;
        }
        if (!name.matches("[A-Za-z0-9._-]+\\.png")) {
            sendPlain(ex, 404, "no such image");
            return;
        }
        send(ex, 200, "image/png", generatedImage(name));
    }

    private static String contentTypeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static void sendPlain(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String header(Headers h, String name) {
        String v = h.getFirst(name);
        return v == null ? "" : v;
    }

    /** The address the caller used, so the URLs handed out reach this server the same way. */
    private String baseOf(HttpExchange ex) {
        String host = header(ex.getRequestHeaders(), "Host");
        if (host.isEmpty() || !host.matches("[A-Za-z0-9.\\-\\[\\]:]+")) return url();
        return "http://" + host + "/";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private String randomString(int n) {
        StringBuilder b = new StringBuilder(n);
        for (int k = 0; k < n; k++) b.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        return b.toString();
    }

    // ---------------------------------------------------------------- orders and VIP

    private synchronized Answer verifyOrder(Map<String, Object> r, String caller, String base) {
        String purchaseToken = str(r.get("iap_token")).trim();
        if (purchaseToken.isEmpty()) return Answer.fail(CODE_TOKEN_INVALID, "purchase token missing or unknown");
        Set<String> mine = purchaseTokensByCaller.computeIfAbsent(caller, k -> new LinkedHashSet<>());
        if (ordersByToken.containsKey(purchaseToken)) {
            // The same purchase again (a restore or a replayed order): still VIP, now for this caller too.
            mine.add(purchaseToken);
            return new Answer(CODE_ALREADY_VERIFIED, "already verified", vipData(true));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("iap_token", purchaseToken);
        order.put("product_id", str(r.get("product_id")));
        order.put("order_id", str(r.get("order_id")));
        order.put("price", r.get("price"));
        order.put("type", r.get("type"));
        order.put("entrance", str(r.get("entrance")));
        order.put("extra_params", r.get("extra_params"));
        order.put("caller", caller);
        order.put("verified_at", System.currentTimeMillis());
        ordersByToken.put(purchaseToken, order);
        mine.add(purchaseToken);
        return Answer.ok(vipData(true));
    }

    private synchronized boolean isVip(String caller) {
        Set<String> mine = purchaseTokensByCaller.get(caller);
        return mine != null && !mine.isEmpty();
    }

    private static Map<String, Object> vipData(boolean vip) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_vip", vip);
        return m;
    }

    // ---------------------------------------------------------------- feedback chat

    private static String conversationOf(Map<String, Object> r, String caller) {
        String id = str(r.get("conversation_id")).trim();
        return id.isEmpty() ? "x-token:" + caller : id;
    }

    private synchronized Answer feedbackList(Map<String, Object> r, String caller, String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("messages", new ArrayList<>(chats.getOrDefault(conversationOf(r, caller), Collections.emptyList())));
        return Answer.ok(d);
    }

    private synchronized Answer feedbackAdd(Map<String, Object> r, String caller, String base) {
        List<Map<String, Object>> added = new ArrayList<>();
        long now = System.currentTimeMillis();
        Map<String, Object> replies = map(data.get("feedback_replies"));
        for (Object o : list(r.get("messages"))) {
            Map<String, Object> m = map(o);
            String text = str(m.get("text")).trim();
            String image = str(m.get("image")).trim();
            if (text.isEmpty() && image.isEmpty()) continue;
            added.add(message(text, image, now++, "user"));
            String reply;
            if (!text.isEmpty()) {
                String quoted = text.length() > 80 ? text.substring(0, 77) + "..." : text;
                reply = String.format(str(replies.getOrDefault("text", "Received: \"%s\"")), quoted);
            } else {
                reply = str(replies.getOrDefault("image", "Picture received."));
            }
            added.add(message(reply, "", now++, "assistant"));
        }
        if (added.isEmpty()) return Answer.fail(CODE_BAD_REQUEST, "no message with text or image");
        chats.computeIfAbsent(conversationOf(r, caller), k -> new ArrayList<>()).addAll(added);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("messages", added);
        return Answer.ok(d);
    }

    private static Map<String, Object> message(String text, String image, long time, String type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("image", image);
        m.put("comment_time", time);
        m.put("message_type", type);
        return m;
    }

    // ---------------------------------------------------------------- ingredient store

    private Answer categoryProducts(Map<String, Object> r, String caller, String base) {
        String name = str(r.get("category_name")).trim();
        int page = (int) Math.max(1, num(r.get("page"), 1));
        long sizeAsked = num(r.get("page_size"), 20);
        int size = (int) (sizeAsked < 1 ? 20 : Math.min(100, sizeAsked));
        if (name.isEmpty()) return Answer.fail(CODE_BAD_REQUEST, "category_name missing");
        // A level-1 name takes in the products of its level-2 categories.
        Set<String> names = new LinkedHashSet<>();
        names.add(name);
        for (Object o : list(data.get("categories"))) {
            Map<String, Object> c = map(o);
            if (name.equals(str(c.get("parent")))) names.add(str(c.get("category_name")));
        }
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> p : products()) {
            if (p.get("open_food") != null && names.contains(str(p.get("category")))) {
                found.add(p.get("open_food"));
            }
        }
        long from = (long) (page - 1) * size;
        List<Object> pageItems = from >= found.size()
                ? new ArrayList<>()
                : new ArrayList<>(found.subList((int) from, (int) Math.min(found.size(), from + size)));
        return Answer.ok(withBase(pageItems, base));
    }

    // ---------------------------------------------------------------- object count

    private Answer objectCount(Map<String, Object> r, String caller, String base) throws IOException {
        String image = str(r.get("image")).trim();
        String cls = str(r.get("model_id")).trim();
        if (image.isEmpty()) return Answer.fail(CODE_BAD_REQUEST, "image missing");
        String path;
        try {
            path = URI.create(image).getPath();
        } catch (IllegalArgumentException e) {
            return Answer.fail(CODE_BAD_REQUEST, "image is not an address");
        }
        byte[] bytes = null;
        if (path != null && path.startsWith("/files/")) {
            bytes = uploadedFile(path.substring("/files/".length()));
        } else if (path != null && path.startsWith("/img/") && path.endsWith(".png")) {
            bytes = generatedImage(path.substring("/img/".length()));
        }
        if (bytes == null) return Answer.fail(CODE_NOT_FOUND, "image not found on this server: " + image);
        try {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("objects", ObjectCounter.count(bytes, cls.isEmpty() ? "object" : cls));
            return Answer.ok(d);
        } catch (ObjectCounter.UnreadableImageException e) {
            return Answer.fail(CODE_UNREADABLE, e.getMessage());
        }
    }

    // ---------------------------------------------------------------- products

    private Answer recommend(Map<String, Object> r, String caller, String base) {
        String barcode = str(r.get("barcode")).trim();
        if (barcode.isEmpty()) return Answer.fail(CODE_BAD_REQUEST, "barcode missing");
        Map<String, Object> self = findProduct(barcode);
        List<Object> recs = new ArrayList<>();
        if (self != null) {
            String category = str(self.get("category"));
            String type = str(self.get("product_type"));
            List<Map<String, Object>> peers = new ArrayList<>();
            for (Map<String, Object> p : products()) {
                if (!sameBarcode(str(p.get("barcode")), barcode) && !category.isEmpty() && category.equals(str(p.get("category")))) peers.add(p);
            }
            if (peers.isEmpty()) {
                for (Map<String, Object> p : products()) {
                    if (!sameBarcode(str(p.get("barcode")), barcode) && !type.isEmpty() && type.equalsIgnoreCase(str(p.get("product_type")))) peers.add(p);
                }
            }
            for (Map<String, Object> p : peers) {
                if (recs.size() >= MAX_RECOMMENDATIONS) break;
                recs.add(recommendation(p));
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("recommend_list", withBase(recs, base));
        return Answer.ok(d);
    }

    private static Map<String, Object> recommendation(Map<String, Object> p) {
        Map<String, Object> view = otherProductOf(p);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("barcode", str(p.get("barcode")));
        rec.put("title", str(view.get("title")));
        rec.put("image_url", str(view.get("image_url")));
        Map<String, Object> cheapest = null;
        for (Object o : list(p.get("price_check"))) {
            Map<String, Object> pc = map(o);
            if (cheapest == null || price(pc) < price(cheapest)) cheapest = pc;
        }
        Map<String, Object> currency = map(p.get("currency"));
        rec.put("price", cheapest == null ? "" : str(cheapest.get("price")));
        rec.put("price_unit", cheapest == null ? str(currency.get("unit")) : str(cheapest.get("price_unit")));
        rec.put("price_unit_symbol", cheapest == null ? str(currency.get("symbol")) : str(cheapest.get("price_unit_symbol")));
        return rec;
    }

    private Answer guide(Map<String, Object> r, String caller, String base) {
        String country = str(r.get("country")).trim().toUpperCase(Locale.ROOT);
        Map<String, Object> guides = map(data.get("demo_guides"));
        Object g = country.isEmpty() ? null : guides.get(country);
        if (g == null) g = guides.get("default");
        return Answer.ok(withBase(g, base));
    }

    private Answer productInfo(Map<String, Object> r, String caller, String base) {
        String barcode = str(r.get("barcode")).trim();
        if (barcode.isEmpty()) return Answer.fail(CODE_BAD_REQUEST, "barcode missing");
        Set<String> stores = new LinkedHashSet<>();
        for (Object o : list(r.get("stores"))) {
            String s = str(o).trim().toLowerCase(Locale.ROOT);
            if (!s.isEmpty()) stores.add(s);
        }
        Map<String, Object> p = findProduct(barcode);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("barcode", barcode);
        if (p == null) {
            // Unknown: the answer the app shows as "no result" (no other_product title).
            d.put("barcode_type", barcode.matches("97[89]\\d{10}") ? "book" : "other");
            d.put("other_product", null);
            d.put("google_book", null);
            d.put("open_food", null);
            d.put("price_check", new ArrayList<>());
            d.put("price_history", new ArrayList<>());
            return Answer.ok(d);
        }
        d.put("barcode_type", str(p.get("barcode_type")));
        d.put("other_product", otherProductOf(p));
        d.put("google_book", p.get("google_book"));
        d.put("open_food", p.get("open_food"));
        List<Object> prices = new ArrayList<>();
        for (Object o : list(p.get("price_check"))) {
            if (stores.isEmpty() || stores.contains(str(map(o).get("platform")).toLowerCase(Locale.ROOT))) prices.add(o);
        }
        d.put("price_check", prices);
        d.put("price_history", priceHistory(p));
        return Answer.ok(withBase(d, base));
    }

    private synchronized Answer submitProduct(Map<String, Object> r, String caller, String base) {
        String barcode = str(r.get("barcode")).trim();
        String name = str(r.get("product_name")).trim();
        if (barcode.isEmpty()) return Answer.fail(CODE_BAD_REQUEST, "barcode missing");
        if (name.isEmpty()) return Answer.fail(CODE_BAD_REQUEST, "product_name missing");
        String type = str(r.get("product_type")).trim();
        String description = str(r.get("product_description")).trim();
        List<String> images = new ArrayList<>();
        for (Object o : list(r.get("images"))) {
            if (!str(o).trim().isEmpty()) images.add(str(o).trim());
        }
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("barcode", barcode);
        op.put("title", name);
        op.put("brand", "");
        op.put("description", description);
        op.put("url", "");
        op.put("image_url", images.isEmpty() ? "" : images.get(0));
        op.put("ext_data", new LinkedHashMap<String, Object>());
        List<Object> fields = new ArrayList<>();
        if (!type.isEmpty()) fields.add(field("Product Type", type));
        if (!description.isEmpty()) fields.add(field("Description", description));
        op.put("dynamic_fields", fields);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("barcode", barcode);
        p.put("barcode_type", "other");
        p.put("product_type", type);
        p.put("category", "");
        p.put("other_product", op);
        p.put("price_check", new ArrayList<>());
        p.put("price_history", new ArrayList<>());
        p.put("product_snapshot", str(r.get("product_snapshot")));
        p.put("images", images);
        p.put("caller", caller);
        p.put("submitted_at", System.currentTimeMillis());
        submitted.put(barcode, p);
        return Answer.ok(null);
    }

    private static Map<String, Object> field(String title, String content) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("title", title);
        f.put("content", content);
        return f;
    }

    // ---------------------------------------------------------------- uploads

    private Answer uploadUrl(Map<String, Object> r, String caller, String base) {
        String business = str(r.get("business_type")).trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "");
        String suffix = str(r.get("suffix_name")).trim();
        if (suffix.isEmpty()) suffix = ".jpg";
        if (!suffix.startsWith(".")) suffix = "." + suffix;
        if (!suffix.matches("\\.[A-Za-z0-9]{1,10}")) return Answer.fail(CODE_BAD_REQUEST, "suffix_name not a file suffix");
        String name = (business.isEmpty() ? "upload" : business) + "-" + UUID.randomUUID().toString().replace("-", "") + suffix;
        issuedUploads.add(name);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("upload_url", base + "files/" + name);
        d.put("view_url", base + "files/" + name);
        return Answer.ok(d);
    }

    // ---------------------------------------------------------------- product data

    private List<Map<String, Object>> products() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : list(data.get("products"))) l.add(map(o));
        return l;
    }

    /** A product of the data file, else one submitted, else null. */
    private synchronized Map<String, Object> findProduct(String barcode) {
        for (Map<String, Object> p : products()) {
            if (sameBarcode(str(p.get("barcode")), barcode)) return p;
        }
        for (Map.Entry<String, Map<String, Object>> e : submitted.entrySet()) {
            if (sameBarcode(e.getKey(), barcode)) return e.getValue();
        }
        return null;
    }

    /** Digits-only codes match across UPC-A and EAN-13 (leading zeros left out). */
    private static boolean sameBarcode(String a, String b) {
        if (a.equals(b)) return true;
        if (a.matches("\\d+") && b.matches("\\d+")) {
            return a.replaceFirst("^0+", "").equals(b.replaceFirst("^0+", ""));
        }
        return false;
    }

    /** The product as other_product: given, or made from its book or food entry. */
    private static Map<String, Object> otherProductOf(Map<String, Object> p) {
        if (p.get("other_product") != null) return map(p.get("other_product"));
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("barcode", str(p.get("barcode")));
        Map<String, Object> book = map(p.get("google_book"));
        Map<String, Object> food = map(p.get("open_food"));
        List<Object> fields = new ArrayList<>();
        if (!book.isEmpty()) {
            op.put("title", str(book.get("title")));
            op.put("brand", str(book.get("author")));
            op.put("description", str(book.get("description")));
            op.put("url", str(book.get("url")));
            op.put("image_url", str(book.get("image_url")));
            fields.addAll(list(book.get("dynamic_fields")));
            if (!str(book.get("description")).isEmpty()) fields.add(field("Description", str(book.get("description"))));
        } else {
            op.put("title", str(food.get("product_name")));
            op.put("brand", str(food.get("brands")));
            op.put("description", str(food.get("generic_name")));
            op.put("url", "");
            op.put("image_url", str(food.get("image_url")));
            if (!str(food.get("quantity")).isEmpty()) fields.add(field("Size", str(food.get("quantity"))));
            if (!str(food.get("ingredients_text")).isEmpty()) fields.add(field("Description", str(food.get("ingredients_text"))));
        }
        op.put("ext_data", new LinkedHashMap<String, Object>());
        op.put("dynamic_fields", fields);
        return op;
    }

    /** price_history with dates counted back from today, latest first. */
    private static List<Object> priceHistory(Map<String, Object> p) {
        Map<String, Object> currency = map(p.get("currency"));
        List<Map<String, Object>> points = new ArrayList<>();
        for (Object o : list(p.get("price_history"))) points.add(map(o));
        points.sort(Comparator.comparingLong(m -> num(m.get("days_ago"), 0)));
        LocalDate today = LocalDate.now();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : points) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("date", today.minusDays(num(m.get("days_ago"), 0)).toString());
            h.put("price", str(m.get("price")));
            h.put("symbol", str(currency.get("symbol")));
            h.put("unit", str(currency.get("unit")));
            out.add(h);
        }
        return out;
    }

    private static double price(Map<String, Object> pc) {
        try {
            return Double.parseDouble(str(pc.get("price")));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** A copy of a data value with each "/img/..." address made absolute on this server. */
    private static Object withBase(Object v, String base) {
        if (v instanceof String) {
            String s = (String) v;
            return s.startsWith("/img/") ? base + s.substring(1) : s;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), withBase(e.getValue(), base));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(withBase(o, base));
            return l;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadData(Path dataFile) {
        String text;
        try {
            if (dataFile != null) {
                text = Files.readString(dataFile);
            } else {
                InputStream in = StubBackendServer.class.getResourceAsStream(DATA_RESOURCE);
                if (in != null) {
                    try (in) {
                        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                } else {
                    // Not copied to the class path (e.g. compiled without the build's resources): the source copy.
                    text = Files.readString(Paths.get(DATA_SOURCE_FILE));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("product data file not readable: " + e.getMessage(), e);
        }
        Object parsed = Json.parse(text);
        if (!(parsed instanceof Map)) throw new IllegalStateException("the product data file must hold a JSON object");
        return (Map<String, Object>) parsed;
    }

    /** A string of the app's network.xml, else the fallback. */
    static String setting(String name, String fallback) {
        Path file = Paths.get(System.getProperty("backend.stub.settings", SETTINGS_FILE));
        if (!Files.isRegularFile(file)) return fallback;
        try {
            String xml = Files.readString(file);
            Matcher m = Pattern.compile("<string\\s+name=\"" + Pattern.quote(name) + "\"[^>]*>(.*?)</string>", Pattern.DOTALL).matcher(xml);
            if (!m.find()) return fallback;
            String v = m.group(1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                    .replace("\\'", "'").replace("\\\"", "\"").replace("&amp;", "&");
        } catch (IOException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- generated images

    private byte[] generatedImage(String name) throws IOException {
        byte[] cached = generatedImages.get(name);
        if (cached != null) return cached;
        Matcher m = Pattern.compile("barcode-(\\d{13})\\.png").matcher(name);
        BufferedImage img = m.matches() && ean13Valid(m.group(1)) ? ean13(m.group(1)) : placeholder(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        byte[] b = out.toByteArray();
        generatedImages.put(name, b);
        return b;
    }

    /** One solid shape on a plain ground, its colours taken from the name. */
    private static BufferedImage placeholder(String name) {
        int h = name.hashCode();
        float hue = ((h >>> 8) & 0xffff) / 65535f;
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor(hue, 0.12f, 0.97f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.getHSBColor(hue, 0.65f, 0.75f));
        switch (Math.floorMod(h, 3)) {
            case 0: g.fillOval(50, 50, 140, 140); break;
            case 1: g.fillRoundRect(55, 40, 130, 160, 24, 24); break;
            default: g.fillPolygon(new int[]{120, 200, 40}, new int[]{40, 195, 195}, 3);
        }
        g.dispose();
        return img;
    }

    private static boolean ean13Valid(String code) {
        int sum = 0;
        for (int k = 0; k < 12; k++) sum += (code.charAt(k) - '0') * (k % 2 == 0 ? 1 : 3);
        return (10 - sum % 10) % 10 == code.charAt(12) - '0';
    }

    private static final String[] EAN_L = {"0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011"};
    private static final String[] EAN_G = {"0100111", "0110011", "0011011", "0100001", "0011101", "0111001", "0000101", "0010001", "0001001", "0010111"};
    private static final String[] EAN_R = {"1110010", "1100110", "1101100", "1000010", "1011100", "1001110", "1010000", "1000100", "1001000", "1110100"};
    private static final String[] EAN_PARITY = {"LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG", "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL"};

    /** An EAN-13 symbol of the code, 3 pixels a module, with quiet zones. */
    private static BufferedImage ean13(String code) {
        StringBuilder bits = new StringBuilder("101");
        String parity = EAN_PARITY[code.charAt(0) - '0'];
        for (int k = 1; k <= 6; k++) {
            int d = code.charAt(k) - '0';
            bits.append(parity.charAt(k - 1) == 'L' ? EAN_L[d] : EAN_G[d]);
        }
        bits.append("01010");
        for (int k = 7; k <= 12; k++) bits.append(EAN_R[code.charAt(k) - '0']);
        bits.append("101");
        int module = 3, quiet = 11 * module;
        int width = bits.length() * module + 2 * quiet, height = 120;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        for (int k = 0; k < bits.length(); k++) {
            if (bits.charAt(k) == '1') g.fillRect(quiet + k * module, 10, module, height - 20);
        }
        g.dispose();
        return img;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        }
        return o.toString();
    }

    private static long num(Object o, long fallback) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof String) {
            try {
                return Long.parseLong(((String) o).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    // ---------------------------------------------------------------- program

    /** {@code [port [data-file]]}: port 8686 and the bundled data file by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : null;
        StubBackendServer s = new StubBackendServer(
                setting("api_cipher_key", DEFAULT_CIPHER_KEY), setting("api_sign_key", DEFAULT_SIGN_KEY), dataFile);
        s.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in backend listening on " + s.url() + " (Ctrl-C stops it)");
    }
}
