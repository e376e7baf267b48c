// Stand-in for SimplifySpan's obfuscated class `a` (= SimplifySpanBuild), written a_2 in the app.
package cn.iwgang.simplifyspan;

import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

public class a_2 extends SimplifySpanBuild {

    public a_2(String text) {
        super(text);
    }

    @Override
    public a_2 a(SpecialLabelUnit unit) {
        super.a(unit);
        return this;
    }
}
