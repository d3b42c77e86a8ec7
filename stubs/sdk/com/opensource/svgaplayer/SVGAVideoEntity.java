// Stand-in for SVGAPlayer's SVGAVideoEntity (not served by any registry): an opaque parsed animation; nothing is decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
