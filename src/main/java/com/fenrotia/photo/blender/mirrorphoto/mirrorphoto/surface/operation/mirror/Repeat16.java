/*
 * Tiles the crop window 4 by 4 with no mirroring: taking fract of the coordinate times 4 restarts
 * the sample in each tile. With halfEffect, effect() is applied to every tile in the two middle
 * rows or the two middle columns, so the four corner tiles stay untouched. Camera mode gets the
 * same tiling through mod(x, 0.25) times 4.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat16 extends AbstractMirror {
    public Repeat16() {
        super(1, 1);
        thumbFileName = "repeat16";
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {
        if (isCamera) {
            return "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "s=mod(s,0.25);\n" +
                    "t=mod(t,0.25);\n" +
                    "texel = texture2D(inputImageTexture, vec2(s*4.0,t*4.0)).rgb;\n" +
                    (halfEffect ? "if((coordX>0.25&&coordX<0.75)||(coordY>0.25&&coordY<0.75)){texel=effect(texel);}\n" : "");
        }

        // Example: s = 0.6 becomes fract(2.4) = 0.4, the same texel as s = 0.1.
        return "vec2 nCoord=fract(textureCoordinate*4.0);\n" +
                "float s=nCoord.s;\n" +
                "float t=nCoord.t;\n" +
                "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                (halfEffect ? "if((textureCoordinate.s>0.25&&textureCoordinate.s<0.75)||(textureCoordinate.t>0.25&&textureCoordinate.t<0.75)){texel=effect(texel);}\n" : "");
    }

}
