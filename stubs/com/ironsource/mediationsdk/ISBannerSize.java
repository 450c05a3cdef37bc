// Stand-in for the IronSource mediation SDK: a banner size.
package com.ironsource.mediationsdk;

public class ISBannerSize {

    /**
     * Only LARGE exists here; IronSource also defines BANNER, RECTANGLE and SMART.
     */
    public static final ISBannerSize LARGE = new ISBannerSize("LARGE");

    private final String name;

    private ISBannerSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
