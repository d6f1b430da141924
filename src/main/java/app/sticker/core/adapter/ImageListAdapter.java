package app.sticker.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velvebex.internetspeedtest.R;
import com.velvebex.internetspeedtest.mycreation.Activity_MyApp_DeleteSha;

/**
 * Grid adapter of the saved cards: one thumbnail per file path. Tapping a thumbnail opens the
 * share screen for that file. A null path list gives an empty grid.
 */
public class ImageListAdapter extends BaseAdapter {
    /**
     * Thumbnails are decoded at no less than this size in pixels on their shorter side.
     */
    public static final int THUMBNAIL_SIZE = 256;

    public Context context;
    public String[] imagePaths;

    public ImageListAdapter(Context context, String[] imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths == null ? 0 : imagePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return imagePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        }
        final String imagePath = imagePaths[position];
        ImageView thumbnail = view.findViewById(R.id.image_thumbnail);
        thumbnail.setImageBitmap(decodeThumbnail(imagePath));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_MyApp_DeleteSha.class);
                intent.putExtra("ImagePath", imagePath);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Decodes the file downsampled by a power of two, so a large card does not fill the memory.
     * Returns null when the file is not an image.
     */
    public static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
