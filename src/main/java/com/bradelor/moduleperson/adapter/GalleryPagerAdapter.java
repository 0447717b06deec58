/*
 * Feeds a pager with one page per LocalResourceInfo. Each file is loaded into an ImageView with
 * Glide, and a play button shows for items that are not images. Taps go to one GestureListener: a
 * confirmed single tap on the picture calls onSingleTap, and a click on the play button calls
 * onClickPlay. Neither call passes a position, so the listener has to read the pager's current
 * item.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's pages: a snapshot, or a recording's first frame with a play button. A tap on the
 * page shows or hides the bars; the play button plays the recording.
 */
public class GalleryPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private List<LocalResourceInfo> mData = new ArrayList<>();
    private GestureListener mGestureListener;

    public interface GestureListener {
        void onSingleTap();

        void onClickPlay();
    }

    public GalleryPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<LocalResourceInfo> data) {
        // null becomes an empty list, so getCount and getFileName never meet null.
        mData = data == null ? new ArrayList<LocalResourceInfo>() : data;
        notifyDataSetChanged();
    }

    public List<LocalResourceInfo> getData() {
        return mData;
    }

    /** The file's name without its folder. */
    public String getFileName(int position) {
        // Positions past the end, for example after the list shrank, give an empty string instead
        // of throwing.
        return position < mData.size() ? new File(mData.get(position).getFilePath()).getName() : "";
    }

    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages of removed files are rebuilt rather than kept. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(mContext).inflate(R.layout.person_item_gallery_page, container, false);
        LocalResourceInfo info = mData.get(position);
        ImageView pictureIv = (ImageView) page.findViewById(R.id.item_picture_iv);
        Glide.with(mContext).load(new File(info.getFilePath())).fitCenter().into(pictureIv);
        View playIv = page.findViewById(R.id.item_play_iv);
        playIv.setVisibility(info.isImage() ? View.GONE : View.VISIBLE);
        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGestureListener != null) {
                    mGestureListener.onClickPlay();
                }
            }
        });
        // onDown has to return true, or the detector gets no later events for the gesture and
        // never confirms a tap. onSingleTapConfirmed fires only once a double tap has been ruled
        // out.
        final GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mGestureListener != null) {
                    mGestureListener.onSingleTap();
                }
                return true;
            }
        });
        pictureIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result, which is true from onDown, makes the picture
                // consume the whole touch stream.
                return detector.onTouchEvent(event);
            }
        });
        // The page is added to the container here, and the view itself is returned as the key
        // object. isViewFromObject compares against that view, and destroyItem removes it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
