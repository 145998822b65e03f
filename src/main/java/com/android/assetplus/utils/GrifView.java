/*
 * A view that plays an animated raw resource with Movie. The stream is decoded at construction and
 * whenever setGIFResource is called, and onDraw picks the frame from elapsed uptime before
 * scheduling the next draw.
 */
package com.android.assetplus.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.bsetec.assetplus.R;

import java.io.InputStream;

public class GrifView extends View {

    public Movie movie;
    public long startTime;
    public int gifResource;



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long nowTime = SystemClock.uptimeMillis();
        // A startTime of 0 marks the first draw, so playback starts at frame time 0.
        if (startTime == 0) {
            startTime = nowTime;
        }
        if (movie != null) {
            int dur = movie.duration();
            // Elapsed time modulo the duration loops playback; for a 1000 ms movie, 2500 ms after
            // the first draw shows the 500 ms frame.
            int relTime = (int) ((nowTime - startTime) % dur);
            movie.setTime(relTime);
            // These offsets put the movie's bottom-right corner at the view's bottom-right corner.
            movie.draw(canvas,getWidth() - movie.width(),getHeight() - movie.height());
            invalidate();
        }
    }

    public GrifView(Context context) {
        super(context);
        loadMovie();
    }

    public GrifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMovie();
    }

    public GrifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMovie();
    }

    public final void loadMovie() {
        InputStream movieStream = getContext().getResources().openRawResource(
               gifResource != 0 ? gifResource : R.raw.added_to_wishlist);
        this.movie = Movie.decodeStream(movieStream);
    }

    public int getGIFResource() {
        return this.gifResource;
    }

    public void setGIFResource(int resId) {
        this.gifResource = resId;
        this.loadMovie();
    }
}
