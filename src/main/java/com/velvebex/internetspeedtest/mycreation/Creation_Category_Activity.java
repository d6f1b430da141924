/*
 * Shows ten invitation-card categories in a grid and opens View_List_Of_Image_Activity for the one
 * tapped. The tapped position is handed over through the static field
 * CategorySelection.selectedCategory rather than an intent extra, and the list screen maps that
 * index to a folder name. The grid order must therefore stay in step with that mapping. The screen
 * also loads a banner ad, prepares an interstitial shown after a tap, and handles the same toolbar
 * menu as the other screens.
 */
package com.velvebex.internetspeedtest.mycreation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.sticker.core.CategorySelection;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.velvebex.internetspeedtest.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Creation_Category_Activity extends AppCompatActivity {
    public GridView categoryGrid;
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Builds the grid data first, then wires the tap listener, toolbar, banner and interstitial.
     * The interstitial is assigned later in this method, but taps can only arrive after onCreate
     * returns.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);


        this.categoryGrid = findViewById(R.id.gvlist);
        // Index i of this array, index i of flags, and the index the list screen turns into a
        // folder name must all describe the same category; for example, position 2 is BirthDay in
        // every one of them.
        String[] categoryNames = new String[]{"Aniversary Card", "BabyShower Card", "BirthDay Card", "Engagement Card", "General Card", "GetTogether Card", "HouseWarming Card", "NewYear Card", "Party Card", "Wedding Card"};
        int[] flags = new int[]{R.drawable.annivarsary, R.drawable.baby_shower, R.drawable.birthday, R.drawable.engagement, R.drawable.general, R.drawable.get_together, R.drawable.home_warming, R.drawable.new_year, R.drawable.party, R.drawable.wedding};
        List<Map<String, String>> listItems = new ArrayList();
        // The bound 10 matches the length of both arrays, so adding a category means growing the
        // arrays, this bound and the list screen's if-chain together.
        for (int categoryNo = 0; categoryNo < 10; categoryNo++) {
            Map<String, String> listItem = new HashMap();
            listItem.put("txt", categoryNames[categoryNo]);
            // The map holds only strings, so the drawable resource id is stored as its decimal
            // text. If the bound view is an ImageView, SimpleAdapter parses that text back into a
            // resource id.
            listItem.put("flag", Integer.toString(flags[categoryNo]));
            listItems.add(listItem);
        }
        String[] from = new String[]{"flag", "txt"};
        // The from keys pair by position with the view ids, so "flag" binds to cvTextureItem and
        // "txt" binds to tvname.
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), listItems, R.layout.list_item_name, from, new int[]{R.id.cvTextureItem, R.id.tvname});
        this.categoryGrid.setAdapter(adapter);
        this.categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Creation_Category_Activity.this, View_List_Of_Image_Activity.class);
                // The shared field is written before startActivity, so the list screen's onCreate
                // reads this tap's position.
                CategorySelection.selectedCategory = position;
                Creation_Category_Activity.this.startActivity(intent);
                // The interstitial is attempted only after the list screen has been started, and
                // only when the object exists and isLoaded() is true.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode) {
            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // The onAdClosed() override forwards to onAdFinished, which is empty.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Creation_Category_Activity.this.onAdFinished();
            }
        });
        // A new request is sent only when both isLoading() and isLoaded() are false.
        if (!(interstitialAd.isLoading() || interstitialAd.isLoaded())) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }


    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    // Nothing is done once the interstitial ad is closed.
    public final void onAdFinished() {
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Home runs the back navigation and returns true. The share, more-apps and rate items start
     * their intents and then return the superclass result. The two store links catch a missing
     * handler and show a long toast instead.
     */
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;

        } else if (item.getItemId() == R.id.share_app) {
            String text = "Hey! Check Out Invitation Card Maker" + ";" + "Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!";
            String url = "https://play.google.com/store/apps/details?id=com.example.cardmaker";

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text + url);
            startActivity(intent);

        } else if (item.getItemId() == R.id.moreapp) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cardmaker");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
