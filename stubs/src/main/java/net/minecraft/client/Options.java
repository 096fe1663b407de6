// Plain stand-in for Minecraft 1.20.1 (see README): the client options.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92095_ = new KeyMapping("key.use");
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return cameraType;
    }

    public void m_92157_(CameraType type) {
        cameraType = type;
    }
}
