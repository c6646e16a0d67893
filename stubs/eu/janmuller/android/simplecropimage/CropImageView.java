package eu.janmuller.android.simplecropimage;

/** Stand-in for the image cropper library's CropImageView (not served here): only its crop shapes are used. */
public class CropImageView {
    public enum CropShape {
        /**
         * The library also has OVAL.
         */
        RECTANGLE
    }
}
