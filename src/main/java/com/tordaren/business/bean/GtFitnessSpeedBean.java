package com.tordaren.business.bean;

/**
 * One entry of the speed part of a fitness report. Nothing reads its values yet.
 */
public class GtFitnessSpeedBean {
}
