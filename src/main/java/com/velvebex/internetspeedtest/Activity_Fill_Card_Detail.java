/*
 * Presents a form for an invitation's title, message, sender, recipient, venue, date and time,
 * then hands the entered text to Activity_Prepared_Invitation. onCreate reads the category from
 * the launching intent into CategoryStore.category, and loadCategoryData then fills the titles and
 * messages lists from a JSON asset for that category, so that order must hold. The title and
 * message buttons hide the form and show a RecyclerView whose CardAdapter rows are built from
 * those lists, with TextChoiceListener attached to each row. The date and time fields open pickers
 * when they gain focus, and Next waits 1.5 seconds before starting the next screen and showing an
 * interstitial ad if one has loaded.
 */
package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.CardItem;
import app.sticker.CategoryStore;
import app.sticker.TextChoiceListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns every form view, the suggestion lists and the ad; the nested CardAdapter reaches this state
 * through the enclosing instance.
 */
public class Activity_Fill_Card_Detail extends AppCompatActivity {
    public EditText fromEdit;
    public EditText titleEdit;
    public EditText timeEdit;
    public EditText toEdit;
    public EditText venueEdit;
    public EditText dateEdit;
    public AutoResizeEditText messageEdit;
    /**
     * Zero-padded minute from the last time chosen; for example, minute 5 becomes "05" and minute
     * 42 stays "42".
     */
    public String minuteText;
    /**
     * Copied from the intent extra "category" in onCreate and mirrored into
     * CategoryStore.category, which loadCategoryData reads.
     */
    public String category;
    /**
     * Set to "title" or "message" just before the suggestion list is shown; nothing in this class
     * reads it back.
     */
    public String activeField;
    /**
     * Holds the chosen date; the date picker writes year, month and day into it, updateDateField
     * formats it, and each picker opening starts from it, so the first opening shows today.
     */
    public Calendar calendar;
    public Button backButton;
    public Button nextButton;
    public Button clearButton;
    public InterstitialAd interstitialAd;
    public RecyclerView recyclerView;
    public RelativeLayout cardDetailsLayout;
    public ArrayList<CardItem> cardItems = new ArrayList<>();
    /**
     * Filled by loadCategoryData and only appended to, so each entry becomes one row when the
     * title list opens; messages works the same way for the message list.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> messages = new ArrayList<>();
    public Context context = this;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageButton titleButton;
    public ImageButton messageButton;
    /**
     * Set true on any focus change of the venue field, gained or lost, and set false when the time
     * field gains focus.
     */
    public boolean pendingTimeFocus;
    /**
     * Created while the activity is constructed on the main thread, so the runnable posted from
     * the Next button runs on the UI thread and may touch views.
     */
    public Handler handler = new Handler();



    /**
     * Requests a new ad only when none is loading or loaded, so calls from onCreate and after each
     * close never stack duplicate requests.
     */
    public final void loadInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Called from the ad listener's onAdClosed before the next ad is requested.
     */
    public final void onAdDismissed() {
        // No action needed after the ad closes.
    }

