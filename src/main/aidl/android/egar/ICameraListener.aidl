package android.egar;

interface ICameraListener {
    void onCameraStatus(int id, int status);
}
