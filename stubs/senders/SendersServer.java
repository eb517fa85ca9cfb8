// Stand-in for the app's senders server, which can't be had here: a small HTTP server on this
// machine that serves the list of extra supported apps (SenderItems) as JSON. The settings point
// the sender loader at it ("senders_server_address", or "testing_senders_server_address" when
// "testing_senders_server" is on).
package senders;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import io.valmevel.dmme.utils.loader.SenderItem;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class SendersServer {
    private final HttpServer server;

    public SendersServer(List<SenderItem> items) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/senders", exchange -> {
            byte[] body = new Gson().toJson(items).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address the sender loader reads the list from. */
    public String address() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/senders";
    }

    public void stop() {
        server.stop(0);
    }
}
