/*
 * Stands in for the app's backend: the file host's upload (multipart field "file", as the app's
 * FileAPI sends it), with uploads and generated files stored on disk and served back by URL.
 */
package com.brinotia.pieces.stub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import static com.brinotia.pieces.stub.StubServer.*;

final class FileRoutes {
    static final int MAX_BYTES = 50 << 20;
    static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "wav", "audio/wav", "mp3", "audio/mpeg", "mp4", "video/mp4", "json", "application/json", "pcm", "audio/L16");

    private FileRoutes() {}

    static void install(StubServer s) {
        s.route(r -> {
            Part file = r.parts.get("file") != null ? r.parts.get("file") : r.parts.values().stream().findFirst().orElse(null);
            check(file != null && file.data().length > 0, BAD, "no file");
            check(file.data().length <= MAX_BYTES, 413, "file too large");
            String ext = ext(file.filename().isEmpty() ? "x." + r.str("format") : file.filename());
            long id = s.nextId();
            String name = "up-" + id + (ext.isEmpty() ? "" : "." + ext);
            Files.write(s.filesDir.resolve(name), file.data());
            s.table("files").put(name, obj("uid", s.uidOrZero(r), "biz", r.str("biz"), "type", r.str("type"), "size", file.data().length, "time", now()));
            long duration = 0;
            if (ext.equals("wav")) {
                try { duration = AiRoutes.parseWav(file.data()).millis(); } catch (ApiError notPcm) { /* no length */ }
            }
            return obj("img", s.fileUrl(name), "path", name, "duration", duration, "is_sen", false, "content", "", "size", file.data().length);
        }, "/user/file/upload");

        s.route(r -> serve(s.filesDir, r.path.substring("/files/".length())), "/files/");
        s.route(r -> serve(s.staticDir, r.path.substring("/static/".length())), "/static/");
    }

    static String ext(String name) {
        int dot = name.lastIndexOf('.');
        String e = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        return e.matches("[a-z0-9]{1,5}") ? e : "";
    }

    static Raw serve(Path dir, String name) throws Exception {
        check(name.matches("[A-Za-z0-9._-]+") && !name.startsWith("."), NOT_FOUND, "file not found");
        Path p = dir.resolve(name);
        check(Files.isRegularFile(p), NOT_FOUND, "file not found");
        return new Raw(TYPES.getOrDefault(ext(name), "application/octet-stream"), Files.readAllBytes(p));
    }
}
