// Stand-in for bigkoo AlertView's obfuscated listener `d` (= OnItemClickListener, method a = onItemClick).
package com.bigkoo.alertview;

public interface d extends OnItemClickListener {

    void a(Object o, int position);

    @Override
    default void onItemClick(Object o, int position) {
        a(o, position);
    }
}
