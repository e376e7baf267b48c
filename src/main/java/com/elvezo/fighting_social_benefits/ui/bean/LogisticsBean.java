/*
 * Shipment tracking data: carrier, tracking number and a list of progress steps, each a step text
 * with its time.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流数据bean
 */
public class LogisticsBean implements Serializable {

    private static final long serialVersionUID = 5028455096989148928L;

    public String expresscom;
    public String expresssn;
    public List<ListBean> list;

    @Override
    public String toString() {
        // Steps print as default Object text, since ListBean has no toString.
        return "LogisticsBean{" +
                "expresscom='" + expresscom + '\'' +
                ", expresssn='" + expresssn + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable{

        public String step;
        public String time;
    }
}
