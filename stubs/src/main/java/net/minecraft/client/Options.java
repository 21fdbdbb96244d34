// Stand-in for Minecraft's Options: the client settings the mod reads (GUI hidden, camera type) and the key mappings.
package net.minecraft.client;

public class Options {
    public boolean f_92062_; // hideGui
    public KeyMapping[] f_92059_ = new KeyMapping[0]; // keyMappings
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return cameraType;
    }

    public void m_92157_(CameraType type) {
        this.cameraType = type;
    }
}
