package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * STAND-IN for the app's backend, which can't be had. It answers the calls of
 * Rest/ApiInterface from the files in its data folder (stubs/data):
 * GET wallpaper.php, gif.php and frame.php list the folders wallpaper/, gif/ and frame/, and
 * POST videostatus.php lists video/[category]/, each as
 * {"category":[{"name":file name without extension,"imageUrl":address of the file}]}, in file
 * name order (404 when the folder is missing); GET files/[path] serves the file itself.
 * Run alone: java -cp target/classes backend.Backend [port] [data folder].
 */
public class Backend {
    private final HttpServer server;
    private final File data;

    public Backend(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Stand-in backend at " + backend.url());
    }

    /** The base address the app's ApiClient1 takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && (path.equals("wallpaper.php") || path.equals("gif.php") || path.equals("frame.php"))) {
            list(exchange, path.substring(0, path.length() - ".php".length()));
        } else if (method.equals("POST") && path.equals("videostatus.php")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String category = "";
            for (String field : form.split("&")) {
                if (field.startsWith("category=")) {
                    category = URLDecoder.decode(field.substring("category=".length()), "UTF-8");
                }
            }
            list(exchange, "video/" + category);
        } else if (method.equals("GET") && path.startsWith("files/") && new File(data, path.substring(6)).isFile()) {
            File file = new File(data, path.substring(6));
            String type = URLConnection.guessContentTypeFromName(file.getName());
            send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void list(HttpExchange exchange, String folder) throws IOException {
        File[] files = new File(data, folder).listFiles(File::isFile);
        if (files == null) {
            send(exchange, 404, "text/plain", "No such list".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Arrays.sort(files);
        StringBuilder json = new StringBuilder("{\"category\":[");
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"name\":").append(quote(dot > 0 ? name.substring(0, dot) : name))
                    .append(",\"imageUrl\":").append(quote(url() + "files/" + folder + "/" + name.replace(" ", "%20")))
                    .append("}");
        }
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
