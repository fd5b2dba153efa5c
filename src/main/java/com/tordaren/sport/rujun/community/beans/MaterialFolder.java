/*
 * Serializable folder record that holds a cover, a path, a name and a list of materials. Two
 * folders are equal when their path and name match, ignoring case.
 */
package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialFolder implements Serializable {
    public Material cover;
    public String path;
    public String name;
    public ArrayList<Material> images;

    /**
     * The cover and images fields are ignored; only path and name decide equality.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            MaterialFolder another = (MaterialFolder) obj;
            return path.equalsIgnoreCase(another.path)
                    && name.equalsIgnoreCase(another.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return 31 * foldHash(path) + foldHash(name);
    }

    /**
     * Folds each char through toUpperCase and then toLowerCase, matching how equalsIgnoreCase
     * compares. Names equal under equals therefore hash alike; for example "Camera" and "CAMERA"
     * give the same value. A null string yields 0.
     */
    private static int foldHash(String s) {
        if (s == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
