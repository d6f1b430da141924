package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import app.sticker.b0;
import app.sticker.d0;
import d.b.a.i0.a_2;
import d.c.b.a.a.h;
import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Activity_Prepared_Invitation extends Activity {


    public Bitmap sourceBitmap;
    public Bitmap bitmap;


    // These views are static, so they stay referenced after the activity that assigned them is
    // gone, and code elsewhere can reach them by class name.
    public static TextView titleText, dearText, nameText, messageText, venueText, venueDetailsText, dateText,
            fromText, fromNameText, timeText, givenDateView, givenTimeView;
    public static String selectedItemName;

    public a_2 currentStickerView;
    public b0 imageEditor;
    public d0 controlItems;
    public SeekBar alphaSeekBar, sizeSeekBar;

    public CircleButton circleButton;
    public RelativeLayout deleteLayout, colorPanel, colorLayer, editLayout;

    public HorizontalScrollView colorScroll, colorScroll2, backgroundScroll, fontScroller;


    public TextView fontLabel1, fontLabel2, fontLabel3, addTextLabel, extraText;

    public ImageButton editButton, deleteButton, fontButton, alignButton, changeColorButton, editTextBtn,
            doneButton, fontButton2, cameraButton, addTextButton, backgroundButton, copyButton, undoButton,
            redoButton, circleButton2;

    public LinearLayout alignLayout;
    public LinearLayout bottomBar;

    public String fontName;
    public String currentText;

    public ArrayList<View> viewList;

    public ImageButton[] frameButtons;

    public MediaScannerConnection mediscan;
    public Context appContext;

    public View.OnClickListener buttonClickListener;

    public h mInterstitialAd;


    public static boolean inEditMode;


    public void scanMediaFile(final String filePath) {
        // The file can only be scanned once the connection reports it is connected, so the scan is
        // requested from that callback rather than after connect().
        mediscan = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {

            @Override
            public void onMediaScannerConnected() {
                // A null MIME type lets the scanner infer the type from the file extension.
                mediscan.scanFile(filePath, null);
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Disconnecting once the scan completes releases the scanner service binding held
                // by this connection.
                mediscan.disconnect();
            }
        });
        mediscan.connect();
    }


    public void addFrameButtons() {
        LinearLayout id = new LinearLayout(this);
        id.setOrientation(LinearLayout.HORIZONTAL);
        id.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.height_frames)));

        // Slot 0 is never filled, so each array index equals the id given to its button (1 to 10)
        // and the click listener can map a view id straight back to its slot.
        frameButtons = new ImageButton[11];
        for (int i = 1; i <= 10; i++) {
            // The drawable name is fontName plus the index, so a fontName of "frame" looks up
            // "frame1" to "frame10"; getIdentifier returns 0 when no such drawable exists.
            int k = appContext.getResources().getIdentifier(fontName + Integer.toString(i), "drawable", appContext.getPackageName());

            frameButtons[i] = new ImageButton(getApplicationContext());

            frameButtons[i].setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.width_frames),
                    (int) getResources().getDimension(R.dimen.height_frames)));
            frameButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
            frameButtons[i].setPadding((int) getResources().getDimension(R.dimen.paddingleft),
                    (int) getResources().getDimension(R.dimen.paddingtop), (int) getResources().getDimension(R.dimen.paddingright),
                    (int) getResources().getDimension(R.dimen.paddingbottom));
            frameButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            frameButtons[i].setImageResource(k);

            frameButtons[i].setOnClickListener(buttonClickListener);
            frameButtons[i].setId(i);

            id.addView(frameButtons[i]);
        }
        backgroundScroll.addView(id);
        // Button 1 starts with the selection background, matching the first frame as the initial
        // choice.
        frameButtons[1].setBackgroundResource(R.drawable.transparent_bg);


    }


    public void copySourceBitmap() {
        final Resources resources = getResources();
        final BitmapDrawable drawable = new BitmapDrawable(resources, sourceBitmap);
        // The size comes from the drawable's intrinsic size, which BitmapDrawable scales by the
        // resource density, so it can differ from sourceBitmap's pixel size. sourceBitmap must be
        // non-null, since a null bitmap gives an intrinsic size of -1 and createBitmap rejects
        // sizes below 1.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
    }


    public void clearTextBackgrounds() {
        // Resource id 0 removes the background, clearing any selection highlight on the invitation
        // texts.
        titleText.setBackgroundResource(0);
        dearText.setBackgroundResource(0);
        nameText.setBackgroundResource(0);
        messageText.setBackgroundResource(0);
        venueText.setBackgroundResource(0);
        venueDetailsText.setBackgroundResource(0);
        dateText.setBackgroundResource(0);
        givenDateView.setBackgroundResource(0);
        timeText.setBackgroundResource(0);
        givenTimeView.setBackgroundResource(0);
        fromText.setBackgroundResource(0);
        fromNameText.setBackgroundResource(0);

    }


    /**
     * Reset all bottom bar icon colors to original
     */
    public void resetIconColors() {
        // Buttons given MULTIPLY keep their own shading, only slightly darkened by the near-white
        // tint. Buttons using the one-argument form instead have their opaque pixels replaced by
        // #f0f0f0.
        doneButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        fontButton2.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        fontLabel1.setTextColor(Color.parseColor("#f0f0f0"));
        extraText.setTextColor(Color.parseColor("#f0f0f0"));
        backgroundButton.setColorFilter(Color.parseColor("#f0f0f0"));
        fontLabel3.setTextColor(Color.parseColor("#f0f0f0"));
        addTextLabel.setTextColor(Color.parseColor("#f0f0f0"));
        addTextButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        copyButton.setColorFilter(Color.parseColor("#f0f0f0"));
        fontLabel2.setTextColor(Color.parseColor("#f0f0f0"));

    }


    /* Leaves edit mode: resets the bottom bar and hides the editing panels and controls. */
    public void resetEditState() {
        resetIconColors();
        // Six weights are shared among the bottom bar items in the normal, non-edit layout.
        bottomBar.setWeightSum(6);
        deleteLayout.setVisibility(View.VISIBLE);
        colorPanel.setVisibility(View.GONE);
        colorLayer.setVisibility(View.GONE);
        backgroundScroll.setVisibility(View.INVISIBLE);
        // This flag is static, so it is shared by every instance of this activity.
        inEditMode = false;
        tintToolbarButtons();
        tintSideButtons();


        hideScrollViews();

        clearTextBackgrounds();
        editLayout.setVisibility(View.INVISIBLE);
        circleButton.setBackgroundColor(Color.TRANSPARENT);
        // The sticker view, control items and image editor may not exist yet, so each is checked
        // before it leaves edit mode.
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        if (controlItems != null) {
            controlItems.setControlItemsHidden(true);  //hide control items
        }
        if (imageEditor != null) {
            imageEditor.setInEdit(false);
        }
    }


    /* Shows each font preview label in its own font; the last label uses Verdana. */
    public void loadFonts() {
        TextView textView = (TextView) findViewById(R.id.font0);
        // createFromAsset throws when the file is missing, and asset paths are case-sensitive, so
        // names such as "misteral.TTF" and "VERDANA.ttf" must match the files exactly.
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Acumin-BdPro.otf"));
        textView = (TextView) findViewById(R.id.font1);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/defaultfont.ttf"));
        textView = (TextView) findViewById(R.id.font2);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont1.ttf"));
        textView = (TextView) findViewById(R.id.font3);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont2.ttf"));
        textView = (TextView) findViewById(R.id.font4);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont3.ttf"));
        textView = (TextView) findViewById(R.id.font5);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont4.ttf"));
        textView = (TextView) findViewById(R.id.font6);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont5.ttf"));
        textView = (TextView) findViewById(R.id.font7);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont6.ttf"));
        textView = (TextView) findViewById(R.id.font8);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont7.otf"));
        textView = (TextView) findViewById(R.id.font9);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont8.otf"));
        textView = (TextView) findViewById(R.id.font10);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont9.ttf"));
        textView = (TextView) findViewById(R.id.font11);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont10.ttf"));
        textView = (TextView) findViewById(R.id.font12);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont11.ttf"));
        textView = (TextView) findViewById(R.id.font13);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont12.ttf"));
        textView = (TextView) findViewById(R.id.font14);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont13.ttf"));
        textView = (TextView) findViewById(R.id.font15);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont14.ttf"));
        textView = (TextView) findViewById(R.id.font16);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont15.ttf"));
        textView = (TextView) findViewById(R.id.font17);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont16.ttf"));
        textView = (TextView) findViewById(R.id.font18);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont17.ttf"));
        textView = (TextView) findViewById(R.id.font19);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont18.otf"));
        textView = (TextView) findViewById(R.id.font20);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont19.ttf"));
        textView = (TextView) findViewById(R.id.font21);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont20.ttf"));
        textView = (TextView) findViewById(R.id.font22);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont21.ttf"));
        textView = (TextView) findViewById(R.id.font23);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont22.ttf"));
        textView = (TextView) findViewById(R.id.font24);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont23.ttf"));
        textView = (TextView) findViewById(R.id.font25);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont24.ttf"));
        textView = (TextView) findViewById(R.id.font26);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont25.ttf"));
        textView = (TextView) findViewById(R.id.font27);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont26.ttf"));
        textView = (TextView) findViewById(R.id.font28);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont27.ttf"));
        textView = (TextView) findViewById(R.id.font29);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont28.ttf"));
        textView = (TextView) findViewById(R.id.font30);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont29.ttf"));
        textView = (TextView) findViewById(R.id.font31);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont30.ttf"));
        textView = (TextView) findViewById(R.id.font32);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont31.ttf"));
        textView = (TextView) findViewById(R.id.font33);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont32.ttf"));
        textView = (TextView) findViewById(R.id.font34);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont33.ttf"));
        textView = (TextView) findViewById(R.id.font35);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont34.ttf"));
        textView = (TextView) findViewById(R.id.font36);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont35.ttf"));
        textView = (TextView) findViewById(R.id.font37);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont36.ttf"));
        textView = (TextView) findViewById(R.id.font38);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont37.ttf"));
        textView = (TextView) findViewById(R.id.font39);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font6.ttf"));
        textView = (TextView) findViewById(R.id.font40);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font7.ttf"));
        textView = (TextView) findViewById(R.id.font41);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font15.ttf"));
        textView = (TextView) findViewById(R.id.font42);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font16.ttf"));
        textView = (TextView) findViewById(R.id.font43);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font18.ttf"));
        textView = (TextView) findViewById(R.id.font44);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font25.ttf"));
        textView = (TextView) findViewById(R.id.font45);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font27.ttf"));
        textView = (TextView) findViewById(R.id.font46);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font28.ttf"));
        textView = (TextView) findViewById(R.id.font47);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font30.ttf"));
        textView = (TextView) findViewById(R.id.font48);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font36.ttf"));
        textView = (TextView) findViewById(R.id.font49);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font37.ttf"));
        textView = (TextView) findViewById(R.id.font50);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font41.ttf"));
        textView = (TextView) findViewById(R.id.font51);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        textView = (TextView) findViewById(R.id.font52);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
        textView = (TextView) findViewById(R.id.font53);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VERDANA.ttf"));

    }


    // Hidden as INVISIBLE rather than GONE, so the strip keeps its space in the layout.
    public void hideFrameScroller() {
        backgroundScroll.setVisibility(View.INVISIBLE);

    }


    public Bitmap captureDetailsBitmap() {

        final View v1 = findViewById(R.id.relativeLayout_details);
        v1.setDrawingCacheEnabled(true);
        // The drawing cache is copied before caching is switched off, because disabling it
        // releases the cached bitmap. The view must already be laid out with a nonzero size, or
        // getDrawingCache returns null.
        Bitmap bmp = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        // The cached copy only supplies the size; the returned image is a fresh ARGB_8888
        // rendering of the view itself.
        Bitmap copyBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copyBmp);
        v1.draw(canvas);
        return copyBmp;
    }


    public void applyShadowToSelected() {
        if (selectedItemName != null) {
            TextView view;
            // Names not listed here return without touching any view; the keys must match the
            // strings stored in selectedItemName exactly, including spaces and underscores.
            switch (selectedItemName) {
                case "Title":
                    view = titleText;
                    break;
                case "Dear":
                    view = dearText;
                    break;
                case "Name":
                    view = nameText;
                    break;
                case "Message":
                    view = messageText;
                    break;
                case "Venue":
                    view = venueText;
                    break;
                case "Venue_Details":
                    view = venueDetailsText;
                    break;
                case "Date":
                    view = dateText;
                    break;

                case "Given Date":
                    view = givenDateView;
                    break;
                case "Time":
                    view = timeText;
                    break;
                case "Given Time":
                    view = givenTimeView;
                    break;
                case "From":
                    view = fromText;
                    break;
                case "From Name":
                    view = fromNameText;
                    break;

                default:
                    return;
            }


            view.getShadowColor();
        }
    }


    // The button in circleButton2 is the highlighted one. Its highlight is cleared before the new
    // view takes it, so at most one button shows the selection background. The view passed in must
    // be an ImageButton.
    public void noNeedPnline(View view) {
        if (circleButton2 != null) {
            // A fully transparent colour replaces the previous selection background.
            circleButton2.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
        circleButton2 = (ImageButton) view;
        circleButton2.setBackgroundResource(R.drawable.transparent_bg);
    }


    public void hideScrollViews() {
        // INVISIBLE keeps each panel's space in the layout, so the surrounding views do not shift
        // when the panels are hidden.
        alignLayout.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        colorScroll2.setVisibility(View.INVISIBLE);
        fontScroller.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        alphaSeekBar.setVisibility(View.INVISIBLE);
    }


}
