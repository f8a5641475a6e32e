package city.village.admin.cityvillage.cxyxmodel;

import android.content.Context;

import k.b.a.Glide;
import k.b.a.GlideBuilder;
import k.b.a.q.DecodeFormat;
import k.b.a.q.i.m.LruBitmapPool;
import k.b.a.q.i.n.LruResourceCache;
import k.b.a.q.i.n.MemorySizeCalculator;
import k.b.a.s.GlideModule;

/**
 * Glide缓存配置
 */
public class GlideConfigModule implements GlideModule {

    private static final int MAX_CACHE_DISK_SIZE = 100 * 1024 * 1024;//100mb

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new k.b.a.q.i.n.f(context, "glide_cache", MAX_CACHE_DISK_SIZE));
        MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator(context);
        builder.setMemoryCache(new LruResourceCache(memorySizeCalculator.getMemoryCacheSize()));
        builder.setBitmapPool(new LruBitmapPool(memorySizeCalculator.getBitmapPoolSize()));
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
