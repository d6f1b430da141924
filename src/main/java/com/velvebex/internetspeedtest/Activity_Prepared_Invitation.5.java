package com.velvebex.internetspeedtest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import app.sticker.StickerView;
import app.sticker.StickerTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Activity_Prepared_Invitation extends Activity  {


    public String fontName;
    public String inputText;
    public Typeface normalFont, boldFont;
    public StickerTextView controlItems;
    public static boolean isBackgroundSet;
    // Decides whether color and font changes go to the selected sticker (true) or to the card text
    // (false).
    public static boolean inEditMode;



    public StickerView imageEditor;
// These views are static, so every instance of this activity shares one set. The views hold
// whatever the latest assignment stored.
public static TextView dearText, titleText, nameText, messageText, venueText, venueDetailsText, dateText, givenDateView, timeText, givenTimeView, fromText, fromNameText;

public String bitmapPath = null;
    public Bitmap croppedBitmap;

    public RelativeLayout bitmapPanel;
    public CropImageView cropImageView;
    public SeekBar seekBar;

    // Each swatch id maps to one shadow color, given either as ARGB components with alpha first or
    // as a hex string. Alpha 255 is fully opaque.
    public void applyShadowColor(View v) {
        switch (v.getId()) {

            case R.id.shadow_color1:
                applyColorSelection(255, 176, 23, 31, R.id.shadow_color1);
                break;
            case R.id.shadow_color2:
                applyColorSelection(255, 255, 255, 0, R.id.shadow_color2);
                break;
            case R.id.shadow_color3:
                applyColorSelection(255, 255, 0, 0, R.id.shadow_color3);
                break;
            case R.id.shadow_color4:
                applyColorSelection(255, 0, 255, 255, R.id.shadow_color4);
                break;
            case R.id.shadow_color5:
                applyHexColor("#1A37DF", R.id.shadow_color5);
                break;
            case R.id.shadow_color6:
                applyHexColor("#ff00ff", R.id.shadow_color6);
                break;
            case R.id.shadow_color7:
                applyColorSelection(255, 142, 56, 142, R.id.shadow_color7);
                break;
            case R.id.shadow_color8:
                applyColorSelection(255, 113, 113, 198, R.id.shadow_color8);
                break;
            case R.id.shadow_color9:
                applyColorSelection(255, 142, 142, 56, R.id.shadow_color9);
                break;
            case R.id.shadow_color10:
                applyColorSelection(255, 198, 113, 113, R.id.shadow_color10);
                break;
            case R.id.shadow_color11:
                applyColorSelection(255, 255, 165, 0, R.id.shadow_color11);
                break;
            case R.id.shadow_color12:
                applyHexColor("#2e9f83", R.id.shadow_color12);
                break;
            case R.id.shadow_color13:
                applyHexColor("#666633", R.id.shadow_color13);
                break;
            case R.id.shadow_color14:
                applyHexColor("#ffcc66", R.id.shadow_color14);
                break;
            case R.id.shadow_color15:
                applyHexColor("#006699", R.id.shadow_color15);
                break;
            case R.id.shadow_color16:
                applyHexColor("#f58996", R.id.shadow_color16);
                break;
            case R.id.shadow_color17:
                applyHexColor("#900c3e", R.id.shadow_color17);
                break;
            case R.id.shadow_color18:
                applyHexColor("#FFFFFF", R.id.shadow_color18);
                break;
            case R.id.shadow_color19:
                applyHexColor("#000000", R.id.shadow_color19);
                break;


        }
    }



    public  void apply_format(View v) {
        switch (v.getId()) {
            case R.id.bold:
                // The current typeface is compared by reference with boldFont. Style 1 is
                // Typeface.BOLD and 0 is Typeface.NORMAL.
                if (controlItems.getFontType() == boldFont) {
                    controlItems.setFontStyle(boldFont, 1);
                } else {
                    controlItems.setFontStyle(boldFont, 0);
                }

                break;
            case R.id.leftAlign:
                controlItems.setText_Allignment(Gravity.LEFT);
                break;
            case R.id.center_align:
                controlItems.setText_Allignment(Gravity.CENTER);
                break;
            case R.id.right_align:
                controlItems.setText_Allignment(Gravity.RIGHT);
                break;
            case R.id.underline:
                controlItems.toggleUnderline();
                break;

        }
    }
// Keys must match exactly: "Venue_Details" uses an underscore, while "Given Date", "Given Time"
// and "From Name" use spaces. The progress value goes straight to setTextSize(float), which reads
// it in scaled pixels.
public void setSelectedTextSize( int progress)
{
    if (selectedItemName != null) {
        switch (selectedItemName) {
            case "Title":
                titleText.setTextSize(progress);
                break;

            case "Venue_Details":
                venueDetailsText.setTextSize(progress);
                break;
            case "Message":
                messageText.setTextSize(progress);
                break;
            case "Venue":
                venueText.setTextSize(progress);
                break;
            case "Name":
                nameText.setTextSize(progress);
                break;
            case "Dear":
                dearText.setTextSize(progress);
                break;
            case "Date":
                dateText.setTextSize(progress);
                break;
            case "Given Date":
                givenDateView.setTextSize(progress);
                break;
            case "Time":
                timeText.setTextSize(progress);
                break;
            case "Given Time":
                givenTimeView.setTextSize(progress);
                break;
            case "From":
                fromText.setTextSize(progress);
                break;
            case "From Name":
                fromNameText.setTextSize(progress);
                break;
        }
    }
}

public CircleButton circleButton;

    // Argument order differs from applyShadowColor: here the swatch id comes first.
    // applyParsedColor receives the same hex twice.
    public void applycolor(View v) {




        switch (v.getId()) {

            case R.id.color1_indian_red:
                applySelectedColor(R.id.color1_indian_red, 255, 176, 23, 31);
                break;
            case R.id.color2:
                applySelectedColor(R.id.color2, 255, 255, 255, 0);
                break;
            case R.id.color3:
                applySelectedColor(R.id.color3, 255, 255, 0, 0);
                break;
            case R.id.color4:
                applySelectedColor(R.id.color4, 255, 0, 255, 255);
                break;
            case R.id.color5:
                applyParsedColor(R.id.color5, "#1A37DF", "#1A37DF");
                break;
            case R.id.color6:
                applySelectedColor(R.id.color6, 255, 255, 0, 255);
                break;
            case R.id.color7:
                applySelectedColor(R.id.color7, 255, 142, 56, 142);
                break;
            case R.id.color8:
                applySelectedColor(R.id.color8, 255, 113, 113, 198);
                break;
            case R.id.color9:
                applySelectedColor(R.id.color9, 255, 142, 142, 56);
                break;
            case R.id.color10:
                applySelectedColor(R.id.color10, 255, 198, 113, 113);
                break;
            case R.id.color11:
                applySelectedColor(R.id.color11, 255, 255, 165, 0);
                break;
            case R.id.color12:
                applyParsedColor(R.id.color12, "#2e9f83", "#2e9f83");
                break;
            case R.id.color13:
                applyParsedColor(R.id.color13, "#666633", "#666633");
                break;
            case R.id.color14:
                applyParsedColor(R.id.color14, "#ffcc66", "#ffcc66");
                break;
            case R.id.color15:
                applyParsedColor(R.id.color15, "#006699", "#006699");
                break;

            case R.id.color17:
                applyParsedColor(R.id.color17, "#f58996", "#f58996");
                break;
            case R.id.color18:
                applyParsedColor(R.id.color18, "#900c3e", "#900c3e");
                break;
            case R.id.color19:
                applyParsedColor(R.id.color19, "#FFFFFF", "#FFFFFF");
                break;
            case R.id.color20:
                applyParsedColor(R.id.color20, "#000000", "#000000");
                break;
            case R.id.color_new:
                applyParsedColor(R.id.color_new, "#047159", "#047159");
                break;
            case R.id.color2_new:
                applyParsedColor(R.id.color2_new, "#041f71", "#041f71");
                break;
        }
    }

    public Uri outputUri;

    // Writes the bitmap to a temporary PNG and registers it with the media store.
    public Uri saveTempBitmap(Bitmap bmp) {
        try {
            if (bmp != null && !bmp.isRecycled()) {
                // Files land in "Invitation Card Maker/Temp" under the external storage root.
                String state = String.valueOf(Environment.getExternalStorageDirectory());
                File dir = new File(state + "/Invitation Card Maker/Temp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Names take the form "temp_N.png" with N from 0 to 999, for example temp_417.png,
                // so there are at most 1000 distinct names. A repeated name reuses the same file.
                String fileName = String.format("%s_%d.png", "temp", new Random().nextInt(1000));
                File file = new File(dir, fileName);

                // A file already holding the chosen name is deleted and recreated empty. If the
                // delete fails, the stream below still opens the old file and replaces its
                // contents.
                if (file.exists()) {
                    boolean del = file.delete();
                    if (del) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 is ignored.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

                } catch (Exception e) {

                }

                // The capacity of 3 matches the three values put below.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "temp");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                outputUri = Uri.fromFile(file.getAbsoluteFile());

                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Exception exe) {
        }
        return outputUri;
    }

    public Uri photoUri;















    public String cachedFilePath;
    public static String selectedItemName;
    public ProgressDialog progressDialog;


    // Argument order is swatch id, then alpha, red, green, blue. In edit mode the color goes to
    // the selected sticker, otherwise to setTextColorArgb. The old swatch's background is cleared
    // before circleButton is reassigned, so circleButton must already be non-null on the first
    // call.
    public void applySelectedColor(int id, int v2,int v3, int v4, int v5) {
        if (inEditMode) {
            controlItems.setTextColor(Color.argb(v2, v3, v4, v5));


            circleButton.setBackgroundColor(0);
            circleButton = findViewById(id);
            circleButton.setBackgroundResource(R.drawable.shape_effect_btn);

        } else {
            setTextColorArgb(v2, v3, v4, v5);


            circleButton.setBackgroundColor(0);
            circleButton = findViewById(id);
            circleButton.setBackgroundResource(R.drawable.shape_effect_btn);

        }

    }

    // Both typefaces load from the same asset, so any bold look comes only from the style flag. In
    // edit mode only the sticker changes, otherwise setTextTypeface receives the font.
    public void loadFontFromAsset(String font) {
        normalFont =  Typeface.createFromAsset(getAssets(), font);
        boldFont =  Typeface.createFromAsset(getAssets(), font);
        if (inEditMode) {
            controlItems.setFontStyle(normalFont, Typeface.NORMAL);
        } else {
            setTextTypeface(boldFont, Typeface.NORMAL);
        }
    }


    // The shadow radius is the progress value and both offsets are zero, so the shadow sits evenly
    // around the glyphs. A radius of 0 removes the shadow layer. Color.parseColor throws
    // IllegalArgumentException on a malformed hex string. A null or unmatched selectedItemName
    // changes nothing.
    public void setSelectedShadow(String hexCode, int progress) {
        if (selectedItemName != null) {
            switch (selectedItemName) {
                case "Title":
                    titleText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;

                case "Dear":
                    dearText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "Name":
                    nameText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "Message":
                    messageText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "Venue":
                    venueText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "Venue_Details":
                    venueDetailsText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "Date":
                    dateText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;

                case "Given Date":
                    givenDateView.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "Time":
                    timeText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "Given Time":
                    givenTimeView.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));

                    break;
                case "From":
                    fromText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));
                    break;
                case "From Name":
                    fromNameText.setShadowLayer(progress, 0, 0, Color.parseColor(hexCode));
                    break;
            }
        }
    }
    // Arguments are passed in Color.argb order (alpha, red, green, blue), each 0 to 255. The
    // radius follows the same rule as setSelectedShadow.
    public void setSelectedShadowColor(int v1, int v2,int v3, int v4, int progress) {
        if (selectedItemName != null) {
            switch (selectedItemName) {
                case "Title":
                    titleText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;

                case "Dear":
                    dearText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "Name":
                    nameText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "Message":
                    messageText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "Venue":
                    venueText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "Venue_Details":
                    venueDetailsText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "Date":
                    dateText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;

                case "Given Date":
                    givenDateView.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "Time":
                    timeText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "Given Time":
                    givenTimeView.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));

                    break;
                case "From":
                    fromText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));
                    break;
                case "From Name":
                    fromNameText.setShadowLayer(progress, 0, 0, Color.argb(v1, v2, v3, v4));
                    break;
            }
        }
    }
    // The color is parsed once per view. A malformed string throws at the first line, before any
    // view changes.
    public void setAllTextColor(String color)
    {
        titleText.setTextColor(Color.parseColor(color));
        dearText.setTextColor(Color.parseColor(color));
        nameText.setTextColor(Color.parseColor(color));
        messageText.setTextColor(Color.parseColor(color));
        venueText.setTextColor(Color.parseColor(color));
        venueDetailsText.setTextColor(Color.parseColor(color));
        dateText.setTextColor(Color.parseColor(color));
        givenDateView.setTextColor(Color.parseColor(color));
        timeText.setTextColor(Color.parseColor(color));
        givenTimeView.setTextColor(Color.parseColor(color));
        fromText.setTextColor(Color.parseColor(color));
        fromNameText.setTextColor(Color.parseColor(color));

    }
