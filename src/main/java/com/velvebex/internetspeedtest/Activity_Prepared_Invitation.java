package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import app.sticker.StickerView;
import app.sticker.StickerTextView;
import app.sticker.TextEditFocusListener;
import app.sticker.TextEditRefocusListener;
import app.sticker.TextEntryFocusListener;
import app.sticker.TextEntryRefocusListener;
import app.sticker.TextInputDialog;
import app.sticker.widget.PreviewImageView;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint({"WrongConstant", "ResourceType","LongLogTag","NewApi","StaticFieldLeak","ClickableViewAccessibility"})

public class Activity_Prepared_Invitation extends Activity
{
    // Static, so these references are shared by every instance of the activity and outlive it.
    // They point at whatever the last assignment stored.
    public static TextView venueText,venueDetailsText,fromText,fromNameText,hintText,nameText;
    public static TextView titleText,dearText,ninthLabel,messageText,captionText,dateText,timeText;
    public static String selectedItemName;
    public static boolean isBackgroundSet,inEditMode;
    public static int selectedIndex,imageCount,textCount;

    public ImageButton filterButton;
    public LinearLayout alignLayout,bottomBarLay,subToolsBar,textToolBar;
    public RelativeLayout editLayout,canvasView,canvasLayer,deleteAllLayer,colorLayer,deleteLayout,deleteConfirmLayout,bitmapPanel,editPicLayer,filterLayout;
    public PreviewImageView previewImage;
    public ArrayList<View> addViews;
    public TextView deleteLabel,colorLabel,decreaseLinesLabel,addTextLabel,givenDateView,givenTimeView,extraText,fontLabel,sizeLabel,alphaLabel,lineLabel,spacingLabel,thicknessLabel;
    public ImageButton[] stickerButtons,frameButtons;
    public ImageView imageViewBack;
    public int width,height,startX,startY,moveX,moveY,textIdNo;
    public ProgressDialog pDialog;
    public StickerView newStickerView;
    public HorizontalScrollView colorScroll,fontScroller,scrollColors,backgroundScroller,colorScroller;
    public Calendar calendar;
    public Typeface boldFont,normalFont;
    public ArrayList<View> viewsList;
    public String cameraImageFilePath;
    public ArrayList<View> layerList;
    public Button cancelDeleteButton,confirmDeleteButton;
    public String currentTemp;
    public PreviewImageView curTextViewBg;
    public StickerView currentSticker;
    public CircleButton circleButton;
    public String uriImage;
    public SeekBar lineBreakSeek,sizeSeekBar,alphaSeekBar;
    public ImageButton photoButton,backgroundButton,stickerButton,doneButton,alignButton,editButton,frameButton,deleteAllButton,cameraButton,galleryButton,rotateButton;
    public ImageButton fontButton,centerAlignButton,changeColorButton,addTextButton,copyButton,deleteButton,backButton,boldButton,italicButton,underlineButton;
    public float dragStartX,dragStartY,alphaValue;
    public CropImageView cropImageView;
    public d.c.b.a.a.h ad;
    public TextInputDialog helper;
    public Bitmap copyBitmap,tempBitmap,dummyBitmap,backgroundBitmap,originalBitmap,filteredImage,frameBitmap;
    public MediaScannerConnection mediaScanner;
    public StickerTextView controlItems;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    public Uri imageUri,copyUri;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public String bitmapFile = null;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public int layerIdNo,frameIdNo,alignMode;
    public Context context;
    public Uri uri;
    public int selectedFont;
    public View.OnClickListener optionClickListener;
    public View.OnClickListener toolClickListener;
    public View.OnTouchListener touchListener;

    public void addSticker(Bitmap b){
        newStickerView = new StickerView(getApplicationContext(),bitmapFile);
        StickerView s = newStickerView;
        newStickerView.setOperationListener(new StickerView.OperationListener() {

            public void onOperation(StickerView view) {
                // Runs when the user operates on a sticker: the previously current sticker leaves
                // edit mode before the operated one becomes current, so only one sticker is in
                // edit mode at a time.
                Activity_Prepared_Invitation.this.hideAllControls();
                Activity_Prepared_Invitation.this.currentSticker.setInEdit(false);
                Activity_Prepared_Invitation.this.currentSticker = view;
                Activity_Prepared_Invitation.this.currentSticker.setInEdit(true);
                Activity_Prepared_Invitation.this.currentSticker.bringToFront();
                Activity_Prepared_Invitation.this.currentSticker.bringToFront();
            }
        });
        // -1 is MATCH_PARENT for both sizes, so each sticker view fills the whole canvas layer.
        canvasLayer.addView(s, new RelativeLayout.LayoutParams(-1, -1));
        imageCount++;
        System.out.println("Image count"+imageCount);
        viewsList.add(s);
        // The previous sticker is deselected before the new one takes its place. Swapping these
        // steps would leave two stickers in edit mode.
        StickerView stickerView2 = this.currentSticker;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        this.currentSticker = s;
        this.currentSticker.setInEdit(true);
        // The bitmap is set after the view is attached and made current.
        this.newStickerView.setBitmap(b);
    }

