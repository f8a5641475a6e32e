/*
 * Stand-in for the app's backend, which can't be had: the listening socket in front of the JDK's
 * HTTP server. The app sends some requests as "//a/..." (a base URL ending in "/" joined with a
 * path starting with "/"), which the JDK server refuses as ambiguous, so this door collapses the
 * slashes of every request line and passes the bytes on unchanged otherwise.
 */
package stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Accepts on the public port; per connection, forwards each request (line rewritten, headers and
 * body as sent, Content-Length or chunked) to the inner server and copies its replies back.
 */
final class FrontDoor {
    private final ServerSocket socket;
    private final int innerPort;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-front");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running = true;

    /** Open client connections, closed on stop so kept-alive ones don't outlive the server. */
    private final Set<Socket> clients = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());

    FrontDoor(int port, int innerPort) throws IOException {
        this.socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        this.innerPort = innerPort;
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        Thread acceptor = new Thread(() -> {
            while (running) {
                try {
                    final Socket client = socket.accept();
                    clients.add(client);
                    pool.execute(() -> serve(client));
                } catch (IOException e) {
                    if (running) {
                        e.printStackTrace();
                    }
                }
            }
        }, "backend-accept");
        acceptor.start();
    }

    void stop() {
        running = false;
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Socket c : clients) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        pool.shutdownNow();
    }

    private void serve(Socket client) {
        try (Socket c = client; Socket inner = new Socket("127.0.0.1", innerPort)) {
            final InputStream fromInner = inner.getInputStream();
            final OutputStream toClient = c.getOutputStream();
            final CountDownLatch repliesDone = new CountDownLatch(1);
            pool.execute(() -> {
                try {
                    copy(fromInner, toClient);
                } catch (IOException ignored) {
                    // connection closed
                } finally {
                    try {
                        c.shutdownOutput();
                    } catch (IOException ignored) {
                        // already closed
                    }
                    repliesDone.countDown();
                }
            });
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = inner.getOutputStream();
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                out.write((rewrite(line) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                long length = 0;
                boolean chunked = false;
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-length:")) {
                        length = Long.parseLong(h.substring(15).trim());
                    } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                        chunked = true;
                    }
                    out.write((h + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                if (chunked) {
                    copyChunked(in, out);
                } else {
                    copyN(in, out, length);
                }
                out.flush();
            }
            inner.shutdownOutput();
            // let the last replies reach the client before both sockets close
            repliesDone.await(60, TimeUnit.SECONDS);
        } catch (IOException | InterruptedException ignored) {
            // the client went away
        } finally {
            clients.remove(client);
        }
    }

    /** "POST //a//b?x HTTP/1.1" becomes "POST /a/b?x HTTP/1.1". */
    static String rewrite(String requestLine) {
        String[] parts = requestLine.split(" ", 3);
        if (parts.length < 2 || !parts[1].startsWith("/")) {
            return requestLine;
        }
        String target = parts[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String rest = q < 0 ? "" : target.substring(q);
        parts[1] = path.replaceAll("/{2,}", "/") + rest;
        return String.join(" ", parts);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) >= 0) {
            if (ch == '\n') {
                byte[] bytes = b.toByteArray();
                int n = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                return new String(bytes, 0, n, StandardCharsets.ISO_8859_1);
            }
            b.write(ch);
        }
        return b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static void copyN(InputStream in, OutputStream out, long n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (r < 0) {
                throw new IOException("body cut short");
            }
            out.write(buf, 0, r);
            n -= r;
        }
    }

    private static void copyChunked(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String sizeLine = readLine(in);
            if (sizeLine == null) {
                throw new IOException("chunk cut short");
            }
            out.write((sizeLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            int semi = sizeLine.indexOf(';');
            long size = Long.parseLong((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
            if (size == 0) {
                String trailer;
                while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                    out.write((trailer + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            copyN(in, out, size + 2);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int r;
        while ((r = in.read(buf)) >= 0) {
            out.write(buf, 0, r);
            out.flush();
        }
    }
}
