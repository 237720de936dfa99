// Stands in for the wallpaper API server at apps.example, which can't be had here: serves it over HTTPS on this machine.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The wallpaper API for host apps.example on port 443 of the loopback address the hosts file gives it, every reply computed from wallpapers.tsv (on the test
 * class path) and from the requests it has been sent:
 * <ul>
 * <li>GET /api/search.php[?category=C] : promoted apps [{app_name, url, app_img}], those listed under C (all without C);
 * app_img is served at /api/icons/&lt;icon&gt;.</li>
 * <li>GET /wallpapers/?action=categories : [{id, title, thumbnail}], thumbnail served at /wallpapers/&lt;thumbnail&gt;.jpg.</li>
 * <li>GET /wallpapers/?action=previews&amp;type=T&amp;limit=L&amp;page=P&amp;category=C[&amp;order=O][&amp;quality=Q] :
 * {previews:[{id, url, tags, width, height}], paging:{page, limit}, count}; category 0 = all, pages start at 1,
 * O = newest (default, by date) | downloads (most first) | random (reshuffled on each page 1). Q is accepted: each
 * picture here has one listed size.</li>
 * <li>GET /wallpapers/api.php?action=info&amp;id=N : [{width, height}]; POST /wallpapers/api.php with form field id=N
 * counts a download and returns the new total as text.</li>
 * <li>GET /wallpapers/images/&lt;ico_v|ico_h|pic_v|orsrc&gt;/&lt;file&gt; : a generated JPEG, pic_v and orsrc of the
 * listed size, ico_v and ico_h a third of it (portrait and landscape).</li>
 * </ul>
 * Anything else gets 404, a malformed number 400. The key is the keystore the JVM trusts
 * (javax.net.ssl.trustStore / trustStorePassword), which the build makes.
 */
public final class ApiServer {
    private static final String HOST = "https://apps.example";
    private static final String BASE = "/wallpapers/";
    private static final List<String> TYPES = List.of("ico_v", "ico_h", "pic_v", "orsrc");
    private static ApiServer running;

    private final HttpsServer https;
    private final Gson gson = new Gson();
    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> wallpapers = new ArrayList<>();
    private final List<String[]> apps = new ArrayList<>();
    private final Map<Integer, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private List<Integer> shuffled = new ArrayList<>();

    private ApiServer(HttpsServer https) {
        this.https = https;
    }

    /**
     * Starts the server once per JVM (one HttpsServer, kept in the system properties so that every Robolectric
     * sandbox finds it) and returns it; later calls return the running one.
     */
    public static ApiServer start() throws IOException, GeneralSecurityException {
        System.setProperty("java.awt.headless", "true");
        synchronized (System.getProperties()) {
            HttpsServer shared = (HttpsServer) System.getProperties().get(ApiServer.class.getName());
            if (running != null && running.https == shared) {
                return running;
            }
            if (shared != null) {
                return running = new ApiServer(shared);
            }
            String store = System.getProperty("javax.net.ssl.trustStore");
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(KeyStore.getInstance(new File(store), password), password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);

            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("apps.example"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            ApiServer api = new ApiServer(server);
            api.load();
            server.createContext("/", api::handle);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "ApiServer");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            System.getProperties().put(ApiServer.class.getName(), server);
            return running = api;
        }
    }

