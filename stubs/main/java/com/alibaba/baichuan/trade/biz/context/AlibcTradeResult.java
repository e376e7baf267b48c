// Stand-in for Baichuan's AlibcTradeResult (only used as a callback parameter type).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
