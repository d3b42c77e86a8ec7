/*
 * Wraps the system clipboard service: it writes plain text, reads the first clip item as text, and
 * replaces the clip with an empty one. Each method looks the manager up first and does nothing, or
 * returns null, when the service is unavailable.
 */
package com.syvidex.store.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = getManager(context);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The text of the first clip item, or null when the clipboard is empty.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = getManager(context);
        // hasPrimaryClip is checked before fetching, so an empty clipboard returns null without
        // reading a clip.
        if (cm == null || !cm.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also gives text for items that hold a uri or an intent. Only the first item
        // is read, even when the clip has several.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void clearClipboardText(Context context) {
        ClipboardManager cm = getManager(context);
        if (cm != null) {
            // Clearing sets a clip with empty text rather than removing the clip.
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    private static ClipboardManager getManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
