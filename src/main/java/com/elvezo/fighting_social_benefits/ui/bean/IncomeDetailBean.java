/*
 * Holds an income summary and its rows. Unlike most beans here, every field except create_time has
 * both getter and setter, so the object can be built or changed in code as well as parsed.
 */
package com.elvezo.fighting_social_benefits.ui.bean;

import java.util.List;

/**
 * 收入明细：统计与每条收入
 */
public class IncomeDetailBean {
    private StatsBean stats;
    private List<ListBean> list;

    public StatsBean getStats() {
        return stats;
    }

    public void setStats(StatsBean stats) {
        this.stats = stats;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One income entry. create_time has a setter but no getter, so code outside can write it and
     * never read it back; update_time is the only readable time.
     */
    public static class ListBean {
        private String name;
        private String avatar;
        private String create_time;
        private String update_time;
        /**
         * com_profit and team_profit are two separate amounts per row. Both are strings, so a row
         * total needs parsing.
         */
        private String com_profit;
        private String com_name;
        private String team_profit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCom_profit() {
            return com_profit;
        }

        public void setCom_profit(String com_profit) {
            this.com_profit = com_profit;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public String getTeam_profit() {
            return team_profit;
        }

        public void setTeam_profit(String team_profit) {
            this.team_profit = team_profit;
        }
    }

    /**
     * The totals sum_com_profit and sum_team_profit are strings. today is the only numeric field
     * and stays 0 when the reply omits it.
     */
    public static class StatsBean {
        private String sum_com_profit;
        private String sum_team_profit;
        private int today;

        public String getSum_com_profit() {
            return sum_com_profit;
        }

        public void setSum_com_profit(String sum_com_profit) {
            this.sum_com_profit = sum_com_profit;
        }

        public String getSum_team_profit() {
            return sum_team_profit;
        }

        public void setSum_team_profit(String sum_team_profit) {
            this.sum_team_profit = sum_team_profit;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }
    }
}
