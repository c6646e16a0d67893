package eu.janmuller.android.simplecropimage;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the image cropper library's CropImage (not served here): the result CropImageActivity returns. */
public class CropImage {
    /** Sent back as extra "CROP_IMAGE_EXTRA_RESULT": the Uri of the cropped picture. */
    public static class ActivityResult implements Parcelable {
        private final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
