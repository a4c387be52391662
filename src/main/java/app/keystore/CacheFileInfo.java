package app.keystore;

import java.io.File;

import app.exceptions.base.StorageType;

/** The key file app.identity.DeviceIdentity checksums, and the storage it was found on. */
public final class CacheFileInfo {
    private final File cacheFile;
    private final StorageType storageType;

    public CacheFileInfo(File cacheFile, StorageType storageType) {
        this.cacheFile = cacheFile;
        this.storageType = storageType;
    }

    public final File getCacheFile() {
        return cacheFile;
    }

    public final StorageType getStorageType() {
        return storageType;
    }
}
