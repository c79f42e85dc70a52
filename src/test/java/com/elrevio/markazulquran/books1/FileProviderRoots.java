package com.elrevio.markazulquran.books1;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the folders it shares in a static cache. Robolectric keeps classes loaded from one
 * test to the next but gives each test new folders, so the cache is emptied as a new process has it.
 */
final class FileProviderRoots {
    private FileProviderRoots() {
    }

    static void forget() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
