package com.tordaren.sport.rujun.api.reportsport;

/**
 * Reply of the real-time sport report.
 */
public class RelustSportReportBean {
}
