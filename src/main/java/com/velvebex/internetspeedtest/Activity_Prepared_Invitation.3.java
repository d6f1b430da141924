package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import app.sticker.view.AppConstants;
import app.sticker.StickerTextView;
import app.sticker.StickerView;
import app.sticker.view.image.StickerImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Activity_Prepared_Invitation extends Activity {

        public static int selectedIndex, gridColumns, imageCount;
        public static boolean inEditMode;
        public StickerTextView controlItems;
        public LinearLayout alignLayout, bottomBar;
        public RelativeLayout editLayout, colorPanel, colorLayer, deleteLayout;
        public Bitmap sourceBitmap,croppedBitmap, croppedBitmap2, previewBitmap, filteredBitmap, backgroundBitmap, cardBitmap;
        public ArrayList<View> stickerViews, textViews, layerViews;
        public HorizontalScrollView fontScroller, colorScroll, colorScroll2;
        public ArrayList<Bitmap> bitmapList = new ArrayList<>();
        public ImageButton[] frameButtons, stickerButtons;
        public ImageButton backButton, editButton, deleteButton, redoButton, undoButton;
        public int initialMode = 1, stickerHeight = 16, offsetX, dragPadding, screenHeight, shadowColor = Color.RED, startX, currentPosition;
        public Context appContext = this;
        public String currentValue, fontName, cachedFilePath;
        public StickerView imageEditor;
        public Uri cameraUri = null;
        public int lastAction = 0;
        public RelativeLayout canvasLayout;
        public RelativeLayout canvasLayer;
        public StickerImageView currentStickerView;
        public SeekBar sizeSeekBar, alphaSeekBar, lineBreakSeek;
        public ImageView backgroundImage;

    public Activity_Prepared_Invitation() {
        Boolean.parseBoolean(null);
    }

    @Override
    public void onDestroy() {
        Runtime.getRuntime().gc();
        if (backgroundBitmap != null) {
            // Recycled bitmaps are nulled at once so later null checks do not reuse a recycled
            // bitmap.
            try {backgroundBitmap.recycle();backgroundBitmap = null;}
            catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();}
            catch (ActivityNotFoundException ea) {ea.printStackTrace();}
            catch (Resources.NotFoundException en) {en.printStackTrace();}
            catch (NullPointerException enull) {enull.printStackTrace();}
            catch (StackOverflowError eStack) {eStack.printStackTrace();}
            catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}
        }
        if (previewBitmap != null) {
            try {previewBitmap.recycle();previewBitmap = null;} catch (OutOfMemoryError eb) {eb.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException avd) {avd.printStackTrace();}
            catch (ActivityNotFoundException xed) {xed.printStackTrace();}
            catch (Resources.NotFoundException xqw) {xqw.printStackTrace();}
            catch (NullPointerException xsfsevxx) {xsfsevxx.printStackTrace();}
            catch (StackOverflowError e) {e.printStackTrace();}
            catch (IllegalArgumentException xsvsddc) {xsvsddc.printStackTrace();}
        }
        if (filteredBitmap != null) {filteredBitmap.recycle();filteredBitmap = null;}
        if (cardBitmap != null) {try {cardBitmap.recycle();cardBitmap = null;} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (backgroundImage != null) backgroundImage.setImageResource(0);
        // Clearing the lists only drops the references; the views themselves are detached by
        // removeAllViews below.
        if (stickerViews.size() != 0) {try {stickerViews.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (textViews.size() != 0) {try {textViews.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (layerViews.size() != 0) {try {layerViews.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (bitmapList.size() != 0) {try {bitmapList.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (stickerButtons != null) {try {stickerButtons.clone();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (croppedBitmap != null) {try {croppedBitmap.recycle();croppedBitmap = null;} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (croppedBitmap2 != null) {try {croppedBitmap2.recycle();croppedBitmap2 = null;} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (sourceBitmap != null) {try {sourceBitmap.recycle();sourceBitmap = null;} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        // These fields are static, so they outlive this instance; resetting them here keeps the
        // sticker count and selection from carrying into the next launch.
        gridColumns = selectedIndex = imageCount = 0;
        canvasLayout.removeAllViews();
        // Files in the cache directory are removed when the screen closes, so nothing cached there
        // survives to the next session.
        deleteRecursively(getCacheDir());
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.out.println("#$#$#$ OnDestroy invitationcard");
        super.onDestroy();
    }
    @SuppressLint("ResourceType")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 51:
                // Only the first grant result is checked, and it is read before the try block, so
                // the catches below do not cover an empty grantResults array.
                int result = grantResults[0];
                try {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        Environment.getExternalStorageDirectory().canWrite();
                    }
                    else {
                        final Handler mHandler = new Handler();
                        mHandler.removeMessages(0);
                        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar would stay up on its own;
                        // the delayed runnable below is what hides it after 2000 ms.
                        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", -2);
                        snackbar.setAction("ENABLE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent();
                                i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                i.addCategory("android.intent.category.DEFAULT");
                                // The "package:" URI opens this app's own details page, where the
                                // user can grant storage access.
                                i.setData(Uri.parse("package:" + getPackageName()));
                                // The settings screen opens in its own task, leaves no history
                                // entry and stays out of recents, so Back returns here.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(i);
                            }
                        });
                        snackbar.c(Color.RED);
                        ((TextView) snackbar.c.findViewById(R.id.snackbar_text)).setTextColor(-1);
                        snackbar.h();


                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                snackbar.b();
                            }
                        }, 2000 /*2sec*/);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException af) {
                    af.printStackTrace();
                } catch (ActivityNotFoundException ea) {
                    ea.printStackTrace();
                } catch (Resources.NotFoundException en) {
                    en.printStackTrace();
                } catch (NullPointerException enull) {
                    enull.printStackTrace();
                } catch (StackOverflowError eStack) {
                    eStack.printStackTrace();
                } catch (IllegalArgumentException eErguments) {
                    eErguments.printStackTrace();
                }
                break;
            default:
        }
    }
    // Highlights the tapped sticker button and adds its sticker unless the limit is reached.
    public View.OnClickListener clickListenerOne = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (backButton != null) {
                backButton.setBackgroundResource(0);
            }
            backButton = (ImageButton) v;
            backButton.setBackgroundResource(R.drawable.transparent_bg);
            // gridColumns counts stickers added through addSticker, so at most five can be on the
            // canvas; at five, the highlight is taken off and a toast is shown instead.
            if (gridColumns >= 5) {
                backButton.setBackgroundResource(0);
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                Toast.makeText(getApplicationContext(), "Please remove some Stickers to add new One", Toast.LENGTH_LONG).show();
            } else {
                addSticker(v);
            }
            System.out.println("StickerCount" + gridColumns);
        }
    };
    @SuppressLint("ResourceType")
    public final void addSticker(final View view) {
        final StickerImageView stickerView = new StickerImageView(getApplicationContext());
        // The button tag must be an Integer; it picks the drawable "sticker_<tag>", e.g. tag 3
        // loads sticker_3.
        int tag = (Integer) ((ImageButton) view).getTag();
        startX = tag;
        String sticker = new StringBuilder().append("sticker_").append(tag).toString();
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
        // Resources.NotFoundException; the drawable must also be a BitmapDrawable for the cast to
        // hold.
        stickerView.setBitmap(((BitmapDrawable) getResources().getDrawable(appContext.getResources().getIdentifier(sticker, "drawable", appContext.getPackageName()))).getBitmap());
        stickerView.setOperationListener(new StickerImageView.OperationListener() {
        });
        // -1 is MATCH_PARENT in both directions, so each sticker view spans the whole canvas
        // layer.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        canvasLayer.addView(stickerView, layoutParams);
        canvasLayer.setGravity(13);
        stickerViews.add(stickerView);
        // Incremented for every sticker added; clickListenerOne checks it against 5.
        gridColumns++;
        // Only one sticker is in edit mode at a time: the previous one is deselected before the
        // new one becomes current.
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        currentStickerView = stickerView;
        stickerView.setInEdit(true);
    }

    // Highlights the tapped background button and shows its drawable, scaled to the canvas, as the
    // background.
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The button at index 1 loses its highlight whenever another background is picked.
            frameButtons[1].setBackgroundResource(0);
            if (backButton != null){
                backButton.setBackgroundResource(0);
            }
            backButton = (ImageButton) v;
            backButton.setBackgroundResource(R.drawable.transparent_bg);

            // The drawable name is cachedFilePath followed by the button's id, e.g. prefix "bg_"
            // and id 4 give "bg_4".
            int fileId = appContext.getResources().getIdentifier(cachedFilePath + backButton.getId(), "drawable", appContext.getPackageName());
            Drawable draw = getResources().getDrawable(fileId);
            previewBitmap = ((BitmapDrawable) draw).getBitmap();
            // Scaled to offsetX wide and the screen height less dragPadding tall, e.g. 1920 - 200
            // = 1720 pixels.
            previewBitmap = scaleToFit(previewBitmap, offsetX, (screenHeight - dragPadding));
            System.out.println("@@@@@ Onclick" + fileId);
            backgroundImage.setImageBitmap(previewBitmap);
        }
    };

    // Any touch hides the editing panels and takes all items out of edit mode
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("LongLogTag")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            clearTextBackgrounds();
            inEditMode = false;
            // The bottom bar's weights are reset to a sum of 6 for its default layout.
            bottomBar.setWeightSum((float) 6);
            deleteLayout.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            colorLayer.setVisibility(View.GONE);
            hideScrollViews();
            editLayout.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
            alignLayout.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
            fontScroller.setVisibility(View.INVISIBLE);
            sizeSeekBar.setVisibility(View.INVISIBLE);
            alphaSeekBar.setVisibility(View.INVISIBLE);
            colorScroll2.setVisibility(View.INVISIBLE);
            if (controlItems != null) {
                controlItems.setControlItemsHidden(true);
            }
            if (currentStickerView != null) {
                currentStickerView.setInEdit(false);
            }
            if (imageEditor != null) {
                imageEditor.setInEdit(false);
            }
            resetIconColors();
            hideFrameScroller();
            // Returning true consumes the touch, so views beneath this one do not receive it.
            return true;
        }
    };

    // Writes the bitmap to a new time-stamped file on external storage.
    public final File saveBitmap(Bitmap bmp) {
        // The output goes to "Invitation Card Maker/<folderName>" on external storage; mkdirs
        // returns false when the folder already exists, which is ignored.
        File path= new File(Environment.getExternalStorageDirectory().toString()+"/Invitation Card Maker");
        path.mkdirs();
        path= new File(path+"/"+AppConstants.folderName);
        path.mkdirs();
        File newImage = new File(path, AppConstants.folderName + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream outStream = new FileOutputStream(newImage);
            // PNG is lossless, so the quality argument 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
            // The scan runs only after the stream is closed, so it sees the finished file.
            scanMediaFile(newImage.getPath().toString());
        } catch (FileNotFoundException e) {
            Log.d("Yoyo","File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("Yoyo","Error accessing file: " + e.getMessage());
        }
        // The File is returned even when writing failed, so a caller cannot tell success from the
        // return value alone.
        return newImage;
    }}
