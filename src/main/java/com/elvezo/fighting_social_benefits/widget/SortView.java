/*
 * A sort bar with recommend, sales, price and screen labels and an optional switch image, inflated
 * from view_sort and styled from SortView attributes. The constructor reads colors and visibility
 * flags, then initViews binds the children and routes their clicks to onClick. onClick recolors
 * the labels, resets the other icons, flips the toggle state kept in fields, and reports an int
 * code to the one SortListener set through setOnClickChildListener.
 */
package com.elvezo.fighting_social_benefits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvezo.fighting_social_benefits.R;

import javax.annotation.Nullable;

public class SortView extends LinearLayout implements View.OnClickListener{
    private TextView recommendText;
    private TextView salesText;
    private TextView priceText;
    private TextView screenText;
    private ImageView switchImage;
    private View verticalLine;

    private SortListener clickListener;
    /**
     * Flipped on each switch click that reaches a listener; it starts false, so the first such
     * click reports true.
     */
    private boolean switchOn = false;  //有货開關
    private boolean salesToggled = false;  //销量
    private boolean priceToggled = false;  //价格

    private final int SORT_SWITCH = -1;
    private final int SORT_RECOMMEND = 0;
    private final int SORT_SCREEN = 1;

    /**
     * Sales and price alternate between their ASC and DESC pair, while the recommend, screen and
     * switch codes above are sent unchanged.
     */
    private final int SORT_SALES_ASC = 1001;
    private final int SORT_SALES_DESC = 1002;
    private final int SORT_PRICE_ASC = 2001;
    private final int SORT_PRICE_DESC = 2002;

    /**
     * selectedColor colors the recommend label only at startup and in setFirstTextColor; onClick
     * recolors with highlightColor and normalColor.
     */
    private int selectedColor;
    private int highlightColor;
    private int normalColor;
    private boolean switchVisible;
    private boolean screenVisible;
    private boolean lineVisible;

    public SortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before initViews, because findViewById only finds the
        // children added here.
        LayoutInflater.from(context).inflate(R.layout.view_sort, this);

