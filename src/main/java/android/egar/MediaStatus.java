/*
 * Describes current media playback: source type, play state, four text fields, and duration with
 * progress. The copy constructor and set copy all eight fields, and equals compares all eight.
 * writeToParcel and CREATOR share a fixed order of two ints, four strings and two ints, so a field
 * added to one must be added to the other at the same position.
 */
package android.egar;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaStatus implements Parcelable {

    public static final int MEDIA_TYPE_LOCALMUSIC = 0; /** Local Music */
    public static final int MEDIA_TYPE_LOCALVIDEO = 1; /** Local Video */
    public static final int MEDIA_TYPE_FMRADIO = 2; /** FM Radio */
    public static final int MEDIA_TYPE_AMRADIO = 3; /** AM Radio */
    public static final int MEDIA_TYPE_BT = 4; /** BT */
    public static final int MEDIA_TYPE_CARPLAY = 5; /** Apple CarPlay */
    public static final int MEDIA_TYPE_CARLIFE = 6; /** Baidu CarLife */
    public static final int MEDIA_TYPE_ANDROIDAUTO = 7; /** Android Auto */
    public static final int MEDIA_TYPE_IMAGE = 8; /** Image */
    /**
     * Holds one of the MEDIA_TYPE_* values, but nothing here checks the range; any int is stored
     * and parceled as is.
     */
    public int mMediaType;

    public static final int MEDIA_STATUS_STOP = 0; /** stop */
    public static final int MEDIA_STATUS_PLAYING = 1; /** playing */
    public static final int MEDIA_STATUS_PAUSE = 2; /** pause */
    public static final int MEDIA_STATUS_NOTREADY = 3; /** not ready */
    /**
     * Holds one of the MEDIA_STATUS_* values, again unchecked.
     */
    public int mMediaStatus;

    public String mTitle;
    public String mFriendTitle;
    public String mAlbum;
    public String mArtist;

    /**
     * Plain ints with no unit fixed by this class; nothing checks that progress stays within
     * duration.
     */
    public int mDuration;
    public int mProgress;

    /**
     *  Constructor
     */
    public MediaStatus() {
        // Defaults to local music, stopped, with empty strings so equals and toString have
        // non-null text to work with.
        mMediaType = MEDIA_TYPE_LOCALMUSIC;
        mMediaStatus = MEDIA_STATUS_STOP;
        mTitle = "";
        mFriendTitle = "";
        mAlbum = "";
        mArtist = "";
        mDuration = 0;
        mProgress = 0;
    }

    /**
     *  Constructor
     */
    public MediaStatus(MediaStatus c) {
        set(c);
    }

    /**
     * Copies every field from c, which must be non-null; strings are shared by reference, not
     * duplicated.
     */
    public void set(MediaStatus c) {
        mMediaType = c.mMediaType;
        mMediaStatus = c.mMediaStatus;
        mTitle = c.mTitle;
        mFriendTitle = c.mFriendTitle;
        mAlbum = c.mAlbum;
        mArtist = c.mArtist;
        mDuration = c.mDuration;
        mProgress = c.mProgress;
    }

    public static final Parcelable.Creator<MediaStatus> CREATOR = new Parcelable.Creator<MediaStatus>() {
        public MediaStatus createFromParcel(Parcel in) {
            // Reads must mirror writeToParcel exactly; reading title before status, for example,
            // would put the status int's bytes into a string read and shift every later field.
            MediaStatus c = new MediaStatus();
            c.mMediaType = in.readInt();
            c.mMediaStatus = in.readInt();
            c.mTitle = in.readString();
            c.mFriendTitle = in.readString();
            c.mAlbum = in.readString();
            c.mArtist = in.readString();
            c.mDuration = in.readInt();
            c.mProgress = in.readInt();
            return c;
        }

        public MediaStatus[] newArray(int size) {
            return new MediaStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is type, status, title, friend title, album, artist, duration, progress.
        parcel.writeInt(mMediaType);
        parcel.writeInt(mMediaStatus);
        parcel.writeString(mTitle);
        parcel.writeString(mFriendTitle);
        parcel.writeString(mAlbum);
        parcel.writeString(mArtist);
        parcel.writeInt(mDuration);
        parcel.writeInt(mProgress);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof MediaStatus) {
            MediaStatus c = (MediaStatus) object;
            // Two objects are equal only if all eight fields match, so two snapshots of the same
            // track at different progress values are not equal.
            return mMediaType == c.mMediaType
                    && mMediaStatus == c.mMediaStatus
                    && mTitle.equals(c.mTitle)
                    && mFriendTitle.equals(c.mFriendTitle)
                    && mAlbum.equals(c.mAlbum)
                    && mArtist.equals(c.mArtist)
                    && mDuration == c.mDuration
                    && mProgress == c.mProgress;
        }
        return false;
    }

    @Override
    public String toString() {
        return "MediaStatus {mMediaType=" + mMediaType
                + ", mMediaStatus=" + mMediaStatus
                + ", mTitle=" + mTitle
                + ", mFriendTitle=" + mFriendTitle
                + ", mAlbum=" + mAlbum
                + ", mArtist=" + mArtist
                + ", mDuration=" + mDuration
                + ", mProgress=" + mProgress + "}";
    }
}
