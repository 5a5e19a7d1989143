package com.valdavio.link.entity;

/**
 * 列表选择项：id（或图标资源）、名称、提示与取值。
 */
public class selectValueBean {
    private int id;
    private String name;
    private String name_tip1;
    private int value;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getName_tip1() { return name_tip1; }
    public void setName_tip1(String name_tip1) { this.name_tip1 = name_tip1; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
