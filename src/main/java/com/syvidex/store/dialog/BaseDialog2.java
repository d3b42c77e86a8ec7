/*
 * Shows a configurable dialog fragment whose look and behaviour come from a parcelable Builder.
 * Builder.build() puts the builder into the fragment's arguments. onAttach reads it back into
 * mBuilder, and onCreate replaces it with the copy saved by onSaveInstanceState when the fragment
 * is being restored. onCreate applies the theme, onCreateView inflates the builder's layout,
 * onViewCreated hands the view to convertView for subclasses, and onStart sizes and styles the
 * window. Button clicks and dismissal are reported by id to the hosting activity, or failing that
 * to the parent fragment, when either implements the matching listener interface.
 */
package com.syvidex.store.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syvidex.store.R;
import com.syvidex.store.utils.ScreenUtils;

/**
 * 弹窗基类
 */
public class BaseDialog2 extends DialogFragment {

    /**
     * Bundle key used both for the arguments written in newInstance and for the state written in
     * onSaveInstanceState, so readFromBundle can read either bundle the same way.
     */
    protected static final String KEY_BUILDER = "key_builder2";
    /**
     * Holds every setting the lifecycle methods read. onCreate, onCreateView, initParams and the
     * click handlers all assume a builder was supplied through build().
     */
    protected Builder mBuilder;

    /**
     * Private, so instances come only from Builder.build(). A fragment created any other way has
     * no arguments, and mBuilder is still null when onCreate reads its theme.
     */
    private static BaseDialog2 newInstance(Builder builder) {

        BaseDialog2 fragment = new BaseDialog2();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BUILDER, builder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        readFromBundle(getArguments());
    }

