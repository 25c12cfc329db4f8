package android.egar;

interface IBlockPolicy {
    boolean registerBlockStatus(IBlockStatus listener);
    void unregisterBlockStatus(IBlockStatus listener);
    int getLastBlockStatus();
    void setBlockStatus(int status);
    void keepBlockOff(boolean off, IBlockKeeper keeper);
}
