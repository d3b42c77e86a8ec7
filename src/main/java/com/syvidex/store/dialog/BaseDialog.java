/*
 * A dialog fragment whose layout, window size, position, dimming, cancel rules and button
 * behaviour all come from a Serializable Builder. build() places the builder in the fragment
 * arguments; onAttach reads it back, onCreate replaces it from saved state when there is one and
 * applies the theme, onCreateView inflates the layout, onViewCreated calls the convertView hook,
 * and onStart sizes the window in initParams. Button clicks and dismissal are passed to the host
 * activity or parent fragment if it implements the matching listener interface, along with the
 * builder's id and customData. onSaveInstanceState writes the builder back so a recreated dialog
 * keeps its settings.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvidex.store.R;
import com.syvidex.store.ui.base.PermissionCheckDialogFragment;
import com.syvidex.store.utils.ScreenUtils;
import com.syvidex.store.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 对话框基类，支持方便得使用Builder进行对话框属性配置
 * 新建dialog只需要继承本类，并重写静态Builder类即可
 */
public class BaseDialog extends PermissionCheckDialogFragment {

    /**
     * One key is shared by the arguments bundle and the saved-state bundle, so readFromBundle
     * works on either.
     */
    protected static final String KEY_BUILDER = "key_builder";
    /**
     * Set in onAttach and possibly replaced in onCreate; every later lifecycle method dereferences
     * it, so it must be non-null by the time onCreate calls setStyle.
     */
    protected Builder mBuilder;

    /**
     * Only build() calls this, so every instance carries its builder in its arguments.
     */
    private static BaseDialog newInstance(Builder builder) {
        BaseDialog dialog = new BaseDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUILDER, builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, so mBuilder is already filled when the theme is applied.
        readFromBundle(getArguments());
    }

