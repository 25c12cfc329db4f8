package android.egar;

parcelable MediaStatus;
