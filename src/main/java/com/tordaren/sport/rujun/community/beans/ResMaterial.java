/*
 * Image material backed by an Android resource id rather than a path, so the super path is null
 * and the type is IMG.
 */
package com.tordaren.sport.rujun.community.beans;

import java.util.Objects;

public class ResMaterial extends Material {
    public int resId;

    public ResMaterial(int resId) {
        super(null, MaterialType.IMG);
        this.resId = resId;
    }

    /**
     * Two objects are equal when their resIds match; the instanceof test also lets ResMaterial
     * subclasses compare equal. hashCode gives 31 + resId, so equal objects share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResMaterial)) return false;
        ResMaterial that = (ResMaterial) o;
        return resId == that.resId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(resId);
    }
}
