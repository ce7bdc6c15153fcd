// Replacement for TakePhoto's model.TakePhotoOptions (com.jph.takephoto): whether the gallery
// pick uses its own gallery (here the system's picker either way) and whether a photo is turned
// upright by its EXIF orientation.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean withOwnGallery;
    private boolean correctImage;

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
