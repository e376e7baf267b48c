// Stand-in for HtmlTextView's obfuscated `d` (= HtmlHttpImageGetter).
package org.sufficientlysecure.htmltextview;

import android.widget.TextView;

public class d extends HtmlHttpImageGetter {

    public d(TextView textView, String baseUrl, boolean matchParentWidth) {
        super(textView, baseUrl, matchParentWidth);
    }
}
