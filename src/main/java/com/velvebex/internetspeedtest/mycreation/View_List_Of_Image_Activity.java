/*
 * Lists the saved images for the category chosen on the previous screen and shows them in a grid.
 * It reads the shared index CategorySelection.selectedCategory, maps it to a folder name, and
 * makes sure that folder exists under the external storage root. It then collects the absolute
 * paths of the files inside and passes them to ImageListAdapter. The toolbar, banner ad and menu
 * handling match the other screens.
 */
package com.velvebex.internetspeedtest.mycreation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.sticker.core.CategorySelection;
import app.sticker.core.adapter.ImageListAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.velvebex.internetspeedtest.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class View_List_Of_Image_Activity extends AppCompatActivity {

    /**
     * The top folder, named Invitation Card Maker, under the external storage root.
     */
    public File appDirectory;
    /**
     * The per-category subfolder; it stays null when storage is not mounted, which skips the
     * listing step.
     */
    public File categoryDirectory;
    public String categoryName;
    public GridView imageGrid;
    /**
     * Both arrays come from the same listing, so index i of imagePaths is the absolute path of
     * imageFiles[i]; both stay null when no listing happens.
     */
    public File[] imageFiles;
    public String[] imagePaths;
    public ImageListAdapter imageAdapter;
    public AdView adView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycreation);
        this.imageGrid = findViewById(R.id.grv_mycreation);
        // Positions 0 to 8 each pick their own folder name. Position 9, and any value outside 0 to
        // 9, falls to the final else and picks Wedding.
        int pos = CategorySelection.selectedCategory;
        try {
            if (pos == 0) {
                this.categoryName = "Aniversary";
            } else if (pos == 1) {
                this.categoryName = "BabyShower";
            } else if (pos == 2) {
                this.categoryName = "BirthDay";
            } else if (pos == 3) {
                this.categoryName = "Engagement";
            } else if (pos == 4) {
                this.categoryName = "General";
            } else if (pos == 5) {
                this.categoryName = "GetTogether";
            } else if (pos == 6) {
                this.categoryName = "HouseWarming";
            } else if (pos == 7) {
                this.categoryName = "NewYear";
            } else if (pos == 8) {
                this.categoryName = "Party";
            } else {
                this.categoryName = "Wedding";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the "mounted" state counts as usable, which is the value of
        // Environment.MEDIA_MOUNTED; in any other state a long toast is shown and no folder is
        // created.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            try {
                this.appDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Invitation Card Maker");
                // mkdirs also returns false when the folder already exists, so its result is not
                // used; the isDirectory check below decides whether listing proceeds.
                this.appDirectory.mkdirs();
                // For position 2 this yields <external root>/Invitation Card Maker/BirthDay.
                this.categoryDirectory = new File(this.appDirectory + "/" + this.categoryName);
                this.categoryDirectory.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.categoryDirectory != null && this.categoryDirectory.isDirectory()) {
            try {
                // If listFiles returns null, reading its length throws, the catch logs it, and
                // imagePaths stays null.
                this.imageFiles = this.categoryDirectory.listFiles();
                this.imagePaths = new String[this.imageFiles.length];
                String[] names = new String[this.imageFiles.length];
                for (int i = 0; i < this.imageFiles.length; i++) {
                    this.imagePaths[i] = this.imageFiles[i].getAbsolutePath();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The adapter receives null when storage was unmounted or the listing failed. An empty
        // folder gives a zero-length array instead.
        this.imageAdapter = new ImageListAdapter(this, this.imagePaths);
        this.imageGrid.setAdapter(this.imageAdapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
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
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the same four menu items as the category screen. Home returns true, and every other
     * item returns the superclass result after starting its intent.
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
