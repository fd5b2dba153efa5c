package com.tordaren.business.bean.fitness;

/**
 * The risk part of a DetailBean. Nothing reads its values yet.
 */
public class RiskClass {
}
