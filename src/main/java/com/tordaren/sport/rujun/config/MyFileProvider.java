/*
 * Subclasses the support-library FileProvider, adding no members or overrides of its own.
 */
package com.tordaren.sport.rujun.config;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
