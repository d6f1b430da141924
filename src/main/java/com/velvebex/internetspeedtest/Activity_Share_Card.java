/*
 * Shows the card saved by another screen and offers several ways to share it. The preview image
 * comes from the static SavedCard.bitmap, while every share sends the file at SavedCard.path, so
 * both must be set for the same card before this activity starts. onCreate binds the views, loads
 * a banner ad and routes each button click to a share path: a chooser, or one target package fixed
 * with setPackage. The toolbar menu shares a plain-text store link, opens store pages, or
 * navigates up.
 */
package com.velvebex.internetspeedtest;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import card.editor.state.SavedCard;

import java.io.File;

/**
 * Shows the saved card and shares the file at SavedCard.path, either to one named app or through a
 * chooser. Every share builds a content URI with the authority
 * "com.velvebex.internetspeedtest.provider". FileProvider.getUriForFile throws
 * IllegalArgumentException if that authority or the file's location does not match the declared
 * provider paths.
 */
public class Activity_Share_Card extends AppCompatActivity
{
    /**
     * Bound in onCreate from layout ids. Despite its name, wallpaperButton shares the card to the
     * package com.whatsapp.
     */
    public ImageButton facebookButton;
    public ImageButton instagramButton;
    public ImageButton shareButton;
    public ImageButton wallpaperButton;
    public ImageView previewImage;

    /**
     * Starts with its layout visibility; the listener set in onCreate only ever makes it visible.
     */
    public AdView adView;

    /**
     * Shares only when com.facebook.katana is installed and otherwise just shows a toast, with no
     * store fallback. The listed exceptions and errors are printed and swallowed; a card file
     * outside the provider paths or a missing share target also shows a toast.
     */
    public void Facebook(View view) {
        Context context = getApplicationContext();
        // Set to 1 only when getPackageInfo returns. NameNotFoundException leaves it at 0, and the
        // else branch then shows the toast.
        int appInstalled = 0;
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            appInstalled = 1;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (appInstalled != 0) {
            try {
                Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
                facebookIntent.setType("image/*");
                facebookIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!");
                // getUriForFile runs inside the try, so a path outside the provider paths throws
                // IllegalArgumentException, which the last catch turns into a toast.
                facebookIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),
                        "com.velvebex.internetspeedtest.provider", new File(SavedCard.path)));
                facebookIntent.setPackage("com.facebook.katana");
                startActivity(facebookIntent);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException error) {
                error.printStackTrace();
            } catch (ActivityNotFoundException error) {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Unable to share the card", Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException error) {
                error.printStackTrace();
            } catch (NullPointerException error) {
                error.printStackTrace();
            } catch (StackOverflowError error) {
                error.printStackTrace();
            } catch (IllegalArgumentException error) {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Unable to share the card", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Facebook app is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void Instagram(View view) {
        Intent intent;
        if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),
                    "com.velvebex.internetspeedtest.provider", new File(SavedCard.path)));
            intent.setPackage("com.instagram.android");
        } else {
            intent = new Intent("android.intent.action.VIEW");
            // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.instagram.android"));
        }
        startActivity(intent);
    }

    /**
     * Lets the user pick any app that accepts an image. The store link is appended directly after
     * the message text, with nothing between them.
     */
    public void ShareImage(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", "Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!" + "https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(getApplicationContext(),
                "com.velvebex.internetspeedtest.provider", new File(SavedCard.path)));
        // The chooser wraps the intent, so the system picker is shown each time.
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * Returns true only when getPackageInfo finds the package. Flags 0 asks for no extra package
     * details, and a missing package reports false through NameNotFoundException.
     */
    public final boolean isPackageInstalled(Context context, String packageName)
    {
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        wallpaperButton = findViewById(R.id.wallpaper);
        shareButton = findViewById(R.id.multiple);
        // Uses the layout id "priview" exactly as it is spelled in the layout.
        previewImage = findViewById(R.id.priview);

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        float pixel = getResources().getDisplayMetrics().density;
        Bitmap finalBitmap = BitmapFactory.decodeFile(SavedCard.path);

        try
        {
            // Any exception while setting the preview is printed and swallowed, so the screen
            // still opens and the buttons still work.
            previewImage.setImageBitmap(SavedCard.bitmap);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only onAdLoaded() changes the ad view, making it visible. onAdFailedToLoad(int) does
        // nothing, so the view otherwise keeps its layout visibility.
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                adView.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
            }
        });
        // Every click opens the chooser, then blocks further clicks for 3000 ms.
        shareButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ShareImage(view);
                // Disabled only after ShareImage returns normally. If ShareImage throws, the
                // button stays clickable.
                shareButton.setClickable(false);
                // The no-argument Handler uses the looper of the calling thread. Here that is the
                // main thread, because click callbacks run on it, so the Runnable may touch the
                // button.
                new Handler().postDelayed(new Runnable()
                {
                    public void run()
                    {
                        shareButton.setClickable(true);
                    }
                }, 3000L);
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Instagram(view);
            }
        });
        // Uses the same steps and catch list as Facebook(View), with isPackageInstalled doing the
        // install check for com.whatsapp.
        wallpaperButton.setOnClickListener(new View.OnClickListener()
        {
            // Only silences lint API warnings; it does not change behaviour on older versions.
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onClick(View view)
            {
                if (isPackageInstalled(getApplicationContext(), "com.whatsapp"))
                {
                    try
                    {
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!");
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),
                                "com.velvebex.internetspeedtest.provider", new File(SavedCard.path)));
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException error) {
                        error.printStackTrace();
                    } catch (ActivityNotFoundException error) {
                        error.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Unable to share the card", Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException error) {
                        error.printStackTrace();
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    } catch (StackOverflowError error) {
                        error.printStackTrace();
                    } catch (IllegalArgumentException error) {
                        error.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Unable to share the card", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Whatsapp app is not installed", Toast.LENGTH_SHORT).show();
                }

            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                Facebook(view);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        // This title is set before setSupportActionBar and then cleared through the action bar, so
        // the app_name title does not show.
        toolbar.setTitle(R.string.app_name);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // Must run before getSupportActionBar, which returns the action bar of this toolbar only
        // once it is installed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // ActionBar.setElevation takes pixels, so this is 25 px whatever the screen density.
            actionBar.setElevation(25.0F);
        }
    }

    /**
     * Returning true makes the inflated menu_main items show.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public void onDestroy()
    {
        // Both calls only ask the runtime to run finalizers and collect garbage. They block until
        // they return, before the superclass teardown.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Each matched item is handled here, and the branches then fall through to the superclass
     * result instead of returning true, except for home, which returns true.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            try {
                // Any exception from the back navigation is printed and swallowed.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            String shareBody = "Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!"
                    + "https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest";
            // Plain-text share of the message and store link, with no card attached.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Sent without a chooser and outside a try, so the system picks the target or shows
            // its resolver, and ActivityNotFoundException is not handled here.
            startActivity(sharingIntent);

        } else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            // ACTION_VIEW on an https URI may open a store app or a browser; the toast appears
            // only when no activity can handle it.
            Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarketIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");

            // The same pattern opens this app's own store listing.
            Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarketIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else
        {
            return super.onOptionsItemSelected(item);
        }
        // Reached by the share_app, moreapp and rate_us branches.
        return super.onOptionsItemSelected(item);
    }
}
