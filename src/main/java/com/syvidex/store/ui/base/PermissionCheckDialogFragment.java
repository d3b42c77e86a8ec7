/*
 * Runs the same permission flow as PermissionCheckActivity, but inside a DialogFragment, using the
 * fragment's own requestPermissions and startActivityForResult so both kinds of result come back
 * to this fragment. A request stores the listeners, tracks the permissions not yet granted, and
 * either asks the system or reports success at once. handlePermissionResult then chooses among the
 * grant listener, the deny listener, a toast, or a dialog that leads to the app's settings page.
 * Coming back from settings checks the tracked list again. Each check needs an attached activity.
 */
package com.syvidex.store.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckDialogFragment extends DialogFragment {

    /**
     * 权限检查基类：申请权限失败的弹框申请
     */
    public static final int REQUEST_CODE_PERMISSION = 0x1115;
    /**
     * The values of this pair differ from those of the activity and fragment classes, so results
     * for each class stay apart.
     */
    public static final int REQUEST_CODE_SETTINGS = 0x1116;

    /**
     * Holds the permissions from the latest request that were not granted when it was made. It is
     * checked again after the user returns from settings.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Set to null after firing, so each success is reported once.
     */
    private PermissionCheck.PermissionGrantListener mPermissionGrantListener;
    private PermissionCheck.PermissionDenyListener mPermissionDenyListener;

    public void requestRuntimePermission(String permission, PermissionCheck.PermissionGrantListener permissionGrantListener) {
        requestRuntimePermission(permission, permissionGrantListener, null);
    }

    public void requestRuntimePermission(String permission, PermissionCheck.PermissionGrantListener permissionGrantListener, PermissionCheck.PermissionDenyListener permissionDenyListener) {
        requestRuntimePermission(new String[]{permission}, permissionGrantListener, permissionDenyListener);
    }

    public void requestRuntimePermission(String permission1, String permission2, PermissionCheck.PermissionGrantListener permissionGrantListener) {
        requestRuntimePermission(permission1, permission2, permissionGrantListener, null);
    }

    public void requestRuntimePermission(String permission1, String permission2, PermissionCheck.PermissionGrantListener permissionGrantListener, PermissionCheck.PermissionDenyListener permissionDenyListener) {
        requestRuntimePermission(new String[]{permission1, permission2}, permissionGrantListener, permissionDenyListener);
    }

    public void requestRuntimePermission(String permission1, String permission2, String permission3, PermissionCheck.PermissionGrantListener permissionGrantListener) {
        requestRuntimePermission(permission1, permission2, permission3, permissionGrantListener, null);
    }

    public void requestRuntimePermission(String permission1, String permission2, String permission3, PermissionCheck.PermissionGrantListener permissionGrantListener, PermissionCheck.PermissionDenyListener permissionDenyListener) {
        requestRuntimePermission(new String[]{permission1, permission2, permission3}, permissionGrantListener, permissionDenyListener);
    }

    public void requestRuntimePermission(String[] permissions, PermissionCheck.PermissionGrantListener permissionGrantListener) {
        requestRuntimePermission(permissions, permissionGrantListener, null);
    }

    /**
     * Same core method as in the activity: only permissions not yet granted are requested, and if
     * none are left, onGranted runs before this method returns.
     */
    public void requestRuntimePermission(String[] permissions, PermissionCheck.PermissionGrantListener permissionGrantListener, PermissionCheck.PermissionDenyListener permissionDenyListener) {
        this.mPermissionGrantListener = permissionGrantListener;
        this.mPermissionDenyListener = permissionDenyListener;
        mPermissionList.clear();
        // When the fragment is detached, the listeners are still replaced and the list is cleared,
        // but neither listener is called.
        if (getActivity() == null) {
            return;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (!mPermissionList.isEmpty()) {
            // The fragment's own requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(mPermissionList.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        } else {
            if (mPermissionGrantListener != null) {
                mPermissionGrantListener.onGranted();
                mPermissionGrantListener = null;
            }
        }
    }

    /**
     * Returns false while detached, even for an empty array. Once attached, it is true only if
     * each permission is granted.
     */
    public boolean hasPermission(String[] permissions) {
        if (getActivity() == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty result arrays come from an interrupted request and are skipped. Names and results
        // are paired by index.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0) {
            List<String> permissionToRequest = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionToRequest.add(permissions[i]);
                }
            }
            handlePermissionResult(permissionToRequest);
        }
    }

    /**
     * An empty list calls the grant listener once. A denial the system would explain goes to the
     * deny listener or a toast. Otherwise the settings dialog is shown.
     */
    private void handlePermissionResult(List<String> permissionDenied) {
        if (permissionDenied.isEmpty()) {
            if (mPermissionGrantListener != null) {
                mPermissionGrantListener.onGranted();
                mPermissionGrantListener = null;
            }
        } else {
            if (shouldShowRequestPermissionRationale(permissionDenied)) {
                if (mPermissionDenyListener != null) {
                    mPermissionDenyListener.onDenied(permissionDenied);
                } else {
                    Toast.makeText(getActivity(), "权限被拒绝！", Toast.LENGTH_SHORT).show();
                }
            } else {
                // createShowRequestDialog supplies only the title and message, so a subclass can
                // change the text while the buttons and their actions stay here.
                createShowRequestDialog().setCancelable(false)
                        .setPositiveButton("确定", (dialog, which) -> {
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                            // Started through this fragment with this class's code, so the result
                            // is delivered to this fragment's onActivityResult.
                            startActivityForResult(localIntent, REQUEST_CODE_SETTINGS);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            // Cancelling the dialog reports the denied list and clears the deny
                            // listener.
                            if (mPermissionDenyListener != null) {
                                mPermissionDenyListener.onDenied(permissionDenied);
                                mPermissionDenyListener = null;
                            } else {
                                Toast.makeText(getActivity(), "权限被拒绝！", Toast.LENGTH_SHORT).show();
                            }
                        }).show();
            }
        }
    }

    /**
     * Protected so subclasses can change the dialog's wording. The builder is bound to the host
     * activity.
     */
    protected AlertDialog.Builder createShowRequestDialog() {
        return new AlertDialog.Builder(getActivity()).setTitle("权限申请").setMessage("使用此功能是必须先申请权限，否则无法使用。是否去设置页面允许权限？");
    }

    /**
     * Asks the fragment's own single-permission check for each denied entry and stops at the first
     * true. An empty list gives false.
     */
    protected boolean shouldShowRequestPermissionRationale(List<String> permissionDenied) {
        for (String permission : permissionDenied) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Arrives after the settings page started in handlePermissionResult closes.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            List<String> permissionDenied = new ArrayList<>();
            for (String permission : mPermissionList) {
                // For example, if two permissions were tracked and the user enabled one in
                // settings, only the other is reported as denied.
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied.add(permission);
                }
            }
            handlePermissionResult(permissionDenied);
        }
    }
}
