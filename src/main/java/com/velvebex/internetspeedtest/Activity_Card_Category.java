/*
 * Presents ten category cards. Tapping one saves its label to the "Mypref" preferences under
 * "currentSelectedString", puts it in CategoryStore.category and starts Activity_Fill_Card_Detail
 * with the label as the "category" extra. onCreate binds the background buttons, sets up the
 * toolbar and a banner ad, then reads the saved label back to mark that category seen and clear
 * its background image. A tapped card is made unclickable until onResume makes all ten clickable
 * again. On destruction the cache directory is deleted recursively, once directly and once more
 * through clearCache.
 */
package com.velvebex.internetspeedtest;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.sticker.CategoryStore;
import app.util.Utils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Activity_Card_Category
        extends AppCompatActivity {
    /**
     * Set to the activity itself when the instance is built, so clearCache reaches the same cache
     * directory that onDestroy deletes through getCacheDir.
     */
    public Context context = Activity_Card_Category.this;
    public AdView adView;
    /**
     * Both preference fields are assigned in onCreate; markCategorySeen, saveSelectedCategory and
     * highlightSelectedCategory dereference them, so they must not run before it.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Read only by the switch at the end of onCreate.
     */
    public String selectedCategory;

    /**
     * One overlay button per category card; setting its image resource to 0 removes the image once
     * that category has been seen.
     */
    public ImageButton generalBackground,anniversaryBackground,engagementBackground,weddingBackground,babyShowerBackground,
    birthdayBackground,newYearBackground,getTogetherBackground,houseWarmingBackground,partyBackground;

    @Override
    public void onDestroy() {
        // Finalization and garbage collection are only requests, which the runtime may ignore,
        // made before the cache files are deleted.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Any exception from the delete walk is swallowed so clearCache and super.onDestroy still
        // run.
        try
        {
            deleteRecursively(getCacheDir());
        }
        catch (Exception e)
        {
        }
        // clearCache repeats the collection requests and deletes the cache directory a second time
        // through context.
        clearCache();
        super.onDestroy();
    }

    /**
     * The same label string serves as the intent extra, the preference flag key and the
     * CategoryStore.category value.
     */
    public void openCategory(String category){
        Intent intent = new Intent(Activity_Card_Category.this, Activity_Fill_Card_Detail.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }
    /**
     * The label itself is the key, so each category keeps its own true flag in "Mypref"; apply
     * queues an asynchronous write and commit then writes synchronously.
     */
    public void markCategorySeen(String category){
        preferencesEditor.putBoolean(category, true);
        preferencesEditor.apply();
        preferencesEditor.commit();
    }

    /**
     * The last tapped label is kept under "currentSelectedString" so highlightSelectedCategory can
     * read it back on the next onCreate.
     */
    public void saveSelectedCategory(String category){
        preferencesEditor.putString("currentSelectedString", category);
        preferencesEditor.apply();
        preferencesEditor.commit();

    }
    /**
     * Deletes depth-first in the order list() returns and stops at the first failure, returning
     * false and leaving the remaining entries in place. A null path or one that is neither a file
     * nor a directory returns false. Example: a directory holding a.txt and sub/b.txt loses a.txt,
     * then b.txt, then sub, then itself, and the call returns true.
     */
    public static boolean deleteRecursively(File file)
    {
        if ((file != null) && (file.isDirectory()))
        {
            // list() yields bare names, so each is resolved against the parent directory.
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
            // Reached only after every child was deleted, so the directory is empty here.
            return file.delete();
        }
        if ((file != null) && (file.isFile())) {
            return file.delete();
        }
        return false;
    }
    /**
     * Asks for finalization and collection, then deletes the cache directory reached through
     * context; the delete result is ignored and any exception is swallowed.
     */
    public void clearCache(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try
        {
            deleteRecursively(context.getCacheDir());
        }
        catch (Exception e)
        {
        }
    }
    // Marks the stored category as seen and clears the image of its background button
    public void highlightSelectedCategory() {
        // The empty default, used when no category was saved yet, matches no case, so nothing is
        // marked or cleared.
        switch (preferences.getString("currentSelectedString", "")) {

            // Each case pairs a label with its background button; a new category needs matching
            // entries here, in onClick_cards, in the switch at the end of onCreate and in
            // onResume.
            case "General":
                markCategorySeen("General");
                generalBackground.setImageResource(0);
                break;

            case "Aniversary":
                markCategorySeen("Aniversary");
                anniversaryBackground.setImageResource(0);
                break;
            case "Engagement":
                markCategorySeen("Engagement");
                engagementBackground.setImageResource(0);
                break;
            case "Wedding":
                markCategorySeen("Wedding");
                weddingBackground.setImageResource(0);
                break;
            case "BabyShower":
                markCategorySeen("BabyShower");
                babyShowerBackground.setImageResource(0);
                break;
            case "BirthDay":
                markCategorySeen("BirthDay");
                birthdayBackground.setImageResource(0);
                break;
            case "NewYear":
                markCategorySeen("NewYear");
                newYearBackground.setImageResource(0);
                break;
            case "GetTogether":
                markCategorySeen("GetTogether");
                getTogetherBackground.setImageResource(0);
                break;
            case "HouseWarming":
                markCategorySeen("HouseWarming");
                houseWarmingBackground.setImageResource(0);
                break;
            case "Party":
                markCategorySeen("Party");
                partyBackground.setImageResource(0);
                break;
        }
    }


    /**
     * Handles taps on the category cards. Each case stores the label, sets
     * CategoryStore.category, opens the detail screen and makes the tapped card unclickable until
     * onResume makes it clickable again.
     */
    public void onClick_cards(View view){
        // The labels must be spelled exactly as in highlightSelectedCategory, because the saved
        // string is matched there on the next creation.
        switch (view.getId()){
            // In this case the detail screen is started before CategoryStore.category is
            // assigned; the other cases assign it first.
            case  R.id.general:
                saveSelectedCategory("General");
                openCategory("General");
                CategoryStore.category = "General";
                //find view by id according to case.
                findViewById(R.id.general).setClickable(false);

                break;

            case  R.id.anneversary:
                saveSelectedCategory("Aniversary");
                CategoryStore.category = "Aniversary";
                // Boolean.parseBoolean(null) is false, so a missing "General" flag prints as
                // false.
                System.out.println(Utils.newStringBuilder("General SharedPreferences").append(preferences.getBoolean("General", Boolean.parseBoolean(null))).toString());
                preferences.getBoolean("Aniversary", Boolean.parseBoolean(null));
                openCategory("Aniversary");
                findViewById(R.id.anneversary).setClickable(false);
                    break;

            case R.id.engagement_card:
                saveSelectedCategory("Engagement");
                CategoryStore.category = "Engagement";
                preferences.getBoolean("Engagement", Boolean.parseBoolean(null));
                    openCategory("Engagement");
                findViewById(R.id.engagement_card).setClickable(false);
                    break;

            case R.id.wedding_card:
                saveSelectedCategory("Wedding");
                CategoryStore.category = "Wedding";
                preferences.getBoolean("Wedding", Boolean.parseBoolean(null));
                openCategory("Wedding");
                findViewById(R.id.wedding_card).setClickable(false);
                    break;

            case R.id.babyshower_cards:
                saveSelectedCategory("BabyShower");
                CategoryStore.category = "BabyShower";
                preferences.getBoolean("BabyShower", Boolean.parseBoolean(null));
                openCategory("BabyShower");
                findViewById(R.id.babyshower_cards).setClickable(false);
                    break;

            case R.id.birthday:
                saveSelectedCategory("BirthDay");
                CategoryStore.category = "BirthDay";
                preferences.getBoolean("BirthDay", Boolean.parseBoolean(null));
                openCategory("BirthDay");
                findViewById(R.id.birthday).setClickable(false);
                    break;

            case R.id.newyear:
                saveSelectedCategory("NewYear");
                CategoryStore.category = "NewYear";
                preferences.getBoolean("NewYear", Boolean.parseBoolean(null));
                    openCategory("NewYear");
                findViewById(R.id.newyear).setClickable(false);
                    break;

            case  R.id.get_together:
                saveSelectedCategory("GetTogether");
                CategoryStore.category = "GetTogether";
                preferences.getBoolean("GetTogether", Boolean.parseBoolean(null));
                    openCategory("GetTogether");
                findViewById(R.id.get_together).setClickable(false);
                    break;

            case R.id.house_warming:

                saveSelectedCategory("HouseWarming");
                CategoryStore.category = "HouseWarming";
                preferences.getBoolean("HouseWarming", Boolean.parseBoolean(null));
                    openCategory("HouseWarming");
                findViewById(R.id.house_warming).setClickable(false);
                    break;
            case  R.id.party:

                saveSelectedCategory("Party");
                CategoryStore.category = "Party";
                preferences.getBoolean("Party", Boolean.parseBoolean(null));
                    openCategory("Party");
                findViewById(R.id.party).setClickable(false);
                    break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_category);

        // Every preference key used in this class lives in this "Mypref" file.
        preferences = getSharedPreferences("Mypref", MODE_PRIVATE);
        // The editor is kept in a field so markCategorySeen and saveSelectedCategory reuse it;
        // applying and committing it here, with no pending edits, writes nothing new.
        preferencesEditor = preferences.edit();
        preferencesEditor.apply();
        preferencesEditor.commit();

        // The "seen" string is read with a null default and only printed.
        String getStringGeneral = preferences.getString("seen",null);
        System.out.println("Get General@@@@"+getStringGeneral);



        AnimationUtils.loadAnimation(this,R.anim.heartpulseanimation);

        ImageButton generalCard = findViewById(R.id.general);
        ImageButton anneversary = findViewById(R.id.anneversary);
        ImageButton engagementCard = findViewById(R.id.engagement_card);
        ImageButton wedding = findViewById(R.id.wedding_card);
        ImageButton birthday = findViewById(R.id.birthday);
        ImageButton houseWarming = findViewById(R.id.house_warming);
        ImageButton babyShower = findViewById(R.id.babyshower_cards);
        ImageButton getTogether = findViewById(R.id.get_together);
        ImageButton newYear = findViewById(R.id.newyear);
        ImageButton party = findViewById(R.id.party);


       // The overlays are bound to fields before highlightSelectedCategory runs, since it calls
       // setImageResource on them.
       generalBackground = findViewById(R.id.general_bg);
       anniversaryBackground = findViewById(R.id.anneversary_bg);
       engagementBackground = findViewById(R.id.engagement_bg);
       weddingBackground = findViewById(R.id.wedding_bg);
       babyShowerBackground = findViewById(R.id.babyshower_bg);
       birthdayBackground = findViewById(R.id.birthday_bg);
       newYearBackground = findViewById(R.id.newyear_bg);
       getTogetherBackground = findViewById(R.id.get_together_bg);
       houseWarmingBackground = findViewById(R.id.house_warming_bg);
       partyBackground = findViewById(R.id.party_bg);


        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle(R.string.app_name);
        // After setSupportActionBar the toolbar acts as the action bar, whose title is then set to
        // null.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(null);

        ActionBar ab = getSupportActionBar();
        // The up arrow's tap arrives in onOptionsItemSelected as android.R.id.home.
        ab.setDisplayHomeAsUpEnabled(true);
        // An elevation of 25 is set only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setElevation(25.0F);
        }

        // A missing "isFirstTime" key reads as false, because parseBoolean(null) is false, and
        // then onCreate returns right after highlightSelectedCategory.
        boolean cardtobedisplay = preferences.getBoolean("isFirstTime",Boolean.parseBoolean(null));
        // ad banner
        adView = findViewById(R.id.ad_view);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // The banner is made visible only when an ad loads; after a failed load its visibility
        // stays as the layout set it.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });

        // Runs before the "isFirstTime" check, so the saved category is marked seen and cleared on
        // every creation.
        highlightSelectedCategory();

        if(!cardtobedisplay)  {
            return;
        }
        // Reached only when "isFirstTime" is true; clears the same background images as
        // highlightSelectedCategory but marks nothing seen.
        switch (selectedCategory) {

            case "General" :
                generalBackground.setImageResource(0);
                break;
            case "Aniversary" :
                anniversaryBackground.setImageResource(0);
                break;
            case "Engagement" :
                engagementBackground.setImageResource(0);
                break;
            case "Wedding" :
                weddingBackground.setImageResource(0);
                break;
            case "BabyShower" :
                babyShowerBackground.setImageResource(0);
                break;
            case "BirthDay" :
                birthdayBackground.setImageResource(0);
                break;
            case "NewYear" :
                newYearBackground.setImageResource(0);
                break;
            case "GetTogether" :
                getTogetherBackground.setImageResource(0);
                break;

            case "HouseWarming" :
                houseWarmingBackground.setImageResource(0);

                break;

            case "Party" :
                partyBackground .setImageResource(0);

                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, whose share_app, moreapp and rate_us items are handled in
        // onOptionsItemSelected; returning true shows the menu.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Assigned only in the two branches that open a store page.
        Intent intent = null;
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like back; an exception from it is printed and the tap still
            // counts as handled.
            try {
                onBackPressed();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            return true;

        } else if (item.getItemId() == R.id.share_app) {

            // The message and the store address are joined by Utils.concatStrings into one text
            // body.
            String shareBody = Utils.concatStrings("Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!",
                    "https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");
            Intent share = new Intent();
            // ACTION_SEND with type text/plain lets the system offer any installed app that
            // accepts plain text.
            share.setAction(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            this.startActivity(share);
        } else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
            intent = new Intent(Intent.ACTION_VIEW, uri);

            // With no app able to view the address, startActivity throws ActivityNotFoundException
            // and a long toast is shown instead.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Every branch except home ends here, so for them the superclass decides the returned
        // value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Only prints to standard output before the normal pause handling.
        System.out.print("OnPause category");
        super.onPause();
    }

    /**
     * The card tapped to open its form is clickable again when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // All ten card ids are listed here; a card left out of this array stays unclickable after
        // its first tap.
        for (int card : new int[] {R.id.general, R.id.anneversary, R.id.engagement_card, R.id.wedding_card,
                R.id.babyshower_cards, R.id.birthday, R.id.newyear, R.id.get_together, R.id.house_warming, R.id.party}) {
            findViewById(card).setClickable(true);
        }
    }
}
