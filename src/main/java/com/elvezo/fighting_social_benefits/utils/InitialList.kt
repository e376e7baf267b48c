/*
 * Returns a new read-only list of three strings each call.
 */
package com.elvezo.fighting_social_benefits.utils

/**
 * 占位列表：会员免单、我的收藏还没有后台接口，先用这几行占位（每行只显示布局本身）
 */
fun getInitialList(): List<String> {
    return listOf("1", "2", "3")
}
