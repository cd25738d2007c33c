package com.ad.newjanmastami;

import android.graphics.Bitmap;

/** What the photo-frame screens hand on to the next. */
public class constant {
    /** Address of the frame chosen in PhotoFrameListActivity (also set by GifListActivity). */
    public static String img = "";
    /** The framed picture CropActivity makes, shown and saved by ShareActivity. */
    public static Bitmap bmpMain;
}
