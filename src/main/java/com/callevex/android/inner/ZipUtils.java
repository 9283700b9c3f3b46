package com.callevex.android.inner;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a zip archive into a directory named after it with the .zip or .ZIP text removed and
 * returns that directory's path. Entries are copied one at a time through a 1 KB buffer, missing
 * directories are created, and entries whose canonical path falls outside the target are skipped.
 * A failure during extraction is logged and returns null, while a missing input file is thrown.
 */
public final class ZipUtils {
    public static String unzip(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File file = new File(fileName);
        if (file.exists()) {
            ZipFile zipFile = null;
            try {
                // Every occurrence is removed, not only a trailing suffix, and the match is
                // case-sensitive, e.g. a.zip.old.zip becomes a.old while a.Zip stays unchanged.
                String targetDir = StringsKt.replace(StringsKt.replace(fileName, ".zip", "", false), ".ZIP", "", false);
                zipFile = new ZipFile(fileName);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                if (entries != null) {
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        if (entry != null) {
                            // Names are joined exactly as stored, and the canonical check below
                            // resolves .. segments; its trailing separator stops a sibling such as
                            // out2 from matching out.
                            File outFile = new File(targetDir + File.separator + entry.getName());
                            // Skip entries that would be written outside the target directory.
                            if (!outFile.getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
                                continue;
                            }
                            if (entry.isDirectory()) {
                                outFile.mkdirs();
                            } else {
                                // Parent directories are created here for files whose directory
                                // entry comes later in the archive or is missing.
                                if (!outFile.getParentFile().exists()) {
                                    outFile.getParentFile().mkdirs();
                                }
                                // createNewFile leaves an existing file in place, and
                                // FileOutputStream then truncates it, so extracting again
                                // overwrites earlier output.
                                outFile.createNewFile();
                                InputStream inputStream = zipFile.getInputStream(entry);
                                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                                // Copies in 1024-byte chunks until read returns -1, e.g. a
                                // 2500-byte entry is written as 1024, 1024 and 452 bytes.
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                }
                                inputStream.close();
                                fileOutputStream.close();
                            }
                        }
                    }
                }
                // The directory path is returned even when the archive had no entries or every
                // entry was skipped.
                return targetDir;
            } catch (Exception e) {
                // Any exception, such as an IO error partway through, gives null, and files
                // already written stay on disk.
                AbstractLogHolder.logger.error("zipUncompress exception!", e);
                return null;
            } finally {
                // The archive is closed on every path, and any error from closing it is ignored.
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            // A missing file throws a checked Exception through sneakyThrow instead of returning
            // null, even though unzip declares no throws clause.
            throw sneakyThrow(new Exception(file.getPath() + " file not exist"));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
