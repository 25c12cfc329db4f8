package android.egar;

interface IMediaStatus {
    void onMediaStatus(in MediaStatus status);
}
