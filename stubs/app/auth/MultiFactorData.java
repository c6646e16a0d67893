package app.auth;

import authapi.PhoneFactorInfo;

import java.util.List;

/** Stand-in for the sign-in service's multi-factor data of a user (firebase-auth MultiFactor). */
public class MultiFactorData {
  public final List<PhoneFactorInfo> factorInfos;

  public MultiFactorData(List<PhoneFactorInfo> factorInfos) {
    this.factorInfos = factorInfos;
  }
}