    /**
     * A null bundle leaves mBuilder untouched, which is why onCreate can pass a null
     * savedInstanceState on first creation without losing the value read from the arguments.
     */
    private void readFromBundle(Bundle bundle) {
        if (bundle != null) {
            mBuilder = (Builder) bundle.getSerializable(KEY_BUILDER);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the builder saved in onSaveInstanceState takes the place of the one from
        // the arguments.
        readFromBundle(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, mBuilder.theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layoutRes defaults to 0 in Builder, so a dialog built without setLayoutRes fails here.
        if (mBuilder.layoutRes == 0) {
            throw new IllegalArgumentException("must set layout res id in dialog");
        }
        return inflater.inflate(mBuilder.layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // convertView runs only while the fragment has a context, so subclasses can use it to bind
        // views.
        if (getContext() != null) {
            convertView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists only once the dialog is being shown, which is why the window
        // parameters are applied in onStart and not in onCreate.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                initParams(window);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The activity is checked first here, while the click handlers check the parent fragment
        // first; only one host gets the callback.
        if (getActivity() != null && (getActivity() instanceof OnDialogCancelListener)) {
            ((OnDialogCancelListener) getActivity()).onDialogCancel(mBuilder.id, mBuilder.customData);
        } else if (getParentFragment() != null && (getParentFragment() instanceof OnDialogCancelListener)) {
            ((OnDialogCancelListener) getParentFragment()).onDialogCancel(mBuilder.id, mBuilder.customData);
        }
    }

    /**
     * Hook for subclasses to fill the inflated view from builder fields such as title, message and
     * the text colours.
     */
    protected void convertView(View view) {
    }

    protected void initParams(Window window) {
        setCancelable(mBuilder.isCancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mBuilder.isCanceledOnTouchOutside);
        }
        window.setGravity(mBuilder.gravity);
        // 范围背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        int width;
        // A dimension resource wins over the plain width. A positive width is treated as dp and
        // converted, so setWidth(280) becomes dp2px(280). Zero and the negative MATCH_PARENT and
        // WRAP_CONTENT constants pass through unchanged.
        if (mBuilder.widthDimen != 0) {
            width = getResources().getDimensionPixelSize(mBuilder.widthDimen);
        } else {
            width = mBuilder.width;
            if (width > 0) {
                width = ScreenUtils.dp2px(getContext(), width);
            }
        }
        lp.width = width;
        int height;
        if (mBuilder.heightDimen != 0) {
            height = getResources().getDimensionPixelSize(mBuilder.heightDimen);
        } else {
            height = mBuilder.height;
            if (height > 0) {
                height = ScreenUtils.dp2px(getContext(), height);
            } else if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = ScreenUtils.getScreenHeight();
            }
        }
        lp.height = height;
        // Offsets are used as pixels without dp conversion. A zero offset leaves the window's
        // existing x and y values as they are.
        int offsetX = mBuilder.offsetXDimen != 0 ? getResources().getDimensionPixelSize(mBuilder.offsetXDimen) : mBuilder.offsetX;
        if (offsetX != 0) {
            lp.x = offsetX;
        }
        int offsetY = mBuilder.offsetYDimen != 0 ? getResources().getDimensionPixelSize(mBuilder.offsetYDimen) : mBuilder.offsetY;
        if (offsetY != 0) {
            lp.y = offsetY;
        }
        // A dimAmount of zero or less clears the dim flag entirely instead of setting a zero dim.
        if (mBuilder.dimAmount > 0) {
            window.setDimAmount(mBuilder.dimAmount);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited attributes are applied only here, so all changes to lp above must come before
        // this call.
        window.setAttributes(lp);
        window.setWindowAnimations(mBuilder.animStyle);
    }

    /**
     * Package-private, so it is called by dialog subclasses in this package. The parent fragment
     * is preferred over the activity, and the dialog closes afterwards unless leftAutoClose is
     * false.
     */
    void onLeftClick() {
        if (getParentFragment() != null && (getParentFragment() instanceof OnDialogLeftClickListener)) {
            ((OnDialogLeftClickListener) getParentFragment()).onDialogLeftClick(mBuilder.id, mBuilder.customData);
        } else if (getActivity() != null && (getActivity() instanceof OnDialogLeftClickListener)) {
            ((OnDialogLeftClickListener) getActivity()).onDialogLeftClick(mBuilder.id, mBuilder.customData);
        }
        if (mBuilder.leftAutoClose) {
            dismiss();
        }
    }

    /**
     * Mirrors onLeftClick for the right button, using rightAutoClose.
     */
    void onRightClick() {
        if (getParentFragment() != null && (getParentFragment() instanceof OnDialogRightClickListener)) {
            ((OnDialogRightClickListener) getParentFragment()).onDialogRightClick(mBuilder.id, mBuilder.customData);
        } else if (getActivity() != null && (getActivity() instanceof OnDialogRightClickListener)) {
            ((OnDialogRightClickListener) getActivity()).onDialogRightClick(mBuilder.id, mBuilder.customData);
        }
        if (mBuilder.rightAutoClose) {
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Sets DialogFragment's private mDismissed to false and mShownByMe to true through
        // reflection. If either field is not found or cannot be accessed, the exception is ignored
        // and the transaction below is still committed.
        Class clazz = DialogFragment.class;
        try {
            Field dismissedField = clazz.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field shownByMeField = clazz.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager) {
        // The tag is the runtime class's simple name, for example "BaseDialog".
        this.show(manager, getClass().getSimpleName());
    }

    public void showDialog(FragmentActivity activity) {
        this.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Using the child fragment manager makes the fragment the parent, so the getParentFragment
     * lookups send callbacks to it.
     */
    public void showDialog(Fragment fragment) {
        this.showDialog(fragment.getChildFragmentManager());
    }

    @Override
    public void dismiss() {
        // Every dismiss, including auto-close after a click, allows state loss.
        dismissAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the builder under the same key so that readFromBundle in onCreate restores it.
        outState.putSerializable(KEY_BUILDER, mBuilder);
    }

    // 左按钮点击监听
    public interface OnDialogLeftClickListener {
        /**
         * id and customData come from the builder and let one host tell several dialogs apart.
         */
        void onDialogLeftClick(int id, String[] customData);
    }

    // 右按钮点击监听
    public interface OnDialogRightClickListener {
        void onDialogRightClick(int id, String[] customData);
    }

    // 回调监听
    public interface OnDialogDoneClickListener {
        void onDialogDoneClick(int id, String[] customData);
    }

    // 取消回调
    public interface OnDialogCancelListener {
        void onDialogCancel(int id, String[] customData);
    }

    /**
     * 子类使用的建造者基类
     */
    public static class Builder<T extends Builder> implements Serializable {
        /**
         * The self-referencing T lets subclass builders chain setters and keep their own type;
         * layoutRes has no default and must be set.
         */
        int layoutRes;
        /**
         * Positive sizes are dp; the default gives a full-width dialog whose height wraps its
         * content.
         */
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Resource ids; any nonzero value overrides the matching plain size or offset in
         * initParams.
         */
        int widthDimen = 0, heightDimen = 0;
        int offsetX = 0, offsetY = 0;
        int offsetXDimen = 0, offsetYDimen = 0;

        boolean isCancelable = true;
        boolean isCanceledOnTouchOutside = true;
        boolean leftAutoClose = true;
        boolean rightAutoClose = true;
        /**
         * Values of zero or less turn dimming off in initParams.
         */
        float dimAmount = 0.2f;
        int gravity = Gravity.CENTER;
        int theme = R.style.BaseDialogStyle;
        int animStyle = R.style.DialogAlphaInOutAnim;
        /**
         * Passed unchanged to every listener callback.
         */
        int id = 0;
        /**
         * Stays null unless one of the setCustomData overloads is called.
         */
        String[] customData;
        /**
         * Text and colour fields are not read by BaseDialog itself; subclasses read them in
         * convertView.
         */
        String title = "";
        String message = "";
        String leftText = "";
        String rightText = "";
        int titleTextColor = Color.parseColor("#222222");
        int messageTextColor = Color.parseColor("#757575");
        int leftTextColor = Color.parseColor("#565656");
        int rightTextColor = Color.parseColor("#FF7300");

        /**
         * Each setter returns this with an unchecked cast to T so calls can be chained.
         */
        public T setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return (T) this;
        }

        public T setWidth(int width) {
            this.width = width;
            return (T) this;
        }

        public T setHeight(int height) {
            this.height = height;
            return (T) this;
        }

        public T setWidthDimen(int widthDimen) {
            this.widthDimen = widthDimen;
            return (T) this;
        }

        public T setHeightDimen(int heightDimen) {
            this.heightDimen = heightDimen;
            return (T) this;
        }

        public T setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return (T) this;
        }

        public T setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return (T) this;
        }

        public T setOffsetXDimen(int offsetXDimen) {
            this.offsetXDimen = offsetXDimen;
            return (T) this;
        }

        public T setOffsetYDimen(int offsetYDimen) {
            this.offsetYDimen = offsetYDimen;
            return (T) this;
        }

        public T setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return (T) this;
        }

        public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            isCanceledOnTouchOutside = canceledOnTouchOutside;
            return (T) this;
        }

        /**
         * Both flags are set together; false keeps the dialog open after that button's callback.
         */
        public T setAutoClose(boolean leftAutoClose, boolean rightAutoClose) {
            this.leftAutoClose = leftAutoClose;
            this.rightAutoClose = rightAutoClose;
            return (T) this;
        }

        public T setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return (T) this;
        }

        public T setGravity(int gravity) {
            this.gravity = gravity;
            return (T) this;
        }

        public T setTheme(int theme) {
            this.theme = theme;
            return (T) this;
        }

        public T setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (T) this;
        }

