// Replacement of ImagePicker's CropImageView for this build: only its crop shape constant (cropping is rectangular).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
