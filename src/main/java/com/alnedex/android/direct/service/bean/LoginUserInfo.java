/*
 * A mutable bean for the signed-in user's profile, counts and token, and it implements
 * LoginUserInfoAttr. Each field has a plain getter that returns it and a setter that overwrites
 * it, with no checks or conversion.
 */
package com.alnedex.android.direct.service.bean;

/**
 * The signed-in user as the server sends it; id 0 means nobody is signed in. The name, head icon
 * and phone its Kotlin readers take as non-null start empty; auth_token stays null until the
 * server sends one.
 */
public class LoginUserInfo implements LoginUserInfoAttr {
    /**
     * A long id. setId takes any value, so setting 0 puts the bean back into the signed-out state.
     */
    private long id;
    /**
     * The empty defaults hold only until a setter runs. setName, setHead_icon and setPhone store
     * whatever they are given, including null.
     */
    private String name = "";
    private String head_icon = "";
    private String phone = "";
    private int sex;
    /**
     * desc and invite_code have no default, so they read as null until they are set.
     */
    private String desc;
    /**
     * The accessors for this field are getvType and setvType, which keep its lowercase v after get
     * and set.
     */
    private int vType;
    /**
     * These int fields start at 0, and their setters accept any int, including negative ones.
     */
    private int day;
    private int new_user;
    private int pegg;
    private int coin;
    private int money;
    private int freeze_money;
    private int deal_count;
    private String invite_code;
    private String auth_token;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getvType() {
        return vType;
    }

    public void setvType(int vType) {
        this.vType = vType;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getNew_user() {
        return new_user;
    }

    public void setNew_user(int new_user) {
        this.new_user = new_user;
    }

    public int getPegg() {
        return pegg;
    }

    public void setPegg(int pegg) {
        this.pegg = pegg;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(int freeze_money) {
        this.freeze_money = freeze_money;
    }

    public int getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(int deal_count) {
        this.deal_count = deal_count;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }
}
