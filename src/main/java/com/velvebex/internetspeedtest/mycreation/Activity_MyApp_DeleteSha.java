/*
 * Shows the image whose path arrives in the "ImagePath" intent extra and offers several ways to
 * share it. Three buttons each send an ACTION_SEND image intent limited to one fixed package,
 * after isAppInstalled confirms that package exists. A fourth button opens a general chooser
 * through shareImage. The static helpers take the activity as a parameter and read its imagePath
 * field, so they depend on onCreate having set it first. The toolbar menu offers sharing a text
 * link to the app, opening a store page, or going back.
 */
package com.velvebex.internetspeedtest.mycreation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.velvebex.internetspeedtest.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Activity_MyApp_DeleteSha extends AppCompatActivity {
    public ImageView previewImage;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView multipleButton;
    /**
     * Set once in onCreate from the intent extra and read by every share route, which wraps it
     * with Uri.fromFile; it is null when the extra is missing.
     */
    public String imagePath;
    public AdView adView;

    /**
     * Bound to the view with id wallpaper; unlike the other targets, its share logic is written
     * inline in onCreate rather than in a static helper.
     */
    public ImageView whatsappButton;

    /**
     * Static entry point used by the multiple button; it only forwards to the instance method
     * shareImage.
     */
    public static void shareViaChooser(Activity_MyApp_DeleteSha activity) {
        activity.shareImage();
    }

    /**
     * Static wrapper that returns whatever isAppInstalled reports for the given package name.
     */
    public static boolean checkAppInstalled(Activity_MyApp_DeleteSha activity, String packageName) {
        return activity.isAppInstalled(packageName);
    }

    /**
     * Builds a send intent carrying the text and the image file, restricts it to the fixed
     * package, and launches it through a chooser. The toast at the end appears both when the
     * package is absent and when any of the caught throwables interrupts the launch, because only
     * a successful startActivity reaches the return.
     */
    public static void shareToFacebook(Activity_MyApp_DeleteSha activity) {
        if (activity.isAppInstalled("com.facebook.katana")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text");
                // The message joins two sentences with ";" and then appends the store link
                // directly after the exclamation mark, with no space between them.
                intent.putExtra("android.intent.extra.TEXT", "Hey! Check Out Invitation Card Maker" + ";" + "Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!" + "https://play.google.com/store/apps/details?id=com.example.cardmaker");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(activity.imagePath)));
                // This second setType replaces the "text" type set a few lines above, so the
                // intent goes out as image/jpeg.
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // With a package set, only activities in that package can resolve the intent, so
                // the chooser offers at most that app's share targets.
                intent.setPackage("com.facebook.katana");
                activity.startActivity(Intent.createChooser(intent, "send"));
                // Returning here skips the toast; it is reached only when startActivity did not
                // throw.
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
    }

    /**
     * Same flow as shareToFacebook with a different target package: it shares on success and shows
     * the long toast on absence or on any caught throwable.
     */
    public static void shareToInstagram(Activity_MyApp_DeleteSha activity) {
        if (activity.isAppInstalled("com.instagram.android")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text");
                intent.putExtra("android.intent.extra.TEXT", "Hey! Check Out Invitation Card Maker" + ";" + "Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!" + "https://play.google.com/store/apps/details?id=com.example.cardmaker");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(activity.imagePath)));
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage("com.instagram.android");
                activity.startActivity(Intent.createChooser(intent, "send"));
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the image path, binds the views and attaches a listener to each share button. It then
     * loads the banner, shows the preview and configures the toolbar. The listeners run only after
     * onCreate returns, so imagePath is already assigned when any share route reads it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        PreferenceManager.getDefaultSharedPreferences(this);
        this.imagePath = getIntent().getStringExtra("ImagePath");
        this.previewImage = findViewById(R.id.priview);
        this.whatsappButton = findViewById(R.id.wallpaper);
        this.facebookButton = findViewById(R.id.facebook);
        this.multipleButton = findViewById(R.id.multiple);
        this.instagramButton = findViewById(R.id.instagram);
        // Unlike the two static helpers, a failure during launch here is only logged and shows no
        // toast. The short toast, shown with the application context, appears only when the
        // package is missing. The outer catch logs anything else the inner catches do not cover.
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (Activity_MyApp_DeleteSha.this.isAppInstalled("com.whatsapp")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("text");
                            intent.putExtra("android.intent.extra.TEXT", "Hey! Check Out Invitation Card Maker" + ";" + "Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!" + "https://play.google.com/store/apps/details?id=com.example.cardmaker");
                            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(Activity_MyApp_DeleteSha.this.imagePath)));
                            intent.setType("image/jpeg");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setPackage("com.whatsapp");
                            Activity_MyApp_DeleteSha.this.startActivity(Intent.createChooser(intent, "send"));
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (StackOverflowError e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(Activity_MyApp_DeleteSha.this.getApplicationContext(), "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner becomes visible only from the onAdLoaded() override. The onAdFailedToLoad(int)
        // override ignores the error code, so the view keeps whatever visibility the layout gave it.
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode) {
            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFacebook(Activity_MyApp_DeleteSha.this);
            }
        });
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToInstagram(Activity_MyApp_DeleteSha.this);
            }
        });
        this.multipleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareViaChooser(Activity_MyApp_DeleteSha.this);
            }
        });
        BitmapFactory.decodeFile(this.imagePath);
        // The preview parses the raw path as a Uri, while the share intents convert the same path
        // with Uri.fromFile.
        this.previewImage.setImageURI(Uri.parse(this.imagePath));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        // Clearing the title after the toolbar becomes the support action bar replaces the
        // app_name title that was set just before.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Action bar elevation is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Home triggers the back navigation and returns true. Every other item falls through to the
     * superclass result at the end, even after it has started its own intent.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (menuItem.getItemId() == R.id.share_app) {
            String text = "Hey! Check Out Invitation Card Maker" + ";" + "Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!";
            String url = "https://play.google.com/store/apps/details?id=com.example.cardmaker";
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text + url);
            startActivity(intent);
        } else if (menuItem.getItemId() != R.id.moreapp) {
            if (menuItem.getItemId() == R.id.rate_us) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.cardmaker");
                Intent rateIntent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            Intent moreAppsIntent = new Intent("android.intent.action.VIEW", uri);
            try {
                startActivity(moreAppsIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false. Any successful lookup counts as installed; the GET_ACTIVITIES detail it also
     * requests is never read.
     */
    public final boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void shareImage() {
        Intent intent = new Intent("android.intent.action.SEND");
        Uri uri = Uri.fromFile(new File(this.imagePath));
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        startActivity(Intent.createChooser(intent, "Share image using"));
    }

    public void onBackPressed() {
        super.onBackPressed();
    }



}
