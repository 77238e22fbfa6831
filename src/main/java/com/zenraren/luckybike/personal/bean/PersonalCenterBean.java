/*
 * Pairs the user details with the ride usage data for the top of the personal centre. It only
 * stores the two parts. toString prints both in a single line.
 */
package com.zenraren.luckybike.personal.bean;

/**
 * 个人中心顶部相关数据
 */

public class PersonalCenterBean {

    private PersonalUserInfoBean userInfo;
    private PersonalUseInfoBean useInfo;

    public PersonalUseInfoBean getUseInfo() {
        return useInfo;
    }

    public PersonalUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUseInfo(PersonalUseInfoBean useInfo) {
        this.useInfo = useInfo;
    }

    public void setUserInfo(PersonalUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PersonalCenterBean{");
        builder.append("userInfo=");
        // Both userInfo and useInfo must be non-null here, or toString throws a
        // NullPointerException.
        builder.append(userInfo.toString());
        builder.append(",useInfo=");
        builder.append(useInfo.toString());
        builder.append("}");
        return builder.toString();
    }
}
