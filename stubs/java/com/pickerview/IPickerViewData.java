// Stand-in for Android-PickerView's IPickerViewData (not served by any registry): only the members this app calls.
package com.pickerview;

/** An option that supplies its own display text. */
public interface IPickerViewData {
    String getPickerViewText();
}
