package app.keystore;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.exceptions.base.BaseAppException;
import app.exceptions.base.StorageType;

/** Finds the installed key file: the app's own package file, on internal or external storage. */
public final class KeyFileLoader {
    private KeyFileLoader() {
    }

    /**
     * @throws BaseAppException when the app has no package file
     * @throws IOException when the package file can't be read
     */
    public static CacheFileInfo loadKeyFile(Context context) throws BaseAppException, IOException {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            throw new BaseAppException();
        }
        File file = new File(info.sourceDir);
        if (!file.canRead()) {
            throw new FileNotFoundException(file.getPath());
        }
        boolean external = (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        return new CacheFileInfo(file, external ? StorageType.EXTERNAL : StorageType.INTERNAL);
    }
}