public void setSelectedTextColor(String hex)
{
    if (selectedItemName != null) {
        switch (selectedItemName) {
            case "Title":
                titleText.setTextColor(Color.parseColor(hex));
                break;

            case "Dear":
                dearText.setTextColor(Color.parseColor(hex));

                break;
            case "Name":
                nameText.setTextColor(Color.parseColor(hex));

                break;
            case "Message":
                messageText.setTextColor(Color.parseColor(hex));
                break;
            case "Venue":
                venueText.setTextColor(Color.parseColor(hex));
                break;
            case "Venue_Details":
                venueDetailsText.setTextColor(Color.parseColor(hex));

                break;
            case "Date":
                dateText.setTextColor(Color.parseColor(hex));
                break;

            case "Given Date":
                givenDateView.setTextColor(Color.parseColor(hex));

                break;
            case "Time":
                timeText.setTextColor(Color.parseColor(hex));

                break;
            case "Given Time":
                givenTimeView.setTextColor(Color.parseColor(hex));

                break;
            case "From":
                fromText.setTextColor(Color.parseColor(hex));

                break;
            case "From Name":
                fromNameText.setTextColor(Color.parseColor(hex));

                break;
        }
    }
}

// Below API 23 this always returns true. On newer versions an ungranted permission triggers a
// request and returns false; the outcome arrives later in onRequestPermissionsResult with
// requestId.
public final boolean hasReadStoragePermission(int requestId) {
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestId);
        return false;
    }
    return true;

}

