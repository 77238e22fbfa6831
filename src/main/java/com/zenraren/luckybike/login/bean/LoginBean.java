/*
 * Holds the fields of a login response as plain strings, with a getter and a setter for each and a
 * toString that prints every field. No field is checked or converted here. Flags such as
 * isRegister and authStatus stay strings, and their meaning is left to the code that reads them.
 */
package com.zenraren.luckybike.login.bean;

public class LoginBean {
    /**
     * The accessors for this field are spelled getuId and setuId, with a lower-case u. Tools that
     * derive bean property names from accessor names will see that spelling.
     */
    private String uId;
    private String phone;
    private String nickName;
    private String industryId;
    private String token;
    private String isRegister;
    private String authStatus;//认证状态
    private String thirdId;//第三方登录返回 thirdId

    public String getuId() {
        return uId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returned as the raw string; no conversion to a boolean happens here.
     */
    public String getIsRegister() {
        return isRegister;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    @Override
    public String toString() {
        // Appends every field in declaration order; a field that is null prints as "null".
        final StringBuilder builder = new StringBuilder();
        builder.append("LoginBean{uId = ").append(uId)
                .append(",phone = ").append(phone)
                .append(",nickName = ").append(nickName)
                .append(",industryId = ").append(industryId)
                .append(",token = ").append(token)
                .append(",isRegister = ").append(isRegister)
                .append(",authStatus = ").append(authStatus)
                .append(",thirdId = ").append(thirdId).append("}");
        return builder.toString();
    }

}
