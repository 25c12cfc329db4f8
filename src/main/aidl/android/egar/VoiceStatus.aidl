package android.egar;

parcelable VoiceStatus;
