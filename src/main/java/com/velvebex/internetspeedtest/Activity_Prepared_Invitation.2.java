package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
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

import app.sticker.EditorState;
import app.sticker.EditorViews;
import app.sticker.SharedCard;
import app.sticker.StickerTextView;
import app.sticker.StickerView;
import app.sticker.TextEditorHelper;
import app.sticker.TextStickerBase;
import app.sticker.photo.PhotoStickerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This is a code to Edit Invitation Card.
 */
@SuppressLint({ "WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility" })
public class Activity_Prepared_Invitation extends Activity {
	// Static so helper classes can reach the card's text views. Each new instance of this screen
	// reassigns them in onCreate.
	public static TextView givenDateView;
	public static TextView timeText;
	public static TextView givenTimeView;
	public static TextView fromText;
	public static TextView fromNameText;
	public static TextView titleText;
	public static String selectedItemName;
	// True after Add Text is pressed. The size and shadow seek bars then act on controlItems
	// instead of selectedTextView.
	public static boolean inEditMode;
	// Count of photos placed. The photo button refuses new ones at 3.
	public static int imageCount;
	// Count of text stickers added. Add Text refuses new ones at 7.
	public static int textCount;
	public static boolean isBackgroundSet;
	public static TextView dearText;
	public static TextView nameText;
	// Null until a card text view is first touched. The delete and double-tap code read it.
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
	// Measured once after the first layout of canvasLayer. 0 until then.
	public int detailsWidth;
	public TextView framesLabel;
	// Width of the message after its first layout. It is the upper bound, and half of it the lower
	// bound, for the line-width buttons.
	public int messageWidth;
	public TextView addTextLabel;
	public int detailsHeight;
	public int screenWidth;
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
	public PhotoStickerView currentStickerView;
	public Button cancelDeleteButton;
	public StickerView imageEditor;
	public CircleButton circleButton;
	public String minuteText;
	public SeekBar textSizeSeekBar;
	public ImageButton toolButton;
	public HorizontalScrollView stickerScroll;
	public SeekBar lineBreakSeek;
	public ImageButton circleImageButton;
	// Gap between the touched view's position and the finger. It is set on ACTION_DOWN and used on
	// ACTION_MOVE by every text view.
	public float dragOffsetX;
	public SeekBar alphaSeekBar;
	public ImageButton deleteButton;
	public float dragOffsetY;
	public CropImageView cropImageView;
	public InterstitialAd interstitialAd;
	public ImageButton increaseLinesButton;
	public float density;
	public ImageButton decreaseLinesButton;
	public TextEditorHelper textEditorHelper;
	public ImageButton leftAlign;
	public Bitmap backgroundBitmap;
	public ImageButton alignButton;
	public ImageButton changeColor;
	public ImageButton textSizeButton;
	public ImageButton shadowButton;
	public ImageButton changeFont;
	public ImageButton photoButton;
	public ImageButton stickerButton;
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
	// Sticker bitmaps, where index j holds drawable sticker_j.
	public ArrayList<Bitmap> bitmapList = new ArrayList<>();
	public int shadowRadius;
	public int selectedTextSize;
	public int shadowColor;
	public Context appContext;
	public int rotationAngle;
	public View.OnClickListener itemClickListener;
	public View.OnTouchListener touchListener;

