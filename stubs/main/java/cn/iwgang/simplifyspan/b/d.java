// Stand-in for SimplifySpan's obfuscated `b.d` (= SpecialLabelUnit); the chained setters return d.
package cn.iwgang.simplifyspan.b;

import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

public class d extends SpecialLabelUnit {

    public d(String text, int textColor, float textSize, int bgColor) {
        super(text, textColor, textSize, bgColor);
    }

    @Override
    public d d(int gravity) {
        super.d(gravity);
        return this;
    }

    @Override
    public d a(float radius) {
        super.a(radius);
        return this;
    }

    @Override
    public d a(int padding) {
        super.a(padding);
        return this;
    }

    @Override
    public d b(int paddingLeft) {
        super.b(paddingLeft);
        return this;
    }

    @Override
    public d c(int paddingRight) {
        super.c(paddingRight);
        return this;
    }
}
