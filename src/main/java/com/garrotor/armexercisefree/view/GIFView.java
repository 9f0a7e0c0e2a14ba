/*
 * Decodes an image from assets with ImageDecoder into a Drawable, shows it, and starts it when the
 * result is animated. stop halts playback, and clear also removes the image.
 */
package com.garrotor.armexercisefree.view;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows a GIF from assets, named as "asset:data/x.gif", and plays it when it is animated.
 */
public class GIFView extends ImageView {
    private static final String ASSET_PREFIX = "asset:";

    public GIFView(Context context) {
        super(context);
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The prefix is cut off by its length without being checked, so "asset:data/x.gif" opens
     * data/x.gif in assets. On an IOException the stack trace is printed and the previous image
     * stays.
     */
    public void setGifResource(String resource) {
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(
                    getContext().getAssets(), resource.substring(ASSET_PREFIX.length())));
            setImageDrawable(drawable);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }

    /**
     * Stops first, because after setImageDrawable(null) getDrawable would no longer return the
     * animated drawable to stop.
     */
    public void clear() {
        stop();
        setImageDrawable(null);
    }
}
