/*
 * Best swimming record: the farthest distance and the best swolf, both held as strings.
 */
package com.tordaren.library.common.bean.best;

/**
 * 类描述：最佳记录——游泳
 */
public class BestRecordSwim {

    private String maxDistance;  // 最远距离
    /**
     * Swolf adds the time for one pool length to its stroke count, so a lower value is better.
     */
    private String bestSwolf;  // 最佳 swolf

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public String getBestSwolf() {
        return bestSwolf;
    }

    public void setBestSwolf(String bestSwolf) {
        this.bestSwolf = bestSwolf;
    }
}
