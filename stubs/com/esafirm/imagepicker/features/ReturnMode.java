// Stand-in for esafirm's image picker library (not served by any registry): the return mode the app
// passes. The system picker always returns right after one pick, so it changes nothing here.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    GALLERY_ONLY
}
