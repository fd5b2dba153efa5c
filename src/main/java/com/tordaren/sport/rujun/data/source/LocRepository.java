/*
 * Marker class that implements DataSource without adding any members.
 */
package com.tordaren.sport.rujun.data.source;

import com.tordaren.base.util.DataSource;

public class LocRepository implements DataSource {
}
