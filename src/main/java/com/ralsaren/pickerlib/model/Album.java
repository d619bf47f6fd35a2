/*
 * Plain holder of a folder name, which may be null, and a growable list of paths.
 */
package com.ralsaren.pickerlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of images: its name and the file paths of its images, newest first.
 */
public final class Album {
    public String name;
    public List<String> photos = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }
}
