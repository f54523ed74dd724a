// Stand-in for esafirm's image picker library (not served by any registry): a picked image, held as
// a readable file on this device.
package com.esafirm.imagepicker.model;

public class Image {

    private final String name;
    private final String path;

    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    /** Absolute path of a readable image file. */
    public String getPath() {
        return path;
    }
}
