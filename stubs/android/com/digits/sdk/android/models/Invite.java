package com.digits.sdk.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Digits' {@code Invite}: an invite sent to a phone number, and its status. */
public class Invite implements Parcelable {

    /** Where an invite stands. */
    public enum Status {
        PENDING
    }

    public final Long inviterId;
    public final String phoneNumber;
    public final Status status;

    public Invite(Long inviterId, String phoneNumber, Status status) {
        this.inviterId = inviterId;
        this.phoneNumber = phoneNumber;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Invite)) {
            return false;
        }
        Invite other = (Invite) o;
        return equal(inviterId, other.inviterId) && equal(phoneNumber, other.phoneNumber) && status == other.status;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (inviterId != null ? inviterId.hashCode() : 0)
                + (phoneNumber != null ? phoneNumber.hashCode() : 0)) + (status != null ? status.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(inviterId);
        dest.writeString(phoneNumber);
        dest.writeString(status != null ? status.name() : null);
    }

    public static final Creator<Invite> CREATOR = new Creator<Invite>() {
        @Override
        public Invite createFromParcel(Parcel in) {
            Long inviterId = (Long) in.readValue(Long.class.getClassLoader());
            String phoneNumber = in.readString();
            String status = in.readString();
            return new Invite(inviterId, phoneNumber, status != null ? Status.valueOf(status) : null);
        }

        @Override
        public Invite[] newArray(int size) {
            return new Invite[size];
        }
    };
}
