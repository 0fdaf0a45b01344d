package com.torroro.nernjet.Adapter;

/**
 * Named by a field of GoodsDetailsActivity that is never assigned; it declares nothing.
 */
public class ImageListAdapter {
}
