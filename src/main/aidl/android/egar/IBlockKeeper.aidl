package android.egar;

interface IBlockKeeper {
    void onBlockStatus(int status);
}
