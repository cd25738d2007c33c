package com.zomato.photofilters.imageprocessors;

/**
 * STAND-IN for the photo-filters library's Filter, which no registry here serves. ThumbnailItem
 * only makes an empty one.
 */
public class Filter {
}
