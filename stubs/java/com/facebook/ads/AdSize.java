package com.facebook.ads;

/**
 * STAND-IN for the ad service's SDK (its real code loads a dex file at run time, which cannot run
 * here): a banner's size, only what the app calls.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
