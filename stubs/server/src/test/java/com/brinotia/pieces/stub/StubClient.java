/* Test helper: starts the backend stand-in on a free loopback port and posts JSON to it. */
package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.InetAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

final class StubClient implements AutoCloseable {
    final StubServer server;
    final String base;
    final HttpClient http = HttpClient.newHttpClient();

    StubClient() throws Exception {
        server = new StubServer(Path.of("data"), Files.createTempDirectory("stub-test"), "YOUR_AES_KEY_16B");
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.start(0);
    }

    /** The whole envelope {code, message, data}. */
    JSONObject post(String path, Object... kv) throws Exception {
        String body = JSON.toJSONString(StubServer.obj(kv));
        var req = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return JSON.parseObject(http.send(req, HttpResponse.BodyHandlers.ofString()).body());
    }

    JSONObject get(String url) throws Exception {
        return JSON.parseObject(http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    @Override
    public void close() { server.stop(); }
}
