// Stand-in for TakePhoto's InvokeListener (not served by any registry): only the members this app calls.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/** Asked before a TakePhoto call that needs permissions; the call runs only on GRANTED or NOT_NEED. */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
