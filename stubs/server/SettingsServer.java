// Stand-in for the launcher's settings server: serves the files of a folder (stubs/server/files) over HTTP on this machine.
package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class SettingsServer {
    public static final File FILES = new File("stubs/server/files");

    public static HttpServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", files(root));
        server.start();
        return server;
    }

    // Answers each request with the file at its path under root, or 404
    public static HttpHandler files(File root) {
        return exchange -> {
            String rootPath = root.getCanonicalPath();
            File file = new File(rootPath, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.isFile() || !file.getPath().startsWith(rootPath + File.separator)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        };
    }
}
