package com.velvebex.internetspeedtest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.sticker.EraserView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Erases parts of the image given in the "image_Uri" extra: by colour (auto), along the finger
 * (manual), or not at all while panning and zooming (move). Done returns result code 2 with the
 * Uri of the erased PNG in "erase_image".
 */
public class Activity_Eraser extends Activity {

    /**
     * The eraser mode read by EraserView. Exactly one of the three is true.
     */
    public static boolean isAutoMode, isManualMode, isMoveMode;

    /**
     * The control panels EraserView hides while a finger is down.
     */
    public static View drawControls, autoControls;

    public EraserView eraserView;
    public FrameLayout eraserContainer;
    public SeekBar thresholdSeekBar, brushSeekBar, offsetSeekBar;
    public Button autoButton, manualButton, moveButton, undoButton, redoButton, doneButton;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);

        // EraserView keeps its auto-mode history in this folder.
        new File(Environment.getExternalStorageDirectory() + "/Temp").mkdirs();

        eraserContainer = findViewById(R.id.eraser_container);
        drawControls = findViewById(R.id.draw_controls);
        autoControls = findViewById(R.id.auto_controls);
        thresholdSeekBar = findViewById(R.id.threshold_seekBar);
        brushSeekBar = findViewById(R.id.brush_seekBar);
        offsetSeekBar = findViewById(R.id.offset_seekBar);
        autoButton = findViewById(R.id.auto_button);
        manualButton = findViewById(R.id.manual_button);
        moveButton = findViewById(R.id.move_button);
        undoButton = findViewById(R.id.undo_button);
        redoButton = findViewById(R.id.redo_button);
        doneButton = findViewById(R.id.done_button);

        Uri imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(imageStream);

        eraserView = new EraserView(this, bitmap);
        eraserContainer.addView(eraserView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setMode(false, true, false);

        // The image is fitted to the view's size, which is known only after layout.
        eraserView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        eraserView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // A separate mutable copy of the image.
                        eraserView.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                        return true;
                    }
                });

        autoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(true, false, false);
            }
        });
        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(false, true, false);
            }
        });
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(false, false, true);
            }
        });

        thresholdSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserView.sethresoldSize(progress);
            }
        });
        brushSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserView.setBrushSize(progress);
            }
        });
        offsetSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserView.setOffsetDistanceSize(progress);
            }
        });

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserView.undo();
                eraserView.invalidate();
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserView.redo();
                eraserView.invalidate();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = saveResult(eraserView.getErasedBitmap());
                Intent intent = new Intent();
                intent.putExtra("erase_image", Uri.fromFile(file).toString());
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * Switches the eraser mode. The cursor shows only in the two erasing modes.
     */
    public void setMode(boolean auto, boolean manual, boolean move) {
        isAutoMode = auto;
        isManualMode = manual;
        isMoveMode = move;
        eraserView.setbooleanflag_erase(!move);
        eraserView.invalidate();
    }

    /**
     * Writes the erased image as a PNG into the app's Temp folder, where the effects screen keeps
     * its own temporary images.
     */
    public File saveResult(Bitmap result) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Invitation Card Maker/Temp");
        dir.mkdirs();
        File file = new File(dir, String.format("%s_%d.png", "erase", System.currentTimeMillis()));
        try {
            FileOutputStream out = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * A seek bar listener that only reacts to progress changes.
     */
    public abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
