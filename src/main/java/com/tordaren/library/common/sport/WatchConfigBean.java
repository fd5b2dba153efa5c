package com.tordaren.library.common.sport;

import java.io.Serializable;

/**
 * Configuration the back end gives for a watch series. Cached with ACache, hence Serializable.
 */
public class WatchConfigBean implements Serializable {

    private String carouselFigure;  // banner picture URLs, comma separated

    public String getCarouselFigure() {
        return carouselFigure;
    }

    public void setCarouselFigure(String carouselFigure) {
        this.carouselFigure = carouselFigure;
    }
}
