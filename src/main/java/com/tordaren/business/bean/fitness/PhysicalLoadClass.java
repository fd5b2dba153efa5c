package com.tordaren.business.bean.fitness;

/**
 * The physical load part of a DetailBean. Nothing reads its values yet.
 */
public class PhysicalLoadClass {
}
