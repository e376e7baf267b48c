package com.elvezo.fighting_social_benefits.ui.global;

import android.support.v4.app.Fragment;

/**
 * 全球购第四个标签页（页面尚未完成，见 README）
 */
public class GlobalHomeFragmentV4 extends Fragment {
}
