package com.zenraren.luckybike.googlemap.bean;

import java.io.Serializable;

/**
 * A red packet attached to a trade.
 */
public class RedPackVo implements Serializable {
}
