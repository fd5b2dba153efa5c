package com.tordaren.business.bean.fitness;

/**
 * The resilience part of a DetailBean. Nothing reads its values yet.
 */
public class ResilienceClass {
}
