/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.tordaren.sport.rujun.config;

public class Config {
}
