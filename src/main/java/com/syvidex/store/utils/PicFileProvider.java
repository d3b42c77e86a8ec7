/*
 * Subclasses FileProvider without changes, inheriting all of its content-URI file sharing.
 */
package com.syvidex.store.utils;

import androidx.core.content.FileProvider;

public class PicFileProvider extends FileProvider {
}
