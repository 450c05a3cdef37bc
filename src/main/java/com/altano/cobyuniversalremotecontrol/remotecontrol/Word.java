package com.altano.cobyuniversalremotecontrol.remotecontrol;

/**
 * One list or grid entry: its name, an optional icon and an optional screen to open.
 */
class Word {
    /**
     * -1 marks an entry without an icon; Android resource ids are never negative.
     */
    private static final int No_Image_Provided = -1;
    private String mText;
    private int mImageResourceId = No_Image_Provided;
    private Class<?> mScreen;

    /**
     * An entry with a name only, as the brand lists use: no icon, no screen.
     */
    Word(String name) {
        mText = name;
    }

    Word(String name, int imageResourceId, Class<?> screen) {
        mText = name;
        mImageResourceId = imageResourceId;
        mScreen = screen;
    }

    /**
     * Get the name of the entry
     */
    String getmText() {
        return mText;
    }

    /**
     * Get the screen this entry opens, or null when it has none.
     */
    Class<?> retrieveClassName() {
        // Null for entries built with the name-only constructor.
        return mScreen;
    }

    /**
     * Return the image resource ID.
     */
    int getImageResourceId() {
        return mImageResourceId;
    }

    /**
     * Returns whether or not there is an image for this entry.
     */
    boolean hasImage() {
        // Name-only entries keep -1, so they report no image.
        return mImageResourceId != No_Image_Provided;
    }
}
