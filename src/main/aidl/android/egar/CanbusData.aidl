package android.egar;

parcelable CanbusData;
