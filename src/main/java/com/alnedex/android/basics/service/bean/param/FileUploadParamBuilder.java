/*
 * Fluent builder that gathers the fields of a file upload request and copies them into a new
 * FileUploadParam. Each with method stores one value and returns the same builder, so calls can
 * chain in any order. aFileUploadParam is the only way to get an instance. build may be called
 * more than once, and each call yields a separate object from the values held at that moment.
 */
package com.alnedex.android.basics.service.bean.param;

import android.net.Uri;

import java.io.File;

public final class FileUploadParamBuilder {
    String fileKey;
    File file;
    Integer fileType;
    String format;
    String mimeType;
    Uri uri;
    /**
     * Primitive fields, so if their setters are never called, build passes 0 for them, while the
     * object fields pass null.
     */
    int type;
    long uid;
    String biz;

    private FileUploadParamBuilder() {
    }

    public static FileUploadParamBuilder aFileUploadParam() {
        return new FileUploadParamBuilder();
    }

    public FileUploadParamBuilder withFileKey(String fileKey) {
        this.fileKey = fileKey;
        return this;
    }

    public FileUploadParamBuilder withFile(File file) {
        this.file = file;
        return this;
    }

    public FileUploadParamBuilder withFileType(Integer fileType) {
        this.fileType = fileType;
        return this;
    }

    public FileUploadParamBuilder withFileFormat(String format) {
        this.format = format;
        return this;
    }

    public FileUploadParamBuilder withMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public FileUploadParamBuilder withUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public FileUploadParamBuilder withType(int type) {
        this.type = type;
        return this;
    }

    public FileUploadParamBuilder withUid(long uid){
        this.uid = uid;
        return this;
    }

    public FileUploadParamBuilder withFileBiz(String biz){
        this.biz = biz;
        return this;
    }

    /**
     * Copies every field, set or not, into a fresh object, so reassigning a builder field
     * afterwards does not change a param already built.
     */
    public FileUploadParam build() {
        FileUploadParam fileUploadParam = new FileUploadParam();
        fileUploadParam.setFile(file);
        fileUploadParam.setUri(uri);
        fileUploadParam.setBiz(biz);
        fileUploadParam.setFileKey(fileKey);
        fileUploadParam.setMimeType(mimeType);
        fileUploadParam.setFileType(fileType);
        fileUploadParam.setFormat(format);
        fileUploadParam.setUid(uid);
        fileUploadParam.setType(type);
        return fileUploadParam;
    }
}
