/*
 * Wraps one Integer value that the constructor sets and the setter can later replace.
 */
package com.ad.newjanmastami.ModelClass;

public class select_frame_list {
    /**
     * Boxed, so it can hold null.
     */
    Integer bitmap_mask;

    public select_frame_list(Integer bitmap_mask) {
        this.bitmap_mask = bitmap_mask;
    }

    public Integer getBitmap_mask() {
        return bitmap_mask;
    }

    public void setBitmap_mask(Integer bitmap_mask) {
        this.bitmap_mask = bitmap_mask;
    }
}
