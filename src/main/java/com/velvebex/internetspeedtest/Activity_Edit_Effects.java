/*
 * Shows a photo from an incoming URI and lets the user apply one of twenty preset photofilters
 * effects, fade it with an opacity slider, or pass a snapshot to the eraser screen. It returns the
 * edited image as the URI of a saved PNG. onCreate decodes the image into originalBitmap, and a
 * one-shot pre-draw listener rescales that bitmap to the preview's measured size. Each filter tap
 * copies originalBitmap through captureDrawable, runs one SubFilter on the copy, and stores the
 * output in filteredBitmap and currentBitmap; the opacity slider and the eraser launch instead
 * capture the drawn view with captureView. saveTempImage writes a bitmap to disk and points
 * imageUri at it, so Done and the eraser launch read imageUri only after that save, and onDestroy
 * deletes the cache directory and recycles the bitmaps.
 */
package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Activity_Edit_Effects extends Activity
{
    /**
     * The single preview: filters, the opacity fade and captureView all act on this view, and
     * captureDrawable puts originalBitmap back into it before each filter runs.
     */
    public ImageView effectsImageView;

    /**
     * originalBitmap is the unfiltered source that each filter starts from; it is rescaled once
     * after the first layout and replaced when the eraser returns. drawnBitmap is the per-tap copy
     * made by captureDrawable, and filteredBitmap holds the output of the last filter.
     */
    public Bitmap originalBitmap, drawnBitmap, filteredBitmap;

    /**
     * filterButton tracks the highlighted filter button. It starts as Filter1 in onCreate, and
     * each filter case clears its background before pointing it at the tapped button.
     */
    public ImageButton effectsButton, opacityButton, doneButton, filterButton;

    public ImageView backImageView;

    public TextView effectsTextView, opacityTextView;

    /**
     * The filter panel and the opacity slider are toggled against each other, so after an effects
     * or opacity tap at most one of them is visible.
     */
    public HorizontalScrollView effectsScroll;

    public SeekBar opacitySeekBar;

    // Native library used by the image filters
    static {
        // Runs once when the class is initialized, which is before any filter call. If the library
        // cannot be found, class initialization fails with UnsatisfiedLinkError and the screen
        // cannot start.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * The bitmap Done saves. It is set to the last filter output, to a captureView snapshot when
     * the opacity slider is released, or to the reloaded image when the eraser returns.
     */
    public Bitmap currentBitmap;
    public ImageButton eraserButton;
    public TextView eraserTextView;
    /**
     * The captured preview handed to saveTempImage just before the eraser screen is opened.
     */
    public Bitmap snapshot;
    /**
     * Shared by the eraser and Done handlers; each show replaces the reference, and each handler
     * dismisses the dialog it opened.
     */
    public ProgressDialog progressDialog;
    /**
     * Request code for the eraser screen; onActivityResult acts only on this code together with
     * result code 2.
     */
    public int activityRequestCode = 200;
    /**
     * Holds whichever URI was set last: the incoming one from onCreate, the last file written by
     * saveTempImage, or the URI returned by the eraser.
     */
    public Uri imageUri = null;

    /**
     * Applies the preset that matches the tapped view's id, and every case follows the same steps.
     * It copies originalBitmap via captureDrawable, runs one SubFilter on the copy, publishes the
     * result to filteredBitmap, currentBitmap and the preview, then moves the highlight. Because
     * every case starts again from originalBitmap, filters replace one another instead of
     * stacking: tapping Filter5 and then Filter4 gives contrast only, with no brightness. An id
     * with no matching case does nothing.
     */
    public void applyFilter(View view) {

            switch (view.getId()) {
                case R.id.Filter1: {

                    // Start each filter from a fresh copy of the original image
                    captureDrawable();
                    // The list form would allow several subfilters in sequence, but each case adds
                    // exactly one.
                    List<SubFilter> filters = new ArrayList<>();
                    // Saturation at 2.3; Filter20 uses the same subfilter at 4.3.
                    filters.add(new SaturationSubfilter(2.3f));

                    // The filter runs on the copy, never on originalBitmap, so the source stays
                    // unchanged for the next tap.
                    Bitmap drawn = drawnBitmap;
                    // A null copy skips processing, and null is then stored and shown.
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                // The bitmap returned by process becomes the input for any
                                // following subfilter and, at the end, the result.
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                // On an out-of-memory error a collection is requested and the same
                                // filter is retried once. If the retry also fails, drawn keeps the
                                // unfiltered copy, so the preview shows the plain image and no
                                // message appears.
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }

                    // filteredBitmap and currentBitmap point at the same object, so Done saves
                    // this result unless the opacity slider is released afterwards.
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    System.out.println("Filter_1 "+"Bitmap "+currentBitmap);
                    effectsImageView.setImageBitmap(filteredBitmap);
                    // The old highlight is cleared before filterButton is reassigned; in the
                    // reverse order the newly tapped button would lose its highlight instead.
                    // Tapping the filter that is already highlighted clears and re-highlights the
                    // same button.
                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter1);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);
                }
                    break;

                case R.id.Filter2 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with channel factors 0.7, 0 and 1; the steps
                    // around it are the same as in Filter1.
                    filters.add(new ColorOverlaySubFilter(100, .7f, 0.0f, 1f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    // This print runs before currentBitmap is reassigned, so it shows the previous
                    // bitmap.
                    System.out.println("Filter_1 "+"Bitmap "+currentBitmap);
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter2);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);
                }
                    break;

                case R.id.Filter3 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0.2, 0.2 and 0.
                    filters.add(new ColorOverlaySubFilter(100, .2f, .2f, 0.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter3);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);
                }
                    break;

                case R.id.Filter4 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Contrast multiplied by 1.2.
                    filters.add(new ContrastSubFilter(1.2f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter4);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);
                }
                    break;

                case R.id.Filter5 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Brightness shifted by 30.
                    filters.add(new BrightnessSubFilter(30));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }

                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter5);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter6 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0, 0.4 and 1.
                    filters.add(new ColorOverlaySubFilter(100, 0.0f, 0.4f, 1.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter6);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter7 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with all three factors equal at 0.5.
                    filters.add(new ColorOverlaySubFilter(100, .5f, .5f, .5f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter7);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter8 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0.1, 1 and 0.8.
                    filters.add(new ColorOverlaySubFilter(100, .1f, 1.0f, .8f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter8);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter9 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0.3, 0.5 and 0.
                    filters.add(new ColorOverlaySubFilter(100, .3f, .5f, 0.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter9);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter10 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0.8, 0 and 0.5.
                    filters.add(new ColorOverlaySubFilter(100, .8f, 0.0f, .5f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter10);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter11 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 1, 0.5 and 0.
                    filters.add(new ColorOverlaySubFilter(100, 1.0f, .5f, 0.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter11);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter12 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0, 0 and 1.
                    filters.add(new ColorOverlaySubFilter(100, 0.0f, 0.0f, 1.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter12);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter13 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Same overlay parameters as Filter11 (depth 100, factors 1, 0.5 and 0), so
                    // the two buttons produce the same image.
                    filters.add(new ColorOverlaySubFilter(100, 1.0f, .5f, 0.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter13);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter14 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0.3, 0 and 0.8.
                    filters.add(new ColorOverlaySubFilter(100, .3f, 0.0f, .8f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter14);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter15 :{

                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Vignette with its value set to 200; it is the one subfilter here that takes
                    // the application context.
                    filters.add(new VignetteSubFilter(getApplicationContext(), 200));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter15);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                    break;

                case R.id.Filter16: {
                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Tone curve through (0,0), (100,159) and (255,255), applied to all channels
                    // at once, with the three per-channel curves left null. An input level of 100
                    // becomes 159, which lifts the mid-tones while black and white stay fixed.
                    filters.add(new ToneCurveSubFilter(new Point[]{new Point(0f, 0f), new Point(100f, 159f), new Point(255f, 255f)}, null, null, null));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter16);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                break;

                case R.id.Filter17: {
                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0.8, 0 and 0.
                    filters.add(new ColorOverlaySubFilter(100, .8f, 0.0f, 0.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null)
                    {
                        for (SubFilter filter : filters)
                        {
                            try
                            {
                                drawn = filter.process(drawn);
                            }
                            catch (OutOfMemoryError e)
                            {
                                System.gc();
                                try
                                {
                                    drawn = filter.process(drawn);
                                }

                                catch (OutOfMemoryError e1)
                                {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter17);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                break;

                case R.id.Filter18: {
                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Colour overlay at depth 100 with factors 0, 0.6 and 0.
                    filters.add(new ColorOverlaySubFilter(100, 0.0f, .6f, 0.0f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null) {
                        for (SubFilter filter : filters) {
                            try {
                                drawn = filter.process(drawn);
                            } catch (OutOfMemoryError e) {
                                System.gc();
                                try {
                                    drawn = filter.process(drawn);
                                } catch (OutOfMemoryError e1) {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter18);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                break;

                case R.id.Filter19: {
                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Same curve shape as Filter16, but the middle point maps 100 to 200 instead
                    // of 159, a stronger lift; levels 0 and 255 still map to themselves.
                    filters.add(new ToneCurveSubFilter(new Point[]{new Point(0f, 0f), new Point(100f, 200f), new Point(255f, 255f)}, null, null, null));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null) {
                        for (SubFilter filter : filters) {
                            try {
                                drawn = filter.process(drawn);
                            } catch (OutOfMemoryError e) {
                                System.gc();
                                try {
                                    drawn = filter.process(drawn);
                                } catch (OutOfMemoryError e1) {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter19);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                break;

                case R.id.Filter20: {
                    captureDrawable();
                    List<SubFilter> filters = new ArrayList<>();
                    // Saturation at 4.3, nearly twice the 2.3 used by Filter1.
                    filters.add(new SaturationSubfilter(4.3f));

                    Bitmap drawn = drawnBitmap;
                    if (drawn != null) {
                        for (SubFilter filter : filters) {
                            try {
                                drawn = filter.process(drawn);
                            } catch (OutOfMemoryError e) {
                                System.gc();
                                try {
                                    drawn = filter.process(drawn);
                                } catch (OutOfMemoryError e1) {
                                    // Still out of memory; skip this filter
                                }
                            }
                        }
                    }
                    filteredBitmap = drawn;
                    currentBitmap = filteredBitmap;
                    effectsImageView.setImageBitmap(filteredBitmap);

                    filterButton.setBackgroundColor(Color.TRANSPARENT);
                    filterButton = findViewById(R.id.Filter20);
                    filterButton.setBackgroundResource(R.drawable.transparent_bg);

                }
                break;
            }
    }

    /**
     * Sets up the screen in a fixed order: find views and set the tool colours, decode the image
     * (finishing if that fails), register the one-shot rescale, attach listeners, then load ads.
     * The intent must carry an "image_Uri" string extra; without any extras, getExtras() returns
     * null and the chained call throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_effects);

        effectsImageView = findViewById(R.id.effects_imageView);
        doneButton = findViewById(R.id.done_effect);
        effectsButton = findViewById(R.id.effects_imageButton);
        opacityButton = findViewById(R.id.opacity_imageButton);

        effectsTextView = findViewById(R.id.effects_textView);
        opacityTextView = findViewById(R.id.opacity_textView);

        effectsScroll = findViewById(R.id.effectsScroll);
        opacitySeekBar = findViewById(R.id.opacity_seekBar);
        filterButton = findViewById(R.id.Filter1);

        eraserButton = findViewById(R.id.eraser_imageButton);
        eraserTextView = findViewById(R.id.eraser_textView);

        // Initial state: the done and effects icons are drawn in the dark colour, while opacity
        // and eraser are greyed as unselected.
        eraserButton.setColorFilter(getResources().getColor(R.color.unselected));
        eraserTextView.setTextColor(getResources().getColor(R.color.unselected));

        doneButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        effectsButton.setColorFilter(getResources().getColor(R.color.text_color_black));
        opacityButton.setColorFilter(getResources().getColor(R.color.unselected));
        opacityTextView.setTextColor(getResources().getColor(R.color.unselected));

        String editbackgroundImageUri = getIntent().getExtras().getString("image_Uri");
        imageUri = Uri.parse(editbackgroundImageUri);

        // try-with-resources closes the stream even when decoding throws. An IOException leaves
        // originalBitmap null, which the check just below handles.
        try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
            originalBitmap = BitmapFactory.decodeStream(imageStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // scaleToFit and every filter need a non-null originalBitmap: an image that cannot be
        // opened or decoded closes the screen, and the editor keeps its photo.
        if (originalBitmap == null) {
            Toast.makeText(this, "Unable to open the image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Until the first pre-draw pass the preview and currentBitmap hold the full-size decoded
        // bitmap.
        effectsImageView.setImageBitmap(originalBitmap);
        currentBitmap = originalBitmap;

        // Trigger after layout
        effectsImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself before doing anything else, so the rescale
                        // happens once. If it stayed registered, every frame would rescale the
                        // already scaled bitmap again.
                        effectsImageView.getViewTreeObserver().removeOnPreDrawListener(this);

                        // The measured size is only known once layout has run. Example: a
                        // 3000x2000 photo in a 1080x900 view gives min(0.36, 0.45) = 0.36, so
                        // 1080x720. The preview and currentBitmap keep the full-size bitmap; only
                        // later filter taps start from this scaled copy.
                        originalBitmap = scaleToFit(originalBitmap, effectsImageView.getMeasuredWidth(), effectsImageView.getMeasuredHeight());

                        // Returning true lets the current frame draw.
                        return true;
                    }
                });

        backImageView = findViewById(R.id.back);

        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Delegates to the standard back handling, which finishes the activity without
                // calling setResult, so the caller receives no image URI.
                Activity_Edit_Effects.this.onBackPressed();
            }
        });

        effectsButton.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {


                // All tools are greyed and then effects is highlighted before the visibility
                // check. The hide branch greys effects again, so a second tap leaves every tool
                // grey.
                resetToolColors();
                effectsButton.setColorFilter(getResources().getColor(R.color.selected_color));
                effectsTextView.setTextColor(getResources().getColor(R.color.selected_color));

                // The slider is hidden on every effects tap, whichever branch follows.
                opacitySeekBar.setVisibility(View.INVISIBLE);
                // Only INVISIBLE and VISIBLE are handled; a panel set to GONE matches neither
                // branch and stays as it is.
                if (effectsScroll.getVisibility() == View.INVISIBLE) {
                    try {
                        effectsScroll.setVisibility(View.VISIBLE);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (OutOfMemoryError oom) {
                        oom.printStackTrace();
                    } catch (ActivityNotFoundException anf) {
                        anf.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException aioobe) {
                        aioobe.printStackTrace();
                    } catch (StackOverflowError soe) {
                        soe.printStackTrace();
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                } else if (effectsScroll.getVisibility() == View.VISIBLE) {
                    try {
                        effectsScroll.setVisibility(View.INVISIBLE);

                        effectsButton.setColorFilter(getResources().getColor(R.color.unselected));
                        effectsTextView.setTextColor(getResources().getColor(R.color.unselected));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        opacityButton.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // Unlike the effects handler, this one sets the opacity highlight only in the
                // branch that shows the slider.
                resetToolColors();
                // Hiding the filter panel keeps the two tool panels from showing together.
                effectsScroll.setVisibility(View.INVISIBLE);

                if (opacitySeekBar.getVisibility() == View.INVISIBLE) {
                    try {
                        opacityButton.setColorFilter(getResources().getColor(R.color.selected_color));
                        opacityTextView.setTextColor(getResources().getColor(R.color.selected_color));

                        opacitySeekBar.setVisibility(View.VISIBLE);

                    } catch (Resources.NotFoundException nfe) {
                        nfe.printStackTrace();
                    }
                } else if (opacitySeekBar.getVisibility() == View.VISIBLE) {
                    try {
                        opacitySeekBar.setVisibility(View.INVISIBLE);

                        opacityButton.setColorFilter(getResources().getColor(R.color.unselected));
                        opacityTextView.setTextColor(getResources().getColor(R.color.unselected));

                    } catch (Resources.NotFoundException nfe) {
                        nfe.printStackTrace();
                    }
                }
            }
        });

        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToolColors();
                eraserButton.setColorFilter(getResources().getColor(R.color.selected_color));
                eraserTextView.setTextColor(getResources().getColor(R.color.selected_color));

                // The capture and save run 1700 ms later through a Handler bound to the UI
                // thread's looper. The dialog is on screen during that wait, and both run on the
                // UI thread.
                progressDialog = ProgressDialog.show(Activity_Edit_Effects.this, "Please Wait", "Image is processing");

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // captureView draws the preview as it looks now, including any opacity
                        // fade, rather than using currentBitmap.
                        snapshot = captureView();
                        // saveTempImage reassigns imageUri to the new temp file, so it must run
                        // before imageUri is put in the intent. Otherwise the eraser would receive
                        // the earlier URI. When the save fails the eraser is not opened.
                        if (saveTempImage(snapshot)) {
                            Intent intent = new Intent(Activity_Edit_Effects.this, Activity_Eraser.class);
                            intent.putExtra("image_Uri",imageUri.toString());
                            // The eraser's answer arrives in onActivityResult under request code
                            // 200.
                            startActivityForResult(intent, activityRequestCode);
                        }
                        // The eraser tool is greyed again and the dialog dismissed whether or not
                        // the eraser was opened.
                        eraserButton.setColorFilter(getResources().getColor(R.color.unselected));
                        eraserTextView.setTextColor(getResources().getColor(R.color.unselected));
                        progressDialog.dismiss();
                    }
                }, 1700);

            }

        });


        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The fade changes how the view is drawn, not the bitmap itself, so releasing the
                // slider bakes the current look into currentBitmap through captureView. This
                // snapshot has the view's size, including any empty area around the image.
                currentBitmap = captureView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress below 20 is raised to 20, so the image never fades out completely.
                // ImageView.setAlpha(int) works on a 0 to 255 scale, so progress 5 draws at alpha
                // 20, about 8% opaque.
                if (progress <= 20)
                    progress = 20;

                effectsImageView.setAlpha(progress);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is shown and dismissed within this same click handler.
                progressDialog = ProgressDialog.show(Activity_Edit_Effects.this, "Please Wait", "Image is processing");

                // This save also updates imageUri. When currentBitmap is null or recycled, nothing
                // is written and the result carries the previous URI. When the save fails the
                // screen stays open.
                if (!saveTempImage(currentBitmap)) {
                    progressDialog.dismiss();
                    return;
                }
                System.out.println("done Bitmap "+currentBitmap);

                String savedImageUri = String.valueOf(imageUri);
                System.out.println("@@@@@$$$$$ erase savedImageUri "+savedImageUri);

                // Both extras carry the same URI string. Result code 2 is the same value that
                // onActivityResult here expects from the eraser.
                Intent eraseIntent = new Intent();
                eraseIntent.putExtra("erase_image", imageUri.toString());
                eraseIntent.putExtra("StringPath", imageUri.toString());
                setResult(2, eraseIntent);
                progressDialog.dismiss();
                // finish() only schedules teardown, so the interstitial can still be shown from
                // this activity; it appears only if it had already finished loading.
                Activity_Edit_Effects.this.finish();
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // Closing the interstitial calls the private onAdClosed below, which has an empty body.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Activity_Edit_Effects.this.onAdClosed();
            }
        });

        // A load is requested only when no load is running and no ad is ready; a ready ad is shown
        // only from Done.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }


        adView = findViewById(R.id.ad_view);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent as soon as the view is found.
        adView.loadAd(adRequest);

        // The banner becomes visible only after an ad loads; a failed load leaves the visibility
        // set by the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Deletes the app's cache directory tree, ignoring any error, then requests finalization and
     * collection and recycles the four bitmaps. Each field is set to null after recycling, so a
     * later read finds null rather than a recycled bitmap. Files written by saveTempImage live
     * under external storage, not in the cache directory, so they are not deleted here.
     */
    @Override
    public void onDestroy() {
        try {
            // deleteRecursively also removes the cache directory itself, but only once all of its
            // children are deleted.
            deleteRecursively(getCacheDir());
        } catch (@SuppressWarnings("unused") Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (drawnBitmap != null) {
            drawnBitmap.recycle();
            drawnBitmap = null;
        }
        if (filteredBitmap != null) {
            filteredBitmap.recycle();
            filteredBitmap = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }

        super.onDestroy();
    }

    /**
     * Banner view found in onCreate; it stays hidden until its first ad loads.
     */
    public AdView adView;
    /**
     * Created and loaded in onCreate, and shown only from the Done handler.
     */
    public InterstitialAd interstitialAd;

    /**
     * Returns the largest size that fits both bounds with the aspect ratio kept, enlarging as well
     * as shrinking. Example: 400x300 into 1000x800 gives ratios 2.5 and 2.67; the smaller one
     * wins, so the result is 1000x750. The int casts truncate, so a product such as 749.9 becomes
     * 749.
     */
    public Bitmap scaleToFit(Bitmap toScale, int dstWidth, int dstHeight) {
        int width = toScale.getWidth();
        int height = toScale.getHeight();

        // Fit inside the target size, keeping the aspect ratio
        if (height != dstHeight || width != dstWidth) {
            // A bound of zero makes the ratio zero and the target size zero, which
            // createScaledBitmap rejects with IllegalArgumentException.
            float ratio = Math.min((float) dstWidth / width, (float) dstHeight / height);
            width = (int)(ratio * width);
            height = (int)(ratio * height);
        }


        // When the size already matches both bounds the ratio step is skipped and the original
        // dimensions are passed through unchanged.
        return Bitmap.createScaledBitmap(toScale, width, height, true);
    }

    /**
     * Deletes depth-first and stops at the first failure. For a directory holding a.txt and
     * sub/b.txt, it deletes a.txt, then b.txt, then sub, and finally the directory. It returns
     * true only when everything it visited was deleted; a null argument returns false.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                for (String s : file.list()) {
                    boolean success = deleteRecursively(new File(file, s));
                    if (!success) {
                        return false;
                    }
                }
                // The directory is deleted last because File.delete fails on a directory that
                // still has entries.
                return file.delete();
            } else if (file.isFile()) {
                return file.delete();
            } else {
                // A path that is neither a file nor a directory, for example one that does not
                // exist, counts as a failure.
                return false;
            }
        }
        return false;
    }

    /**
     * Writes the bitmap to a PNG under external storage and registers it with MediaStore. As a
     * side effect it points imageUri at the new file, which the eraser launch and Done both depend
     * on. Returns false, after telling the user, when the file cannot be written.
     */
    public boolean saveTempImage(Bitmap bitmap) {
        // For a null or recycled bitmap nothing is written and imageUri is left unchanged. The
        // method still returns true, so the callers carry on with the previous URI.
        if (bitmap ==null){

            return true;
        }
        if (bitmap.isRecycled()){
            return true;
        }
        String path = String.valueOf(Environment.getExternalStorageDirectory());
        File myDir = new File(path + "/Invitation Card Maker/Temp");
        // The result of mkdirs is not checked; if the folder is missing, opening the output stream
        // throws FileNotFoundException, an IOException handled below.
        myDir.mkdirs();
        Random generator = new Random();
        int n = 1000;
        // n lies in 0 to 999, so the name is temp_<n>.png, for example temp_42.png. A repeated n
        // writes over the earlier file with that name.
        n = generator.nextInt(n);
        String fname = String.format("%s_%d.png", "temp", n);
        final File file = new File(myDir, fname);

        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Insert it into the gallery
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.ImageColumns.TITLE, "temp");
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE,"image/png");
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        imageUri = Uri.fromFile(file.getAbsoluteFile());
        try {
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalArgumentException iae) {
            // Scoped storage (Android 10 and later) refuses the DATA column; the file is saved anyway.
            iae.printStackTrace();
        }
        return true;
    }

    /**
     * Receives the interstitial's close callback; its body is empty, so closing the ad triggers
     * nothing further.
     */
    private void onAdClosed() {
    }

    /**
     * Renders originalBitmap into a new ARGB_8888 bitmap at the drawable's intrinsic size and
     * stores it in drawnBitmap. The preview is first reset to originalBitmap so that getDrawable()
     * returns the source and not the last filtered image. Each call allocates a new bitmap.
     */
    public void captureDrawable() {

        effectsImageView.setImageBitmap(originalBitmap);

        Drawable drawable = effectsImageView.getDrawable();

        drawnBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(drawnBitmap);

        drawable.draw(canvas);
    }

    /**
     * Greys only the three tool buttons and their labels. It changes neither the done button nor
     * the visibility of any panel.
     */
    public void resetToolColors() {
        eraserButton.setColorFilter(getResources().getColor(R.color.unselected));
        eraserTextView.setTextColor(getResources().getColor(R.color.unselected));

        effectsButton.setColorFilter(getResources().getColor(R.color.unselected));
        effectsTextView.setTextColor(getResources().getColor(R.color.unselected));

        opacityButton.setColorFilter(getResources().getColor(R.color.unselected));
        opacityTextView.setTextColor(getResources().getColor(R.color.unselected));

    }

    /**
     * Returns an ARGB_8888 bitmap of the preview exactly as drawn, including the opacity fade. Its
     * size is the view's size, not the image's.
     */
    public Bitmap captureView() {
        View v = findViewById(R.id.effects_imageView);
        v.setDrawingCacheEnabled(true);

        // The drawing cache is copied and then released right away. The copy only supplies the
        // width and height for the blank bitmap below.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        Bitmap bit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bit);
        // The view is drawn again into a blank bitmap of the same size, and that bitmap is what
        // the method returns.
        v.draw(canvas);

        return bit;

    }
    /**
     * When the eraser returns with result code 2, its URI becomes imageUri and the image at that
     * URI replaces originalBitmap and currentBitmap. Any other request or result code is ignored,
     * which leaves the current image in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode,data);
        if (requestCode == activityRequestCode) {
            if (resultCode == 2) {



                try {
                    // A null data intent throws a NullPointerException here, which the matching
                    // catch absorbs, leaving every field unchanged.
                    String savedImageUri = data.getStringExtra("erase_image");
                    System.out.println("@@@@@$$$$$ On Activity Result "+savedImageUri);

                    imageUri = Uri.parse(savedImageUri);
                    try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                        // The pre-draw listener has already removed itself, so this bitmap stays
                        // at its decoded size, and later filter taps start from it. If decoding
                        // returns null, null is shown and stored; Done then saves nothing and
                        // returns the eraser's URI.
                        originalBitmap = BitmapFactory.decodeStream(imageStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    effectsImageView.setImageBitmap(originalBitmap);
                    currentBitmap = originalBitmap;
                } catch (OutOfMemoryError oof) {
                    oof.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    aioobe.printStackTrace();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                } catch (Resources.NotFoundException rnfe) {
                    rnfe.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (StackOverflowError soe) {
                    soe.printStackTrace();
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
            }
        }
    }
}
