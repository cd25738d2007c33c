package com.ad.newjanmastami;

/** One entry of a served list: its name and the address of its image. */
public class FrameResponse {
    private String image_name;
    private String image_url;

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
