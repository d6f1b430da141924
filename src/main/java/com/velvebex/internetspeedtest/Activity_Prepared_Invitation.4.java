package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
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

import app.editor.sticker.MaskStore;
import app.editor.sticker.StickerBase;
import app.sticker.StickerTextView;
import app.sticker.StickerView;
import app.editor.sticker.item.StickerItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Activity_Prepared_Invitation extends Activity {

    // These views are static so that the static setFieldText can reach them without an activity
    // instance.
    public static TextView givenDateView;
    public static TextView timeText;
    public static TextView givenTimeView;
    public static TextView fromText;
    public static TextView fromNameText;
    public static TextView titleText;
    // Compared by exact string, e.g. "Venue_Details" versus "Given Date"; null means no field is
    // selected.
    public static String selectedItemName;        //It contains Field Name Which is selected by user for editing 
    public static boolean inEditMode;     //Indicate that the StickerTextView is in Edit Mode or not
    public static boolean isBackgroundSet;
    public static TextView dearText;
    public static TextView nameText;
    public static TextView messageText;
    public static TextView venueText;
    public static TextView venueDetailsText;
    public static TextView dateText;
    public LinearLayout bottomPanel;   //Holds the thumbnail buttons
    public RelativeLayout editLayout;
    public LinearLayout alignLayout;
    public ImageButton[] stickerButtons;
    public HorizontalScrollView colorScroll;
    public HorizontalScrollView fontScroller;
    public HorizontalScrollView colorScroll2;
    public String cachedFilePath;
    public ArrayList<View> textViews;       //Contains list of all feild's TextView object
    public String fontName;
    public StickerItem currentStickerView;
    public StickerView imageEditor;
    public CircleButton circleButton;   //Currently highlighted color button
    public String currentValue;
    public SeekBar sizeSeekBar;
    public ImageButton undoButton;
    public HorizontalScrollView frameScroller;    //HorizontalScrollView containing the thumbnail panel
    public SeekBar alphaSeekBar;
    public ImageButton redoButton;
    public ImageButton editButton;
    public ImageButton deleteButton;
    public Bitmap sourceBitmap;
    public ImageButton backButton;
    public StickerTextView controlItems;
    public LinearLayout bottomBar;
    public ArrayList<Bitmap> bitmapList = new ArrayList<>(); //Bitmaps shown as thumbnails
    public int initialMode;
    public Context appContext;
    public View.OnClickListener clickListenerOne;

    // scaledDensity includes the user's font-size setting, e.g. 48 px at a scaledDensity of 3.0
    // gives 16 sp.
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static void callProcessCroppedImage(Activity_Prepared_Invitation activity) {
       activity.processCroppedImage();
    }

    public static boolean callHasWriteStoragePermission(Activity_Prepared_Invitation invitation, int i) {
        return  invitation.hasWriteStoragePermission(i);
    }

    public static boolean deleteRecursively(File file) {
        // A directory has to be emptied first, because File.delete() only removes empty
        // directories. The walk stops at the first child that cannot be deleted, and the remaining
        // children and the directory itself are left in place.
        if (file != null && file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    
	// Writes the text into the field named by selectedItemName, but only while no sticker is in
	// edit mode. The names must match exactly, spaces and underscores included, and a name that
	// matches no field changes nothing. setTextShadow, setTextColorArgb and setTextTypeface use
	// the same name-to-view mapping, so keep all four in sync.
	public static void setFieldText(String str) {
        System.out.println("$$$$$ Hello" + str);
        if (!inEditMode) {
            TextView textView;
            if (selectedItemName.equals("Title")) {
                textView = titleText;
                textView.setText(str);
                return;
            }
       
            
            if (selectedItemName.equals("Dear")) {
                textView = dearText;
                textView.setText(str);
                return;
            }
            if (selectedItemName.equals("Name")) {
                textView = nameText;
                textView.setText(str);
                return;
            }
            if (selectedItemName.equals("Message")) {
                textView = messageText;
                textView.setText(str);
                return;
            }
            if (selectedItemName.equals("Venue")) {
                textView = venueText;
                textView.setText(str);
                return;
            }
            if (selectedItemName.equals("Venue_Details")) {
                textView = venueDetailsText;
                textView.setText(str);
                return;
            }
            if (selectedItemName.equals("Date")) {
                textView = dateText;
                textView.setText(str);
                return;
            }
            if (selectedItemName.equals("Given Date")) {
                textView = givenDateView;
                textView.setText(str);
                return;
            }

            if (selectedItemName.equals("Time")) {
                textView = timeText;
                textView.setText(str);
                return;
            }
            if (selectedItemName.equals("Given Time")) {
                textView = givenTimeView;
                textView.setText(str);
                return;
            }

            if (selectedItemName.equals("From")) {
                textView = fromText;
                textView.setText(str);
                return;
            }

            if (selectedItemName.equals("From Name")) {
                textView = fromNameText;
                textView.setText(str);
            }
        }
    }

    // Cuts the bitmap to the shape of the shared mask
    public Bitmap applyMaskToBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            System.out.println("width : " + width + "  height : " + height);
            Bitmap creditCardMask = MaskStore.mask;
            // The mask is stretched to the bitmap's exact size so both line up at 0,0. The result
            // always has the input bitmap's dimensions, whatever the mask's own size.
            Bitmap scaledMask = Bitmap.createScaledBitmap(creditCardMask, width, height, true);
            int width2 = creditCardMask.getWidth();
            int height2 = creditCardMask.getHeight();
            System.out.println("width mask : " + width2 + "  height mask : " + height2);
            // ARGB_8888 keeps an alpha channel, so the area outside the mask stays transparent
            // instead of turning black.
            Bitmap creditCardCanvas = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(creditCardCanvas);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the mask's edges.
            Paint paint = new Paint(1);
            // DST_IN keeps the pixels already on the canvas only where the mask is opaque, and
            // scales their alpha by the mask's alpha. The photo must therefore be drawn before the
            // mask; in the reverse order nothing would be clipped.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
            paint.setXfermode(null);
        return creditCardCanvas;
    }
    // Scales the bitmap to fit within maxWidth x maxHeight, keeping its aspect ratio
    public Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        System.out.println("original image width ");
        float newWidth =  (float)maxWidth;
        float newHeight = (float)maxHeight;
        // A bitmap that is already exactly maxWidth x maxHeight is kept at that size with no ratio
        // computed.
        if (height != maxHeight || width != maxWidth) {
            float widthRatio =  newWidth/(float)width;
            float heightRatio =  newHeight/(float)height;
            // The smaller ratio is used for both sides, so neither side exceeds its maximum. For
            // example, 400x200 into 100x100 gives ratios 0.25 and 0.5, so 0.25 is used and the
            // result is 100x50.
            if (widthRatio < heightRatio) {
                heightRatio = widthRatio;
            }
             newWidth = (float)width * heightRatio;
             newHeight = (float)height * heightRatio;
        }
        // The int cast truncates, so a computed 99.9 becomes 99 pixels.
        return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
    }
    
    //Loads a bitmap from a content URI
    public Bitmap loadBitmapFromUri(String uri) {
        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(Uri.parse(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sourceBitmap = BitmapFactory.decodeStream(imageStream);
        return sourceBitmap;
    }

    // Puts the screen back into its non-editing state. The sticker references are checked for null
    // because they may not have been created yet.
    public void hideAllControls() {
        clearTextBackgrounds();
        inEditMode = false;
        hideScrollViews();
        editLayout.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
        alignLayout.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        colorScroll2.setVisibility(View.INVISIBLE);
        sizeSeekBar.setVisibility(View.INVISIBLE);
        alphaSeekBar.setVisibility(View.INVISIBLE);
        fontScroller.setVisibility(View.INVISIBLE);
        StickerBase stickerTextView2 = controlItems;
        if (stickerTextView2 != null) {
            stickerTextView2.setControlItemsHidden(true);
        }
        StickerItem stickerView2 = currentStickerView;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        StickerView stickerView3 = imageEditor;
        if (stickerView3 != null) {
            stickerView3.setInEdit(false);
        }
        resetIconColors();
        hideFrameScroller();
    }

    // Builds one square thumbnail button per bitmap. item_count must not exceed bitmapList.size(),
    // or bitmapList.get throws.
    public void buildThumbnails(int item_count) {

        float density = getResources().getDisplayMetrics().density;
        // 45 dp converted to pixels, e.g. 45 × 2.0 density gives 90 px per side.
        float dWidth = (float) (45 * density);
        stickerButtons= new ImageButton[item_count];
        for (int i = 0; i < item_count; i++) {
            stickerButtons[i] = new ImageButton(getApplicationContext());
            stickerButtons[i].setLayoutParams(new LinearLayout.LayoutParams((int) (dWidth), (int) (dWidth)));
            stickerButtons[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An alpha of 00 makes the button background fully transparent, so only the thumbnail
            // shows.
            stickerButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
            stickerButtons[i].setImageBitmap(bitmapList.get(i));
            stickerButtons[i].setPadding(10,10,10,10);
            // Both tag and id hold the index, so clickListenerOne can tell which bitmap was
            // tapped.
            stickerButtons[i].setTag(i);
            stickerButtons[i].setId(i);
            stickerButtons[i].setOnClickListener(clickListenerOne);
            bottomPanel.addView(stickerButtons[i]);
        }
        // A HorizontalScrollView accepts only one direct child, so this can run once per scroller;
        // a second call throws IllegalStateException.
        frameScroller.addView(bottomPanel);
        // Starts the strip at its first thumbnail.
        frameScroller.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        frameScroller.smoothScrollTo(0,0);
    }

    // Color i is the shadow color and i2 the blur radius. The zero offsets make an even glow
    // around the text, and a radius of 0 removes the shadow layer entirely.
    public void setTextShadow(int i, int i2) {
        if (selectedItemName != null) {
            TextView textView = null;
            switch (selectedItemName) {
                case "Title":
                    textView = titleText;
                    break;
                case "Dear":
                    textView = dearText;
                    break;
                case "Name":
                    textView = nameText;
                    break;
                case "Message":
                    textView = messageText;
                    break;
                case "Venue":
                    textView = venueText;
                    break;
                case "Venue_Details":
                    textView = venueDetailsText;
                    break;
                case "Date":
                    textView = dateText;
                    break;
                case "Given Date":
                    textView = givenDateView;
                    break;
                case "Time":
                    textView = timeText;
                    break;
                case "Given Time":
                    textView = givenTimeView;
                    break;
                case "From":
                    textView = fromText;
                    break;
                case "From Name":
                    textView = fromNameText;
                    break;
            }
            if (textView != null) {
                textView.setShadowLayer((float) i2, 0.0f, 0.0f, i);
            }
        }
    }

    // Each component is expected in 0..255, as Color.argb packs them into one int.
    public void setTextColorArgb(int alpha, int red, int green, int blue) {
        if (selectedItemName != null) {
            TextView textView = null;
            switch (selectedItemName) {
                case "Title":
                    textView = titleText;
                    break;
                case "Dear":
                    textView = dearText;
                    break;
                case "Name":
                    textView = nameText;
                    break;
                case "Message":
                    textView = messageText;
                    break;
                case "Venue":
                    textView = venueText;
                    break;
                case "Venue_Details":
                    textView = venueDetailsText;
                    break;
                case "Date":
                    textView = dateText;
                    break;
                case "Given Date":
                    textView = givenDateView;
                    break;
                case "Time":
                    textView = timeText;
                    break;
                case "Given Time":
                    textView = givenTimeView;
                    break;
                case "From":
                    textView = fromText;
                    break;
                case "From Name":
                    textView = fromNameText;
                    break;
            }
            if (textView != null) {
                textView.setTextColor(Color.argb(alpha, red, green, blue));
            }
        }
    }

    // In edit mode the shadow goes to the active sticker text, otherwise to the selected field.
    // Afterwards the highlight moves from the previously selected color button to the one with id
    // i2. circleButton must already point at a button before the first call.
    public void applyColorSelection(int alpha, int red, int green, int blue, int i2) {
        if (inEditMode) {
            controlItems.setShadow(Color.argb(alpha, red, green, blue), initialMode);
        } else {
            setSelectedShadowColor(alpha, red, green, blue, initialMode);
        }
        circleButton.setBackgroundColor(0);
        circleButton = (CircleButton) findViewById(i2);
        circleButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    // str is parsed directly for the sticker text, while str2 is passed on for the selected field.
    // i is the view id of the tapped color button that takes the highlight.
    public void applyParsedColor(int i, String str, String str2) {
        if (inEditMode) {
            controlItems.setTextColor(Color.parseColor(str));
        } else {
            setSelectedTextColor(str2);
        }
        circleButton.setBackgroundColor(0);
        circleButton = (CircleButton) findViewById(i);
        circleButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    // i is the style passed to TextView.setTypeface, such as Typeface.BOLD; it applies only to the
    // field named by selectedItemName.
    public void setTextTypeface(Typeface typeface, int i) {
        if (selectedItemName != null) {
            TextView textView = null;
            switch (selectedItemName) {
                case "Title":
                    textView = titleText;
                    break;
                case "Dear":
                    textView = dearText;
                    break;
                case "Name":
                    textView = nameText;
                    break;
                case "Message":
                    textView = messageText;
                    break;
                case "Venue":
                    textView = venueText;
                    break;
                case "Venue_Details":
                    textView = venueDetailsText;
                    break;
                case "Date":
                    textView = dateText;
                    break;
                case "Given Date":
                    textView = givenDateView;
                    break;
                case "Time":
                    textView = timeText;
                    break;
                case "Given Time":
                    textView = givenTimeView;
                    break;
                case "From":
                    textView = fromText;
                    break;
                case "From Name":
                    textView = fromNameText;
                    break;
            }
            if (textView != null) {
                textView.setTypeface(typeface, i);
            }
        }
    }

    // str must be a color string that Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB",
    // since Color.parseColor throws otherwise.
    public void applyHexColor(String str, int i) {
        if (inEditMode) {
            controlItems.setShadow(Color.parseColor(str), initialMode);
        } else {
            setSelectedShadow(str, initialMode);
        }
        circleButton.setBackgroundColor(0);
        circleButton = (CircleButton) findViewById(i);
        circleButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    // Maps each font button id to an asset path, which is case-sensitive (e.g. "misteral.TTF"). An
    // id not in the list returns without changing the font.
    public void applyFonts(View v) {
        String asset;
        switch (v.getId()) {
            case R.id.font0:asset="fonts/Acumin-BdPro.otf";break;
            case R.id.font1:asset="fonts/defaultfont.ttf";break;
            case R.id.font2:asset="fonts/ffont1.ttf";break;
            case R.id.font3:asset="fonts/ffont2.ttf";break;
            case R.id.font4:asset="fonts/ffont3.ttf";break;
            case R.id.font5:asset="fonts/ffont4.ttf";break;
            case R.id.font6:asset="fonts/ffont5.ttf";break;
            case R.id.font7:asset="fonts/ffont6.ttf";break;
            case R.id.font8:asset="fonts/ffont7.otf";break;
            case R.id.font9:asset="fonts/ffont8.otf";break;
            case R.id.font10:asset="fonts/ffont9.ttf";break;
            case R.id.font11:asset="fonts/ffont10.ttf";break;
            case R.id.font12:asset="fonts/ffont11.ttf";break;
            case R.id.font13:asset="fonts/ffont12.ttf";break;
            case R.id.font14:asset="fonts/ffont13.ttf";break;
            case R.id.font15:asset="fonts/ffont14.ttf";break;
            case R.id.font16:asset="fonts/ffont15.ttf";break;
            case R.id.font17:asset="fonts/ffont16.ttf";break;
            case R.id.font18:asset="fonts/ffont17.ttf";break;
            case R.id.font19:asset="fonts/ffont18.otf";break;
            case R.id.font20:asset="fonts/ffont19.ttf";break;
            case R.id.font21:asset="fonts/ffont20.ttf";break;
            case R.id.font22:asset="fonts/ffont21.ttf";break;
            case R.id.font23:asset="fonts/ffont22.ttf";break;
            case R.id.font24:asset="fonts/ffont23.ttf";break;
            case R.id.font25:asset="fonts/ffont24.ttf";break;
            case R.id.font26:asset="fonts/ffont25.ttf";break;
            case R.id.font27:asset="fonts/ffont26.ttf";break;
            case R.id.font28:asset="fonts/ffont27.ttf";break;
            case R.id.font29:asset="fonts/ffont28.ttf";break;
            case R.id.font30:asset="fonts/ffont29.ttf";break;
            case R.id.font31:asset="fonts/ffont30.ttf";break;
            case R.id.font32:asset="fonts/ffont31.ttf";break;
            case R.id.font33:asset="fonts/ffont32.ttf";break;
            case R.id.font34:asset="fonts/ffont33.ttf";break;
            case R.id.font35:asset="fonts/ffont34.ttf";break;
            case R.id.font36:asset="fonts/ffont35.ttf";break;
            case R.id.font37:asset="fonts/ffont36.ttf";break;
            case R.id.font38:asset="fonts/ffont37.ttf";break;
            case R.id.font39:asset="fonts/font6.ttf";break;
            case R.id.font40:asset="fonts/font7.ttf";break;
            case R.id.font41:asset="fonts/font15.ttf";break;
            case R.id.font42:asset="fonts/font16.ttf";break;
            case R.id.font43:asset="fonts/font18.ttf";break;
            case R.id.font44:asset="fonts/font25.ttf";break;
            case R.id.font45:asset="fonts/font27.ttf";break;
            case R.id.font46:asset="fonts/font28.ttf";break;
            case R.id.font47:asset="fonts/font30.ttf";break;
            case R.id.font48:asset="fonts/font36.ttf";break;
            case R.id.font49:asset="fonts/font37.ttf";break;
            case R.id.font50:asset="fonts/font41.ttf";break;
            case R.id.font51:asset="fonts/misteral.TTF";break;
            case R.id.font52:asset="fonts/remachinescript_personal_use.ttf";break;
            case R.id.font53:asset="fonts/VERDANA.ttf";break;
            default:return;
        }
        loadFontFromAsset(asset);
    }
}
