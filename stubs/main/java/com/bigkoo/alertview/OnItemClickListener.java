// Stand-in for bigkoo AlertView OnItemClickListener: reports the chosen button (AlertView.CANCELPOSITION for cancel).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
