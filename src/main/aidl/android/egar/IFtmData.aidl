package android.egar;

interface IFtmData {
    void onFtmData(in byte[] data);
}
