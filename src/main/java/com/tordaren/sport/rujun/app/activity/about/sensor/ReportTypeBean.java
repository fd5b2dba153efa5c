/*
 * Pairs an id sent to the device with the label shown for it in the selection popup.
 */
package com.tordaren.sport.rujun.app.activity.about.sensor;

/*************************************
 * ReportTypeBean
 */
public class ReportTypeBean {
    public int id;
    public String name;

    public ReportTypeBean(int id,String name){
        this.id = id;
        this.name = name;
    }
}
