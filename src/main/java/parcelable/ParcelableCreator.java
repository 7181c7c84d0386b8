/*
 * Rebuilds beans from a Parcel and sizes arrays for them. Which bean is built is settled once, by
 * the kind given at construction.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbetia.pumpkintransfer.bean.ApkLinkResponse;
import com.evbetia.pumpkintransfer.bean.ContactsInfo;

/**
 * The Parcelable.Creator of the beans, by kind: 1 ApkLinkResponse (one string), 2 ContactsInfo
 * (id, name, phone, in the order they are written).
 */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {

    private final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        if (kind == 1) {
            return new ApkLinkResponse(in.readString());
        }
        // Any kind but 1 lands here. Java evaluates arguments left to right, so the three reads
        // keep their written order.
        return new ContactsInfo(in.readString(), in.readString(), in.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 1 ? new ApkLinkResponse[size] : new ContactsInfo[size];
    }
}
