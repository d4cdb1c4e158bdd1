// Stand-in for the app maker's bulletin server (https://bulletin.example/api/, GET bulletin?lang=..):
// answers the notice / update offer for a language from its own settings file. It listens on
// 127.0.0.1; point the app at it with the system property twittersaver.bulletin.url.
package sitestub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Serves GET /api/bulletin?lang=xx with a BulletinModel JSON: the settings file is a JSON object
 * whose keys are language codes (e.g. "en", "zh-TW") plus "default"; the entry for the language,
 * else for its first part ("zh" for "zh-TW"), else "default" is answered. Without any match it
 * answers {"isShow":false}. The file is read on every request, so edits take effect at once.
 */
public final class BulletinStub {
    private static BulletinStub current;

    public final File settingsFile;
    public final HttpServer server;
    /** http://127.0.0.1:port/api/ */
    public final String baseUrl;

    private BulletinStub(File settingsFile) throws IOException {
        this.settingsFile = settingsFile;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * Starts a stand-in on a free port answering from settingsFile and returns its base URL (ending
     * in /api/). One started before by this method is stopped first.
     */
    public static synchronized String start(File settingsFile) throws IOException {
        if (current != null) {
            current.stop();
        }
        current = new BulletinStub(settingsFile);
        return current.baseUrl;
    }

    public static BulletinStub create(File settingsFile) throws IOException {
        return new BulletinStub(settingsFile);
    }

    public void stop() {
        server.stop(0);
        synchronized (BulletinStub.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.equals("/api/bulletin") || !ex.getRequestMethod().equalsIgnoreCase("GET")) {
                SiteStub.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = SiteStub.query(ex.getRequestURI().getRawQuery());
            JsonObject answer = bulletinFor(query.getOrDefault("lang", ""));
            SiteStub.send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The bulletin the settings give for a language code. */
    public JsonObject bulletinFor(String lang) throws IOException {
        JsonObject settings = new JsonObject();
        if (settingsFile.isFile()) {
            JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                settings = e.getAsJsonObject();
            }
        }
        String[] keys = {lang, lang.contains("-") ? lang.substring(0, lang.indexOf('-')) : lang,
                lang.contains("_") ? lang.substring(0, lang.indexOf('_')) : lang, "default"};
        for (String key : keys) {
            if (!key.isEmpty() && settings.has(key) && settings.get(key).isJsonObject()) {
                return settings.getAsJsonObject(key);
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("isShow", false);
        return none;
    }
}
