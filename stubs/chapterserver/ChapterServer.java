/*
 * Replacement for the JianPu chapter server (the app's http://203.0.113.10/tanchang/image.php),
 * plain Java on com.sun.net.httpserver. Started with a folder and a port, on 127.0.0.1:
 *   java stubs/chapterserver/ChapterServer.java <folder> <port>
 * GET /tanchang/image.php lists the chapters, the subfolders of the folder by name, one line each:
 * the name, then the URLs of its page images (files by name), separated by tabs, the text that
 * com.common.util.ChapterParser reads. Any other path serves that file of the folder.
 */
package chapterserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.util.Arrays;

public class ChapterServer {
	public static final String LIST_PATH = "/tanchang/image.php";

	private final File root;
	private final HttpServer server;

	public ChapterServer(File folder, int port) throws IOException {
		root = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					if (LIST_PATH.equals(exchange.getRequestURI().getPath())) {
						sendList(exchange);
					} else {
						sendFile(exchange);
					}
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void sendList(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = "127.0.0.1:" + getPort();
		}
		StringBuilder text = new StringBuilder();
		for (File chapter : sorted(root)) {
			if (!chapter.isDirectory() || chapter.getName().startsWith(".")) {
				continue;
			}
			text.append(chapter.getName());
			for (File page : sorted(chapter)) {
				if (page.isFile() && isImage(page.getName())) {
					try {
						text.append('\t').append(new URI("http", host, "/" + chapter.getName() + "/" + page.getName(), null, null).toASCIIString());
					} catch (Exception e) {
						throw new IOException(e);
					}
				}
			}
			text.append('\n');
		}
		send(exchange, 200, "text/plain; charset=utf-8", text.toString().getBytes("UTF-8"));
	}

	private void sendFile(HttpExchange exchange) throws IOException {
		File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!file.isFile() || !file.getPath().startsWith(root.getPath() + File.separator)) {
			send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
		exchange.sendResponseHeaders(200, file.length());
		InputStream in = new FileInputStream(file);
		OutputStream out = exchange.getResponseBody();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
	}

	private static File[] sorted(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return files;
	}

	private static boolean isImage(String name) {
		String lower = name.toLowerCase();
		return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
				|| lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java stubs/chapterserver/ChapterServer.java <folder> <port>");
			System.exit(2);
		}
		ChapterServer server = new ChapterServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("chapter list: http://127.0.0.1:" + server.getPort() + LIST_PATH);
	}
}
