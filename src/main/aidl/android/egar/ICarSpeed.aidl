package android.egar;

interface ICarSpeed {
    void onCarSpeed(float speed);
}
