// Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (plain stand-in, no image loading, no drag sorting): photo
// cells with a delete mark plus an add cell while below the maximum (9); clicks go to the Delegate. Short names as the
// app calls them: a(ArrayList) = addMoreData, a(String) = addLastItem, a(int) = removeItem; Delegate methods
// a(layout, view, position, models) = onClickAddNinePhotoItem, a(layout, view, position, model, models) =
// onClickDeleteNinePhotoItem, b(...) = onClickNinePhotoItem, a(layout, from, to, models) = onNinePhotoItemExchanged.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends PhotoGrid {

    public interface Delegate {
        void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
               ArrayList<String> models);

        void b(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
               ArrayList<String> models);

        /**
         * Never called here, because the cells cannot be dragged; in the library, dragging one
         * cell onto another reports the swap through this callback.
         */
        void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition,
               ArrayList<String> models);
    }

    /** Obfuscated name of the same delegate. */
    public interface a extends Delegate {
    }

    private final ArrayList<String> data = new ArrayList<>();
    /**
     * The limit is fixed at nine here. The library lets an app change it through setMaxItemCount
     * or an XML attribute, but this stub has no setter and ignores the attributes passed to its
     * constructor.
     */
    private int maxItemCount = 9;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            for (int i = 0; i < photos.size() && data.size() < maxItemCount; i++) {
                data.add(photos.get(i));
            }
        }
        rebuild();
    }

    /** addMoreData */
    public void a(ArrayList<String> photos) {
        if (photos != null) {
            for (int i = 0; i < photos.size() && data.size() < maxItemCount; i++) {
                data.add(photos.get(i));
            }
        }
        rebuild();
    }

    /** addLastItem */
    public void a(String photo) {
        if (photo != null && data.size() < maxItemCount) {
            data.add(photo);
            rebuild();
        }
    }

    /** removeItem */
    public void a(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            rebuild();
        }
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final String model = data.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            View photo = newPhotoCell(model);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.b(BGASortableNinePhotoLayout.this, v, position, model, data);
                    }
                }
            });
            cell.addView(photo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(0xFFFFFFFF);
            delete.setBackgroundColor(0x88000000);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.a(BGASortableNinePhotoLayout.this, v, position, model, data);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.RIGHT));
            addView(cell);
        }
        if (data.size() < maxItemCount) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(28);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.a(BGASortableNinePhotoLayout.this, v, data.size(), data);
                    }
                }
            });
            addView(add);
        }
    }
}
