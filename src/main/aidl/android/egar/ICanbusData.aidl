package android.egar;

interface ICanbusData {
    void onCanbusData(in CanbusData data);
}
