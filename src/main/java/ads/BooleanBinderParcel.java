/*
 * Parcelable pair of an on/off flag and a binder. writeToParcel stores the flag as field 1, as the
 * int 1 or 0, and the binder as field 2 inside one object header, the same layout as
 * AppEventParcel without its listener field.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.n_2;

import parcelio.ParcelWriter;

public final class BooleanBinderParcel extends safeparcel.SafeParcelBase {
	
	public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new n_2(4);
	
	public final boolean enabled;
	public final IBinder binder;
	
	public BooleanBinderParcel(boolean enabled, IBinder binder) {
		this.enabled = enabled;
		this.binder = binder;
	}
	
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeHeader(parcel, 1, 4);
		parcel.writeInt(this.enabled ? 1 : 0);
		ParcelWriter.writeBinder(parcel, 2, this.binder);
		ParcelWriter.finishObjectHeader(parcel, header);
	}
}
