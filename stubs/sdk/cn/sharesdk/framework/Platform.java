// Stand-in for ShareSDK (cn.sharesdk): a share completes, reported to the listener on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sends nothing and ignores params: the listener always gets onComplete, unlike ShareSDK,
     * which can also report onError or onCancel.
     */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(this, 9, new HashMap<String, Object>()); // 9: ShareSDK's ACTION_SHARE
            }
        });
    }

    public static class ShareParams {
        public void setShareType(int shareType) {
        }
    }
}
