/*
 * Rebuilds a LongPair from a safe-parcel by reading fields 1 and 2 as longs; a field that is
 * absent stays 0 and unknown field ids are skipped.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable creator for {@link LongPair}. */
public final class LongPairCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Returns the end position of this object's data, which bounds the field loop below.
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    long first = 0;
    long second = 0;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          first = SafeParcelReader.readLong(parcel, readHeader);
          break;
        case 2:
          second = SafeParcelReader.readLong(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Throws if reading did not stop exactly at that end position, so a malformed or
    // size-mismatched object is rejected.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new LongPair(first, second);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LongPair[size];
  }
}
