// Stand-in for the photo filter library's preset filters, under the names the code calls: five
// colour matrices for the Java filter in imageprocessors.
package com.zomato.photofilters;

public class a_2 {

    /** Warm: more red, less blue. */
    public static com.zomato.photofilters.imageprocessors.a_2 a() {
        return filter(1.3f, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0.75f, 0);
    }

    /** Cool: less red, more blue. */
    public static com.zomato.photofilters.imageprocessors.a_2 b() {
        return filter(0.8f, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1.3f, 0);
    }

    /** Grey: every channel takes the luminance. */
    public static com.zomato.photofilters.imageprocessors.a_2 c() {
        return filter(0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0);
    }

    /** Contrast: each channel spread by half again around the middle grey. */
    public static com.zomato.photofilters.imageprocessors.a_2 d() {
        return filter(1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64);
    }

    /** Sepia: brown tones. */
    public static com.zomato.photofilters.imageprocessors.a_2 e() {
        return filter(0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0);
    }

    private static com.zomato.photofilters.imageprocessors.a_2 filter(float... matrix) {
        return new com.zomato.photofilters.imageprocessors.a_2(matrix);
    }
}
