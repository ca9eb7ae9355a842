// Stand-in for the platform's cache factory: one common in-memory factory giving the temp-file cache
// and the session-less cache of a region.
package kd.bos.cache;

import kd.bos.cache.tempfile.TempFileCacheDownloadable;

public class CacheFactory {

    private static final CacheFactory COMMON = new CacheFactory();

    private final TempFileCacheDownloadable tempFileCache = new TempFileCacheDownloadable();

    public static CacheFactory getCommonCacheFactory() {
        return COMMON;
    }

    public TempFileCacheDownloadable getTempFileCache() {
        return tempFileCache;
    }

    public DistributeSessionlessCache getDistributeSessionlessCache(String region) {
        return new DistributeSessionlessCache(region);
    }
}
