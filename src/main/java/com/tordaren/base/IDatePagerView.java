/*
 * Contract for handling a selected page's view and returning a String for it.
 */
package com.tordaren.base;

import android.view.View;

public abstract interface IDatePagerView
{
  public abstract String onPageSelected(View pageView);
}
