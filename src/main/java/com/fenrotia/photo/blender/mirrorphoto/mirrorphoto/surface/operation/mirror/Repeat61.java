package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

/**
 * Splits the frame into two columns by three rows of copies, matching the counts passed to the
 * superclass.
 */
public class Repeat61 extends AbstractMirror {

    public Repeat61() {
        super(3,2);
        thumbFileName = "repeat61";
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {
        // mod 0.33 leaves a thin strip near 1.0 where t (s in the camera branch) restarts, e.g.
        // t=0.99 gives 0.0, so the last row is slightly taller than a third of the frame.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "t=mod(t,0.5);\n"
                        + "s=mod(s,0.33);\n"
                        + "texel = texture2D(inputImageTexture, vec2(s*2.0,t*2.0)).rgb;\n"
                        +(halfEffect?"if(coordY>0.5){texel=effect(texel);}\n":"")
                :

                 "float s= textureCoordinate.x;\n"
                         + "float t= textureCoordinate.y;\n"
                         + "t=mod(t,0.33);\n"
                         + "s=mod(s,0.5);\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.s<0.5){texel=effect(texel);}\n":"");
    }

}
