/*
 * Builds one multipart/form-data POST on an HttpURLConnection and reads its text answer. Calls go
 * in this order: setHeader, then any addParam and attachFile calls, then readResponse once. The
 * first write opens the output stream, which fixes the headers, and readResponse writes the
 * closing boundary and closes the body.
 */
package http;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.UUID;

/**
 * A multipart/form-data POST (the avatar upload): headers, text fields and one file, then the answer's lines.
 */
public final class HttpRequest {
    /**
     * Multipart framing requires CRLF line ends.
     */
    static final String LINE = "\r\n";

    final HttpURLConnection connection;
    /**
     * A random boundary makes it unlikely that the same bytes occur inside a field value or the
     * file.
     */
    final String boundary = "===" + UUID.randomUUID() + "===";
    /**
     * Opened on the first write by body(), and closed by readResponse.
     */
    OutputStream body;

    public HttpRequest(String requestUrl) throws IOException {
        connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    /**
     * Must come before any addParam or attachFile, because HttpURLConnection does not accept new
     * request properties once the output stream is open.
     */
    public void setHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    OutputStream body() throws IOException {
        if (body == null) {
            body = connection.getOutputStream();
        }
        return body;
    }

    void write(String text) throws IOException {
        body().write(text.getBytes(StandardCharsets.UTF_8));
    }

    public void addParam(String name, String value) throws IOException {
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE
                + "Content-Type: text/plain; charset=UTF-8" + LINE + LINE + value + LINE);
    }

    public void attachFile(File file) throws IOException {
        // The file always goes under the form field "image"; the part has no encoding, so raw
        // bytes follow the blank line.
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"image\"; filename=\"" + file.getName() + "\""
                + LINE + "Content-Type: application/octet-stream" + LINE + LINE);
        // The whole file is read into memory before it is written.
        body().write(Files.readAllBytes(file.toPath()));
        write(LINE);
    }

    /** Ends the request and reads the answer line by line; a failed status throws. */
    public ArrayList readResponse() throws IOException {
        // The closing boundary ends in "--"; after it, the stream is closed and no further part
        // can be added.
        write("--" + boundary + "--" + LINE);
        body().close();
        int status = connection.getResponseCode();
        // Any status other than 200 counts as failure, including other 2xx codes, and the
        // connection is dropped before the throw.
        if (status != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("Server returned status " + status);
        }
        ArrayList lines = new ArrayList();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            // Lines are collected without their line terminators.
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        } finally {
            connection.disconnect();
        }
        return lines;
    }
}
