package android.egar;

interface ICameraPolicy {
    int requestCamera(int id, ICameraListener listener);
    void releaseCamera(ICameraListener listener);
}
