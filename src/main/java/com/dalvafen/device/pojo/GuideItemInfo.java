package com.dalvafen.device.pojo;

import android.text.SpannableString;

/** One step of an illustrated guide: its picture and its text (plain, styled or a string id). */
public class GuideItemInfo {
    private final int imageId;
    private final int textId;
    private String textStr;
    private SpannableString spannableString;

    public GuideItemInfo(int imageId, int textId) {
        this.imageId = imageId;
        this.textId = textId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTextId() {
        return textId;
    }

    public String getTextStr() {
        return textStr;
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }
}
