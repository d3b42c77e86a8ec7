/*
 * Callback types for runtime permission requests: one is told of a grant, the other receives the
 * list of denied permissions.
 */
package com.syvidex.store.ui.base;

import java.util.List;

public interface PermissionCheck {

    /**
     * 权限授予回调
     */
    interface PermissionGrantListener {
        void onGranted();
    }

    /**
     * 权限拒绝回调
     */
    interface PermissionDenyListener {
        void onDenied(List<String> denyList);
    }
}
