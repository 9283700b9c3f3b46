/*
 * Runnable that stores one string under a key. With mode 0 it goes into the repository's
 * SharedPreferences. With any other mode it first ensures the persistence directory exists, then
 * writes the string into a "draft3d" file named by the key.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;

import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;

public final class PersistTask implements Runnable {

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                // commit() writes synchronously on the calling thread.
                repository.sharedPreferences.edit().putString(key, content).commit();
                break;
            default:
                Logger logger = AppPersistRepository.logger;
                repository.ensurePersistDir();

                try (FileOutputStream fileOutputStream = new FileOutputStream(repository.ensureFile("draft3d", key))) {
                    // getBytes uses the platform default charset. An IOException is only printed.
                    fileOutputStream.write(content.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public PersistTask(AppPersistRepository repository, String key, String content, int mode) {
        this.mode =mode;
        this.repository = repository;
        this.key = key;
        this.content = content;
    }

    public final int mode;
    public final AppPersistRepository repository;
    public final String key;
    public final String content;
}
