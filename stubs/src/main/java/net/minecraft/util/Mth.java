// Plain stand-in for Minecraft 1.20.1 (see README): math helpers.
package net.minecraft.util;

public class Mth {
    private Mth() {}

    /**
     * Exact Math.sin and Math.cos here; Minecraft's Mth reads both from a lookup table, so results
     * differ slightly.
     */
    public static float m_14031_(float rad) {
        return (float) Math.sin(rad);
    }

    public static float m_14089_(float rad) {
        return (float) Math.cos(rad);
    }

    public static int m_14107_(double v) {
        return (int) Math.floor(v);
    }

    public static int floor(double v) {
        return m_14107_(v);
    }

    public static int m_14165_(double v) {
        return (int) Math.ceil(v);
    }

    public static int ceil(double v) {
        return m_14165_(v);
    }

    public static int m_14167_(float v) {
        return (int) Math.ceil(v);
    }

    public static int m_14045_(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    public static float m_14036_(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double m_14008_(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float m_14179_(float t, float a, float b) {
        return a + t * (b - a);
    }

    public static double m_14139_(double t, double a, double b) {
        return a + t * (b - a);
    }
}
