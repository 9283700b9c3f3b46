/*
 * Abstract HTTP request body with static create factories for ByteString, File, String and
 * byte-array content. Each factory takes the media type either after the content or, in the
 * @DrawEntryPoint forms, before it. File and ByteString content becomes a FileOrBytesRequestBody,
 * while String and byte-array content goes to RequestBodyCompanion helpers. Subclasses supply
 * contentLength, contentType and writeTo, and may override the duplex and one-shot flags.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public abstract class RequestBody {
    public static final RequestBodyCompanion Companion = new RequestBodyCompanion();

    /**
     * Passes 1 to FileOrBytesRequestBody for ByteString content; the File overloads pass 0.
     */
    public static final RequestBody create(ByteString toRequestBody, MediaType contentType) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(toRequestBody, "<this>");
        return new FileOrBytesRequestBody(contentType, toRequestBody, 1);
    }

    public static final RequestBody create(File toRequestBody, MediaType contentType) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(toRequestBody, "<this>");
        return new FileOrBytesRequestBody(contentType, toRequestBody, 0);
    }

    public static final RequestBody create(String toRequestBody, MediaType mediaType) {
        Companion.getClass();
        return RequestBodyCompanion.createFromString(toRequestBody, mediaType);
    }

    public static final RequestBody create(byte[] toRequestBody) {
        RequestBodyCompanion requestBodyCompanion = Companion;
        requestBodyCompanion.getClass();
        Intrinsics.checkNotNullParameter(toRequestBody, "<this>");
        // Delegates to createDefault with a null media type and 0; the byte-array overloads differ
        // only in which arguments they supply and in the final number passed.
        return RequestBodyCompanion.createDefault(requestBodyCompanion, toRequestBody, null, 0, 7);
    }

    public static final RequestBody create(byte[] toRequestBody, MediaType mediaType) {
        RequestBodyCompanion requestBodyCompanion = Companion;
        requestBodyCompanion.getClass();
        Intrinsics.checkNotNullParameter(toRequestBody, "<this>");
        return RequestBodyCompanion.createDefault(requestBodyCompanion, toRequestBody, mediaType, 0, 6);
    }

    public static final RequestBody create(byte[] toRequestBody, MediaType mediaType, int i) {
        RequestBodyCompanion requestBodyCompanion = Companion;
        requestBodyCompanion.getClass();
        Intrinsics.checkNotNullParameter(toRequestBody, "<this>");
        return RequestBodyCompanion.createDefault(requestBodyCompanion, toRequestBody, mediaType, i, 4);
    }

    public static final RequestBody create(byte[] toRequestBody, MediaType mediaType, int i, int i2) {
        Companion.getClass();
        return RequestBodyCompanion.createFromBytes(mediaType, toRequestBody, i, i2);
    }

    @DrawEntryPoint
    public static final RequestBody create(MediaType mediaType, ByteString content) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(content, "content");
        return new FileOrBytesRequestBody(mediaType, content, 1);
    }

    @DrawEntryPoint
    public static final RequestBody create(MediaType mediaType, File file) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(file, "file");
        return new FileOrBytesRequestBody(mediaType, file, 0);
    }

    @DrawEntryPoint
    public static final RequestBody create(MediaType mediaType, String content) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(content, "content");
        return RequestBodyCompanion.createFromString(content, mediaType);
    }

    @DrawEntryPoint
    public static final RequestBody create(MediaType mediaType, byte[] content) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(content, "content");
        // Covers the whole array, starting at 0 with content.length last, so an empty array yields
        // createFromBytes(mediaType, content, 0, 0).
        return RequestBodyCompanion.createFromBytes(mediaType, content, 0, content.length);
    }

    @DrawEntryPoint
    public static final RequestBody create(MediaType mediaType, byte[] content, int i) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(content, "content");
        // Passes the given int along with the array's full length as the last argument.
        return RequestBodyCompanion.createFromBytes(mediaType, content, i, content.length);
    }

    @DrawEntryPoint
    public static final RequestBody create(MediaType mediaType, byte[] content, int i, int i2) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(content, "content");
        return RequestBodyCompanion.createFromBytes(mediaType, content, i, i2);
    }

    public abstract long contentLength();

    public abstract MediaType contentType();

    /**
     * Defaults to false; subclasses override it to declare a duplex body.
     */
    public boolean isDuplex() {
        return false;
    }

    /**
     * Defaults to false; subclasses that can be written only once override it.
     */
    public boolean isOneShot() {
        return false;
    }

    /**
     * Subclasses write the body's bytes into the given sink.
     */
    public abstract void writeTo(BufferedSink bufferedSink);
}
