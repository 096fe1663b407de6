// Plain stand-in for Minecraft 1.20.1 (see README): a model part with cubes and children, drawn as quads.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Lacks Minecraft's copyFrom, so one part's pose can't be copied onto another in one call.
 */
public final class ModelPart {
    /** Offset in pixels, rotation in radians, scale. */
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1, f_233554_ = 1, f_233555_ = 1;
    public boolean f_104207_ = true, f_233556_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void m_233560_(PartPose pose) {
        initialPose = pose;
    }

    public void m_233569_() {
        m_171322_(initialPose);
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
        f_233553_ = f_233554_ = f_233555_ = 1;
    }

    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    /** This part and all its descendants. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void offsetPos(Vector3f offset) {
        f_104200_ += offset.x;
        f_104201_ += offset.y;
        f_104202_ += offset.z;
    }

    public void offsetRotation(Vector3f offset) {
        f_104203_ += offset.x;
        f_104204_ += offset.y;
        f_104205_ += offset.z;
    }

    public void offsetScale(Vector3f offset) {
        f_233553_ += offset.x;
        f_233554_ += offset.y;
        f_233555_ += offset.z;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) {
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        }
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!f_233556_) {
            PoseStack.Pose pose = poseStack.m_85850_();
            for (Cube cube : cubes) {
                cube.draw(pose.m_252922_(), pose.m_252943_(), consumer, light, overlay, r, g, b, a);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        }
        poseStack.m_85849_();
    }

    /** A box as six quads; each face is 4 vertices of (x, y, z, u, v) then its normal. */
    public static final class Cube {
        private final float[][] faces;

        /**
         * Has no mirror flag, so faces are never flipped; Minecraft's cubes can be mirrored, which
         * swaps x0 and x1 and reverses each face.
         */
        public Cube(CubeListBuilder.Box box, float texWidth, float texHeight) {
            float x0 = box.x() - box.grow().growX, y0 = box.y() - box.grow().growY, z0 = box.z() - box.grow().growZ;
            float x1 = box.x() + box.w() + box.grow().growX, y1 = box.y() + box.h() + box.grow().growY;
            float z1 = box.z() + box.d() + box.grow().growZ;
            float u = box.u(), v = box.v(), w = box.w(), h = box.h(), d = box.d();
            faces = new float[][]{
                    face(texWidth, texHeight, u + d, v, u + d + w, v + d, 0, -1, 0, x1, y0, z1, x0, y0, z1, x0, y0, z0, x1, y0, z0),
                    face(texWidth, texHeight, u + d + w, v, u + d + w + w, v + d, 0, 1, 0, x1, y1, z0, x0, y1, z0, x0, y1, z1, x1, y1, z1),
                    face(texWidth, texHeight, u, v + d, u + d, v + d + h, -1, 0, 0, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0),
                    face(texWidth, texHeight, u + d, v + d, u + d + w, v + d + h, 0, 0, -1, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0),
                    face(texWidth, texHeight, u + d + w, v + d, u + d + w + d, v + d + h, 1, 0, 0, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1),
                    face(texWidth, texHeight, u + d + w + d, v + d, u + d + w + d + w, v + d + h, 0, 0, 1, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1)};
        }

        /** Corners in order get uv (u1,v0), (u0,v0), (u0,v1), (u1,v1). */
        private static float[] face(float tw, float th, float u0, float v0, float u1, float v1,
                                    float nx, float ny, float nz, float... p) {
            float[] uv = {u1, v0, u0, v0, u0, v1, u1, v1};
            float[] f = new float[23];
            for (int i = 0; i < 4; i++) {
                System.arraycopy(p, i * 3, f, i * 5, 3);
                f[i * 5 + 3] = uv[i * 2] / tw;
                f[i * 5 + 4] = uv[i * 2 + 1] / th;
            }
            f[20] = nx;
            f[21] = ny;
            f[22] = nz;
            return f;
        }

        void draw(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, int light, int overlay,
                  float r, float g, float b, float a) {
            for (float[] f : faces) {
                for (int i = 0; i < 4; i++) {
                    consumer.m_252986_(pose, f[i * 5] / 16f, f[i * 5 + 1] / 16f, f[i * 5 + 2] / 16f)
                            .m_85950_(r, g, b, a).m_7421_(f[i * 5 + 3], f[i * 5 + 4])
                            .m_86008_(overlay).m_85969_(light).m_252939_(normal, f[20], f[21], f[22]).m_5752_();
                }
            }
        }
    }
}
