package com.lanvovia.sd.mobileclient.utils.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i;
import com.bumptech.glide.j;

/**
 * Register the disk cache factory and log the resulting cache path under the TAG_CLEAR tag.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a_2 {

    @Override
    public final void a(Context context, i builder) {
        // 设置磁盘缓存
        builder.a(new GlideDiskCacheFactory(context));
        Log.w("TAG_CLEAR", h_2.a(context).getPath());
    }

    @Override
    public final void a(h_2 options) {
        options.a(j.NORMAL);
    }

}
