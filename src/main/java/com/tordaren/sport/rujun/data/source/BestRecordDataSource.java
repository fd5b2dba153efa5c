/*
 * Declares the lookup contract for a user's list of personal-best records.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.sport.rujun.app.viewmodel.vo.BestBean;

import java.util.List;

public interface BestRecordDataSource {
   List<BestBean> getBestRecord(String userId);
}
