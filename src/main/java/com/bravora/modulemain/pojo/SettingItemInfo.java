/*
 * A plain holder with no logic: a screen builds each row through the setters and the adapter reads
 * it back through the getters, with nothing checked or derived on the way. A field never set keeps
 * Java's default, so texts start null, numbers 0 and marks false, and the 0 rules noted on the
 * fields mean a new row keeps its layout's own look.
 */
package com.bravora.modulemain.pojo;

/**
 * One row of a settings list: its kind, texts and marks, as the setting screens build it and
 * SettingItemRecyclerAdapter draws it.
 */
public class SettingItemInfo {

    /** The row kind (SettingItemRecyclerAdapter's view types). */
    private int itemType;
    private String title;
    /**
     * A CharSequence, unlike the other texts, so it can carry styled text such as spans; the
     * getter hands back the same object the screen set.
     */
    private CharSequence secondTitle;
    private String content;
    /** Text typed into an edit row. */
    private String editContent;
    private String hintContent;
    /** The small text under the title. */
    private String description;
    /** What the row stands for, for screens that build rows from values. */
    private String key;
    /** 0 keeps the layout's gravity. */
    private int contentGravity;
    /** A colour resource id; 0 keeps the default. */
    private int contentColor;
    private int contentMaxLength;
    /** In sp; 0 keeps the default. */
    private float contentTextSize;
    private int valueProgress;
    /**
     * This mark and the next two start false and change only through their own setters.
     */
    private boolean nextIcon;
    private boolean redIcon;
    private boolean successIcon;
    private boolean unCheckStatus;
    /** A switch row's state. */
    private boolean checkBoxEnable;
    private boolean showContentTv;
    private boolean enableAnimation;
    /** A group title row's rows are shown. */
    private boolean expand;
    private boolean enablePadding;
    private boolean enableDivider;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(CharSequence secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEditContent() {
        return editContent;
    }

    /**
     * Keeps typed text on the row object rather than in a view, so it stays with the row data.
     */
    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public int getContentColor() {
        return contentColor;
    }

    /**
     * Takes the resource id itself, not a resolved colour value; 0 means the row has no colour of
     * its own.
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getContentMaxLength() {
        return contentMaxLength;
    }

    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    /**
     * A new row returns 0 here, which means the default size.
     */
    public float getContentTextSize() {
        return contentTextSize;
    }

    public int getValueProgress() {
        return valueProgress;
    }

    public void setValueProgress(int valueProgress) {
        this.valueProgress = valueProgress;
    }

    public boolean isNextIcon() {
        return nextIcon;
    }

    public void setNextIcon(boolean nextIcon) {
        this.nextIcon = nextIcon;
    }

    public boolean isRedIcon() {
        return redIcon;
    }

    public void setRedIcon(boolean redIcon) {
        this.redIcon = redIcon;
    }

    public boolean isSuccessIcon() {
        return successIcon;
    }

    public void setSuccessIcon(boolean successIcon) {
        this.successIcon = successIcon;
    }

    public boolean isUnCheckStatus() {
        return unCheckStatus;
    }

    public boolean isCheckBoxEnable() {
        return checkBoxEnable;
    }

    /**
     * Only the stored state changes; nothing here notifies the list or redraws the row.
     */
    public void setCheckBoxEnable(boolean checkBoxEnable) {
        this.checkBoxEnable = checkBoxEnable;
    }

    public boolean isShowContentTv() {
        return showContentTv;
    }

    public boolean isEnableAnimation() {
        return enableAnimation;
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
    }

    /**
     * False on a new row, so a group title starts with its rows hidden.
     */
    public boolean isExpand() {
        return expand;
    }

    public boolean isEnablePadding() {
        return enablePadding;
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    public boolean isEnableDivider() {
        return enableDivider;
    }
}
