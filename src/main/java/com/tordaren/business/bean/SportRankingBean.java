package com.tordaren.business.bean;

import com.tordaren.base.http.wraper.ResultBean;

/**
 * Reply of querySportsRanking. Nothing reads its values yet.
 */
public class SportRankingBean implements ResultBean {
}
