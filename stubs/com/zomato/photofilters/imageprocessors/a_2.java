// Stand-in for the photo filter library's filter class, under the name the code calls. The real
// library does its work in native code that the JVM can't load; this one computes each pixel in
// Java through a colour matrix.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class a_2 {

    /**
     * Three rows, for red, green and blue, each holding the gains of red, green and blue and an
     * offset. Null changes nothing.
     */
    private final float[] matrix;

    public a_2() {
        this(null);
    }

    public a_2(float[] matrix) {
        this.matrix = matrix;
    }

    /**
     * Returns a filtered copy; the input stays as it was, so one bitmap can feed many filters.
     */
    public Bitmap a(Bitmap input) {
        Bitmap output = input.copy(Bitmap.Config.ARGB_8888, true);
        if (matrix == null) {
            return output;
        }
        int width = output.getWidth();
        int height = output.getHeight();
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            float red = (pixel >> 16) & 0xff;
            float green = (pixel >> 8) & 0xff;
            float blue = pixel & 0xff;
            pixels[i] = (pixel & 0xff000000) | channel(0, red, green, blue) << 16
                    | channel(4, red, green, blue) << 8 | channel(8, red, green, blue);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    private int channel(int row, float red, float green, float blue) {
        float value = matrix[row] * red + matrix[row + 1] * green + matrix[row + 2] * blue + matrix[row + 3];
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
