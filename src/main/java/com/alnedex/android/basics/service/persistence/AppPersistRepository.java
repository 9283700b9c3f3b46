package com.alnedex.android.basics.service.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService;
import com.alnedex.android.basics.service.instance.InstanceContext;
import com.callevex.android.inner.SchedulerCompanion;
import com.callevex.android.inner.AppContextProvider;
import com.callevex.android.inner.FileDeleteUtil;
import com.callevex.android.inner.ViewActionDelegate;
import com.callevex.android.inner.PersistTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps preferences in the private "application" SharedPreferences and files under the external
 * files dir, in "persist" and "app/temp".
 */
public class AppPersistRepository extends BaseSingleInstanceService {
    public static final Logger logger = LoggerFactory.getLogger(AppPersistRepository.class);
    public SharedPreferences sharedPreferences;
    public File persistDir;

    /**
     * holds the app temp directory, which is emptied on every start
     */
    public ViewActionDelegate tempFiles;

    public AppPersistRepository() {
        new HashMap<>();
    }

    public static AppPersistRepository getInstance2() {
        return InstanceContext.get().getInstance(AppPersistRepository.class);
    }

    public static AppPersistRepository getInstance() {
        return getInstance2();
    }

    public static AppPersistRepository get() {
        return getInstance2();
    }

    /**
     * The folder all persisted files live in (persistDir).
     */
    public final File getBaseDir() {
        return persistDir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = AppContextProvider.get();
        sharedPreferences = context.getSharedPreferences("application", Context.MODE_PRIVATE);

        // If getExternalFilesDir returns null, File treats "persist" as a relative path.
        persistDir = new File(context.getExternalFilesDir(null),"persist");
        new File(context.getExternalFilesDir(null),"Share");

        ViewActionDelegate delegate = new ViewActionDelegate(12);
        delegate.value = new File("");
        tempFiles = delegate;

        // This must run after persistDir is assigned, because ensurePersistDir dereferences it.
        ensurePersistDir();

        ViewActionDelegate temp = tempFiles;
        File appDir = new File(context.getExternalFilesDir(null), "app");
        File tempDir = new File(appDir, "temp");
        temp.value = tempDir;
        // A missing temp dir only needs creating. The early return skips the recursive delete.
        if (!tempDir.exists()) {
            ((File) temp.value).mkdirs();
            return;
        }
        // clear what the previous run left behind
        FileDeleteUtil.deleteRecursively((File) temp.value);
        ((File) temp.value).mkdirs();
    }

    public final void putPrefAsync(String key, String json) {
        // An empty or null json is still scheduled here, unlike putPrefAsyncApply.
        SchedulerCompanion.schedule(new PersistTask(this, key, json, 0));
    }

    public final void putPrefAsyncApply(String key, String json) {
        // Empty or null json schedules nothing, so the stored value is left unchanged.
        if (TextUtils.isEmpty(json)) return;
        SchedulerCompanion.schedule(new PersistTask(this, key, json, 1));
    }

    public final String getPref(String key) {
        // A missing key reads as an empty string.
        return sharedPreferences.getString(key, "");
    }

    public final void removeKey(String key) {
        // commit() writes synchronously on the calling thread, and its success flag is only
        // logged.
        Boolean result = sharedPreferences.edit().remove(key).commit();
        logger.info("remove key {} result {} ", key, result);
    }

