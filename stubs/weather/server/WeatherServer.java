package weather.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the weather server, which can't be reached here: a small HTTP server on 127.0.0.1
 * that answers GET /NAME with the file NAME of its folder (files/ beside this class holds the
 * answers made for runs), and 404 for any other path. A run points WallpaperStore.weatherServer at
 * {@link #baseUrl()}.
 */
public final class WeatherServer implements Runnable {
    private final ServerSocket socket;
    private final File folder;

    public WeatherServer(File folder) throws IOException {
        this.folder = folder;
        this.socket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "weather-server");
        thread.setDaemon(true);
        thread.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String[] request = String.valueOf(in.readLine()).split(" ");
                String path = request.length > 1 ? request[1].replaceFirst("\\?.*", "").substring(1) : "";
                File file = new File(folder, path);
                boolean found = !path.isEmpty() && !path.contains("..") && file.isFile();
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(((found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found")
                        + "\r\nContent-Type: application/json\r\nContent-Length: " + body.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // A closed server ends the loop; a broken client is dropped.
            }
        }
    }
}
