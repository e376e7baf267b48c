// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity (plain stand-in: no camera or gallery, so it returns no photos;
// it finishes at once with RESULT_CANCELED). Builder `a` (obfuscated IntentBuilder): a(File) = cameraFileDir,
// a(int) = maxChooseCount, a(ArrayList) = selectedPhotos, a(boolean) = pauseOnScroll, a() = build;
// static a(Intent) = getSelectedPhotos.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {

    static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    public static class a {
        private final Intent intent;

        public a(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public a a(File cameraFileDir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public a a(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public a a(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public a a(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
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
        // No camera or gallery here: nothing can be picked.
        setResult(RESULT_CANCELED, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<String>()));
        // Unlike BGAPhotoPicker's picker, which shows the gallery for choosing, this closes before
        // anything is shown, so callers always get an empty result.
        finish();
    }
}
