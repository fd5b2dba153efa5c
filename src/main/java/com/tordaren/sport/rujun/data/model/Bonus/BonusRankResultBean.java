/*
 * Extends BonusRankBean with a list of further BonusRankBean entries, kept in IntergralRankingInfo
 * and exposed through a plain getter and setter.
 */
package com.tordaren.sport.rujun.data.model.Bonus;

import java.util.List;

public class BonusRankResultBean extends BonusRankBean{
    private List<BonusRankBean> IntergralRankingInfo;

    public List<BonusRankBean> getIntergralRankingInfo() {
        return IntergralRankingInfo;
    }

    public void setIntergralRankingInfo(List<BonusRankBean> intergralRankingInfo) {
        IntergralRankingInfo = intergralRankingInfo;
    }
}
