// Stand-in for Matisse's Matisse (obfuscated names: static a(Activity) = from, static a(Intent) = obtainPathResult).
// The picker it opens is a plain stand-in with no gallery (see ui.MatisseActivity); the chosen files come back in
// the result intent under MatisseActivity.EXTRA_RESULT_SELECTION_PATH, where a test hands them in.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    private Matisse() {
    }

    public static SelectionCreator a(Activity activity) {
        return new SelectionCreator(activity);
    }

    /** obtainPathResult: the paths of the chosen files (empty when there are none). */
    public static List<String> a(Intent data) {
        // Null intent or extra gives an empty list here, unlike Matisse.
        ArrayList<String> paths = data == null ? null
                : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
