package com.tordaren.sport.rujun.data.model.social;

/**
 * A hot search word.
 */
public class HotKeyBean {
}
