/*
 * Holds the shared remote bonus data source, obtained when the repository is constructed, behind a
 * bonus-integral getter.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.sport.rujun.data.model.Bonus.BonusIntegral;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;

public class BonusRepository {

    private BonusRemoteDataSource dataSource = BonusRemoteDataSource.getInstance();

    public BonusIntegral getBonusIntegral() {
        return null;
    }
}