    /**
     * A null bundle leaves mBuilder unchanged. This lets onCreate pass a null savedInstanceState
     * on a first launch without losing the copy read from the arguments.
     */
    private void readFromBundle(Bundle bundle) {

        if (bundle != null) {
            mBuilder = bundle.getParcelable(KEY_BUILDER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        readFromBundle(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the builder's theme to take
        // effect. STYLE_NO_TITLE drops the framework title bar.
        setStyle(STYLE_NO_TITLE, mBuilder.theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // layoutRes defaults to 0 in Builder, so every builder must call setLayoutRes or showing
        // the dialog throws.
        if (mBuilder.layoutRes == 0) {
            throw new IllegalArgumentException("must set layout res id in dialog");
        }
        // attachToRoot is false because DialogFragment adds the returned view itself.
        return inflater.inflate(mBuilder.layoutRes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // convert view
        if (getContext() != null) {
            convertView(view);
        }
    }

    /**
     * Hook where subclasses fill in the inflated layout. It is empty here, so a plain dialog shows
     * the layout exactly as inflated.
     */
    protected void convertView(View view) {

    }

    @Override
    public void onStart() {

        super.onStart();
        // Window attributes are set in onStart because the dialog and its window exist by then.
        // This runs again each time the fragment restarts.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                initParams(window);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
        // Only one receiver is notified: the activity when it implements the interface, otherwise
        // the parent fragment. onLeftClick and onRightClick end with dismiss(), so this also fires
        // after a button click, and a host implementing both interfaces gets the click callback
        // followed by the cancel callback.
        if (getActivity() != null && getActivity() instanceof OnDialogCancelListener) {
            ((OnDialogCancelListener) getActivity()).onDialogCancel(mBuilder.id);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogCancelListener) {
            ((OnDialogCancelListener) getParentFragment()).onDialogCancel(mBuilder.id);
        }

    }

    protected void initParams(Window window) {

        // setCancelable controls dismissal by the back key, while setCanceledOnTouchOutside on the
        // dialog itself controls taps outside the window.
        setCancelable(mBuilder.isCancelable);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mBuilder.isCanceledOnTouchOutside);
        }
        window.setGravity(mBuilder.gravity);
        // A transparent window background lets the inflated layout's own background show instead
        // of the theme's window background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();

        // Positive widths are dp and are converted to pixels. Zero and negative values are passed
        // through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their layout meaning.
        int width = mBuilder.width;
        if (width > 0) {
            width = ScreenUtils.dp2px(getContext(), width);
        }
        params.width = width;

        // Height follows the same dp rule, so 264 becomes dp2px(264) pixels, while WRAP_CONTENT
        // (-2) passes through as is.
        int height = mBuilder.height;
        if (height > 0) {
            height = ScreenUtils.dp2px(getContext(), height);
        } else if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            height = ScreenUtils.getScreenHeight();
        }
        params.height = height;

        // dimAmount is the fraction, from 0 to 1, by which the content behind the dialog is
        // darkened.
        params.dimAmount = mBuilder.dimAmount;
        // Changes to params take effect on the window only once they are written back with
        // setAttributes.
        window.setAttributes(params);
        window.setWindowAnimations(mBuilder.animStyle);
    }

    /**
     * Package-private click handler. It notifies the activity, or else the parent fragment, with
     * the builder id, then dismisses, which in turn triggers onDismiss.
     */
    void onLeftClick() {

        if (getActivity() != null && getActivity() instanceof OnDialogLeftClickListener) {
            ((OnDialogLeftClickListener) getActivity()).onDialogLeftClick(mBuilder.id);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogLeftClickListener) {
            ((OnDialogLeftClickListener) getParentFragment()).onDialogLeftClick(mBuilder.id);
        }
        this.dismiss();
    }

    /**
     * Receivers are tried in a fixed order: activity then parent fragment for
     * OnDialogRightClickListener, then activity then parent fragment for
     * OnRightButtonClickListener, which also receives the builder's position. Only the first match
     * is called before dismissing.
     */
    void onRightClick() {

        if (getActivity() != null && getActivity() instanceof OnDialogRightClickListener) {
            ((OnDialogRightClickListener) getActivity()).onDialogRightClick(mBuilder.id);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnDialogRightClickListener) {
            ((OnDialogRightClickListener) getParentFragment()).onDialogRightClick(mBuilder.id);
        } else if (getActivity() != null && getActivity() instanceof OnRightButtonClickListener) {
            ((OnRightButtonClickListener) getActivity()).onRightButtonClick(mBuilder.id, mBuilder.position);
        } else if (getParentFragment() != null && getParentFragment() instanceof OnRightButtonClickListener) {
            ((OnRightButtonClickListener) getParentFragment()).onRightButtonClick(mBuilder.id, mBuilder.position);
        }
        this.dismiss();
    }

    public void showDialog(FragmentManager manager) {

        // The runtime class's simple name is used as the tag, so a subclass is tagged with its own
        // name and can be found with findFragmentByTag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Saving the builder lets onCreate restore every setting after the fragment is recreated.
        outState.putParcelable(KEY_BUILDER, mBuilder);
    }


    /**
     * Self-typed builder: a subclass passes its own type as T, so the inherited setters return the
     * subclass and chains can go on with subclass setters. The setters cast this to T unchecked,
     * which holds only when T is the object's actual class. Fields are package-private so the
     * dialog reads them directly.
     */
    public static class Builder<T extends Builder> implements Parcelable {

        // layout res id
        int layoutRes;
        // window params
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        /**
         * initParams treats MATCH_PARENT as the full screen height.
         */
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean isCancelable = true;
        boolean isCanceledOnTouchOutside = true;

        float dimAmount = 0.2f;
        int gravity = Gravity.CENTER;
        int theme = R.style.BaseDialogStyle;
        int animStyle = R.style.DialogAlphaInOutAnim;
        /**
         * Passed to every host callback, so a host showing several dialogs can tell them apart.
         */
        int id = 0;
        // text properties
        String title = "";
        String message = "";
        String leftText = "";
        String rightText = "";
        int titleTextColor = Color.parseColor("#333333");
        int messageTextColor = Color.parseColor("#999999");
        int leftTextColor = Color.parseColor("#333333");
        // ff7300
        int rightTextColor = Color.parseColor("#FF7300");
        /**
         * Passed unchanged as the second argument of onRightButtonClick.
         */
        int position = 0;
        int childPosition = 0;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a
         * field means changing both, or every later value is misread. Booleans travel as one byte,
         * and any nonzero byte reads as true.
         */
        protected Builder(Parcel in) {
            layoutRes = in.readInt();
            width = in.readInt();
            height = in.readInt();
            isCancelable = in.readByte() != 0;
            isCanceledOnTouchOutside = in.readByte() != 0;
            dimAmount = in.readFloat();
            gravity = in.readInt();
            theme = in.readInt();
            animStyle = in.readInt();
            id = in.readInt();
            title = in.readString();
            message = in.readString();
            leftText = in.readString();
            rightText = in.readString();
            titleTextColor = in.readInt();
            messageTextColor = in.readInt();
            leftTextColor = in.readInt();
            rightTextColor = in.readInt();
            position = in.readInt();
            childPosition = in.readInt();
        }

        public Builder() {

        }

        public T setPosition(int position) {
            this.position = position;
            return (T) this;
        }

        public T setChildPosition(int childPosition) {
            this.childPosition = childPosition;
            return (T) this;
        }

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

        public T setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return (T) this;
        }

        public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            isCanceledOnTouchOutside = canceledOnTouchOutside;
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


        public T setOnCancelListener(OnDialogCancelListener onDialogCancelListener) {
            return (T) this;
        }

        public T setTitle(String title) {
            this.title = title;
            return (T) this;
        }

        public T setMessage(String message) {
            this.message = message;
            return (T) this;
        }

        public T setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return (T) this;
        }

        public T setMessageTextColor(int messageTextColor) {
            this.messageTextColor = messageTextColor;
            return (T) this;
        }

        public T setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return (T) this;
        }

