/*
 * Holds a list of cards together with the user information that came with it. The getters and
 * setters are plain accessors. toString builds a one-line summary of both parts. Being
 * Serializable, it can only be serialized when its CardBean items and its CardListUserInfoBean are
 * themselves serializable.
 */
package com.zenraren.luckybike.personal.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CardInfoBean implements Serializable {
    private List<CardBean> cardList;
    private CardListUserInfoBean userInfo;

    public List<CardBean> getCardList() {
        return cardList;
    }

    public CardListUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setCardList(List<CardBean> cardList) {
        this.cardList = cardList;
    }

    public void setUserInfo(CardListUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CardInfoBean{cardList[");
        // TextUtils.join calls toString on each card, so cardList must be non-null.
        builder.append(TextUtils.join(", ", cardList));
        builder.append("],cardListUserInfoBean=");
        // userInfo must also be non-null here, or toString throws a NullPointerException.
        builder.append(userInfo.toString());
        builder.append("}");
        return builder.toString();
    }
}
