/*
 * Each ViewPager page is a plain ImageView created on demand. The page shows a placeholder until
 * Glide delivers the bitmap from that message's OSS image URL. Each delivered bitmap is also kept
 * by position, so getPicture can hand it out for saving.
 */
package com.bradelor.moduleperson.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradelor.moduleperson.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.util.List;

/** One alarm picture per page, loaded from its signed URL; keeps what it loaded for saving. */
public class AlarmPicturePagerAdapter extends PagerAdapter {
    private final List<AlertMessageInfo> mMessages;
    /**
     * Keyed by page position and filled only when a load finishes. destroyItem does not remove
     * entries, so a page scrolled away still answers getPicture.
     */
    private final SparseArray<Bitmap> mPictures = new SparseArray<>();

    public AlarmPicturePagerAdapter(List<AlertMessageInfo> messages) {
        mMessages = messages;
    }

    /** The picture of that page once loaded, else null. */
    public Bitmap getPicture(int position) {
        return mPictures.get(position);
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so identity is the
        // whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder stays if the load never completes; getPicture then returns null for that
        // page.
        imageView.setImageResource(R.mipmap.icon_photo_unloading_list);
        container.addView(imageView);
        Glide.with(container.getContext()).load(mMessages.get(position).getOssImageUrl()).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Stored before display, so once the page shows the picture,
                        // getPicture(position) returns the same bitmap.
                        mPictures.put(position, resource);
                        imageView.setImageBitmap(resource);
                    }
                });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
