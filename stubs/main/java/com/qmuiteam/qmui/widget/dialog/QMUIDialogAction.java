// Stand-in for QMUI's QMUIDialogAction: only the click-listener types the app uses.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    /** ActionListener as the app writes it for the obfuscated dialog class a. */
    public interface a {
        void onClick(com.qmuiteam.qmui.widget.dialog.a dialog, int index);
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
