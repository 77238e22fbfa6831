package com.zenraren.luckybike.personal.bean;

import java.io.Serializable;

/**
 * One saved card in CardInfoBean's cardList.
 */
public class CardBean implements Serializable {
}
