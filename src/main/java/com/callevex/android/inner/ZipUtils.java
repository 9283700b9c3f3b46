package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {
    /**
     * Extracts into a directory named after the archive with .zip/.ZIP removed, e.g. /a/b.zip into
     * /a/b. Returns that path, or null on any error while extracting.
     */
    public static String unzip(String str) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        File file = new File(str);
        if (file.exists()) {
            ZipFile zipFile = null;
            try {
                String q0 = StringsKt.replace(StringsKt.replace(str, ".zip", "", false), ".ZIP", "", false);
                zipFile = new ZipFile(str);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                if (entries != null) {
                    while (entries.hasMoreElements()) {
                        ZipEntry nextElement = entries.nextElement();
                        if (nextElement != null) {
                            File file2 = new File(q0 + File.separator + nextElement.getName());
                            // Skip entries that would be written outside the target directory.
                            if (!file2.getCanonicalPath().startsWith(new File(q0).getCanonicalPath() + File.separator)) {
                                continue;
                            }
                            if (nextElement.isDirectory()) {
                                file2.mkdirs();
                            } else {
                                if (!file2.getParentFile().exists()) {
                                    file2.getParentFile().mkdirs();
                                }
                                file2.createNewFile();
                                InputStream inputStream = zipFile.getInputStream(nextElement);
                                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                // Copies in 1 KB chunks. read returns -1 at the end of the entry.
                                byte[] bArr = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(bArr);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(bArr, 0, read);
                                }
                                inputStream.close();
                                fileOutputStream.close();
                            }
                        }
                    }
                }
                return q0;
            } catch (Exception e) {
                AbstractLogHolder.logger.error("zipUncompress exception!", e);
                return null;
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            // A missing archive raises an undeclared checked Exception instead of returning null.
            throw sneakyThrow(new Exception(file.getPath() + " file not exist"));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