    public final void writeBytesAsync(String file, String json) {
        // Empty input is skipped. getBytes() encodes with the platform default charset.
        if (TextUtils.isEmpty(json)) return;
        byte[] bytes = json.getBytes();
        // Writes the bytes to the file named file under persistDir, replacing earlier content.
        SchedulerCompanion.schedule(() -> {
            ensurePersistDir();
            try (FileOutputStream out = new FileOutputStream(new File(persistDir, file))) {
                out.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Synchronous write on the caller's thread that replaces any existing file content. An
     * IOException is only printed, so the caller is not told.
     */
    public final void writeFile(String file, String data) {
        if (TextUtils.isEmpty(data)) return;
        ensurePersistDir();
        try (FileOutputStream outputStream = new FileOutputStream(new File(persistDir, file))) {
            outputStream.write(data.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The mkdirs result is not checked, so the returned directory may not exist.
     */
    public final File ensureDir(String subDir) {
        File dir = new File(persistDir, subDir);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * Creates missing parents and an empty file. If creation fails the File is still returned, so
     * callers should check exists().
     */
    public final File ensureFile(String subDir, String fileName) {
        File dir = new File(persistDir, subDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        if (!file.exists()) try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public final void ensurePersistDir() {
        if (!persistDir.exists()) persistDir.mkdirs();
    }


    public final File createAssembleFile(String name) {
        ViewActionDelegate temp = tempFiles;
        // Resolves to temp/zip_assemble/<name>. The parent is created from getParentFile(), so a
        // name with subfolders also works.
        File assembleFile = new File(((File) temp.value).getAbsolutePath() + "/zip_assemble/" + name);
        if (!assembleFile.getParentFile().exists()) assembleFile.getParentFile().mkdirs();
        try {
            // always start from an empty file
            if (assembleFile.exists()) assembleFile.delete();
            assembleFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assembleFile;
    }

    /**
     * Returns null both for a missing file and for a failed read. It also creates the persist dir
     * as a side effect.
     */
    public final String readFile(String file) {
        ensurePersistDir();
        try {
            File targetFile = new File(persistDir, file);
            if (!targetFile.exists()) return null;
            String curs = FileDeleteUtil.readText(targetFile);
            return curs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The stored preference value, or "" when there is none.
     */
    public final String get(String key) {
        return getPref(key);
    }

    public final String getString(String key) {
        return getPref(key);
    }

    /**
     * Stores value under key; apply() updates the in-memory table at once and writes in the
     * background, so a get() right after sees the new value.
     */
    public final void save(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public final void putString(String key, String value) {
        save(key, value);
    }

    public final void delete(String key) {
        removeKey(key);
    }

    public final void removePref(String key) {
        removeKey(key);
    }

    /**
     * Writes content to the persist file named key, on the caller's thread.
     */
    public final void saveToFile(String key, String content) {
        writeFile(key, content);
    }

    /**
     * The content of the persist file named key, or null when it is missing or unreadable.
     */
    public final String readFromFile(String key) {
        return readFile(key);
    }

    /**
     * Reads the persist file named key in the background and hands its content ("" when missing)
     * to consumer on that thread.
     */
    public final void readFromFile(String key, Consumer<String> consumer) {
        SchedulerCompanion.schedule(() -> {
            String content = readFile(key);
            consumer.accept(content == null ? "" : content);
        });
    }

    /**
     * A file under persistDir/subDir; the folder is created, the file is not.
     */
    public final File getFile(String subDir, String fileName) {
        return new File(ensureDir(subDir), fileName);
    }

    public final File getPersistFile(String subDir, String fileName) {
        return getFile(subDir, fileName);
    }

    public final File getDir(String subDir) {
        return ensureDir(subDir);
    }

    public final File getDirectory(String subDir) {
        return ensureDir(subDir);
    }

    /**
     * A file in the temp folder, which is emptied at every start; the file is not created.
     */
    public final File getTempFile(String fileName) {
        File tempDir = (File) tempFiles.value;
        if (!tempDir.exists()) tempDir.mkdirs();
        return new File(tempDir, fileName);
    }

    /**
     * An empty new file temp/dir/fileName, its folder created.
     */
    public final File ensureTempFileOnDir(String dir, String fileName) {
        File targetDir = new File((File) tempFiles.value, dir);
        if (!targetDir.exists()) targetDir.mkdirs();
        File file = new File(targetDir, fileName);
        try {
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            logger.error("ensureTempFileOnDir {}", file, e);
        }
        return file;
    }
}
