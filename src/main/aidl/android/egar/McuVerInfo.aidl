package android.egar;

parcelable McuVerInfo;
