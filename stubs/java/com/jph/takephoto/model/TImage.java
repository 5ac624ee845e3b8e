// Stand-in for TakePhoto's TImage (not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

/** One result image: the file it was taken to and the compressed file (the same one when not compressed). */
public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public String toString() {
        return "TImage{originalPath='" + originalPath + "', compressPath='" + compressPath + "'}";
    }
}
