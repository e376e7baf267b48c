// Stand-in for BGAPhotoPicker's BGAPhotoPreviewActivity (plain stand-in, no image loading): lists the photos handed in
// and marks the current one. IntentBuilder is the real builder; `a` is its obfuscated name (a(String) = previewPhoto,
// a(ArrayList) = previewPhotos, a(int) = currentPosition, a(File) = saveImgDir, a() = build).
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPreviewActivity extends Activity {

    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    static final String EXTRA_SAVE_IMG_DIR = "EXTRA_SAVE_IMG_DIR";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder previewPhoto(String photo) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo);
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder saveImgDir(File saveImgDir) {
            intent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static class a extends IntentBuilder {
        public a(Context context) {
            super(context);
        }

        public a a(String photo) {
            previewPhoto(photo);
            return this;
        }

        public a a(ArrayList<String> photos) {
            previewPhotos(photos);
            return this;
        }

        public a a(int currentPosition) {
            currentPosition(currentPosition);
            return this;
        }

        public a a(File saveImgDir) {
            saveImgDir(saveImgDir);
            return this;
        }

        public Intent a() {
            return build();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        int current = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        // Each photo appears only as its path in a text row, with "> " before the current one,
        // instead of the library's swipeable pages of loaded images. The save directory put in by
        // saveImgDir is never read here, whereas the library uses it to offer saving the shown
        // photo.
        setContentView(PhotoList.create(this, photos, current));
    }

    /** A scrolling list of photo paths with the current one marked (used by the preview screens). */
    static final class PhotoList {
        private PhotoList() {
        }

        static ScrollView create(Context context, ArrayList<String> photos, int current) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            int count = photos == null ? 0 : photos.size();
            TextView header = new TextView(context);
            header.setText(count == 0 ? "0/0" : (Math.min(Math.max(current, 0), count - 1) + 1) + "/" + count);
            list.addView(header);
            for (int i = 0; i < count; i++) {
                TextView row = new TextView(context);
                row.setText((i == current ? "> " : "  ") + photos.get(i));
                list.addView(row);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            return scroll;
        }
    }
}
