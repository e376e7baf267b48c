// Stand-in for SimplifySpan's SpecialLabelUnit: a rounded, coloured text label. Short names as the app calls them:
// d(int) = setGravity (1 top, 2 centre, 3 bottom), a(float) = setLabelBgRadius, a(int) = setPadding,
// b(int) = setPaddingLeft, c(int) = setPaddingRight.
package cn.iwgang.simplifyspan.unit;

public class SpecialLabelUnit {

    public final String text;
    public final int textColor;
    public final float textSize;
    public final int bgColor;
    public int gravity = 2;
    public float radius;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;

    /** textSize in px */
    public SpecialLabelUnit(String text, int textColor, float textSize, int bgColor) {
        this.text = text == null ? "" : text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
    }

    /** setGravity */
    public SpecialLabelUnit d(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** setLabelBgRadius */
    public SpecialLabelUnit a(float radius) {
        this.radius = radius;
        return this;
    }

    /** setPadding (all sides) */
    public SpecialLabelUnit a(int padding) {
        paddingTop = padding;
        paddingBottom = padding;
        paddingLeft = padding;
        paddingRight = padding;
        return this;
    }

    /** setPaddingLeft */
    public SpecialLabelUnit b(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    /** setPaddingRight */
    public SpecialLabelUnit c(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }
}