    /**
     * Stops the server (and forgets the download counts); a later start() serves afresh.
     */
    public void stop() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(ApiServer.class.getName()) == https) {
                System.getProperties().remove(ApiServer.class.getName());
                https.stop(0);
                ((ExecutorService) https.getExecutor()).shutdownNow();
            }
            running = null;
        }
    }

    /**
     * Starts the server for a run of the app; it serves until the JVM ends.
     */
    public static void main(String[] args) throws Exception {
        start();
    }

    private void load() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/wallpapers.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (f[0].equals("category")) {
                    categories.add(f);
                } else if (f[0].equals("wallpaper")) {
                    wallpapers.add(f);
                    downloads.put(Integer.valueOf(f[1]), Integer.valueOf(f[8]));
                } else if (f[0].equals("app")) {
                    apps.add(f);
                }
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            boolean post = exchange.getRequestMethod().equals("POST");
            if (post) {
                params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String action = String.valueOf(params.get("action"));
            Object reply = null;
            if (post) {
                reply = path.equals(BASE + "api.php") ? countDownload(params) : null;
                type = "text/plain; charset=utf-8";
            } else if (path.equals("/api/search.php")) {
                reply = apps(params.get("category"));
            } else if (path.equals(BASE)) {
                reply = action.equals("categories") ? categories() : action.equals("previews") ? previews(params) : null;
            } else if (path.equals(BASE + "api.php")) {
                reply = action.equals("info") ? info(params) : null;
            } else {
                reply = image(path);
                type = "image/jpeg";
            }
            if (reply == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            } else {
                body = reply instanceof byte[] ? (byte[]) reply : reply instanceof String ? ((String) reply)
                        .getBytes(StandardCharsets.UTF_8) : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NumberFormatException e) {
            status = 400;
            type = "text/plain; charset=utf-8";
            body = ("Bad number: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private List<Map<String, Object>> apps(String category) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] app : apps) {
            if (category == null || category.equals(app[1])) {
                list.add(object("app_name", app[2], "url", app[3], "app_img", HOST + "/api/icons/" + app[4]));
            }
        }
        return list;
    }

    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] category : categories) {
            list.add(object("id", Integer.valueOf(category[1]), "title", category[2], "thumbnail", category[3]));
        }
        return list;
    }

    private Map<String, Object> previews(Map<String, String> params) {
        String type = params.get("type");
        String category = String.valueOf(Integer.parseInt(params.getOrDefault("category", "0")));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int limit = Integer.parseInt(params.getOrDefault("limit", "24"));
        String order = params.getOrDefault("order", "newest");
        if (!TYPES.contains(type) || !category.equals("0") && find(categories, 1, category) == null
                || !List.of("newest", "downloads", "random").contains(order)) {
            return null;
        }
        if (page < 1 || limit < 1) {
            throw new NumberFormatException("page " + page + ", limit " + limit);
        }
        Comparator<String[]> newest = Comparator.comparing((String[] w) -> w[7])
                .thenComparing(w -> Integer.valueOf(w[1])).reversed();
        List<Integer> random = order.equals("random") ? shuffled(page) : null;
        Comparator<String[]> sort = order.equals("newest") ? newest : order.equals("random")
                ? Comparator.comparing((String[] w) -> random.indexOf(Integer.valueOf(w[1])))
                : Comparator.comparing((String[] w) -> -downloads.get(Integer.valueOf(w[1]))).thenComparing(newest);
        List<String[]> matching = new ArrayList<>();
        for (String[] w : wallpapers) {
            if (category.equals("0") || category.equals(w[2])) {
                matching.add(w);
            }
        }
        matching.sort(sort);
        List<Map<String, Object>> previews = new ArrayList<>();
        for (String[] w : matching.subList(Math.min((page - 1) * limit, matching.size()),
                Math.min(page * limit, matching.size()))) {
            previews.add(object("id", Integer.valueOf(w[1]), "url", HOST + BASE + "images/" + type + "/" + w[3],
                    "tags", w[4], "width", Integer.valueOf(w[5]), "height", Integer.valueOf(w[6])));
        }
        return object("previews", previews, "paging", object("page", page, "limit", limit), "count", matching.size());
    }

    /**
     * The random order: a new shuffle of all ids for each first page, kept for the pages after it.
     */
    private synchronized List<Integer> shuffled(int page) {
        if (page == 1 || shuffled.isEmpty()) {
            shuffled = new ArrayList<>(downloads.keySet());
            Collections.shuffle(shuffled, new Random());
        }
        return shuffled;
    }

    private List<Map<String, Object>> info(Map<String, String> params) {
        String[] w = find(wallpapers, 1, String.valueOf(Integer.parseInt(params.get("id"))));
        return w == null ? null : List.of(object("width", Integer.valueOf(w[5]), "height", Integer.valueOf(w[6])));
    }

    private String countDownload(Map<String, String> params) {
        int id = Integer.parseInt(String.valueOf(params.get("id")));
        Integer total = downloads.computeIfPresent(id, (key, count) -> count + 1);
        return total == null ? null : String.valueOf(total);
    }

    /**
     * A generated picture for an image path, or null when the path names none.
     */
    private byte[] image(String path) throws IOException {
        int width;
        int height;
        String[] parts = path.split("/");
        if (path.startsWith(BASE + "images/") && parts.length == 5 && TYPES.contains(parts[3])
                && find(wallpapers, 3, parts[4]) != null) {
            String[] w = find(wallpapers, 3, parts[4]);
            width = Integer.parseInt(w[5]);
            height = Integer.parseInt(w[6]);
            if (parts[3].startsWith("ico")) {
                int small = Math.min(width, height) / 3;
                int large = Math.max(width, height) / 3;
                width = parts[3].equals("ico_v") ? small : large;
                height = parts[3].equals("ico_v") ? large : small;
            }
        } else if (path.startsWith(BASE) && path.endsWith(".jpg")
                && find(categories, 3, path.substring(BASE.length(), path.length() - 4)) != null) {
            width = 240;
            height = 160;
        } else if (path.startsWith("/api/icons/") && find(apps, 4, path.substring(11)) != null) {
            width = 96;
            height = 96;
        } else {
            return null;
        }
        byte[] cached = images.get(path);
        if (cached == null) {
            cached = picture(path, width, height);
            images.put(path, cached);
        }
        return cached;
    }

    /**
     * A JPEG of the given size: a diagonal gradient and a disc, coloured from the path's hash.
     */
    private static byte[] picture(String path, int width, int height) throws IOException {
        int hash = path.substring(path.lastIndexOf('/')).hashCode();
        Color from = Color.getHSBColor((hash & 0xff) / 255f, 0.6f, 0.9f);
        Color to = Color.getHSBColor(((hash >> 8) & 0xff) / 255f, 0.8f, 0.4f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, from, width, height, to));
        g.fillRect(0, 0, width, height);
        g.setColor(to.brighter());
        int r = Math.min(width, height) / 3;
        g.fillOval(width / 2 - r, height / 3 - r, 2 * r, 2 * r);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static String[] find(List<String[]> rows, int field, String value) {
        for (String[] row : rows) {
            if (row[field].equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> object(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
