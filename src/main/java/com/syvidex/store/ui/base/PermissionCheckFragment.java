/*
 * An abstract base fragment built on SimpleImmersionFragment that asks for runtime permissions and
 * reports the outcome to a grant listener and an optional deny listener. A request keeps the
 * permissions not yet granted in mPermissionList and either asks the system through the fragment
 * or reports success at once. handlePermissionResult then picks the grant listener, the deny
 * listener, a toast, or a settings dialog. Unlike the dialog fragment, it opens settings through
 * the host activity, so the result reaches the activity first. PermissionCheckActivity passes that
 * result on to visible instances of this class, and onActivityResult then checks the tracked list
 * again.
 */
package com.syvidex.store.ui.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.syvidex.store.utils.ToastUtils;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionCheckFragment extends SimpleImmersionFragment  {

    /**
     * 权限检查基类：申请权限失败的弹框申请
     */
    public static final int REQUEST_CODE_PERMISSION = 0x1113;
    /**
     * The activity looks for this value to decide whether to pass a settings result on to
     * fragments of this class.
     */
    public static final int REQUEST_CODE_SETTINGS = 0x1114;

    /**
     * Holds the permissions from the latest request that were not granted when it was made. Each
     * new call clears it, and it is checked again after settings.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Set to null after firing, so a success is delivered only once.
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
     * Same core method as in the activity: permissions already held are left out, and if none
     * remain, onGranted runs before this method returns.
     */
    public void requestRuntimePermission(String[] permissions, PermissionCheck.PermissionGrantListener permissionGrantListener, PermissionCheck.PermissionDenyListener permissionDenyListener) {
        this.mPermissionGrantListener = permissionGrantListener;
        this.mPermissionDenyListener = permissionDenyListener;
        mPermissionList.clear();
        // When the fragment is detached, the listeners are replaced and the list is cleared, but
        // no callback runs.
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
     * Returns false while detached. Otherwise it is true only if every listed permission is
     * granted.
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
        // An interrupted request delivers empty arrays, which are ignored. Names and results are
        // paired by index.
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
     * An empty list calls the grant listener once. If any denied permission needs a rationale, the
     * denial is reported. Otherwise the user is offered the settings page.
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
                    ToastUtils.showShortToast("权限被拒绝！");
                }
            } else {
                showRequestDialog(permissionDenied);
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Confirming calls toAppDetailPage, and cancelling reports the
     * denied list and clears the deny listener.
     */
    protected void showRequestDialog(List<String> permissionDenied) {
        new AlertDialog.Builder(getActivity()).setTitle("权限申请").setMessage("使用此功能是必须先申请权限，否则无法使用。是否去设置页面允许权限？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> { toAppDetailPage(); })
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
     * Needs an attached activity, since both the package name and the launch go through
     * getActivity.
     */
    protected void toAppDetailPage() {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        // The page is started from the activity, so the result goes to the activity's
        // onActivityResult under this class's code and reaches this fragment only if the activity
        // passes it on.
        getActivity().startActivityForResult(localIntent, REQUEST_CODE_SETTINGS);
    }

    /**
     * Returns true at the first denied permission that the fragment says needs a rationale. An
     * empty list gives false.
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
        // Reached when the host activity passes on the settings result. The tracked permissions
        // are then checked again and handled like a fresh result.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            List<String> permissionDenied = new ArrayList<>();
            for (String permission : mPermissionList) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied.add(permission);
                }
            }
            handlePermissionResult(permissionDenied);
        }
    }
}
