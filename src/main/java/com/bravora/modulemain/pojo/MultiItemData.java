package com.bravora.modulemain.pojo;

/**
 * One option of a picker list: its text or its two pictures (chosen and not), and the value it
 * stands for.
 */
public class MultiItemData {
    private final String title;
    private final int selectedImgResId;
    private final int unselectedImgResId;
    private final int value;

    public MultiItemData(String title, int selectedImgResId, int unselectedImgResId, int value) {
        this.title = title;
        this.selectedImgResId = selectedImgResId;
        this.unselectedImgResId = unselectedImgResId;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedImgResId() {
        return selectedImgResId;
    }

    public int getUnselectedImgResId() {
        return unselectedImgResId;
    }

    public int getValue() {
        return value;
    }
}
