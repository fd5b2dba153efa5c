package com.tordaren.sport.rujun.event;

/**
 * A permission was granted; carries the permission's name.
 */
public class EventPermission {
    private final String permissionName;

    public EventPermission(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
