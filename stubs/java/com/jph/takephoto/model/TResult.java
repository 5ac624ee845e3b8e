// Stand-in for TakePhoto's TResult (not served by any registry): only the members this app calls.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TResult {

    private final List<TImage> images;

    private TResult(List<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        List<TImage> list = new ArrayList<>();
        list.add(image);
        return new TResult(list);
    }

    public static TResult empty() {
        return new TResult(Collections.<TImage>emptyList());
    }

    public List<TImage> getImages() {
        return images;
    }
}
