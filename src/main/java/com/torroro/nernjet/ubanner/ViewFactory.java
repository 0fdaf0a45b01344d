/*
 * Builds banner image views by inflating a layout and having Picasso load a URL into it, logging
 * each URL on the way.
 */
package com.torroro.nernjet.ubanner;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.torroro.R;
import com.squareup.picasso.Picasso;

public class ViewFactory {
    private Context context;

    public ViewFactory(Context context) {
        this.context = context;
    }

    //获取imageView
    public static ImageView getImageView(Context context, String urls) {

        // Inflated with a null parent, so no container supplies layout params; the cast requires
        // the layout's root element to be an ImageView.
        ImageView imageView= (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner,null);
        Log.e("TAG",urls);
        Picasso.with(context).load(urls).into(imageView);
        return imageView;
    }
}
