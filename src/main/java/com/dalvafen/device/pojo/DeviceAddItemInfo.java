/*
 * Holds the data for one row of a form list: a title resource id, text content with a hint, an
 * enabled flag, optional images and a check state. Each constructor sets the row Type, which
 * decides which fields matter: the switch row uses isChecked, edit rows use content plus a hint
 * given as a resource id or a string, and image rows use two image ids chosen by isFirstImage.
 * Focus, max length, action-done and similar flags start false or zero and are set later through
 * setters. When isCustomHint is set, getContent returns hintContent instead of content.
 */
package com.dalvafen.device.pojo;

public class DeviceAddItemInfo {
    public enum Type {
        GROUP_TV_EDT, //title + content_edit
        GROUP_TV_EDT_IV, //title + content_edit + action_image
        GROUP_TV_SB, //title + select button
        GROUP_TV_TV_IV, //title + content_textview + action_image
        /**
         * Chosen only by the six-argument constructor, when its isCustomHint argument is true.
         */
        GROUP_TV_EDT_TV,
    }

    private boolean isChecked;
    private boolean requestFocus;
    private boolean isFirstImage;
    private String  tag;
    private Type    type;
    private boolean isCustomHint;
    private boolean forceFocusable;
    private boolean isContentHided;

    /**
     * imageId1 is shown while isFirstImage is true, imageId2 otherwise; both stay 0 unless an
     * image constructor or setter fills them.
     */
    private int  imageId1;
    private int  imageId2;
    private int titleId;
    private int contentHintId;

    /**
     * Read by getContent only while isCustomHint is true; null until setHintContent is called.
     */
    private String hintContent;
    private boolean isContentEnabled;
    private String  content;
    private String  contentHint;

    private int contentMaxLength;
    private boolean isActionDone;

    /**
     * Switch row: isClickable is stored as isContentEnabled, and content and both hints stay null.
     */
    public DeviceAddItemInfo(String tag, int titleStringId, boolean checked, boolean isClickable)
    {
        this.tag = tag;
        type = Type.GROUP_TV_SB;
        titleId = titleStringId;
        isChecked = checked;
        this.isContentEnabled = isClickable;
    }


    /**
     * Hint given as a string resource id, so contentHint stays null.
     */
    public DeviceAddItemInfo(String tag, int titleStringId, String content, int hintStringId, boolean isEdit)
    {
        this.tag = tag;
        type = Type.GROUP_TV_EDT;
        titleId = titleStringId;
        this.content = content;
        contentHintId = hintStringId;
        this.isContentEnabled = isEdit;
    }

    /**
     * Hint given as a literal string, so contentHintId stays 0.
     */
    public DeviceAddItemInfo(String tag, int titleStringId, String content, String hint, boolean isEdit)
    {
        this.tag = tag;
        type = Type.GROUP_TV_EDT;
        titleId = titleStringId;
        this.content = content;
        contentHint = hint;
        this.isContentEnabled = isEdit;
    }

    public DeviceAddItemInfo(String tag, int titleStringId, String content, String hint, boolean isEdit, boolean isCustomHint)
    {
        this.tag = tag;
        this.isCustomHint = isCustomHint;
        // Example: isCustomHint true gives GROUP_TV_EDT_TV, and getContent then returns
        // hintContent, not the content passed here.
        type = isCustomHint ? Type.GROUP_TV_EDT_TV : Type.GROUP_TV_EDT;
        titleId = titleStringId;
        this.content = content;
        contentHint = hint;
        this.isContentEnabled = isEdit;
    }

    /**
     * Edit row with an image pair; it starts on normalImageId because isFirstImage is set true.
     */
    public DeviceAddItemInfo(String tag, int titleStringId, String content, int hintStringId,
                             boolean isEdit, boolean isHided, int normalImageId, int pressImageId)
    {
        this.tag = tag;
        type = Type.GROUP_TV_EDT_IV;
        titleId = titleStringId;
        this.content = content;
        contentHintId = hintStringId;
        this.isContentEnabled = isEdit;
        this.isContentHided = isHided;
        imageId1 = normalImageId;
        imageId2 = pressImageId;
        isFirstImage = true;
    }

    /**
     * Text row with one image; imageId2 stays 0, so after setFirstImage(false) getImageId returns
     * 0 until setImageId2 is called.
     */
    public DeviceAddItemInfo(String tag, int titleStringId, String content,
                             boolean infoClickable, int normalImageId)
    {
        this.tag = tag;
        type = Type.GROUP_TV_TV_IV;
        titleId = titleStringId;
        this.content = content;
        isContentEnabled = infoClickable;
        imageId1 = normalImageId;
        isFirstImage = true;
    }

    public boolean isRequestFocus() {
        return requestFocus;
    }

    public void setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
    }

    public String getTag() {
        return tag;
    }

    public Type getType() {
        return type;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getContentHintId() {
        return contentHintId;
    }

    public void setContentHintId(int contentHintId) {
        this.contentHintId = contentHintId;
    }

    public boolean isContentEnabled() {
        return isContentEnabled;
    }

    public void setContentEnabled(boolean contentEnabled) {
        isContentEnabled = contentEnabled;
    }

    /**
     * Example: imageId1 10 and imageId2 11 give 10 while isFirstImage is true, then 11 after
     * setFirstImage(false).
     */
    public int getImageId() {
        return isFirstImage ? imageId1 : imageId2;
    }

    public int getImageId1() {
        return imageId1;
    }

    /**
     * Always writes imageId1, whichever image getImageId currently returns.
     */
    public void setImageId(int imageId) {
        this.imageId1 = imageId;
    }

    public int getImageId2() {
        return imageId2;
    }

    public void setImageId2(int imageId) {
        this.imageId2 = imageId;
    }

    public boolean isFirstImage() {
        return isFirstImage;
    }

    public void setFirstImage(boolean click) {
        isFirstImage = click;
    }

    /**
     * setContent writes content, so while isCustomHint is true a value set there is not what this
     * returns.
     */
    public String getContent()
    {
        return (isCustomHint ? hintContent : content);
    }

    public void setContent(String mContent) {
        this.content = mContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isContentHided() {
        return isContentHided;
    }

    public void setContentHided(boolean hided) {
        isContentHided = hided;
    }

    public String getContentHint() {
        return contentHint;
    }

    public void setContentHint(String hint) {
        contentHint = hint;
    }

    public boolean isForceFocusable() {
        return forceFocusable;
    }

    public void setForceFocusable(boolean forceFocusable) {
        this.forceFocusable = forceFocusable;
    }

    public void setContentMaxLength(int maxLength) {
        contentMaxLength = maxLength;
    }

    public int getContentMaxLength()
    {
        return contentMaxLength;
    }

    public boolean isActionDone() {
        return isActionDone;
    }

    public void setActionDone(boolean actionDone) {
        isActionDone = actionDone;
    }

    public boolean isCustomHint() {
        return isCustomHint;
    }

    /**
     * Changes only where getContent reads from; the type fixed by the constructor stays as it was.
     */
    public void setCustomHint(boolean customHint) {
        isCustomHint = customHint;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }
}
