/*
 * Unlike the library's user, which also parcels tokens and profile, only the factor list travels
 * here, as field 1; other fields read are skipped, and a null multiFactor stays null.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.PhoneFactorInfo;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for the sign-in service's signed-in user (firebase-auth FirebaseUser); id 1 = factors. */
public class UserRecord extends AbstractSafeParcelable {
  public static final Parcelable.Creator<UserRecord> CREATOR =
      new Parcelable.Creator<UserRecord>() {
        @Override
        public UserRecord createFromParcel(Parcel parcel) {
          int end = SafeParcelReader.validateObjectHeader(parcel);
          UserRecord user = new UserRecord();
          while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
              user.multiFactor = new MultiFactorData(
                  SafeParcelReader.createTypedList(parcel, header, PhoneFactorInfo.CREATOR));
            } else {
              SafeParcelReader.skipUnknownField(parcel, header);
            }
          }
          SafeParcelReader.ensureAtEnd(parcel, end);
          return user;
        }

        @Override
        public UserRecord[] newArray(int size) {
          return new UserRecord[size];
        }
      };

  public MultiFactorData multiFactor;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    if (multiFactor != null) {
      SafeParcelWriter.writeTypedList(parcel, 1, multiFactor.factorInfos, false);
    }
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
