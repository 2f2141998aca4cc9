// Stand-in for the Xiaomi Mimo ad SDK's worker factory: its workers fetch nothing and show plain placeholders.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    // One placeholder colour per AdType: banner blue, interstitial green, splash purple, reward video orange.
    private static final int[] COLOURS = {0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFE65100};

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        return new Worker(context, container, listener, type);
    }

    private static class Worker implements IAdWorker {
        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType type;
        private boolean loaded;
        private View placeholder;

        Worker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void load(String id) {
            Log.d("MimoSdk", "load " + type + " " + id);
            NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            loaded = !TextUtils.isEmpty(id) && info != null && info.isConnected();
            if (loaded) {
                listener.onAdLoaded(1);
            } else {
                listener.onAdFailed(TextUtils.isEmpty(id) ? "empty id" : "no network");
            }
        }

        @Override
        public void show() {
            if (!loaded) {
                throw new IllegalStateException("no ad loaded");
            }
            loaded = false;
            recycle();
            FrameLayout view = new FrameLayout(context);
            view.setBackgroundColor(COLOURS[type.ordinal()]);
            view.setOnClickListener(v -> listener.onAdClick());
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (type == AdType.AD_BANNER) {
                height = Math.round(50 * context.getResources().getDisplayMetrics().density);
            } else {
                Button close = new Button(context);
                close.setText("Close");
                close.setOnClickListener(v -> {
                    recycle();
                    if (type == AdType.AD_REWARDED_VIDEO) {
                        listener.onStimulateSuccess();
                    }
                    listener.onAdDismissed();
                });
                view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            placeholder = view;
            listener.onAdPresent();
        }

        @Override
        public void loadAndShow(String id) {
            load(id);
            if (loaded) {
                show();
            }
        }

        @Override
        public void recycle() {
            container.removeView(placeholder);
            placeholder = null;
        }
    }
}
