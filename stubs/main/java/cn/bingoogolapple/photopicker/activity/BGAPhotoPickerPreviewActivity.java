// Stand-in for BGAPhotoPicker's BGAPhotoPickerPreviewActivity (plain stand-in, no image loading): lists the photos
// handed in and returns the selected photos unchanged (RESULT_OK) when it closes. Builder `a` (obfuscated
// IntentBuilder): b(ArrayList) = previewPhotos, a(ArrayList) = selectedPhotos, a(int) = maxChooseCount,
// b(int) = currentPosition, a(boolean) = isFromTakePhoto, a() = build; static a(Intent) = getSelectedPhotos.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {

    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    public static class a {
        private final Intent intent;

        public a(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public a b(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public a a(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public a a(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public a b(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public a a(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent a() {
            return intent;
        }
    }

    /** getSelectedPhotos: the photos in a result intent (empty when there are none). */
    public static ArrayList<String> a(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> previews = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        ArrayList<String> selected = a(getIntent());
        int current = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        // Paths show as plain text rows, unlike BGAPhotoPicker, which shows the images in a
        // swipeable pager where the selection can be changed.
        setContentView(BGAPhotoPreviewActivity.PhotoList.create(this, previews, current));
        // Nothing can be changed here, so the selection goes back as it came.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
    }
}
