/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.tordaren.sport.rujun;

public class DataBindingTriggerClass {
}
