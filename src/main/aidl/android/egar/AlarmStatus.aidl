package android.egar;

parcelable AlarmStatus;
