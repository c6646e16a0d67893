package authapi;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stand-in for the sign-in service's second-factor resolver (firebase-auth MultiFactorResolver). */
public abstract class FactorResolver extends AbstractSafeParcelable {}
