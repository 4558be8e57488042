// Stand-in for the app's content server (the real backend can't be had): a loopback HTTP server on the
// JDK's com.sun.net.httpserver answering the calls of app.api.VideoApi and app.api.ContentApi from its
// own data files (server/data/templates.tsv, stickers.tsv, frames.tsv), and serving the media those
// records point at (made by Media at start into a temp folder, removed again by stop()).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ContentServer {

    private static final Pattern CREATED = Pattern.compile("/videos/([^/]+)/created");
    private static final Pattern STICKERS = Pattern.compile("/sticker/category/([^/]+)");
    private static final Pattern FRAMES = Pattern.compile("/three-frame/category/([^/]+)");
    private static final Map<String, String> TYPES = Map.of("mp4", "video/mp4", "mp3", "audio/mpeg",
            "png", "image/png", "zip", "application/zip");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Map<String, String>> templates = readTsv("templates.tsv");
    private final List<Map<String, String>> stickers = readTsv("stickers.tsv");
    private final List<Map<String, String>> frames = readTsv("frames.tsv");
    /** Creations counted per template id since start. */
    private final Map<String, Integer> created = new ConcurrentHashMap<>();
    private final Path media = Files.createTempDirectory("content-server-");
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private HttpServer http;
    private String base;

    private ContentServer() throws IOException {
    }

    public static ContentServer start(int port) throws IOException {
        ContentServer server = new ContentServer();
        Media.make(server.media, server.templates, server.stickers, server.frames);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(server.pool);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        return server;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(media)) {
            for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        } catch (IOException e) {
            System.err.println("content server: could not remove " + media + ": " + e);
        }
    }

    public static void main(String[] args) throws IOException {
        long t0 = System.nanoTime();
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Content server at " + server.baseUrl() + " (media in " + server.media + ", ready in "
                + (System.nanoTime() - t0) / 1000000 + " ms); Ctrl+C stops it");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = ex.getRequestMethod().equals("GET");
            boolean post = ex.getRequestMethod().equals("POST");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (post) {
                // Form fields (application/x-www-form-urlencoded) join the query parameters.
                q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Matcher m;
            if (get && path.equals("/videos")) {
                sendJson(ex, 200, Map.of("data", videos(q)));
            } else if (post && (m = CREATED.matcher(path)).matches()) {
                String id = m.group(1);
                if (templates.stream().noneMatch(t -> t.get("id").equals(id))) {
                    sendJson(ex, 404, Map.of("error", "unknown video id " + id));
                } else {
                    sendJson(ex, 200, Map.of("data", Map.of("id", id, "created", created.merge(id, 1, Integer::sum))));
                }
            } else if (get && (m = STICKERS.matcher(path)).matches()) {
                sendJson(ex, 200, Map.of("data", stickers(m.group(1), q)));
            } else if (post && path.equals("/sticker-list")) {
                sendJson(ex, 200, Map.of("data", stickers(q.getOrDefault("category", ""), q)));
            } else if (get && (m = FRAMES.matcher(path)).matches()) {
                sendJson(ex, 200, Map.of("data", frames(m.group(1), q)));
            } else if (get && path.startsWith("/files/")) {
                sendFile(ex, media.resolve(path.substring("/files/".length())).normalize());
            } else {
                sendJson(ex, 404, Map.of("error", "no such call: " + ex.getRequestMethod() + " " + path));
            }
        } catch (NumberFormatException e) {
            sendJson(ex, 400, Map.of("error", "not a number: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    /** order_by 1 newest, 2 most created (ties newest first), 3 oldest, 4 random; search and not_ids filter. */
    private List<Map<String, Object>> videos(Map<String, String> q) {
        String search = q.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        Set<String> notIds = new HashSet<>(Arrays.asList(q.getOrDefault("not_ids", "").split(",")));
        List<Map<String, String>> list = templates.stream()
                .filter(t -> t.get("name").toLowerCase(Locale.ROOT).contains(search) && !notIds.contains(t.get("id")))
                .collect(Collectors.toList());
        Comparator<Map<String, String>> oldest = Comparator.comparing((Map<String, String> t) -> t.get("added"))
                .thenComparing(t -> t.get("id"));
        int order = Integer.parseInt(q.getOrDefault("order_by", "1"));
        if (order == 2) {
            list.sort(Comparator.comparing((Map<String, String> t) -> created.getOrDefault(t.get("id"), 0))
                    .thenComparing(oldest).reversed());
        } else if (order == 3) {
            list.sort(oldest);
        } else if (order == 4) {
            Collections.shuffle(list);
        } else {
            list.sort(oldest.reversed());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> t : page(list, q, "skip")) {
            String clip = base + "files/clips/" + Media.clipName(t);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("duration", Integer.parseInt(t.get("duration")));
            e.put("video_url", clip + ".mp4");
            e.put("asset_name", t.get("asset_name"));
            e.put("image_url", clip + ".png");
            e.put("name", t.get("name"));
            e.put("width", Integer.parseInt(t.get("width")));
            e.put("is_image", Integer.parseInt(t.get("is_image")));
            e.put("asset_url", base + "files/zips/" + t.get("asset_name") + ".zip");
            e.put("isFavorited", false);
            e.put("id", t.get("id"));
            e.put("effectType", Integer.parseInt(t.get("effect_type")));
            e.put("height", Integer.parseInt(t.get("height")));
            out.add(e);
        }
        return out;
    }

    private List<Map<String, String>> stickers(String category, Map<String, String> q) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> s : page(inCategory(stickers, category), q, "offset")) {
            out.add(Map.of("thumbnail", base + "files/" + Media.stickerPath(s)));
        }
        return out;
    }

    /** All frames of the category (and of the type, if given), paged only if limit or offset is given. */
    private List<Map<String, String>> frames(String category, Map<String, String> q) {
        List<Map<String, String>> list = inCategory(frames, category);
        list.removeIf(f -> q.containsKey("type") && !f.get("type").equals(q.get("type")));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> f : page(list, q, "offset")) {
            out.add(Map.of("image", base + "files/" + Media.framePath(f, false),
                    "thumbnail", base + "files/" + Media.framePath(f, true)));
        }
        return out;
    }

    private static List<Map<String, String>> inCategory(List<Map<String, String>> rows, String category) {
        return rows.stream().filter(r -> r.get("category").equals(category)).collect(Collectors.toList());
    }

    /** Leaves out the first q[skipKey] items and keeps at most q["limit"]; past the end it is empty. */
    private static <T> List<T> page(List<T> list, Map<String, String> q, String skipKey) {
        int from = Math.min(Integer.parseInt(q.getOrDefault(skipKey, "0")), list.size());
        int limit = Integer.parseInt(q.getOrDefault("limit", String.valueOf(list.size())));
        return list.subList(from, Math.min(list.size(), from + limit));
    }

    /** Parses a=1&b=2; empty values count as absent. */
    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && !kv[1].isEmpty()) {
                    map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** Rows of a tab-separated file under server/data/, as maps from the header's column names. */
    private static List<Map<String, String>> readTsv(String name) throws IOException {
        InputStream in = ContentServer.class.getResourceAsStream("data/" + name);
        if (in == null) {
            throw new IOException("server/data/" + name + " is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            List<String[]> lines = reader.lines().filter(l -> !l.isBlank()).map(l -> l.split("\t"))
                    .collect(Collectors.toList());
            List<Map<String, String>> rows = new ArrayList<>();
            for (String[] cells : lines.subList(1, lines.size())) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cells.length; i++) {
                    row.put(lines.get(0)[i], cells[i]);
                }
                rows.add(row);
            }
            return rows;
        }
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private void sendFile(HttpExchange ex, Path file) throws IOException {
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            sendJson(ex, 404, Map.of("error", "no such file"));
            return;
        }
        String name = file.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type",
                TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
