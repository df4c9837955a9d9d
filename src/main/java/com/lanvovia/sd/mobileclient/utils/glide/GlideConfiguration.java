/*
 * Sets up the Glide image loader for the app, keeping its disk cache in the app's internal cache
 * directory and its memory cache at the normal size. Glide calls applyOptions while building its
 * instance and registerComponents after that.
 */
package com.lanvovia.sd.mobileclient.utils.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 设置磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
        // Logs the path of the directory Glide uses for cached photos, under the tag TAG_CLEAR.
        Log.w("TAG_CLEAR", Glide.getPhotoCacheDir(context).getPath());
    }

    @Override
    public final void registerComponents(Context context, Glide glide) {
        glide.setMemoryCategory(MemoryCategory.NORMAL);
    }

}