        // indices into R.styleable.SortView
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SortView, 0 ,0);
        // Positions 0 to 5 must follow the attribute order of the SortView styleable; colors are
        // read with getInt, selected and highlight default to red and normal to gray.
        selectedColor = arr.getInt(0, Color.RED);
        highlightColor = arr.getInt(4, Color.RED);
        normalColor = arr.getInt(5, Color.GRAY);
        // These flags default to false, so the switch, screen label and divider stay gone unless
        // the layout turns them on.
        switchVisible = arr.getBoolean(2, false);
        screenVisible = arr.getBoolean(1, false);
        lineVisible = arr.getBoolean(3, false);
        // The array is recycled only after the last read.
        arr.recycle();

        initViews();
    }

    private void initViews(){
        recommendText = (TextView)findViewById(R.id.tv_recommend);
        salesText = (TextView)findViewById(R.id.tv_sales);
        priceText = (TextView)findViewById(R.id.tv_price);
        screenText = (TextView)findViewById(R.id.tv_screen);
        switchImage = (ImageView)findViewById(R.id.iv_switch);
        verticalLine = findViewById(R.id.vertical_line);

        // Only the recommend label starts colored; the other labels keep their layout colors until
        // the first click.
        recommendText.setTextColor(selectedColor);

        switchImage.setVisibility(switchVisible ? VISIBLE : GONE);
        screenText.setVisibility(screenVisible ? VISIBLE : GONE);
        verticalLine.setVisibility(lineVisible ? VISIBLE : GONE);

        recommendText.setOnClickListener(this);
        salesText.setOnClickListener(this);
        priceText.setOnClickListener(this);
        screenText.setOnClickListener(this);
        switchImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each label branch gives the tapped label highlightColor and the others normalColor, then
        // resets the other labels' right icons, so only one column looks active.
        switch (v.getId()){
            case R.id.tv_recommend:
                recommendText.setTextColor(highlightColor);
                salesText.setTextColor(normalColor);
                priceText.setTextColor(normalColor);
                screenText.setTextColor(normalColor);

                setDrawableRight(screenText,R.mipmap.icon_shaixuan);
                setDrawableRight(salesText,R.mipmap.icon_moren);
                setDrawableRight(priceText,R.mipmap.icon_moren);

                if(clickListener != null){
                    clickListener.onSortSelected(SORT_RECOMMEND, true);
                }
                break;
            case R.id.tv_sales:
                recommendText.setTextColor(normalColor);
                salesText.setTextColor(highlightColor);
                priceText.setTextColor(normalColor);
                screenText.setTextColor(normalColor);

                setDrawableRight(screenText,R.mipmap.icon_shaixuan);
                setDrawableRight(priceText,R.mipmap.icon_moren);

                // The toggle and the tapped icon change only while a listener is set; without one,
                // only the colors and the other icons change. First tap: salesToggled false to
                // true, icon_shunxu, code 1001. Second tap: back to false, icon_daoxu, code 1002.
                if(clickListener != null){
                    if(salesToggled){
                        salesToggled = false;
                        setDrawableRight(salesText,R.mipmap.icon_daoxu);

                        clickListener.onSortSelected(SORT_SALES_DESC, true);
                    }else{
                        salesToggled = true;
                        setDrawableRight(salesText,R.mipmap.icon_shunxu);
                        clickListener.onSortSelected(SORT_SALES_ASC, true);
                    }
                }

                break;
            case R.id.tv_price:
                recommendText.setTextColor(normalColor);
                salesText.setTextColor(normalColor);
                priceText.setTextColor(highlightColor);
                screenText.setTextColor(normalColor);

                setDrawableRight(screenText,R.mipmap.icon_shaixuan);
                setDrawableRight(salesText,R.mipmap.icon_moren);

                // salesToggled is not reset by a price tap, so the next sales tap continues its
                // own alternation; a sales tap leaves priceToggled alone in the same way.
                if(clickListener != null){
                    if(priceToggled){
                        priceToggled = false;
                        setDrawableRight(priceText,R.mipmap.icon_daoxu);
                        clickListener.onSortSelected(SORT_PRICE_DESC, true);
                    }else{
                        priceToggled = true;
                        setDrawableRight(priceText,R.mipmap.icon_shunxu);
                        clickListener.onSortSelected(SORT_PRICE_ASC, true);
                    }
                }
                break;
            case R.id.tv_screen:
                recommendText.setTextColor(normalColor);
                salesText.setTextColor(normalColor);
                priceText.setTextColor(normalColor);
                screenText.setTextColor(highlightColor);

                setDrawableRight(screenText,R.mipmap.icon_hongshaixuan);
                setDrawableRight(salesText,R.mipmap.icon_moren);
                setDrawableRight(priceText,R.mipmap.icon_moren);

                if(clickListener != null){
                    clickListener.onSortSelected(SORT_SCREEN, true);
                }
                break;
            case R.id.iv_switch:  //有货开关
                if (clickListener != null) {
                    // isDefault carries the new switchOn value: the first tap reports
                    // (SORT_SWITCH, true) and the next one reports false.
                    if(switchOn) {
                        switchOn = false;
                        switchImage.setImageResource(R.mipmap.switch_selected);
                        clickListener.onSortSelected(SORT_SWITCH, false);
                    }else{
                        switchOn = true;
                        switchImage.setImageResource(R.mipmap.switch_normal);
                        clickListener.onSortSelected(SORT_SWITCH, true);
                    }
                }
                break;
        }
    }

    public void setDrawableRight(TextView textView, int resId){
        Drawable icon = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
        // minimum size; the call also clears the left, top and bottom drawables.
        icon.setBounds(0,0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(null,null,icon,null);
    }

    /**
     * onClick never reads selectedColor, so a later recommend tap repaints the label with
     * highlightColor.
     */
    public void setFirstTextColor(int color) {
        this.selectedColor = color;
        recommendText.setTextColor(color);
    }

    public void setOnClickChildListener(SortListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface SortListener {
        /**
         * index is one of the SORT_ codes; isDefault is true for every code except a switch tap
         * that turns the switch off.
         */
        void onSortSelected(int index, boolean isDefault);
    }
}
