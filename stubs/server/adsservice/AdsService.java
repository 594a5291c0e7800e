// Stand-in for the studio's ads-grid web service (not the real service, which can't be had here):
// a small JDK HttpServer on 127.0.0.1 that serves the three calls the app makes and the icons it hands out.
//   POST getad.php               packagename, adtype -> {"success":1,"data":[{"app_name","package_name","app_icon"}]}
//                                from its own list of apps less the asking package ({"success":0} when none is left)
//   POST updatecount.php         frompackagename, clickedpackagename: counts a click on the clicked package
//   POST updatedownloadcount.php packagename: counts a download of that package
//   GET  icon/<package>.png      a placeholder icon: a disc in a colour of its own for each app of the list
// Run on its own: java stubs/server/adsservice/AdsService.java [port]   (default 8765, the build's ads.service.url)
package adsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AdsService {
    public static final String[][] APPS = {
            {"Butterfly Clock", "comida.clock.wallpaper.butterfly"},
            {"Flower Clock", "comida.clock.wallpaper.flower"},
            {"Neon Clock", "comida.clock.wallpaper.neon"},
            {"Ocean Clock", "comida.clock.wallpaper.ocean"},
    };

    private final String[][] apps;
    private final HttpServer server;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> icons = new HashMap<>();

    /** Serves on 127.0.0.1:port; apps: its list of {app name, package name}. */
    public AdsService(int port, String[][] apps) throws IOException {
        this.apps = apps;
        for (int i = 0; i < apps.length; i++) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.getHSBColor((float) i / apps.length, 0.8f, 0.8f));
            graphics.fillOval(0, 0, 64, 64);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            icons.put("/icon/" + apps[i][1] + ".png", png.toByteArray());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int clickCount(String packageName) {
        return clicks.getOrDefault(packageName, 0);
    }

    public int downloadCount(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] icon = icons.get(path);
        if (icon != null) {
            send(exchange, 200, "image/png", icon);
        } else if (path.equals("/getad.php")) {
            send(exchange, 200, "application/json", ads(form.get("packagename"), base(exchange)).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/updatecount.php")) {
            clicks.merge(form.get("clickedpackagename"), 1, Integer::sum);
            send(exchange, 200, "application/json", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/updatedownloadcount.php")) {
            downloads.merge(form.get("packagename"), 1, Integer::sum);
            send(exchange, 200, "application/json", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String ads(String askingPackage, String base) {
        StringBuilder data = new StringBuilder();
        for (String[] app : apps) {
            if (app[1].equals(askingPackage)) continue;
            if (data.length() > 0) data.append(',');
            data.append(String.format("{\"app_name\":\"%s\",\"package_name\":\"%s\",\"app_icon\":\"%sicon/%s.png\"}",
                    app[0], app[1], base, app[1]));
        }
        return data.length() == 0 ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + data + "]}";
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static Map<String, String> parseForm(String body) {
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

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new AdsService(port, APPS);
        System.out.println("Ads service stand-in on http://127.0.0.1:" + port + "/");
    }
}