        public T setId(int id) {
            this.id = id;
            return (T) this;
        }

        /**
         * Stores the given array reference; the overloads below wrap one to four strings in a new
         * array.
         */
        public T setCustomData(String[] customData) {
            this.customData = customData;
            return (T) this;
        }

        public T setCustomData(String custom1) {
            this.customData = new String[]{custom1};
            return (T) this;
        }

        public T setCustomData(String custom1, String custom2) {
            this.customData = new String[]{custom1, custom2};
            return (T) this;
        }

        public T setCustomData(String custom1, String custom2, String custom3) {
            this.customData = new String[]{custom1, custom2, custom3};
            return (T) this;
        }

        public T setCustomData(String custom1, String custom2, String custom3, String custom4) {
            this.customData = new String[]{custom1, custom2, custom3, custom4};
            return (T) this;
        }

        /**
         * The resource is turned into a string right away, so the builder serializes text rather
         * than an id.
         */
        public T setTitle(@StringRes int titleResId) {
            return setTitle(Utils.getString(titleResId));
        }

        public T setTitle(String title) {
            this.title = title;
            return (T) this;
        }

        public T setMessage(String message) {
            this.message = message;
            return (T) this;
        }

        public T setTitleTextColor(@ColorInt int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return (T) this;
        }

        public T setMessageTextColor(@ColorInt int messageTextColor) {
            this.messageTextColor = messageTextColor;
            return (T) this;
        }

        public T setLeftTextColor(@ColorInt int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return (T) this;
        }

        public T setRightTextColor(@ColorInt int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return (T) this;
        }

        public T setOnLeftClickListener(String leftText, OnDialogLeftClickListener listener) {
            this.leftText = leftText;
            return (T) this;
        }

        public T setOnRightClickListener(String rightText, OnDialogRightClickListener listener) {
            this.rightText = rightText;
            return (T) this;
        }

        /**
         * 取消回调
         */
        public T setOnCancelListener(OnDialogCancelListener listener) {
            return (T) this;
        }

        /**
         * Always returns a plain BaseDialog that carries this builder in its arguments.
         */
        public BaseDialog build() {
            return newInstance(this);
        }
    }
}
