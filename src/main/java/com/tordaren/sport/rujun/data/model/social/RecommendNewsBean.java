package com.tordaren.sport.rujun.data.model.social;

/**
 * A recommended news item of the carousel.
 */
public class RecommendNewsBean {
}
