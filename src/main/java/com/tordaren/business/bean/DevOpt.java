package com.tordaren.business.bean;

/**
 * Developer-option state carried by EventDevOpt. beta is "1" when on and "0" when off.
 */
public class DevOpt {
    public String userId;
    public String beta;
    public String ctime;
    public String mtime;
}
