/*
 * Material with a path and type that also keeps a name, set once in the constructor.
 */
package com.tordaren.sport.rujun.community.beans;

public class LocalMaterial extends Material {
    private String name;

    public LocalMaterial(String path, String name, MaterialType materialType) {
        super(path, materialType);
        this.name = name;
    }
}
