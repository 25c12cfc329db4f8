package android.egar;

interface IBlockStatus {
    void onBlockStatus(int status);
}
