/*
 * Sets Glide's caches and bitmap decode format when Glide reads this module. The disk cache goes
 * in the app's internal cache directory, and the memory cache and bitmap pool are sized by Glide's
 * MemorySizeCalculator.
 */
package city.village.admin.cityvillage.cxyxmodel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide缓存配置
 */
public class GlideConfigModule implements GlideModule {

    /**
     * 104,857,600 bytes, the disk cache limit.
     */
    private static final int MAX_CACHE_DISK_SIZE = 100 * 1024 * 1024;//100mb

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "glide_cache", MAX_CACHE_DISK_SIZE));
        MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator(context);
        builder.setMemoryCache(new LruResourceCache(memorySizeCalculator.getMemoryCacheSize()));
        builder.setBitmapPool(new LruBitmapPool(memorySizeCalculator.getBitmapPoolSize()));
        // ARGB_8888 uses 4 bytes per pixel, trading memory for quality compared with RGB_565.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
