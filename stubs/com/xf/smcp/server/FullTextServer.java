package com.xf.smcp.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's full-text download server (the real one can't be had). It serves the
 * files of one folder (stubs/fulltext: files written for this app, plain as codec.KeyCodec reads
 * them, named as files.ResourceFiles gives) by the last segment of the requested path, so
 * "GET /fulltext/240000/06.en.fr.smcp" answers stubs/fulltext/06.en.fr.smcp, and 404 for any other
 * name. Point the app at it with the system property BaseTextActivity.FULLTEXT_URL_SETTING, e.g.
 * -Dsmcp.fulltext.url=http://127.0.0.1:8080/fulltext (without it the app keeps its own URL).
 * Run: java com.xf.smcp.server.FullTextServer [port] [folder].
 */
public class FullTextServer {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/fulltext");
        start(port, folder);
        System.out.println("Serving " + folder.getAbsolutePath() + " on http://127.0.0.1:" + port + "/fulltext");
    }
}
