// Replacement for the game's config server (config.example), which can't be had here: on 127.0.0.1 it answers
// GET /app.php?id=X with X.json from its folder (404 when there is none) and serves that folder's other files.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ConfigServer {
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				String name = uri.getPath().substring(1);
				if(name.equals("app.php")) {
					name = String.valueOf(uri.getQuery()).replaceFirst("^(.*&)?id=([^&]*).*$", "$2") + ".json";
				}
				File file = new File(folder, name);
				boolean found = file.isFile();
				byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
				exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
