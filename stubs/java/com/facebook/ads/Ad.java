package com.facebook.ads;

/** STAND-IN for the ad service's SDK: an ad, as its listeners are told of it. */
public interface Ad {
    void destroy();
}
