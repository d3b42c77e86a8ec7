/*
 * Implements `SVGAParser.ParseCompletion` with empty callbacks, so subclasses override only what
 * they need.
 */
package com.syvidex.store.utils

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

open class SimpleSVGAParseCallback : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {

    }

    override fun onError() {

    }

}
