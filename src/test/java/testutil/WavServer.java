/*
 * Serves one generated WAV file from an HTTP server on the loopback interface and a free port.
 * Each request to any path gets the same 30-second tone at 8 kHz, and requests counts the requests
 * made. Callers build a stream address with url and shut the server down with stop.
 */
package testutil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

/** A radio stream on this machine: 16-bit mono PCM WAV (raw PCM needs no decoder), 30 s long. */
public final class WavServer {
    private final HttpServer http;
    public final AtomicInteger requests = new AtomicInteger();

    public WavServer() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] wav = wav(8000, 30);
        http.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.getResponseHeaders().set("icy-br", "128");
            // Announcing the exact length means the body is sent with a fixed length and not
            // chunked.
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav);
            } catch (IOException closedByPlayer) {
                // the player may stop reading
            }
        });
        http.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        http.stop(0);
    }

    private static byte[] wav(int rate, int seconds) {
        // Two bytes per 16-bit mono sample: 8000 Hz for 30 s gives 480000 data bytes, and the file
        // adds 44 header bytes.
        int data = rate * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The standard 44-byte header: the RIFF size is 36 plus the data length, followed by
        // format 1 (PCM), one channel, the sample rate, a byte rate of rate*2, a block align of 2
        // and 16 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        for (int i = 0; i < rate * seconds; i++) {
            // A sine that steps 0.3 radians per sample, about 382 Hz at 8000 Hz, with an amplitude
            // of 3000.
            b.putShort((short) (Math.sin(i * 0.3) * 3000));
        }
        return b.array();
    }
}
