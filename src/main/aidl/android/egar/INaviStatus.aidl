package android.egar;

interface INaviStatus {
    void onNaviStatus(in NaviStatus status);
}
