package android.egar;

parcelable PhoneStatus;
