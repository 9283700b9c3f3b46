/*
 * Wraps another DataSource2 and decrypts its bytes with AES in CBC mode, using a key and IV fixed
 * at construction. open builds the cipher and a CipherInputStream over an UpstreamInputStream on
 * the upstream source, read pulls decrypted bytes from that stream, and close releases the
 * upstream. URI, headers and transfer listeners pass straight through to the upstream. Calls must
 * run open, then read, then close.
 */
package com.callevex.android.inner;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DecryptingDataSource implements DataSource2 {
    public final byte[] iv;
    public final byte[] key;
    public final DataSource2 upstream;
    public CipherInputStream cipherStream;

    public DecryptingDataSource(DataSource2 dataSource, byte[] key, byte[] iv) {
        this.upstream = dataSource;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final void close() throws UpstreamCloseException, StreamStateException, ContentParseException, TransferException, SinkException {
        // cipherStream is non-null only between open and close, so the upstream is closed once;
        // closing before open or closing twice does nothing.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(SourceSpec spec) throws OpenFailedException, MalformedContentException, UnsupportedEncodingException {
        Cipher cipher;
        try {
            // A missing algorithm or padding becomes an unchecked RuntimeException, since open
            // declares only the source's own checked exceptions.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        try {
            // Mode 2 is Cipher.DECRYPT_MODE; a key or IV of the wrong length makes init throw,
            // which is rethrown unchecked.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            DataSource2 dataSource = this.upstream;
            UpstreamInputStream inputStream = new UpstreamInputStream(dataSource, spec);
            this.cipherStream = new CipherInputStream(inputStream, cipher);
            // The cipher stream is stored before the upstream is opened, and -1 is returned in
            // every case, so no decrypted length is reported.
            inputStream.open();
            return -1;
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e2) {
            throw new RuntimeException(e2);
        }
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void addTransferListener(MarkerInterface4 listener) {
        listener.getClass();
        this.upstream.addTransferListener(listener);
    }

    @Override
    public final int read(byte[] bytesArray, int offset, int length) {
        try {
            // Throws a NullPointerException if read runs before open; any result below zero is
            // reported as -1.
            this.cipherStream.getClass();
            int i = this.cipherStream.read(bytesArray, offset, length);
            if (i < 0) {
                return -1;
            }
            return i;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the cipher stream without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
