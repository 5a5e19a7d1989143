package com.valdavio.link.entity;

/**
 * 日期选择项：date 为 yyyy-MM-dd，monthofday 为 MM-dd。
 */
public class DateBean {
    private String date;
    private String monthofday;
    private boolean select;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getMonthofday() { return monthofday; }
    public void setMonthofday(String monthofday) { this.monthofday = monthofday; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
