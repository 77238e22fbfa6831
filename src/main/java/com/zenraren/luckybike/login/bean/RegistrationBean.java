/*
 * A plain string holder for a registration result, a deposit value and a token, with accessors and
 * a toString listing the three fields. Nothing is parsed or checked here, and deposit stays a
 * string.
 */
package com.zenraren.luckybike.login.bean;

public class RegistrationBean {
    private String result;
    private String deposit;
    private String token;

    public String getResult() {
        return result;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getToken() {
        return token;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;

    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("RegistrationBean{")
                .append("result=").append(result)
                .append(",deposit=").append(deposit)
                .append(",token=").append(token);
        return builder.toString();
    }
}
