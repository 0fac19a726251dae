// Replacement of ImagePicker's ImageItem for this build: one picked image (file path, name, time added in ms) plus the uploadType the app marks it with; Serializable and Parcelable.
package com.lzy.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageItem implements Serializable, Parcelable {
    public String name;
    public String path;
    public long addTime; // seconds, as MediaStore DATE_ADDED
    public int uploadType;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        addTime = in.readLong();
        uploadType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(addTime);
        dest.writeInt(uploadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
