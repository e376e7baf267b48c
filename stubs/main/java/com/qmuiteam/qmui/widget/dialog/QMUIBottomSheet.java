// Stand-in for QMUI's QMUIBottomSheet: a bottom dialog with a grid of icon+text items (BottomGridSheetBuilder).
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BottomGridSheetBuilder {
        private static final int SECOND_LINE = 1;

        /** OnSheetItemClickListener. */
        public interface a {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }

        private final Context context;
        private final List<Integer> images = new ArrayList<>();
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<Object> tags = new ArrayList<>();
        private final List<Integer> styles = new ArrayList<>();
        private a listener;

        public BottomGridSheetBuilder(Context context) {
            this.context = context;
        }

        /** addItem(imageRes, text, tag, style); style 1 puts the item on the second line. */
        public BottomGridSheetBuilder a(int imageRes, CharSequence text, Object tag, int style) {
            images.add(imageRes);
            texts.add(text);
            tags.add(tag);
            styles.add(style);
            return this;
        }

        /** setOnSheetItemClickListener */
        public BottomGridSheetBuilder a(a listener) {
            this.listener = listener;
            return this;
        }

        /** build() */
        public QMUIBottomSheet a() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(context);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setPadding(0, padding, 0, padding);
            LinearLayout firstLine = new LinearLayout(context);
            LinearLayout secondLine = new LinearLayout(context);
            box.addView(firstLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(secondLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            for (int i = 0; i < texts.size(); i++) {
                LinearLayout item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                item.setPadding(0, padding / 2, 0, padding / 2);
                item.setTag(tags.get(i));
                ImageView image = new ImageView(context);
                if (images.get(i) != 0) {
                    image.setImageResource(images.get(i));
                }
                item.addView(image, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
                TextView text = new TextView(context);
                text.setText(texts.get(i));
                text.setTextColor(0xFF666666);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                text.setGravity(Gravity.CENTER);
                item.addView(text);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(sheet, v);
                        } else {
                            sheet.dismiss();
                        }
                    }
                });
                LinearLayout line = styles.get(i) == SECOND_LINE ? secondLine : firstLine;
                line.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            // Keep columns the same width on both lines by padding the shorter line with empty cells.
            int columns = Math.max(Math.max(firstLine.getChildCount(), secondLine.getChildCount()), 4);
            padLine(firstLine, columns);
            padLine(secondLine, columns);

            sheet.setContentView(box);
            Window window = sheet.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }

        private void padLine(LinearLayout line, int columns) {
            if (line.getChildCount() == 0) {
                line.setVisibility(View.GONE);
                return;
            }
            while (line.getChildCount() < columns) {
                line.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
            }
        }
    }
}
