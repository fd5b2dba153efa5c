/*
 * Holds two public static int codes, CODE_2000 and CODE_2001.
 */
package com.tordaren.sport.rujun.app.model.training;

public class TraininigCode {
    public static int CODE_2000 = 2000;
    public static int CODE_2001 = 2001;
}
