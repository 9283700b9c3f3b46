// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): the bytes of an SVGA file, not decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