        public T setRightTextColor(int rightTextColor) {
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

        public T setOnRightButtonClickListener(String rightText, OnRightButtonClickListener listener) {
            this.rightText = rightText;
            return (T) this;
        }

        /**
         * Each call creates a new fragment carrying this builder in its arguments.
         */
        public BaseDialog2 build() {

            return BaseDialog2.newInstance(this);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor field for field.
            dest.writeInt(layoutRes);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeByte((byte) (isCancelable ? 1 : 0));
            dest.writeByte((byte) (isCanceledOnTouchOutside ? 1 : 0));
            dest.writeFloat(dimAmount);
            dest.writeInt(gravity);
            dest.writeInt(theme);
            dest.writeInt(animStyle);
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(leftText);
            dest.writeString(rightText);
            dest.writeInt(titleTextColor);
            dest.writeInt(messageTextColor);
            dest.writeInt(leftTextColor);
            dest.writeInt(rightTextColor);
            dest.writeInt(position);
            dest.writeInt(childPosition);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to flag.
            return 0;
        }

        /**
         * Always recreates a base Builder, whichever class wrote the parcel.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

    }


    /**
     * Implemented by the hosting activity or parent fragment to hear about every dismissal,
     * receiving the builder id.
     */
    public interface OnDialogCancelListener {

        void onDialogCancel(int id);
    }

    /**
     * Host callback for the left button; it receives the builder id.
     */
    public interface OnDialogLeftClickListener {

        void onDialogLeftClick(int id);
    }

    /**
     * Right-button callback that also gets the builder's position. It is consulted only when
     * neither host implements OnDialogRightClickListener.
     */
    public interface OnRightButtonClickListener {
        void onRightButtonClick(int id, int position);
    }


    /**
     * Host callback for the right button, tried before OnRightButtonClickListener.
     */
    public interface OnDialogRightClickListener {

        void onDialogRightClick(int id);
    }

}