	// Renders the card to a bitmap and saves it to a file off the main thread. It then opens the
	// share screen. The bitmap and path are handed over through SharedCard's static fields rather
	// than intent extras.
	public class SaveAndShareTask extends AsyncTask<String, String, String> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... params) {
			capturedBitmap = captureDetailsBitmap();
			File file = saveBitmap(capturedBitmap);

			SharedCard.bitmap = capturedBitmap;
			SharedCard.path = file.getPath();
			return "Executed";
		}

		@Override
		public void onPostExecute(String result) {

			// onPostExecute runs on the main thread, so starting the activity is allowed here.
			// finish() removes the editor, so Back from the share screen does not return to it.
			Intent intent = new Intent(Activity_Prepared_Invitation.this, Activity_Share_Card.class);
			startActivity(intent);
			finish();

		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView(). Requesting a window feature after the content is set
		// throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_invitation);
		// Request codes 51 and 1 are the same ones checked again before saving.
		hasWriteStoragePermission(51);
		hasReadStoragePermission(1);
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		preferences = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		preferencesEditor.apply();
		preferencesEditor.commit();

		final String title_string, message_string, From_string, Name_string;
		String Venue_string, date_string, time_string;
		// The caller must pass the extras Title, Message, From, To, Venue, Date and Time. An empty
		// Date or Time means the user has not chosen one yet.
		Bundle intent = getIntent().getExtras();
		title_string = intent.getString("Title");
		message_string = intent.getString("Message");
		From_string = intent.getString("From");
		Name_string = intent.getString("To");
		Venue_string = intent.getString("Venue");
		date_string = intent.getString("Date");
		time_string = intent.getString("Time");
		System.out.println(("title_string") + (title_string));
		// Gives helper classes static access to this activity.
		EditorState.activity = Activity_Prepared_Invitation.this;
		// Title
		titleText = (TextView) findViewById(R.id.title_main);
		// Name
		nameText = (TextView) findViewById(R.id.name_main);
		// Dear
		dearText = (TextView) findViewById(R.id.dear);
		// Message
		messageText = (TextView) findViewById(R.id.message_main);
		// Venue
		venueText = (TextView) findViewById(R.id.venue_main);
		// Address of Venue
		venueDetailsText = (TextView) findViewById(R.id.venue_main_text);
		// Date
		dateText = (TextView) findViewById(R.id.date_main);
		// Date Value .i.e. Selected by User from Calender
		givenDateView = (TextView) findViewById(R.id.date_main_text);
		// Time
		timeText = (TextView) findViewById(R.id.time_main);
		// Time Value .i.e. Selected by User from Calender
		givenTimeView = (TextView) findViewById(R.id.time_main_text);
		// from
		fromText = (TextView) findViewById(R.id.from_main);
		// From Person Name
		fromNameText = (TextView) findViewById(R.id.from_main_text);

		// Text editing buttons
		bottomBar = (LinearLayout) findViewById(R.id.linear_modifytextButton);
		textEditorHelper = new TextEditorHelper(this);

		// Text alignment
		alignButton = (ImageButton) findViewById(R.id.font_alligment);
		alignmentLayout = (LinearLayout) findViewById(R.id.format_allignment);
		alignmentLabel = (TextView) findViewById(R.id.format_text);

		// Text color
		changeColor = (ImageButton) findViewById(R.id.changeColor);
		scrollColors = (HorizontalScrollView) findViewById(R.id.color_test);
		colorLabel = (TextView) findViewById(R.id.color_text);
		circleButton = (CircleButton) findViewById(R.id.color1_indian_red);

		// Text size
		textSizeButton = (ImageButton) findViewById(R.id.Text_size);
		textSizeLabel = (TextView) findViewById(R.id.textSize_text);
		textSizeSeekBar = (SeekBar) findViewById(R.id.textOpacoty_seek);

		lineBreakSeek = (SeekBar) findViewById(R.id.linebreak_seek);

		alphaSeekBar = (SeekBar) findViewById(R.id.seek_shadowColor);

		// Shadows Parameters
		shadowButton = (ImageButton) findViewById(R.id.shadow_btnID);
		shadowColorScroll = (HorizontalScrollView) findViewById(R.id.shadow_color_test);
		shadowLabel = (TextView) findViewById(R.id.shadow_text);

		// Fonts
		changeFont = (ImageButton) findViewById(R.id.font_changing);
		fontScroll = (HorizontalScrollView) findViewById(R.id.font_test);
		fontText = (TextView) findViewById(R.id.font_text);

		// Stickers
		stickerButton = (ImageButton) findViewById(R.id.sticker);
		stickerLabel = (TextView) findViewById(R.id.sticker_text);

		// Grid Object
		editLayout = (RelativeLayout) findViewById(R.id.rel_grid);

		rootLayout = (RelativeLayout) findViewById(R.id.rootRelative);

		canvasLayer = (RelativeLayout) findViewById(R.id.relativeLayout_details);

		stickerScroll = (HorizontalScrollView) findViewById(R.id.scrollView_stickers);

		stickerLayout = (LinearLayout) findViewById(R.id.linear);

		framesButton = (ImageButton) findViewById(R.id.selectsuitbutton);

		framesLabel = (TextView) findViewById(R.id.frames_text);

		// HorizontalScrollView
		bgScrollView = (HorizontalScrollView) findViewById(R.id.bgScrollView_general);

		// ImageView for Background
		backgroundImage = (ImageView) findViewById(R.id.top);

		// Add Text
		defaultToolbar = (LinearLayout) findViewById(R.id.buttonlayout1);

		addTextButton = (ImageButton) findViewById(R.id.add_text);
		addTextLabel = (TextView) findViewById(R.id.add_text_text);

		itemViews = new ArrayList<>();
		// Photo
		photoButton = (ImageButton) findViewById(R.id.photo);
		photoLabel = (TextView) findViewById(R.id.photo_text);
		photoLayout = (RelativeLayout) findViewById(R.id.rel_CG);
		cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		// UPload from camera
		cameraButton = (ImageButton) findViewById(R.id.camera);
		// UPload From Gallery
		galleryButton = (ImageButton) findViewById(R.id.gallery);
		// Save button
		saveButton = (ImageButton) findViewById(R.id.shareimagebutton);
		// Save Button Label
		saveLabel = (TextView) findViewById(R.id.save_text);

		canvasLayout = (RelativeLayout) findViewById(R.id.rootRelative_root);

		RelativeLayout exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);

		defaultFont = Typeface.DEFAULT;

		// TExt Delete
		deleteLayout = (RelativeLayout) findViewById(R.id.delete_RLayout);
		// Text Increase R
		increaseLineLayout = (RelativeLayout) findViewById(R.id.increaseLine_RLayout);
		// Text Decrease
		decreaseLineLayout = (RelativeLayout) findViewById(R.id.decreaseLine_RLayout);

		deleteButton = (ImageButton) findViewById(R.id.delete_ib);
		// LINE Increase
		increaseLinesButton = (ImageButton) findViewById(R.id.increseLines_ib);
		// TLIne Decrase
		decreaseLinesButton = (ImageButton) findViewById(R.id.decreseLines_ib);
		// Delete Text label
		deleteLabel = (TextView) findViewById(R.id.delete_textView);
		// Text Line INcrease Label
		increaseLinesLabel = (TextView) findViewById(R.id.increaseLines_textView);
		// Text Line Decrease Label
		decreaseLinesLabel = (TextView) findViewById(R.id.decreaseLines_textView);
		// Delete Confirm
		deleteConfirmLayout = (RelativeLayout) findViewById(R.id.delete_isLayout);
		// Delete YES
		confirmDeleteButton = (Button) findViewById(R.id.yes_delete);
		// Delete No
		cancelDeleteButton = (Button) findViewById(R.id.no_delete);

		// Chhose background image using this string.

		String selectedBackground_string = preferences.getString("currentSelectedString", "");
		System.out.println ("!@#!@#" + selectedBackground_string);

		calendar = Calendar.getInstance();
		Calendar.getInstance();
		// Opens on today's date. A chosen date is written into the calendar field before
		// updateDateText() runs.
		datePicker = new DatePickerDialog(Activity_Prepared_Invitation.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker arg0, int year, int monthOfYear, int dayOfMonth) {
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				updateDateText();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		// Starts at 00:00 in 12-hour mode. The listener formats the chosen time itself instead of
		// using the dialog's text.
		timePicker = new TimePickerDialog(Activity_Prepared_Invitation.this, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Only the hour and minute are set on a fresh Calendar, so AM_PM and HOUR are
				// derived from hourOfDay. For example, 14 becomes HOUR 2, PM.
				Calendar datetime = Calendar.getInstance();
				datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
				datetime.set(Calendar.MINUTE, minute);
				String am = "";
				if (datetime.get(Calendar.AM_PM) == Calendar.AM) {
					am = "AM";
				} else if (datetime.get(Calendar.AM_PM) == Calendar.PM) {
					am = "PM";
				}
				// Minutes 0 to 9 get a leading zero, so 5 shows as "05" and 14:05 shows as "2:05
				// PM".
				minuteText = (datetime.get(Calendar.MINUTE) <= 9) ? "0" + datetime.get(Calendar.MINUTE)
						: "" + datetime.get(Calendar.MINUTE);
				// Calendar.HOUR runs 0 to 11, so 0 is shown as 12. Midnight is "12:00 AM" and noon
				// is "12:00 PM".
				String hour = (datetime.get(Calendar.HOUR) == 0) ? "12" : "" + datetime.get(Calendar.HOUR);
				String eventTime = hour + ":" + minuteText + " " + am;
				givenTimeView.setText(eventTime);
				givenTimeView.clearFocus();
				clearTextBackgrounds();
			}
		}, 0, 0, false);

		rightAlign = (ImageButton) findViewById(R.id.right_align);
		leftAlign = (ImageButton) findViewById(R.id.leftAlign);
		centerAlign = (ImageButton) findViewById(R.id.center_align);
		boldButton = (ImageButton) findViewById(R.id.bold);
		underlineButton = (ImageButton) findViewById(R.id.underline);

		EditorState.circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
		// User Object placement
		extraViews = new ArrayList<>();

		titleText.setText(title_string);
		nameText.setText(Name_string + ",");
		messageText.setText(message_string);
		venueDetailsText.setText(Venue_string);

		// The "Select Date" and "Select Time" placeholders double as markers. The given-date and
		// given-time touch handlers compare against these exact strings to decide whether to open
		// a picker. The "Date" and "Time" extras must not be null, since equals() is called on
		// them.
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

		// The shadow listener is attached further down, so this initial radius of 1 triggers no
		// callback.
		alphaSeekBar.setProgress(1);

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

		circleImageButton = (ImageButton) findViewById(R.id.circle);
		circleImageButton.setBackgroundResource(R.drawable.transparent_bg);
		viewList = new ArrayList<>();

		// Share the editor views with the helper classes
		EditorViews.bottomBar = bottomBar;
		EditorViews.alignmentLayout = alignmentLayout;
		EditorViews.colorScroll = scrollColors;
		EditorViews.textSizeSeekBar = textSizeSeekBar;
		EditorViews.shadowColorScroll = shadowColorScroll;
		EditorViews.shadowSeekBar = alphaSeekBar;
		EditorViews.fontScroll = fontScroll;
		EditorViews.stickerLabel = stickerLabel;
		EditorViews.stickerGrid = editLayout;
		EditorViews.addTextButton = addTextButton;
		EditorViews.toolbar = defaultToolbar;
		EditorViews.addTextLabel = addTextLabel;
		initEditorTools();

		// The free-size crop option starts highlighted. Tapping it only highlights it again.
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
				int angle = rotationAngle + 90;
				if (rotationAngle == 360) {
					rotationAngle = 0;
				}
				cropImageView.rotateImage(angle);
			}
		});
		// When an interstitial is ready, the crop is not applied here. The ad listener's
		// onAdClosed calls finishEditing instead.
		findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				InterstitialAd ad = interstitialAd;
				if (ad != null && ad.isLoaded()) {
					interstitialAd.show();
				} else {
					applyCrop();
				}
			}
		});
		// Only opens the confirmation layer. The text is cleared in the Yes handler.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideAllControls();
				deleteLabel.setTextColor(getResources().getColor(R.color.selected_color));
				deleteButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				deleteConfirmLayout.setVisibility(View.VISIBLE);
			}
		});
		// Needs a selected text view, which exists only after one of the card texts has been
		// touched. The view is emptied, its outline removed and it is set to GONE. It stays in the
		// layout rather than being removed.
		confirmDeleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteConfirmLayout.setVisibility(View.INVISIBLE);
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
		// Records the message's width once, after its first layout. The listener removes itself,
		// so messageWidth keeps that first width even after the line buttons resize the view.
		// messageWidth is 0 until this has run.
		messageText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				messageText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				messageWidth = messageText.getMeasuredWidth();
				int measuredHeight = messageText.getMeasuredHeight();
				System.out.println("##### linebreakProgress " + messageWidth);
				System.out.println("##### message_height " + measuredHeight);
			}
		});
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
					int newWidth = messageText.getMeasuredWidth() - 100;
					int minWidth = messageWidth / 2;
					messageText.getLayoutParams().width = newWidth < minWidth ? minWidth : newWidth;
				} else {
					messageText.getLayoutParams().width = messageWidth / 2;
				}
				// The new LayoutParams width takes effect only after requestLayout().
				// getMeasuredWidth() reflects the previous layout pass.
				messageText.requestLayout();
			}
		});
		lineBreakSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				System.out.println("@@@@@ Progress" + progress);
				int measuredWidth = messageText.getMeasuredWidth();
				System.out.println("@@@@@ Message width" + measuredWidth);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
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
		// Margin of 60 dp kept on the right and bottom when dragging, and subtracted from the
		// height available to the background. At density 2.0 this is 120 px.
		dragPadding = (int) (density * 60.0F);
		EditorViews.screenWidth = screenWidth;
		// The drag limit uses 65 raw pixels less than the display height. For example, 1920
		// becomes 1855, and with dragPadding 120 the highest allowed y is 1735.
		EditorViews.screenHeight = screenHeight - 65;

		// Reads the canvas size once after its first layout, then removes the listener so later
		// relayouts do not overwrite it.
		canvasLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				canvasLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				detailsWidth = canvasLayer.getMeasuredWidth();
				detailsHeight = canvasLayer.getMeasuredHeight();
				System.out.println("@@@@@ Height in pixels root layout " + detailsHeight);
				System.out.println("@@@@@ width in pixels root layout " + detailsWidth);
			}
		});

		// Conditions for choosing back ground image

		switch (selectedBackground_string) {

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

		// The background is sized against the full screen width and the height less dragPadding.
		// At 1920 px and density 2.0 that is 1800 px.
		backgroundBitmap = scaleToFit(backgroundBitmap, screenWidth, screenHeight - dragPadding);
		backgroundImage.setImageBitmap(backgroundBitmap);

		addFrameButtons();

		rootLayout.setOnTouchListener(touchListener);
		// Loads drawables named sticker_0 to sticker_49 by name, so index j in bitmapList is
		// sticker j. Each must be a bitmap drawable for the cast. A missing name resolves to id 0,
		// and getDrawable then throws Resources.NotFoundException. The count of 50 matches
		// buildThumbnails(50).
		for (int j = 0; j < 50; j++) {
			BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(getApplicationContext().getResources().getIdentifier("sticker_" + j, "drawable", getApplicationContext().getPackageName()));
			Bitmap bitmap = drawable.getBitmap();
			bitmapList.add(bitmap);
		}

		// Drag and select logic shared by every card text view. Each touch makes the view the
		// current selection, and it stores its size in sp in EditorState.textSize, which the
		// text-size seek bar reads. The gesture detector gets every event before the switch, so a
		// double tap opens the text dialog even though ACTION_UP returns false. Returning true for
		// ACTION_DOWN is what keeps the later MOVE events coming to this listener.
		titleText.setOnTouchListener(new View.OnTouchListener() {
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
				selectedItemName = "Title";
				EditorState.textSize = (int) pxToSp(getApplicationContext(), titleText.getTextSize());
				titleText.bringToFront();
				// The outline marks the selected text. clearTextBackgrounds() removes it from the
				// others.
				titleText.setBackgroundResource(R.drawable.edit_shape_text);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The offset is the gap between the view's position and the raw finger
					// position. For example, a view at x 100 touched at raw x 250 gives an offset
					// of -150. dragOffsetX/Y are shared by all handlers, so they are only valid
					// for the gesture that set them.
					dragOffsetX = view.getX() - event.getRawX();
					dragOffsetY = view.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					// Keeping the offset fixed makes the view follow the finger from the spot
					// where it was grabbed. With an offset of -150, a finger at raw x 400 puts the
					// view at x 250.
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

					// A duration of 0 moves the view at once instead of animating.
					view.animate().x(newX).y(newY).setDuration(0).start();
					break;
				default:
					return false;
				}
				return true;
			}
		});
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
				// Only the message selection shows the two line-width buttons, and the bar's
				// weight sum is set to 8 to fit them. Add Text sets it back to 5 and hides them.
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
		// Like the other handlers, but while the text still reads "Select Date" a tap opens the
		// date picker instead of the edit bar. That placeholder string must match the one written
		// in onCreate.
		givenDateView.setOnTouchListener(new View.OnTouchListener() {
			public GestureDetector gestureDetector = new GestureDetector(Activity_Prepared_Invitation.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent event) {
					// While the placeholder is showing, a double tap opens no text dialog, because
					// the single tap already opened the picker.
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
						bottomBar.setVisibility(View.INVISIBLE);
						givenDateView.setBackgroundResource(0);

						System.out.println("Entered into if");

						try {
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
		// Same placeholder rule as the date view, using the "Select Time" text written in
		// onCreate.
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
					// The time picker opens on ACTION_DOWN. The drag offset is still recorded
					// afterwards, so the view can be moved in the same gesture.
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

		// Toggles the alignment panel and highlights its button and label while it is open.
		alignButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				hideScrollViews();
				tintSideButtons();

				// Every tool button hides the other tool panels first, so only one panel is open
				// at a time.
				textSizeSeekBar.setVisibility(View.INVISIBLE);
				shadowColorScroll.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				alphaSeekBar.setVisibility(View.INVISIBLE);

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
		changeColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				hideScrollViews();

				textSizeSeekBar.setVisibility(View.INVISIBLE);
				shadowColorScroll.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);
				alphaSeekBar.setVisibility(View.INVISIBLE);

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
		textSizeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				hideScrollViews();

				shadowColorScroll.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);
				alphaSeekBar.setVisibility(View.INVISIBLE);

				if (textSizeSeekBar.getVisibility() == View.INVISIBLE) {

					boolean editMode = inEditMode;
					// The seek bar holds the text size minus 10, which is the inverse of the +10
					// in the listener below. 24 sp gives progress 14. Sizes under 10 sp give a
					// negative value, which ProgressBar clamps to 0.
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

		// Progress 6 means size 16. It is set before the listener is attached, so nothing is
		// resized here.
		textSizeSeekBar.setProgress(6);
		textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt, boolean paramAnonymousBoolean) {
				// Progress 14 gives size 24. Added text stickers receive three times that, 72.
				// Card text views receive 24 through setSelectedTextSize.
				selectedTextSize = paramAnonymousInt + 10;

				// inEditMode routes the seek bars to the most recently added text sticker
				// (controlItems) instead of the selected card text view.
				if (inEditMode) {
					controlItems.setTextSize(selectedTextSize * 3);
				} else {
					setSelectedTextSize(selectedTextSize);
				}

			}

			public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar) {
			}

			public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar) {
			}
		});

		shadowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				hideScrollViews();

				textSizeSeekBar.setVisibility(View.INVISIBLE);
				fontScroll.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);

				// The shadow panel has two parts, so it opens only when both are hidden. Otherwise
				// both are closed.
				if (shadowColorScroll.getVisibility() == View.INVISIBLE && alphaSeekBar.getVisibility() == View.INVISIBLE) {
					shadowColorScroll.setVisibility(View.VISIBLE);
					alphaSeekBar.setVisibility(View.VISIBLE);

					shadowLabel.setTextColor(getResources().getColor(R.color.selected_color));
					shadowButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
				} else {
					shadowColorScroll.setVisibility(View.INVISIBLE);
					alphaSeekBar.setVisibility(View.INVISIBLE);

					shadowLabel.setTextColor(Color.parseColor("#f0f0f0"));
					shadowButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);

				}
			}
		});

		alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The progress value is used directly as the shadow radius. In edit mode the
				// sticker keeps its current shadow colour and only the radius changes.
				shadowRadius = progress;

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

		changeFont.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				hideScrollViews();

				textSizeSeekBar.setVisibility(View.INVISIBLE);
				shadowColorScroll.setVisibility(View.INVISIBLE);
				alignmentLayout.setVisibility(View.INVISIBLE);
				scrollColors.setVisibility(View.INVISIBLE);
				alphaSeekBar.setVisibility(View.INVISIBLE);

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

		cameraButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The photo comes back in onActivityResult under request code 1888.
				startActivityForResult(intent, 1888);
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {

				// Saving runs only when both storage permissions are held. Otherwise the tap does
				// nothing.
				if (hasStoragePermission(Activity_Prepared_Invitation.this, 51) && hasReadStoragePermission(1)) {

					hideAllControls();

					saveButton.setColorFilter(getResources().getColor(R.color.selected_color));
					saveLabel.setTextColor(getResources().getColor(R.color.selected_color));

					// Edit handles, outlines and tool panels are hidden before the capture task
					// starts, so the saved image shows only the card.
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
					hideEditControls();

					// Returns the save button to its unselected colour 800 ms after the tap.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							saveButton.setColorFilter(getResources().getColor(R.color.unselected));
							saveLabel.setTextColor(getResources().getColor(R.color.unselected));
						}
					}, 800L);

					// The string argument is not read by doInBackground.
					new SaveAndShareTask().execute(new String[] { "" });
				}
			}

		});
		addTextButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
			public void onClick(View paramAnonymousView) {

				hideAllControls();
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
				hideEditControls();
				circleButton.setBackgroundColor(0);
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
				// At most 7 added text stickers. textCount goes up by one per sticker added here.
				if (textCount >= 7) {
					Toast.makeText(getApplicationContext(), "Please remove some text which u added to add more text",
							Toast.LENGTH_LONG).show();
				} else {
					StickerTextView create = new StickerTextView(getApplicationContext());
					create.setText("Double tap to edit");
					create.setTextColor(Color.parseColor("#f0f0f0"));
					normalFont = Typeface.DEFAULT;
					create.setFontStyle(normalFont, 0);
					// The new sticker starts with the current shadow radius from the shadow seek
					// bar.
					create.setShadow(Color.parseColor("#f0f0f0"), shadowRadius);
					create.setTextSize(40.0F);
					create.setOperationListener(new TextStickerBase.OperationListener() {});

					canvasLayer.addView(create);

					// Only one text sticker shows its handles at a time. The previous one is
					// hidden before controlItems moves to the new one.
					if (controlItems != null) {
						controlItems.setControlItemsHidden(true);
					}
					controlItems = create;
					create.setControlItemsHidden(false);
					textCount++;
				}

			}
		});

		framesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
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

		photoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {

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
		// Closes the photo source chooser and returns the photo tool to its unselected colour.
		findViewById(R.id.close_photo_layout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				photoLayout.setVisibility(View.INVISIBLE);
				photoButton.setColorFilter(Color.parseColor("#f0f0f0"));
				photoLabel.setTextColor(Color.parseColor("#f0f0f0"));
			}
		});

		stickerButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View paramAnonymousView) {
				resetIconColors();
				hideEditControls();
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
				// Both containers are emptied before rebuilding, so reopening the sticker panel
				// does not add the thumbnails twice.
				stickerLayout.removeAllViews();
				stickerScroll.removeAllViews();
				if (editLayout.getVisibility() == View.INVISIBLE) {
					editLayout.setVisibility(View.VISIBLE);
					stickerButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
					stickerLabel.setTextColor(getResources().getColor(R.color.selected_color));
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
		// finishEditing.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				finishEditing(Activity_Prepared_Invitation.this);
			}

		});
		// Skips a new request while one is loading or already loaded.
		if (!(interstitialAd.isLoading() || interstitialAd.isLoaded())) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}
}
