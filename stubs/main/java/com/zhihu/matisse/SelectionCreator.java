// Stand-in for Matisse's SelectionCreator, the chain Matisse.a(Activity) returns (obfuscated names: a(Set) = choose,
// a(int) = theme, b(int) = maxSelectable, a(Filter) = addFilter, c(int) = restrictOrientation, a(boolean) = countable,
// a(float) = thumbnailScale, a(ImageEngine) = imageEngine, d(int) = forResult). The stand-in picker shows no
// gallery, so the choices change nothing.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;

    SelectionCreator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each setter ignores its argument, unlike Matisse, which stores it in the picker's selection
     * spec.
     */
    public SelectionCreator a(Set<MimeType> types) {
        return this;
    }

    public SelectionCreator a(int themeId) {
        return this;
    }

    public SelectionCreator b(int maxSelectable) {
        return this;
    }

    public SelectionCreator a(Filter filter) {
        return this;
    }

    public SelectionCreator c(int orientation) {
        return this;
    }

    public SelectionCreator a(boolean countable) {
        return this;
    }

    public SelectionCreator a(float scale) {
        return this;
    }

    public SelectionCreator a(ImageEngine imageEngine) {
        return this;
    }

    public void d(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
