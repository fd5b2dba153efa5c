package com.tordaren.business.bean.fitness;

/**
 * The sport benefit part of a DetailBean. Nothing reads its values yet.
 */
public class SportBenifitClass {
}
