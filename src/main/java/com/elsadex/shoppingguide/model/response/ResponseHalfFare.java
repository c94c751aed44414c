package com.elsadex.shoppingguide.model.response;

import com.elsadex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * 每日抢列表的应答
 */
public class ResponseHalfFare extends BaseResponse<List<EveryRushGoodsBean>> {
}
