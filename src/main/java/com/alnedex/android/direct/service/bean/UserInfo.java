/*
 * Plain holder for a user's id, name, avatar string and three counters. It is filled either field
 * by field through the setters or all at once by the six-argument constructor.
 */
package com.alnedex.android.direct.service.bean;

public class UserInfo {

    /**
     * With the no-argument constructor, uid and name start as null while face starts empty and the
     * counters start at 0. The full constructor stores whatever it is given, nulls included.
     */
    Long uid;
    String name;
    String face="";
    Long fans=0L;
    Long sub =0L;
    Long like =0L;

    public UserInfo(){}
    public UserInfo(Long uid, String name, String face, Long fans, Long sub, Long like){
        this.uid=uid;
        this.name=name;
        this.face=face;
        this.fans=fans;
        this.sub=sub;
        this.like=like;
    }


    public String getFace() {
        return face;
    }

    public Long getFans() {
        return fans;
    }

    public Long getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    public Long getSub() {
        return sub;
    }

    public Long getUid() {
        return uid;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFans(Long fans) {
        this.fans = fans;
    }

    public void setLike(Long like) {
        this.like = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub(Long sub) {
        this.sub = sub;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

}
