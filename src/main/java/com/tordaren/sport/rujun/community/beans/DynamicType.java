/*
 * Five feed categories with ordinals 0 to 4 in the order ALL, TEAM, FOLLOW, PERSONAL, COLLECT.
 */
package com.tordaren.sport.rujun.community.beans;

public enum DynamicType {
    ALL, TEAM, FOLLOW, PERSONAL,COLLECT
}
