// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper, not served by a
// registry here): only the guideline modes that a crop request names.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
