/*
 * Declares an empty class with no fields or methods.
 */
package com.tordaren.sport.rujun.data.model;

public class Location {
}
