/*
 * Looks each path up as a file under the folder, then as that name plus .xml; a missing file or
 * one resolving outside the folder gets a 404 with no body.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the team's feed server (the XML and JSON feeds that every screen loads from the feed base URL),
 * which can't be had: a static file server on 127.0.0.1 over a folder of feeds (stubs/feed by default).
 * The URL path names a file under the folder, or that name + ".xml"; the query string is ignored. So with the path
 * "injury": BASE/injury serves injury.xml, BASE/injury/BAL (a path with an id) serves injury/BAL.xml.
 * The start (src/test/java/Launch.java) runs it on a free port; by hand: java stubs/FeedServer.java [folder] [port]
 */
public class FeedServer
{
	/** Serves folder on 127.0.0.1:port (0: a free port, see getAddress().getPort()) until stop(0). */
	public static HttpServer start(File folder, int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!file.isFile())
				file = new File(file.getPath() + ".xml");
			boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(new File(args.length > 0 ? args[0] : "stubs/feed"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("feed base URL: http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
