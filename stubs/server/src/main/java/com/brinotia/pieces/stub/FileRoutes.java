/*
 * Stands in for the app's backend: the file host's upload (multipart field "file", as the app's
 * FileAPI sends it), with uploads and generated files stored on disk and served back by URL; and
 * for the image cutout service, which keys out the picture's background colour.
 */
package com.brinotia.pieces.stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import javax.imageio.ImageIO;

import static com.brinotia.pieces.stub.StubServer.*;
import static java.nio.charset.StandardCharsets.UTF_8;

final class FileRoutes {
    static final int MAX_BYTES = 50 << 20;
    static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "wav", "audio/wav", "mp3", "audio/mpeg", "mp4", "video/mp4", "json", "application/json", "pcm", "audio/L16");

    private FileRoutes() {}

    static void install(StubServer s) {
        s.route(r -> {
            Part file = filePart(r);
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

        // the image cutout service (ImageCutoutApi): pixels near the top-left corner's colour become transparent
        s.route(r -> {
            Part file = filePart(r);
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(file.data()));
            check(in != null, BAD, "not an image");
            BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
            int bg = in.getRGB(0, 0);
            for (int y = 0; y < in.getHeight(); y++) {
                for (int x = 0; x < in.getWidth(); x++) {
                    int c = in.getRGB(x, y);
                    int d = Math.abs((c >> 16 & 255) - (bg >> 16 & 255)) + Math.abs((c >> 8 & 255) - (bg >> 8 & 255)) + Math.abs((c & 255) - (bg & 255));
                    out.setRGB(x, y, d < 48 ? 0 : c | 0xff000000);
                }
            }
            String name = "cut-" + s.nextId() + ".png";
            ImageIO.write(out, "png", s.filesDir.resolve(name).toFile());
            return s.fileUrl(name);
        }, "/matting");
        s.route(r -> serve(s.filesDir, r.path.substring("/files/".length())), "/files/");
        s.route(r -> {
            Raw raw = serve(s.staticDir, r.path.substring("/static/".length()));
            // static JSON (skeletons, skins, scene descriptions) names other static files by ${base} URLs, as the catalogue does
            return !r.path.endsWith(".json") || raw.status() != OK ? raw
                    : new Raw(raw.type(), new String(raw.bytes(), UTF_8).replace("${base}", r.base).getBytes(UTF_8));
        }, "/static/");
    }

    /** The multipart field "file", else the first part; refused when there is none or it is empty. */
    static Part filePart(Req r) {
        Part file = r.parts.get("file") != null ? r.parts.get("file") : r.parts.values().stream().findFirst().orElse(null);
        check(file != null && file.data().length > 0, BAD, "no file");
        return file;
    }

    static String ext(String name) {
        int dot = name.lastIndexOf('.');
        String e = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        return e.matches("[a-z0-9]{1,5}") ? e : "";
    }

    /** A stored file; a missing one answers HTTP 404, so that a download does not keep an error body as the file. */
    static Raw serve(Path dir, String name) throws Exception {
        Path p = dir.resolve(name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !Files.isRegularFile(p)) {
            return new Raw("text/plain; charset=utf-8", "file not found".getBytes(UTF_8), NOT_FOUND);
        }
        return new Raw(TYPES.getOrDefault(ext(name), "application/octet-stream"), Files.readAllBytes(p));
    }
}
