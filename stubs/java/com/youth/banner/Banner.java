// Small working replacement for Banner's Banner: a FrameLayout showing one ImageView per image,
// filled through the image loader, and switching to the next image every delay while auto-play is
// on.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Images change only on the timer and are swapped by visibility: there is no swiping, page
 * indicator or title, unlike the library's Banner, which pages its images through a ViewPager.
 */
public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> imageViews = new ArrayList<>();
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private int current;
    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                show((current + 1) % imageViews.size());
            }
            handler.postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Takes effect on the next start(). */
    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /**
     * Builds one ImageView per image, shows the first and starts auto-play.
     */
    public Banner start() {
        removeAllViews();
        imageViews.clear();
        for (Object path : images) {
            ImageView imageView = imageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), path, imageView);
            imageViews.add(imageView);
        }
        show(0);
        startAutoPlay();
        return this;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void startAutoPlay() {
        handler.removeCallbacks(switchTask);
        handler.postDelayed(switchTask, DELAY_TIME);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(switchTask);
    }
}
