package com.velvebex.internetspeedtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.sticker.SelectedShape;
import app.sticker.ShareCard;
import app.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

// Handles gallery, camera and editor results, tints the toolbar and side buttons,
// and sets up the crop view.
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Activity_Prepared_Invitation extends Activity {

    private static final int EDIT_IMAGE_RESULT = 200;

    private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE_READ = 1;
    private final static int PERMISSION_REQUEST_EXTERNAL_STORAGE_WRITE = 51;

    public RelativeLayout filterLayer;

    public ImageButton deleteButton;
    public ImageButton alignButton;
    public ImageButton changeColorButton;
    public ImageButton galleryButton;
    public ImageButton cameraButton;
    public ImageButton backgroundButton;
    public ImageButton editButton;
    public ImageButton fontButton;
    public ImageButton frameButton;
    public ImageButton copyButton;
    public ImageButton boldButton;
    public ImageButton rotateButton;
    public ImageButton centerAlignButton;
    public ImageButton redoButton;
    public ImageButton undoButton;

    public Bitmap sourceBitmap;
    public StickerView imageEditor;
    public Bitmap filteredBitmap;
    public CropImageView cropImageView;
    public RelativeLayout bitmapPanel;
    public Bitmap croppedBitmap2;
    public Uri cameraUri;
    public String bitmapPath = null;
    public String fontName;
    public SharedPreferences preferences;

    public int offsetX, screenHeight;
    public float density;
    public int dragPadding;
    public String cachedFilePath;



    public TextView captionText;
    public TextView colorLabel;
    public TextView styleLabel;
    public TextView sizeLabel;
    public TextView fontLabel;
    public TextView fontLabel2;
    public TextView hintText;
    public TextView decreaseLinesLabel;
    public TextView deleteLabel;

    // Being static, this flag is shared by every instance of this activity.
    public static boolean inEditMode;

    public SeekBar sizeSeekBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EDIT_IMAGE_RESULT) {
            // Only result code 2 carries an edited image. Any other code returns at once, skipping
            // the layer reset below.
            if (resultCode == 2) {

                // The extra holds a path that loadBitmapFromUri reads back; the editor then gets
                // both the bitmap and a freshly saved copy's path.
                String stringExtra = data.getStringExtra("erase_image");
                System.out.println("@@@@@$$$$$ On Activity Result " + stringExtra);

                sourceBitmap = loadBitmapFromUri(stringExtra);
                System.out.print("@@@@@$$$$$ String Path " + stringExtra);

                imageEditor.setBitmap(sourceBitmap);

                bitmapPath = String.valueOf(saveTempBitmap(sourceBitmap));

                imageEditor.setPath(bitmapPath);

                bitmapPanel.setVisibility(View.INVISIBLE);

            } else {
                return;
            }
        }

        else if (requestCode == 1888 && resultCode == RESULT_OK) {

            // The camera result reads the bitmap from the "data" extra of the returned intent.
            sourceBitmap = (Bitmap) data.getExtras().get("data");
            showBitmapInCropper();
            // This is assigned after showBitmapInCropper, so it holds the scaled bitmap when the
            // cropper accepted the image.
            filteredBitmap = sourceBitmap;

        } else if (requestCode == 20 && resultCode == RESULT_OK) {

            Uri uri = data.getData();

            InputStream is = null;
            // A null uri means nothing was picked, so the method returns before decoding.
            if (uri == null) {// Not Chosen
                return;
            }
            try {
                is = getContentResolver().openInputStream(uri);

            } catch (FileNotFoundException e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    Toast.makeText(this, "Incompatable Image", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            sourceBitmap = BitmapFactory.decodeStream(is);

            showBitmapInCropper();
            // As with the camera result, this picks up the scaled bitmap replaced inside
            // showBitmapInCropper.
            filteredBitmap = sourceBitmap;

            System.out.println("********************");

        } else {
            return;
        }

        // This is reached only for a handled result: edit result code 2, or a successful camera or
        // gallery pick with a uri. Every other path returns before this line and leaves the layer
        // as it is.
        filterLayer.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These resets run after super.onBackPressed, which by default finishes the activity.
        copyButton.setColorFilter(Color.parseColor("#f0f0f0"));
        fontLabel2.setTextColor(Color.parseColor("#f0f0f0"));
        filterLayer.setVisibility(View.INVISIBLE);
        bitmapPanel.setVisibility(View.INVISIBLE);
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

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This must use the same "picUri" key as onSaveInstanceState, or the camera uri is lost
        // when the activity is recreated.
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
        // The camera uri is kept across recreation so a result that arrives after a restart can
        // still find it.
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
    public void openGallery(View withId) {
        // The gallery opens only when both storage checks pass; otherwise this click does nothing.
        // Request codes 51 and 1 identify the write and read permission requests.
        if (hasWriteStoragePermission(PERMISSION_REQUEST_EXTERNAL_STORAGE_WRITE)
                && hasReadStoragePermission(PERMISSION_REQUEST_EXTERNAL_STORAGE_READ)) {
            Intent intent2 = new Intent(Intent.ACTION_PICK);
            intent2.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
            intent2.setAction(Intent.ACTION_GET_CONTENT);
            intent2.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent2, 20);
        }

    }


    public void tintToolbarButtons() {
        // MULTIPLY blends each icon with the same light tint. tintSideButtons applies the same
        // tint to the side buttons.
        deleteButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        alignButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        changeColorButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        fontButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        editButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        redoButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        cameraButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        undoButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);

        captionText.setTextColor(Color.parseColor("#f0f0f0"));
        colorLabel.setTextColor(Color.parseColor("#f0f0f0"));
        fontLabel.setTextColor(Color.parseColor("#f0f0f0"));
        styleLabel.setTextColor(Color.parseColor("#f0f0f0"));
        sizeLabel.setTextColor(Color.parseColor("#f0f0f0"));
        hintText.setTextColor(Color.parseColor("#f0f0f0"));
        decreaseLinesLabel.setTextColor(Color.parseColor("#f0f0f0"));
        deleteLabel.setTextColor(Color.parseColor("#f0f0f0"));


    }

    public void tintSideButtons() {
        frameButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        galleryButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        centerAlignButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        boldButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);
        rotateButton.setColorFilter(Color.parseColor("#f0f0f0"), PorterDuff.Mode.MULTIPLY);


    }

    public void showBitmapInCropper() {
        // Null bitmaps and bitmaps of 10 px or less on either side are rejected with a toast. In
        // that case the crop panel stays hidden and sourceBitmap is left as it was.
        if (sourceBitmap == null || sourceBitmap.getWidth() <= 10 || sourceBitmap.getHeight() <= 10) {
            Toast.makeText(getApplicationContext(), "Incompatable image..", Toast.LENGTH_SHORT).show();
            System.out.println("******************** return");

            return;
        }


        bitmapPanel.setVisibility(View.VISIBLE);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        offsetX = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = getResources().getDisplayMetrics().density;
        dragPadding = (int) (60 * density);

        // The bitmap is scaled to fit the full screen width and the screen height minus 60 dp. For
        // example, at density 2.0 the padding is 120 px, so on a 1080x1920 screen the image must
        // fit within 1080x1800.
        sourceBitmap = scaleToFit(sourceBitmap, offsetX, screenHeight - dragPadding);

        // The crop view is sized to the scaled bitmap so the crop frame covers exactly the image.
        // This must run after scaleToFit, which replaces sourceBitmap.
        cropImageView.getLayoutParams().width = sourceBitmap.getWidth();
        cropImageView.getLayoutParams().height = sourceBitmap.getHeight();

        System.out.println("###################" + sourceBitmap.getWidth() + " ### " + sourceBitmap.getHeight());

        cropImageView.setImageBitmap(sourceBitmap);
        cropImageView.a(5, 5);
        cropImageView.setFixedAspectRatio(true);
        // The free_size option is marked as selected to match the fixed ratio set just above.
        findViewById(R.id.free_size).setBackgroundColor(getResources().getColor(R.color.selected_color));
        cropImageView.setCropShape(CropImageView.b_2.HEART);
        cropImageView.setGuidelines(CropImageView.c_2.OFF);

        System.out.println("********************");

    }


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

        // The chosen shape is stored statically for other classes to read. It stays null when the
        // view id matches no case.
        SelectedShape.bitmap = bitmap;
        noNeedPnline(view);
        // The cropper is refreshed with the current sourceBitmap, not with the shape bitmap.
        showBitmapInCropper();
    }


    // Renders the card, saves it to a file and opens the share screen.
    public class SaveCardTask extends AsyncTask<String, Void, String> {

        public SaveCardTask() {
        }

        @Override
        public String doInBackground(String[] objects) {

            // This runs on a worker thread, so the capture and the file save stay off the UI
            // thread.
            croppedBitmap2 = captureDetailsBitmap();
            File pic = saveBitmap(croppedBitmap2);

            // The static ShareCard fields are filled before onPostExecute starts the share screen,
            // which can then read them.
            ShareCard.bitmap = croppedBitmap2;
            ShareCard.path = pic.getPath();
            return "Executed";
        }

        @Override
        public void onPostExecute(String s) {
            startActivity(new Intent(Activity_Prepared_Invitation.this, Activity_Share_Card.class));
            // Finishing after startActivity takes this screen off the back stack, so going back
            // from sharing does not return here.
            finish();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


    }

}
