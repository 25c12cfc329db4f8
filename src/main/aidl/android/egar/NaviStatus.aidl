package android.egar;

parcelable NaviStatus;
