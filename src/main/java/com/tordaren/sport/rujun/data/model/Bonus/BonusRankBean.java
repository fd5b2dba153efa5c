package com.tordaren.sport.rujun.data.model.Bonus;

/**
 * One entry of the score leaderboard.
 */
public class BonusRankBean {
}
