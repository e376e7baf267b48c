// Stand-in for HtmlTextView's HtmlHttpImageGetter: does not download images (no network image loading here, as with
// the app's other image stand-ins); every <img> is an empty placeholder drawable, as wide as the TextView when
// matchParentWidth is set.
package org.sufficientlysecure.htmltextview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;
    private final boolean matchParentWidth;

    /**
     * baseUrl is ignored; the library resolves relative sources against it.
     */
    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
        int width = matchParentWidth && container != null ? container.getWidth() : 0;
        placeholder.setBounds(0, 0, width, 0);
        return placeholder;
    }
}
