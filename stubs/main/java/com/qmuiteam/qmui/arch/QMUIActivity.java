// Stand-in for QMUI arch's QMUIActivity: a plain support AppCompatActivity base.
package com.qmuiteam.qmui.arch;

import android.support.v7.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
