/*
 * Stand-in for the secure upload server and the licence token server, which cannot be had. It is
 * a JDK HttpServer on 127.0.0.1, written from the callers in com.alreza.net (AsyncRequest,
 * NetworkManager):
 * - every POST to /<type> (a multipart/form-data body) stores its String fields in
 *   <folder>/<type>-<n>/fields.txt (one name=value a line) and its files beside it under their
 *   file names, and answers 200 with the "alreza" and "Server-Time" headers and a short text of
 *   what it stored;
 * - GET /app/<package>/token stands for the licence server: it always refuses with 403, since no
 *   valid licence token can be made;
 * - anything else gets 404.
 * Run alone: java -cp target/test-classes com.alreza.stubs.ServerStandIn <port> <folder>
 */
package com.alreza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerStandIn {

    private static final Pattern TOKEN_PATH = Pattern.compile("/app/[^/]+/token");
    private static final Pattern TYPE_PATH = Pattern.compile("/([A-Za-z0-9_]+)");
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final File folder;
    private final AtomicInteger stored = new AtomicInteger();

    private ServerStandIn(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on 127.0.0.1:port (0 picks a free port) storing into folder. */
    public static ServerStandIn start(int port, File folder) throws IOException {
        ServerStandIn s = new ServerStandIn(port, folder);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give NetworkManager.setServerURLAndTimeout or requestToken. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher type = TYPE_PATH.matcher(path);
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && TOKEN_PATH.matcher(path).matches()) {
                answer(ex, 403, "refused: this licence server stand-in issues no token\n", false);
            } else if ("POST".equals(ex.getRequestMethod()) && type.matches()) {
                String ctype = ex.getRequestHeaders().getFirst("Content-Type");
                answer(ex, 200, store(type.group(1), ctype, body), true);
            } else {
                answer(ex, 404, "not found\n", false);
            }
        } catch (RuntimeException | IOException e) {
            answer(ex, 500, e + "\n", false);
        } finally {
            ex.close();
        }
    }

    private static void answer(HttpExchange ex, int code, String text, boolean identify) throws IOException {
        if (identify) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            ex.getResponseHeaders().set("alreza", "stand-in");
            ex.getResponseHeaders().set("Server-Time", f.format(new Date()));
        }
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Parses a multipart/form-data body and stores its parts; returns what was stored. */
    private String store(String type, String contentType, byte[] body) throws IOException {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0)
            throw new IOException("not multipart/form-data: " + contentType);
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        File dir = new File(folder, type + "-" + stored.incrementAndGet());
        Files.createDirectories(dir.toPath());
        StringBuilder fields = new StringBuilder();
        StringBuilder report = new StringBuilder("stored " + dir.getName() + ":");
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0)
                throw new IOException("unterminated multipart body");
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next)
                throw new IOException("part without headers");
            String headers = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            int end = next - 2; // the CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(end, headEnd + 4));
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (file.find()) {
                String fn = new File(file.group(1)).getName();
                Files.write(new File(dir, fn.isEmpty() ? "file" : fn).toPath(), content);
                report.append(" file ").append(fn).append(" (").append(content.length).append(" bytes)");
            } else if (name.find()) {
                fields.append(name.group(1)).append('=')
                        .append(new String(content, StandardCharsets.ISO_8859_1)).append('\n');
                report.append(" field ").append(name.group(1));
            }
            at = next;
        }
        Files.write(new File(dir, "fields.txt").toPath(), fields.toString().getBytes(StandardCharsets.ISO_8859_1));
        return report.append('\n').toString();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++)
                if (hay[i + j] != needle[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: ServerStandIn <port> <folder>");
            System.exit(2);
        }
        ServerStandIn s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Server stand-in on " + s.url() + ", storing into " + args[1]);
    }
}
