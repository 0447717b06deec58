package com.dalvafen.device.utils;

/**
 * Keeps typed names within a byte budget: an ASCII character counts one byte, any other character
 * (Chinese and the like) two, so a limit of 30 allows 15 Chinese characters.
 */
public class LimitStringTool {

    /** The text cut down to the limit and where the cursor goes after it. */
    public static class LimitString {
        private final String mText;
        private final int mSelectPosition;

        LimitString(String text, int selectPosition) {
            mText = text;
            mSelectPosition = selectPosition;
        }

        public int getSelectPosition() {
            return mSelectPosition;
        }

        @Override
        public String toString() {
            return mText;
        }
    }

    public static int byteCount(CharSequence text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            count += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return count;
    }

    public static boolean isMoreThanLimitCount(String text, int limit) {
        return text != null && byteCount(text) > limit;
    }

    /**
     * For a TextWatcher's onTextChanged(text, start, before, count): when the edit took the text
     * over the limit, the newly typed characters are dropped from their end until it fits; null
     * when the text is within the limit (so writing the result back ends the loop).
     */
    public static LimitString limitByteCount(String text, int start, int before, int count, int limit) {
        if (text == null || byteCount(text) <= limit) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text);
        int end = Math.min(start + count, builder.length());
        while (end > start && byteCount(builder) > limit) {
            int from = end - 1;
            if (from > 0 && Character.isLowSurrogate(builder.charAt(from))
                    && Character.isHighSurrogate(builder.charAt(from - 1))) {
                from--;
            }
            builder.delete(from, end);
            end = from;
        }
        // A text that was already too long before this edit is cut from its end.
        while (byteCount(builder) > limit) {
            builder.deleteCharAt(builder.length() - 1);
            end = Math.min(end, builder.length());
        }
        return new LimitString(builder.toString(), end);
    }
}
