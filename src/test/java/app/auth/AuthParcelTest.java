/*
 * Robolectric tests that write auth objects to a Parcel and read them back through their creators,
 * checking which fields survive. AdditionalUserInfo also parses its raw JSON, MultiFactorResolver
 * keeps only its phone factors, and LongPairCreator reads safe-parcel fields by id.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.FactorInfo;
import authapi.PhoneFactorInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthParcelTest {

  private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    // Writing leaves the position at the end; without rewinding, the creator would read past the
    // written data.
    parcel.setDataPosition(0);
    return creator.createFromParcel(parcel);
  }

  @Test
  public void additionalUserInfoKeepsItsFieldsAndParsesTheRawInfo() {
    String raw = "{\"name\":\"Ann\",\"tags\":[\"a\"]}";
    AdditionalUserInfo info =
        roundTrip(new AdditionalUserInfo("google.com", raw, true), AdditionalUserInfo.CREATOR);
    assertEquals("google.com", info.providerId);
    assertEquals(raw, info.rawUserInfo);
    assertTrue(info.newUser);
    assertEquals("Ann", info.parsedUserInfo.get("name"));
    // The "tags" JSON array comes back as a List equal to List.of("a").
    assertEquals(List.of("a"), info.parsedUserInfo.get("tags"));
  }

  @Test
  public void multiFactorResolverKeepsPhoneFactorsSessionAndAppName() {
    // Writes nothing. Of the three factors passed, only the two PhoneFactorInfo survive, so the
    // copied list has size 2.
    FactorInfo other = new FactorInfo() {
      @Override
      public void writeToParcel(Parcel parcel, int flags) {}
    };
    MultiFactorSession session =
        new MultiFactorSession("token", "pending", List.of(new PhoneFactorInfo()));
    MultiFactorResolver resolver = new MultiFactorResolver(
        Arrays.asList(new PhoneFactorInfo(), other, new PhoneFactorInfo()), session, "app", null, null);

    MultiFactorResolver copy = roundTrip(resolver, MultiFactorResolver.CREATOR);
    assertEquals(2, copy.phoneMultiFactorInfoList.size());
    assertEquals("token", copy.session.idToken);
    assertEquals("pending", copy.session.pendingCredential);
    assertEquals(1, copy.session.phoneMultiFactorInfoList.size());
    assertEquals("app", copy.firebaseAppName);
    assertNull(copy.reauthUser);
  }

  @Test
  public void longPairCreatorReadsIdsInAnyOrderAndSkipsUnknownOnes() {
    Parcel parcel = Parcel.obtain();
    // finishObjectHeader fills in the size reserved here. Fields go out as ids 2, 9, 1, so the
    // creator must match each field by id and skip id 9.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeLong(parcel, 2, 20L);
    SafeParcelWriter.writeString(parcel, 9, "later field", false);
    SafeParcelWriter.writeLong(parcel, 1, 10L);
    SafeParcelWriter.finishObjectHeader(parcel, header);
    parcel.setDataPosition(0);

    LongPair pair = (LongPair) new LongPairCreator().createFromParcel(parcel);
    assertEquals(10L, pair.first);
    assertEquals(20L, pair.second);
  }
}
