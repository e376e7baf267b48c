/*
 * Holds a mission type and an integer schedule. The setters allow either to change, and nothing
 * here holds schedule to the 0–10 range.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

/**
 * 任务：类型与进度（0–10）
 */
public class MissionBean {
    private String type;
    private int schedule;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }
}
