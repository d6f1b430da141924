/*
 * Runs the app's start screen. On creation it asks for storage write and read permission on API 23
 * and later, wires buttons for the creations list, the store listing, a privacy page and a share
 * sheet, and starts loading a native ad, a banner and an interstitial. openApps launches the card
 * category screen and then shows the interstitial if one has loaded; closing it runs
 * proceedAfterAd and then onInterstitialClosed. Back presses and the home item open a three-button
 * dialog instead of finishing. An image returned for request code 20 is decoded, fitted to the
 * screen by scaleBitmap and placed in cropImageView, while picUri is kept across recreation
 * through the saved-state bundle.
 */
package com.velvebex.internetspeedtest;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.velvebex.internetspeedtest.mycreation.Creation_Category_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;

import app.util.Utils;
import app.sticker.RateDismissListener;
import app.sticker.DisableRateListener;
import app.sticker.CloseAppListener;
import app.sticker.NativeAdListener;
import app.sticker.AdFailureListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Activity_Launch extends AppCompatActivity {
	/**
	 * Bound to the front_screen view in onCreate.
	 */
	public ImageView frontScreen;
	/**
	 * Holds the picked image after onActivityResult decodes it and fits it to the screen; it stays
	 * null until a decode succeeds.
	 */
	public Bitmap bitmap = null;
	/**
	 * Only written by onRestoreInstanceState and stored by onSaveInstanceState, under the key
	 * "picUri"; a null value round-trips as null.
	 */
	public Uri picUri = null;
	/**
	 * Set in the constructor so the activity can pass itself wherever a Context is expected; it is
	 * read only after super.onCreate, once the activity is attached.
	 */
	public Context context;
	public RelativeLayout cropContainer;
	public ImageButton rateAppButton, shareButton, privacyButton;
	public RelativeLayout myCreationLayout;
	public CropImageView cropImageView;
	/**
	 * Bound to the llnative container in onCreate.
	 */
	public LinearLayout nativeAdLayout;
	/**
	 * Banner view; only the onAdLoaded callback makes it VISIBLE, so a failed load leaves whatever
	 * visibility the layout gave it.
	 */
	public AdView adView;
	/**
	 * Created and loaded in onCreate and shown from openApps once isLoaded reports true.
	 */
	public InterstitialAd interstitialAd;
	public UnifiedNativeAd currentNativeAd;

	public Activity_Launch() {
		context = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				// The request is made only while the permission is missing, on API 23 and later,
				// where runtime permissions exist.
				if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
					// Request code 51 is the only code that onRequestPermissionsResult acts on, so
					// the write result decides whether the storage snackbar appears.
					requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 51);
				}
			} catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
				arrayIndexOutOfBoundsException.printStackTrace();
			} catch (ActivityNotFoundException activityNotFoundException) {
				activityNotFoundException.printStackTrace();
			} catch (Resources.NotFoundException notFoundException) {
				notFoundException.printStackTrace();
			} catch (NullPointerException nullPointerException) {
				nullPointerException.printStackTrace();
			} catch (StackOverflowError stackOverflowError) {
				stackOverflowError.printStackTrace();
			} catch (IllegalArgumentException illegalArgumentException) {
				illegalArgumentException.printStackTrace();
			}
		}
		// The read permission is checked on its own, so on a fresh install two permission requests
		// can be issued one after the other.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
					try {
						// Request code 1 matches no branch in onRequestPermissionsResult, so the
						// outcome of this request gets no special handling.
						requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
					} catch (OutOfMemoryError outOfMemoryError2) {
						outOfMemoryError2.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException2) {
						arrayIndexOutOfBoundsException2.printStackTrace();
					} catch (ActivityNotFoundException activityNotFoundException2) {
						activityNotFoundException2.printStackTrace();
					} catch (Resources.NotFoundException notFoundException2) {
						notFoundException2.printStackTrace();
					} catch (NullPointerException nullPointerException2) {
						nullPointerException2.printStackTrace();
					} catch (StackOverflowError stackOverflowError2) {
						stackOverflowError2.printStackTrace();
					} catch (IllegalArgumentException illegalArgumentException2) {
						illegalArgumentException2.printStackTrace();
					}
				}
			} catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
				arrayIndexOutOfBoundsException.printStackTrace();
			} catch (ActivityNotFoundException activityNotFoundException) {
				activityNotFoundException.printStackTrace();
			} catch (Resources.NotFoundException notFoundException) {
				notFoundException.printStackTrace();
			} catch (NullPointerException nullPointerException) {
				nullPointerException.printStackTrace();
			} catch (StackOverflowError stackOverflowError) {
				stackOverflowError.printStackTrace();
			} catch (IllegalArgumentException illegalArgumentException) {
				illegalArgumentException.printStackTrace();
			}
		}
		// Installs a VM policy built with no detections enabled, replacing any earlier one, so
		// StrictMode reports nothing at the VM level for this process.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Typeface.createFromAsset(context.getAssets(), "fonts/VERDANA.ttf");
		ImageButton invitationCardsButton = findViewById(R.id.invitationCards);
		TextView makeCardText = findViewById(R.id.makeurcard);
		myCreationLayout = findViewById(R.id.mycrebt);
		// Tapping the creations area opens Creation_Category_Activity on top of this screen.
		myCreationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity_Launch activity = Activity_Launch.this;
				activity.startActivity(new Intent(activity, Creation_Category_Activity.class));
			}
		});
		rateAppButton = findViewById(R.id.rateapp);
		rateAppButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A VIEW intent on the store listing link lets whichever app claims that link open
				// it.
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest"));
				try {
					Activity_Launch.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Activity_Launch.this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
				}
			}
		});
		privacyButton = findViewById(R.id.privacy);
		privacyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-policy"));
				try {
					Activity_Launch.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Activity_Launch.this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
				}
			}
		});
		shareButton = findViewById(R.id.shareapp);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Utils.concatStrings joins the promotional message and the store link into the
				// single text extra sent below.
				String shareText = Utils.concatStrings("Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!", "https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.SEND");
				intent.setType("text/plain");
				intent.putExtra("android.intent.extra.TEXT", shareText);
				startActivity(intent);
			}
		});
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		float density = getResources().getDisplayMetrics().density;
		Button noButton = findViewById(R.id.no);
		frontScreen = findViewById(R.id.front_screen);
		this.nativeAdLayout = findViewById(R.id.llnative);
		String nativeAdUnitId = getString(R.string.ad_id_native);
		// The ad loader is set up before the toolbar and banner, with its listeners attached one by
		// one.
		AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, nativeAdUnitId);
		adLoaderBuilder.forUnifiedNativeAd(new NativeAdListener(this));
		adLoaderBuilder.withAdListener(new AdFailureListener(this));
		AdLoader adLoader = adLoaderBuilder.build();
		// One request is issued per onCreate, so a recreated activity asks for a fresh native ad.
		adLoader.loadAd(new AdRequest.Builder().build());

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.app_name);
		setSupportActionBar(toolbar);
		// After setSupportActionBar the action bar wraps this toolbar, so getSupportActionBar is
		// non-null here and setting its title to null blanks the title that was set on the toolbar
		// just before.
		getSupportActionBar().setTitle(null);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		// View elevation exists only from API 21, so older devices skip the shadow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(25.0f);
		}
		this.adView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		this.adView.loadAd(adRequest);
		// onAdFailedToLoad is left empty, so a failed banner load shows nothing and is not
		// retried.
		this.adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLoaded() {
				Activity_Launch.this.adView.setVisibility(View.VISIBLE);
			}
		});
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		// Closing the interstitial goes through the static proceedAfterAd, which calls
		// onInterstitialClosed on this activity.
		this.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Activity_Launch.proceedAfterAd(Activity_Launch.this);
			}
		});
		// On an InterstitialAd that was just built both checks are false, so the load always runs
		// here; the guard only prevents a second request while one is pending or done.
		if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the write-permission request, code 51, is handled; any other code returns without
		// action.
		if (requestCode == 51) {
			try {
				// If the request was cancelled, grantResults is empty and this read throws
				// ArrayIndexOutOfBoundsException, which the outer catch prints before the method
				// returns.
				int grantResult = grantResults[0];
				try {
					if (grantResult == PackageManager.PERMISSION_GRANTED) {
						Environment.getExternalStorageDirectory().canWrite();
					} else {
						// A Handler made on the main thread runs the delayed dismiss below on the
						// UI thread, where the snackbar must be touched.
						final Handler handler = new Handler();
						handler.removeMessages(0);
						// The snackbar is created with an indefinite duration. The delayed
						// Runnable below dismisses it after 2000 ms, so it never stays up longer
						// than that.
						final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE);
						// The ENABLE action opens this app's system details page, where the user
						// can grant storage access by hand.
						snackbar.setAction("ENABLE", new View.OnClickListener() {
							@Override
							public void onClick(final View view) {
								final Intent intent = new Intent();
								intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
								intent.addCategory("android.intent.category.DEFAULT");
								// The data URI has the form "package:" followed by this app's
								// package name, which tells the settings screen which app to show.
								intent.setData(Uri.parse(Utils.newStringBuilder("package:").append(getPackageName()).toString()));
								// NEW_TASK starts settings in its own task, NO_HISTORY drops it
								// once the user leaves, and EXCLUDE_FROM_RECENTS keeps it out of
								// the recents list.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
								startActivity(intent);
							}
						});
						snackbar.setActionTextColor(Color.RED);
						((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
						snackbar.show();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								snackbar.dismiss();
							}
						}, 2000L);
					}
				} catch (final OutOfMemoryError outOfMemoryError) {
					outOfMemoryError.printStackTrace();
				} catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
					arrayIndexOutOfBoundsException.printStackTrace();
				} catch (final ActivityNotFoundException activityNotFoundException) {
					activityNotFoundException.printStackTrace();
				} catch (final Resources.NotFoundException notFoundException) {
					notFoundException.printStackTrace();
				} catch (final NullPointerException nullPointerException) {
					nullPointerException.printStackTrace();
				} catch (final StackOverflowError stackOverflowError) {
					stackOverflowError.printStackTrace();
				} catch (final IllegalArgumentException illegalArgumentException) {
					illegalArgumentException.printStackTrace();
				}
			} catch (final OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
			} catch (final ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
				arrayIndexOutOfBoundsException.printStackTrace();
			} catch (final ActivityNotFoundException activityNotFoundException) {
				activityNotFoundException.printStackTrace();
			} catch (final Resources.NotFoundException notFoundException) {
				notFoundException.printStackTrace();
			} catch (final NullPointerException nullPointerException) {
				nullPointerException.printStackTrace();
			} catch (final StackOverflowError stackOverflowError) {
				stackOverflowError.printStackTrace();
			} catch (final IllegalArgumentException illegalArgumentException) {
				illegalArgumentException.printStackTrace();
			}
		}
	}

	/**
	 * Launches the card category screen first, then disables startLayout so repeated taps cannot
	 * launch it again until onResume re-enables it. The interstitial is shown only if a load has
	 * already finished; otherwise navigation goes ahead with no ad.
	 */
	public void openApps(View view) {
		startActivity(new Intent(this, Activity_Card_Category.class));
		findViewById(R.id.startLayout).setClickable(false);
		if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		}
	}

	/**
	 * Pass an Activity context. The intent carries no NEW_TASK flag, and no
	 * ActivityNotFoundException is caught here, so a missing store app propagates to the caller.
	 */
	public static void openStoreListing(Context context) {
		context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest")));
	}

	/**
	 * Static bridge used by the interstitial's close listener to reach this activity's
	 * onInterstitialClosed.
	 */
	public static void proceedAfterAd(Activity_Launch activity) {
		activity.onInterstitialClosed();
	}

	/**
	 * Builds an email SEND intent with one recipient, an empty CC, a fixed subject and a body
	 * listing the Android release, app version name, brand, model and manufacturer. The
	 * message/rfc822 type limits the chooser to email-capable apps. A failed package lookup or a
	 * failure to start the chooser is caught and logged under "OpenFeedback", and nothing is sent.
	 */
	public static void sendFeedbackEmail(Context context) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@developer.example"});
		intent.putExtra("android.intent.extra.CC", "");
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			intent.putExtra("android.intent.extra.SUBJECT", "Feedback for Invitation Card Maker: ");
			intent.putExtra("android.intent.extra.TEXT", "\n\n----------------------------------\n Device OS: Android \n Device OS version: " + Build.VERSION.RELEASE + "\n App Version: " + versionName + "\n Device Brand: " + Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER);
			intent.setType("message/rfc822");
			context.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
		} catch (Exception e) {
			Log.d("OpenFeedback", e.getMessage());
		}
	}

	/**
	 * Scales the bitmap to fit inside a maxWidth-by-maxHeight box while keeping its aspect ratio.
	 * The smaller of the two ratios wins, so one side matches the box and the other fits within
	 * it. For example, 2000x1000 into 1080x1920 gives ratios 0.54 and 1.92, so the result is
	 * 1080x540. If the size already equals the box, it keeps its size. The results are truncated
	 * to int.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float newWidth = (float) maxWidth;
		float newHeight = (float) maxHeight;
		if (!(height == maxHeight && width == maxWidth)) {
			float widthRatio = newWidth / ((float) width);
			float scale = newHeight / ((float) height);
			if (widthRatio < scale) {
				scale = widthRatio;
			}
			newWidth = ((float) width) * scale;
			newHeight = scale * ((float) height);
		}
		// Passing true asks for bilinear filtering, which smooths the pixels when the size
		// changes.
		return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
	}

	public final void onInterstitialClosed() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 20 is handled; a cancelled pick or any other code
		// leaves bitmap unchanged.
		if (requestCode == 20 && resultCode == RESULT_OK) {
			Uri imageUri = data.getData();
			if (imageUri != null) {
				InputStream inputStream = null;
				try {
					// If opening fails the stream stays null; decodeStream then returns null and
					// the display branch below is skipped.
					inputStream = getContentResolver().openInputStream(imageUri);
				} catch (FileNotFoundException e) {
					try {
						e.printStackTrace();
					} catch (Exception ex) {
						return;
					}
				}
				this.bitmap = BitmapFactory.decodeStream(inputStream);
				// The stream is closed right after decoding and before any view work, so a later
				// exception cannot leave it open.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (this.bitmap != null) {
					try {
						this.cropContainer.setVisibility(View.VISIBLE);
						DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
						// Fits the image to the screen box. For example, a 4000x3000 photo on a
						// 1080x2340 screen gets ratios 0.27 and 0.78; the smaller one wins, which
						// gives 1080x810.
						this.bitmap = scaleBitmap(this.bitmap, displayMetrics.widthPixels, displayMetrics.heightPixels);
						// The crop view's layout size is set to the scaled bitmap's exact size, so
						// the view and the image match pixel for pixel.
						this.cropImageView.getLayoutParams().width = this.bitmap.getWidth();
						this.cropImageView.getLayoutParams().height = this.bitmap.getHeight();
						int width = this.bitmap.getWidth();
						int height = this.bitmap.getHeight();
						StringBuilder sb = new StringBuilder();
						sb.append("###################");
						sb.append(width);
						sb.append(" ### ");
						sb.append(height);
						System.out.println(sb.toString());
						this.cropImageView.setImageBitmap(this.bitmap);
						this.cropImageView.setAspectRatio(5, 5);
						this.cropImageView.setFixedAspectRatio(false);
					} catch (OutOfMemoryError outOfMemoryError) {
						outOfMemoryError.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
						arrayIndexOutOfBoundsException.printStackTrace();
					} catch (ActivityNotFoundException activityNotFoundException) {
						activityNotFoundException.printStackTrace();
					} catch (Resources.NotFoundException notFoundException) {
						notFoundException.printStackTrace();
					} catch (NullPointerException nullPointerException) {
						nullPointerException.printStackTrace();
					} catch (StackOverflowError stackOverflowError) {
						stackOverflowError.printStackTrace();
					} catch (IllegalArgumentException illegalArgumentException) {
						illegalArgumentException.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu_main items appear in the toolbar.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * super is never called, so back never finishes the activity directly. The dialog's rate,
	 * feedback and ask-later buttons hand control to RateDismissListener, DisableRateListener and
	 * CloseAppListener, each built with this activity; labels, title and message come from string
	 * resources.
	 */
	@Override
	public void onBackPressed() {
		String title = getString(R.string.app_name);
		String message = getString(R.string.rate_app_message);
		new AlertDialog.Builder(this).setPositiveButton(getString(R.string.dialog_app_rate), new RateDismissListener(this)).setNegativeButton(getString(R.string.dialog_your_feedback), new DisableRateListener(this)).setNeutralButton(getString(R.string.dialog_ask_later), new CloseAppListener(this)).setMessage(message).setTitle(title).create().show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// The home item reuses the back dialog and is the only branch that returns true directly;
		// the other handled items fall through to super's result at the end.
		if (item.getItemId() == android.R.id.home) {
			try {
				onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else if (item.getItemId() == R.id.share_app) {
			String shareText = Utils.concatStrings("Hey! Check Out Invitation Card Maker;Invitation Card Maker app to create beautiful Invitations / ecards with minimum effor!", "https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");
			intent = new Intent();
			intent.setAction("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.TEXT", shareText);
			startActivity(intent);
		} else {
		    if (item.getItemId() == R.id.moreapp) {
                // Opens the developer's page on the store; the single try below covers both store
                // links.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else {
                if (item.getItemId() == R.id.rate_us) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.velvebex.internetspeedtest");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                } else {
                    return super.onOptionsItemSelected(item);
                }
            }
            // A missing store app produces a toast rather than an exception.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onRestoreInstanceState.
		outState.putParcelable("picUri", this.picUri);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The framework calls this only when a saved bundle exists, so savedInstanceState is
		// non-null here.
		this.picUri = savedInstanceState.getParcelable("picUri");
	}

	@Override
	public void onResume() {
		// Undoes the setClickable(false) from openApps, so returning to this screen allows another
		// tap on startLayout.
		findViewById(R.id.startLayout).setClickable(true);
		super.onResume();
	}

	/**
	 * Binds each asset view first and fills it, then attaches the ad. Hidden text assets use
	 * INVISIBLE, so their layout space stays. The icon uses GONE, so its space collapses.
	 */
	public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
		// Each id must exist in the ad layout with the type the casts below expect (MediaView,
		// TextView, Button, ImageView, RatingBar), or a cast throws ClassCastException.
		unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
		unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
		unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
		unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
		unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
		unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
		unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
		unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
		unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
		((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
		if (nativeAd.getBody() == null) {
			unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
		}
		if (nativeAd.getCallToAction() == null) {
			unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}
		if (nativeAd.getIcon() == null) {
			unifiedNativeAdView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getPrice() == null) {
			unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
		}
		if (nativeAd.getStore() == null) {
			unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
		}
		if (nativeAd.getStarRating() == null) {
			unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getAdvertiser() == null) {
			unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
		}
		// Called last, after every asset view is bound and filled, so the ad is attached to views
		// that are already complete.
		unifiedNativeAdView.setNativeAd(nativeAd);
	}

}
