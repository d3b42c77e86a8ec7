// Stand-in for ShareSDK's Platform (not served by any registry): only the members the app calls.
// No client app is ever installed here: isClientValid() is false and a user-info request (sign-in)
// ends in the listener's onError.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private PlatformActionListener mListener;

    public abstract String getName();

    public boolean isClientValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        if (mListener != null) {
            mListener.onError(this, ACTION_USER_INFOR,
                    new Throwable(getName() + "ClientNotExistException"));
        }
    }
}
