// Stand-in for TakePhoto's TImage (not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

/** One result image: the compressed file (the file it was taken to when not compressed). */
public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
