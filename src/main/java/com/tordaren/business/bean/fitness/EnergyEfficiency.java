package com.tordaren.business.bean.fitness;

/**
 * The energy efficiency (jcbf) part of a DetailBean. Nothing reads its values yet.
 */
public class EnergyEfficiency {
}
