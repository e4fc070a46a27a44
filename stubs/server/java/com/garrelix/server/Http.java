/*
 * Runs a loopback-only HTTP/1.1 server. start() must be called before port() or stop(). It opens
 * the listening socket and a pool of daemon threads. One pooled task accepts connections, and each
 * accepted socket is served on its own task until the client closes it, asks not to keep the
 * connection alive, or sends a request line that does not have three parts. Each request is parsed
 * into a Request, with the path and query split at the first '?' and the body read by
 * Content-Length or chunked coding. The Request is passed to the Handler, and an exception it
 * throws becomes a 500 reply carrying the exception's text. stop() closes the listening socket,
 * then each socket still in the shared open set, then shuts the pool down. multipart() and param()
 * are static helpers that the handler applies to request bodies and header values.
 */
package com.garrelix.server;

// Stand-in: part of the replacement for the app's backend server, which cannot be had. It is not
// part of the app. A small HTTP/1.1 server on a plain ServerSocket, because the JDK's HttpServer
// changes the spelling of reply header names ("AuthToken" -> "Authtoken") and the app reads them
// case-sensitively.

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Minimal HTTP/1.1 server on localhost: keep-alive, Content-Length or chunked request bodies,
 * "Expect: 100-continue", replies always with Content-Length; plus a multipart/form-data parser.
 */
class Http {

    /** An HTTP request: header names in lower case. */
    static final class Request {
        String method;
        String path;
        String query = "";
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An HTTP reply: header names are sent exactly as put. */
    static final class Response {
        final int code;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** What answers the requests. */
    interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** One part of a multipart/form-data body; fileName is null for a text part. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;

        /** The text of a text part, decoded by its charset (ISO-8859-1 by default). */
        String text() {
            String charset = param(contentType, "charset");
            return new String(bytes, charset == null ? StandardCharsets.ISO_8859_1 : Charset.forName(charset));
        }
    }

    private final Handler handler;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<Socket>());
    private ServerSocket serverSocket;
    private ExecutorService pool;

    Http(Handler handler) {
        this.handler = handler;
    }

    void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket s = serverSocket.accept();
                    open.add(s);
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void stop() throws IOException {
        serverSocket.close();
        synchronized (open) {
            for (Socket s : open)
                s.close();
        }
        pool.shutdownNow();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null)
                    return;
                if (line.isEmpty())
                    continue;
                String[] requestLine = line.split(" ");
                if (requestLine.length != 3)
                    return;
                Request request = new Request();
                request.method = requestLine[0];
                String target = requestLine[1];
                int q = target.indexOf('?');
                request.path = q < 0 ? target : target.substring(0, q);
                if (q >= 0)
                    request.query = target.substring(q + 1);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0)
                        request.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                if ("chunked".equalsIgnoreCase(request.header("Transfer-Encoding")))
                    request.body = readChunked(in);
                else if (request.header("Content-Length") != null)
                    request.body = readFully(in, Integer.parseInt(request.header("Content-Length")));
                Response response;
                try {
                    response = handler.handle(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = new Response(500, "text/plain; charset=utf-8",
                            String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                boolean keepAlive = "HTTP/1.1".equals(requestLine[2]) && !"close".equalsIgnoreCase(request.header("Connection"));
                write(out, response, keepAlive);
                if (!keepAlive)
                    return;
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            open.remove(socket);
        }
    }

    private static void write(OutputStream out, Response r, boolean keepAlive) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(r.code).append(' ').append(reason(r.code)).append("\r\n");
        head.append("Content-Type: ").append(r.contentType).append("\r\n");
        head.append("Content-Length: ").append(r.body.length).append("\r\n");
        head.append("Cache-Control: no-store\r\n");
        for (Map.Entry<String, String> h : r.headers.entrySet())
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(r.body);
        out.flush();
    }

    private static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            default: return "Internal Server Error";
        }
    }

    /** A line ended by CRLF (or LF), or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0)
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            if (c != '\r')
                line.write(c);
        }
        return line.toString("ISO-8859-1");
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = in.readNBytes(length);
        if (data.length < length)
            throw new IOException("body cut short");
        return data;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            String size = readLine(in);
            if (size == null)
                throw new IOException("body cut short");
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                    // trailers are ignored
                }
                return body.toByteArray();
            }
            body.write(readFully(in, n));
            readLine(in);
        }
    }

    /** A parameter of a header value such as {@code multipart/form-data; boundary=xyz}, or null. */
    static String param(String headerValue, String name) {
        if (headerValue == null)
            return null;
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + name + "=(\"([^\"]*)\"|[^;\\s]*)").matcher(headerValue);
        if (!m.find())
            return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    /** The parts of a multipart/form-data body. */
    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = param(contentType, "boundary");
        if (boundary == null)
            return parts;
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter may stand at the very start, without the CRLF before it
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int start = pos + delimiter.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headEnd < 0 ? start : headEnd + 4);
            if (headEnd < 0 || next < 0)
                break;
            Part part = new Part();
            for (String h : new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1).split("\r\n")) {
                int colon = h.indexOf(':');
                if (colon < 0)
                    continue;
                String name = h.substring(0, colon).trim();
                String value = h.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Content-Disposition")) {
                    part.name = param(value, "name");
                    part.fileName = param(value, "filename");
                } else if (name.equalsIgnoreCase("Content-Type")) {
                    part.contentType = value;
                }
            }
            part.bytes = Arrays.copyOfRange(body, headEnd + 4, next);
            if (part.name != null)
                parts.add(part);
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
