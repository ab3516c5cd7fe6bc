/*
 * A JUnit rule that runs a JDK HttpServer on localhost:8080 for each test. A request is answered
 * with a body set through serve() if its path has one, or else with the matching file under
 * stubs/server, or else 404. The overrides live in the rule instance, so each one lasts a single
 * test.
 */
package com.fenletec.yourather.roblox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the files of stubs/server on http://localhost:8080/ for the length of a test. A test may
 * serve other content at a path, or none (null), which answers 404.
 */
public class StubServer extends ExternalResource {

    /**
     * Maps a path to its body; a null value means 404 on purpose, which containsKey tells apart
     * from a path with no override.
     */
    private final Map<String, String> served = new HashMap<>();
    private HttpServer server;

    public void serve(String path, String body) {
        served.put(path, body);
    }

    @Override
    protected void before() throws IOException {
        // Backlog 0 takes the system default; if the fixed port is taken, create throws an
        // IOException and the test fails before it runs.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // Resolved against the working directory: "/gya.json" becomes
                // stubs/server/gya.json.
                File file = new File("stubs/server" + path);
                // An override wins over a file even when the override is null.
                byte[] body = served.containsKey(path)
                        ? (served.get(path) == null ? null : served.get(path).getBytes(StandardCharsets.UTF_8))
                        : (file.isFile() ? Files.readAllBytes(file.toPath()) : null);
                if (body == null) {
                    // A length of -1 sends the headers with no body.
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                // Ends the exchange on both branches; the 404 branch opens no stream that would
                // otherwise close it.
                exchange.close();
            }
        });
        server.start();
    }

    @Override
    protected void after() {
        // A delay of 0 stops at once and frees the port for the next test's rule.
        server.stop(0);
    }
}