    // Maps a filter button's id to a single sub-filter. An id not listed returns without touching
    // the preview or filteredImage.
    public void applyFilter(View view) {
        Filter filter;
        SubFilter subFilter;
        switch (view.getId()) {
            case R.id.Filter10:
                filter = new Filter();
                // ColorOverlaySubFilter arguments are depth, then red, green and blue fractions
                // from 0 to 1.
                subFilter = new ColorOverlaySubFilter(100, 0.8f, 0f, 0.5f);
                break;
            case R.id.Filter11:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 1f, 0.5f, 0f);
                break;
            case R.id.Filter12:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0f, 0f, 1f);
                break;
            case R.id.Filter13:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 1f, 0.5f, 0f);
                break;
            case R.id.Filter14:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0.3f, 0f, 0.8f);
                break;
            case R.id.Filter15:
                filter = new Filter();
                subFilter = new VignetteSubFilter(getApplicationContext(), 200);
                break;
            case R.id.Filter16:
                filter = new Filter();
                // RGB tone curve through (0,0), (100,159) and (255,255): an input level of 100
                // comes out at 159, so mid-tones brighten while pure black and white stay fixed.
                // The null per-channel curves leave red, green and blue with no extra curve.
                subFilter = new ToneCurveSubFilter(new Point[]{
                new Point(0.0f, 0.0f), new Point(100.0f, 159.0f),
                new Point(255.0f, 255.0f)}, null, null, null);
                break;
            case R.id.Filter17:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0.8f, 0f, 0f);
                break;
            case R.id.Filter18:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0f, 0.6f, 0f);
                break;
            case R.id.Filter19:
                filter = new Filter();
                // Same shape as Filter16 but steeper: an input level of 100 comes out at 200.
                subFilter = new ToneCurveSubFilter(new Point[]{
                        new Point(0.0f, 0.0f), new Point(100.0f, 200.0f),
                        new Point(255.0f, 255.0f)}, null, null, null);
                break;
            case R.id.Filter6:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0f, 0.4f, 1f);
                break;
            case R.id.Filter7:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0.5f, 0.5f, 0.5f);
                break;
            case R.id.Filter8:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0.1f, 1f, 0.8f);
                break;
            case R.id.Filter9:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0.3f, 0.5f, 0f);
                break;
            case R.id.Filter1:
                filter = new Filter();
                subFilter = new SaturationSubfilter(2.3f);
                break;
            case R.id.Filter2:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0.7f, 0f, 1f);
                break;
            case R.id.Filter3:
                filter = new Filter();
                subFilter = new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0f);
                break;
            case R.id.Filter4:
                filter = new Filter();
                subFilter = new ContrastSubFilter(1.2f);
                break;
            case R.id.Filter5:
                filter = new Filter();
                subFilter = new BrightnessSubFilter(30);
                break;
            case R.id.Filter20:
                filter = new Filter();
                subFilter = new SaturationSubfilter(4.3f);
                break;
            default:
                return;
        }
        // Every case builds a new Filter holding one sub-filter and always processes
        // originalBitmap. Picking another filter replaces the previous result instead of stacking
        // on it.
        filter.addSubFilter(subFilter);
        Bitmap bitmap = filter.processFilter(originalBitmap);
        previewImage.setImageBitmap(bitmap);
        // filteredImage keeps only the latest result; originalBitmap is left untouched.
        filteredImage = bitmap;
    }

    // Opens the text dialog for the selected text sticker and shows the keyboard.
    public void showTextEditDialog(){
        TextInputDialog dialog = this.helper;
        dialog.stickerText = this.controlItems;
        dialog.editText.setText(this.controlItems.getText());
        if (dialog.editText.getText() == null) {
            dialog.editText.setText("Double tap to edit");
            dialog.editText.setPressed(true);
        } else {
            // The placeholder text is cleared so the user starts typing into an empty field
            // instead of editing the hint.
            if (dialog.editText.getText().toString().equals("Double tap to edit")) {
                dialog.editText.setText("");
                dialog.editText.setPressed(false);
            }
            System.out.println("@@@@@@@@@@@@@@@@@ text1 " + dialog.editText.getText());
            // 4 is SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard when the dialog window
            // gets focus.
            dialog.getWindow().setSoftInputMode(4);
            dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
            // Flag 2 is SHOW_FORCED, which shows the keyboard even if the field has not taken
            // focus yet.
            dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), 2, 0);
            dialog.editText.requestFocus();
            if (dialog.inputManager.isAcceptingText()) {
                System.out.println("Software Keyboard1 was not shown");
            } else {
                System.out.println("Software Keyboard1 was shown");
            }
            dialog.editText.setPressed(true);
            EditText editText3 = dialog.editText;
            // Moves the cursor to the end of the loaded text.
            editText3.setSelection(editText3.getText().length());
            dialog.editText.setOnFocusChangeListener(new TextEditFocusListener(dialog));
        }
        // This tail runs on both branches, so the keyboard request, focus and cursor placement
        // happen even when the else branch has already done them.
        EditText editText4 = dialog.editText;
        editText4.setSelection(editText4.getText().length());
        System.out.println("@@@@@@@@@@@@@@@@@ text1 " + dialog.editText.getText());
        dialog.getWindow().setSoftInputMode(4);
        dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
        dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), 2, 0);
        dialog.editText.requestFocus();
        if (dialog.inputManager.isAcceptingText()) {
            System.out.println("Software Keyboard1 was not shown");
        } else {
            System.out.println("Software Keyboard1 was shown");
        }
        dialog.editText.setPressed(true);
        EditText editText5 = dialog.editText;
        editText5.setSelection(editText5.getText().length());
        // setOnFocusChangeListener replaces the listener set in the else branch. After this method
        // the dialog always holds a TextEditRefocusListener.
        dialog.editText.setOnFocusChangeListener(new TextEditRefocusListener(dialog));
        helper.show();
    }

    // Opens the text dialog filled with the label's current text and shows the keyboard.
    public void showTextEntryDialog() {
        TextInputDialog dialog = this.helper;
        // Trimmed, so leading and trailing spaces on the label are not carried into the field.
        String ho =ninthLabel.getText().toString().trim();
        String upperString = ho;
        dialog.editText.setText(upperString);
        if (dialog.editText.getText() == null) {
            dialog.editText.setText("Double tap to edit");
            dialog.editText.setPressed(true);
        } else {
            if (dialog.editText.getText().toString().equals("Double tap to edit")) {
                dialog.editText.setText("");
                dialog.editText.setPressed(false);
            }
            System.out.println("@@@@@@@@@@@@@@@@@ text " + dialog.editText.getText());
            dialog.getWindow().setSoftInputMode(4);
            dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
            dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), 2, 0);
            dialog.editText.requestFocus();
            if (dialog.inputManager.isAcceptingText()) {
                System.out.println("Software Keyboard was not shown");
            } else {
                System.out.println("Software Keyboard was shown");
            }
            dialog.editText.setPressed(true);
            EditText editText3 = dialog.editText;
            editText3.setSelection(editText3.getText().length());
            // Overwritten below by TextEntryRefocusListener, which is the listener left in place
            // when the dialog shows.
            dialog.editText.setOnFocusChangeListener(new TextEntryFocusListener(dialog));
        }
        EditText editText4 = dialog.editText;
        editText4.setSelection(editText4.getText().length());
        System.out.println("@@@@@@@@@@@@@@@@@ text " + dialog.editText.getText());
        dialog.getWindow().setSoftInputMode(4);
        dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
        dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), 2, 0);
        dialog.editText.requestFocus();
        if (dialog.inputManager.isAcceptingText()) {
            System.out.println("Software Keyboard was not shown");
        } else {
            System.out.println("Software Keyboard was shown");
        }
        dialog.editText.setPressed(true);
        EditText editText5 = dialog.editText;
        editText5.setSelection(editText5.getText().length());
        // Installed last, so this is the focus listener active while the dialog is open.
        dialog.editText.setOnFocusChangeListener(new TextEntryRefocusListener(dialog));
        helper.show();
    }

}