public ImageButton redoButton, undoButton;
    public Calendar calendar;

    // The pattern gives a two-digit day, a three-letter month and a two-digit year. Locale.US
    // keeps month names in English whatever the device locale is. calendar must be set before this
    // is called.
    public final void updateDateText() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yy", Locale.US);
        givenDateView.setText(simpleDateFormat.format(calendar.getTime()));
        clearTextBackgrounds();
        givenDateView.clearFocus();
    }

    // Follows the same rule as hasReadStoragePermission, for write access.
    public final boolean hasWriteStoragePermission(int requestId) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestId);
            return false;
        }
        return true;
    }

    public final void processCroppedImage() {
        try {

            // The dialog opens before the work is posted and is dismissed only after the sticker
            // is added.
            progressDialog = ProgressDialog.show(Activity_Prepared_Invitation.this, "Please Wait", "Image is processing");
            resetIconColors();

            // Crop, save and add the image after a short delay so the progress dialog can show.
            Handler handler = new Handler();
            // The runnable runs after 1000 ms on the looper of the thread that built the Handler,
            // so this method must be called from a thread with a Looper. Exceptions thrown inside
            // run() are not caught by the catch below.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    croppedBitmap = cropImageView.getCroppedImage();
                    croppedBitmap = applyMaskToBitmap(croppedBitmap);
                    // Each saveTempBitmap call picks its own random name, so photoUri and
                    // bitmapPath can name different files. bitmapPath holds the string form of the
                    // returned Uri.
                    photoUri = saveTempBitmap(croppedBitmap);
                    bitmapPath=String.valueOf(saveTempBitmap(croppedBitmap));
                    addSticker(croppedBitmap);

                    // INVISIBLE hides the panel but keeps its layout space.
                    bitmapPanel.setVisibility(View.INVISIBLE);
                    progressDialog.dismiss();
                }
            }, 1000);


        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }


}
