// Stand-in for Android-PickerView 3.x obfuscated `c.a` (= IPickerViewData).
package com.bigkoo.pickerview.c;

import com.bigkoo.pickerview.model.IPickerViewData;

public interface a extends IPickerViewData {
}
