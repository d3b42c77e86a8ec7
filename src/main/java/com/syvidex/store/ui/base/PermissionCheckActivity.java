/*
 * Asks for Android runtime permissions on behalf of an activity and reports the outcome to a grant
 * listener and an optional deny listener. Every requestRuntimePermission overload ends in the
 * array form. That form stores the listeners, keeps only the permissions not yet granted in
 * mPermissionList, and either asks the system or reports success at once. The system's answer
 * comes to onRequestPermissionsResult, and handlePermissionResult then picks the grant listener,
 * the deny listener, a toast, or a dialog that opens the app's settings page. On return from
 * settings, onActivityResult checks the tracked list again, and it also passes settings results
 * started by PermissionCheckFragment on to its visible instances.
 */
package com.syvidex.store.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvidex.store.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckActivity extends AppCompatActivity {

    /**
     * 权限检查基类：申请权限失败的弹框申请
     */
    public static final int REQUEST_CODE_PERMISSION = 0x1111;
    /**
     * Tags the settings page opened by toAppDetail. Its value differs from this class's permission
     * code and from the codes of the fragment classes, so onActivityResult can tell the results
     * apart.
     */
    public static final int REQUEST_CODE_SETTINGS = 0x1112;

    /**
     * Holds the permissions from the latest request that were not granted when it was made. Each
     * new request replaces it, and it is checked again after the user comes back from settings, so
     * only one request is tracked at a time.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Set by each request and set to null once it has fired, so one success is not reported twice.
     */
    private PermissionCheck.PermissionGrantListener mPermissionGrantListener;
    /**
     * May be null. In that case a denial ends in a toast instead of a callback.
     */
    private PermissionCheck.PermissionDenyListener mPermissionDenyListener;

    /**
     * With no deny listener, a refusal ends in a toast, or in the settings dialog when the system
     * offers no rationale.
     */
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
     * For example, if CAMERA and RECORD_AUDIO are asked for and CAMERA is already held, only
     * RECORD_AUDIO goes to the system. If both are held, onGranted runs before this method returns
     * and no prompt appears.
     */
    public void requestRuntimePermission(String[] permissions, PermissionCheck.PermissionGrantListener permissionGrantListener, PermissionCheck.PermissionDenyListener permissionDenyListener) {
        this.mPermissionGrantListener = permissionGrantListener;
        this.mPermissionDenyListener = permissionDenyListener;
        // Cleared first so that permissions from an earlier call are not checked again when the
        // user returns from settings.
        mPermissionList.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (!mPermissionList.isEmpty()) {
            // The answer comes back to onRequestPermissionsResult under REQUEST_CODE_PERMISSION.
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        } else {
            if (mPermissionGrantListener != null) {
                mPermissionGrantListener.onGranted();
                mPermissionGrantListener = null;
            }
        }
    }

    /**
     * Returns true only when each listed permission is granted, and true for an empty array. It
     * reads no listener and changes no state.
     */
    public boolean hasPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty result arrays when a request is interrupted. Such results are
        // ignored here, so no listener fires.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0) {
            List<String> permissionToRequest = new ArrayList<>();
            // permissions[i] and grantResults[i] describe the same permission, so the denied names
            // are collected by index.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionToRequest.add(permissions[i]);
                }
            }
            handlePermissionResult(permissionToRequest);
        }
    }

    /**
     * An empty list means success. Otherwise, if the system would show a rationale for any denied
     * permission, the denial is reported directly. If it would show one for none, the user is
     * offered the settings page instead.
     */
    private void handlePermissionResult(List<String> permissionDenied) {
        if (permissionDenied.isEmpty()) {
            if (mPermissionGrantListener != null) {
                mPermissionGrantListener.onGranted();
                mPermissionGrantListener = null;
            }
        } else {
            // One permission that needs a rationale is enough to send the whole denied list to the
            // deny listener.
            if (shouldShowRequestPermissionRationale(permissionDenied)) {
                if (mPermissionDenyListener != null) {
                    mPermissionDenyListener.onDenied(permissionDenied);
                } else {
                    Toast.makeText(this, "权限被拒绝！", Toast.LENGTH_SHORT).show();
                }
            } else {
                showRequestDialog(permissionDenied);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose. Confirming opens settings, and
     * cancelling reports the denied list. The method is protected so subclasses can supply their
     * own prompt.
     */
    protected void showRequestDialog(List<String> permissionDenied) {
        new AlertDialog.Builder(this).setTitle("权限申请").setMessage("使用此功能是必须先申请权限，否则无法使用。是否去设置页面允许权限？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> { toAppDetail(); })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (mPermissionDenyListener != null) {
                        mPermissionDenyListener.onDenied(permissionDenied);
                        mPermissionDenyListener = null;
                    } else {
                        ToastUtils.showShortToast("权限被拒绝！");
                    }
                }).show();
    }

    /**
     * Opens this app's details page in system settings. The result returns to onActivityResult
     * under REQUEST_CODE_SETTINGS.
     */
    protected void toAppDetail() {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(localIntent, REQUEST_CODE_SETTINGS);
    }


    /**
     * Returns true as soon as any denied permission should show a rationale. An empty list gives
     * false.
     */
    protected boolean shouldShowRequestPermissionRationale(List<String> permissionDenied) {
        for (String permission : permissionDenied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTINGS) {
            // On Android 11 and above, when no requested permission is tracked, only all-files
            // storage access is checked here, and no listener is called on this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && mPermissionList.isEmpty()) {
                // Android11以上处理方式
                if (!Environment.isExternalStorageManager()){
                    ToastUtils.showShortToast("存储权限获取失败");
                }
            } else {
                // 重新检查已申请的权限
                List<String> permissionDenied = new ArrayList<>();
                // Only the tracked permissions are checked again. For example, if the user enabled
                // one of two, the other still goes to handlePermissionResult as denied.
                for (String permission : mPermissionList) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied.add(permission);
                    }
                }
                handlePermissionResult(permissionDenied);
            }
        }else if (requestCode == PermissionCheckFragment.REQUEST_CODE_SETTINGS) {
            // fragment回调
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PermissionCheckFragment) {
                    PermissionCheckFragment frag = (PermissionCheckFragment) fragment;
                    if (!frag.isHidden()){
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }
}
