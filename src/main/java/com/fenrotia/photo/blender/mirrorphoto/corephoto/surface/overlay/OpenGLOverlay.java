/*
 * Renders one overlay as a textured quad through a shader program whose fragment template gets
 * each operation's header and body code spliced in. The constructor links the plain program,
 * load() uploads the image to texture unit textureId, and setOperations loads the operation
 * textures and relinks. draw() uses the program, binds textures and sets samplers through
 * updateParams, then applies the matrix from updateMVMatrix and draws two triangles. Every method
 * issuing GL calls, the constructor included, must run where the GL context is current.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class OpenGLOverlay extends Overlay {
    private static final String TAG = "OpenGLOverlay";

    protected int mProgram;
    private int mPositionHandle;
    private int mMVPMatrixHandle;

    /**
     * 2 floats per vertex times 4 bytes gives 8 bytes from one vertex to the next.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

    /**
     * Two triangles over the squareVertices corners: top left, bottom left, bottom right, then top
     * left, bottom right, top right, which together cover the quad.
     */
    private final short drawOrder[] = {0, 1, 2, 0, 2, 3}; // order to draw

    /**
     * Unit index of the main image: load() uploads to GL_TEXTURE0 + textureId and updateParams
     * points inputImageTexture at that same unit.
     */
    protected int textureId;
    /**
     * GL names of operation textures, in the order setOperations loaded them; updateParams reads
     * them back in that order, with room for 50.
     */
    private int[] texturesIds;
    private int tIndex; // number of loaded textures
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;

    /**
     * Set through setOperations, which also rebuilds the program; updateParams walks the same
     * array on every draw, so its texture paths must not change in between.
     */
    protected IOperation[] operations;

    public OpenGLOverlay(String imagePath, final int displayWidth,
                         final int displayHeight, int texture) {
        this(imagePath, IMAGE_FROM_FILE, displayWidth, displayHeight, texture, DRAW_MODE_FULL);
    }

    public OpenGLOverlay(String imagePath, int imgSrc, final int displayWidth,
                         final int displayHeight, int texture, int drawMode) {
        super(imagePath, imgSrc, displayWidth, displayHeight, drawMode);
        this.textureId = texture;
        texturesIds = new int[50];
        initOpenGL();
    }

    @Override
    public void draw() {
        try {
            GLES20.glUseProgram(mProgram);
            OpenGLUtils.checkGlError("OpenGLOverlay->draw() Start");

            // Uniforms are set on the program in use, so this must come after glUseProgram.
            updateParams();

            // Locations are looked up on each draw because setOperations may have replaced
            // mProgram.
            mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            // Reads x,y pairs from the direct vertexBuffer; GL fills the missing z with 0 and w
            // with 1.
            GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
                    GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);

            mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
            updateMVMatrix();
            // Android Matrix arrays are column-major, which matches transpose false.
            GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mTRSMatrix, 0);

            GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length,
                    GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

            GLES20.glDisableVertexAttribArray(mPositionHandle);
            OpenGLUtils.checkGlError("OpenGLOverlay->draw() End");
            GLES20.glUseProgram(0);
        } catch (Exception ex) {
            Utils.printLogException(ex);
        }
    }

    /**
     * Subclasses override this to change the template; operation code is inserted only where it
     * contains SHADER_HEAD_PLACER and SHADER_BODY_PLACER.
     */
    protected String getFragmentShader() {
        return OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE;
    }

    public void initOpenGL() {
        // GL reads vertex data from native memory, so both buffers are direct and in native byte
        // order: 8 floats times 4 is 32 bytes here, and 6 shorts times 2 is 12 bytes below.
        ByteBuffer bb = ByteBuffer.allocateDirect(squareVertices.length * 4);
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(squareVertices);
        // Rewind so GL starts reading at the first element.
        vertexBuffer.position(0);

        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        // On construction operations is still null, so this links the plain shader with no
        // operation code. A program of an earlier GL context died with it and is not deleted.
        mProgram = 0;
        setOperations(operations);
    }

    @Override
    public void load() {
        Bitmap bitmap = null;
        // Only FILE and ASSET sources produce a bitmap. For other sources, or a null or empty
        // path, the texture is left as it is and only ratio and position are recomputed from the
        // current image size.
        if (imagePath != null && !"".equals(imagePath)) {
            if (imgSrc == IMAGE_FROM_FILE) {
                bitmap = AppUtils.readFileBitmap(imagePath, (int) displayWidth, (int) displayHeight);
            } else if (imgSrc == IMAGE_FROM_ASSET) {
                bitmap = AppUtils.getInstance().readAssetBitmap(imagePath);
            }
        }
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();

            // The returned texture name is not stored; unload deletes only operation textures.
            OpenGLUtils.loadTexture(
                    GLES20.GL_TEXTURE0 + textureId, bitmap);

            // After upload the pixels live in GL, so the bitmap is recycled at once.
            bitmap.recycle();
        }
        // computeRatio comes first because it replaces imageWidth and imageHeight with the drawn
        // size that setPos uses for bounds.
        computeRatio();
        initPos();
    }

    /**
     * Deletes the previous operation textures, then loads each operation's textures onto units
     * from its getStartTextureId. It joins headers and bodies in array order and relinks; null
     * gives the plain template.
     */
    public void setOperations(IOperation[] operations) {
        this.operations = operations;
        String fOperations = "";
        String fHOperations = "";
        // Must run before tIndex is reset, since unload deletes the old count of textures.
        unload();
        tIndex = 0;
        if (operations != null) {
            for (IOperation operation : operations) {
                // get fragment shader header
                if (operation.getShaderHeader() != null) {
                    fHOperations = fHOperations + operation.getShaderHeader();
                }
                // get fragment shader content
                if (operation.getShaderContent() != null) {
                    fOperations = fOperations + operation.getShaderContent();
                }

                if (operation.getTexturePaths() != null) {
                    int startTextureId = operation.getStartTextureId();
                    int tId = 0;
                    for (String path : operation.getTexturePaths()) {
                        Bitmap bitmap;
                        // The operation's thumb path, not each texture path, picks the source: if
                        // it contains "http", every texture of that operation loads synchronously
                        // through ImageLoader, otherwise from assets.
                        if (operation.getThumbPath().contains("http")) {
                             bitmap = ImageLoader.getInstance().loadImageSync(path);
                        } else {
                             bitmap = AppUtils.getInstance().readAssetBitmap(path);
                        }
                        // Example: start id 1 with two paths uses units GL_TEXTURE0 + 1 and
                        // GL_TEXTURE0 + 2.
                        int unit = GLES20.GL_TEXTURE0 + (startTextureId + tId);
                        int texture = OpenGLUtils.loadTexture(unit, bitmap);
                        // On a failed upload (-1) the method returns at once: no shader is built,
                        // mProgram stays the previous program, and textures loaded so far stay
                        // counted in tIndex.
                        if (texture == -1) return;
                        texturesIds[tIndex ++] = texture;
                        bitmap.recycle();
                        tId ++;
                    }
                }
            }
        }
        // Headers replace the head placeholder and bodies the body placeholder, each in operation
        // order.
        String fShader = getFragmentShader().replace(OpenGLESConstants.SHADER_HEAD_PLACER, fHOperations)
                .replace(OpenGLESConstants.SHADER_BODY_PLACER, fOperations);

        int vertexShader = OpenGLUtils.loadShader(GLES20.GL_VERTEX_SHADER,
                OpenGLESConstants.SHADER_EDIT_VERT);
        int fragmentShader = OpenGLUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
                fShader);

        // Link, in place of the previous program; the shaders go with the program they are
        // attached to.
        GLES20.glDeleteProgram(mProgram);
        // GL ignores deleting program 0, so the first build and one after a failed link pass
        // through the delete above without effect.
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        //Validate:
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // After a failed link mProgram is 0, and each later draw passes 0 to glUseProgram until a
        // link succeeds.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Linking Error\n\tLog: " + GLES20.glGetProgramInfoLog(mProgram));
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    @Override
    public void unload() {
        // Deletes only the tIndex loaded entries; slots past them may still hold names deleted
        // before, which GL may since have given to another texture.
        GLES20.glDeleteTextures(tIndex, texturesIds, 0);
    }

    /**
     * Rebinds operation textures in the order setOperations stored them, so index l stays in step
     * with texturesIds. It then points the sampler uniforms at their units and passes the
     * placement values.
     */
    protected void updateParams() {
        if (operations != null) {
            int l = 0;
            for (IOperation operation : operations) {
                if (operation.getTexturePaths() != null) {
                    int startTextureId = operation.getStartTextureId();
                    int tId = 0;
                    for (String path : operation.getTexturePaths()) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + startTextureId + tId);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturesIds[l]);
                        l++;
                        tId++;
                    }
                }
            }
        }

        // The main sampler uses unit textureId, and samplers 1 to 7 are fixed to units 1 to 7, so
        // operation textures are sampled by those names only on those units. GL ignores glUniform
        // with location -1, so names the linked shader lacks are skipped.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture1"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture2"), 2);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture3"), 3);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture4"), 4);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture5"), 5);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture6"), 6);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture7"), 7);
        // sX, sY, fW and fH from Overlay go in unchanged; their defaults are 0, 0, 1 and 1.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sX"), sX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sY"), sY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fW"), fW);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fH"), fH);
    }

    private static final int COORDS_PER_VERTEX = 2;
    /**
     * The corners span all of clip space from -1 to 1, so with an identity matrix the quad fills
     * the viewport; the scale in updateMVMatrix resizes it.
     */
    private static float squareVertices[] = { // in counterclockwise order:
            -1.0f, 1.0f,   // top left
            -1.0f, -1.0f,  // bottom left
            1.0f, -1.0f,  // bottom right
            1.0f, 1.0f,  // top right
    };
}
