package com.velvebex.internetspeedtest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import app.editor.sticker.MaskStore;
import app.sticker.CategoryStore;
import app.sticker.EditorState;
import app.sticker.EditorViews;
import app.sticker.StickerTextView;
import app.sticker.StickerView;
import app.sticker.TextEditFocusListener;
import app.sticker.TextEditRefocusListener;
import app.sticker.TextEntryFocusListener;
import app.sticker.TextEntryRefocusListener;
import app.sticker.TextInputDialog;
import app.sticker.TextStickerBase;
import app.sticker.view.image.StickerImageView;
import app.sticker.widget.PreviewImageView;

import card.editor.state.SavedCard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * This is a code to Edit Invitation Card.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Activity_Prepared_Invitation extends Activity {
    // Static counter that onDestroy resets to 0 together with stickerCount, imageCount and
    // textCount, so the next editor starts from zero.
    public static int selectedIndex;

    public ImageButton filterButton;
    public LinearLayout bottomBarLay,subToolsBar,textToolBar;
    public RelativeLayout canvasView,deleteAllLayer,editPicLayer,filterLayout;
    // Bound in onCreate to the same ImageView as backgroundImage, so applyFilter's result replaces
    // the background on screen and is what gets captured when saving.
    public PreviewImageView previewImage;
    public ArrayList<View> addViews;
    public TextView alphaLabel,lineLabel,spacingLabel,thicknessLabel;
    public ImageButton[] stickerButtons,frameButtons;
    public ImageView imageViewBack;
    // lastStickerTag keeps the tag of the last drawable sticker added through addSticker(View);
    // that tag is also the sticker's index in bitmapList.
    public int width,height,lastStickerTag,startY,moveX,moveY,textIdNo;
    public ProgressDialog pDialog;
    public StickerView newStickerView;
    public HorizontalScrollView backgroundScroller,colorScroller;
    public Typeface boldFont;
    public String cameraImageFilePath;
    public ArrayList<View> layerList;
    public String currentTemp;
    public PreviewImageView curTextViewBg;
    public String uriImage;
    public ImageButton deleteAllButton;
    public ImageButton italicButton;
    public float dragStartX,dragStartY,alphaValue;
    public InterstitialAd ad;
    public TextInputDialog helper;
    // originalBitmap is the unfiltered source for applyFilter; onCreate and
    // backgroundClickListener set it, so every filter starts from the plain background.
    // filteredImage holds the last filter result.
    public Bitmap copyBitmap,tempBitmap,dummyBitmap,originalBitmap,filteredImage,frameBitmap;
    public MediaScannerConnection mediaScanner;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    public Uri imageUri,copyUri;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    // Set from String.valueOf of the Uri that saveTempBitmap returns, so a null Uri is stored as
    // the text "null"; addSticker(Bitmap) hands it to each new StickerView.
    public String imagePath = null;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public int layerIdNo,frameIdNo,alignMode;
    public Context context;
    public Uri uri;
    public int selectedFont;
    public View.OnClickListener optionClickListener;
    public View.OnClickListener toolClickListener;

    // Adds a cropped photo as a new StickerView layer over the whole canvasLayer and gives it edit
    // focus. The previous imageEditor leaves edit mode first, so only the newest photo shows its
    // handles. Each call raises imageCount by one, and photoButton's listener refuses new photos
    // once it reaches 3.
    public void addSticker(Bitmap bitmap){
        // The constructor reads imagePath, so processCroppedImage saves the cropped image and sets
        // imagePath before calling this method.
        newStickerView = new StickerView(getApplicationContext(),imagePath);
        StickerView sticker = newStickerView;
        // The listener holds this activity and the new sticker; its onStickerTouched moves edit
        // focus back to this sticker whenever it is touched later.
        newStickerView.setOperationListener(new StickerOperationListener(this, sticker));
        // MATCH_PARENT for both sizes, so each sticker view fills the whole canvas layer.
        canvasLayer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageCount++;
        System.out.println("Image count"+imageCount);
        // stickerViews collects photo and drawable stickers alike; onDestroy clears it.
        stickerViews.add(sticker);
        if (this.imageEditor != null) {
            this.imageEditor.setInEdit(false);
        }
        this.imageEditor = sticker;
        this.imageEditor.setInEdit(true);
        // The bitmap is set last, after the view is attached, registered and in edit mode.
        this.newStickerView.setBitmap(bitmap);
    }

    // Listener of a photo sticker. StickerView reads its activity and sticker (delete and edit
    // handles) and calls onStickerTouched after every touch it handles.
    public class StickerOperationListener implements StickerView.OperationListener {
        public Activity_Prepared_Invitation activity;
        public StickerView sticker;

        public StickerOperationListener(Activity_Prepared_Invitation activity, StickerView sticker) {
            this.activity = activity;
            this.sticker = sticker;
        }

        /**
         * Gives edit focus to the touched photo: hideAllControls closes every panel and takes all
         * items out of edit mode, then the touched view becomes imageEditor, enters edit mode and
         * is drawn above the other layers.
         */
        public void onStickerTouched(StickerView view) {
            Activity_Prepared_Invitation.this.hideAllControls();
            if (Activity_Prepared_Invitation.this.imageEditor != null) {
                Activity_Prepared_Invitation.this.imageEditor.setInEdit(false);
            }
            Activity_Prepared_Invitation.this.imageEditor = view;
            Activity_Prepared_Invitation.this.imageEditor.setInEdit(true);
            Activity_Prepared_Invitation.this.imageEditor.bringToFront();
        }
    }

    // Click handler for the filter buttons. Each button id picks one sub-filter, which runs on a
    // fresh mutable ARGB_8888 copy of originalBitmap, so choosing a second filter replaces the
    // first instead of stacking on it. The result is shown in previewImage and kept in
    // filteredImage.
    public void applyFilter(View view) {
        Filter filter;
        SubFilter subFilter;
        switch (view.getId()) {
            case R.id.Filter10:
                filter = new Filter();
                // ColorOverlaySubFilter takes the overlay depth, then red, green and blue amounts
                // between 0 and 1; most filters below differ only in these numbers.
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
                // VignetteSubFilter darkens the image edges; 200 is its alpha on a 0 to 255 scale,
                // so the vignette is strong.
                subFilter = new VignetteSubFilter(getApplicationContext(), 200);
                break;
            case R.id.Filter16:
                filter = new Filter();
                // The curve knots map input 100 to output 159 for all channels at once, raising
                // the midtones while black stays at 0 and white at 255; the three null arrays
                // leave the separate red, green and blue curves unchanged.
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
                // Same curve shape with the midpoint raised further, 100 to 200, for a brighter
                // result.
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
                // SaturationSubfilter multiplies saturation; 2.3 gives strong colors, and Filter20
                // uses 4.3 for even more.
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
                // ContrastSubFilter scales contrast by 1.2, a 20 percent increase.
                subFilter = new ContrastSubFilter(1.2f);
                break;
            case R.id.Filter5:
                filter = new Filter();
                // BrightnessSubFilter raises each color channel by 30.
                subFilter = new BrightnessSubFilter(30);
                break;
            case R.id.Filter20:
                filter = new Filter();
                subFilter = new SaturationSubfilter(4.3f);
                break;
            default:
                // Ids without a filter leave the preview and filteredImage as they are.
                return;
        }
        filter.addSubFilter(subFilter);
        // copy(ARGB_8888, true) gives a mutable bitmap the filter can write into, and leaves
        // originalBitmap untouched for the next choice. originalBitmap must already be set, as
        // onCreate does.
        Bitmap bitmap = filter.processFilter(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        previewImage.setImageBitmap(bitmap);
        filteredImage = bitmap;
    }

    // Opens the text dialog for the selected text sticker and shows the keyboard.
    public void showTextEditDialog(){
        // helper is the one TextInputDialog made in onCreate; each call refills and reuses it
        // rather than building a new dialog.
        TextInputDialog dialog = this.helper;
        // stickerText tells the dialog which text sticker receives the edited text; here that is
        // controlItems, the sticker made most recently by addTextButton.
        dialog.stickerText = this.controlItems;
        dialog.editText.setText(this.controlItems.getText());
        if (dialog.editText.getText() == null) {
            dialog.editText.setText("Double tap to edit");
            dialog.editText.setPressed(true);
        } else {
            // "Double tap to edit" is the text addTextButton gives new stickers; it is cleared
            // here so the user types into an empty field.
            if (dialog.editText.getText().toString().equals("Double tap to edit")) {
                dialog.editText.setText("");
                dialog.editText.setPressed(false);
            }
            System.out.println("@@@@@@@@@@@@@@@@@ text1 " + dialog.editText.getText());
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the dialog window gets focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE, so this fetches the
            // InputMethodManager.
            dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
            // SHOW_FORCED shows the keyboard even if the field has not taken focus yet.
            dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            dialog.editText.requestFocus();
            // isAcceptingText reports whether an editor is connected to the keyboard; the result
            // is only logged.
            if (dialog.inputManager.isAcceptingText()) {
                System.out.println("Software Keyboard1 was not shown");
            } else {
                System.out.println("Software Keyboard1 was shown");
            }
            dialog.editText.setPressed(true);
            dialog.editText.setSelection(dialog.editText.getText().length());
            // A view keeps only one focus listener, so the TextEditRefocusListener set after this
            // branch is the one that stays.
            dialog.editText.setOnFocusChangeListener(new TextEditFocusListener(dialog));
        }
        // These steps run whichever branch was taken: the cursor moves to the end, the keyboard is
        // requested again and the dialog opens.
        dialog.editText.setSelection(dialog.editText.getText().length());
        System.out.println("@@@@@@@@@@@@@@@@@ text1 " + dialog.editText.getText());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
        dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        dialog.editText.requestFocus();
        if (dialog.inputManager.isAcceptingText()) {
            System.out.println("Software Keyboard1 was not shown");
        } else {
            System.out.println("Software Keyboard1 was shown");
        }
        dialog.editText.setPressed(true);
        dialog.editText.setSelection(dialog.editText.getText().length());
        dialog.editText.setOnFocusChangeListener(new TextEditRefocusListener(dialog));
        // show comes last, after the text, cursor and listeners are in place.
        helper.show();
    }

    // Opens the text dialog filled with the label's current text and shows the keyboard.
    public void showTextEntryDialog() {
        TextInputDialog dialog = this.helper;
        // selectedTextView must already be set by a field's touch listener. The dialog starts with
        // that field's text, trimmed of leading and trailing spaces.
        dialog.editText.setText(selectedTextView.getText().toString().trim());
        if (dialog.editText.getText() == null) {
            dialog.editText.setText("Double tap to edit");
            dialog.editText.setPressed(true);
        } else {
            if (dialog.editText.getText().toString().equals("Double tap to edit")) {
                dialog.editText.setText("");
                dialog.editText.setPressed(false);
            }
            System.out.println("@@@@@@@@@@@@@@@@@ text " + dialog.editText.getText());
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
            dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            dialog.editText.requestFocus();
            if (dialog.inputManager.isAcceptingText()) {
                System.out.println("Software Keyboard was not shown");
            } else {
                System.out.println("Software Keyboard was shown");
            }
            dialog.editText.setPressed(true);
            dialog.editText.setSelection(dialog.editText.getText().length());
            dialog.editText.setOnFocusChangeListener(new TextEntryFocusListener(dialog));
        }
        dialog.editText.setSelection(dialog.editText.getText().length());
        System.out.println("@@@@@@@@@@@@@@@@@ text " + dialog.editText.getText());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.inputManager = (InputMethodManager) dialog.getContext().getSystemService("input_method");
        dialog.inputManager.toggleSoftInputFromWindow(dialog.editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        dialog.editText.requestFocus();
        if (dialog.inputManager.isAcceptingText()) {
            System.out.println("Software Keyboard was not shown");
        } else {
            System.out.println("Software Keyboard was shown");
        }
        dialog.editText.setPressed(true);
        dialog.editText.setSelection(dialog.editText.getText().length());
        // TextEntryRefocusListener replaces the TextEntryFocusListener set in the branch above,
        // since a view keeps only one focus listener.
        dialog.editText.setOnFocusChangeListener(new TextEntryRefocusListener(dialog));
        helper.show();
    }

	// Static so helper classes can reach the card's text views. Each new instance of this screen
	// reassigns them in onCreate.
	// These views are static so that the static setFieldText can reach them without an activity
	// instance.
	public static TextView givenDateView;
	public static TextView timeText;
	public static TextView givenTimeView;
	public static TextView fromText;
	public static TextView fromNameText;
	public static TextView titleText;
	// True after Add Text is pressed. The size and shadow seek bars then act on controlItems
	// instead of selectedTextView.
	// Decides whether color and font changes go to the selected sticker (true) or to the card text
	// (false).
	public static boolean inEditMode;
	// Counts photo stickers added through addSticker(Bitmap); photoButton opens the photo panel
	// only while it is below 3. Static, so onDestroy resets it.
	public static int imageCount;
	// Counts text stickers made by addTextButton, which refuses new ones at 7. Static, reset by
	// onDestroy.
	public static int textCount;
	public static boolean isBackgroundSet;
	public static TextView dearText;
	public static TextView nameText;
	// The card field last touched; the double-tap dialog, the delete confirmation and the date and
	// time placeholder checks all read it.
	public static TextView selectedTextView;
	public static TextView messageText;
	public static TextView venueText;
	public static TextView venueDetailsText;
	public static TextView dateText;
	public ImageButton underlineButton;
	public LinearLayout stickerLayout;
	public RelativeLayout editLayout;
	public LinearLayout alignmentLayout;
	public RelativeLayout rootLayout;
	public LinearLayout defaultToolbar;
	public RelativeLayout canvasLayer;
	public RelativeLayout deleteLayout;
	public ArrayList<View> extraViews;
	public RelativeLayout increaseLineLayout;
	public TextView deleteLabel;
	public RelativeLayout decreaseLineLayout;
	public TextView decreaseLinesLabel;
	public RelativeLayout cropLayout;
	public TextView increaseLinesLabel;
	public RelativeLayout photoLayout;
	public TextView alignmentLabel;
	public RelativeLayout deleteConfirmLayout;
	public TextView colorLabel;
	public RelativeLayout canvasLayout;
	public TextView textSizeLabel;
	public TextView shadowLabel;
	public TextView saveLabel;
	public ImageView backgroundImage;
	public TextView fontText;
	public TextView photoLabel;
	public TextView stickerLabel;
	// detailsWidth and detailsHeight hold canvasLayer's size from its first layout.
	public int detailsWidth;
	public TextView framesLabel;
	// The message's width at its first layout. The line buttons keep the message between half of
	// this and all of it.
	public int messageWidth;
	public TextView addTextLabel;
	public int detailsHeight;
	public int screenWidth;
	// 60 dp in pixels, e.g. 180 at density 3. A dragged field's left and top edges stay at least
	// this far inside the right and bottom limits, and it is taken off the height that background
	// and crop images may use.
	public int dragPadding;
	public int screenHeight;
	public HorizontalScrollView scrollColors;
	public HorizontalScrollView shadowColorScroll;
	public Calendar calendar;
	public HorizontalScrollView fontScroll;
	public Typeface normalFont;
	public HorizontalScrollView bgScrollView;
	public ArrayList<View> viewList;
	public Typeface defaultFont;
	public String categoryName;
	public ArrayList<View> itemViews;
	public Button confirmDeleteButton;
	public String categoryPrefix;
	public Button cancelDeleteButton;
	// The photo sticker in edit mode; StickerOperationListener and addSticker(Bitmap) set it, and
	// the EDIT_IMAGE_RESULT branch of onActivityResult replaces its bitmap.
	public StickerView imageEditor;
	public String minuteText;
	public SeekBar textSizeSeekBar;
	public ImageButton toolButton;
	public HorizontalScrollView stickerScroll;
	public SeekBar lineBreakSeek;
	// Distance from the finger's raw position to the dragged view's x, set on ACTION_DOWN so the
	// view keeps its grip point instead of jumping under the finger. dragOffsetY does the same for
	// y.
	public float dragOffsetX;
	public SeekBar shadowSeekBar;
	public ImageButton deleteButton;
	public float dragOffsetY;
	public CropImageView cropImageView;
	public InterstitialAd interstitialAd;
	public ImageButton increaseLinesButton;
	public float density;
	public ImageButton decreaseLinesButton;
	public ImageButton leftAlign;
	public Bitmap backgroundBitmap;
	public ImageButton alignButton;
	public ImageButton changeColor;
	public ImageButton textSizeButton;
	public ImageButton shadowButton;
	public ImageButton changeFont;
	public ImageButton photoButton;
	public ImageButton stickerButton;
	// The text sticker most recently added. While inEditMode is true, the format, color, size,
	// font and shadow tools act on it.
	public StickerTextView controlItems;
	public ImageButton framesButton;
	public DatePickerDialog datePicker;
	public ImageButton addTextButton;
	public TimePickerDialog timePicker;
	public ImageButton rightAlign;
	public ImageButton cameraButton;
	public ImageButton galleryButton;
	public ImageButton saveButton;
	public SharedPreferences preferences;
	public ImageButton centerAlign;
	public SharedPreferences.Editor preferencesEditor;
	public ImageButton boldButton;
	public LinearLayout bottomBar;
	public ArrayList<Bitmap> bitmapList = new ArrayList<>();
	// Blur radius from the shadow seek bar; new text stickers start with it too.
	public int shadowRadius;
	// Text size in sp chosen on the size seek bar: its progress plus 10.
	public int selectedTextSize;
	public int rotationAngle;
	public View.OnClickListener itemClickListener;

	// Renders the card to a bitmap and saves it to a file off the main thread. It then opens the
	// share screen. The bitmap and path are handed over through SavedCard's static fields rather
	// than intent extras.
	public class SaveAndShareTask extends AsyncTask<String, String, String> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... params) {
			// The canvas layer is rendered into cardBitmap, which is then written as a PNG.
			cardBitmap = captureDetailsBitmap();
			File file = saveBitmap(cardBitmap);
			// A failed write returns null, which onPostExecute turns into a toast while the editor
			// stays open.
			if (file == null) {
				return null;
			}
			// SavedCard's fields are set here only after the write has succeeded.
			SavedCard.bitmap = cardBitmap;
			SavedCard.path = file.getPath();
			return "Executed";
		}

		@Override
		public void onPostExecute(String result) {
			// A card that could not be written keeps the editor open.
			if (result == null) {
				Toast.makeText(getApplicationContext(), "The card could not be saved", Toast.LENGTH_LONG).show();
				return;
			}

			Intent intent = new Intent(Activity_Prepared_Invitation.this, Activity_Share_Card.class);
			startActivity(intent);
			// finish closes the editor; its onDestroy then recycles the working bitmaps, but not
			// cardBitmap, and resets the static counters.
			finish();

		}
	}

	// Builds the editor: binds views, fills the card texts from the intent extras, picks the
	// category background and text color, registers the listeners and starts loading the
	// interstitial ad. The extras bundle must exist and carry Date and Time, empty when unset,
	// since both are compared with equals.
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_invitation);
		// The same request codes are checked again before saving.
		hasWriteStoragePermission(PERMISSION_REQUEST_EXTERNAL_STORAGE_WRITE);
		hasReadStoragePermission(PERMISSION_REQUEST_EXTERNAL_STORAGE_READ);
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		// Mypref's currentSelectedString, read further down, chooses the card category.
		preferences = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		preferencesEditor.apply();
		preferencesEditor.commit();

		final String title_string, message_string, From_string, Name_string;
		String Venue_string, date_string, time_string;
		Bundle extras = getIntent().getExtras();
		title_string = extras.getString("Title");
		message_string = extras.getString("Message");
		From_string = extras.getString("From");
		Name_string = extras.getString("To");
		Venue_string = extras.getString("Venue");
		date_string = extras.getString("Date");
		time_string = extras.getString("Time");
		System.out.println(("title_string") + (title_string));
		// EditorState.activity lets helper classes reach this editor instance; a new editor
		// replaces it.
		EditorState.activity = Activity_Prepared_Invitation.this;
		// Title
		titleText = findViewById(R.id.title_main);
		// Name
		nameText = findViewById(R.id.name_main);
		// Dear
		dearText = findViewById(R.id.dear);
		// Message
		messageText = findViewById(R.id.message_main);
		// Venue
		venueText = findViewById(R.id.venue_main);
		// Address of Venue
		venueDetailsText = findViewById(R.id.venue_main_text);
		// Date
		dateText = findViewById(R.id.date_main);
		// Date Value .i.e. Selected by User from Calender
		givenDateView = findViewById(R.id.date_main_text);
		// Time
		timeText = findViewById(R.id.time_main);
		// Time Value .i.e. Selected by User from Calender
		givenTimeView = findViewById(R.id.time_main_text);
		// from
		fromText = findViewById(R.id.from_main);
		// From Person Name
		fromNameText = findViewById(R.id.from_main_text);

		// Text editing buttons
		bottomBar = findViewById(R.id.linear_modifytextButton);
		// One TextInputDialog is made here and reused by both text dialogs.
		helper = new TextInputDialog(this);

		// Text alignment
		alignButton = findViewById(R.id.font_alligment);
		alignmentLayout = findViewById(R.id.format_allignment);
		alignmentLabel = findViewById(R.id.format_text);

		// Text color
		changeColor = findViewById(R.id.changeColor);
		scrollColors = findViewById(R.id.color_test);
		colorLabel = findViewById(R.id.color_text);
		// circleButton starts at the first color button, so the color handlers always have a
		// previous button to clear.
		circleButton = findViewById(R.id.color1_indian_red);

		// Text size
		textSizeButton = findViewById(R.id.Text_size);
		textSizeLabel = findViewById(R.id.textSize_text);
		textSizeSeekBar = findViewById(R.id.textOpacoty_seek);

		lineBreakSeek = findViewById(R.id.linebreak_seek);

		shadowSeekBar = findViewById(R.id.seek_shadowColor);

		// Shadows Parameters
		shadowButton = findViewById(R.id.shadow_btnID);
		shadowColorScroll = findViewById(R.id.shadow_color_test);
		shadowLabel = findViewById(R.id.shadow_text);

		// Fonts
		changeFont = findViewById(R.id.font_changing);
		fontScroll = findViewById(R.id.font_test);
		fontText = findViewById(R.id.font_text);

		// Stickers
		stickerButton = findViewById(R.id.sticker);
		stickerLabel = findViewById(R.id.sticker_text);

		// Grid Object
		editLayout = findViewById(R.id.rel_grid);

		rootLayout = findViewById(R.id.rootRelative);

		// canvasLayer holds the card and every sticker view, and is the layer captureDetailsBitmap
		// renders when saving.
		canvasLayer = findViewById(R.id.relativeLayout_details);

		stickerScroll = findViewById(R.id.scrollView_stickers);

		stickerLayout = findViewById(R.id.linear);

		framesButton = findViewById(R.id.selectsuitbutton);

		framesLabel = findViewById(R.id.frames_text);

		// HorizontalScrollView
		bgScrollView = findViewById(R.id.bgScrollView_general);

		// ImageView for Background
		backgroundImage = findViewById(R.id.top);
		// The same view shows applyFilter's results.
		previewImage = findViewById(R.id.top);

		// Add Text
		defaultToolbar = findViewById(R.id.buttonlayout1);

		addTextButton = findViewById(R.id.add_text);
		addTextLabel = findViewById(R.id.add_text_text);

		itemViews = new ArrayList<>();
		// Photo
		photoButton = findViewById(R.id.photo);
		photoLabel = findViewById(R.id.photo_text);
		photoLayout = findViewById(R.id.rel_CG);
		cropLayout = findViewById(R.id.Crop_Activity);
		cropImageView = findViewById(R.id.CropImageView);
		// UPload from camera
		cameraButton = findViewById(R.id.camera);
		// UPload From Gallery
		galleryButton = findViewById(R.id.gallery);
		// Save button
		saveButton = findViewById(R.id.shareimagebutton);
		// Save Button Label
		saveLabel = findViewById(R.id.save_text);

		canvasLayout = findViewById(R.id.rootRelative_root);

		defaultFont = Typeface.DEFAULT;

		// TExt Delete
		deleteLayout = findViewById(R.id.delete_RLayout);
		// Text Increase R
		increaseLineLayout = findViewById(R.id.increaseLine_RLayout);
		// Text Decrease
		decreaseLineLayout = findViewById(R.id.decreaseLine_RLayout);

		deleteButton = findViewById(R.id.delete_ib);
		// LINE Increase
		increaseLinesButton = findViewById(R.id.increseLines_ib);
		// TLIne Decrase
		decreaseLinesButton = findViewById(R.id.decreseLines_ib);
		// Delete Text label
		deleteLabel = findViewById(R.id.delete_textView);
		// Text Line INcrease Label
		increaseLinesLabel = findViewById(R.id.increaseLines_textView);
		// Text Line Decrease Label
		decreaseLinesLabel = findViewById(R.id.decreaseLines_textView);
		// Delete Confirm
		deleteConfirmLayout = findViewById(R.id.delete_isLayout);
		// Delete YES
		confirmDeleteButton = findViewById(R.id.yes_delete);
		// Delete No
		cancelDeleteButton = findViewById(R.id.no_delete);

		// Chhose background image using this string.

		String selectedBackground_string = preferences.getString("currentSelectedString", "");
		System.out.println ("!@#!@#" + selectedBackground_string);

		// calendar holds the chosen date; the date picker opens on today's date taken from it.
		calendar = Calendar.getInstance();
		datePicker = new DatePickerDialog(Activity_Prepared_Invitation.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				// updateDateText formats the new date into givenDateView and clears the edit
				// frames.
				updateDateText();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		// The time picker opens at 0:00 with a 12-hour clock, as the false argument asks.
		timePicker = new TimePickerDialog(Activity_Prepared_Invitation.this, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// A fresh Calendar is used only to format the picked time. For 14:05, HOUR is 2
				// and AM_PM is PM, giving "2:05 PM".
				Calendar datetime = Calendar.getInstance();
				datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
				datetime.set(Calendar.MINUTE, minute);
				String am = "";
				if (datetime.get(Calendar.AM_PM) == Calendar.AM) {
					am = "AM";
				} else if (datetime.get(Calendar.AM_PM) == Calendar.PM) {
					am = "PM";
				}
				// Minutes below 10 get a leading zero, e.g. 7 becomes "07".
				minuteText = (datetime.get(Calendar.MINUTE) <= 9) ? "0" + datetime.get(Calendar.MINUTE)
						: "" + datetime.get(Calendar.MINUTE);
				// Calendar.HOUR is 0 at midnight and noon, which a 12-hour clock shows as 12.
				String hour = (datetime.get(Calendar.HOUR) == 0) ? "12" : "" + datetime.get(Calendar.HOUR);
				String eventTime = hour + ":" + minuteText + " " + am;
				givenTimeView.setText(eventTime);
				givenTimeView.clearFocus();
				clearTextBackgrounds();
			}
		}, 0, 0, false);

		rightAlign = findViewById(R.id.right_align);
		leftAlign = findViewById(R.id.leftAlign);
		centerAlign = findViewById(R.id.center_align);
		boldButton = findViewById(R.id.bold);
		underlineButton = findViewById(R.id.underline);

		// The circle is the default crop mask; setBitmap swaps in another shape and
		// applyMaskToBitmap reads it.
		MaskStore.mask = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
		// User Object placement
		extraViews = new ArrayList<>();

		titleText.setText(title_string);
		// The To extra is shown followed by a comma.
		nameText.setText(Name_string + ",");
		messageText.setText(message_string);
		venueDetailsText.setText(Venue_string);

		// date_string and time_string must not be null; an empty value shows a placeholder that
		// makes a touch on the field open the picker.
		if (date_string.equals("")) {
			System.out.println("Entered into date_string");
			givenDateView.setText("Select Date");
		} else {
			givenDateView.setText(date_string);

		}
		if (time_string.equals("")) {
			givenTimeView.setText("Select Time");
		} else {
			givenTimeView.setText(time_string);
		}
		fromNameText.setText(From_string);

		// The shadow seek bar starts at a radius of 1.
		shadowSeekBar.setProgress(1);

		Typeface.createFromAsset(appContext.getAssets(), "fonts/Acumin-BdPro.otf");
		Typeface.createFromAsset(appContext.getAssets(), "fonts/defaultfont.ttf");
		Typeface.createFromAsset(appContext.getAssets(), "fonts/ffont3.ttf");

		framesButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		addTextButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		photoButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		stickerButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		saveButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		deleteButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		increaseLinesButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		decreaseLinesButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		cameraButton.setColorFilter(getResources().getColor(R.color.text_color_black));
		galleryButton.setColorFilter(getResources().getColor(R.color.text_color_black));

		// The circle shape button starts highlighted, matching the default circle mask.
		selectedShapeButton = findViewById(R.id.circle);
		selectedShapeButton.setBackgroundResource(R.drawable.transparent_bg);
		viewList = new ArrayList<>();

		// Share the editor views with the helper classes
		EditorViews.bottomBar = bottomBar;
		EditorViews.alignmentLayout = alignmentLayout;
		EditorViews.colorScroll = scrollColors;
		EditorViews.textSizeSeekBar = textSizeSeekBar;
		EditorViews.shadowColorScroll = shadowColorScroll;
		EditorViews.shadowSeekBar = shadowSeekBar;
		EditorViews.fontScroll = fontScroll;
		EditorViews.stickerLabel = stickerLabel;
		EditorViews.stickerGrid = editLayout;
		EditorViews.addTextButton = addTextButton;
		EditorViews.toolbar = defaultToolbar;
		EditorViews.addTextLabel = addTextLabel;
		loadFonts();

		// free_size starts highlighted, and its click only applies that highlight again.
		findViewById(R.id.free_size).setBackgroundColor(getResources().getColor(R.color.selected_color));
		findViewById(R.id.free_size).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				findViewById(R.id.free_size).setBackgroundColor(getResources().getColor(R.color.selected_color));
			}
		});
		findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// angle is rotationAngle plus 90, i.e. 90 while rotationAngle is 0, and is passed
				// to cropImageView.rotateImage.
				int angle = rotationAngle + 90;
				if (rotationAngle == 360) {
					rotationAngle = 0;
				}
				cropImageView.rotateImage(angle);
			}
		});
		// When an interstitial is ready, the crop is not applied here. The ad listener's
		// onAdClosed calls callProcessCroppedImage instead.
		findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					processCroppedImage();
				}
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Other panels close before the delete confirmation opens.
				hideAllControls();
				deleteLabel.setTextColor(getResources().getColor(R.color.selected_color));
				deleteButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				deleteConfirmLayout.setVisibility(View.VISIBLE);
			}
		});
		confirmDeleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteConfirmLayout.setVisibility(View.INVISIBLE);
				// The field is emptied and hidden instead of removed, so the name-keyed setters
				// can still reach its view.
				selectedTextView.setText("");
				selectedTextView.setBackgroundResource(0);
				selectedTextView.setVisibility(View.GONE);
				bottomBar.setVisibility(View.INVISIBLE);
			}
		});
		cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteConfirmLayout.setVisibility(View.INVISIBLE);
			}
		});
		messageText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so later layouts, including those the line buttons
				// cause, keep the first measured width.
				messageText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				messageWidth = messageText.getMeasuredWidth();
				int measuredHeight = messageText.getMeasuredHeight();
				System.out.println("##### linebreakProgress " + messageWidth);
				System.out.println("##### message_height " + measuredHeight);
			}
		});
		// Narrows the message so its text wraps onto more lines.
		increaseLinesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tintToolbarButtons();
				tintSideButtons();
				hideScrollViews();
				increaseLinesLabel.setTextColor(getResources().getColor(R.color.selected_color));
				increaseLinesButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				// Narrow the message by 100px, but not below half of its original width
				if (messageText.getMeasuredWidth() > messageWidth / 2) {
					// With messageWidth 800: a measured width of 700 becomes 600, and 450 becomes
					// 400, the clamp at half; at 400 or below the else branch sets 400.
					int newWidth = messageText.getMeasuredWidth() - 100;
					int minWidth = messageWidth / 2;
					messageText.getLayoutParams().width = newWidth < minWidth ? minWidth : newWidth;
				} else {
					messageText.getLayoutParams().width = messageWidth / 2;
				}
				messageText.requestLayout();
			}
		});
		lineBreakSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The line break seek bar only logs its progress and the message width.
				System.out.println("@@@@@ Progress" + progress);
				System.out.println("@@@@@ Message width" + messageText.getMeasuredWidth());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Widens the message so its text takes fewer lines.
		decreaseLinesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tintToolbarButtons();
				tintSideButtons();
				hideScrollViews();
				decreaseLinesLabel.setTextColor(getResources().getColor(R.color.selected_color));
				decreaseLinesButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				// Widen the message by 100px, but not beyond its original width
				if (messageText.getMeasuredWidth() > messageWidth) {
					messageText.getLayoutParams().width = messageWidth;
				} else {
					// With messageWidth 800: 650 becomes 750, and 750 would become 850, so it is
					// clamped to 800.
					int newWidth = messageText.getMeasuredWidth() + 100;
					messageText.getLayoutParams().width = newWidth > messageWidth ? messageWidth : newWidth;
				}
				messageText.requestLayout();
			}
		});

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		density = getResources().getDisplayMetrics().density;
		// 60 dp in pixels, e.g. 180 at density 3.
		dragPadding = (int) (density * 60.0F);
		EditorViews.screenWidth = screenWidth;
		// Drag limits use 65 pixels less than the display height.
		EditorViews.screenHeight = screenHeight - 65;

		canvasLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed after its first call so detailsWidth and detailsHeight keep the first
				// layout's size.
				canvasLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				detailsWidth = canvasLayer.getMeasuredWidth();
				detailsHeight = canvasLayer.getMeasuredHeight();
				System.out.println("@@@@@ Height in pixels root layout " + detailsHeight);
				System.out.println("@@@@@ width in pixels root layout " + detailsWidth);
			}
		});

		// Conditions for choosing back ground image

		switch (selectedBackground_string) {

		// Cases match the stored category exactly, e.g. "Aniversary" as spelled; scaleToFit below
		// needs one of them to have set backgroundBitmap. Each case sets the drawable name prefix
		// used by addFrameButtons and backgroundClickListener, the text color and the first
		// background.
		case "General":
			categoryName = "general";
			categoryPrefix = "general_";

			setAllTextColor("#B0171F");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.general_1);
			break;
		case "Aniversary":
			categoryName = "aniversary";
			categoryPrefix = "aniversary_";

			setAllTextColor("#B0171F");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aniversary_1);
			break;
		case "Engagement":
			categoryName = "engagement";
			categoryPrefix = "engagement_";

			setAllTextColor("#1A37DF");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.engagement_1);
			break;
		case "Wedding":
			categoryName = "wedding";
			categoryPrefix = "wedding_";

			setAllTextColor("#1A37DF");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wedding_1);
			break;
		case "BabyShower":
			categoryName = "baby";
			categoryPrefix = "baby_";

			setAllTextColor("#041f71");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.baby_1);
			break;
		case "BirthDay":
			categoryName = "bday";
			categoryPrefix = "bday_";

			setAllTextColor("#ff00ff");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bday_1);
			break;
		case "NewYear":
			categoryName = "new_year";
			categoryPrefix = "new_year_";

			setAllTextColor("#ff00ff");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_year_1);
			break;
		case "GetTogether":
			categoryName = "get";
			categoryPrefix = "get_";

			setAllTextColor("#900c3e");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.get_1);
			break;
		case "HouseWarming":
			categoryName = "house";
			categoryPrefix = "house_";

			setAllTextColor("#047159");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.house_1);
			break;
		case "Party":
			categoryName = "party";
			categoryPrefix = "party_";

			setAllTextColor("#7171C6");

			backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.party_1);
			break;
		}

		// Fits the background to the screen width and the height less dragPadding, keeping its
		// ratio. A 1080 x 1920 image on a 1080 x 1920 screen at density 3 gets a height limit of
		// 1740; the smaller ratio, 0.906, gives 978 x 1740.
		backgroundBitmap = scaleToFit(backgroundBitmap, screenWidth, screenHeight - dragPadding);
		backgroundImage.setImageBitmap(backgroundBitmap);
		// applyFilter starts from the background shown, unfiltered.
		originalBitmap = backgroundBitmap;

		// addFrameButtons uses categoryPrefix, so it must run after the switch has set it.
		addFrameButtons();

		// Touches that reach rootLayout run touchListener, which closes all panels and edit
		// states.
		rootLayout.setOnTouchListener(touchListener);
		// Preloads sticker_0 to sticker_49 as bitmaps; buildThumbnails(50) reads all 50 from
		// bitmapList, so both counts must match and each drawable must be a BitmapDrawable for the
		// cast.
		for (int j = 0; j < 50; j++) {
			BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(getApplicationContext().getResources().getIdentifier("sticker_" + j, "drawable", getApplicationContext().getPackageName()));
			bitmapList.add(drawable.getBitmap());
		}

		// The title's touch handler, repeated below for each field with its own name: it resets
		// the panels, shows the text toolbar, passes the event to a double-tap detector that opens
		// the text dialog, records the field as selected and drags it inside the screen.
		titleText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {
				// resetEditState runs first, clearing the other fields' frames and the open panels
				// before this field gets its own frame.
				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				// The detector runs before selectedTextView is updated; a double tap still edits
				// this field because the first tap of the pair already selected it.
				gestureDetector.onTouchEvent(event);
				selectedTextView = (TextView) view;
				selectedItemName = "Title";
				// The size is stored in sp, truncated to int; the size button turns it into seek
				// bar progress by subtracting 10.
				EditorState.textSize = (int) pxToSp(getApplicationContext(), titleText.getTextSize());
				titleText.bringToFront();
				// edit_shape_text is the frame that marks the selected field; clearTextBackgrounds
				// removes it.
				titleText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				// Offset example: view x 200 and raw x 350 give -150; a later raw x of 400 puts
				// the view at 250.
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					// The new position is clamped to 0 through screenWidth minus dragPadding
					// across, e.g. 0 to 900 for a 1080 pixel screen and 180 padding, and to 0
					// through the drag height minus dragPadding down.
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}
					System.out.println("X values is:" + newX);

					// A zero duration moves the view at once while still going through its
					// animator.
					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					// Other actions, such as ACTION_UP, return false; ACTION_DOWN returns true,
					// which keeps the move events coming to this listener.
					return false;
				}
				return true;
			}
		});
		// Same pattern for the dear field, under the name "Dear".
		dearText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {

				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				// selectedItemName is the key every name-based setter uses to find this view.
				selectedItemName = "Dear";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), dearText.getTextSize());
				dearText.bringToFront();
				dearText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}
					System.out.println("X values is:" + newX);

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// Same pattern for the recipient name, under "Name".
		nameText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {

				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				selectedItemName = "Name";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), nameText.getTextSize());
				nameText.bringToFront();
				nameText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// Only the message field shows the two line-width buttons; a weight sum of 8 makes room
		// for them in the bottom bar, and resetEditState sets it back to 6 on the next field
		// touch.
		messageText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {

				resetEditState();
				bottomBar.setWeightSum(8);
				increaseLineLayout.setVisibility(View.VISIBLE);
				decreaseLineLayout.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				selectedItemName = "Message";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), messageText.getTextSize());
				System.out.println("text size on touch message_main " + EditorState.textSize);
				messageText.bringToFront();
				messageText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}
					System.out.println("X values is:" + newX);

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// Same pattern for the venue heading, under "Venue".
		venueText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {
				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				selectedItemName = "Venue";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), venueText.getTextSize());
				venueText.bringToFront();
				venueText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// Same pattern for the venue text from the Venue extra, under "Venue_Details" with an
		// underscore, as the setters expect.
		venueDetailsText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View view, MotionEvent event) {

				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				selectedItemName = "Venue_Details";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), venueDetailsText.getTextSize());
				venueDetailsText.bringToFront();
				venueDetailsText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}

				return true;
			}
		});
		// Same pattern for the date heading, under "Date".
		dateText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {

				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				selectedItemName = "Date";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), dateText.getTextSize());
				dateText.bringToFront();
				dateText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// The event date value. While it still reads "Select Date", a touch opens the date picker
		// instead of the toolbar, and a double tap does not open the text dialog.
		givenDateView.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {
					// The placeholder check reads selectedTextView, which already holds this field
					// from the first tap of the pair.
					if (!selectedTextView.getText().toString().equals("Select Date")) {
						showTextEntryDialog();
					}
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {
				resetEditState();
				clearTextBackgrounds();

				gestureDetector.onTouchEvent(event);
				selectedItemName = "Given Date";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), givenDateView.getTextSize());
				givenDateView.bringToFront();

				givenDateView.setBackgroundResource(R.drawable.edit_shape_text);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();

					// if has to open date and time picker
					if (selectedTextView.getText().toString().equals("Select Date")) {
						// With no date yet, the toolbar stays hidden and the edit frame set above
						// is removed before the picker opens.
						bottomBar.setVisibility(View.INVISIBLE);
						givenDateView.setBackgroundResource(0);

						System.out.println("Entered into if");

						try {
							// The minimum date is one second before now, so today stays selectable
							// and earlier days are blocked.
							datePicker.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
							} catch (java.lang.OutOfMemoryError e) {
								e.printStackTrace();
							} catch (java.lang.ArrayIndexOutOfBoundsException e) {
								e.printStackTrace();

							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							} catch (NullPointerException e) {
								e.printStackTrace();

							} catch (java.lang.StackOverflowError e) {
								e.printStackTrace();

							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							}
						// The Cancel button is set after show; its handler only clears focus from
						// givenTimeView.
						datePicker.show();
						datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_NEGATIVE) {
											givenTimeView.clearFocus();
										}

									}
								});

					} else
						bottomBar.setVisibility(View.VISIBLE);

					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// Same pattern for the time heading, under "Time".
		timeText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {
				EditorState.textSize = (int) timeText.getTextSize();

				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				selectedItemName = "Time";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), timeText.getTextSize());
				timeText.bringToFront();
				timeText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// The event time value, handled like the date value: while it reads "Select Time", a touch
		// opens the time picker instead of the toolbar, and a double tap does not open the text
		// dialog.
		givenTimeView.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {
					if (!selectedTextView.getText().toString().equals("Select Time")) {
						showTextEntryDialog();
					}
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {
				resetEditState();
				clearTextBackgrounds();

				gestureDetector.onTouchEvent(event);
				selectedItemName = "Given Time";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), givenTimeView.getTextSize());
				givenTimeView.bringToFront();

				givenTimeView.setBackgroundResource(R.drawable.edit_shape_text);

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (selectedTextView.getText().toString().equals("Select Time")) {
						bottomBar.setVisibility(View.INVISIBLE);
						timePicker.show();
						timePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_NEGATIVE) {
											givenTimeView.clearFocus();
										}

									}
								});
					} else
						bottomBar.setVisibility(View.VISIBLE);
					// Drag offsets are recorded on every ACTION_DOWN, whether or not the picker
					// opened.
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();

					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// Same pattern for the from heading, under "From".
		fromText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {
				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);

				selectedTextView = (TextView) view;
				selectedItemName = "From";
				EditorState.textSize = (int) pxToSp(getApplicationContext(), fromText.getTextSize());
				fromText.bringToFront();
				fromText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
		// Same pattern for the sender name from the From extra, under "From Name" with a space.
		fromNameText.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {

					showTextEntryDialog();
					return super.onDoubleTap(event);
				}
			});

			public boolean onTouch(View view, MotionEvent event) {
				resetEditState();
				bottomBar.setVisibility(View.VISIBLE);
				gestureDetector.onTouchEvent(event);
				selectedItemName = "From Name";
				selectedTextView = (TextView) view;
				EditorState.textSize = (int) pxToSp(getApplicationContext(), fromNameText.getTextSize());
				fromNameText.bringToFront();
				fromNameText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newX = event.getRawX() + dragOffsetX;
					float newY = event.getRawY() + dragOffsetY;

					// Perform bounds checking
					if (newX <= 0) {
						newX = 0;
					} else if (newX > EditorViews.screenWidth - dragPadding) {
						newX = EditorViews.screenWidth - dragPadding;
					}
					if (newY <= 0) {
						newY = 0;
					} else if (newY >= EditorViews.screenHeight - dragPadding) {
						newY = EditorViews.screenHeight - dragPadding;
					}

					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});

		// Toggles the alignment panel; the other text panels are hidden first so only one is open.
		alignButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hideScrollViews();
				tintSideButtons();

				textSizeSeekBar.setVisibility(View.INVISIBLE);
				shadowColorScroll.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				shadowSeekBar.setVisibility(View.INVISIBLE);

				// The panel's visibility is the toggle state: INVISIBLE opens it and tints the
				// button, anything else closes it.
				if (alignmentLayout.getVisibility() == View.INVISIBLE) {
					alignmentLayout.setVisibility(View.VISIBLE);
					alignmentLabel.setTextColor(getResources().getColor(R.color.selected_color));
					alignButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				} else {
					alignmentLayout.setVisibility(View.INVISIBLE);
					alignmentLabel.setTextColor(Color.BLACK);
					alignButton.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
				}

			}
		});
		// Toggles the text color strip in the same way.
		changeColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hideScrollViews();

				textSizeSeekBar.setVisibility(View.INVISIBLE);
				shadowColorScroll.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);
				shadowSeekBar.setVisibility(View.INVISIBLE);

				if (scrollColors.getVisibility() == View.INVISIBLE) {

					scrollColors.setVisibility(View.VISIBLE);

					colorLabel.setTextColor(getResources().getColor(R.color.selected_color));
					changeColor.setColorFilter(getResources().getColor(R.color.selected_color),
							PorterDuff.Mode.MULTIPLY);
				} else {

					scrollColors.setVisibility(View.INVISIBLE);
					colorLabel.setTextColor(Color.BLACK);
					changeColor.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
				}

			}
		});
		// Toggles the size seek bar; opening it first moves the bar to the selected field's size.
		textSizeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hideScrollViews();

				shadowColorScroll.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);
				shadowSeekBar.setVisibility(View.INVISIBLE);

				if (textSizeSeekBar.getVisibility() == View.INVISIBLE) {

					// Progress is the size minus 10, so a 24 sp field shows progress 14. If that
					// changes the progress, the listener below applies the same size again.
					textSizeSeekBar.setProgress(EditorState.textSize - 10);

					textSizeSeekBar.setVisibility(View.VISIBLE);
					textSizeLabel.setTextColor(getResources().getColor(R.color.selected_color));
					textSizeButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				} else {
					textSizeSeekBar.setVisibility(View.INVISIBLE);
					textSizeLabel.setTextColor(Color.parseColor("#f0f0f0"));
					textSizeButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
				}

			}
		});

		// A starting progress of 6 stands for size 16.
		textSizeSeekBar.setProgress(6);
		textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Size is progress plus 10. In edit mode the sticker gets three times that, e.g.
				// progress 14 gives 24 and the sticker 72; otherwise the selected field gets 24
				// sp.
				selectedTextSize = progress + 10;

				if (inEditMode) {
					controlItems.setTextSize(selectedTextSize * 3);
				} else {
					setSelectedTextSize(selectedTextSize);
				}

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Toggles the shadow color strip and radius seek bar together; both must be hidden for a
		// press to open them.
		shadowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hideScrollViews();

				textSizeSeekBar.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);

				if (shadowColorScroll.getVisibility() == View.INVISIBLE && shadowSeekBar.getVisibility() == View.INVISIBLE) {
					shadowColorScroll.setVisibility(View.VISIBLE);
					shadowSeekBar.setVisibility(View.VISIBLE);

					shadowLabel.setTextColor(getResources().getColor(R.color.selected_color));
					shadowButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				} else {
					shadowColorScroll.setVisibility(View.INVISIBLE);
					shadowSeekBar.setVisibility(View.INVISIBLE);

					shadowLabel.setTextColor(Color.parseColor("#f0f0f0"));
					shadowButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);

				}
			}
		});

		shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				shadowRadius = progress;

				// A sticker keeps its own shadow color and gets the new radius. For a field,
				// applyShadowToSelected first copies the field's current shadow color into
				// shadowColor, so only the radius changes.
				if (inEditMode) {
					shadowColor = controlItems.getShadowColor();
					controlItems.setShadow(shadowColor, shadowRadius);
				} else {
					applyShadowToSelected();
					setTextShadow(shadowColor, shadowRadius);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

		});

		// Toggles the font list in the same way as the other panels.
		changeFont.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				hideScrollViews();

				textSizeSeekBar.setVisibility(View.INVISIBLE);
				shadowColorScroll.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				shadowSeekBar.setVisibility(View.INVISIBLE);

				if (fontScroll.getVisibility() == View.INVISIBLE) {

					changeFont.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
					fontText.setTextColor(getResources().getColor(R.color.selected_color));
					fontScroll.setVisibility(View.VISIBLE);
				} else {
					if (fontScroll.getVisibility() == View.VISIBLE) {
						changeFont.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
						fontScroll.setVisibility(View.INVISIBLE);
						fontText.setTextColor(Color.parseColor("#f0f0f0"));
					}
				}

			}
		});

		// Starts the camera; 1888 is the request code onActivityResult matches, and with no output
		// file given the photo comes back as a small bitmap in the "data" extra.
		cameraButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				startActivityForResult(intent, 1888);
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Each check asks for its permission when missing and returns false, so a first
				// tap may only prompt and a later tap saves.
				if (callHasWriteStoragePermission(Activity_Prepared_Invitation.this, PERMISSION_REQUEST_EXTERNAL_STORAGE_WRITE) && hasReadStoragePermission(PERMISSION_REQUEST_EXTERNAL_STORAGE_READ)) {

					// Handles, frames and panels are hidden before capture so they do not appear
					// in the saved card.
					hideAllControls();

					saveButton.setColorFilter(getResources().getColor(R.color.selected_color));
					saveLabel.setTextColor(getResources().getColor(R.color.selected_color));

					if (currentStickerView != null) {
						currentStickerView.setInEdit(false);
					}
					if (controlItems != null) {
						controlItems.setControlItemsHidden(true);
					}

					if (imageEditor != null) {
						imageEditor.setInEdit(false);

					}

					editLayout.setVisibility(View.INVISIBLE);
					photoLayout.setVisibility(View.INVISIBLE);
					tintToolbarButtons();
					hideFrameScroller();

					// The save button's highlight is reset after 800 ms, as visual feedback only.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							saveButton.setColorFilter(getResources().getColor(R.color.unselected));
							saveLabel.setTextColor(getResources().getColor(R.color.unselected));
						}
					}, 800L);

					// The single empty string argument is not read by the task.
					new SaveAndShareTask().execute(new String[] { "" });
				}
			}

		});
		// Adds a new text sticker and turns inEditMode on, so the styling tools target the sticker
		// instead of a card field.
		addTextButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
			public void onClick(View v) {

				hideAllControls();
				// A weight sum of 5 fits the bar once delete and both line buttons are gone.
				bottomBar.setWeightSum(5);
				deleteLayout.setVisibility(View.GONE);
				increaseLineLayout.setVisibility(View.GONE);
				decreaseLineLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.INVISIBLE);
				inEditMode = true;

				hideScrollViews();
				tintSideButtons();

				clearTextBackgrounds();

				resetIconColors();

				tintToolbarButtons();
				hideFrameScroller();
				circleButton.setBackgroundColor(Color.TRANSPARENT);
				if (bottomBar.getVisibility() == View.INVISIBLE) {
					bottomBar.setVisibility(View.VISIBLE);
				} else {
					defaultToolbar.setVisibility(View.VISIBLE);
				}
				addTextLabel.setTextColor(getResources().getColor(R.color.selected_color));
				addTextButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);

				if (currentStickerView != null) {
					currentStickerView.setInEdit(false);
				}
				// At most seven text stickers; at seven the toast appears and nothing is added.
				if (textCount >= 7) {
					Toast.makeText(getApplicationContext(), "Please remove some text which u added to add more text",
							Toast.LENGTH_LONG).show();
				} else {
					// A new sticker gets the placeholder text that the edit dialog clears, a light
					// color, the default font, a shadow in the same color and size 40.
					StickerTextView textSticker = new StickerTextView(getApplicationContext());
					textSticker.setText("Double tap to edit");
					textSticker.setTextColor(Color.parseColor("#f0f0f0"));
					normalFont = Typeface.DEFAULT;
					textSticker.setFontStyle(normalFont, Typeface.NORMAL);
					textSticker.setShadow(Color.parseColor("#f0f0f0"), shadowRadius);
					textSticker.setTextSize(40.0F);
					textSticker.setOperationListener(new TextStickerBase.OperationListener() {});

					canvasLayer.addView(textSticker);

					// The previous sticker's handles are hidden before controlItems moves to the
					// new one, so only one shows them.
					if (controlItems != null) {
						controlItems.setControlItemsHidden(true);
					}
					controlItems = textSticker;
					textSticker.setControlItemsHidden(false);
					textCount++;
				}

			}
		});

		// Toggles the frame strip after taking every item out of edit mode; the text toolbar is
		// hidden.
		framesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearTextBackgrounds();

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
				bottomBar.setVisibility(View.INVISIBLE);
				tintToolbarButtons();
				editLayout.setVisibility(View.INVISIBLE);

				if (bgScrollView.getVisibility() == View.INVISIBLE) {

					bgScrollView.setVisibility(View.VISIBLE);
					framesButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
					framesLabel.setTextColor(getResources().getColor(R.color.selected_color));
				}

				else
					bgScrollView.setVisibility(View.INVISIBLE);

			}

		});

		// Opens the photo source panel after clearing other panels and edit states.
		photoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				resetIconColors();
				tintToolbarButtons();
				hideScrollViews();
				tintSideButtons();
				bgScrollView.setVisibility(View.INVISIBLE);
				bottomBar.setVisibility(View.INVISIBLE);
				clearTextBackgrounds();
				editLayout.setVisibility(View.INVISIBLE);
				if (currentStickerView != null) {
					currentStickerView.setInEdit(false);
				}
				if (controlItems != null) {
					controlItems.setControlItemsHidden(true);
				}
				if (imageEditor != null) {
					imageEditor.setInEdit(false);
				}
				photoButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				photoLabel.setTextColor(getResources().getColor(R.color.selected_color));
				// At most three photos can be placed on the card
				if (imageCount >= 3) {
					Toast.makeText(getApplicationContext(), "Please remove someImages to add new One",
							Toast.LENGTH_LONG).show();
					photoButton.setColorFilter(getResources().getColor(R.color.unselected), PorterDuff.Mode.MULTIPLY);
					photoLabel.setTextColor(getResources().getColor(R.color.unselected));
					return;
				}
				photoLayout.setVisibility(View.VISIBLE);
			}
		});
		// Closes the photo panel and resets the photo button's tint.
		findViewById(R.id.close_photo_layout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				photoLayout.setVisibility(View.INVISIBLE);
				photoButton.setColorFilter(Color.parseColor("#f0f0f0"));
				photoLabel.setTextColor(Color.parseColor("#f0f0f0"));
			}
		});

		// The sticker grid is rebuilt each time it opens. Both containers are emptied first
		// because buildThumbnails adds stickerLayout to stickerScroll again, and a view may have
		// only one parent.
		stickerButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				resetIconColors();
				hideFrameScroller();
				bottomBar.setVisibility(View.INVISIBLE);
				tintToolbarButtons();
				clearTextBackgrounds();
				if (currentStickerView != null) {
					currentStickerView.setInEdit(false);
				}
				if (controlItems != null) {
					controlItems.setControlItemsHidden(true);
				}
				if (imageEditor != null) {
					imageEditor.setInEdit(false);
				}
				stickerLayout.removeAllViews();
				stickerScroll.removeAllViews();
				if (editLayout.getVisibility() == View.INVISIBLE) {
					editLayout.setVisibility(View.VISIBLE);
					stickerButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
					stickerLabel.setTextColor(getResources().getColor(R.color.selected_color));
					// 50 matches the number of bitmaps preloaded into bitmapList in onCreate.
					buildThumbnails(50);
				}

				else {

					editLayout.setVisibility(View.INVISIBLE);
					stickerButton.setColorFilter(Color.parseColor("#f0f0f0"));
					stickerLabel.setTextColor(Color.parseColor("#f0f0f0"));
				}
			}
		});

		// The ad is requested once when the screen is created. Closing it continues through
		// callProcessCroppedImage.
		interstitialAd = new InterstitialAd(this);
		// The ad unit id comes from the string resources.
		interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				callProcessCroppedImage(Activity_Prepared_Invitation.this);
			}

		});
		// A load starts only when none is running and none is already loaded.
		if (!(interstitialAd.isLoading() || interstitialAd.isLoaded())) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}


        // Static count of drawable stickers added through addSticker(View); stickerClickListener
        // stops at 5 and onDestroy resets it.
        public static int stickerCount;
        // sourceBitmap holds the camera or gallery image for the cropper, croppedBitmap the masked
        // crop, previewBitmap the chosen background and cardBitmap the rendered card; onDestroy
        // recycles most of them.
        public Bitmap sourceBitmap,croppedBitmap, croppedBitmap2, previewBitmap, filteredBitmap, cardBitmap;
        public ArrayList<View> stickerViews = new ArrayList<>(), layerViews = new ArrayList<>();
        // pickedShadowRadius is the radius the shadow color buttons apply; shadowColor starts red
        // and the shadow seek bar reuses it for card fields.
        public int pickedShadowRadius = 1, stickerHeight = 16, cropperWidth, shadowColor = Color.RED, currentPosition;
        // this is the activity itself, so appContext is usable for resource lookups from the
        // moment the object exists.
        public Context appContext = this;
        // Saved and restored across recreation by onSaveInstanceState and onRestoreInstanceState
        // under "picUri".
        public Uri cameraUri = null;
        public int lastAction = 0;
        // The drawable sticker in edit mode; addSticker(View) sets it, and the panel handlers take
        // it out of edit mode.
        public StickerImageView currentStickerView;

    // Frees what the editor holds: recycles the working bitmaps, clears the view lists, resets the
    // static counters so the next editor starts from zero, empties the root layout and deletes the
    // cache directory.
    @Override
    public void onDestroy() {
        Runtime.getRuntime().gc();
        // Each catch only logs the error and lets cleanup continue.
        if (backgroundBitmap != null) {
            try {backgroundBitmap.recycle();backgroundBitmap = null;}
            catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();}
            catch (ActivityNotFoundException ea) {ea.printStackTrace();}
            catch (Resources.NotFoundException en) {en.printStackTrace();}
            catch (NullPointerException enull) {enull.printStackTrace();}
            catch (StackOverflowError eStack) {eStack.printStackTrace();}
            catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}
        }
        if (previewBitmap != null) {
            try {previewBitmap.recycle();previewBitmap = null;} catch (OutOfMemoryError e) {e.printStackTrace();}
            catch (ArrayIndexOutOfBoundsException e) {e.printStackTrace();}
            catch (ActivityNotFoundException e) {e.printStackTrace();}
            catch (Resources.NotFoundException e) {e.printStackTrace();}
            catch (NullPointerException e) {e.printStackTrace();}
            catch (StackOverflowError e) {e.printStackTrace();}
            catch (IllegalArgumentException e) {e.printStackTrace();}
        }
        if (filteredBitmap != null) {filteredBitmap.recycle();filteredBitmap = null;}
        // cardBitmap is not recycled: SavedCard hands it to the share screen, which shows it.
        if (backgroundImage != null) backgroundImage.setImageResource(0);
        if (stickerViews.size() != 0) {try {stickerViews.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (textViews.size() != 0) {try {textViews.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (layerViews.size() != 0) {try {layerViews.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (bitmapList.size() != 0) {try {bitmapList.clear();} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (croppedBitmap != null) {try {croppedBitmap.recycle();croppedBitmap = null;} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (croppedBitmap2 != null) {try {croppedBitmap2.recycle();croppedBitmap2 = null;} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        if (sourceBitmap != null) {try {sourceBitmap.recycle();sourceBitmap = null;} catch (OutOfMemoryError e) {e.printStackTrace();} catch (ArrayIndexOutOfBoundsException af) {af.printStackTrace();} catch (ActivityNotFoundException ea) {ea.printStackTrace();} catch (Resources.NotFoundException en) {en.printStackTrace();} catch (NullPointerException enull) {enull.printStackTrace();} catch (StackOverflowError eStack) {eStack.printStackTrace();} catch (IllegalArgumentException eErguments) {eErguments.printStackTrace();}}
        // The chained assignment sets all four static counters to 0.
        stickerCount = selectedIndex = imageCount = textCount = 0;
        canvasLayout.removeAllViews();
        // Removes every file in the cache directory and then the directory itself; deletion stops
        // at the first entry that cannot be removed.
        deleteRecursively(getCacheDir());
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.out.println("#$#$#$ OnDestroy invitationcard");
        super.onDestroy();
    }
    // Handles only the write request code 51; the read request with code 1 falls to default. On
    // denial a snackbar offers to open this app's settings page.
    @SuppressLint("ResourceType")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_EXTERNAL_STORAGE_WRITE:
                // Only the first grant result is checked. An interrupted request delivers an empty
                // grantResults array, which the ArrayIndexOutOfBoundsException catch below ends.
                try {
                    // Index 0 belongs to the single permission hasWriteStoragePermission requests.
                    int result = grantResults[0];
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        Environment.getExternalStorageDirectory().canWrite();
                    }
                    else {
                        final Handler mHandler = new Handler();
                        // LENGTH_INDEFINITE would keep the bar up on its own;
                        // the delayed runnable below is what hides it after 2000 ms.
                        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("ENABLE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory("android.intent.category.DEFAULT");
                                // The "package:" Uri names this app, so the settings screen opens
                                // its details page.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // NEW_TASK starts settings apart from this task; NO_HISTORY and
                                // EXCLUDE_FROM_RECENTS keep it out of the back stack and the
                                // recent apps list.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            }
                        });
                        snackbar.setActionTextColor(Color.RED);
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                        snackbar.show();


                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                snackbar.dismiss();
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
    // Click handler for sticker thumbnails: moves the highlight to the tapped button, then adds
    // the sticker unless five are already counted.
    public View.OnClickListener stickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // highlightedButton is shared with backgroundClickListener, so a highlighted frame
            // loses its highlight when a sticker is tapped and the other way round.
            if (highlightedButton != null) {
                highlightedButton.setBackgroundResource(0);
            }
            highlightedButton = (ImageButton) v;
            highlightedButton.setBackgroundResource(R.drawable.transparent_bg);
            // stickerCount counts stickers added through addSticker, so at most five can be on the
            // canvas; at five, the highlight is taken off and a toast is shown instead.
            if (stickerCount >= 5) {
                highlightedButton.setBackgroundResource(0);
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                Toast.makeText(getApplicationContext(), "Please remove some Stickers to add new One", Toast.LENGTH_LONG).show();
            } else {
                addSticker(v);
            }
            System.out.println("StickerCount" + stickerCount);
        }
    };
    // Adds the drawable sticker named by the button's tag, e.g. tag 7 loads "sticker_7", as a
    // StickerImageView over the whole canvasLayer, and moves edit mode to it. The view must be an
    // ImageButton whose tag is an Integer, as buildThumbnails sets.
    @SuppressLint("ResourceType")
    public final void addSticker(final View view) {
        final StickerImageView stickerView = new StickerImageView(getApplicationContext());
        int tag = (Integer) ((ImageButton) view).getTag();
        lastStickerTag = tag;
        String sticker = "sticker_" + tag;
        // getIdentifier finds the drawable by name at run time and returns 0 when none exists; the
        // cast expects a BitmapDrawable.
        stickerView.setBitmap(((BitmapDrawable) getResources().getDrawable(appContext.getResources().getIdentifier(sticker, "drawable", appContext.getPackageName()))).getBitmap());
        stickerView.setOperationListener(new StickerImageView.OperationListener() {
        });
        // MATCH_PARENT in both directions, so each sticker view spans the whole canvas layer.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasLayer.addView(stickerView, layoutParams);
        canvasLayer.setGravity(13);
        stickerViews.add(stickerView);
        // Incremented for every sticker added; stickerClickListener checks it against 5.
        stickerCount++;
        // Only the newest drawable sticker shows its handles.
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        currentStickerView = stickerView;
        stickerView.setInEdit(true);
    }

    public View.OnClickListener backgroundClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // frameButtons[1] carries the highlight addFrameButtons gives it at start, which
            // highlightedButton does not hold, so it is cleared here.
            frameButtons[1].setBackgroundResource(0);
            if (highlightedButton != null){
                highlightedButton.setBackgroundResource(0);
            }
            highlightedButton = (ImageButton) v;
            highlightedButton.setBackgroundResource(R.drawable.transparent_bg);

            // The drawable name is categoryPrefix followed by the button's id, e.g. prefix "bg_"
            // and id 4 give "bg_4".
            int fileId = appContext.getResources().getIdentifier(categoryPrefix + highlightedButton.getId(), "drawable", appContext.getPackageName());
            previewBitmap = ((BitmapDrawable) getResources().getDrawable(fileId)).getBitmap();
            // Scaled to screenWidth wide and the screen height less dragPadding tall, e.g. 1920 - 200
            // = 1720 pixels.
            previewBitmap = scaleToFit(previewBitmap, screenWidth, (screenHeight - dragPadding));
            // The chosen background becomes applyFilter's base, dropping any earlier filter.
            originalBitmap = previewBitmap;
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
            // Restores the default bar layout: delete visible, line buttons gone, weight sum 6.
            bottomBar.setWeightSum(6);
            deleteLayout.setVisibility(View.VISIBLE);
            increaseLineLayout.setVisibility(View.GONE);
            decreaseLineLayout.setVisibility(View.GONE);
            hideScrollViews();
            editLayout.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
            alignmentLayout.setVisibility(View.INVISIBLE);
            scrollColors.setVisibility(View.INVISIBLE);
            fontScroll.setVisibility(View.INVISIBLE);
            textSizeSeekBar.setVisibility(View.INVISIBLE);
            shadowSeekBar.setVisibility(View.INVISIBLE);
            shadowColorScroll.setVisibility(View.INVISIBLE);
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
            // Returning true consumes the touch.
            return true;
        }
    };

    // Writes bmp as a PNG under Invitation Card Maker/<category> on external storage, named by the
    // category and the current time in milliseconds, e.g. category "Party" at time 1234 gives
    // "Party1234.png". Returns the file, or null when it cannot be opened or written.
    public final File saveBitmap(Bitmap bmp) {
        // The output goes to "Invitation Card Maker/<category>" on external storage; mkdirs
        // returns false when the folder already exists, which is ignored.
        File path= new File(Environment.getExternalStorageDirectory().toString()+"/Invitation Card Maker");
        path.mkdirs();
        // CategoryStore.category names both the sub-folder and the file prefix.
        path= new File(path+"/"+CategoryStore.category);
        path.mkdirs();
        File newImage = new File(path, CategoryStore.category + System.currentTimeMillis() + ".png");
        try {
            OutputStream outStream = new FileOutputStream(newImage);
            // PNG is lossless, so the quality value of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
            // scanMediaFile registers the new file so gallery apps can list it.
            scanMediaFile(newImage.getPath());
        } catch (FileNotFoundException e) {
            Log.d("Yoyo","File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("Yoyo","Error accessing file: " + e.getMessage());
            return null;
        }
        // Null is returned instead when writing failed.
        return newImage;
    }


    public static String selectedItemName;        //It contains Field Name Which is selected by user for editing 
    public ArrayList<View> textViews = new ArrayList<>();       //Contains list of all feild's TextView object
    public CircleButton circleButton;   //Currently highlighted color button
    public String currentValue;
    public ImageButton highlightedButton;

    // Converts pixels to sp by dividing by scaledDensity, e.g. 72 px at 3.0 gives 24 sp.
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    // Static bridge so the ad listener can run the crop step on the given editor.
    public static void callProcessCroppedImage(Activity_Prepared_Invitation activity) {
       activity.processCroppedImage();
    }

    // Static bridge to hasWriteStoragePermission, used by the save handler.
    public static boolean callHasWriteStoragePermission(Activity_Prepared_Invitation invitation, int requestId) {
        return  invitation.hasWriteStoragePermission(requestId);
    }

    // Deletes a file, or a directory after all its children, depth first. Returns false for null
    // or a path that is neither, and stops at the first child that cannot be deleted, leaving the
    // rest in place.
    public static boolean deleteRecursively(File file) {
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
	// edit mode. The names must match exactly, spaces and underscores included, and a null name or
	// one that matches no field changes nothing. setTextShadow, setTextColorArgb and setTextTypeface use
	// the same name-to-view mapping, so keep all four in sync.
	public static void setFieldText(String text) {
        // For example, with selectedItemName "Venue_Details" the text goes to venueDetailsText,
        // while "Venue Details" changes nothing.
        System.out.println("$$$$$ Hello" + text);
        if (!inEditMode && selectedItemName != null) {
            // Each match returns at once, so exactly one field changes.
            if (selectedItemName.equals("Title")) {
                titleText.setText(text);
                return;
            }
       
            
            if (selectedItemName.equals("Dear")) {
                dearText.setText(text);
                return;
            }
            if (selectedItemName.equals("Name")) {
                nameText.setText(text);
                return;
            }
            if (selectedItemName.equals("Message")) {
                messageText.setText(text);
                return;
            }
            if (selectedItemName.equals("Venue")) {
                venueText.setText(text);
                return;
            }
            if (selectedItemName.equals("Venue_Details")) {
                venueDetailsText.setText(text);
                return;
            }
            if (selectedItemName.equals("Date")) {
                dateText.setText(text);
                return;
            }
            if (selectedItemName.equals("Given Date")) {
                givenDateView.setText(text);
                return;
            }

            if (selectedItemName.equals("Time")) {
                timeText.setText(text);
                return;
            }
            if (selectedItemName.equals("Given Time")) {
                givenTimeView.setText(text);
                return;
            }

            if (selectedItemName.equals("From")) {
                fromText.setText(text);
                return;
            }

            if (selectedItemName.equals("From Name")) {
                fromNameText.setText(text);
            }
        }
    }

    // Cuts the bitmap to the shape of the shared mask
    public Bitmap applyMaskToBitmap(Bitmap bitmap) {
        // The mask is stretched to the photo's exact size, so a square mask on a 300 x 200 photo
        // becomes 300 x 200.
        int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            System.out.println("width : " + width + "  height : " + height);
            Bitmap creditCardMask = MaskStore.mask;
            Bitmap scaledMask = Bitmap.createScaledBitmap(creditCardMask, width, height, true);
            int maskWidth = creditCardMask.getWidth();
            int maskHeight = creditCardMask.getHeight();
            System.out.println("width mask : " + maskWidth + "  height mask : " + maskHeight);
            // The result starts fully transparent, so pixels outside the mask stay clear.
            Bitmap creditCardCanvas = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(creditCardCanvas);
            // ANTI_ALIAS_FLAG smooths the mask's edges.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the photo only where the mask is opaque and scales its alpha by the
            // mask's, so the photo takes the mask's shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The photo is drawn first as the destination, then the mask as the source, which is the
        // order DST_IN needs.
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
        // When the size already matches, the bitmap is scaled to exactly maxWidth x maxHeight,
        // which leaves it as it is.
        if (height != maxHeight || width != maxWidth) {
            float widthRatio =  newWidth/(float)width;
            float heightRatio =  newHeight/(float)height;
            // The smaller ratio wins so both sides fit. A 2000 x 1000 image in a 1000 x 1000 box
            // has ratios 0.5 and 1.0, giving 1000 x 500; a 500 x 500 image in 1000 x 1740 is
            // scaled up by 2 to 1000 x 1000.
            if (widthRatio < heightRatio) {
                heightRatio = widthRatio;
            }
             newWidth = (float)width * heightRatio;
             newHeight = (float)height * heightRatio;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
    }
    
    //Loads a bitmap from a content URI
    public Bitmap loadBitmapFromUri(String uri) {
        // try-with-resources closes the stream; decodeStream returns null for data it cannot
        // decode, and that null is returned too. sourceBitmap is set as a side effect.
        try (InputStream imageStream = getContentResolver().openInputStream(Uri.parse(uri))) {
            sourceBitmap = BitmapFactory.decodeStream(imageStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sourceBitmap;
    }

    // Closes every panel and takes every sticker out of edit mode, resetting tool colors and
    // hiding the frame strip. It also turns inEditMode off, so later styling goes to the selected
    // card field.
    public void hideAllControls() {
        clearTextBackgrounds();
        inEditMode = false;
        hideScrollViews();
        editLayout.setVisibility(View.INVISIBLE);
        bottomBar.setVisibility(View.INVISIBLE);
        alignmentLayout.setVisibility(View.INVISIBLE);
        scrollColors.setVisibility(View.INVISIBLE);
        shadowColorScroll.setVisibility(View.INVISIBLE);
        textSizeSeekBar.setVisibility(View.INVISIBLE);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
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
    }

    // Creates item_count square buttons from bitmapList and adds them to the sticker strip.
    // item_count must not exceed bitmapList's size, 50 after onCreate.
    public void buildThumbnails(int item_count) {

        float density = getResources().getDisplayMetrics().density;
        // 45 dp in pixels, e.g. 135 at density 3.
        float dWidth = 45 * density;
        stickerButtons= new ImageButton[item_count];
        for (int i = 0; i < item_count; i++) {
            stickerButtons[i] = new ImageButton(getApplicationContext());
            stickerButtons[i].setLayoutParams(new LinearLayout.LayoutParams((int) (dWidth), (int) (dWidth)));
            stickerButtons[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            stickerButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
            stickerButtons[i].setImageBitmap(bitmapList.get(i));
            stickerButtons[i].setPadding(10,10,10,10);
            // Both tag and id hold the index, so stickerClickListener can tell which bitmap was
            // tapped.
            stickerButtons[i].setTag(i);
            stickerButtons[i].setId(i);
            stickerButtons[i].setOnClickListener(stickerClickListener);
            stickerLayout.addView(stickerButtons[i]);
        }
        stickerScroll.addView(stickerLayout);
        // The strip is scrolled back to its first sticker.
        stickerScroll.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        stickerScroll.smoothScrollTo(0,0);
    }

    // color is the shadow color and radius the blur radius. The zero offsets make an even glow
    // around the text, and a radius of 0 removes the shadow layer entirely.
    public void setTextShadow(int color, int radius) {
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
                textView.setShadowLayer((float) radius, 0.0f, 0.0f, color);
            }
        }
    }

    // Sets the selected field's text color from ARGB channels, each 0 to 255, through the same
    // name-to-view lookup as setFieldText; a null or unknown name changes nothing.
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
    // buttonId. circleButton must already point at a button before the first call.
    public void applyColorSelection(int alpha, int red, int green, int blue, int buttonId) {
        if (inEditMode) {
            // The shadow radius is pickedShadowRadius, not the seek bar's shadowRadius.
            controlItems.setShadow(Color.argb(alpha, red, green, blue), pickedShadowRadius);
        } else {
            setSelectedShadowColor(alpha, red, green, blue, pickedShadowRadius);
        }
        circleButton.setBackgroundColor(Color.TRANSPARENT);
        circleButton = findViewById(buttonId);
        circleButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    // stickerColor is parsed directly for the sticker text, while fieldColor is passed on for the
    // selected field. buttonId is the view id of the tapped color button that takes the highlight.
    public void applyParsedColor(int buttonId, String stickerColor, String fieldColor) {
        if (inEditMode) {
            controlItems.setTextColor(Color.parseColor(stickerColor));
        } else {
            setSelectedTextColor(fieldColor);
        }
        circleButton.setBackgroundColor(Color.TRANSPARENT);
        circleButton = findViewById(buttonId);
        circleButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    // style is passed to TextView.setTypeface, such as Typeface.BOLD; it applies only to the
    // field named by selectedItemName.
    public void setTextTypeface(Typeface typeface, int style) {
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
                textView.setTypeface(typeface, style);
            }
        }
    }

    // hex must be a color string that Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB",
    // since Color.parseColor throws otherwise.
    public void applyHexColor(String hex, int buttonId) {
        if (inEditMode) {
            controlItems.setShadow(Color.parseColor(hex), pickedShadowRadius);
        } else {
            setSelectedShadow(hex, pickedShadowRadius);
        }
        circleButton.setBackgroundColor(Color.TRANSPARENT);
        circleButton = findViewById(buttonId);
        circleButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    // Click handler for the font list. Each label id maps to the same asset loadFonts shows on
    // that label, so the preview matches the result; loadFontFromAsset applies it.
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
            // Ids without a font return without loading anything.
            default:return;
        }
        loadFontFromAsset(asset);
    }


    public String inputText;

    public SeekBar seekBar;

    // Click handler for the shadow color buttons. Each passes ARGB channels to applyColorSelection
    // or a hex string to applyHexColor; both set a shadow color and move the highlight to the
    // tapped button.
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
        // The format tools act on the selected text sticker only; with a card field selected
        // they change nothing.
        if (!inEditMode) {
            return;
        }
        switch (v.getId()) {
            case R.id.bold:
                // Each press toggles the sticker's own font between bold and not, going by the
                // style it shows.
                if (controlItems.textView.getTypefaceStyle() == Typeface.BOLD) {
                    controlItems.setFontStyle(controlItems.getFontType(), Typeface.NORMAL);
                } else {
                    controlItems.setFontStyle(controlItems.getFontType(), Typeface.BOLD);
                }

                break;
            case R.id.leftAlign:
                // Alignment goes to the sticker's own text through setText_Allignment.
                controlItems.setText_Allignment(Gravity.LEFT);
                break;
            case R.id.center_align:
                controlItems.setText_Allignment(Gravity.CENTER);
                break;
            case R.id.right_align:
                controlItems.setText_Allignment(Gravity.RIGHT);
                break;
            case R.id.underline:
                // toggleUnderline flips the sticker's underline on each press.
                controlItems.toggleUnderline();
                break;

        }
    }
// Sets the selected field's size in sp, since TextView.setTextSize(float) uses sp; seek progress 6
// arrives here as 16. A null or unknown name changes nothing.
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


    // Click handler for the text color buttons. Channel values go to applySelectedColor and hex
    // strings to applyParsedColor, which passes the same color for sticker and field; ids not
    // listed change nothing.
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

    // The last Uri from saveTempBitmap, reset to null at the start of each call.
    public Uri outputUri;

    // Writes the bitmap to a temporary PNG and registers it with the media store. Returns null
    // when there is no bitmap or the file cannot be written.
    public Uri saveTempBitmap(Bitmap bmp) {
        // Reset first, so a call that writes nothing returns null.
        outputUri = null;
        try {
            if (bmp != null && !bmp.isRecycled()) {
                // Temp files go to a Temp folder inside the folder saveBitmap uses.
                File dir = new File(Environment.getExternalStorageDirectory() + "/Invitation Card Maker/Temp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The name is "temp_" plus a random number from 0 to 999, e.g. "temp_42.png", so
                // names can repeat and a later save may overwrite an earlier one.
                String fileName = String.format("%s_%d.png", "temp", new Random().nextInt(1000));
                File file = new File(dir, fileName);

                // An existing file with the same name is deleted and recreated empty before
                // writing.
                if (file.exists()) {
                    if (file.delete()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                try (FileOutputStream out = new FileOutputStream(file)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

                } catch (Exception e) {
                    // A failed write returns null without touching the media store.
                    return null;
                }

                // DATA holds the file path, while TITLE and MIME_TYPE describe the image.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "temp");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                outputUri = Uri.fromFile(file.getAbsoluteFile());

                // Exceptions from the insert go to the catch below, which ignores them; outputUri
                // is already set, so the file's Uri is still returned.
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Exception exe) {
        }
        return outputUri;
    }

    public Uri photoUri;















    public ProgressDialog progressDialog;


    // Sets the text color from ARGB channels on the sticker in edit mode, or on the selected field
    // otherwise. Both paths then move the color highlight from circleButton to the button with the
    // given id.
    public void applySelectedColor(int id, int alpha,int red, int green, int blue) {
        if (inEditMode) {
            controlItems.setTextColor(Color.argb(alpha, red, green, blue));


            circleButton.setBackgroundColor(Color.TRANSPARENT);
            circleButton = findViewById(id);
            circleButton.setBackgroundResource(R.drawable.shape_effect_btn);

        } else {
            setTextColorArgb(alpha, red, green, blue);


            circleButton.setBackgroundColor(Color.TRANSPARENT);
            circleButton = findViewById(id);
            circleButton.setBackgroundResource(R.drawable.shape_effect_btn);

        }

    }

    // Loads the typeface from the given asset path into both normalFont and boldFont. In edit mode
    // the sticker gets normalFont; otherwise the selected field gets boldFont, in both cases with
    // NORMAL style.
    public void loadFontFromAsset(String font) {
        normalFont =  Typeface.createFromAsset(getAssets(), font);
        boldFont =  Typeface.createFromAsset(getAssets(), font);
        if (inEditMode) {
            controlItems.setFontStyle(normalFont, Typeface.NORMAL);
        } else {
            setTextTypeface(boldFont, Typeface.NORMAL);
        }
    }


    // Gives the selected field a shadow of color hexCode and blur radius progress with no offset.
    // Color.parseColor throws IllegalArgumentException for a string it cannot read.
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
    // Same as setSelectedShadow, with the color given as ARGB channels.
    public void setSelectedShadowColor(int alpha, int red,int green, int blue, int progress) {
        if (selectedItemName != null) {
            switch (selectedItemName) {
                case "Title":
                    titleText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;

                case "Dear":
                    dearText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "Name":
                    nameText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "Message":
                    messageText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "Venue":
                    venueText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "Venue_Details":
                    venueDetailsText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "Date":
                    dateText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;

                case "Given Date":
                    givenDateView.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "Time":
                    timeText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "Given Time":
                    givenTimeView.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));

                    break;
                case "From":
                    fromText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));
                    break;
                case "From Name":
                    fromNameText.setShadowLayer(progress, 0, 0, Color.argb(alpha, red, green, blue));
                    break;
            }
        }
    }
    // Gives all twelve card fields one color; onCreate calls it with the category's color, and the
    // string must be one Color.parseColor accepts.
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
// Sets the selected field's text color from a hex string; a null or unknown name changes nothing.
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

// Returns true when reading storage is allowed. From API level M a missing runtime permission is
// requested and false is returned at once; the user's answer arrives later in
// onRequestPermissionsResult.
public final boolean hasReadStoragePermission(int requestId) {
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestId);
        return false;
    }
    return true;

}


    // Shows the chosen date as a two-digit day, an English month abbreviation and a two-digit year
    // separated by slashes, then clears the edit frames and focus. Locale.US keeps the month names
    // the same on every device.
    public final void updateDateText() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yy", Locale.US);
        givenDateView.setText(simpleDateFormat.format(calendar.getTime()));
        clearTextBackgrounds();
        givenDateView.clearFocus();
    }

    // Same as hasReadStoragePermission, for writing.
    public final boolean hasWriteStoragePermission(int requestId) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestId);
            return false;
        }
        return true;
    }

    // Crops the image in cropImageView, masks it with MaskStore.mask, saves it as temp files and
    // adds it as a photo sticker, then hides the crop view. It runs from the done button, or
    // through callProcessCroppedImage after the interstitial closes.
    public final void processCroppedImage() {
        try {

            // The progress dialog stays up until the delayed step below dismisses it.
            progressDialog = ProgressDialog.show(Activity_Prepared_Invitation.this, "Please Wait", "Image is processing");
            resetIconColors();

            // Crop, save and add the image after a short delay so the progress dialog can show.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getCroppedImage returns the part of the image inside the crop area.
                    croppedBitmap = cropImageView.getCroppedImage();
                    croppedBitmap = applyMaskToBitmap(croppedBitmap);
                    // Each saveTempBitmap call picks its own random name, so photoUri and
                    // imagePath can name different files. imagePath holds the string form of the
                    // returned Uri.
                    photoUri = saveTempBitmap(croppedBitmap);
                    imagePath=String.valueOf(saveTempBitmap(croppedBitmap));
                    // addSticker(Bitmap) reads imagePath, so it runs after the save.
                    addSticker(croppedBitmap);

                    cropLayout.setVisibility(View.INVISIBLE);
                    progressDialog.dismiss();
                }
            }, 1000);


        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }



    // Written by copySourceBitmap.
    public Bitmap bitmap;

    public ImageButton editTextBtn, selectedShapeButton;

    public String currentText;

    public MediaScannerConnection mediscan;

    public InterstitialAd mInterstitialAd;


    public void scanMediaFile(final String filePath) {
        // The file can only be scanned once the connection reports it is connected, so the scan is
        // requested from that callback rather than after connect().
        // The callbacks use their own connection, as a later call replaces mediscan.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        // A one-element array lets the anonymous client refer to the connection made in this same
        // statement.
        mediscan = connection[0] = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {

            @Override
            public void onMediaScannerConnected() {
                connection[0].scanFile(filePath, null);
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                connection[0].disconnect();
            }
        });
        mediscan.connect();
    }


    // Builds the frame strip: ten ImageButtons with ids 1 to 10 for the drawables categoryPrefix1
    // to categoryPrefix10, in one horizontal row. Index 0 of the 11-slot array stays null so
    // indexes match ids.
    public void addFrameButtons() {
        LinearLayout frameRow = new LinearLayout(this);
        frameRow.setOrientation(LinearLayout.HORIZONTAL);
        frameRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.height_frames)));

        frameButtons = new ImageButton[11];
        for (int i = 1; i <= 10; i++) {
            // The drawable name is categoryPrefix plus the index, so a prefix of "frame" looks up
            // "frame1" to "frame10"; getIdentifier returns 0 when no such drawable exists.
            int drawableId = appContext.getResources().getIdentifier(categoryPrefix + Integer.toString(i), "drawable", appContext.getPackageName());

            frameButtons[i] = new ImageButton(getApplicationContext());

            frameButtons[i].setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.width_frames),
                    (int) getResources().getDimension(R.dimen.height_frames)));
            frameButtons[i].setBackgroundColor(Color.parseColor("#00ffffff"));
            frameButtons[i].setPadding((int) getResources().getDimension(R.dimen.paddingleft),
                    (int) getResources().getDimension(R.dimen.paddingtop), (int) getResources().getDimension(R.dimen.paddingright),
                    (int) getResources().getDimension(R.dimen.paddingbottom));
            frameButtons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            frameButtons[i].setImageResource(drawableId);

            frameButtons[i].setOnClickListener(backgroundClickListener);
            // The id is also the number backgroundClickListener appends to categoryPrefix to load
            // the full background.
            frameButtons[i].setId(i);

            frameRow.addView(frameButtons[i]);
        }
        bgScrollView.addView(frameRow);
        // The first frame starts highlighted, matching the background onCreate shows.
        frameButtons[1].setBackgroundResource(R.drawable.transparent_bg);


    }


    // Draws sourceBitmap into a new ARGB_8888 bitmap of its drawable's intrinsic size, leaving the
    // copy in bitmap. sourceBitmap must be set.
    public void copySourceBitmap() {
        final Resources resources = getResources();
        final BitmapDrawable drawable = new BitmapDrawable(resources, sourceBitmap);
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
    }


    // Removes the edit frame from every card field; resource id 0 clears the background.
    public void clearTextBackgrounds() {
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
        saveButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        stickerButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        saveLabel.setTextColor(Color.parseColor("#f0f0f0"));
        stickerLabel.setTextColor(Color.parseColor("#f0f0f0"));
        framesButton.setColorFilter(Color.parseColor("#f0f0f0"));
        framesLabel.setTextColor(Color.parseColor("#f0f0f0"));
        addTextLabel.setTextColor(Color.parseColor("#f0f0f0"));
        addTextButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        photoButton.setColorFilter(Color.parseColor("#f0f0f0"));
        photoLabel.setTextColor(Color.parseColor("#f0f0f0"));

    }


    /* Leaves edit mode: resets the bottom bar and hides the editing panels and controls. */
    public void resetEditState() {
        resetIconColors();
        // Same default bar layout that touchListener sets: delete visible, line buttons gone,
        // weight sum 6.
        bottomBar.setWeightSum(6);
        deleteLayout.setVisibility(View.VISIBLE);
        increaseLineLayout.setVisibility(View.GONE);
        decreaseLineLayout.setVisibility(View.GONE);
        bgScrollView.setVisibility(View.INVISIBLE);
        inEditMode = false;
        tintToolbarButtons();
        tintSideButtons();


        hideScrollViews();

        clearTextBackgrounds();
        editLayout.setVisibility(View.INVISIBLE);
        // circleButton keeps its reference; only its highlight is cleared.
        circleButton.setBackgroundColor(Color.TRANSPARENT);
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
        TextView textView = findViewById(R.id.font0);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Acumin-BdPro.otf"));
        textView = findViewById(R.id.font1);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/defaultfont.ttf"));
        textView = findViewById(R.id.font2);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont1.ttf"));
        textView = findViewById(R.id.font3);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont2.ttf"));
        textView = findViewById(R.id.font4);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont3.ttf"));
        textView = findViewById(R.id.font5);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont4.ttf"));
        textView = findViewById(R.id.font6);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont5.ttf"));
        textView = findViewById(R.id.font7);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont6.ttf"));
        textView = findViewById(R.id.font8);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont7.otf"));
        textView = findViewById(R.id.font9);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont8.otf"));
        textView = findViewById(R.id.font10);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont9.ttf"));
        textView = findViewById(R.id.font11);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont10.ttf"));
        textView = findViewById(R.id.font12);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont11.ttf"));
        textView = findViewById(R.id.font13);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont12.ttf"));
        textView = findViewById(R.id.font14);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont13.ttf"));
        textView = findViewById(R.id.font15);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont14.ttf"));
        textView = findViewById(R.id.font16);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont15.ttf"));
        textView = findViewById(R.id.font17);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont16.ttf"));
        textView = findViewById(R.id.font18);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont17.ttf"));
        textView = findViewById(R.id.font19);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont18.otf"));
        textView = findViewById(R.id.font20);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont19.ttf"));
        textView = findViewById(R.id.font21);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont20.ttf"));
        textView = findViewById(R.id.font22);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont21.ttf"));
        textView = findViewById(R.id.font23);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont22.ttf"));
        textView = findViewById(R.id.font24);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont23.ttf"));
        textView = findViewById(R.id.font25);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont24.ttf"));
        textView = findViewById(R.id.font26);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont25.ttf"));
        textView = findViewById(R.id.font27);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont26.ttf"));
        textView = findViewById(R.id.font28);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont27.ttf"));
        textView = findViewById(R.id.font29);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont28.ttf"));
        textView = findViewById(R.id.font30);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont29.ttf"));
        textView = findViewById(R.id.font31);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont30.ttf"));
        textView = findViewById(R.id.font32);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont31.ttf"));
        textView = findViewById(R.id.font33);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont32.ttf"));
        textView = findViewById(R.id.font34);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont33.ttf"));
        textView = findViewById(R.id.font35);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont34.ttf"));
        textView = findViewById(R.id.font36);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont35.ttf"));
        textView = findViewById(R.id.font37);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont36.ttf"));
        textView = findViewById(R.id.font38);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ffont37.ttf"));
        textView = findViewById(R.id.font39);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font6.ttf"));
        textView = findViewById(R.id.font40);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font7.ttf"));
        textView = findViewById(R.id.font41);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font15.ttf"));
        textView = findViewById(R.id.font42);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font16.ttf"));
        textView = findViewById(R.id.font43);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font18.ttf"));
        textView = findViewById(R.id.font44);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font25.ttf"));
        textView = findViewById(R.id.font45);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font27.ttf"));
        textView = findViewById(R.id.font46);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font28.ttf"));
        textView = findViewById(R.id.font47);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font30.ttf"));
        textView = findViewById(R.id.font48);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font36.ttf"));
        textView = findViewById(R.id.font49);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font37.ttf"));
        textView = findViewById(R.id.font50);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font41.ttf"));
        textView = findViewById(R.id.font51);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        textView = findViewById(R.id.font52);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf"));
        textView = findViewById(R.id.font53);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VERDANA.ttf"));

    }


    // Hides the frame strip.
    public void hideFrameScroller() {
        bgScrollView.setVisibility(View.INVISIBLE);

    }


    // Renders the canvas layer into a new bitmap. The drawing cache only supplies the layer's
    // size; the content comes from draw() onto a fresh ARGB_8888 bitmap, so the result does not
    // depend on the cache once it is disabled.
    public Bitmap captureDetailsBitmap() {

        final View detailsView = findViewById(R.id.relativeLayout_details);
        detailsView.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(detailsView.getDrawingCache());
        detailsView.setDrawingCacheEnabled(false);
        Bitmap copyBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copyBmp);
        detailsView.draw(canvas);
        return copyBmp;
    }


    // Copies the selected field's current shadow color into shadowColor without changing the
    // field; the shadow seek bar then applies that color again with its new radius. Unknown names
    // return and keep the old shadowColor.
    public void applyShadowToSelected() {
        if (selectedItemName != null) {
            TextView view;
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


            shadowColor = view.getShadowColor();
        }
    }


    // The button in selectedShapeButton is the highlighted one. Its highlight is cleared before the new
    // view takes it, so at most one button shows the selection background. The view passed in must
    // be an ImageButton.
    public void highlightShapeButton(View view) {
        if (selectedShapeButton != null) {
            selectedShapeButton.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
        selectedShapeButton = (ImageButton) view;
        selectedShapeButton.setBackgroundResource(R.drawable.transparent_bg);
    }


    // Hides all six text tool panels; the tool buttons keep their tint.
    public void hideScrollViews() {
        alignmentLayout.setVisibility(View.INVISIBLE);
        scrollColors.setVisibility(View.INVISIBLE);
        shadowColorScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        textSizeSeekBar.setVisibility(View.INVISIBLE);
        shadowSeekBar.setVisibility(View.INVISIBLE);
    }

    // Handles gallery, camera and editor results, tints the toolbar and side buttons,
    // and sets up the crop view.

    private static final int EDIT_IMAGE_RESULT = 200;

    // Request codes for the storage permissions; onRequestPermissionsResult handles only the write
    // code.
    private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE_READ = 1;
    private final static int PERMISSION_REQUEST_EXTERNAL_STORAGE_WRITE = 51;

    // Handles three request codes. EDIT_IMAGE_RESULT with result code 2 replaces the bitmap of the
    // photo sticker in imageEditor; 1888 (camera) and 20 (gallery) load the picked image into the
    // crop view. Other codes and failed results return before the photo panel is hidden.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EDIT_IMAGE_RESULT) {
            // Result code 2 is the only value this branch accepts.
            if (resultCode == 2) {

                // "erase_image" carries a Uri string for the edited image.
                String stringExtra = data.getStringExtra("erase_image");
                System.out.println("@@@@@$$$$$ On Activity Result " + stringExtra);

                sourceBitmap = loadBitmapFromUri(stringExtra);
                if (sourceBitmap == null) {
                    return;
                }
                System.out.print("@@@@@$$$$$ String Path " + stringExtra);

                // imageEditor must hold the photo sticker being edited.
                imageEditor.setBitmap(sourceBitmap);

                // The saved file's Uri is kept as text and handed to the sticker through setPath.
                imagePath = String.valueOf(saveTempBitmap(sourceBitmap));

                imageEditor.setPath(imagePath);

                cropLayout.setVisibility(View.INVISIBLE);

            } else {
                return;
            }
        }

        else if (requestCode == 1888 && resultCode == RESULT_OK) {

            // With no output file given, the camera returns a small bitmap in the "data" extra.
            sourceBitmap = (Bitmap) data.getExtras().get("data");
            showBitmapInCropper();
            // filteredBitmap takes the bitmap the cropper shows, after scaling.
            filteredBitmap = sourceBitmap;

        } else if (requestCode == 20 && resultCode == RESULT_OK) {

            Uri uri = data.getData();

            // A null Uri means nothing was picked.
            if (uri == null) {// Not Chosen
                return;
            }
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                // decodeStream returns null for data it cannot read, and showBitmapInCropper then
                // shows a toast.
                sourceBitmap = BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                return;
            }

            showBitmapInCropper();
            filteredBitmap = sourceBitmap;

            System.out.println("********************");

        } else {
            return;
        }

        // Reached after any handled result; the photo panel closes once the image has moved on.
        photoLayout.setVisibility(View.INVISIBLE);

    }

    // super.onBackPressed finishes the activity by default; the photo and crop panels are then
    // hidden and the photo button reset.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        photoButton.setColorFilter(Color.parseColor("#f0f0f0"));
        photoLabel.setTextColor(Color.parseColor("#f0f0f0"));
        photoLayout.setVisibility(View.INVISIBLE);
        cropLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("#### OnPause invitation");

    }

    @Override
    public void onRestart() {
        super.onRestart();
        System.out.println("#### OnRestart invitation ");

    }

    // Restores the camera Uri saved under "picUri" by onSaveInstanceState.
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraUri = savedInstanceState.getParcelable("picUri");

    }

    @Override
    public void onResume() {
        super.onResume();

        System.out.println("#### OnResume invitation");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", cameraUri);
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("#### Start invitation ");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("#### OnStop invitation");
    }

    //  Function for gallery
    public void openGallery(View view) {
        // Opens an image picker only when both storage permissions are held; request code 20 sends
        // the result to onActivityResult's gallery branch. setAction replaces ACTION_PICK with
        // ACTION_GET_CONTENT, keeping the data and type set before, and EXTRA_LOCAL_ONLY asks for
        // images on the device.
        if (hasWriteStoragePermission(PERMISSION_REQUEST_EXTERNAL_STORAGE_WRITE)
                && hasReadStoragePermission(PERMISSION_REQUEST_EXTERNAL_STORAGE_READ)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, 20);
        }

    }


    // Returns the text toolbar's buttons and labels to the unselected tint before one of them is
    // highlighted.
    public void tintToolbarButtons() {
        deleteButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        alignButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        changeColor.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        changeFont.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        increaseLinesButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        textSizeButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        cameraButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        decreaseLinesButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);

        alignmentLabel.setTextColor(Color.parseColor("#f0f0f0"));
        colorLabel.setTextColor(Color.parseColor("#f0f0f0"));
        fontText.setTextColor(Color.parseColor("#f0f0f0"));
        increaseLinesLabel.setTextColor(Color.parseColor("#f0f0f0"));
        textSizeLabel.setTextColor(Color.parseColor("#f0f0f0"));
        shadowLabel.setTextColor(Color.parseColor("#f0f0f0"));
        decreaseLinesLabel.setTextColor(Color.parseColor("#f0f0f0"));
        deleteLabel.setTextColor(Color.parseColor("#f0f0f0"));


    }

    // Returns the alignment, bold, underline and gallery buttons to the unselected tint.
    public void tintSideButtons() {
        rightAlign.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        galleryButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        centerAlign.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        boldButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        underlineButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);


    }

    // Rejects a missing image or one of 10 pixels or less on a side, then scales sourceBitmap to
    // fit the screen less dragPadding, sizes cropImageView to it and shows the crop layout with a
    // free-ratio heart crop.
    public void showBitmapInCropper() {
        if (sourceBitmap == null || sourceBitmap.getWidth() <= 10 || sourceBitmap.getHeight() <= 10) {
            Toast.makeText(getApplicationContext(), "Incompatable image..", Toast.LENGTH_SHORT).show();
            System.out.println("******************** return");

            return;
        }


        cropLayout.setVisibility(View.VISIBLE);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        cropperWidth = displayMetrics.widthPixels;
        // screenHeight and dragPadding are recomputed from the display and are the same fields the
        // drag bounds use.
        screenHeight = displayMetrics.heightPixels;
        density = getResources().getDisplayMetrics().density;
        dragPadding = (int) (60 * density);

        // E.g. a 480 x 640 camera bitmap on a 1080 x 1920 screen at density 3 has ratios 2.25 and
        // 2.72, so 2.25 scales it up to 1080 x 1440.
        sourceBitmap = scaleToFit(sourceBitmap, cropperWidth, screenHeight - dragPadding);

        // The crop view is sized to the scaled bitmap so the crop area matches the image.
        cropImageView.getLayoutParams().width = sourceBitmap.getWidth();
        cropImageView.getLayoutParams().height = sourceBitmap.getHeight();

        System.out.println("###################" + sourceBitmap.getWidth() + " ### " + sourceBitmap.getHeight());

        cropImageView.setImageBitmap(sourceBitmap);
        // A 5:5 ratio is stored but not enforced, since the fixed aspect ratio is turned off next.
        cropImageView.setAspectRatio(5, 5);
        cropImageView.setFixedAspectRatio(false);
        // The free_size option is marked as selected to match the free ratio set just above.
        findViewById(R.id.free_size).setBackgroundColor(getResources().getColor(R.color.selected_color));
        cropImageView.setCropShape(CropImageView.CropShape.HEART);
        cropImageView.setGuidelines(CropImageView.Guidelines.OFF);

        System.out.println("********************");

    }


    // Click handler for the crop shape buttons: sets MaskStore.mask to the chosen shape, moves the
    // highlight and reopens the cropper with sourceBitmap. The new mask is applied when the crop
    // is done.
    public void setBitmap(View view) {
        Bitmap bitmap = null;

        switch (view.getId()) {
            case R.id.star:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star);
                break;

            case R.id.heart:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
                break;

            case R.id.star_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_feather);
                break;

            case R.id.heart_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_feather);
                break;

            case R.id.diamond_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diamond_feather);
                break;

            case R.id.diamond:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.diamond);
                break;

            case R.id.cloud_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cloud_feather);
                break;

            case R.id.cloud:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cloud);
                break;

            case R.id.square_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.square_feather);
                break;

            case R.id.square:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.square);
                break;

            case R.id.circle_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle_feather);
                break;

            case R.id.circle:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
                break;

            case R.id.square1_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.square1_feather);
                break;

            case R.id.square1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.square1);
                break;

            case R.id.circle2_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle2_feather);
                break;

            case R.id.circle2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle2);
                break;

            case R.id.drop:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.drop);
                break;
            case R.id.drop_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.drop_feather);
                break;
            case R.id.circle1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle1);
                break;
            case R.id.circle1_fade:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle1_feather);
                break;
        }

        MaskStore.mask = bitmap;
        highlightShapeButton(view);
        // sourceBitmap must already be set, or showBitmapInCropper shows its toast and returns.
        showBitmapInCropper();
    }

}