    @Override
    public void onDestroy() {
        // Finalization and collection are forced before the cache directory is deleted, and again
        // afterwards through runGarbageCollection.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // deleteRecursive removes the cache directory's contents and then the directory itself.
        deleteRecursive(getCacheDir());
        runGarbageCollection();
        if (this.messages.size() == 0) {
            this.messages.clear();
        }
        if (this.titles.size() == 0) {
            this.titles.clear();
        }
        if (this.cardItems.size() == 0) {
            this.cardItems.clear();
        }
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; when nothing has focus,
     * getCurrentFocus returns null and the resulting exception is swallowed, so the call does
     * nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: every child of a directory is removed before the directory. The first
     * failed deletion returns false at once and leaves the remaining entries. A null path, or one
     * that is neither a directory nor a file (for example a missing path), also returns false. For
     * a directory holding a.txt and sub/b.txt, b.txt is removed before sub, and a.txt before the
     * directory, with siblings taken in the order list() gives.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory == null || !fileOrDirectory.isFile()) {
            return false;
        } else {
            return fileOrDirectory.delete();
        }
    }

    /**
     * While the suggestion list is showing, back hides it and restores the form instead of leaving
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.recyclerView.getVisibility() == View.VISIBLE) {
            System.out.println("@@@@@ recyclerview is visible");
            // INVISIBLE mirrors what the title and message buttons set, so the two views swap back
            // exactly.
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.cardDetailsLayout.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_of_venue);

        // Loaded once and played on the Next button each time a time is picked, drawing attention
        // to the next step.
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_animation);


        Intent intent = getIntent();
        // The launching intent must carry extras with a "category" string; the static
        // CategoryStore.category has to be set here, before loadCategoryData switches on it.
        Bundle extra = intent.getExtras();
        category = extra.getString("category");
        CategoryStore.category = category;
        System.out.println("@@@@@ Category name" + category);

        recyclerView = findViewById(R.id.recyclerView);
        cardDetailsLayout = findViewById(R.id.rootRelative_cardDetails);
        TextView cardDetails = findViewById(R.id.card_details);
        titleButton = findViewById(R.id.title);
        titleEdit = findViewById(R.id.title_edit);
        messageEdit = findViewById(R.id.message_edit);
        messageButton = findViewById(R.id.message);
        fromEdit = findViewById(R.id.from_edit);
        toEdit = findViewById(R.id.to_edit);
        venueEdit = findViewById(R.id.venue_edit);
        timeEdit = findViewById(R.id.time_edit);
        backButton = findViewById(R.id.back_button);
        dateEdit = findViewById(R.id.date_edit);
        nextButton = findViewById(R.id.next_button);
        clearButton = findViewById(R.id.clear_button);
        Typeface.createFromAsset(context.getAssets(), "fonts/VERDANA.ttf");
        Typeface.createFromAsset(context.getAssets(), "fonts/defaultfont.ttf");

        // Turning off horizontal scrolling with a five-line cap lets long text wrap and grow
        // downward instead of sliding sideways; the same pair is applied to the four fields below.
        titleEdit.setHorizontallyScrolling(false);
        titleEdit.setMaxLines(5);
        messageEdit.setHorizontallyScrolling(false);
        messageEdit.setMaxLines(5);
        fromEdit.setHorizontallyScrolling(false);
        fromEdit.setMaxLines(5);
        toEdit.setHorizontallyScrolling(false);
        toEdit.setMaxLines(5);
        venueEdit.setHorizontallyScrolling(false);
        venueEdit.setMaxLines(5);
        messageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageEdit.setCursorVisible(true);

            }
        });

        // Private preferences file shared with other screens through the key below.
        prefs = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        prefsEditor.commit();


        // Boolean.parseBoolean(null) is false, so a missing key reads as false; either branch then
        // stores false, so the flag reads false after this screen opens until other code sets it
        // again.
        boolean seen = prefs.getBoolean("rewardedVedioSeen", Boolean.parseBoolean(null));

        try {

            if (seen) {
                System.out.println("Details of venue if condition");

                prefsEditor.putBoolean("rewardedVedioSeen", false);
                prefsEditor.apply();
                prefsEditor.commit();

            } else {
                System.out.println("Details of venue else condition");
                prefsEditor.putBoolean("rewardedVedioSeen", false);
                prefsEditor.apply();
                prefsEditor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts at the current date and time; only the date fields are later overwritten by the
        // picker.
        calendar = Calendar.getInstance();

        // Must run after CategoryStore.category is set above, and before either suggestion button
        // can be tapped, since the buttons only read the lists.
        loadCategoryData();

        // Shows title suggestions in place of the form: it records the target field, hides the
        // keyboard, swaps visibility, and builds a fresh adapter from titles on each tap.
        titleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeField = "title";
                try {
                    hideKeyboard(Activity_Fill_Card_Detail.this);
                } catch (Exception e) {
                }
                cardDetailsLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                String c = CategoryStore.category;
                System.out.println("Category name" + c);

                // One CardItem per stored title; with 3 titles the array has length 3, and
                // getItemCount reports 3 rows.
                CardItem cardData[] = new CardItem[titles.size()];
                for (int i = 0; i < titles.size(); i++) {
                    String value = titles.get(i);
                    CardItem item = new CardItem(value);
                    cardData[i] = item;
                }
                // This local shadows the field but finds the same view by id, so it is the same
                // list that onBackPressed hides.
                RecyclerView recyclerView = findViewById(R.id.recyclerView);
                CardAdapter adapter = new CardAdapter(cardData);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);

            }
        });


        // Same flow as the title button, but draws from messages and moves the visible cursor to
        // the message field.
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideKeyboard(Activity_Fill_Card_Detail.this);
                } catch (Exception e) {
                }
                titleEdit.setCursorVisible(false);
                messageEdit.setCursorVisible(true);
                activeField = "message";
                cardDetailsLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                CardItem cardData[] = new CardItem[messages.size()];
                for (int i = 0; i < messages.size(); i++) {
                    String value = messages.get(i);
                    CardItem item = new CardItem(value);
                    cardData[i] = item;
                }
                RecyclerView recyclerView = findViewById(R.id.recyclerView);
                CardAdapter adapter = new CardAdapter(cardData);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
            }
        });

        // DatePickerDialog months are zero-based like Calendar.MONTH, so the picker's values go
        // straight into calendar; the time of day already held there is kept.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateField();
            }
        };

        titleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleEdit.setCursorVisible(true);
                titleEdit.setEnabled(true);

            }
        });

        venueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                pendingTimeFocus = true;

            }
        });

        // The keyboard is hidden on every focus change so the date is never typed. The picker
        // opens only on gaining focus, seeded from calendar. Clearing focus afterwards lets the
        // next tap gain focus again and reopen the picker; the resulting focus-lost callback only
        // hides the keyboard.
        dateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (hasFocus) {

                    new DatePickerDialog(Activity_Fill_Card_Detail.this, date, calendar
                            .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
                dateEdit.clearFocus();

            }
        });

        // On gaining focus, opens a 12-hour time picker starting at 0:00; focus is cleared at the
        // end of every callback so each tap reopens it.
        timeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    pendingTimeFocus = false;
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(Activity_Fill_Card_Detail.this, new TimePickerDialog.OnTimeSetListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            String ampmValue = "";
                            String hour0to12 = "";
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                            cal.set(Calendar.MINUTE, selectedMinute);
                            ampmValue = "" + (cal.get(Calendar.AM_PM) == Calendar.AM ? "AM" : cal.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "");
                            minuteText = "" + (cal.get(Calendar.MINUTE) <= 9 ? "0" : "") + cal.get(Calendar.MINUTE);
                            hour0to12 = "" + (cal.get(Calendar.HOUR) == 0 ? "12" : cal.get(Calendar.HOUR));
                            timeEdit.setText(hour0to12 + ":" + minuteText + " " + ampmValue);
                            timeEdit.clearFocus();
                            titleEdit.setCursorVisible(false);
                            // Shaking Next after the last field is filled points the user to the
                            // next step.
                            nextButton.startAnimation(shakeAnim);


                        }
                    }, 0, 0, false);
                    mTimePicker.show();
                    // Registers a Cancel handler that clears the time field's focus so a later tap
                    // can open the picker again.
                    mTimePicker.setButton(TimePickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case TimePickerDialog.BUTTON_NEGATIVE:
                                    timeEdit.clearFocus();
                                    break;
                            }
                        }
                    });
                }

                timeEdit.clearFocus();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Empties all seven fields; calendar is left as it was, so the date picker reopens at the
        // last chosen date.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromEdit.setText("");
                toEdit.setText("");
                venueEdit.setText("");
                dateEdit.setText("");
                timeEdit.setText("");
                titleEdit.setText("");
                messageEdit.setText("");
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps during the 1.5 second wait can't start several
                // screens; onResume turns it back on when the user returns.
                nextButton.setEnabled(false);
                nextButton.setClickable(false);

                try {

                    final ProgressDialog dialog = ProgressDialog.show(Activity_Fill_Card_Detail.this, "Please Wait",
                            "Invitation  Card Generating");


                    // After 1500 ms, the current text of all seven fields is read, so edits made
                    // during the wait are included. The keys Title, Message, From, To, Venue, Date
                    // and Time must match what the next screen reads.
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            Intent intent = new Intent(Activity_Fill_Card_Detail.this, Activity_Prepared_Invitation.class);
                            intent.putExtra("Title", titleEdit.getText().toString());
                            intent.putExtra("Message", messageEdit.getText().toString());
                            intent.putExtra("From", fromEdit.getText().toString());
                            intent.putExtra("To", toEdit.getText().toString());
                            intent.putExtra("Venue", venueEdit.getText().toString());
                            intent.putExtra("Date", dateEdit.getText().toString());
                            intent.putExtra("Time", timeEdit.getText().toString());
                            startActivity(intent);


                            // The ad is shown only when one has already loaded; otherwise the step
                            // is skipped and the next screen simply opens.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }

                            dialog.dismiss();

                            // Clears the top-level entries of a Temp folder under external
                            // storage. File.delete fails on a non-empty directory, so nested
                            // folders that still hold files stay.
                            String sdCardPath = String.valueOf(Environment.getExternalStorageDirectory());
                            String saveLocation = sdCardPath + "/Invitation Card Maker/Temp";
                            File DirectoryStorage = new File(saveLocation);
                            if (DirectoryStorage.isDirectory()) {
                                String[] children = DirectoryStorage.list();
                                for (String child : children) {

                                    new File(DirectoryStorage, child).delete();
                                }
                            }
                            nextButton.clearAnimation();

                        }
                    }, 1500);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The toolbar becomes the action bar with its own title nulled, and the Up arrow is routed
        // through onOptionsItemSelected to onBackPressed.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Action bar elevation is only set on API 21 and later.
            ab.setElevation(25.0F);

        }


        // The ad unit id comes from a string resource. Each close requests the next ad, so one can
        // be ready for the next tap on Next.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        interstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                // Load the next interstital
                onAdDismissed();
                loadInterstitialAd();
            }
        });

        // Load the first interstital
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Up calls onBackPressed, so it first closes an open suggestion list like the back key does.
     * Share sends a plain-text message through ACTION_SEND. The other two items open store pages
     * and show a toast when no app can handle the link. Every item except Up also falls through to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            String dataToShare = "Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!"
                    + "https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, dataToShare);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.moreapp) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Reached by the share, more-apps and rate items as well, after their intents are started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Re-enables Next, which its click handler disabled before opening the next screen.
        nextButton.setEnabled(true);
        nextButton.setClickable(true);
        super.onResume();
    }

    /**
     * Requests finalization and collection from the runtime; both are hints that the VM may act on
     * later.
     */
    public void runGarbageCollection() {
        // run the finalizers
        System.runFinalization();

        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Turns a fixed CardItem array into rows of item_card_text. Being an inner class, it stores
     * the enclosing activity so the TextChoiceListener it is passed to can reach the form.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

        public CardItem[] items;
        public Activity_Fill_Card_Detail activity;

        public CardAdapter(CardItem[] items) {
            this.items = items;
            this.activity = Activity_Fill_Card_Detail.this;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_text, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binding reads items[position] directly, so the array must not change size after the
            // adapter is set.
            holder.textView.setText(items[position].content);
            // Tapping a row puts its text into the field the list was opened for.
            holder.container.setOnClickListener(new TextChoiceListener(this, items[position]));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        /**
         * Caches the row's text view and the layout that receives the tap listener, so binding
         * needs no repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public RelativeLayout container;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textView);
                container = itemView.findViewById(R.id.relativeLayout);
            }
        }
    }

    /**
     * Reads the categories.json asset into a buffer sized by available(), which must report the
     * asset's full length. The buffer is decoded as UTF-8 and parsed. Each known category name
     * selects a pair of arrays, whose "title" and "message" strings are appended to the lists. A
     * name with no matching case leaves both lists empty, so the suggestion list opens with zero
     * rows. CategoryStore.category must not be null, since a string switch on null throws and only
     * IO and JSON errors are caught here.
     */
    public void loadCategoryData() {
        try {

            InputStream is = this.getAssets().open("categories.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String jsonString = new String(buffer, "UTF-8");

            JSONObject json = new JSONObject(jsonString);

            // Case names must match the intent extra exactly, spelling and capitals included; for
            // example "Wedding" reads Category4_Title and Category4_Message.
            switch (CategoryStore.category) {
                case "General": {

                    // A missing array or entry key throws JSONException, which ends the method;
                    // entries already appended stay in the lists.
                    JSONArray titlecategory = json.getJSONArray("Category1_Title");
                    for (int i = 0; i < titlecategory.length(); i++) {
                        JSONObject entry = titlecategory.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }


                    JSONArray messagecategory = json.getJSONArray("Category1_Message");
                    for (int i = 0; i < messagecategory.length(); i++) {
                        JSONObject entry = messagecategory.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }

                case "Aniversary": {
                    JSONArray titlecategory1 = json.getJSONArray("Category2_Title");
                    for (int i = 0; i < titlecategory1.length(); i++) {
                        JSONObject entry = titlecategory1.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory1 = json.getJSONArray("Category2_Message");
                    for (int i = 0; i < messagecategory1.length(); i++) {
                        JSONObject entry = messagecategory1.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }
                case "Engagement": {

                    JSONArray titlecategory2 = json.getJSONArray("Category3_Title");
                    for (int i = 0; i < titlecategory2.length(); i++) {
                        JSONObject entry = titlecategory2.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory2 = json.getJSONArray("Category3_Message");
                    for (int i = 0; i < messagecategory2.length(); i++) {
                        JSONObject entry = messagecategory2.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }

                case "Wedding": {
                    JSONArray titlecategory3 = json.getJSONArray("Category4_Title");
                    for (int i = 0; i < titlecategory3.length(); i++) {
                        JSONObject entry = titlecategory3.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory3 = json.getJSONArray("Category4_Message");
                    for (int i = 0; i < messagecategory3.length(); i++) {
                        JSONObject entry = messagecategory3.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }
                case "NewYear": {
                    JSONArray titlecategory4 = json.getJSONArray("Category5_Title");
                    for (int i = 0; i < titlecategory4.length(); i++) {
                        JSONObject entry = titlecategory4.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory4 = json.getJSONArray("Category5_Message");
                    for (int i = 0; i < messagecategory4.length(); i++) {
                        JSONObject entry = messagecategory4.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }
                case "BirthDay": {
                    JSONArray titlecategory5 = json.getJSONArray("Category6_Title");
                    for (int i = 0; i < titlecategory5.length(); i++) {
                        JSONObject entry = titlecategory5.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory5 = json.getJSONArray("Category6_Message");
                    for (int i = 0; i < messagecategory5.length(); i++) {
                        JSONObject entry = messagecategory5.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }
                case "BabyShower": {
                    JSONArray titlecategory6 = json.getJSONArray("Category7_Title");
                    for (int i = 0; i < titlecategory6.length(); i++) {
                        JSONObject entry = titlecategory6.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory6 = json.getJSONArray("Category7_Message");
                    for (int i = 0; i < messagecategory6.length(); i++) {
                        JSONObject entry = messagecategory6.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }
                case "GetTogether": {
                    JSONArray titlecategory7 = json.getJSONArray("Category8_Title");
                    for (int i = 0; i < titlecategory7.length(); i++) {
                        JSONObject entry = titlecategory7.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory7 = json.getJSONArray("Category8_Message");
                    for (int i = 0; i < messagecategory7.length(); i++) {
                        JSONObject entry = messagecategory7.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }
                case "HouseWarming": {
                    JSONArray titlecategory8 = json.getJSONArray("Category9_Title");
                    for (int i = 0; i < titlecategory8.length(); i++) {
                        JSONObject entry = titlecategory8.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory8 = json.getJSONArray("Category9_Message");
                    for (int i = 0; i < messagecategory8.length(); i++) {
                        JSONObject entry = messagecategory8.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;
                }
                case "Party": {
                    JSONArray titlecategory9 = json.getJSONArray("Category10_Title");
                    for (int i = 0; i < titlecategory9.length(); i++) {
                        JSONObject entry = titlecategory9.getJSONObject(i);
                        String title = entry.getString("title");
                        titles.add(title);
                    }

                    JSONArray messagecategory9 = json.getJSONArray("Category10_Message");
                    for (int i = 0; i < messagecategory9.length(); i++) {
                        JSONObject entry = messagecategory9.getJSONObject(i);
                        String message = entry.getString("message");
                        messages.add(message);
                    }
                    break;

                }
                default:
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes calendar's date as two-digit month, day and year separated by slashes. Locale.US
     * keeps the digits and layout fixed whatever the device language.
     */
    public final void updateDateField() {

        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dateEdit.setText(sdf.format(calendar.getTime()));
    }


}
