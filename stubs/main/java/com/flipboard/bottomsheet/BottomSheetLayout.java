// Stand-in for Flipboard BottomSheet's BottomSheetLayout: a FrameLayout that shows a sheet view at its bottom over a
// dimmed backdrop (a tap on the backdrop dismisses). Short names as the app calls them:
// d() = isSheetShowing(), c() = dismissSheet(), a(View) = showWithSheetView(View).
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** isSheetShowing */
    public boolean d() {
        return sheetView != null;
    }

    /** dismissSheet */
    public void c() {
        if (sheetView == null) {
            return;
        }
        // The sheet and backdrop go at once, where Flipboard's BottomSheetLayout animates the
        // sheet out.
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
    }

    /** showWithSheetView */
    public void a(View sheet) {
        c();
        if (dimView == null) {
            dimView = new View(getContext());
            dimView.setBackgroundColor(0x80000000);
            dimView.setClickable(true);
            dimView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    c();
                }
            });
        }
        if (sheet.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheet.getParent()).removeView(sheet);
        }
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ViewGroup.LayoutParams own = sheet.getLayoutParams();
        if (own != null && own.height != LayoutParams.MATCH_PARENT) {
            lp.height = own.height;
        }
        // Taps on the sheet stay on the sheet instead of reaching the backdrop below it.
        sheet.setClickable(true);
        addView(sheet, lp);
        sheetView = sheet;
    }
}
