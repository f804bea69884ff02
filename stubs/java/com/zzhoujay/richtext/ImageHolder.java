// Stand-in for the rich-text library's ImageHolder: the displayed size of one <img>.
package com.zzhoujay.richtext;

public class ImageHolder {
    int width;
    int height;

    ImageHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The image's own size, as handed to onSizeReady. */
    public static class SizeHolder {
        public final int width;
        public final int height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
